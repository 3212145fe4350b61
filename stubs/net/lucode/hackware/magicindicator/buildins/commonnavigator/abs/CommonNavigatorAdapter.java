// Stand-in for CommonNavigatorAdapter (net.lucode.hackware.magicindicator, obfuscated commonnavigator.a.a), which
// no registry serves here: supplies the tab count, one title view per tab and the indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
