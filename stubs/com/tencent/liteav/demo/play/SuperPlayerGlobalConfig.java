// Stand-in for SuperPlayerGlobalConfig (com.tencent.liteav.demo.play, Tencent SuperPlayer), which no registry
// serves here: the process-wide player options the screens set (kept; the plain player only has one way to play).
package com.tencent.liteav.demo.play;

public class SuperPlayerGlobalConfig {

    public static class TXRect {
        public int x;
        public int y;
        public int width;
        public int height;
    }

    private static final SuperPlayerGlobalConfig INSTANCE = new SuperPlayerGlobalConfig();

    public static SuperPlayerGlobalConfig getInstance() {
        return INSTANCE;
    }

    /** play in a floating window when leaving the screen */
    public boolean enableFloatWindow = true;
    /** position and size of the floating window */
    public TXRect floatViewRect = new TXRect();
    /** how many videos to keep cached */
    public int maxCacheItem = 5;
    public boolean enableHWAcceleration = true;
    /** 0 fills the view, 1 keeps the whole picture visible */
    public int renderMode = 1;
    /** domain for time-shifted live streams */
    public String playShiftDomain;
}
