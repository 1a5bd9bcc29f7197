package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.photo.fix.color.enhancepics.R;

import g0.p.c.h;

/**
 * Single-button dialog. Set title, subTitle and buttonText before N runs, because they are copied
 * into the views only there.
 */
public final class CommonAlertDialog extends b0.m.a.c {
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
     * reaches h.l with that field's name, then throw null raises a NullPointerException.
     */
    @Override
    public View N(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        h.e(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.common_alert_dialog, viewGroup, false);
        h.d(inflate, "inflater.inflate(R.layou\u2026dialog, container, false)");
        this.mRootView = inflate;
        if (inflate != null) {
            View findViewById = inflate.findViewById(R.id.dialog_title);
            h.d(findViewById, "root.findViewById(R.id.dialog_title)");
            this.mDialogTitle = (TextView) findViewById;
            View findViewById2 = inflate.findViewById(R.id.dialog_sub_title);
            h.d(findViewById2, "root.findViewById(R.id.dialog_sub_title)");
            this.mDialogSubTitle = (TextView) findViewById2;
            View findViewById3 = inflate.findViewById(R.id.btn_ok);
            h.d(findViewById3, "root.findViewById(R.id.btn_ok)");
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
                            h.l("mRootView");
                            throw null;
                        }
                        h.l("mBtn");
                        throw null;
                    }
                    h.l("mBtn");
                    throw null;
                }
                h.l("mDialogSubTitle");
                throw null;
            }
            h.l("mDialogTitle");
            throw null;
        }
        h.l("mRootView");
        throw null;
    }

    /**
     * x0 runs after super.K, so the parent's handling of the bundle comes first.
     */
    @Override
    public void K(Bundle bundle) {
        super.K(bundle);
        x0(1, R.style.more_icon_dialog);
    }
}
