package app.ui.binding;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public final class DrawerScreenBinding implements b0.x.a {
    public final DrawerLayout drawerContainer;

    /**
     * This is a nested binding whose fields are reached through it.
     */
    public final SettingsBinding mainSettingsPanel;

    public final NavigationView sideNavigationMenu;

    /**
     * Two DrawerLayouts are passed, but only drawerContainer is kept.
     */
    public DrawerScreenBinding(DrawerLayout rootView, DrawerLayout drawerContainer, SettingsBinding mainSettingsPanel, NavigationView sideNavigationMenu) {
        this.drawerContainer = drawerContainer;
        this.mainSettingsPanel = mainSettingsPanel;
        this.sideNavigationMenu = sideNavigationMenu;
    }
}
