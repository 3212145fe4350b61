/*
 * Lets the user pick a cover image for the video whose path arrives in the "path" extra, then
 * posts the chosen bitmap on the event bus and closes. A background thread pulls six thumbnails
 * from a MediaMetadataRetriever into a six-column grid. Meanwhile a 0-100 seek bar scrubs the
 * VideoView preview and, on release, grabs the frame at that point as the cover. The retriever is
 * shared by that thread, the seek bar listener and onDestroy; the thread and onDestroy lock on it,
 * and a flag set under that lock stops extraction once the screen is destroyed.
 */
package com.valletix.sports.activity;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.R;
import com.valletix.sports.adapter.SelectCoverAdapter;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.utils.event.EventBusHelper;
import com.valletix.sports.utils.event.EventMessage;

import java.io.IOException;
import java.util.ArrayList;

public class SelectCoverActivity extends BaseActivity {
    @BindView(R.id.preview_cover)
    VideoView preview_cover;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sb)
    SeekBar sb;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    private Bitmap currentCover;//选择的封面
    String videoPath;
    /**
     * Video length in milliseconds. It is read first from the file's metadata and replaced by the
     * VideoView's value once the player is prepared.
     */
    private int duration;
    boolean seeking = false;
    /**
     * Preview position in milliseconds; it starts at 1 so the preview opens on a frame at the very
     * start.
     */
    private int seekPosition = 1;
    private MediaMetadataRetriever retriever;
    /**
     * Set under the retriever lock in onDestroy before release. The frame loop checks it under the
     * same lock before each extraction and stops instead of using a released retriever.
     */
    private boolean retrieverReleased = false;
    private ArrayList<Bitmap> frames = new ArrayList<Bitmap>();
    SelectCoverAdapter coverAdapter;

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_cover;
    }

    @Override
    protected void initData() {
        videoPath = getIntent().getStringExtra("path");
        preview_cover.setVideoPath(videoPath);
        preview_cover.seekTo(seekPosition);
        retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        if (durationText != null) {
            duration = Integer.parseInt(durationText);
        }
        preview_cover.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                duration = preview_cover.getDuration();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Takes six thumbnails: the first at 1 microsecond, then at i/5 of the duration
                // for i = 1..5, converting milliseconds to microseconds. For a 10000 ms video, i =
                // 2 gives 10000 * 1000 * 2 / 5 = 4,000,000 µs, the 4 s mark, and i = 5 is the end.
                // OPTION_PREVIOUS_SYNC takes the key frame at or before each time.
                for (int i = 0; i < 6; i++) {
                    synchronized (retriever) {
                        if (retrieverReleased) {
                            return;
                        }
                        // The first thumbnail also becomes the default cover, so submitting
                        // without scrubbing sends it.
                        if (i == 0) {
                            currentCover = retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
                            frames.add(currentCover);
                        } else {
                            Bitmap frame = retriever.getFrameAtTime(duration * 1000L * i / 5, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
                            frames.add(frame);
                        }
                    }
                }
                // The grid is built once all six frames are in the list, on the UI thread where
                // views may be touched. The isFinishing check skips this if the screen is already
                // closing.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(!isFinishing()){
                            coverAdapter = new SelectCoverAdapter(SelectCoverActivity.this, frames);
                            recyclerView.setLayoutManager(new GridLayoutManager(SelectCoverActivity.this, 6));
                            recyclerView.setAdapter(coverAdapter);
                        }

                    }
                });

            }
        }).start();
        sb.setMax(100);
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seeking) {
                    // Maps progress to milliseconds, for example progress 25 on an 8000 ms video
                    // gives 25 * 8000 / 100 = 2000 ms. The seeking flag limits this to user drags.
                    seekPosition = (int) (progress * duration / 100f);
                    preview_cover.seekTo(seekPosition);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                // The cover is grabbed once on release rather than on every progress change, with
                // the millisecond position scaled to microseconds for the retriever.
                currentCover = retriever.getFrameAtTime(seekPosition * 1000L, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
            }
        });
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @OnClick(R.id.submit)
    void submit() {
        EventBusHelper.post(new EventMessage(1012, currentCover));
        finish();
    }

    @OnClick(R.id.rl_back)
    void back() {
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        preview_cover.stopPlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Taking the lock waits for any extraction in progress. Setting the flag before release
        // makes the worker return at its next check.
        synchronized (retriever) {
            retrieverReleased = true;
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
