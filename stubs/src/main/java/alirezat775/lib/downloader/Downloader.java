// Stand-in for Downloader of the alirezat775 "downloader" library (alirezat775.lib.downloader):
// downloads one URL over HTTP on a background thread into <directory>/<name>.<extension>,
// reporting start, progress, completion or failure to its listener on the main looper.
package alirezat775.lib.downloader;

import alirezat775.lib.downloader.core.OnDownloadListener;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Each download runs once on a daemon thread and posts every callback to the main looper, skipping
 * them all when no listener is set; onPause, onResume and onCancel are never called, since this
 * stub has no pause, resume or cancel. A non-2xx status or a body shorter than its declared length
 * counts as a failure, and the partly written file is then deleted.
 */
public class Downloader {
    private final String url;
    private final OnDownloadListener listener;
    private final String directory;
    private final String fileName;
    private final String extension;
    private final Handler main = new Handler(Looper.getMainLooper());

    private Downloader(Builder builder) {
        url = builder.url;
        listener = builder.listener;
        directory = builder.directory;
        fileName = builder.fileName;
        extension = builder.extension;
    }

    public void download() {
        deliver(l -> l.onStart());
        Thread thread = new Thread(this::run, "downloader");
        thread.setDaemon(true);
        thread.start();
    }

    private void run() {
        File file = new File(directory, extension == null || extension.isEmpty()
                ? fileName : fileName + "." + extension);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                int code = connection.getResponseCode();
                if (code < 200 || code >= 300) {
                    throw new IOException("HTTP " + code);
                }
                long total = connection.getContentLengthLong();
                File parent = file.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("Cannot create " + parent);
                }
                long done = 0;
                int lastPercent = -1;
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[16384];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            int downloaded = (int) done;
                            int size = (int) total;
                            deliver(l -> l.onProgressUpdate(percent, downloaded, size));
                        }
                    }
                }
                if (total > 0 && done != total) {
                    throw new IOException("Connection closed after " + done + " of " + total + " bytes");
                }
            } finally {
                connection.disconnect();
            }
            deliver(l -> l.onCompleted(file));
        } catch (Exception e) {
            file.delete();
            String reason = e.getMessage() != null ? e.getMessage() : e.toString();
            deliver(l -> l.onFailure(reason));
        }
    }

    private void deliver(Callback callback) {
        if (listener != null) {
            main.post(() -> callback.call(listener));
        }
    }

    private interface Callback {
        void call(OnDownloadListener listener);
    }

    public static class Builder {
        private final String url;
        private OnDownloadListener listener;
        private String directory;
        private String fileName;
        private String extension;

        public Builder(Context context, String url) {
            this.url = url;
            this.directory = context.getFilesDir().getAbsolutePath();
            String last = url.substring(url.lastIndexOf('/') + 1);
            this.fileName = last.isEmpty() ? "download" : last;
        }

        public Builder downloadListener(OnDownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder downloadDirectory(String directory) {
            this.directory = directory;
            return this;
        }

        public Builder fileName(String name, String extension) {
            this.fileName = name;
            this.extension = extension;
            return this;
        }

        public Downloader build() {
            return new Downloader(this);
        }
    }
}
