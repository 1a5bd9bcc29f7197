/*
 * Holds the home screen's drawer, its navigation view, and a nested SettingsBinding for the main
 * content.
 */
package com.elrelin.photo.enhanceimage.databinding;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import app.ui.binding.SettingsBinding;

public final class FragmentHomeBinding implements androidx.viewbinding.ViewBinding {
    public final DrawerLayout drawerLayout;

    /**
     * This is a nested binding whose fields are reached through it.
     */
    public final SettingsBinding homeMain;

    public final NavigationView navView;

    /**
     * Two DrawerLayouts are passed: the root is the drawer_layout view itself.
     */
    public FragmentHomeBinding(DrawerLayout rootView, DrawerLayout drawerLayout, SettingsBinding homeMain, NavigationView navView) {
        // rootView is not stored, and getRoot returns drawerLayout instead, so both arguments must
        // be the same view for getRoot to give the real root.
        this.drawerLayout = drawerLayout;
        this.homeMain = homeMain;
        this.navView = navView;
    }

    @Override
    public DrawerLayout getRoot() {
        return drawerLayout;
    }
}
