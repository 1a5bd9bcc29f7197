package com.elrelin.photo.enhanceimage.page.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.elrelin.photo.enhanceimage.databinding.FragmentHomeBinding;
import app.ui.binding.SettingsBinding;
import com.google.android.material.navigation.NavigationView;
import com.photo.fix.color.enhancepics.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the home binding from the fragment's view. It fails with a NullPointerException that
 * names the first required view it cannot find.
 */
public final class HomeBindingFactory extends Lambda<FragmentHomeBinding> implements Function1<Fragment, FragmentHomeBinding> {

    public static final HomeBindingFactory INSTANCE = new HomeBindingFactory();

    public HomeBindingFactory() {
        super(1);
    }

    @Override
    public FragmentHomeBinding invoke(Fragment fragment) {

        // Throws IllegalStateException if the fragment currently has no view.
        View view = fragment.requireView();

        // The layout root must be the DrawerLayout, or this cast throws ClassCastException.
        DrawerLayout drawerLayout = (DrawerLayout) view;

        View homeView = view.findViewById(R.id.home_main);
        if (homeView != null) {
            // childId always holds the id being looked up, so the exception below names the first
            // missing child.
            int childId = R.id.btn_draw;
            ImageView btnDraw = homeView.findViewById(R.id.btn_draw);
            if (btnDraw != null) {
                childId = R.id.btn_history;
                ImageView btnHistory = homeView.findViewById(R.id.btn_history);
                if (btnHistory != null) {
                    childId = R.id.btn_image_coloring;
                    FrameLayout btnImageColoring = homeView.findViewById(R.id.btn_image_coloring);
                    if (btnImageColoring != null) {
                        childId = R.id.btn_image_improve;
                        FrameLayout btnImageImprove = homeView.findViewById(R.id.btn_image_improve);
                        if (btnImageImprove != null) {
                            childId = R.id.btn_instructions;
                            FrameLayout btnInstructions = homeView.findViewById(R.id.btn_instructions);
                            if (btnInstructions != null) {
                                childId = R.id.home_bg;
                                ImageView homeBg = homeView.findViewById(R.id.home_bg);
                                if (homeBg != null) {
                                    childId = R.id.swith;
                                    SwitchCompat swith = homeView.findViewById(R.id.swith);
                                    if (swith != null) {
                                        // The home_main view must be a ConstraintLayout, or this
                                        // cast throws.
                                        SettingsBinding homeMain = new SettingsBinding((ConstraintLayout) homeView, btnDraw, btnHistory,
                                                btnImageColoring, btnImageImprove, btnInstructions, homeBg, swith);
                                        // Looked up from the root, not inside home_main.
                                        NavigationView navigationView = view.findViewById(R.id.nav_view);
                                        if (navigationView != null) {
                                            // The root is passed twice: once as the binding root
                                            // and once as the drawerLayout field.
                                            FragmentHomeBinding binding = new FragmentHomeBinding(drawerLayout, drawerLayout, homeMain, navigationView);
                                            return binding;
                                        }
                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.nav_view)));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(homeView.getResources().getResourceName(childId)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.home_main)));

    }


}
