// Stand-in for IPagerTitleView (net.lucode.hackware.magicindicator, obfuscated commonnavigator.a.d), which no
// registry serves here: one tab title, told when it is selected and how far it is entered/left while scrolling.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent goes 0 -> 1 as this title stops being the selected one. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent goes 0 -> 1 as this title becomes the selected one. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
