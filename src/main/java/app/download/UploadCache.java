/*
 * Keeps records one per line in a file under the app's files directory: add appends a line and
 * lines reads them all back. upload parses every line as a JSON object and puts the array, with
 * CommonParams' params, in one body. It posts that body through PostTask to the stats URL. The
 * file is deleted only when a response came back, so records from a failed upload stay for the
 * next try.
 */
package app.download;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.bootstrap.AppInitKt;

/**
 * Records waiting for the statistics server, one JSON object a line in a file of the app's, posted
 * together with the common parameters through PostTask and dropped once the server has taken
 * them. Used on BackgroundHandler's thread; LocalStore keeps its events in one too.
 */
public final class UploadCache {
    public final Context context;
    public final File file;

    public UploadCache(Context context, String name) {
        this.context = context;
        this.file = new File(context.getFilesDir(), name);
    }

    /** Adds a record, a JSONObject or its text; false when it could not be written. */
    public boolean add(Object record) {
        // Append mode keeps the earlier records, and the file is created on the first write.
        try (FileWriter writer = new FileWriter(file, true)) {
            // Each record must stay on one line, because lines() reads every line back as a
            // separate record.
            writer.write(record + "\n");
            return true;
        } catch (IOException e) {
            Log.w("stat.UploadCache", "record not cached: " + record, e);
            return false;
        }
    }

    /** The cached records' text, one a line. */
    public List<String> lines() throws IOException {
        List<String> lines = new ArrayList<>();
        // A missing file makes FileReader throw FileNotFoundException, an IOException, which
        // upload treats as an unreadable cache.
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            for (String line; (line = reader.readLine()) != null; ) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** The size of the cached records in bytes. */
    public long size() {
        // File.length() is 0 for a missing file, so isEmpty is true both before the first add and
        // after an upload deletes the file.
        return file.length();
    }

    public boolean isEmpty() {
        return size() == 0;
    }

    /** Posts the cached records; true, and the cache emptied, when the server took them. */
    public boolean upload() {
        JSONObject body = new JSONObject();
        try {
            JSONArray records = new JSONArray();
            for (String line : lines()) {
                // A line that is not a JSON object throws JSONException and fails the whole
                // upload, leaving every record in place.
                records.put(new JSONObject(line));
            }
            // The common parameters are filled just before params is read, so the body carries
            // their current values.
            CommonParams.fillCommonParams(context);
            // The body has the shape {"params": {...}, "records": [...]}; e.g. two cached lines
            // give a records array of two objects.
            body.put("params", new JSONObject(CommonParams.params)).put("records", records);
        } catch (IOException | JSONException e) {
            Log.w("stat.UploadCache", "cache not readable: " + file, e);
            return false;
        }
        // The one-element array lets the anonymous callback set a flag that this method reads once
        // execute() has returned.
        final boolean[] taken = {false};
        new PostTask(context, body.toString().getBytes(StandardCharsets.UTF_8), new DownloadRequest(AppInitKt.getStatsUrl()), new DownloadCallback() {
            @Override
            public void onResponse(Context context, DownloadRequest request, byte[] response) {
                // A null response counts as not taken, so the file is kept.
                taken[0] = response != null;
            }
        }).execute();
        if (taken[0]) {
            // After the delete, size() is 0 until the next add creates the file again.
            file.delete();
        }
        return taken[0];
    }
}
