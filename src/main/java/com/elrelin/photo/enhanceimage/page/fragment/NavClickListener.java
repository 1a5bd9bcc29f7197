package com.elrelin.photo.enhanceimage.page.fragment;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.navigation.fragment.NavHostFragment;

import app.analytics.AnalyticsTracker;
import com.photo.fix.color.enhancepics.R;

import kotlin.collections.MapsKt;

import kotlin.Pair;
import kotlin.reflect.KProperty;

/**
 * Dispatches on index so one class serves several buttons. owner must be a HomeFragment, or the
 * casts throw.
 */
public final class NavClickListener implements View.OnClickListener {

    public final int index;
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
                DrawerLayout drawerLayout2 = ((HomeFragment) owner).getMViewBinding().drawerLayout;
                KProperty[] properties = HomeFragment.delegatedProperties;
                // 8388611 is Gravity.START. Does nothing when the drawer is already open.
                if (drawerLayout2.isDrawerOpen(8388611)) {
                    return;
                }
                DrawerLayout drawerLayout3 = ((HomeFragment) owner).getMViewBinding().drawerLayout;
                drawerLayout3.openDrawer(8388611);
                break;
            default:
                // Throwing null raises a NullPointerException for any index other than 0 to 2.
                throw null;
        }
    }

}
