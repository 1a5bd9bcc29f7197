package com.elrelin.photo.enhanceimage.page.fragment;

import app.privacy.dialog.PrivacyAgreementDialog;

import kotlin.jvm.internal.Lambda;

/**
 * The splash screen's agreement-dialog initialiser as the agree and disagree actions see it: it
 * carries the splash fragment they act on.
 */
public abstract class SplashOwner extends Lambda<PrivacyAgreementDialog> {
    public SplashFragment fragment;

    public SplashOwner(int arity) {
        super(arity);
    }
}
