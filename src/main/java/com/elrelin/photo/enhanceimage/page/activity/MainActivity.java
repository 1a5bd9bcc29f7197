/*
 * Inflates the same container layout as ContainerActivity and gives its NavHostFragment the nav
 * graph, with the graph's own start destination and no arguments.
 */
package com.elrelin.photo.enhanceimage.page.activity;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import app.permission.PermissionManager;
import app.ui.base.BaseActivity;
import app.ui.binding.FragmentContainerBinding;

import com.photo.fix.color.enhancepics.R;

/**
 * The launcher: hosts the app's nav graph (start destination the splash screen). Its fragments share
 * the view models that it owns (ViewModelFragment.getActivityViewModel).
 */
public final class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(FragmentContainerBinding.inflate(getLayoutInflater()).getRoot());
        NavHostFragment navHost = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Setting the graph by resource inflates it and opens its start destination. The host
        // fragment must already exist here, or navHost is null.
        navHost.getNavController().setGraph(R.navigation.nav_graph);
    }

    /** The system's answer to PermissionManager's requests goes back to it. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first to keep the base handling, and PermissionManager then gets the same
        // code and arrays unchanged.
        PermissionManager.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
