/*
 * Starts installation of an APK whose file path arrives as an extra on an explicit action
 * broadcast, passing that file to ApkInstaller.
 */
package com.galnemex.mikrotik.data.appupdate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.io.File
import app.update.ApkInstaller

class AppUpdateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "com.galnemex.mikrotik.action.INSTALL_APP_UPDATE") return
        // A missing, empty or whitespace-only path ends the receiver without installing anything.
        val path = intent.getStringExtra("app_update_apk_path")?.takeIf { !it.isBlank() } ?: return
        ApkInstaller.installApk(context.applicationContext, File(path))
    }
}
