package com.valletix.sports.utils.backpress;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.valletix.sports.utils.listener.BackPressListener;

import java.util.List;

/**
 * Offers a back press to the visible fragments (children first) that implement
 * BackPressListener.
 */
public class BackPressUtil {

    /**
     * @return true when one of the activity's fragments consumed the press
     */
    public static boolean handleBackPress(FragmentActivity activity) {
        if (activity == null) {
            return false;
        }
        return handleBackPress(activity.getSupportFragmentManager());
    }

    public static boolean handleBackPress(Fragment fragment) {
        if (fragment == null || !fragment.isAdded()) {
            return false;
        }
        return handleBackPress(fragment.getChildFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        // Last added first, since it is the one on top.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment child = fragments.get(i);
            if (child == null || !child.isAdded() || child.isHidden() || !child.getUserVisibleHint()) {
                continue;
            }
            if (handleBackPress(child)) {
                return true;
            }
            if (child instanceof BackPressListener && ((BackPressListener) child).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
