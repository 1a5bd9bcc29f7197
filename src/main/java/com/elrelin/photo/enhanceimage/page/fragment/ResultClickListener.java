/*
 * Selector 0 shares the result image, and selector 1 returns to the home fragment.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.photo.fix.color.enhancepics.R;

import app.analytics.AnalyticsTracker;
import app.privacy.dialog.ToastHelper;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ResultClickListener implements View.OnClickListener {
    public final int selector;
    public final Object fragment;

    @Override
    public final void onClick(final View view) {
        switch (this.selector) {
            default:
                throw null;
            case 0:
                // Without a network a toast is shown and no share is tried, yet the share
                // analytics event below is still sent.
                if (!app.util.NetworkKt.isNetworkAvailable()) {
                    final Context context = ToastHelper.appContext;
                    final String text = context.getString(R.string.network_unavailable);
                    ToastHelper.showToast(context, text, 0);
                }
                else {
                    // Any exception from sharing is caught and only printed, including the
                    // uninitialized-property exception thrown when mUri is null. The click
                    // therefore never crashes and still logs the event.
                    try {
                        final ResultFragment fragment = (ResultFragment)this.fragment;
                        final Uri uri = fragment.mUri;
                        if (uri != null) {
                            ResultFragment.shareImage(fragment, uri);
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("mUri");
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Sent on every selector-0 click, whether sharing succeeded, failed or was
                // skipped.
                AnalyticsTracker.sendEvent("result_page", kotlin.collections.MapsKt.mapOf(new Pair<>("event", "c_share_btn")));
                return;
            case 1:
                // Uses the resultFragment-to-homeFragment action with a null Bundle rather than
                // popping the back stack.
                androidx.navigation.fragment.NavHostFragment.findNavController((ResultFragment)this.fragment).navigate(R.id.action_resultFragment_to_homeFragment, null);
                return;
        }
    }

    public ResultClickListener(final int selector, final Object fragment) {
        this.selector = selector;
        this.fragment = fragment;
    }
}
