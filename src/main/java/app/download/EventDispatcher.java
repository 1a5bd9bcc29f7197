package app.download;

import android.content.Context;

import org.json.JSONException;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Takes StatService's events: they queue in eventQueue until flushTask moves them into the cache
 * PENDING and uploads it. What could not be uploaded stays cached for the next flush or report.
 */
public final class EventDispatcher {
    public static final String PENDING = "stat_pending";

    public final Context context;
    public HwInfoCollector hwInfoCollector;
    public final Queue<StatEvent> eventQueue = new ConcurrentLinkedQueue<>();
    public final UploadCache cache;

    public final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            saveAndFlush();
        }
    };

    public EventDispatcher(Context context) {
        this.context = context;
        this.cache = new UploadCache(context, PENDING);
    }

    public void saveAndFlush() {
        for (StatEvent event; (event = eventQueue.poll()) != null; ) {
            try {
                cache.add(event.toJson());
            } catch (JSONException e) {
                Logger.error("event not saved: " + event.name, e);
            }
        }
        if (!cache.isEmpty()) {
            cache.upload();
        }
    }
}
