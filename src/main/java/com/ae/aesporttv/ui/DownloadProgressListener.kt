/*
 * Drives a progress bar and a percentage label from the downloader's callbacks. When the file
 * arrives, it opens the file with the system's package installer. The views and the context are
 * held for the listener's whole life. Every visible change goes through showPercent, so the bar
 * and the label always show the same number. Pause, resume and cancel leave the display as it
 * stood.
 */
package com.ae.aesporttv.ui

import alirezat775.lib.downloader.core.OnDownloadListener
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.StrictMode
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import java.io.File

/**
 * Shows the update download's progress in the dialog, then hands the APK to the package installer.
 */
class DownloadProgressListener(
    private val progressBar: ProgressBar,
    private val tvProgress: TextView,
    private val context: Context
) : OnDownloadListener {

    override fun onStart() {
        showPercent(0)
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun onProgressUpdate(percent: Int, downloadedSize: Int, totalSize: Int) {
        showPercent(percent)
    }

    override fun onCompleted(file: File?) {
        // The bar is set full before the null check, so a completion without a file still shows
        // 100%.
        showPercent(100)
        file ?: return
        // No FileProvider is declared, so the file is passed as a file:// Uri, which the default
        // VM policy would refuse to let leave the app.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
        // The context may not be an Activity, and starting an activity from any other context
        // needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun onFailure(reason: String?) {
        // The reason string is not shown; every failure gets the same short message.
        Toast.makeText(context, "Download error", Toast.LENGTH_SHORT).show()
    }

    override fun onCancel() {
    }

    private fun showPercent(percent: Int) {
        progressBar.progress = percent
        tvProgress.text = "$percent%"
    }
}
