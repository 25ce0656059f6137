package com.galnemex.mikrotik

import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import stubs.servers.AccountServer

/**
 * TestGalnemexApplication with the account server stand-in: the app builds its account client
 * (AppContainer.routerSessionProvider) once, in onCreate, before a test rule runs, so the stand-in's
 * address is set here, first. One stand-in serves every test of the JVM; tests use their own phones.
 */
class AccountServerApplication : GalnemexApplication() {
    override fun onCreate() {
        System.setProperty("galnemex.server.account", server.baseUrl)
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        WorkManager.initialize(this, Configuration.Builder().build())
        freshDataStores()
        super.onCreate()
    }

    companion object {
        val server: AccountServer by lazy { AccountServer().also { it.start() } }
    }
}
