// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: the global screen-adaptation
// settings. Only the font-scale switch is used: when set, text is sized without the system font scale.
package me.jessyan.autosize;

public final class AutoSizeConfig {

    private static volatile AutoSizeConfig instance;

    private boolean excludeFontScale;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        if (instance == null) {
            synchronized (AutoSizeConfig.class) {
                if (instance == null) {
                    instance = new AutoSizeConfig();
                }
            }
        }
        return instance;
    }

    /** true: text ignores the font size the user chose in the system settings. */
    public AutoSizeConfig setExcludeFontScale(boolean exclude) {
        excludeFontScale = exclude;
        return this;
    }

    public boolean isExcludeFontScale() {
        return excludeFontScale;
    }
}
