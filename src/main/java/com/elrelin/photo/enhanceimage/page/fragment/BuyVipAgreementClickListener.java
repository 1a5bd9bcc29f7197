/*
 * Handles three BuyVipFragment clicks: selector 0 starts the pay-info query, and selectors 1 and 2
 * open the privacy agreement or the user agreement. Both agreement cases build a Bundle holding
 * the web-view open target under TARGET, plus a title and a url taken from string resources. They
 * then navigate to ContainerActivity through the fragment's NavController.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import com.elrelin.photo.enhanceimage.page.activity.ContainerActivity;
import com.photo.fix.color.enhancepics.R;

public final class BuyVipAgreementClickListener implements View.OnClickListener {
    public final int selector;
    public final Object fragment;

    @Override
    public final void onClick(final View view) {
        // Computed before the switch so both agreement cases put the same target under the TARGET
        // key; case 0 ignores it.
        final ContainerActivity.OpenTarget target = ContainerActivity.OpenTarget.TARGET_WEBVIEW_FRAGMENT;
        switch (this.selector) {
            default:
                throw null;
            case 0:
                BuyVipFragment.queryPayInfo((BuyVipFragment)this.fragment);
                return;
            case 1: {
                // findNavController throws if the fragment is not inside a NavHostFragment, so
                // this click only works while the fragment is hosted there.
                final NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController((BuyVipFragment)this.fragment);
                final Bundle bundle = new Bundle();
                bundle.putSerializable("TARGET", target);
                bundle.putString("title", ((BuyVipFragment)this.fragment).getResources().getString(R.string.text_privacy_agreement));
                bundle.putString("url", ((BuyVipFragment) this.fragment).getString(R.string.url_privacy_agreement));
                navController.navigate(R.id.action_buyVipFragment_to_containerActivity, bundle);
                return;
            }
            case 2: {
                final NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController((BuyVipFragment)this.fragment);
                final Bundle bundle = new Bundle();
                bundle.putSerializable("TARGET", target);
                bundle.putString("title", ((BuyVipFragment)this.fragment).getResources().getString(R.string.text_user_agreement));
                bundle.putString("url", ((BuyVipFragment)this.fragment).getString(R.string.url_user_agreement));
                navController.navigate(R.id.action_buyVipFragment_to_containerActivity, bundle);
                return;
            }
        }
    }

    public BuyVipAgreementClickListener(final int selector, final Object fragment) {
        this.selector = selector;
        this.fragment = fragment;
    }
}
