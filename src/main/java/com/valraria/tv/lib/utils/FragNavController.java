package com.valraria.tv.lib.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Shows one of several root fragments in a container. All roots are added at once and the ones
 * not shown are hidden, so every root keeps its views and state while another tab is shown.
 */
public class FragNavController {

    private static final String TAG_PREFIX = FragNavController.class.getName() + ":";

    private final FragmentManager fragmentManager;
    private final List<Fragment> rootFragments;
    private int currentIndex;

    /**
     * Adds every root fragment to the container and shows the one at startIndex. Fragments a
     * recreated activity got back from savedInstanceState under the same tags are removed, so
     * only the given instances remain.
     */
    public FragNavController(Bundle savedInstanceState, FragmentManager fragmentManager, int containerId,
                             List<Fragment> rootFragments, int startIndex) {
        this.fragmentManager = fragmentManager;
        this.rootFragments = rootFragments;
        this.currentIndex = startIndex;

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < rootFragments.size(); i++) {
            if (savedInstanceState != null) {
                Fragment old = fragmentManager.findFragmentByTag(TAG_PREFIX + i);
                if (old != null) {
                    transaction.remove(old);
                }
            }
            Fragment fragment = rootFragments.get(i);
            transaction.add(containerId, fragment, TAG_PREFIX + i);
            if (i != startIndex) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNow();
    }

    /**
     * Shows the root at index and hides the others. Switching to the tab already shown does
     * nothing.
     *
     * @param allowStateLoss commit even after the activity has saved its state
     * The four ints are the enter, exit, popEnter and popExit animations of the transaction
     * (0 = none), as in FragmentTransaction.setCustomAnimations.
     */
    public void switchTab(int index, boolean allowStateLoss, int enter, int exit, int popEnter, int popExit) {
        if (index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        for (int i = 0; i < rootFragments.size(); i++) {
            if (i == index) {
                transaction.show(rootFragments.get(i));
            } else {
                transaction.hide(rootFragments.get(i));
            }
        }
        if (allowStateLoss) {
            transaction.commitNowAllowingStateLoss();
        } else {
            transaction.commitNow();
        }
        currentIndex = index;
    }
}
