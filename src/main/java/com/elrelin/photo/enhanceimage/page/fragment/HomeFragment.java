/*
 * Runs the home screen and its side drawer. The two feature buttons hand
 * PermissionManager.requestStorage a callback; when it runs, the callback writes the chosen
 * EffectMode into the activity-scoped EditViewModel and then navigates to the intro or the album
 * screen. The history, usage and drawer buttons share NavClickListener, told apart by index.
 * onActivityCreated builds headerViewBinding by hand from the drawer header. On every onResume,
 * PaySdk.login is called, and its callback has refreshUserInfo fill that header from the login
 * info and the stored "login_info" JSON. For this to work, onActivityCreated must have finished
 * before any refresh runs.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.permission.PermissionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.analytics.AnalyticsTracker;
import com.elrelin.photo.enhanceimage.databinding.FragmentHomeBinding;
import com.elrelin.photo.enhanceimage.databinding.FragmentHomeNavBinding;
import app.dialog.CommonAlertDialog;
import app.dialog.ConfirmDialog;
import app.album.BindVipDialogListener;
import app.effect.EffectMode;
import app.image.VipPrefs;
import com.elrelin.photo.enhanceimage.view.RoundImageView;
import com.elrelin.photo.enhanceimage.viewbinding.FragmentViewBindingProperty;
import com.elrelin.photo.enhanceimage.viewbinding.ViewBindingKt;
import app.viewmodel.EditViewModel;
import com.google.gson.Gson;
import pay.sdk.LoginResultCallback;
import pay.sdk.PaySdk;
import app.billing.model.UserInfo;
import pay.sdk.prefs.LoginInfo;
import com.photo.fix.color.enhancepics.R;

import kotlin.collections.MapsKt;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class HomeFragment extends Fragment {
    /**
     * Null until onActivityCreated assigns it; the nested listener classes read it through
     * getMainActivityViewModel.
     */
    public EditViewModel mainActivityViewModel;

    /**
     * HomeBindingFactory builds the binding from requireView(), so reading getMViewBinding() before
     * the view exists or after it is destroyed throws.
     */
    public final FragmentViewBindingProperty viewBindingDelegate = ViewBindingKt.viewBinding(this, HomeBindingFactory.INSTANCE);

    public CommonAlertDialog dialog;

    /**
     * Whether the user had a nickname at the end of the previous onResume pass. Comparing against it
     * lets the bind dialog appear only when a nickname newly shows up.
     */
    public boolean wasBound;
    /**
     * Read and always cleared in onResume, so it can trigger at most one bind dialog.
     */
    public boolean shouldShowBindDialog;
    /**
     * Holds the most recent bind dialog shown by onResume. Each new dialog replaces it.
     */
    public ConfirmDialog bindVipConfirmDialog;

    public ConfirmDialog logoutConfirmDialog;
    /**
     * Null until onActivityCreated finishes its header lookups. refreshUserInfo reads it without a
     * null check, so a refresh must not run before then.
     */
    public FragmentHomeNavBinding headerViewBinding;

    /**
     * The single property reference handed to viewBindingDelegate.getValue to identify
     * mViewBinding.
     */
    public static final KProperty[] delegatedProperties = {new PropertyReference1Impl(HomeFragment.class, "mViewBinding",
            "getMViewBinding()Lcom/elrelin/photo/enhanceimage/databinding/FragmentHomeBinding;",
            0)};

    public HomeFragment() {
        // Fragment inflates R.layout.fragment_home itself, so no onCreateView override is needed.
        super(R.layout.fragment_home);
    }

    public final FragmentHomeBinding getMViewBinding() {
        return (FragmentHomeBinding) this.viewBindingDelegate.getValue(this, delegatedProperties[0]);
    }

    /**
     * Returns false when there is no login info, or when the nickname is null or empty. For
     * example, nickname "" gives false and "A" gives true.
     */
    public final boolean hasUserName() {
        CharSequence charSequence;
        UserInfo info = PaySdk.getLoginInfo();
        if (info == null) {
            charSequence = null;
        } else {
            charSequence = info.getNickname();
        }
        return !(charSequence == null || charSequence.length() == 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Wrapping the whole body lets checked exceptions, such as the
        // PackageManager.NameNotFoundException from getPackageInfo, leave through sneakyThrow
        // without a throws clause.
        try {
            super.onActivityCreated(savedInstanceState);
            // Scoped to the activity, so selectedType and hasPendingSave written here are seen by
            // other fragments of the same activity.
            this.mainActivityViewModel = new ViewModelProvider(requireActivity()).get(EditViewModel.class);
            getMViewBinding().homeMain.btnImageImprove.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The analytics event below is sent on the click itself, before and regardless
                    // of whether the permission callback ever runs.
                    PermissionManager.requestStorage(HomeFragment.this,
                            new EnhanceAction());
                    AnalyticsTracker.onEvent("home_page", MapsKt.mapOf(new Pair<String, String>("event", "c_enhance")));
                }

                // Kotlin zero-argument function that PermissionManager invokes; super(0) declares
                // its arity. selectedType is written before navigating so the destination screen
                // can read the chosen mode.
                final class EnhanceAction extends Lambda<Unit> implements Function0<Unit> {
                    EnhanceAction() {
                        super(0);
                    }

                    @Override
                    public Unit invoke() {
                        EffectMode effectMode = EffectMode.ENHANCE;
                        getMainActivityViewModel(HomeFragment.this).selectedType.setValue(effectMode);
                        // The introduction is skipped once it has been shown for this mode
                        if (VipPrefs.isIntroShown(effectMode)) {
                            NavHostFragment.findNavController(HomeFragment.this).navigate(R.id.action_homeFragment_to_albumFragment, null);
                            return Unit.INSTANCE;
                        }
                        // The first visit for this mode goes to the introduction screen instead of
                        // the album.
                        NavHostFragment.findNavController(HomeFragment.this).navigate(R.id.action_homeFragment_to_introduceFragment, null);
                        return Unit.INSTANCE;
                    }
                }
            });
            // Same flow as the enhance button, but with COLOUR and the c_colour event.
            getMViewBinding().homeMain.btnImageColoring.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PermissionManager.requestStorage(HomeFragment.this,
                            new ColourAction());
                    AnalyticsTracker.onEvent("home_page", MapsKt.mapOf(new Pair<String, String>("event", "c_colour")));
                }

                final class ColourAction extends Lambda<Unit> implements Function0<Unit> {
                    ColourAction() {
                        super(0);
                    }

                    @Override
                    public Unit invoke() {
                        EffectMode effectMode = EffectMode.COLOUR;
                        getMainActivityViewModel(HomeFragment.this).selectedType.setValue(effectMode);
                        if (VipPrefs.isIntroShown(effectMode)) {
                            NavHostFragment.findNavController(HomeFragment.this).navigate(R.id.action_homeFragment_to_albumFragment, null);
                            return Unit.INSTANCE;
                        }
                        NavHostFragment.findNavController(HomeFragment.this).navigate(R.id.action_homeFragment_to_introduceFragment, null);
                        return Unit.INSTANCE;
                    }
                }

            });

            // Index 0 makes NavClickListener open the recent-history screen.
            getMViewBinding().homeMain.btnHistory.setOnClickListener(
                    new NavClickListener(0, this));

            // Index 1 opens the usage screen.
            getMViewBinding().homeMain.btnInstructions.setOnClickListener(
                    new NavClickListener(1, this));

            //处理返回按钮的点击
            ComponentActivity dispatcherActivity = requireActivity();
            // Registered with the view lifecycle owner, so the callback is removed when the view
            // is destroyed and is not added twice after a view is recreated.
            dispatcherActivity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    // Back closes an open start drawer first and leaves
                    // the activity only when it is already closed.
                    if (getMViewBinding().drawerLayout.isDrawerOpen(Gravity.START)) {
                        getMViewBinding().drawerLayout.closeDrawer(Gravity.START);
                    } else {
                        Activity activity = HomeFragment.this.requireActivity();
                        // finishAfterTransition exists only from API 21, so older devices fall
                        // back to finish.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            activity.finishAfterTransition();
                        } else {
                            activity.finish();
                        }
                    }
                }
            });

            // Index 2 opens the start drawer.
            getMViewBinding().homeMain.btnDraw.setOnClickListener(
                    new NavClickListener(2, this));

            // The switch stays hidden, but its listener still writes hasPendingSave if it is
            // toggled.
            getMViewBinding().homeMain.swith.setVisibility(View.GONE);

            getMViewBinding().homeMain.swith.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    getMainActivityViewModel(HomeFragment.this).hasPendingSave = isChecked;
                }
            });

            // Only the first header of navView is bound. Its root is later cast to LinearLayout,
            // so a different root type throws ClassCastException.
            View headerView = getMViewBinding().navView.getHeaderView(0);
            // missingId always holds the id being looked up, so the exception below names the first
            // missing header view.
            int missingId = R.id.btn_login;
            // Each lookup runs only if the previous one found its view. The first null drops out
            // of the nesting to the throw below.
            ConstraintLayout btnLogin = headerView.findViewById(R.id.btn_login);
            if (btnLogin != null) {
                missingId = R.id.btn_purchase_vip;
                FrameLayout btnPurchaseVip = headerView.findViewById(R.id.btn_purchase_vip);
                if (btnPurchaseVip != null) {
                    missingId = R.id.privacy_agreement;
                    AppCompatTextView privacyAgreement = headerView.findViewById(R.id.privacy_agreement);
                    if (privacyAgreement != null) {
                        missingId = R.id.tv_version;
                        TextView tvVersion = headerView.findViewById(R.id.tv_version);
                        if (tvVersion != null) {
                            missingId = R.id.user_agreement;
                            AppCompatTextView userAgreement = headerView.findViewById(R.id.user_agreement);
                            if (userAgreement != null) {
                                missingId = R.id.user_avatar;
                                RoundImageView userAvatar = headerView.findViewById(R.id.user_avatar);
                                if (userAvatar != null) {
                                    missingId = R.id.user_name;
                                    TextView userName = headerView.findViewById(R.id.user_name);
                                    if (userName != null) {
                                        missingId = R.id.user_vip_info;
                                        TextView userVipInfo = headerView.findViewById(R.id.user_vip_info);
                                        if (userVipInfo != null) {
                                            // Built only when all eight header views exist; the
                                            // fields come in the same order as the lookups above.
                                            FragmentHomeNavBinding navBinding = new FragmentHomeNavBinding((LinearLayout) headerView, btnLogin, btnPurchaseVip, privacyAgreement, tvVersion, userAgreement, userAvatar, userName, userVipInfo);
                                            this.headerViewBinding = navBinding;

                                            navBinding.userAgreement.setOnClickListener(
                                                    new HomeClickListener(0, this));

                                            navBinding.privacyAgreement.setOnClickListener(
                                                    new HomeClickListener(1, this));

                                            navBinding.btnLogin.setOnClickListener(
                                                    new HomeClickListener(2, this));

                                            navBinding.btnPurchaseVip.setOnClickListener(
                                                    new HomeClickListener(3, this));

                                            // getPackageInfo throws a checked exception if the
                                            // package is not found; the catch rethrows it
                                            // unchanged. A versionName of "1.2" shows as "v1.2".
                                            String versionName = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;

                                            TextView versionView = navBinding.tvVersion;
                                            versionView.setText("v" + versionName);

                                            AnalyticsTracker.onEvent("home_page", MapsKt.mapOf(new Pair<String, String>("event", "show")));
                                            // Returning here is the only way past the throw below.
                                            return;
                                        }


                                    }
                                }
                            }
                        }
                    }
                }
            }

            // For example, if only user_avatar is missing, missingId still holds R.id.user_avatar,
            // and the message ends with its full resource name.
            throw new NullPointerException("Missing required view with ID: ".concat(headerView.getResources().getResourceName(missingId)));
        } catch (Throwable throwable) {
            // sneakyThrow never returns, because it throws the original throwable itself. The
            // throw keyword here only tells the compiler this path ends.
            throw HomeFragment.<RuntimeException>sneakyThrow(throwable);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every onResume pass. The header is refreshed after each login attempt, whether it
        // succeeded or failed.
        PaySdk.login(new LoginResultCallback() {
            @Override
            public void onResult(boolean success) {
                HomeFragment.refreshUserInfo(HomeFragment.this);
            }
        });

        // All three must hold. Example: the previous pass had no nickname (wasBound false), the
        // flag is set, and the name is now present, so the dialog shows; on the next resume the
        // flag is false and wasBound is true, so it does not.
        if (this.shouldShowBindDialog && hasUserName() && !this.wasBound) {
            ConfirmDialog confirmDialog = new ConfirmDialog();

            confirmDialog.title = getResources().getString(R.string.title_bind_vip);

            confirmDialog.subTitle = getResources().getString(R.string.title_bind_vip_info);

            confirmDialog.rightText = getResources().getString(R.string.btn_cancel);

            confirmDialog.leftText = getResources().getString(R.string.btn_goto_bind);

            confirmDialog.listener = new BindVipDialogListener(this);

            this.bindVipConfirmDialog = confirmDialog;
            // Shown through the child fragment manager, so it is tied to this fragment rather than
            // the activity.
            confirmDialog.show(getChildFragmentManager(), "mBindVipConfirmDialog");
        }
        // Cleared and wasBound re-sampled on every pass, whether or not a dialog was shown.
        this.shouldShowBindDialog = false;
        this.wasBound = hasUserName();
    }

    /**
     * True only for a non-empty stored token; the nickname is not checked.
     */
    public final boolean isLoggedIn() {
        Application application = PaySdk.app;
        return LoginInfo.getToken().length() > 0;
    }

    /**
     * Shows the avatar, name and VIP state of the current user in the drawer header.
     */
    public static final void refreshUserInfo(HomeFragment fragment) {
        // isBound is the token check, not the nickname check used by hasUserName.
        boolean isBound = fragment.isLoggedIn();

        UserInfo userInfo = PaySdk.getLoginInfo();

        // The avatar URL and nickname are shown only when there is both a token and login info.
        // Otherwise the logged-out placeholder avatar is loaded.
        if (isBound && userInfo != null) {
            RequestBuilder<Drawable> request = Glide.with(fragment.headerViewBinding.userAvatar).load(userInfo.getHeadImgUrl());
            request.into(fragment.headerViewBinding.userAvatar);
            fragment.headerViewBinding.userName.setText(userInfo.getNickname());
        } else {
            RequestBuilder<Drawable> request = Glide.with(fragment.headerViewBinding.userAvatar).load(R.drawable.vids_user_logout);
            request.into(fragment.headerViewBinding.userAvatar);
            // Without a token but with login info, the user is shown as a tourist name plus the
            // last six characters of openId. For example, "abcdef123456" gives "<tourist>_123456".
            // openId must be at least six characters long, or substring throws.
            if (userInfo != null) {
                String openId = userInfo.getOpenId();
                fragment.headerViewBinding.userName.setText(
                        String.format("%s_%s",
                                new Object[]{fragment.getString(R.string.text_tourist_name),
                                        openId.substring(openId.length() - 6)}));
            } else {
                fragment.headerViewBinding.userName.setText(fragment.getString(R.string.text_login_now));
            }
        }

        // VIP state comes from the JSON saved under "login_info", not from getLoginInfo. When that
        // JSON yields no object, binded is null and the non-VIP branch runs.
        UserInfo binded = new Gson().fromJson(LoginInfo.getString("login_info", ""), UserInfo.class);
        if (binded != null ? binded.isVip() : false) {
            // When userInfo is null, userVipInfo keeps its earlier text, but the purchase button
            // is still hidden.
            if (userInfo != null) {
                long finishStamp = userInfo.getVipFinishAt();
                String permanent;
                // A negative finish time means permanent VIP.
                if (finishStamp < 0L) {
                    permanent = fragment.getString(R.string.text_permanent_Vip);
                } else {
                    // The pattern is "yyyy", "M" and "d", each followed by a localized unit
                    // string, and finishStamp is read as milliseconds since the epoch. The unit
                    // strings are inserted unquoted, so any ASCII letters in them are read as
                    // pattern letters.
                    permanent = new SimpleDateFormat(
                            new StringBuilder("yyyy")
                                    .append(fragment.getString(R.string.time_unit_year))
                                    .append("M")
                                    .append(fragment.getString(R.string.time_unit_month))
                                    .append("d")
                                    .append(fragment.getString(R.string.time_unit_day))
                                    .toString())
                            .format(new Date(finishStamp)) + fragment.getString(R.string.text_left_days);
                }
                // A logged-in user sees only the VIP text. Otherwise the bind-account prompt is
                // appended after a comma.
                fragment.headerViewBinding.userVipInfo.setText(isBound ? permanent :
                        String.format("%s,%s", new Object[]{permanent, fragment.getString(R.string.text_bind_wx)}));
            }
            // VIP users never see the purchase button; non-VIP users always do.
            fragment.headerViewBinding.btnPurchaseVip.setVisibility(View.GONE);
        } else {
            fragment.headerViewBinding.userVipInfo.setText(fragment.getString(R.string.text_upgrade_Vip));
            fragment.headerViewBinding.btnPurchaseVip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static accessor used by the anonymous and inner listener classes. It returns null before
     * onActivityCreated.
     */
    public static final EditViewModel getMainActivityViewModel(HomeFragment fragment) {
        return fragment.mainActivityViewModel;
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so the original throwable, checked or not,
        // propagates as is. At the call site T is inferred as RuntimeException.
        throw (T) thrown;
    }
}
