package app.permission

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.photo.fix.color.enhancepics.R

/**
 * Construct only through Builder. Showing the dialog triggers onCreate, which applies the width,
 * text and listeners.
 */
class PermissionDialog : Dialog {
    private var mContext : Context
    /**
     * Pixel width copied from the Builder and applied to the window in onCreate; for a 1080 px
     * wide display it is (1080 * 0.9).toInt() = 972.
     */
    private var width : Int
    private var message : String?
    private var buttonText : Int
    private var contentView : View
    private lateinit var messageView : TextView
    private lateinit var saveButton : TextView
    /**
     * Taken from Builder.listener at construction, and being a public var it can still be replaced
     * after build() and before the dialog is shown.
     */
    var listener : ConfirmCallback?

    private constructor(builder: Builder, theme: Int) : super(builder.context, theme) {
        mContext = builder.context
        width = builder.width
        message = builder.content
        // Inflated in the constructor, before onCreate runs, so the findViewById lookups in
        // onCreate search this view.
        contentView = View.inflate(mContext, R.layout.permission_setting_dialog, null)
        listener = builder.listener
        buttonText = builder.buttonText
    }


    interface ConfirmCallback {
        fun onConfirm()
    }

    companion object {
        private const val STYLE_GODDESS_DIALOG = "gd_dlg"
        private const val STYLE_DND_DIALOG = "dnd_dlg"
    }


    public class Builder{
        internal val context : Context
        internal var listener : ConfirmCallback? = null
        internal var width: Int

        /**
         * Passed unchanged to the Dialog super constructor by build().
         */
        internal var theme = R.style.PermissionSettingDialog

        internal var buttonText = R.string.permission_dialog_btn_ok

        /**
         * build() always overwrites this value, so a style set on the Builder before build() has
         * no effect.
         */
        internal var dialogStyle = STYLE_GODDESS_DIALOG

        internal var contentType = "common"

        internal var content : String? = null

        /**
         * The context must be an Activity, because the width lookup below casts it; any other
         * Context throws ClassCastException here.
         */
        constructor(context : Context) {
            this.context = context

            // 对话框宽度为屏幕宽度的 90%
            val windowManager : WindowManager = (context as Activity).windowManager
            val display = windowManager.getDefaultDisplay()
            width = (display.width * 0.9).toInt()
        }

        /**
         * Each call creates a new dialog from the Builder's current values, so changing a field
         * after build() does not affect a dialog already built.
         */
        fun build() : PermissionDialog {
            // The style follows the button: the "goto" text selects gd_dlg, and every other text
            // selects dnd_dlg.
            dialogStyle = if(buttonText == R.string.permission_dialog_btn_goto) STYLE_GODDESS_DIALOG else STYLE_DND_DIALOG
            return PermissionDialog(this, theme)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the window attributes are changed so the dialog uses the inflated
        // layout.
        setContentView(contentView)

        // 获取对话框当前的参数值
        val window = getWindow()
        // The window is asserted non-null; its attributes are copied, changed and then written
        // back to take effect.
        val params = window!!.attributes

        //设置对话框的宽
        params.width = width
        // 设置生效
        window.attributes = params

        // 点击外部不可取消
        setCanceledOnTouchOutside(false)

        // 给对话框的确定设置监听

        messageView = contentView.findViewById(R.id.permission_dialog_content)
        // A null message shows as empty text.
        messageView.setText(message)
        saveButton = contentView.findViewById(R.id.permission_dialog_save)
        // buttonText is a string resource id, so this uses the resource overload of setText.
        saveButton.setText(buttonText)
        saveButton.setOnClickListener(
                BackClickListener(this)
        )
        setOnKeyListener(BackKeyListener.instance)
    }
}
