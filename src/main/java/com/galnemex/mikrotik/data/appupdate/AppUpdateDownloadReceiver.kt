/*
 * Receives the system broadcast sent when a DownloadManager download finishes and hands the
 * download id to handleDownloadCompletion on an IO coroutine, keeping the broadcast open with
 * goAsync until that call returns and finish is invoked.
 */
package com.galnemex.mikrotik.data.appupdate

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Listens for [DownloadManager.ACTION_DOWNLOAD_COMPLETE] broadcasts. Uses
 * [goAsync] so the completed download can be handled on the IO dispatcher
 * before the receiver is finished.
 */
class AppUpdateDownloadReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != DownloadManager.ACTION_DOWNLOAD_COMPLETE) return
        val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        // A missing extra yields the -1 default; zero and negative ids are also dropped before any
        // background work starts.
        if (downloadId <= 0L) return

        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            handleDownloadCompletion(context, downloadId)
            pendingResult.finish()
        }
    }
}
