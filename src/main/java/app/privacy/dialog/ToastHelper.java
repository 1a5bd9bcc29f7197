/*
 * Shows toasts through one cached Toast: the first call creates it with the given context, text
 * and length, and every call then sets duration and text on it and shows it.
 */
package app.privacy.dialog;

import android.content.Context;
import android.widget.Toast;

import com.elrelin.photo.enhanceimage.App;

import kotlin.jvm.internal.Intrinsics;

public final class ToastHelper {
    public static final ToastHelper INSTANCE;
    public static Context appContext;
    public static Toast toast;

    static {
        INSTANCE = null;
        appContext = App.getInstance();
    }

    public static final void showToast(Context context, String text, int toastLength) {
        if (toast == null) {
            // Only the first caller's context is kept; later contexts are ignored.
            toast = Toast.makeText(context, text, toastLength);
        }
        Toast toastForDuration = toast;
        Intrinsics.checkNotNull(toastForDuration);
        toastForDuration.setDuration(toastLength);
        Toast toastForText = toast;
        Intrinsics.checkNotNull(toastForText);
        toastForText.setText(text);
        Toast toastToShow = toast;
        Intrinsics.checkNotNull(toastToShow);
        toastToShow.show();
    }

    public static final void showAppToast(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Length 0 is Toast.LENGTH_SHORT; the context is the App instance read when the class
        // loaded.
        showToast(appContext, text, 0);
    }
}
