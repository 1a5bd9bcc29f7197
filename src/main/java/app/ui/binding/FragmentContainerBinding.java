/*
 * Inflates the container layout and wraps its FrameLayout root; the nav host view is looked up but
 * not kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

import com.photo.fix.color.enhancepics.R;

public final class FragmentContainerBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout container;

    /**
     * The rootView parameter is not stored, so getRoot returns the FrameLayout.
     */
    public FragmentContainerBinding(FrameLayout container, FragmentContainerView rootView) {
        this.container = container;
    }

    @Override
    public FrameLayout getRoot() {
        return container;
    }

    /** fragment_container: the activities' FrameLayout around their nav host. */
    public static FragmentContainerBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the layout comes back detached, so the caller
        // must add it to a window or parent, for example through setContentView.
        View root = inflater.inflate(R.layout.fragment_container, null, false);
        // A missing nav_host_fragment only passes null into the unkept parameter, so it does not
        // fail here.
        return new FragmentContainerBinding((FrameLayout) root, (FragmentContainerView) root.findViewById(R.id.nav_host_fragment));
    }
}
