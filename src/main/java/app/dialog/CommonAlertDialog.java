/*
 * Builds a one-button dialog fragment from the common_alert_dialog layout. onCreateView inflates
 * it, stores the root and the title, subtitle and button TextViews in fields, and copies the three
 * strings into them. It also gives the button a DismissClickListener, so a tap closes the dialog.
 * onCreate only adds the no-title window style.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.photo.fix.color.enhancepics.R;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Single-button dialog. Set title, subTitle and buttonText before onCreateView runs, because they are copied
 * into the views only there.
 */
public final class CommonAlertDialog extends DialogFragment {
    /**
     * View references filled in by onCreateView; they are null before it runs.
     */
    public TextView mBtn;
    public TextView mDialogSubTitle;
    public TextView mDialogTitle;
    public View mRootView;
    /**
     * Empty by default, so any string left unset shows as blank text.
     */
    public String buttonText = "";
    public String subTitle = "";
    public String title = "";

    /**
     * If an id is missing from common_alert_dialog, its field stays null and the matching branch
     * reaches throwUninitializedPropertyAccessException with that field's name, then throw null raises a NullPointerException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(R.layout.common_alert_dialog, container, false);
        // With attachToRoot false, inflate returns the layout's own root rather than container,
        // which is what onCreateView must return.
        Intrinsics.checkNotNullExpressionValue(root, "inflater.inflate(R.layou\u2026dialog, container, false)");
        this.mRootView = root;
        if (root != null) {
            View titleView = root.findViewById(R.id.dialog_title);
            Intrinsics.checkNotNullExpressionValue(titleView, "root.findViewById(R.id.dialog_title)");
            // The cast throws ClassCastException if the view under this id is not a TextView.
            this.mDialogTitle = (TextView) titleView;
            View subTitleView = root.findViewById(R.id.dialog_sub_title);
            Intrinsics.checkNotNullExpressionValue(subTitleView, "root.findViewById(R.id.dialog_sub_title)");
            this.mDialogSubTitle = (TextView) subTitleView;
            View buttonView = root.findViewById(R.id.btn_ok);
            Intrinsics.checkNotNullExpressionValue(buttonView, "root.findViewById(R.id.btn_ok)");
            this.mBtn = (TextView) buttonView;
            TextView titleText = this.mDialogTitle;
            // Each nested check reads back a field assigned just above, so once all three lookups
            // succeed the chain reaches the return of mRootView.
            if (titleText != null) {
                titleText.setText(this.title);
                TextView subTitleText = this.mDialogSubTitle;
                if (subTitleText != null) {
                    subTitleText.setText(this.subTitle);
                    TextView textButton = this.mBtn;
                    if (textButton != null) {
                        textButton.setText(this.buttonText);
                        TextView clickedButton = this.mBtn;
                        if (clickedButton != null) {
                            // The listener keeps a reference to this dialog and calls dismiss on
                            // it; a new one is made each time the view is created.
                            clickedButton.setOnClickListener(new DismissClickListener(this));
                            View view = this.mRootView;
                            if (view != null) {
                                return view;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mBtn");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mBtn");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mDialogSubTitle");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mDialogTitle");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mRootView");
        throw null;
    }

    /**
     * setStyle runs after super.onCreate, so the parent's handling of the bundle comes first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the window title bar, leaving the layout's dialog_title as the
        // only title; more_icon_dialog supplies the theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.more_icon_dialog);
    }
}
