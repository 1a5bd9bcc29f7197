/*
 * Selector 0 navigates up from UsageFragment. Selectors 1 and 2 ask PermissionManager for storage
 * access and pass it an enhance or a colour action object, both built around the same fragment.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import android.view.View;

import app.album.UsageColourAction;
import app.album.UsageEnhanceAction;

public final class UsageClickListener implements View.OnClickListener {
    public final int selector;
    public final Object fragment;

    @Override
    public final void onClick(final View view) {
        switch (this.selector) {
            default:
                throw null;
            case 0:
                androidx.navigation.fragment.NavHostFragment.findNavController((UsageFragment)this.fragment).navigateUp();
                return;
            case 1:
                // The action object is created on every click, before the permission outcome is
                // known.
                app.permission.PermissionManager.requestStorage((UsageFragment)this.fragment, new UsageEnhanceAction((UsageFragment)this.fragment));
                return;
            case 2:
                app.permission.PermissionManager.requestStorage((UsageFragment)this.fragment, new UsageColourAction((UsageFragment)this.fragment));
                return;
        }
    }

    public UsageClickListener(final int selector, final Object o) {
        this.selector = selector;
        this.fragment = o;
    }
}
