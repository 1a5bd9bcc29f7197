/*
 * Handles the outcome of a permission request made for a Fragment. A grant simply runs the
 * supplied function. A permanent denial asks PermissionManager to show its denied tip in the
 * fragment's activity; an ordinary denial increments the static PermissionManager.denyCount and,
 * on odd counts, picks a rationale message from the permission group PermissionManager reports and
 * opens the rationale dialog, passing this callback along. Because denyCount is static, the
 * alternation is shared across every callback instance, and requireActivity throws if the fragment
 * is detached when a denial arrives.
 */
package app.image;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.photo.fix.color.enhancepics.R;

import app.permission.PermissionManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FragmentPermissionCallback implements PermissionManager.PermissionCallback {
    public final Function0 onGranted;
    public final Fragment fragment;

    @Override
    public void onGranted() {
        this.onGranted.invoke();
    }

    @Override
    public void onDenied(@NotNull String[] deniedPermission, boolean alwaysDenied) {
        Intrinsics.checkNotNullParameter(deniedPermission, "deniedPermission");
        // When alwaysDenied is true, only the denied tip is shown and denyCount is left untouched.
        if (alwaysDenied) {
            PermissionManager manager = PermissionManager.INSTANCE;
            FragmentActivity fragmentActivity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
            manager.showDeniedTip(fragmentActivity, deniedPermission);
        } else {
            PermissionManager manager = PermissionManager.INSTANCE;
            Activity activity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            int isEmpty = 0;
            // An empty denied list skips both the counter and the dialog.
            if ((deniedPermission.length == 0)) {
                isEmpty = 1;
            }

            if (isEmpty == 0) {
                // The rationale dialog is shown on every other denial.
                ++PermissionManager.denyCount;
                // Counts 1, 3, 5 show the dialog while 2, 4 do not; since the counter is not reset
                // here, another callback's denial can shift this parity.
                if (PermissionManager.denyCount % 2 != 0) {
                    String description;
                    String group;
                    label: {
                        group = manager.getPermissionGroup(deniedPermission);
                        // Switching on hashCode only narrows the match; equals confirms it, and
                        // any group other than the three known names, including a hash collision,
                        // falls through to the common message below.
                        switch (group.hashCode()) {
                            case 98255:
                                if (group.equals("cam")) {
                                    description = activity.getString(R.string.permission_dialog_desp_camera);
                                    Intrinsics.checkNotNullExpressionValue(description, "activity.getString(R.str…ssion_dialog_desp_camera)");
                                    group = "cam";
                                    break label;
                                }
                                break;
                            case -155071884:
                                if (group.equals("cam_stor")) {
                                    description = activity.getString(R.string.permission_dialog_desp_camera_storage);
                                    Intrinsics.checkNotNullExpressionValue(description, "activity.getString(R.str…alog_desp_camera_storage)");
                                    group = "cam_stor";
                                    break label;
                                }
                                break;
                            case -1884274053:
                                if (group.equals("storage")) {
                                    description = activity.getString(R.string.permission_dialog_desp_storage);
                                    Intrinsics.checkNotNullExpressionValue(description, "activity.getString(R.str…sion_dialog_desp_storage)");
                                    group = "storage";
                                    break label;
                                }
                        }

                        // Reached by breaking out of the switch, so unknown groups are reported to
                        // the dialog as common.
                        description = activity.getString(R.string.permission_dialog_desp_common);
                        Intrinsics.checkNotNullExpressionValue(description, "activity.getString(R.str…ssion_dialog_desp_common)");
                        group = "common";
                    }

                    manager.showRationaleDialog(activity, description, group, this);
                }
            }
        }

    }

    public FragmentPermissionCallback(Fragment fragment, Function0 onGranted) {
        this.fragment = fragment;
        this.onGranted = onGranted;
    }
}
