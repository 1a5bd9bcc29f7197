/*
 * Handles RecentFragment clicks. Selector 0 turns edit mode off through setEditMode. Selector 1
 * acts as back, first leaving the edit mode held in the view model's editMode LiveData. Selector 2
 * shows a delete confirmation whose RecentDeleteListener gets both the dialog and the fragment.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import android.view.View;

import com.photo.fix.color.enhancepics.R;

import app.dialog.ConfirmIconDialog;
import app.album.RecentDeleteListener;

public final class RecentClickListener implements View.OnClickListener {
    public final int selector;
    public final Object fragment;

    @Override
    public final void onClick(final View view) {
        switch (this.selector) {
            default:
                throw null;
            case 0:
                RecentFragment.setEditMode((RecentFragment)this.fragment, false);
                return;
            case 1:
                // Leave selection mode first; otherwise go back.
                if (Boolean.TRUE.equals(RecentFragment.getViewModel((RecentFragment)this.fragment).editMode.getValue())) {
                    // Setting the value only leaves edit mode; the fragment stays on screen until
                    // a second back click.
                    RecentFragment.getViewModel((RecentFragment)this.fragment).editMode.setValue(Boolean.FALSE);
                }
                else {
                    androidx.navigation.fragment.NavHostFragment.findNavController((RecentFragment)this.fragment).popBackStack();
                }
                return;
            case 2: {
                final RecentFragment recentFragment = (RecentFragment)this.fragment;
                final ConfirmIconDialog dialog = new ConfirmIconDialog();
                dialog.setTitle(recentFragment.getResources().getString(R.string.text_confirm_delete));
                dialog.setRightText(recentFragment.getResources().getString(R.string.btn_cancel));
                dialog.setLeftText(recentFragment.getResources().getString(R.string.btn_confirm));
                dialog.setListener(new RecentDeleteListener(dialog, recentFragment));
                // Each click creates a new dialog and stores it in deleteConfirmDialog before
                // showing it with the tag confirm.
                recentFragment.deleteConfirmDialog = dialog;
                dialog.show(recentFragment.getChildFragmentManager(), "confirm");
                return;
            }
        }
    }

    public RecentClickListener(final int selector, final Object fragment) {
        this.selector = selector;
        this.fragment = fragment;
    }
}
