/*
 * Serves as the one click listener for three home-screen buttons, with the action fixed by the
 * index passed at construction. Index 0 opens recent history, 1 opens usage, and 2 opens the start
 * drawer. Each of the first two also logs a home_page analytics event. owner is cast to
 * HomeFragment on every click.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.navigation.fragment.NavHostFragment;

import app.analytics.AnalyticsTracker;
import com.photo.fix.color.enhancepics.R;

import kotlin.collections.MapsKt;

import kotlin.Pair;

public final class NavClickListener implements View.OnClickListener {

    public final int index;
    /**
     * Typed as Object but cast to HomeFragment in each case, so any other owner throws
     * ClassCastException on click.
     */
    public final Object owner;

    public NavClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                NavHostFragment.findNavController((HomeFragment) owner).navigate(R.id.action_homeFragment_to_recentFrament, null);
                AnalyticsTracker.onEvent("home_page", MapsKt.mapOf(new Pair<String, String>("event", "c_history")));
                break;
            case 1:
                NavHostFragment.findNavController((HomeFragment) owner).navigate(R.id.action_homeFragment_to_usageFragment, null);
                AnalyticsTracker.onEvent("home_page", MapsKt.mapOf(new Pair<String, String>("event", "c_usage")));
                break;
            case 2:
                DrawerLayout drawerLayout = ((HomeFragment) owner).getMViewBinding().drawerLayout;
                // Does nothing when the drawer is already open.
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    return;
                }
                drawerLayout.openDrawer(Gravity.START);
                break;
            default:
                // An index other than 0, 1 or 2 throws NullPointerException on click.
                throw null;
        }
    }

}
