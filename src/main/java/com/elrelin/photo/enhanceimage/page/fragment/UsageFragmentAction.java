/*
 * Routes a UsageFragment's colour or enhance step through a storage-permission request: invoke
 * wraps the fragment in the matching action object and passes both to
 * PermissionManager.requestStorage. Nothing else happens in invoke; it always returns
 * Unit.INSTANCE for the two handled variants.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.album.UsageColourAction;
import app.album.UsageEnhanceAction;

/**
 * Variant 0 passes a colour action and 1 an enhance action to the same helper, along with the
 * UsageFragment held in target.
 */
public final class UsageFragmentAction extends Lambda<Unit> implements Function0<Unit> {
    public final int variant;
    public final Object target;

    public UsageFragmentAction(int variant, Object target) {
        super(0);
        this.variant = variant;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        int variant = this.variant;
        if (variant == 0) {
            UsageFragment usageFragment = (UsageFragment) this.target;
            // Serves only as a null check: a null target throws NullPointerException here before
            // any request is made.
            usageFragment.getClass();
            app.permission.PermissionManager.requestStorage(usageFragment, new UsageColourAction(usageFragment));
            return Unit.INSTANCE;
        } else if (variant == 1) {
            UsageFragment usageFragment2 = (UsageFragment) this.target;
            usageFragment2.getClass();
            app.permission.PermissionManager.requestStorage(usageFragment2, new UsageEnhanceAction(usageFragment2));
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
