package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SettingsBinding implements b0.x.a {
    public final ImageView settingsBadgeIcon;

    public final ImageView openSettingsButton;

    public final FrameLayout settingsFeatureContainer;

    public final FrameLayout privacyPolicyContainer;

    public final FrameLayout termsAndConditionsContainer;

    public final SwitchCompat themeToggleSwitch;

    /**
     * saveFailedStubActionSetting and rootView are accepted but never stored. The three
     * FrameLayout arguments share a type, so passing them in the wrong order still compiles.
     */
    public SettingsBinding(ConstraintLayout rootView, ImageView settingsBadgeIcon, ImageView openSettingsButton, FrameLayout settingsFeatureContainer, FrameLayout privacyPolicyContainer, FrameLayout termsAndConditionsContainer, ImageView saveFailedStubActionSetting, SwitchCompat themeToggleSwitch) {
        this.settingsBadgeIcon = settingsBadgeIcon;
        this.openSettingsButton = openSettingsButton;
        this.settingsFeatureContainer = settingsFeatureContainer;
        this.privacyPolicyContainer = privacyPolicyContainer;
        this.termsAndConditionsContainer = termsAndConditionsContainer;
        this.themeToggleSwitch = themeToggleSwitch;
    }
}
