// Stand-in for SuperPlayerView (com.tencent.liteav.demo.play, Tencent SuperPlayer), whose player SDK no registry
// serves here: a plain FrameLayout over android.widget.VideoView with a small top bar (back, title) and bottom bar
// (play/pause, full screen). It keeps the model it is asked to play, tracks play state and play mode, and reports
// pause/end/quit and full-screen requests to the callbacks the screens set.
package com.tencent.liteav.demo.play;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

public class SuperPlayerView extends FrameLayout {
    public static final int PLAYMODE_WINDOW = 1;
    public static final int PLAYMODE_FULLSCREEN = 2;
    public static final int PLAYMODE_FLOAT = 3;

    public static final int PLAYSTATE_IDLE = 0;
    public static final int PLAYSTATE_PLAYING = 1;
    public static final int PLAYSTATE_PAUSE = 2;
    public static final int PLAYSTATE_END = 3;

    /** What the hosting screen is told about the player. */
    public interface PlayerViewCallback {
        /** the player went full screen: the screen may hide its other views */
        void hideViews();

        /** the player left full screen */
        void showViews();

        /** the player's back button was pressed in the given play mode */
        void onQuit(int playMode);

        /** the video played to its end */
        void onEnd();

        /** the user paused the video with the pause button */
        void onIPause();
    }

    /** Full-screen requests, for screens that show full screen in another player. */
    public interface LoadFullScreenCallback {
        /** the back button was pressed; isFullScreen tells whether the player was in full screen */
        default void onBack(boolean isFullScreen) {
        }

        /** the full-screen button was pressed; isFullScreen is the mode asked for */
        default void onFullScreen(boolean isFullScreen) {
        }
    }

    /** Pauses and resumes playback on behalf of the screen. */
    public class VodController {
        public void pause() {
            if (mPlayState == PLAYSTATE_PLAYING) {
                mVideoView.pause();
                setPlayState(PLAYSTATE_PAUSE);
            }
        }

        public void resume() {
            if (mPlayState == PLAYSTATE_PAUSE) {
                mVideoView.start();
                setPlayState(PLAYSTATE_PLAYING);
            }
        }
    }

    private VideoView mVideoView;
    private LinearLayout mTopBar;
    private LinearLayout mBottomBar;
    private TextView mTitleView;
    private TextView mPlayButton;
    private TextView mFullScreenButton;
    private final VodController mVodController = new VodController();
    private PlayerViewCallback mPlayerViewCallback;
    private LoadFullScreenCallback mFullScreenCallback;
    private SuperPlayerModel mModel;
    private int mPlayState = PLAYSTATE_IDLE;
    private int mPlayMode = PLAYMODE_WINDOW;
    private int mListenerType;
    private boolean mControlHidden;
    private float mStartTime;

    public SuperPlayerView(Context context) {
        super(context);
        init(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView barText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(dp(12), dp(8), dp(12), dp(8));
        return view;
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mTopBar = new LinearLayout(context);
        mTopBar.setBackgroundColor(0x66000000);
        mTopBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = barText(context, "\u2039");
        back.setTextSize(22);
        mTitleView = barText(context, "");
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTopBar.addView(back);
        mTopBar.addView(mTitleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(mTopBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mBottomBar = new LinearLayout(context);
        mBottomBar.setBackgroundColor(0x66000000);
        mBottomBar.setGravity(Gravity.CENTER_VERTICAL);
        mPlayButton = barText(context, "\u25B6");
        mFullScreenButton = barText(context, "\u5168\u5c4f");
        mBottomBar.addView(mPlayButton);
        mBottomBar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        mBottomBar.addView(mFullScreenButton);
        addView(mBottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFullScreenCallback != null) {
                    mFullScreenCallback.onBack(mPlayMode == PLAYMODE_FULLSCREEN);
                }
                if (mPlayerViewCallback != null) {
                    mPlayerViewCallback.onQuit(mPlayMode);
                }
            }
        });
        mPlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayState == PLAYSTATE_PLAYING) {
                    mVodController.pause();
                    if (mPlayerViewCallback != null) {
                        mPlayerViewCallback.onIPause();
                    }
                } else if (mPlayState == PLAYSTATE_PAUSE) {
                    mVodController.resume();
                } else if (mModel != null) {
                    playWithMode(mModel);
                }
            }
        });
        mFullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean toFullScreen = mPlayMode != PLAYMODE_FULLSCREEN;
                if (mFullScreenCallback != null) {
                    mFullScreenCallback.onFullScreen(toFullScreen);
                } else {
                    requestPlayMode(toFullScreen ? PLAYMODE_FULLSCREEN : PLAYMODE_WINDOW);
                }
            }
        });
        // a tap on the picture shows or hides the bars
        mVideoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mControlHidden) {
                    int visibility = mTopBar.getVisibility() == VISIBLE ? GONE : VISIBLE;
                    mTopBar.setVisibility(visibility);
                    mBottomBar.setVisibility(visibility);
                }
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setPlayState(PLAYSTATE_END);
                if (mPlayerViewCallback != null) {
                    mPlayerViewCallback.onEnd();
                }
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // no error dialog; the player just stops
                setPlayState(PLAYSTATE_END);
                return true;
            }
        });
    }

    private void setPlayState(int playState) {
        mPlayState = playState;
        mPlayButton.setText(playState == PLAYSTATE_PLAYING ? "\u275A\u275A" : "\u25B6");
    }

    public void setPlayerViewCallback(PlayerViewCallback callback) {
        mPlayerViewCallback = callback;
    }

    public void setFullScreenCallback(LoadFullScreenCallback callback) {
        mFullScreenCallback = callback;
    }

    public VodController getVodController() {
        return mVodController;
    }

    /** Starts the model's video (from the time given to setPlayTime/seekTo, if any). */
    public void playWithMode(SuperPlayerModel model) {
        mModel = model;
        mTitleView.setText(model == null || model.title == null ? "" : model.title);
        if (model == null || TextUtils.isEmpty(model.videoURL)) {
            setPlayState(PLAYSTATE_END);
            return;
        }
        mVideoView.setVideoURI(Uri.parse(model.videoURL));
        if (mStartTime > 0) {
            mVideoView.seekTo((int) (mStartTime * 1000));
        }
        mStartTime = 0;
        mVideoView.start();
        setPlayState(PLAYSTATE_PLAYING);
    }

    public SuperPlayerModel getPlayerModel() {
        return mModel;
    }

    /** Play position, in seconds, for the next playWithMode. */
    public void setPlayTime(float seconds) {
        mStartTime = seconds;
    }

    /** Moves the current video to the position, in seconds. */
    public void seekTo(int seconds) {
        mStartTime = seconds;
        mVideoView.seekTo(seconds * 1000);
    }

    /** Current play position, in seconds. */
    public float getCurrentPlaybackTime() {
        return mVideoView.getCurrentPosition() / 1000f;
    }

    /** PLAYSTATE_PLAYING (1), PLAYSTATE_PAUSE (2), PLAYSTATE_END (3) or PLAYSTATE_IDLE (0). */
    public int getPlayState() {
        return mPlayState;
    }

    /** PLAYMODE_WINDOW (1), PLAYMODE_FULLSCREEN (2) or PLAYMODE_FLOAT (3). */
    public int getPlayMode() {
        return mPlayMode;
    }

    /** Switches between window and full screen (the screen hides/shows its other views on the callback). */
    public void requestPlayMode(int playMode) {
        if (playMode == mPlayMode) {
            return;
        }
        mPlayMode = playMode;
        Activity activity = findActivity(getContext());
        if (playMode == PLAYMODE_FULLSCREEN) {
            if (activity != null) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            mFullScreenButton.setText("\u9000\u51fa\u5168\u5c4f");
            if (mPlayerViewCallback != null) {
                mPlayerViewCallback.hideViews();
            }
        } else if (playMode == PLAYMODE_WINDOW) {
            if (activity != null) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            mFullScreenButton.setText("\u5168\u5c4f");
            if (mPlayerViewCallback != null) {
                mPlayerViewCallback.showViews();
            }
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Which screen listens (the screens use 1 for the clock-in video, 2 for list rows); kept as given. */
    public void setListenerType(int listenerType) {
        mListenerType = listenerType;
    }

    public int getListenerType() {
        return mListenerType;
    }

    /** Hides the bars for good (list rows show only the picture). */
    public void hideControl() {
        mControlHidden = true;
        mTopBar.setVisibility(GONE);
        mBottomBar.setVisibility(GONE);
    }

    /** Screen paused: the video pauses but keeps its state, so onResume can go on. */
    public void onPause() {
        if (mPlayState == PLAYSTATE_PLAYING) {
            mVideoView.pause();
        }
    }

    public void onResume() {
        if (mPlayState == PLAYSTATE_PLAYING) {
            mVideoView.start();
        }
    }

    /** Stops the video; the view can play again with playWithMode. */
    public void resetPlayer() {
        mVideoView.stopPlayback();
        setPlayState(PLAYSTATE_IDLE);
    }

    public void release() {
        mVideoView.stopPlayback();
        setPlayState(PLAYSTATE_IDLE);
    }
}
