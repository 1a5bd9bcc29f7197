/*
 * Carries out the choice made on the splash screen's agreement prompt, acting on the fragment held
 * by the SplashOwner target. Variant 0 stores acceptance, detaches the agreement dialog view if
 * attached, then launches SplashCheckVipCoroutine in the fragment's lifecycle scope; variant 1
 * finishes the hosting activity.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import app.album.SplashCheckVipCoroutine;

import app.image.VipPrefs;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AgreePolicyAction extends Lambda<Unit> implements Function0<Unit> {
    public final int variant;
    public final Object target;

    public AgreePolicyAction(int variant, Object target) {
        super(0);
        this.variant = variant;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        int variant = this.variant;
        if (variant == 0) {
            VipPrefs vipPrefs = VipPrefs.INSTANCE;
            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // flag is readable before the coroutine starts.
            VipPrefs.prefs.edit().putBoolean("IS_USER_AGREE_POLICY", true).apply();
            SplashFragment splashFragment = ((SplashOwner) this.target).fragment;
            // indexOfChild gives -1 when the dialog is not a child, so removal is skipped if it
            // was already detached.
            if (splashFragment.getMViewBinding().rootLayout.indexOfChild(splashFragment.getAgreementDialog()) >= 0) {
                splashFragment.getMViewBinding().rootLayout.removeView(splashFragment.getAgreementDialog());
            }
            SplashFragment splashFragment2 = ((SplashOwner) this.target).fragment;
            // launch the coroutine in the fragment's lifecycle scope with default context and start
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(splashFragment2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SplashCheckVipCoroutine(splashFragment2));
            return Unit.INSTANCE;
        } else if (variant == 1) {
            ((SplashOwner) this.target).fragment.requireActivity().finish();
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
