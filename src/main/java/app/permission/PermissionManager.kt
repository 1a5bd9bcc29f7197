/*
 * Checks, requests and reports Android runtime permissions for activities, keeping one shared
 * state across all calls. A request filters out granted permissions, stores the caller's
 * PermissionCallback under a request code in pendingCallbacks and asks the system. The activity's
 * answer must then be passed to onRequestPermissionsResult, which looks up that callback and
 * reports grant or denial. Before Android M, denied permissions instead lead to a settings dialog
 * that shows on every other denial, with its text picked by permission group. Dialog buttons come
 * back through ConfirmAction, which asks again, or SettingsAction, which opens the app's system
 * settings page.
 */
package app.permission

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.SparseArray

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.image.FragmentPermissionCallback

import com.photo.fix.color.enhancepics.R

object PermissionManager {

    /**
     * Counts calls to showDeniedTip that had something denied; only odd values show a dialog, and
     * a request with autoSplit set resets it to 0.
     */
    @JvmField var denyCount = 0
    /**
     * Maps request codes to the callbacks waiting for the system's answer;
     * onRequestPermissionsResult removes each entry once its result arrives.
     */
    val pendingCallbacks = SparseArray<PermissionCallback>()
    var lastRequestTime: Long = 0

    /**
     * Holds the last dialog built, so the button actions can dismiss it.
     */
    var currentDialog: PermissionDialog? = null

    var PERMISSIONS = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

    /**
     * 申请权限
     *
     * @param activity
     * @param permissions 权限列表
     * @param callback    申请结果
     */
    fun requestPermissions(activity: Activity, permissions: Array<String>, callback: PermissionCallback?, autoSplit: Boolean) {

        // Nothing to ask for counts as granted.
        if (permissions.isEmpty()) {
            callback?.onGranted()
            return
        }

        val currTime = System.currentTimeMillis()
        // A second request within 300 ms of the last one is dropped, and its callback is not
        // called.
        if (currTime - lastRequestTime < 300) {
            return
        }
        lastRequestTime = currTime

        if (autoSplit) {
            denyCount = 0
        }

        //过滤拒绝的权限
        val deniedPermissions = ArrayList<String>()
        // Only permissions not yet granted are requested; below M the check is skipped, so the
        // list stays empty and the call reports granted.
        for (permission in permissions) {
            // < 23 安装时已授权
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission)
            }
        }
        if (deniedPermissions.isEmpty()) {
            callback?.onGranted()
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The code is the map's current size, so with an empty map the first request uses 0; a
            // null callback stores nothing.
            var requestCode = pendingCallbacks.size()
            if (callback != null)
                pendingCallbacks.put(requestCode, callback)

            val deniedArray = deniedPermissions.toTypedArray()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (activity is ActivityCompat.RequestPermissionsRequestCodeValidator) {
                    activity.validateRequestPermissionsRequestCode(requestCode)
                }
                activity.requestPermissions(deniedArray, requestCode)
            } else if (activity is ActivityCompat.OnRequestPermissionsResultCallback) {
                val i = requestCode
                Handler(Looper.getMainLooper()).post {
                    (activity as ActivityCompat.OnRequestPermissionsResultCallback).onRequestPermissionsResult(
                        i,
                        deniedArray,
                        IntArray(deniedArray.size) { PackageManager.PERMISSION_DENIED })
                }
            }
        } else {
            showDeniedTip(activity, deniedPermissions.toTypedArray())
        }
    }


    /**
     * The storage gate: asks for PERMISSIONS for the fragment's activity and runs onGranted once
     * they are granted (at once when they already are); a denial goes to FragmentPermissionCallback.
     */
    @JvmStatic
    fun requestStorage(fragment: Fragment, onGranted: () -> Unit) {
        // autoSplit is true, so denyCount starts again from 0 for each storage request.
        requestPermissions(fragment.requireActivity(), PERMISSIONS, FragmentPermissionCallback(fragment, onGranted), true)
    }

    /**
     * The activity's answer to a request made above: hands it to the callback stored under
     * requestCode. A denial is "always" when the system will not ask again for some permission.
     */
    @JvmStatic
    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val callback = pendingCallbacks.get(requestCode)
        // An empty grantResults returns early and leaves the callback stored under its code.
        if (callback == null || grantResults.isEmpty()) {
            return
        }
        pendingCallbacks.remove(requestCode)
        // Relies on grantResults being index-aligned with permissions; every entry not equal to
        // PERMISSION_GRANTED counts as denied.
        val denied = permissions.filterIndexed { i, _ -> grantResults[i] != PackageManager.PERMISSION_GRANTED }.toTypedArray()
        if (denied.isEmpty()) {
            callback.onGranted()
        } else {
            callback.onDenied(denied, denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) })
        }
    }

    fun showRationaleDialog(activity: Activity, content: String, type: String, callback: PermissionCallback?) {
        val builder = PermissionDialog.Builder(activity)
        builder.content = content
        builder.contentType = type
        // Confirming asks again for PERMISSIONS through ConfirmAction, not for the permissions the
        // rationale described.
        builder.listener = ConfirmAction(activity, callback)
        currentDialog = builder.build()
        currentDialog!!.show()
    }

    fun showSettingsDialog(activity: Activity, content: String?, type: String) {
        val builder = PermissionDialog.Builder(activity)
        builder.content = content
        builder.contentType = type
        builder.listener = SettingsAction(activity)
        // Unlike the rationale dialog, this one sets its button text to the go-to-settings string.
        builder.buttonText = R.string.permission_dialog_btn_goto
        currentDialog = builder.build()
        currentDialog!!.show()
    }

    /**
     * 获取该批次权限的组的名称，分为 common storage cam cam_stor 四种
     *
     * @param rejectPermissions 该批次被拒绝的权限
     * @return camera 和两个存储权限都被拒绝返回 cam_stor，只有 camera 被拒绝返回 cam，只有两个存储权限被拒绝返回 storage，其他为 common
     */
    fun getPermissionGroup(rejectPermissions: Array<String>): String {
        var hasCamera = false
        var hasStorage = false
        var hasStorageWrite = false
        for (rejectPermission in rejectPermissions) {
            if ("android.permission.CAMERA" == rejectPermission) {
                hasCamera = true
            } else if ("android.permission.WRITE_EXTERNAL_STORAGE" == rejectPermission) {
                hasStorageWrite = true
            } else if ("android.permission.READ_EXTERNAL_STORAGE" == rejectPermission) {
                hasStorage = true
            }
        }
        // The size checks require an exact set: [CAMERA] gives "cam" and [READ, WRITE] gives
        // "storage", but [READ] alone or [CAMERA, READ] gives "common".
        return if (rejectPermissions.size == 3 && hasStorage && hasStorageWrite && hasCamera) {
            "cam_stor"
        } else if (rejectPermissions.size == 1 && hasCamera) {
            "cam"
        } else if (rejectPermissions.size == 2 && hasStorage && hasStorageWrite) {
            "storage"
        } else {
            "common"
        }
    }

    /**
     *
     * 按组弹框 拒绝时选择性弹框
     *
     * @return 自己处理 true 会跳系统设置 false 外部显示其他的权限提示
     */
    fun showDeniedTip(activity: Activity, deniedPermission: Array<String>): Boolean {
        if (deniedPermission.isEmpty()) {
            return false
        }

        //奇数次才提示
        denyCount++
        if (denyCount % 2 == 0) {
            return false
        } else {
            var tip: String
            val type = getPermissionGroup(deniedPermission)

            // The group string is both the key for the tip text and the dialog's contentType.
            when (type) {
                "cam_stor" -> {
                    tip = activity.getString(R.string.permission_dialog_desp_camera_storage)
                }
                "storage" -> {
                    tip = activity.getString(R.string.permission_dialog_desp_storage)
                }
                "cam" -> {
                    tip = activity.getString(R.string.permission_dialog_desp_camera)
                }
                else -> {
                    tip = activity.getString(R.string.permission_dialog_desp_common)
                }
            }

            showSettingsDialog(activity, tip, type)
            return true
        }
    }


    interface PermissionCallback {

        fun onGranted()

        fun onDenied(deniedPermissions: Array<String>, alwaysDenied: Boolean)
    }

    class ConfirmAction(private val activity: Activity, private val callback: PermissionCallback?) : PermissionDialog.ConfirmCallback {

        override fun onConfirm() {
            currentDialog?.dismiss()
            // autoSplit is false here, so denyCount keeps counting instead of being reset.
            requestPermissions(activity, PERMISSIONS, callback, false)
        }
    }

    class SettingsAction(private val activity: Activity) : PermissionDialog.ConfirmCallback {

        override fun onConfirm() {
            // Opens this app's details screen in system settings, addressed by a package URI.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
            try {
                // A failure to start the settings screen is swallowed, and the dialog is dismissed
                // either way.
                activity.startActivity(intent)
            } catch (ignored: Exception) {
            }

            currentDialog?.dismiss()
        }
    }

}
