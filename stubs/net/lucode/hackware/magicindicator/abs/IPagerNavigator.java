// Stand-in for IPagerNavigator (net.lucode.hackware.magicindicator.abs), which no registry serves here: what a
// MagicIndicator asks of the navigator it shows.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
