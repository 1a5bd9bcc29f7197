package app.ui.binding;

import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListStubBinding implements b0.x.a {
    /**
     * A ViewStub removes itself from its parent when inflated. This field still refers to the
     * stub, not the inflated view.
     */
    public final ViewStub container;

    public final RecyclerView recyclerView;

    public final ToolbarBinding toolbar;

    public ListStubBinding(ConstraintLayout rootView, ViewStub container, RecyclerView recyclerView, ToolbarBinding toolbar) {
        this.container = container;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
