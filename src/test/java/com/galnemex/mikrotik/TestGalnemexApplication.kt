package com.galnemex.mikrotik

import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl

/**
 * Robolectric does not run manifest <provider>s, so androidx.startup never initialises
 * WorkManager, which GalnemexApplication.onCreate uses to schedule its periodic work. This does
 * what WorkManagerInitializer would, before the real onCreate runs. WorkManagerImpl keeps its
 * instance in statics that outlive one test in Robolectric's sandbox, so they are cleared first.
 */
class TestGalnemexApplication : GalnemexApplication() {
    override fun onCreate() {
        // The app builds its server clients here, in onCreate: its own servers are pointed at a closed
        // local port first, so no test reaches an address that the code names.
        for (name in listOf("account", "subscription", "update", "support", "telegram", "versions", "changelogs", "downloads")) {
            System.setProperty("galnemex.server.$name", "http://127.0.0.1:9")
        }
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        WorkManager.initialize(this, Configuration.Builder().build())
        super.onCreate()
    }
}
