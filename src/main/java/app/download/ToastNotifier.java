/*
 * Shows a short fixed failure toast through the shared application context; the task passed in is
 * ignored.
 */
package app.download;

import android.widget.Toast;

public class ToastNotifier implements Runnable {

	@Override
	public void run() {
		Toast.makeText(AppContextHolder.context, "安装失败", Toast.LENGTH_SHORT).show();
	}

	public ToastNotifier(final InstallTask task) {
	}
}
