/*
 * Selector 0 navigates up from IntroduceFragment; selector 1 logs which intro was used and then
 * navigates to the album fragment.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import android.view.View;

import com.photo.fix.color.enhancepics.R;

import app.analytics.AnalyticsTracker;
import app.effect.EffectMode;
import app.viewmodel.EditViewModel;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class IntroduceClickListener implements View.OnClickListener {
    public final int selector;
    public final Object fragment;

    @Override
    public final void onClick(final View view) {
        switch (this.selector) {
            default:
                throw null;
            case 0:
                androidx.navigation.fragment.NavHostFragment.findNavController((IntroduceFragment)this.fragment).navigateUp();
                return;
            case 1: {
                final EditViewModel mainViewModel = ((IntroduceFragment)this.fragment).mMainActivityViewModel;
                // mMainActivityViewModel must be assigned before this click; otherwise the Kotlin
                // uninitialized-property exception is thrown and navigation does not happen.
                if (mainViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMainActivityViewModel");
                    throw null;
                }
                final EffectMode effectMode = mainViewModel.selectedType.getValue();
                // With no selected mode the analytics event is skipped, but navigation still
                // proceeds.
                if (effectMode != null) {
                    // ENHANCE maps to en_intro, and any other non-null mode maps to co_intro.
                    final String eventName = (effectMode == EffectMode.ENHANCE) ? "en_intro" : "co_intro";
                    AnalyticsTracker.sendEvent(eventName, kotlin.collections.MapsKt.mapOf(new Pair<>("event", "c_use_btn")));
                }
                // navigate gets a null Bundle, so the album fragment receives no arguments from
                // here.
                androidx.navigation.fragment.NavHostFragment.findNavController((IntroduceFragment)this.fragment).navigate(R.id.action_introduceFragment_to_albumFragment, null);
                return;
            }
        }
    }

    public IntroduceClickListener(final int selector, final Object fragment) {
        this.selector = selector;
        this.fragment = fragment;
    }
}
