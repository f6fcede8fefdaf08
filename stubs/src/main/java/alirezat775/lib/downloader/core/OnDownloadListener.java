// Stand-in for the listener interface of the alirezat775 "downloader" library
// (alirezat775.lib.downloader.core.OnDownloadListener): callbacks of a Downloader, all on the main thread.
package alirezat775.lib.downloader.core;

import java.io.File;

public interface OnDownloadListener {
    void onStart();

    void onPause();

    void onResume();

    void onProgressUpdate(int percent, int downloadedSize, int totalSize);

    void onCompleted(File file);

    void onFailure(String reason);

    void onCancel();
}
