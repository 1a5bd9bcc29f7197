/*
 * Holds a ConstraintLayout root with a ViewStub, a RecyclerView and a nested toolbar binding, all
 * supplied by the caller, since no bind or inflate factory is defined here.
 */
package app.ui.binding;

import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListStubBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Inflating a ViewStub replaces it in the hierarchy, so this reference no longer points to an
     * attached view after inflate().
     */
    public final ViewStub stub;

    public final RecyclerView recyclerView;

    public final ToolbarBinding toolbar;

    private final ConstraintLayout rootView;

    public ListStubBinding(ConstraintLayout rootView, ViewStub stub, RecyclerView recyclerView, ToolbarBinding toolbar) {
        this.stub = stub;
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
