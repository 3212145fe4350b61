/*
 * Feeds a RecyclerView of posts, turning each TeamVideoBean.ResultBean into a Style1Holder row
 * with author, text, media, counts, team, step info, location and comments. onCreateViewHolder
 * inflates either the post layout or the empty-state layout according to getItemViewType.
 * onBindViewHolder fills the post row and rewrites topic tokens in the text into clickable colored
 * spans. Taps are forwarded with the bound position to an optional OnTopicActionListener set
 * through setListener; topic taps are the exception, because ThemeClickSpan handles them by
 * opening TopicDetailActivity unless readOnly is set. The lists topics, teamImages and replies are
 * adapter-wide scratch state that each bind overwrites.
 */
package com.valletix.sports.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.activity.TopicDetailActivity;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.bean.TopicBean;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.GlideLoader;
import com.valletix.sports.utils.PreferenceUtils;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class NewTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * View-type codes returned by getItemViewType. onCreateViewHolder gives viewTypeEmpty the
     * empty layout and gives any other value the post layout.
     */
    private final int viewTypeItem = 1;
    private final int viewTypeEmpty = 2;
    private Context context;
    /**
     * Scratch list, reassigned to the bound post's images on every image-post bind. It is not tied
     * to any one row.
     */
    private List<TeamVideoBean.ResultBean.TeamImageBean> teamImages = new ArrayList<>();
    /**
     * Topic ranges for the post being bound. The list is cleared and refilled on each bind that
     * has a theme list, then read back to place spans.
     */
    private List<TopicBean> topics = new ArrayList<>();
    private List<TeamVideoBean.ResultBean> beanList = new ArrayList<>();
    /**
     * Reassigned to the bound post's reply list on every post bind. Like the other scratch lists,
     * it is shared by all rows.
     */
    List<TeamVideoBean.ResultBean.ReplyBean> replies = new ArrayList<>();
    /**
     * Optional receiver of row taps. Each click handler checks it for null, so taps are ignored
     * until setListener supplies one.
     */
    private OnTopicActionListener listener;
    /**
     * When 1, the follow button is hidden on other users' posts. The constructors that take no
     * mode leave it at 0.
     */
    private int mode;
    private boolean readOnly;  //是否只读

    /**
     * Each constructor keeps the caller's list by reference, so the adapter reads whatever the
     * list holds at bind time. Settings that are not passed keep their defaults: mode 0 and
     * readOnly false.
     */
    public NewTopicAdapter(Context context, List beanList) {
        this.context = context;
        this.beanList = beanList;
    }

    public NewTopicAdapter(Context context, List<TeamVideoBean.ResultBean> beanList, int mode) {
        this.context = context;
        this.beanList = beanList;
        this.mode = mode;
    }

    public NewTopicAdapter(Context context, List<TeamVideoBean.ResultBean> beanList, boolean readOnly) {
        this.context = context;
        this.beanList = beanList;
        this.readOnly = readOnly;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The layout is inflated with attachToRoot false, because the RecyclerView attaches the
        // row itself.
        if (viewType == viewTypeEmpty) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view,parent,false);
            return new EmptyViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_topic, parent, false);
            return new Style1Holder(view);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Only Style1Holder rows get post data. Any other holder is treated as the empty-state row
        // and receives just a background drawable.
        if (viewHolder instanceof Style1Holder) {
            // 话题item
            final Style1Holder holder = (Style1Holder) viewHolder;
            // The position indexes beanList directly. The same position is captured by every click
            // handler wired below.
            final TeamVideoBean.ResultBean bean = beanList.get(position);
            // 设置头像
            Glide.with(context).load(ApiUrls.imageBaseUrl + bean.getUserPhotoPath()).into(holder.cImageView);
            // 话题相关处理
            String details = bean.getVideoDisc();
            // An empty description hides both the text and the more link. Otherwise the tokens are
            // expanded when a theme list is present, and in every case the three-line check below
            // runs.
            if (!TextUtils.isEmpty(details)) {
                holder.disc.setVisibility(View.VISIBLE);
                // If the theme list is null or empty, the raw description is shown with its tokens
                // left in place.
                List<TeamVideoBean.ResultBean.ThemeBean> themeList = bean.getThemeList();
                if (themeList != null && themeList.size() > 0) {
                    // topics is shared across binds, so it is cleared here to keep ranges from a
                    // previously bound post out of this one.
                    topics.clear();
                    List<int[]> ranges = new ArrayList<>();
                    for (int i = 0; i < themeList.size(); i++) {
                        // A theme adds no range if its token is absent from the text or if its
                        // title is empty.
                        if (details.contains("#ID=" + themeList.get(i).getId() + "END#")) {
                            if (TextUtils.isEmpty(themeList.get(i).getThemeTitle())) {
                                continue;
                            }
                            String token = "#ID=" + themeList.get(i).getId() + "END#";
                            String title = themeList.get(i).getThemeTitle();
                            // Each occurrence of the token is replaced in place and its range is
                            // the index where the token stood. Ranges already recorded after that
                            // index move by the change in length. For title "run" replacing a
                            // token at index 4, start = 4 and end = 7.
                            int index = details.indexOf(token);
                            while (index >= 0) {
                                details = details.substring(0, index) + title + details.substring(index + token.length());
                                for (int[] range : ranges) {
                                    if (range[0] > index) {
                                        range[0] += title.length() - token.length();
                                        range[1] += title.length() - token.length();
                                    }
                                }
                                // Each range records start, end and the theme's index i, so the id
                                // and title can be looked up again when the TopicBean entries are
                                // built.
                                ranges.add(new int[]{index, index + title.length(), i});
                                // The search resumes after the inserted title, so a title that
                                // itself contains the token text is not matched again and the loop
                                // ends.
                                index = details.indexOf(token, index + title.length());
                            }
                        }
                    }
                    // Ranges are converted in the order they were found, grouped by theme rather
                    // than by position in the text; span placement does not depend on this order.
                    for (int[] range : ranges) {
                        topics.add(new TopicBean(range[0], range[1],
                                themeList.get(range[2]).getId(),
                                themeList.get(range[2]).getThemeTitle()));
                    }
                    SpannableString spannableStringDesc = new SpannableString(details);
                    for (TopicBean topicBean : topics) {
                        // Each topic range gets two spans: a click span that carries the theme id
                        // as text, and a color span in theme_color.
                        spannableStringDesc.setSpan(new ThemeClickSpan("" + topicBean.getId()),
                                topicBean.getStartIndex(),
                                topicBean.getEndIndex(),
                                SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                        // LinkMovementMethod routes taps on the TextView to
                        // ThemeClickSpan.onClick. It is set only when at least one topic range
                        // exists.
                        holder.disc.setMovementMethod(LinkMovementMethod.getInstance());
                        spannableStringDesc.setSpan(
                                new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)),
                                topicBean.getStartIndex(),
                                topicBean.getEndIndex(),
                                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder.disc.setText(spannableStringDesc);
                } else {
                    holder.disc.setText(details);
                }
                // getLineCount is only meaningful after layout, so the check is posted to run once
                // the TextView has been laid out. With more than 3 lines, the text is cut to 3 and
                // tv_more is shown.
                holder.disc.post(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.disc.getLineCount() > 3) {
                            holder.disc.setMaxLines(3);
                            holder.tv_more.setVisibility(View.VISIBLE);
                        } else {
                            holder.tv_more.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                holder.disc.setVisibility(View.GONE);
                holder.tv_more.setVisibility(View.GONE);
            }

            // 设置是否有删除或关注按钮
            if (String.valueOf(bean.getOperUserId()).equals(PreferenceUtils.getString("userId", ""))) {
                holder.delete.setVisibility(View.VISIBLE);
                holder.attention.setVisibility(View.GONE);
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDeleteClick(v, position);
                        }
                    }
                });
            } else {
                holder.delete.setVisibility(View.GONE);
                // Mode 1 hides the follow button on every post by another user.
                if (mode == 1) {
                    holder.attention.setVisibility(View.GONE);
                } else {
                    // Values 0 and 3 show an enabled button wired to onAttentionClick, and 1 and 2
                    // hide it. Any other value shows the same icon but disabled, so taps do
                    // nothing.
                    switch (bean.getIsAttention()) {
                        case 0:
                        case 3:
                            holder.attention.setVisibility(View.VISIBLE);
                            holder.attention.setImageResource(R.drawable.find_attention_icon);
                            holder.attention.setEnabled(true);
                            holder.attention.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onAttentionClick(holder, position);
                                    }
                                }
                            });
                            break;
                        case 1:
                        case 2:
                            holder.attention.setVisibility(View.GONE);
                            break;
                        default:
                            holder.attention.setVisibility(View.VISIBLE);
                            holder.attention.setImageResource(R.drawable.find_attention_icon);
                            holder.attention.setEnabled(false);
                    }
                }
            }

            // A votable post shows the vote icon and vote count in place of the like state,
            // whatever getIsClickGood returns. The count is shown even when it is 0.
            if (bean.getCanVote() == 1) {  // 可以投票
                holder.iv_like.setImageResource(R.drawable.vote_icon);
                holder.tv_like.setText(bean.getVoteCnt() + "");
                holder.tv_like.setTextColor(context.getResources().getColor(R.color.subheadColor));
            } else {
                // 点赞相关处理
                if (bean.getIsClickGood() == 1) {
                    holder.iv_like.setImageResource(R.drawable.like_icon_selected);
                    holder.tv_like.setTextColor(context.getResources().getColor(R.color.theme_color));
                } else {
                    holder.iv_like.setImageResource(R.drawable.like_icon);
                    holder.tv_like.setTextColor(context.getResources().getColor(R.color.subheadColor));
                }
                // A like count of zero or less shows the label 赞 instead of a number. The share
                // and comment counters below follow the same rule with their own labels.
                if (bean.getGoodCnt() > 0) {
                    holder.tv_like.setText("" + bean.getGoodCnt());
                } else {
                    holder.tv_like.setText("赞");
                }
            }

            // 若用户名检索后为空，不显示
            if (!TextUtils.isEmpty(bean.getUserChName())) {
                holder.name.setText(bean.getUserChName());
            } else {
                holder.name.setText("");
            }

            // 设置发布时间
            long current = System.currentTimeMillis();
            long inserttime = bean.getInserttime();
            // The age is the device clock minus inserttime, both in milliseconds. A device clock
            // behind inserttime gives a negative age, which falls into the first branch.
            long time = current - inserttime;
            if (time < 60 * 1000) {  // 若小于1分钟
                holder.time.setText("刚刚");
            } else if (time < 60 * 60 * 1000) {  // 若小于1小时
                // Integer division truncates. For example, 150000 ms gives 2分钟前, and 7199999 ms in
                // the next branch gives 1小时前.
                holder.time.setText((time / 60 / 1000) + "分钟前");
            } else if (time < 24 * 60 * 60 * 1000) {  // 若小于1天
                holder.time.setText((time / 60 / 60 / 1000) + "小时前");
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
                // Older posts show month-day in the device time zone.
                holder.time.setText(sdf.format(inserttime));
            }

            // 图文视频相关处理
            if (bean.getType() == 1) {  // image
                // Type 1 is an image post. A single image gets the standalone view, and any other
                // count, including zero, uses the grid.
                holder.jcVideoPlayer.setVisibility(View.GONE);
                teamImages = bean.getTeamImageList();
                if (teamImages.size() == 1) {  // 只有一张图片
                    holder.rv_pic.setVisibility(View.GONE);
                    holder.only_one_pic.setVisibility(View.VISIBLE);
                    TeamVideoBean.ResultBean.TeamImageBean teamImage = teamImages.get(0);
                    if (teamImage.getImageHeight() > 0 && teamImage.getImageWidth() > 0) {  // 若有适合的大小
                        int width = DensityUtils.dpToPx(context, 234f);
                        // The image keeps its aspect ratio at 234dp wide. For example, at density
                        // 2 the width is 468px; a 1000x2000 image gives 936px, which the 312dp cap
                        // (624px) reduces to 624.
                        int height = (int) ((float) width / teamImage.getImageWidth() * teamImage.getImageHeight());
                        if (height > DensityUtils.dpToPx(context, 312f)) {  // 高度超出限制
                            height = DensityUtils.dpToPx(context, 312f);
                        }
                        // The cast assumes only_one_pic sits inside a LinearLayout. Without known
                        // dimensions the size from the layout file is restored.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.only_one_pic.getLayoutParams();
                        params.width = width;
                        params.height = height;
                        holder.only_one_pic.setLayoutParams(params);
                        GlideLoader.loadRoundedFromString(context, teamImage.getThumbnailUrl(), holder.only_one_pic, 4);
                    } else {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.only_one_pic.getLayoutParams();
                        params.width = holder.onePicWidth;
                        params.height = holder.onePicHeight;
                        holder.only_one_pic.setLayoutParams(params);
                        GlideLoader.loadRoundedFromString(context, teamImage.getThumbnailUrl(), holder.only_one_pic, 4);
                    }
                    // A tap on the standalone image reports image index 0 together with this
                    // post's position.
                    holder.only_one_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onImageClick(position, 0);
                            }
                        }
                    });
                } else {
                    holder.rv_pic.setVisibility(View.VISIBLE);
                    holder.only_one_pic.setVisibility(View.GONE);
                    // A new grid adapter is built on every bind. Its callback reports this post's
                    // position first and the tapped image index second.
                    TeamImageAdapter adapter = new TeamImageAdapter(context, teamImages);
                    adapter.setOnItemClickListener(new TeamImageAdapter.ImageClickListener() {
                        @Override
                        public void onItemClick(int itemPos) {
                            if (listener != null) {
                                listener.onImageClick(position, itemPos);
                            }
                        }
                    });
                    holder.rv_pic.setAdapter(adapter);
                }
            } else if (bean.getType() == 2) {  // video
                // Type 2 is a video post. Both image views are hidden, and the player gets the
                // cover as its thumbnail, with bg_place_holder shown if the cover fails to load,
                // plus the video URL.
                holder.rv_pic.setVisibility(View.GONE);
                holder.only_one_pic.setVisibility(View.GONE);
                holder.jcVideoPlayer.setVisibility(View.VISIBLE);
                GlideLoader.loadRoundedWithErrorFromString(context, bean.getCoverUrl(), holder.jcVideoPlayer.thumbImageView, 4, R.drawable.bg_place_holder);
                holder.jcVideoPlayer.setUp(bean.getVideoUrl(), 1, "");
            } else {  // other
                // Any other type hides all three media views.
                holder.rv_pic.setVisibility(View.GONE);
                holder.jcVideoPlayer.setVisibility(View.GONE);
                holder.only_one_pic.setVisibility(View.GONE);
            }

            // 分享相关处理
            if (bean.getShareCnt() > 0) {
                holder.share_cnt.setText("" + bean.getShareCnt());
            } else {
                holder.share_cnt.setText("分享");
            }

            // 评论相关处理
            if (bean.getReplyCnt() > 0) {
                holder.comment_cnt.setText("" + bean.getReplyCnt());
            } else {
                holder.comment_cnt.setText("评论");
            }

            // 绑定球队
            if (TextUtils.isEmpty(bean.getTeamName())) {
                holder.ll_team.setVisibility(View.GONE);
            } else {
                // The team row shows only when the name is non-empty and getTeamType is 1. A tap
                // on it goes to onTeamClick.
                if (bean.getTeamType() == 1) {
                    holder.ll_team.setVisibility(View.VISIBLE);
                    holder.team_name.setText(bean.getTeamName());
                    holder.ll_team.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onTeamClick(v, position);
                            }
                        }
                    });
                } else {
                    holder.ll_team.setVisibility(View.GONE);
                }
            }

            // 步数显示
            if (TextUtils.isEmpty(bean.getShowInfo())) {
                holder.ll_step.setVisibility(View.GONE);
            } else {
                holder.ll_step.setVisibility(View.VISIBLE);
                // The color span runs from index 6 up to, but not including, the last character;
                // for example, a 10-character text colors indices 6 to 8. The text must have at
                // least 7 characters, or setSpan throws.
                SpannableString spannableString = new SpannableString(bean.getShowInfo());
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.step_color)),
                        6,
                        bean.getShowInfo().length() - 1,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tv_step.setText(spannableString);
            }

            // 设置地点
            if (TextUtils.isEmpty(bean.getReleaseName())) {
                holder.ll_location.setVisibility(View.GONE);
            } else {
                holder.ll_location.setVisibility(View.VISIBLE);
                holder.tv_location.setText(bean.getReleaseName());
            }

            // 评论显示
            replies = bean.getReplyList();
            // When there are replies, the list gets a new FindCommentAdapter, which also receives
            // the total reply count; when there are none, the list is hidden.
            if (replies.size() > 0) {
                FindCommentAdapter adapter = new FindCommentAdapter(context, replies, bean.getReplyCnt());
                // A tap on any comment row reports this post's position through onCommentClick,
                // the same callback as the comment button. The tapped row index is not passed on.
                adapter.setOnItemClickListener(new FindCommentAdapter.OnCommentClickListener() {
                    @Override
                    public void onItemClick(View v, int itemPos) {
                        if (listener != null) {
                            listener.onCommentClick(v, position);
                        }
                    }
                });
                holder.rv_comment.setAdapter(adapter);
                holder.rv_comment.setVisibility(View.VISIBLE);
            } else {  // 没有评论数据的情况
                holder.rv_comment.setVisibility(View.GONE);
            }

            // 点赞事件
            holder.ll_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The like, share and follow callbacks receive the holder itself, so the
                    // listener can update that row's views directly. The other callbacks get the
                    // tapped View.
                    if (listener != null) {
                        listener.onLikeClick(holder, position);
                    }
                }
            });

            // 评论事件
            holder.ll_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCommentClick(v, position);
                    }
                }
            });

            // 分享事件
            holder.ll_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onShareClick(holder, position);
                    }
                }
            });

            // 跳转事件
            holder.ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });

            // 跳转用户事件
            holder.rl_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onUserClick(v, position);
                    }
                }
            });
        } else {
            ((EmptyViewHolder) viewHolder).empty_view.setBackgroundResource(R.drawable.empty_view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether beanList is empty, never on the position.
        if (beanList.size() == 0) return viewTypeEmpty;
        return viewTypeItem;
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    /**
     * Replaces any previous listener. Passing null silences every row callback.
     */
    public void setListener(OnTopicActionListener listener) {
        this.listener = listener;
    }

    /**
     * A non-static inner class, so it can use the adapter's context when it sets up its two lists.
     */
    @SuppressWarnings("ViewHolder")
    public class Style1Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout ll_root;
        @BindView(R.id.cImageView)
        CircleImageView cImageView;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.disc)
        public TextView disc;
        @BindView(R.id.tv_more)
        TextView tv_more;
        @BindView(R.id.rv_comment)
        RecyclerView rv_comment;
        @BindView(R.id.rv_pic)
        RecyclerView rv_pic;
        @BindView(R.id.ll_like)
        LinearLayout ll_like;
        @BindView(R.id.ll_share)
        LinearLayout ll_share;
        @BindView(R.id.ll_comment)
        LinearLayout ll_comment;
        @BindView(R.id.iv_like)
        public ImageView iv_like;
        @BindView(R.id.iv_share)
        ImageView iv_share;
        @BindView(R.id.iv_comment)
        ImageView iv_comment;
        @BindView(R.id.tv_like)
        public TextView tv_like;
        @BindView(R.id.share_cnt)
        public TextView share_cnt;
        @BindView(R.id.comment_cnt)
        TextView comment_cnt;
        @BindView(R.id.only_one_pic)
        ImageView only_one_pic;
        @BindView(R.id.ll_team)
        LinearLayout ll_team;
        @BindView(R.id.team_name)
        TextView team_name;
        @BindView(R.id.videoplayer)
        public JCVideoPlayerStandard jcVideoPlayer;
        @BindView(R.id.rl_head)
        RelativeLayout rl_head;
        @BindView(R.id.rl_user)
        RelativeLayout rl_user;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.ll_step)
        LinearLayout ll_step;
        @BindView(R.id.tv_step)
        TextView tv_step;
        @BindView(R.id.ll_location)
        LinearLayout ll_location;
        @BindView(R.id.tv_location)
        TextView tv_location;
        @BindView(R.id.attention)
        public ImageView attention;
        private final int onePicWidth;
        private final int onePicHeight;

        public Style1Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The layout-file size of only_one_pic is captured before any bind resizes it, so
            // posts without image dimensions can restore it.
            onePicWidth = only_one_pic.getLayoutParams().width;
            onePicHeight = only_one_pic.getLayoutParams().height;
            // Comments are a vertical list decorated in the line color with sizes 0 and 8dp.
            // Pictures are a 3-column grid decorated in white with 6dp on both sides.
            rv_comment.setLayoutManager(new LinearLayoutManager(context));
            rv_comment.addItemDecoration(
                    new DefaultItemDecoration(context.getResources().getColor(R.color.line),
                            0, DensityUtils.dpToPx(context, 8f)));
            rv_pic.setLayoutManager(new GridLayoutManager(context, 3));
            rv_pic.addItemDecoration(
                    new DefaultItemDecoration(context.getResources().getColor(R.color.white),
                            DensityUtils.dpToPx(context, 6f),
                            DensityUtils.dpToPx(context, 6f)));
        }
    }

    /**
     * Row for the empty state. Its only view is filled in by ButterKnife.bind.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.empty_view)
        ImageView empty_view;
        public EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * The positions passed are the adapter positions given to the bind that wired each handler.
     * onImageClick receives the post position first and the image index second.
     */
    public interface OnTopicActionListener {
        void onItemClick(View view, int position);  // 跳转事件
        void onCommentClick(View view, int position);  // 跳转事件
        void onLikeClick(Style1Holder holder, int position);  // 点赞事件
        void onItemHolderClick(Style1Holder style1Holder, int position);
        void onImageClick(int itemPos, int pos);
        void onUserClick(View view, int position);  // 跳转用户事件
        void onShareClick(Style1Holder holder, int position);
        void onDeleteClick(View view, int position);
        void onAttentionClick(Style1Holder holder, int position);
        void onTeamClick(View view, int position);
    }

    /**
     * Carries a theme id as text for one topic range in the description.
     */
    class ThemeClickSpan extends ClickableSpan {
        private String topicId;
        public ThemeClickSpan(String id) {
            this.topicId = id;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // In read-only mode, topic taps do nothing. Otherwise TopicDetailActivity opens with
            // the id under themeId, and FLAG_ACTIVITY_NEW_TASK allows it to start from a context
            // that is not an activity.
            if (!readOnly) {
                Intent intent = new Intent(context, TopicDetailActivity.class);
                intent.putExtra("themeId", topicId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

}
