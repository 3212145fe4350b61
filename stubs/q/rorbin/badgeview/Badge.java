// Stand-in for Badge (q.rorbin.badgeview, obfuscated q.rorbin.badgeview.a), which no registry serves here: a
// count bubble bound to a view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    /** n > 0 shows n ("99+" above 99), n < 0 shows a plain dot, 0 hides the badge. */
    Badge setBadgeNumber(int badgeNumber);

    int getBadgeNumber();

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setBadgeBackgroundColor(int color);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeGravity(int gravity);

    Badge bindTarget(View targetView);

    void hide(boolean animate);
}
