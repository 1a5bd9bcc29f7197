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
    public TextView mBtn;
    public TextView mDialogSubTitle;
    public TextView mDialogTitle;
    public View mRootView;
    /**
     * These default to empty strings, so unset text shows as blank rather than failing setText.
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
        Intrinsics.checkNotNullExpressionValue(root, "inflater.inflate(R.layou\u2026dialog, container, false)");
        this.mRootView = root;
        if (root != null) {
            View findViewById = root.findViewById(R.id.dialog_title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "root.findViewById(R.id.dialog_title)");
            this.mDialogTitle = (TextView) findViewById;
            View findViewById2 = root.findViewById(R.id.dialog_sub_title);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "root.findViewById(R.id.dialog_sub_title)");
            this.mDialogSubTitle = (TextView) findViewById2;
            View findViewById3 = root.findViewById(R.id.btn_ok);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "root.findViewById(R.id.btn_ok)");
            this.mBtn = (TextView) findViewById3;
            // Later changes to the String fields do not reach these views, because they are read
            // only here.
            TextView textView = this.mDialogTitle;
            if (textView != null) {
                textView.setText(this.title);
                TextView textView2 = this.mDialogSubTitle;
                if (textView2 != null) {
                    textView2.setText(this.subTitle);
                    TextView textView3 = this.mBtn;
                    if (textView3 != null) {
                        textView3.setText(this.buttonText);
                        TextView textView4 = this.mBtn;
                        if (textView4 != null) {
                            textView4.setOnClickListener(new DismissClickListener(this));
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
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.more_icon_dialog);
    }
}
