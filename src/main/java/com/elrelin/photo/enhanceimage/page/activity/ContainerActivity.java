/*
 * Inflates the container layout and loads the nav graph, then sets the start screen from the
 * TARGET extra. It then sets the graph, with the intent's extras as the start screen's arguments.
 */
package com.elrelin.photo.enhanceimage.page.activity;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.base.BaseActivity;
import app.ui.binding.FragmentContainerBinding;

import com.photo.fix.color.enhancepics.R;

/**
 * Shows one screen of the nav graph on its own, chosen by the extra "TARGET"; the other extras
 * ("title", "url", "from") become that fragment's arguments.
 */
public final class ContainerActivity extends BaseActivity {
    public enum OpenTarget {
        TARGET_WEBVIEW_FRAGMENT,
        TARGET_BUY_VIP_FRAGMENT
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(FragmentContainerBinding.inflate(getLayoutInflater()).getRoot());
        // The cast needs nav_host_fragment to be a NavHostFragment that already exists once
        // setContentView returns.
        NavHostFragment navHost = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController navController = navHost.getNavController();
        NavGraph graph = navController.getNavInflater().inflate(R.navigation.nav_graph);
        // Enum constants can be compared with ==. A missing or other TARGET, including
        // TARGET_WEBVIEW_FRAGMENT, starts at webviewFragment.
        boolean buyVip = getIntent().getSerializableExtra("TARGET") == OpenTarget.TARGET_BUY_VIP_FRAGMENT;
        graph.setStartDestination(buyVip ? R.id.buyVipFragment : R.id.webviewFragment);
        // The start destination has to be changed before setGraph, because setting the graph opens
        // the start screen.
        navController.setGraph(graph, getIntent().getExtras());
    }
}
