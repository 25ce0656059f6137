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
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        WorkManager.initialize(this, Configuration.Builder().build())
        super.onCreate()
    }
}
