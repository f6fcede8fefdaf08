// Stand-in for Query of the Firebase Realtime Database SDK (firebase-database): a single-value
// read is GET <database url>/<path>.json on a background thread, delivered on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each read is a new HTTP GET on its own thread, with no cache, live connection or auth, and a
 * network or HTTP error ends in onCancelled, where the SDK keeps waiting for a connection instead.
 */
public class Query {
    private final String databaseUrl;
    private final String path;
    /** Reads not yet delivered; only touched on the main thread. */
    private final List<PendingRead> pending = new ArrayList<>();

    Query(String databaseUrl, String path) {
        this.databaseUrl = databaseUrl;
        this.path = path;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        PendingRead read = new PendingRead(listener);
        pending.add(read);
        Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(() -> {
            JsonElement value = null;
            DatabaseError error = null;
            try {
                value = fetch();
            } catch (Exception e) {
                error = new DatabaseError(String.valueOf(e.getMessage()));
            }
            JsonElement result = value;
            DatabaseError failure = error;
            main.post(() -> {
                // A listener removed meanwhile gets nothing.
                if (!pending.remove(read)) {
                    return;
                }
                if (failure != null) {
                    listener.onCancelled(failure);
                } else {
                    listener.onDataChange(new DataSnapshot(result));
                }
            });
        }, "firebase-database-read");
        thread.setDaemon(true);
        thread.start();
    }

    public void removeEventListener(ValueEventListener listener) {
        Iterator<PendingRead> it = pending.iterator();
        while (it.hasNext()) {
            if (it.next().listener == listener) {
                it.remove();
            }
        }
    }

    private JsonElement fetch() throws IOException {
        if (databaseUrl == null || databaseUrl.isEmpty()) {
            throw new IOException("No database URL");
        }
        String base = databaseUrl.replaceAll("/+$", "");
        String node = path.replaceAll("^/+|/+$", "");
        HttpURLConnection connection =
                (HttpURLConnection) new URL(base + "/" + node + ".json").openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
            }
            return JsonParser.parseString(body.toString(StandardCharsets.UTF_8.name()));
        } finally {
            connection.disconnect();
        }
    }

    private static final class PendingRead {
        final ValueEventListener listener;

        PendingRead(ValueEventListener listener) {
            this.listener = listener;
        }
    }
}
