/*
 * Back press on the recent-edits screen leaves edit mode first: if the view model's editMode is
 * TRUE, it calls setEditMode(false); otherwise it pops the navigation back stack. areEqual with
 * Boolean.TRUE treats a null editMode as not editing.
 */
package app.album;

import com.elrelin.photo.enhanceimage.page.fragment.RecentFragment;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Intrinsics;

public final class RecentBackCallback extends OnBackPressedCallback {
    public final RecentFragment fragment;

    public RecentBackCallback(RecentFragment recentFragment, boolean enabled) {
        super(enabled);
        this.fragment = recentFragment;
    }

    @Override
    public void handleOnBackPressed() {
        if (Intrinsics.areEqual(RecentFragment.getViewModel(this.fragment).editMode.getValue(), Boolean.TRUE)) {
            RecentFragment.setEditMode(this.fragment, false);
        } else {
            NavHostFragment.findNavController(this.fragment).popBackStack();
        }
    }
}
