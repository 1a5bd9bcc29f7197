/*
 * View binding for a layout whose root is a ConstraintLayout containing a TextView with id button.
 * bind looks the view up and fails at once if it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.photo.fix.color.enhancepics.R;

public final class ButtonBinding implements androidx.viewbinding.ViewBinding {
    public final TextView button;

    private final ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public ButtonBinding(ConstraintLayout rootView, TextView button) {
        this.button = button;
        this.rootView = rootView;
    }

    public static ButtonBinding bind(View rootView) {
        // findViewById searches the root and all its descendants.
        TextView button = (TextView) rootView.findViewById(R.id.button);
        if (button != null) {
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ButtonBinding((ConstraintLayout) rootView, button);
        }
        // getResourceName turns the numeric id into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(R.id.button);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
