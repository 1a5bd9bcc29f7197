/*
 * View binding for a toolbar layout with back and right ImageViews and a title TextView under a
 * ConstraintLayout root. bind looks up each view in turn and throws on the first one that is
 * absent. ListStubBinding and WebPageBinding hold an instance of it as a nested field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.photo.fix.color.enhancepics.R;

public final class ToolbarBinding implements androidx.viewbinding.ViewBinding {
    public final ImageView backButton;

    public final ImageView rightBtn;

    public final TextView title;

    private final ConstraintLayout rootView;

    /**
     * The back parameter is stored as backButton.
     */
    public ToolbarBinding(ConstraintLayout rootView, ImageView back, ImageView rightBtn, TextView title) {
        this.backButton = back;
        this.rightBtn = rightBtn;
        this.title = title;
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ToolbarBinding bind(View rootView) {
        // The checks run in the order back, right_btn, title; if several views are missing, the
        // error names only the first of them.
        ImageView back = (ImageView) rootView.findViewById(R.id.back);
        if (back == null) {
            String missingId = rootView.getResources().getResourceName(R.id.back);
            // The full resource name of the missing id goes into the NullPointerException message.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // R.id.right_btn is stored as rightBtn.
        ImageView rightBtn = (ImageView) rootView.findViewById(R.id.right_btn);
        if (rightBtn == null) {
            String missingId = rootView.getResources().getResourceName(R.id.right_btn);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView title = (TextView) rootView.findViewById(R.id.title);
        if (title != null) {
            // A root that is not a ConstraintLayout throws ClassCastException here, and only after
            // all three views have been found.
            return new ToolbarBinding((ConstraintLayout) rootView, back, rightBtn, title);
        }
        String missingId = rootView.getResources().getResourceName(R.id.title);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
