package app.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import org.json.JSONException;

import java.io.IOException;
import java.util.List;

import app.image.ProcessName;
import app.stats.StatService;

/**
 * The statistics client: keeps each event on the device, one JSON object a line in the file
 * "stat_events" (one file a process), and hands the kept events to StatService, which reports them.
 * It binds the service at its first event; what it can't hand over yet stays in the file until then.
 */
public final class LocalStore implements ServiceConnection {
    /** StatService's Message.what for an event. */
    private static final int DISPATCH_EVENT = 1;
    private static LocalStore instance;

    public final Context context;
    public final UploadCache events;
    private Messenger service;
    private boolean binding;

    private LocalStore(Context context) {
        this.context = context;
        this.events = new UploadCache(context, "stat_events" + ProcessName.getProcessName().replace(context.getPackageName(), ""));
    }

    /** The store of the application that the context belongs to. */
    public static synchronized LocalStore getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new LocalStore(application);
        }
        return instance;
    }

    /** Keeps an event such as "start" or "alive". */
    public void submit(StatConfig config, int flag) {
        StatEvent event = config.event;
        event.args = new int[]{config.args[0], config.args[1], config.args[2], config.args[3], flag};
        keep(event);
    }

    /** Keeps a custom event with its values as JSON text. */
    public void recordEvent(String key, int a, int b, int c, String json) {
        custom(key, json, a, b, c);
    }

    /** Keeps a custom event of the download reporter with its values as JSON text. */
    public void onEvent(String key, int a, String json) {
        custom(key, json, a);
    }

    private void custom(String key, String json, int... args) {
        StatEvent event = new StatEvent(key, System.currentTimeMillis());
        event.args = args;
        event.value = json;
        keep(event);
    }

    /** Keeps a value to report, such as the default input method; false when it could not be kept. */
    public boolean report(String key, String value) {
        StatEvent event = new StatEvent(key, System.currentTimeMillis());
        event.value = value;
        return keep(event);
    }

    private boolean keep(StatEvent event) {
        synchronized (LocalStore.class) {
            try {
                if (!events.add(event.toJson())) {
                    return false;
                }
            } catch (JSONException e) {
                Log.w("LocalStore", "event not kept: " + event.name, e);
                return false;
            }
            handOn();
            return true;
        }
    }

    /** Hands the kept events to StatService, or binds it first. */
    private void handOn() {
        synchronized (LocalStore.class) {
            if (service == null) {
                if (!binding) {
                    binding = context.bindService(new Intent(context, StatService.class), this, Context.BIND_AUTO_CREATE);
                }
                return;
            }
            List<String> lines;
            try {
                lines = events.lines();
            } catch (IOException e) {
                return;
            }
            events.file.delete();
            for (int i = 0; i < lines.size(); i++) {
                Message message = Message.obtain(null, DISPATCH_EVENT);
                try {
                    message.setData(StatEvent.fromJson(lines.get(i)).toBundle());
                    service.send(message);
                } catch (JSONException e) {
                    Log.w("LocalStore", "unreadable event dropped: " + lines.get(i), e);
                } catch (RemoteException e) {
                    // the service is gone: what is left is kept for the next binding
                    onServiceDisconnected(null);
                    for (String line : lines.subList(i, lines.size())) {
                        events.add(line);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        synchronized (LocalStore.class) {
            if (binder != null) {
                service = new Messenger(binder);
                handOn();
            } else {
                // no binder to talk to: the next event binds again
                binding = false;
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (LocalStore.class) {
            service = null;
            binding = false;
        }
    }
}
