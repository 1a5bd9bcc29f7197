package app.ui.binding;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

public final class FragmentContainerBinding implements b0.x.a {
    public final FrameLayout container;

    /**
     * Only the container is kept. The FragmentContainerView argument is dropped.
     */
    public FragmentContainerBinding(FrameLayout container, FragmentContainerView rootView) {
        this.container = container;
    }
}
