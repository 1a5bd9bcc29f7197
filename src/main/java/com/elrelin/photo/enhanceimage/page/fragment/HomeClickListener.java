/*
 * Dispatches HomeFragment clicks by selector. 0 and 1 open the user and privacy agreements in the
 * web-view fragment, 2 either asks to confirm logout or starts a WeChat login depending on
 * HomeFragment.isLoggedIn, and 3 opens the VIP purchase screen in ContainerActivity. All
 * navigation goes through the fragment's NavController. The login path stores its result callback
 * in WxApiManager's static loginCallback before sending the request.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.elrelin.photo.enhanceimage.page.activity.ContainerActivity;
import com.photo.fix.color.enhancepics.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import pay.sdk.EventTracker;
import pay.sdk.PaySdk;
import app.privacy.dialog.ToastHelper;
import pay.sdk.wechat.impl.WxApiManager;
import app.dialog.ConfirmDialog;
import app.album.ContactDialogCallback;
import app.album.ClearDialogListener;
import kotlin.Pair;

public final class HomeClickListener implements View.OnClickListener {
    public final int selector;
    public final Object fragment;

    @Override
    public final void onClick(final View view) {
        // Any selector other than 0 to 3 throws a NullPointerException.
        switch (this.selector) {
            default:
                throw null;
            case 0: {
                // Unlike the purchase-screen link, these bundles carry no TARGET entry; they only
                // pass title and url to the web-view fragment through its own action.
                final NavController navController = NavHostFragment.findNavController((HomeFragment)this.fragment);
                final Bundle bundle = new Bundle();
                bundle.putString("title", ((HomeFragment)this.fragment).getResources().getString(R.string.text_user_agreement));
                bundle.putString("url", ((HomeFragment)this.fragment).getString(R.string.url_user_agreement));
                navController.navigate(R.id.action_homeFragment_to_webviewFragment, bundle);
                return;
            }
            case 1: {
                final NavController navController = NavHostFragment.findNavController((HomeFragment)this.fragment);
                final Bundle bundle = new Bundle();
                bundle.putString("title", ((HomeFragment)this.fragment).getResources().getString(R.string.text_privacy_agreement));
                bundle.putString("url", ((HomeFragment)this.fragment).getString(R.string.url_privacy_agreement));
                navController.navigate(R.id.action_homeFragment_to_webviewFragment, bundle);
                return;
            }
            case 2: {
                final HomeFragment homeFragment = (HomeFragment)this.fragment;
                if (homeFragment.isLoggedIn()) {
                    // Ask for confirmation before logging out.
                    final ConfirmDialog dialog = new ConfirmDialog();
                    dialog.title = homeFragment.getResources().getString(R.string.title_exit_current_account);
                    dialog.subTitle = homeFragment.getResources().getString(R.string.title_exit_current_account_info);
                    dialog.rightText = homeFragment.getResources().getString(R.string.btn_cancel);
                    dialog.leftText = homeFragment.getResources().getString(R.string.btn_confirm);
                    // ClearDialogListener goes into the same listener field that
                    // DialogButtonClickListener reads when a ConfirmDialog button is clicked.
                    dialog.listener = new ClearDialogListener(homeFragment);
                    // Each click builds a fresh dialog and overwrites this reference with it
                    // before showing it under the tag mLogoutConfirmDialog.
                    homeFragment.logoutConfirmDialog = dialog;
                    dialog.show(homeFragment.getChildFragmentManager(), "mLogoutConfirmDialog");
                }
                else {
                    // Start a WeChat login.
                    final ContactDialogCallback callback = new ContactDialogCallback(homeFragment);
                    if (!WxApiManager.wxApi.isWXAppInstalled()) {
                        final Context context = ToastHelper.appContext;
                        final String text = context.getString(R.string.no_install_wx);
                        ToastHelper.showToast(context, text, 0);
                    }
                    else {
                        ((EventTracker)PaySdk.eventTracker.getValue()).track("login", kotlin.collections.MapsKt.mapOf(new Pair<>("state", "start")));
                        // Assigned before sendReq; each new login click replaces the stored
                        // callback.
                        WxApiManager.loginCallback = callback;
                        final SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "easy_retouch_wx_lg";
                        WxApiManager.wxApi.sendReq(req);
                    }
                }
                return;
            }
            case 3: {
                final HomeFragment homeFragment = (HomeFragment)this.fragment;
                homeFragment.shouldShowBindDialog = true;
                final NavController navController = NavHostFragment.findNavController(homeFragment);
                final Bundle bundle = new Bundle();
                // Unlike the agreement links, this bundle carries TARGET for ContainerActivity and
                // a from value of from_setting, stored with putSerializable although it is a
                // String.
                bundle.putSerializable("TARGET", ContainerActivity.OpenTarget.TARGET_BUY_VIP_FRAGMENT);
                bundle.putSerializable("from", "from_setting");
                navController.navigate(R.id.action_homeFragment_to_containerActivity, bundle);
                return;
            }
        }
    }

    public HomeClickListener(final int selector, final Object fragment) {
        this.selector = selector;
        this.fragment = fragment;
    }
}
