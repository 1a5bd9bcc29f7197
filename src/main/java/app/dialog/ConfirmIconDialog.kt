/*
 * Shows a no-title confirmation dialog with an optional icon, a title and two buttons. Callers set
 * the texts, iconRes and listener before the view is created, because onCreateView copies those
 * fields into the views only once. When iconRes stays -1 the icon is hidden and the title and
 * buttons are re-anchored and re-spaced; otherwise that resource is shown in the icon view. Clicks
 * on either button go to a DialogClickListener built with this dialog and a button index.
 */
package app.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.image.DisplayUtils
import com.photo.fix.color.enhancepics.R

class ConfirmIconDialog : DialogFragment() {
    private lateinit var rootView: View
    private lateinit var tipsImage: ImageView
    private lateinit var title: TextView
    private lateinit var btnRight: TextView
    private lateinit var btnLeft: TextView
    private lateinit var btnRightWrapper: View
    /**
     * Can be assigned directly as a field or through setListener; it stays null until one of them
     * is used.
     */
    @JvmField var listener: Callback? = null
    private var btnRightText: String = "";
    private var btnLeftText: String = "";
    private var titleText: String = ""
    /**
     * -1 is the no-icon sentinel; any other value is passed to setImageResource as a drawable id.
     */
    var iconRes: Int = -1;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.more_icon_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.common_confirm_icon_dialog, container, false)
        // Touches outside the dialog do not dismiss it.
        dialog?.setCanceledOnTouchOutside(false)
        tipsImage = rootView.findViewById(R.id.img_tips)
        title = rootView.findViewById(R.id.dialog_title)
        btnRight = rootView.findViewById(R.id.btn_right)
        btnLeft = rootView.findViewById(R.id.btn_left)
        btnRightWrapper = rootView.findViewById(R.id.btn_right_wrapper)
        title.setText(titleText)
        btnRight.setText(btnRightText)
        btnLeft.setText(btnLeftText)
        if (iconRes == -1) {
            // No icon: hide it and attach the title directly to the parent
            tipsImage.setVisibility(View.GONE)
            var layoutParams: ConstraintLayout.LayoutParams = title.getLayoutParams() as ConstraintLayout.LayoutParams
            layoutParams.topToTop = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            // Start and end both bound to the parent center the title horizontally, and the 54dp
            // top margin places it from the top.
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.topMargin = DisplayUtils.dpToPx(54)
            title.setLayoutParams(layoutParams)
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.toFloat())
            layoutParams = btnLeft.getLayoutParams() as ConstraintLayout.LayoutParams
            // Margins are given in dp and converted to pixels through DisplayUtils, so the spacing
            // follows screen density.
            layoutParams.topMargin = DisplayUtils.dpToPx(36)
            layoutParams.bottomMargin = DisplayUtils.dpToPx(20)
            btnLeft.setLayoutParams(layoutParams)
            layoutParams = btnRightWrapper.getLayoutParams() as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = DisplayUtils.dpToPx(2)
            btnRightWrapper.setLayoutParams(layoutParams)
        } else {
            tipsImage.setImageResource(iconRes)
        }
        // Index 0 marks the right button and 1 the left; both listeners hold this dialog.
        btnRight.setOnClickListener(DialogClickListener(0, this))
        btnLeft.setOnClickListener(DialogClickListener(1, this))
        return rootView
    }

    fun setLeftText(text: String) {
        btnLeftText = text;
    }

    fun setRightText(text: String) {
        btnRightText = text;
    }

    fun setTitle(text: String) {
        titleText = text;
    }

    /**
     * Without a listener the buttons do nothing.
     */
    fun setListener(listener: Callback) {
        this.listener = listener
    }

    interface Callback {
        fun onCancel()
        fun onConfirm()
    }
}
