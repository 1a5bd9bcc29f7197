/*
 * Holds a list screen's views: a ShadowLayout delete button with its icon, the RecyclerView, a
 * nested toolbar binding, and the ViewStub vbEmpty. getRoot returns the ConstraintLayout root.
 */
package com.elrelin.photo.enhanceimage.databinding;

import android.view.ViewStub;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ToolbarBinding;
import com.elrelin.photo.enhanceimage.view.shadowlayout.ShadowLayout;

public final class FragmentRecentBinding implements androidx.viewbinding.ViewBinding {
    /**
     * btnDelete is the ShadowLayout container and iconDelete a separate ImageView, so listeners
     * and state changes apply only to whichever of the two is used.
     */
    public final ShadowLayout btnDelete;

    public final ImageView iconDelete;

    public final RecyclerView recyclerView;

    public final ToolbarBinding titleBar;

    /**
     * This field keeps pointing at the ViewStub after inflation. The inflated view has to be taken
     * from inflate().
     */
    public final ViewStub vbEmpty;

    private final ConstraintLayout rootView;

    public FragmentRecentBinding(ConstraintLayout rootView, ShadowLayout btnDelete, ImageView iconDelete, RecyclerView recyclerView, ToolbarBinding titleBar, ViewStub vbEmpty) {
        this.btnDelete = btnDelete;
        this.iconDelete = iconDelete;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.vbEmpty = vbEmpty;
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
