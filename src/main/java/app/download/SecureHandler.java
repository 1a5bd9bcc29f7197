/*
 * Starts one shared handler thread at class load and exposes a Handler bound to its looper for
 * posting work.
 */
package app.download;

import android.os.Handler;
import android.os.HandlerThread;

public class SecureHandler {

	public static Handler handler;
	
	public static HandlerThread thread;
	
	static {
		thread = new HandlerThread("secure");
		thread.setPriority(3);
		thread.start();
		handler = new Handler(thread.getLooper());
	}
}
