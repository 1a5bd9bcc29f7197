/*
 * Runs posted Runnables on one shared background thread. The static INSTANCE starts a
 * maximum-priority HandlerThread when the class loads and wraps its Looper in a Handler, and the
 * static post, postDelayed and cancel helpers all route through that one handler.
 */
package app.download;

import android.os.Handler;
import android.os.HandlerThread;

public class BackgroundHandler {
  public static final BackgroundHandler INSTANCE = new BackgroundHandler();

  public HandlerThread thread;
  public Handler handler;

  public BackgroundHandler() {
    this.thread = new HandlerThread("Handler01", Thread.MAX_PRIORITY);
    this.thread.start();
    this.handler = new Handler(thread.getLooper());
  }

  /**
   * Returns the Handler's own result, which is false when the message could not be queued, for
   * example after the looper has quit.
   */
  public static synchronized boolean post(Runnable r) {
    return INSTANCE.handler.post(r);
  }

  public static synchronized boolean postDelayed(Runnable r, long delayMillis) {
    return INSTANCE.handler.postDelayed(r, delayMillis);
  }

  /**
   * A null runnable is skipped, so cancel(null) does nothing.
   */
  public static synchronized void cancel(Runnable r) {
    if (r != null) {
      INSTANCE.handler.removeCallbacks(r);
    }
  }
}
