/*
 * Lets the user compose a post (a caption with highlighted topic ranges, plus one compressed
 * video, up to nine images, or text alone, an optional location and an optional step count) and
 * then sends it. Which kind of media is chosen is read from which view is visible: cardView for
 * the video and recyclerView for images. Picking one kind hides the other view, and both submit()
 * and the submit-button rules test those two visibilities. Pickers and child screens report back
 * through onActivityResult by request code (1 and 2 for topics, 3 for location, 23 for images, 24
 * for video), and permission grants resume work through onRequestPermissionsResult. Topic ranges
 * live in topics, are kept in line with the caption by the TextWatcher, and become #ID=...END#
 * markers at submit. A video is handed to UpLoadService once compression has produced coverFile;
 * image and text posts first fetch a string from getCommonString and then post with a signature
 * built from it.
 */
package com.valletix.sports.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valletix.sports.R;
import com.valletix.sports.adapter.PreviewPagerAdapter;
import com.valletix.sports.adapter.UploadImageAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.PoiBean;
import com.valletix.sports.bean.RequestBean1;
import com.valletix.sports.bean.TopicBean;
import com.valletix.sports.bean.TopicBean1;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.GifSizeFilter;
import com.valletix.sports.utils.GlideImageEngine;
import com.valletix.sports.utils.GlideLoader;
import com.valletix.sports.utils.NetworkUtils;
import com.valletix.sports.utils.PermissionUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.utils.event.EventBusHelper;
import com.valletix.sports.utils.event.EventMessage;
import com.valletix.sports.videoupload.TXUGCPublish;
import com.valletix.sports.view.CommomDialog;
import com.vincent.videocompressor.VideoCompress;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Launched with the extras videoType, teamId, themeId, from, topic, step, showcb, shareStep and
 * hasmoments, all read once in initView. The value of from decides where the screen goes after a
 * post: "home" and "topic" just finish, and any other value opens MyTeamActivity for teamId.
 */
public class UpLoadVideoActivity extends Activity {
    /**
     * Matisse request codes, kept apart from the codes 1, 2 and 3 used for the topic and location
     * screens so onActivityResult can tell each result apart.
     */
    private static final int REQUEST_CODE_IMAGE = 23;
    private static final int REQUEST_CODE_VIDEO = 24;

    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.tv_team_desc_length)
    TextView tv_team_desc_length;
    @BindView(R.id.image_view)
    ImageView image_view;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.cardView)
    FrameLayout cardView;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.video_name)
    EditText video_name;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.select_cover)
    TextView select_cover;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.iv_jing)
    ImageView iv_jing;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tv_entry)
    TextView tv_entry;
    @BindView(R.id.iv_entry_hint)
    ImageView iv_entry_hint;
    @BindView(R.id.ll_location)
    LinearLayout ll_location;
    @BindView(R.id.iv_location)
    ImageView iv_location;
    @BindView(R.id.location_line)
    View location_line;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.location_delete)
    ImageView location_delete;
    @BindView(R.id.ll_cb)
    LinearLayout ll_cb;
    @BindView(R.id.ll_step)
    LinearLayout ll_step;
    @BindView(R.id.tv_step)
    TextView tv_step;

    private TXUGCPublish publisher = null;
    private int videoType;
    int teamId;
    String from;
    /**
     * Caption length after the previous change; the watcher compares against it to tell a growing
     * edit from a shrinking one.
     */
    int lastTextLength;
    /**
     * Path of the video as picked. The cover frame, preview playback and SelectCoverActivity all
     * read this original file, not the compressed copy.
     */
    private String selectedVideoPath;
    /**
     * Output path of the compressed copy, which is what UpLoadService receives; delete() sets it
     * back to null.
     */
    private String videoPath;
    /**
     * Both are rebuilt from scratch in every submit branch; themeIds is a comma list of topic ids
     * and stays empty when there are no topics.
     */
    private String themeIds;
    private String videoNameWithTags;
    private MediaMetadataRetriever metadataRetriever;
    /**
     * Chosen image paths, shared by reference with UploadImageAdapter and PreviewPagerAdapter;
     * onActivityResult keeps it at nine entries or fewer.
     */
    private List<String> imagePaths = new ArrayList<>();
    private MultipartBody.Part[] imageParts = new MultipartBody.Part[9];
    /**
     * Shared by the compression callbacks and the image upload, so the dismiss calls act on
     * whichever of the two created it last.
     */
    AlertDialog progressDialog;

    private Retrofit retrofit;
    private ApiService apiService;
    private String userId;
    /**
     * Chosen once per screen in initView; the same index goes with the first signature and with
     * signature1, which is built in the callbacks.
     */
    private int randomIndex;
    private String signature;
    /**
     * Highlighted topic ranges inside video_name, in the order they were added; submit() walks
     * them in reverse.
     */
    private List<TopicBean> topics = new ArrayList<>();
    /**
     * Reused for the entry hint, video playback and image preview. Each close listener dismisses
     * whichever popup the field holds at that moment.
     */
    private PopupWindow popupWindow;
    private PopupWindow guidePopup;
    private InputMethodManager inputMethodManager;
    private String topicName;
    private int themeId;
    private String mediaType;
    /**
     * Assigned only by saveCover; submit() refuses a video post while it is null.
     */
    private File coverFile;
    private Bitmap coverBitmap;
    /**
     * Step count from the launch intent; shown in tv_step when shareStep is set and sent with
     * every kind of post.
     */
    private String step;
    private int progress;
    private String coverUrl;
    private ProgressBar progressBar;

    boolean showCheckBox;
    private boolean shareStep;
    private boolean hasMoments;

    private boolean showReleaseGuide;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind has to run before initView, because initView reads the bound views at
        // once. The EventBus registration here is paired with the unregister in onDestroy and
        // limits when onMessageEvent can receive cover events.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_video);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the launch extras and seeds the caption with a preset topic. It shows the optional
     * check box and step line, prepares the first signature, and installs the caption, delete-key
     * and check-box listeners that keep topics and the submit button in step.
     */
    protected void initView() {
        // Three-column image grid with 6dp white gaps between cells.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.white),
                DensityUtils.dp2px(this, 6.0F), DensityUtils.dp2px(this, 6.0F)));
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        int screenWidth = dm.widthPixels;
        Intent intent = getIntent();
        videoType = intent.getIntExtra("videoType", 0);
        teamId = intent.getIntExtra("teamId", 0);
        themeId = intent.getIntExtra("themeId", 0);
        from = intent.getStringExtra("from");
        topicName = intent.getStringExtra("topic");
        step = intent.getStringExtra("step");
        showCheckBox = getIntent().getBooleanExtra("showcb", false);
        shareStep = getIntent().getBooleanExtra("shareStep", false);
        hasMoments = getIntent().getBooleanExtra("hasmoments", false);
        // A preset topic becomes the first stored range, running from 0 to the title length when
        // the field starts empty, and the caption is set to the title plus a space. Example: topic
        // "Run" gives range 0..3 and text "Run ". The space sits outside the colored span, so text
        // typed after it starts plain.
        if (!TextUtils.isEmpty(topicName)) {
            topics.add(new TopicBean(video_name.getText().toString().length(), topicName.length(), themeId, topicName));
            SpannableString ss = new SpannableString(topicName + " ");
            for (TopicBean topicBean : topics) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_color));
                ss.setSpan(colorSpan, topicBean.getStartIndex(), topicBean.getEndIndex(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // This setText also passes through the watcher; the old text is empty, so it counts as
            // an append and the new range is not shifted.
            video_name.setText(ss);
            video_name.setSelection(video_name.getText().toString().length());
        }

        // The row appears only when showcb is set, and then hasmoments sets the box's starting
        // state. When the row is hidden, cb is not touched here, but submit() still reads it.
        if (showCheckBox) {
            ll_cb.setVisibility(View.VISIBLE);
            if (hasMoments) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }
        } else {
            ll_cb.setVisibility(View.GONE);
        }

        if (shareStep) {
            String str = "今日我已行走" + step + "步";
            SpannableString builder = new SpannableString(str);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.step_color));
            // Index 6 is the length of the fixed prefix 今日我已行走, and length - 1 leaves out the
            // closing 步, so only the number is colored. Example: step "1234" gives an 11-character
            // string with the span 6..10 over "1234".
            builder.setSpan(redSpan, 6, str.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv_step.setText(builder);
            ll_step.setVisibility(View.VISIBLE);
        } else {
            ll_step.setVisibility(View.GONE);
        }

        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);
        userId = PreferenceUtils.getString(this, "userId", "");
        // randomIndex picks an entry of MainActivity.hashTable. signature is EncryptUtils.encrypt
        // over userId followed by that entry, and both are sent with getCommonString in submit().
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        signature = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);

        video_name.setFocusable(true);
        video_name.setFocusableInTouchMode(true);
        // Focus is requested so the caption field is ready for typing as soon as the screen opens.
        video_name.requestFocus();
        video_name.addTextChangedListener(new TextWatcher() {
            // Full text before the change, captured in beforeTextChanged so onTextChanged can run
            // the append test.
            private String oldText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string = s.toString();
                // The counter shows the full length, including the characters of any topic titles.
                tv_team_desc_length.setText(string.length() + "");

                // Stored topic ranges follow the edit: topics after it move by the length change,
                // and a topic the edit falls inside moves its end. A whole-text replacement that
                // begins with the old text (setText in onActivityResult, whose new topic is
                // already placed for the new text) is an append and moves no topic.
                if (!(before == oldText.length() && string.startsWith(oldText))) {
                    // Example: with ranges [3,6) and [10,14), typing 2 characters at 8 (start 8,
                    // before 0, count 2) shifts [10,14) to [12,16) because 10 >= 8, and leaves
                    // [3,6) alone because 6 is not > 8. Deleting one character at 4 instead hits
                    // [3,6) through the second test and moves only its end, giving [3,5).
                    for (TopicBean topic : topics) {
                        if (topic.getStartIndex() >= start + before) {
                            topic.moveBy(count - before, count - before);
                        } else if (topic.getEndIndex() > start) {
                            topic.moveBy(0, count - before);
                        }
                    }
                }

                // 新输入了#时打开话题选择
                if (lastTextLength < string.length()) {
                    // Looks only at the last character of the whole text, so a '#' typed at the
                    // end opens TopicActivity, while one typed mid-text does not unless the text
                    // already ends in '#'. Request code 1 sends the pick to the branch that
                    // deletes this trailing '#'.
                    if (string.substring(string.length() - 1).equals("#")) {
                        Intent intent1 = new Intent(UpLoadVideoActivity.this, TopicActivity.class);
                        startActivityForResult(intent1, 1);
                    }
                }
                // Updated after the '#' test so that the next change is compared with this one.
                lastTextLength = string.length();

                // With text present, a checked cb still needs media (the grid or the video card
                // visible), and an unchecked one needs nothing more. With the caption empty, the
                // button is turned off only when there is no media; otherwise its state is left as
                // it was.
                if (s.length() > 0) {
                    if (cb.isChecked()) {
                        if (recyclerView.getVisibility() == View.GONE && cardView.getVisibility() == View.GONE) {
                            submit.setEnabled(false);
                            submit.setBackgroundResource(R.drawable.bg_apply_unable);
                        } else {
                            submit.setEnabled(true);
                            submit.setBackgroundResource(R.drawable.bg_apply);
                        }
                    } else {
                        submit.setEnabled(true);
                        submit.setBackgroundResource(R.drawable.bg_apply);
                    }
                } else {
                    if (recyclerView.getVisibility() == View.GONE && cardView.getVisibility() == View.GONE) {
                        submit.setEnabled(false);
                        submit.setBackgroundResource(R.drawable.bg_apply_unable);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 删除键落在话题末尾时整体选中该话题
        video_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only DEL key-down is handled, and false is returned in every case so the
                // EditText still performs the delete. Because the whole topic is now selected,
                // that one press removes all of it. The range is dropped from topics before the
                // text changes, so the watcher no longer shifts it.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Searching from the end finds the most recently added topic whose end sits at
                    // the caret.
                    for (int i = topics.size() - 1; i >= 0; i--) {
                        if (topics.get(i).getEndIndex() == video_name.getSelectionEnd()) {
                            video_name.setSelection(topics.get(i).getStartIndex(), topics.get(i).getEndIndex());
                            topics.remove(i);
                            break;
                        }
                    }
                    return false;
                } else {
                    return false;
                }
            }
        });

        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box means the post needs media: submit is enabled only if the grid
                // or the video card is visible. Unchecking disables it only when there is no media
                // and the trimmed caption is blank. tv_entry's color follows the box.
                if (isChecked) {
                    tv_entry.setTextColor(getResources().getColor(R.color.theme_color));
                    if (recyclerView.getVisibility() == View.GONE && cardView.getVisibility() == View.GONE) {
                        submit.setEnabled(false);
                        submit.setBackgroundResource(R.drawable.bg_apply_unable);
                    } else {
                        submit.setEnabled(true);
                        submit.setBackgroundResource(R.drawable.bg_apply);
                    }
                } else {
                    if (recyclerView.getVisibility() == View.GONE && cardView.getVisibility() == View.GONE
                            && TextUtils.isEmpty(video_name.getText().toString().trim())) {
                        UpLoadVideoActivity.this.submit.setEnabled(false);
                        UpLoadVideoActivity.this.submit.setBackgroundResource(R.drawable.bg_apply_unable);
                    } else {
                        UpLoadVideoActivity.this.submit.setEnabled(true);
                        UpLoadVideoActivity.this.submit.setBackgroundResource(R.drawable.bg_apply);
                    }
                    tv_entry.setTextColor(getResources().getColor(R.color.subheadColor));
                }
            }
        });

        // Used after a topic is inserted to hide the soft keyboard.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // The guide shows on every launch until its ikonw_4 image is tapped, which stores false
        // under show_release_guide so later launches skip it.
        showReleaseGuide = PreferenceUtils.getBoolean(this, "show_release_guide", true);
        if (showReleaseGuide) {
            // Posting defers the popup until rl_root is attached and laid out, so iv_jing has a
            // window and a position to anchor it.
            rl_root.post(new Runnable() {
                @Override
                public void run() {
                    View view = getLayoutInflater().inflate(R.layout.popu_home_guide, null);
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_upload_topic);
                    ImageView imageView = (ImageView) view.findViewById(R.id.ikonw_4);
                    linearLayout.setVisibility(View.VISIBLE);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PreferenceUtils.putBoolean(UpLoadVideoActivity.this, "show_release_guide", false);
                            guidePopup.dismiss();
                        }
                    });

                    guidePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    guidePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B8000000")));
                    // Not focusable and not outside-touchable, so outside touches do not close it;
                    // the ikonw_4 click is the only dismiss path set up here.
                    guidePopup.setFocusable(false);
                    guidePopup.setOutsideTouchable(false);
                    guidePopup.update();
                    // Placed 80dp left and 88dp up from iv_jing's normal drop-down position.
                    guidePopup.showAsDropDown(iv_jing, -DensityUtils.dp2px(UpLoadVideoActivity.this, 80.0F), -DensityUtils.dp2px(UpLoadVideoActivity.this, 88.0F), Gravity.TOP);
                }
            });
        }
    }

    // 6.0以上 请求权限
    public static final int REQUEST_CODE_PERMISSION = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every request asks for WRITE_EXTERNAL_STORAGE alone, so only grantResults[0] is checked.
        // Code 1 resumes the image picker, code 3 the video picker and code 2 playback, and a
        // denial does nothing further. These codes belong to permission requests and are separate
        // from the onActivityResult codes.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openImagePicker();
        }
        if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openVideoPicker();
        }

        if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            playVideo();
        }
    }


    // 发布
    @OnClick(R.id.submit)
    void upload() {
        // On Wi-Fi the post goes at once. On mobile data, a set NetworkUtils.useMobileData flag
        // skips the prompt, and confirming the prompt sets that flag, so later posts in the same
        // process go straight through. A connected network that is neither Wi-Fi nor mobile by
        // these checks gets no response. The prompt asks whether to keep uploading over mobile
        // data.
        if (NetworkUtils.isNetworkConnected(this)) {
            if (NetworkUtils.isWifi(this)) {
                //网络正常.且是WiFi   直接上传
                submit();
            } else {
                //网络正常.且是3G  提示是否使用流量上传
                if (NetworkUtils.isMobile(this)) {
                    //若网络竞连接上了
                    if (NetworkUtils.useMobileData) {
                        submit();
                    } else {
                        // 提示用户是否允许继续使用流量
                        new CommomDialog(this, R.style.Dialog,
                                "当前为2G/3G/4G网络，是否继续使用流量上传？",
                                new CommomDialog.DialogClickListener() {

                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            dialog.dismiss();
                                            NetworkUtils.useMobileData = true;
                                            submit();
                                        } else {
                                            dialog.dismiss();
                                        }
                                    }
                                })
                                .setNegativeButton("否")
                                .setPositiveButton("是")
                                .show();
                    }
                }
            }
        } else {
            //网络未连接
            ToastUtil.showToast(UpLoadVideoActivity.this, "网络未连接，请检查网络设置");
        }
    }

    /**
     * Three paths are chosen by visibility: the video card first, then the image grid, and
     * otherwise a text-only post. Each path builds videoNameWithTags and themeIds from topics
     * before sending.
     */
    private void submit() {
        // Joins the location fields with commas, as P,C,A,D,N for province, city, area, address
        // and name, and makes a short label "C·N" with a middle dot. With no location, the three
        // release fields keep whatever they last held, which is null until a submit that had one.
        if (location != null) {
            releaseAddress = location.getPname() + "," + location.getCityname() + "," + location.getAdname() + "," + location.getAddress() + "," + location.getName();
            releaseName = location.getCityname() + "\u00b7" + location.getName();
            releaseLocation = location.getLocation();
        }

        if (cardView.getVisibility() == View.VISIBLE) {
            // A static flag on UpLoadService. While it is set, a second video is refused with a
            // toast saying a video is still uploading.
            if (!UpLoadService.uploading) {
                // coverFile is null until a compression success or a cover event has saved a
                // cover, so the toast reports that compression failed.
                if (coverFile == null) {
                    ToastUtil.showToast(UpLoadVideoActivity.this, "压缩失败");
                    return;
                }
                // The button stays disabled because the screen finishes right after the service
                // starts.
                submit.setEnabled(false);
                Intent intent = new Intent(UpLoadVideoActivity.this, UpLoadService.class);
                intent.putExtra("mVideoPath", videoPath);
                intent.putExtra("coverPath", coverFile.getPath());
                intent.putExtra("videoType", videoType);
                intent.putExtra("teamId", teamId);
                // The check box is sent as 1 or 0.
                intent.putExtra("isChecked", cb.isChecked() ? 1 : 0);
                intent.putExtra("from", from);
                intent.putExtra("releaseAddress", releaseAddress);
                intent.putExtra("releaseName", releaseName);
                intent.putExtra("releaseLocation", releaseLocation);
                intent.putExtra("step", step);

                // 将话题替换为 #ID=...END# 标记，并收集话题id
                themeIds = "";
                videoNameWithTags = video_name.getText().toString();
                // Working from the last stored range back to the first keeps earlier ranges'
                // offsets valid when ranges were stored in text order, since each replacement only
                // changes text after them. Example: "Go Run and Swim" with Run [3,6) id 7 and Swim
                // [11,15) id 9 becomes "Go #ID=7END# and #ID=9END#", and themeIds becomes "9,7"
                // because ids are collected in reverse.
                for (int i = topics.size() - 1; i >= 0; i--) {
                    videoNameWithTags = videoNameWithTags.substring(0, topics.get(i).getStartIndex()) + "#ID=" +
                            topics.get(i).getId() + "END#" + videoNameWithTags.substring(topics.get(i).getEndIndex(), videoNameWithTags.length());
                    if (TextUtils.isEmpty(themeIds)) {
                        themeIds = String.valueOf(topics.get(i).getId());
                    } else {
                        themeIds += "," + topics.get(i).getId();
                    }
                }
                intent.putExtra("videoName", videoNameWithTags);
                // themeIdStr is added only when at least one topic exists.
                if (!TextUtils.isEmpty(themeIds))
                    intent.putExtra("themeIdStr", themeIds);

                // The upload goes on in UpLoadService after this screen is gone. Unlike the
                // network paths below, this path posts no EventBus message before leaving.
                startService(intent);
                if ("home".equals(from)) {
                    finish();
                    overridePendingTransition(0, R.anim.activity_close);
                } else if ("topic".equals(from)) {
                    finish();
                } else {
                    Intent intent1 = new Intent(UpLoadVideoActivity.this, MyTeamActivity.class);
                    intent1.putExtra("teamId", teamId);
                    startActivity(intent1);
                    finish();
                }
            } else {
                ToastUtil.showToast(UpLoadVideoActivity.this, "您有视频正在上传，请稍后...");
            }
        } else if (recyclerView.getVisibility() == View.VISIBLE) {
            // The button stays disabled and a non-cancelable dialog ("uploading") blocks the
            // screen until a callback either finishes the screen or calls postFailed.
            submit.setEnabled(false);
            AlertDialog.Builder progressBuilder = new AlertDialog.Builder(this, R.style.Dialog);
            View progressView = View.inflate(this, R.layout.dialog_comment2, null);
            TextView textView = (TextView) progressView.findViewById(R.id.text);
            textView.setText("上传中...");
            progressBuilder.setView(progressView);
            progressDialog = progressBuilder.create();
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();

            // imageParts has 9 slots, so imagePaths must never exceed 9 entries; onActivityResult
            // keeps the total at or below that. Slots past imagePaths.size() are cleared here.
            Arrays.fill(imageParts, null);
            for (int i = 0; i < imagePaths.size(); i++) {
                // Each image becomes one form part named "files", carrying its file name, with the
                // type multipart/form-data.
                File file = new File(imagePaths.get(i));
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), requestBody);
                imageParts[i] = part;
            }
            themeIds = "";
            videoNameWithTags = video_name.getText().toString();
            for (int i = topics.size() - 1; i >= 0; i--) {
                videoNameWithTags = videoNameWithTags.substring(0, topics.get(i).getStartIndex()) + "#ID=" +
                        topics.get(i).getId() + "END#" + videoNameWithTags.substring(topics.get(i).getEndIndex(), videoNameWithTags.length());
                if (TextUtils.isEmpty(themeIds)) {
                    themeIds = String.valueOf(topics.get(i).getId());
                } else {
                    themeIds += "," + topics.get(i).getId();
                }
            }

            // A two-step post. getCommonString(userId, 2, randomIndex, signature) returns a
            // string, and signature1 is EncryptUtils.encrypt over userId, that string and the same
            // hashTable entry. addTeamVideoWithFiles then sends type 1 with the image parts. A
            // null body, an unsuccessful bean or a failure at either step ends in postFailed.
            apiService.getCommonString(userId, 2, randomIndex, signature).enqueue(new Callback<CheckVerificatonBean>() {
                @Override
                public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                    CheckVerificatonBean bean = response.body();
                    if (bean != null && bean.isSuccess()) {
                        String verificationString = bean.getResult();
                        String signature1 = EncryptUtils.encrypt(UpLoadVideoActivity.this.userId + verificationString + MainActivity.hashTable[randomIndex]);
                        apiService.addTeamVideoWithFiles(teamId, UpLoadVideoActivity.this.themeIds, 1, videoNameWithTags,
                                UpLoadVideoActivity.this.userId, cb.isChecked() ? 1 : 0, releaseAddress, releaseName, releaseLocation, step, randomIndex, signature1, imageParts).enqueue(new Callback<RequestBean1>() {
                            @Override
                            public void onResponse(Call<RequestBean1> call, Response<RequestBean1> response) {
                                RequestBean1 bean = response.body();
                                if (bean != null && bean.isSuccess()) {
                                    ToastUtil.showToast(UpLoadVideoActivity.this, "发布成功");

                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                    // "home" sends EventMessage 1013 through EventBusHelper and
                                    // closes with activity_close; "topic" posts 1029 straight to
                                    // EventBus; any other value opens MyTeamActivity for teamId.
                                    // Each branch finishes this screen.
                                    if ("home".equals(from)) {
                                        EventBusHelper.sendEvent(new EventMessage(1013));
                                        UpLoadVideoActivity.this.finish();
                                        overridePendingTransition(0, R.anim.activity_close);
                                    } else if ("topic".equals(from)) {
                                        EventBus.getDefault().post(new EventMessage(1029));
                                        finish();
                                    } else {
                                        Intent intent = new Intent(UpLoadVideoActivity.this, MyTeamActivity.class);
                                        intent.putExtra("teamId", teamId);
                                        startActivity(intent);
                                        finish();
                                    }
                                } else {
                                    postFailed();
                                }
                            }

                            @Override
                            public void onFailure(Call<RequestBean1> call, Throwable t) {
                                postFailed();
                            }
                        });
                    } else {
                        postFailed();
                    }
                }

                @Override
                public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {
                    postFailed();
                }
            });
        } else {
            // Text-only post. It follows the same two-step signed sequence but calls
            // addTeamVideoForMoments with type 3 and no files, and shows no progress dialog, so
            // the disabled button is the only sign that a post is under way.
            submit.setEnabled(false);
            themeIds = "";
            videoNameWithTags = video_name.getText().toString();
            for (int i = topics.size() - 1; i >= 0; i--) {
                videoNameWithTags = videoNameWithTags.substring(0, topics.get(i).getStartIndex()) + "#ID=" +
                        topics.get(i).getId() + "END#" + videoNameWithTags.substring(topics.get(i).getEndIndex(), videoNameWithTags.length());
                if (TextUtils.isEmpty(themeIds)) {
                    themeIds = String.valueOf(topics.get(i).getId());
                } else {
                    themeIds += "," + topics.get(i).getId();
                }
            }

            apiService.getCommonString(userId, 2, randomIndex, signature).enqueue(new Callback<CheckVerificatonBean>() {
                @Override
                public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                    CheckVerificatonBean bean = response.body();
                    if (bean != null && bean.isSuccess()) {
                        String verificationString = bean.getResult();
                        String signature1 = EncryptUtils.encrypt(UpLoadVideoActivity.this.userId + verificationString + MainActivity.hashTable[randomIndex]);

                        apiService.addTeamVideoForMoments(teamId, themeIds, 3, videoNameWithTags, UpLoadVideoActivity.this.userId, cb.isChecked() ? 1 : 0, releaseAddress, releaseName, releaseLocation, step,
                                randomIndex, signature1).enqueue(new Callback<RequestBean1>() {
                            @Override
                            public void onResponse(Call<RequestBean1> call, Response<RequestBean1> response) {
                                RequestBean1 bean = response.body();
                                if (bean != null && bean.isSuccess()) {
                                    // No dismiss is needed here, because this path never opens
                                    // progressDialog.
                                    ToastUtil.showToast(UpLoadVideoActivity.this, "发布成功");
                                    if ("home".equals(from)) {
                                        EventBusHelper.sendEvent(new EventMessage(1013));
                                        UpLoadVideoActivity.this.finish();
                                        overridePendingTransition(0, R.anim.activity_close);
                                    } else if ("topic".equals(from)) {
                                        EventBus.getDefault().post(new EventMessage(1029));
                                        finish();
                                    } else {
                                        Intent intent = new Intent(UpLoadVideoActivity.this, MyTeamActivity.class);
                                        intent.putExtra("teamId", teamId);
                                        startActivity(intent);
                                        finish();
                                    }
                                } else {
                                    postFailed();
                                }
                            }

                            @Override
                            public void onFailure(Call<RequestBean1> call, Throwable t) {
                                postFailed();
                            }
                        });
                    } else {
                        postFailed();
                    }
                }

                @Override
                public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {
                    postFailed();
                }
            });
        }
    }

    /** A post that failed or was refused: its progress dialog goes and submit can be tapped again. */
    private void postFailed() {
        // The toast says the upload failed. Re-enabling leaves the background drawable as it is,
        // since submit() only changed the enabled flag.
        ToastUtil.showToast(this, "上传失败");
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        submit.setEnabled(true);
    }

    @OnClick(R.id.iv_photo)
    void iv_photo() {
        // Below API 23, storage access is granted at install, so the picker opens directly.
        // Otherwise a missing grant is requested with code 1, and the picker opens from
        // onRequestPermissionsResult once the grant arrives.
        if (Build.VERSION.SDK_INT >= 23) {//6.0才用动态权限
            if (!PermissionUtils.hasPermission(UpLoadVideoActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {//没有权限则申请权限
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
                }
            } else {
                //拥有权限
                openImagePicker();
            }
        } else {
            openImagePicker();
        }
    }

    @OnClick(R.id.iv_video)
    void iv_video() {
        // Same permission flow as iv_photo, but with request code 3, so a grant leads to the video
        // picker.
        if (Build.VERSION.SDK_INT >= 23) {//6.0才用动态权限
            if (!PermissionUtils.hasPermission(UpLoadVideoActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {//没有权限则申请权限
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                }
            } else {
                //拥有权限
                openVideoPicker();
            }
        } else {
            openVideoPicker();
        }
    }

    @OnClick(R.id.iv_jing)
    void iv_jing() {
        // A topic picked through this button comes back under code 2, which appends the title plus
        // a space and removes no '#', unlike the code 1 path started by typing '#'.
        Intent intent = new Intent(UpLoadVideoActivity.this, TopicActivity.class);
        startActivityForResult(intent, 2);
        overridePendingTransition(R.anim.activity_open, 0);
    }

    @OnClick(R.id.delete)
    void delete() {
        new CommomDialog(this, R.style.Dialog, "确定删除吗？",
                new CommomDialog.DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Confirming hides the card and clears mediaType and videoPath;
                        // selectedVideoPath and coverFile stay set. Submit is disabled when cb is
                        // checked or the caption is empty, and otherwise keeps its state. The
                        // dialog asks "delete?".
                        if (confirm) {
                            dialog.dismiss();
                            cardView.setVisibility(View.GONE);
                            mediaType = "";
                            if (UpLoadVideoActivity.this.cb.isChecked()) {
                                UpLoadVideoActivity.this.submit.setEnabled(false);
                                UpLoadVideoActivity.this.submit.setBackgroundResource(R.drawable.bg_apply_unable);
                            } else if (TextUtils.isEmpty(video_name.getText().toString())) {
                                UpLoadVideoActivity.this.submit.setEnabled(false);
                                UpLoadVideoActivity.this.submit.setBackgroundResource(R.drawable.bg_apply_unable);
                            }
                            videoPath = null;
                        } else {
                            dialog.dismiss();
                        }
                    }
                })
                .setNegativeButton("取消")
                .setPositiveButton("确定")
                .show();
    }

    @OnClick(R.id.rl_back)
    void back() {
        // For "home" the exit plays activity_close with no enter animation, matching onBackPressed
        // and the post paths.
        finish();
        if ("home".equals(from))
            overridePendingTransition(0, R.anim.activity_close);
    }

    @OnClick(R.id.select_cover)
    void selectCover() {
        // SelectCoverActivity gets the original video path. It is started without a request code,
        // so nothing comes back through onActivityResult.
        Intent intent = new Intent(this, SelectCoverActivity.class);
        intent.putExtra("path", selectedVideoPath);
        startActivity(intent);
    }

    @OnClick(R.id.iv_play)
    void play() {
        // Checks the grant on every API level, unlike the picker buttons; a missing grant is
        // requested with code 2, which resumes playVideo.
        int permission = ContextCompat.checkSelfPermission(UpLoadVideoActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != PackageManager.PERMISSION_GRANTED) {//没有权限则申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        } else {
            //拥有权限
            playVideo();
        }
    }

    @OnClick(R.id.iv_entry_hint)
    void iv_entry_hint() {
        // Small hint popup anchored at ll_cb. Being focusable and outside-touchable, it closes on
        // an outside tap as well as through its close view.
        View view = getLayoutInflater().inflate(R.layout.popup_entry_hint, null);
        View close = view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(ll_cb, -DensityUtils.dp2px(this, 80.0F), -DensityUtils.dp2px(this, 88.0F), Gravity.TOP);
    }

    @OnClick(R.id.ll_location)
    void ll_location() {
        // The location screen answers under code 3; onActivityResult accepts only result code 1.
        startActivityForResult(new Intent(this, UploadLocationActivity.class), 3);
    }

    @OnClick(R.id.location_delete)
    void location_delete() {
        // Clears the chosen place and resets the row to its "where are you?" prompt.
        // releaseAddress, releaseName and releaseLocation are not cleared here.
        location = null;
        iv_location.setImageResource(R.drawable.release_location_un);
        tv_location.setText("你在哪里?");
        tv_location.setTextColor(getResources().getColor(R.color.subheadColor));
        location_line.setVisibility(View.GONE);
        location_delete.setVisibility(View.GONE);
    }

    @OnClick(R.id.ll_cb)
    void ll_cb() {
        // Lets the whole row toggle the box; the change goes through the checked listener, so the
        // submit rules run.
        cb.setChecked(!cb.isChecked());
    }

    /**
     * Plays the original picked file in a full-screen black popup. Reaching the end or tapping
     * ll_root pauses and dismisses it.
     */
    private void playVideo() {
        View view = getLayoutInflater().inflate(R.layout.popup_play_video, null);
        final VideoView videoView = (VideoView) view.findViewById(R.id.videoView);
        videoView.setVideoPath(selectedVideoPath);
        videoView.start();
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.pause();
                popupWindow.dismiss();
            }
        });

        View ll_root = view.findViewById(R.id.ll_root);
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.pause();
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
    }

    private void openImagePicker() {
        // Up to nine images, with camera capture through the ZHFileProvider authority.
        // GifSizeFilter gets 320 by 320 and 5 * 1024 * 1024 = 5,242,880 bytes. The result arrives
        // under code 23, where it is trimmed to the free slots.
        Matisse.from(UpLoadVideoActivity.this)
                .choose(MimeType.ofImage(), true)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.valletix.sports.ZHFileProvider"))
                .maxSelectable(9)
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideImageEngine())//图片加载引擎
                .originalEnable(true)
                .autoHideToolbarOnSingleTap(true)
                .showSingleMediaType(true)
                .forResult(REQUEST_CODE_IMAGE);
    }

    private void openVideoPicker() {
        // A single video, returned under code 24, where compression starts.
        Matisse.from(this)
                .choose(MimeType.ofVideo(), true)
                .countable(true)
                .maxSelectable(1)
                .showSingleMediaType(true)
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideImageEngine())//图片加载引擎
                .forResult(REQUEST_CODE_VIDEO);
    }

    /**
     * Filled in by submit() from location and sent with every kind of post.
     */
    private String releaseAddress;
    private String releaseName;
    private String releaseLocation;
    private PoiBean.PoisBean location;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );
        // Any non-empty image pick enables submit whatever the check box says, and hides the video
        // card.
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult( data );
            if (paths != null && paths.size() > 0) {
                //update recyclerView
                submit.setEnabled( true );
                submit.setBackgroundResource( R.drawable.bg_apply );
                recyclerView.setVisibility( View.VISIBLE );
                cardView.setVisibility( View.GONE );
                mediaType = "image";

                // Adds only as many paths as fit in nine. Example: 6 held and 5 picked gives
                // min(5, 9 - 6) = 3 added, and the other two are dropped.
                imagePaths.addAll( paths.subList( 0, Math.min( paths.size(), 9 - imagePaths.size() ) ) );
                // A new adapter is built for each result, but always over the same imagePaths
                // list.
                UploadImageAdapter adapter = new UploadImageAdapter( UpLoadVideoActivity.this, imagePaths );
                adapter.setListener( new UploadImageAdapter.ImageActionListener() {
                    @Override
                    public void onAddClick(View view, int position) {
                        // The add tile's picker allows only the slots still free, 9 -
                        // imagePaths.size(), so a second pick cannot overflow the list.
                        Matisse.from( UpLoadVideoActivity.this )
                                .choose( MimeType.ofImage(), true )
                                .countable(true)
                                .maxSelectable( 9 - imagePaths.size() )
                                .showSingleMediaType( true )
                                .addFilter( new GifSizeFilter( 320, 320, 5 * 1024 * 1024 ) )
                                .gridExpectedSize( getResources().getDimensionPixelSize( R.dimen.grid_expected_size ) )
                                .restrictOrientation( -1 )
                                .thumbnailScale( 0.85f )
                                .imageEngine( new GlideImageEngine() )
                                .forResult( REQUEST_CODE_IMAGE );
                    }

                    @Override
                    public void onDeleteClick(View view, int position) {
                        // The path is removed by adapter position and the grid is redrawn. When
                        // the list becomes empty, the grid hides and the same rules as delete()
                        // decide whether submit is disabled.
                        imagePaths.remove( position );
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        if (imagePaths.size() == 0) {
                            mediaType = "";
                            if (UpLoadVideoActivity.this.cb.isChecked()) {
                                UpLoadVideoActivity.this.submit.setEnabled( false );
                                UpLoadVideoActivity.this.submit.setBackgroundResource( R.drawable.bg_apply_unable );
                            } else if (TextUtils.isEmpty( video_name.getText().toString() )) {
                                UpLoadVideoActivity.this.submit.setEnabled( false );
                                UpLoadVideoActivity.this.submit.setBackgroundResource( R.drawable.bg_apply_unable );
                            }
                            recyclerView.setVisibility( View.GONE );
                        }
                    }

                    @Override
                    public void onImageClick(View view, int position) {
                        // A full-screen black pager over all chosen images, opened at the tapped
                        // one.
                        View view1 = getLayoutInflater().inflate( R.layout.popup_preview, null );
                        ViewPager vp_product = (ViewPager) view1.findViewById( R.id.viewpager );
                        vp_product.setAdapter( new PreviewPagerAdapter( UpLoadVideoActivity.this, imagePaths ) );
                        vp_product.setCurrentItem( position );

                        popupWindow = new PopupWindow( view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
                        popupWindow.setBackgroundDrawable( new ColorDrawable( Color.parseColor( "#000000" ) ) );
                        popupWindow.setFocusable( true );
                        popupWindow.setOutsideTouchable( true );
                        popupWindow.update();
                        popupWindow.showAtLocation( rl_root, Gravity.CENTER, 0, 0 );
                    }
                } );
                recyclerView.setAdapter( adapter );
            }
        }
        if (requestCode == REQUEST_CODE_VIDEO && resultCode == RESULT_OK) {
            // mediaType is set before the paths are checked, so an empty result still marks it as
            // "video".
            mediaType = "video";
            List<String> paths = Matisse.obtainPathResult( data );
            if (paths != null && paths.size() > 0) {
                recyclerView.setVisibility( View.GONE );
                cardView.setVisibility( View.VISIBLE );
                submit.setEnabled( true );
                submit.setBackgroundResource( R.drawable.bg_apply );

                selectedVideoPath = paths.get( 0 );
                // The millisecond timestamp keeps each compression's output name distinct across
                // picks.
                videoPath = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_DOWNLOADS ).getAbsolutePath()
                        + File.separator + "out_VID_" + System.currentTimeMillis() + ".mp4";

                // Of these callbacks, onStart() shows a non-cancelable progress dialog, onSuccess() shows and
                // saves the cover, and onFail() reports failure. Only onSuccess() leads to coverFile being set.
                VideoCompress.compressVideoMedium( selectedVideoPath, videoPath, new VideoCompress.CompressListener() {
                    @Override
                    public void onStart() {
                        // This dialog has no text set, unlike the upload dialog, and cannot be
                        // cancelled, so the screen is blocked until onSuccess or onFail dismisses
                        // it.
                        AlertDialog.Builder progressBuilder = new AlertDialog.Builder( UpLoadVideoActivity.this, R.style.Dialog );
                        View progressView = View.inflate( UpLoadVideoActivity.this, R.layout.dialog_comment2, null );
                        progressBuilder.setView( progressView );
                        progressDialog = progressBuilder.create();
                        progressDialog.setCanceledOnTouchOutside( false );
                        progressDialog.setCancelable( false );
                        progressDialog.show();
                    }

                    @Override
                    public void onProgress(float percent) {
                    }

                    @Override
                    public void onSuccess() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        cardView.setVisibility( View.VISIBLE );
                        select_cover.setVisibility( View.VISIBLE );

                        // 取视频第一帧作为封面
                        metadataRetriever = new MediaMetadataRetriever();
                        metadataRetriever.setDataSource( selectedVideoPath );
                        // getFrameAtTime takes microseconds; time 1 with OPTION_PREVIOUS_SYNC
                        // picks the sync frame at or before that point. The frame is taken from
                        // the original file.
                        Bitmap myBitmap = metadataRetriever.getFrameAtTime( 1, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC );
                        try {
                            metadataRetriever.release();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The cover is center-cropped and then given 4dp rounded corners on all
                        // four sides.
                        RequestOptions options = RequestOptions.bitmapTransform( new MultiTransformation<Bitmap>( new CenterCrop(),
                                new RoundedCornersTransformation( DensityUtils.dp2px( UpLoadVideoActivity.this, 4.0F ), 0, RoundedCornersTransformation.CornerType.ALL ) ) );
                        Glide.with( UpLoadVideoActivity.this ).load( myBitmap ).apply( options ).into( image_view );
                        try {
                            // saveCover assigns coverFile, which lets the video path in submit()
                            // go ahead.
                            saveCover( myBitmap, "videoCover.jpg" );
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // The toast says compression failed; coverFile is not changed here.
                        ToastUtil.showToast( UpLoadVideoActivity.this, "压缩失败" );
                    }
                } );
            }
        }
        // 输入#后选择的话题
        if (requestCode == 1 && resultCode == 1) {
            // Comes from the TopicActivity started when '#' was typed; only result code 1 is
            // handled, and a missing bean leaves the caption untouched.
            TopicBean1.ResultBean bean = (TopicBean1.ResultBean) data.getSerializableExtra("data");
            if (bean == null)
                return;

            String topicName = bean.getThemeTitle();
            if (!TextUtils.isEmpty(topicName)) {
                // The trailing '#' is deleted first, then the range runs from the new end over the
                // title. Example: "Go #" becomes "Go ", the range is [3,6), and the text becomes
                // "Go Run". No space is added on this path.
                video_name.getText().delete(video_name.getText().toString().length() - 1, video_name.getText().toString().length());
                topics.add(new TopicBean(video_name.getText().toString().length(),
                        (video_name.getText().toString() + topicName).length(), bean.getId(), bean.getThemeTitle()));
                SpannableString ss = new SpannableString(video_name.getText().toString() + topicName);
                for (TopicBean i : topics) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_color));
                    ss.setSpan(colorSpan, i.getStartIndex(), i.getEndIndex(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                video_name.setText(ss);
                video_name.setSelection(video_name.getText().toString().length());
                // The keyboard is hidden after insertion; the caret is already at the end.
                inputMethodManager.hideSoftInputFromWindow(video_name.getWindowToken(), 0);
            }
        }
        if (requestCode == 2 && resultCode == 1) {
            TopicBean1.ResultBean bean = (TopicBean1.ResultBean) data.getSerializableExtra("data");
            if (bean == null)
                return;

            String topicName = bean.getThemeTitle();
            if (!TextUtils.isEmpty(topicName)) {
                // Appends with no '#' removal and adds a space outside the span. Example: "Go "
                // with title "Run" gives "Go Run " and range [3,6).
                topics.add(new TopicBean(video_name.getText().toString().length(),
                        (video_name.getText().toString() + topicName).length(), bean.getId(), bean.getThemeTitle()));
                SpannableString ss = new SpannableString(video_name.getText().toString() + topicName + " ");
                for (TopicBean i : topics) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_color));
                    ss.setSpan(colorSpan, i.getStartIndex(), i.getEndIndex(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                video_name.setText(ss);
                video_name.setSelection(video_name.getText().toString().length());
                inputMethodManager.hideSoftInputFromWindow(video_name.getWindowToken(), 0);
            }
        }
        if (requestCode == 3 && resultCode == 1) {
            // A null location returns early and leaves the previous choice and row display as they
            // were.
            location = (PoiBean.PoisBean) data.getSerializableExtra("location");
            if (location == null) {
                return;
            } else {
                iv_location.setImageResource(R.drawable.release_location_icon);
                tv_location.setText(location.getName());
                tv_location.setTextColor(getResources().getColor(R.color.theme_color));
                location_line.setVisibility(View.VISIBLE);
                location_delete.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns the byte count from readFileSize as a double; any exception is printed and gives 0.
     */
    public double getFileSize(String filePath) {
        File file = new File(filePath);
        long blockSize = 0;
        try {
            blockSize = readFileSize(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return blockSize;
    }

    /**
     * Size comes from FileInputStream.available(), and the stream is closed in finally. A missing
     * file is created empty and reports 0.
     */
    private long readFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            try {
                size = fis.available();
            } finally {
                fis.close();
            }
        } else {
            f.createNewFile();
        }
        return size;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        // Only code 1012 is handled, and its data must be a Bitmap. The bitmap replaces the shown
        // cover with 4-unit rounded corners and overwrites videoCover.jpg, so a later video post
        // uses it.
        if (event.getCode() == 1012) {
            coverBitmap = (Bitmap) event.getData();
            GlideLoader.loadRoundedFromBitmap(UpLoadVideoActivity.this, coverBitmap, image_view, 4);
            try {
                saveCover(coverBitmap, "videoCover.jpg");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void saveCover(final Bitmap bm, String picName) throws IOException {
        // Writes into a cover folder under the external cache dir; mkdir creates only that last
        // level. The same name is used every time, so each save replaces the previous cover, and
        // coverFile is assigned before the write starts.
        String savePath = getExternalCacheDir() + "/cover/";
        File savePic = new File(savePath);
        if (!savePic.exists()) {
            savePic.mkdir();
        }
        this.coverFile = new File(savePath + picName);

        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(coverFile));
        // JPEG at quality 80; the stream is flushed and closed after the write.
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
    }

    @Override
    public void onBackPressed() {
        // For "home" the exit plays activity_close with no enter animation, as back() does.
        super.onBackPressed();
        finish();
        if ("home".equals(from))
            overridePendingTransition(0, R.anim.activity_close);
    }

}
