// Stand-in for ShareBoardConfig (Umeng share, com.umeng.socialize.shareboard), which can't be had here:
// display options of the share panel; the app builds its own panel, so they are only kept.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    private boolean titleVisible = true;
    private boolean indicatorVisible = true;

    public ShareBoardConfig setTitleVisibility(boolean visible) {
        titleVisible = visible;
        return this;
    }

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        indicatorVisible = visible;
        return this;
    }
}
