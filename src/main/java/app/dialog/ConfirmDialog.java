/*
 * Builds a two-button confirm dialog fragment from the common_confirm_dialog layout. onCreateView
 * inflates it and turns off outside-touch cancelling when the Dialog already exists. It stores the
 * title, subtitle and both button TextViews, fills them from the four strings, and gives each
 * button a DialogButtonClickListener carrying an index and this dialog. onCreate sets the same
 * no-title style as CommonAlertDialog.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.photo.fix.color.enhancepics.R;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Two-button dialog. Its four String fields are copied into the views only in onCreateView, so set them
 * before the view is created.
 */
public final class ConfirmDialog extends DialogFragment {
    /**
     * View references assigned in onCreateView; they are null before it runs.
     */
    public TextView mBtnLeft;
    public TextView mBtnRight;
    public TextView mDialogSubTitle;
    public TextView mDialogTitle;
    public View mRootView;
    public ConfirmListener listener;
    /**
     * Empty by default, so a string left unset shows as blank text.
     */
    public String rightText = "";
    public String leftText = "";
    public String title = "";
    public String subTitle = "";

    public interface ConfirmListener {
        void onCancel();

        void onConfirm();
    }

    /**
     * Each required view is looked up by id. A missing id leaves its field null and ends in throwUninitializedPropertyAccessException
     * with the field name, followed by throw null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // With attachToRoot false, inflate returns the layout's own root, which onCreateView
        // returns as the dialog content.
        View root = inflater.inflate(R.layout.common_confirm_dialog, container, false);
        Intrinsics.checkNotNullExpressionValue(root, "inflater.inflate(R.layou\u2026dialog, container, false)");
        this.mRootView = root;
        // mDialog may still be null here. In that case outside-touch cancelling is left at its default
        // instead of being switched off.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // After this, a touch outside the dialog window does not cancel it.
            dialog.setCanceledOnTouchOutside(false);
        }
        View titleView = root.findViewById(R.id.dialog_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "root.findViewById(R.id.dialog_title)");
        // The cast throws ClassCastException if the view under this id is not a TextView; the same
        // holds for the three casts below.
        this.mDialogTitle = (TextView) titleView;
        View subTitleView = root.findViewById(R.id.dialog_sub_title);
        Intrinsics.checkNotNullExpressionValue(subTitleView, "root.findViewById(R.id.dialog_sub_title)");
        this.mDialogSubTitle = (TextView) subTitleView;
        View rightButtonView = root.findViewById(R.id.btn_right);
        Intrinsics.checkNotNullExpressionValue(rightButtonView, "root.findViewById(R.id.btn_right)");
        this.mBtnRight = (TextView) rightButtonView;
        View leftButtonView = root.findViewById(R.id.btn_left);
        Intrinsics.checkNotNullExpressionValue(leftButtonView, "root.findViewById(R.id.btn_left)");
        this.mBtnLeft = (TextView) leftButtonView;
        View rightWrapperView = root.findViewById(R.id.btn_right_wrapper);
        // btn_right_wrapper must be present in the layout, or this check throws a
        // NullPointerException.
        Intrinsics.checkNotNullExpressionValue(rightWrapperView, "root.findViewById(R.id.btn_right_wrapper)");
        TextView titleText = this.mDialogTitle;
        if (titleText != null) {
            titleText.setText(this.title);
            TextView subTitleText = this.mDialogSubTitle;
            if (subTitleText != null) {
                subTitleText.setText(this.subTitle);
                TextView rightButtonText = this.mBtnRight;
                if (rightButtonText != null) {
                    // rightText labels btn_right, and leftText labels btn_left.
                    rightButtonText.setText(this.rightText);
                    TextView leftButtonText = this.mBtnLeft;
                    if (leftButtonText != null) {
                        leftButtonText.setText(this.leftText);
                        TextView clickedRightButton = this.mBtnRight;
                        if (clickedRightButton != null) {
                            // Index 0 goes with the right button and 1 with the left, so
                            // DialogButtonClickListener receives which button was tapped along
                            // with this dialog.
                            clickedRightButton.setOnClickListener(new DialogButtonClickListener(0, this));
                            TextView clickedLeftButton = this.mBtnLeft;
                            if (clickedLeftButton != null) {
                                clickedLeftButton.setOnClickListener(new DialogButtonClickListener(1, this));
                                View view = this.mRootView;
                                if (view != null) {
                                    return view;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("mRootView");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mBtnLeft");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mBtnRight");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mBtnLeft");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBtnRight");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mDialogSubTitle");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mDialogTitle");
        throw null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the window title bar; the layout's dialog_title carries the title
        // text instead, themed by more_icon_dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.more_icon_dialog);
    }
}
