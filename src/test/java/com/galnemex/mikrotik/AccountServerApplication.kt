/*
 * Points the account server property at a lazily started, shared AccountServer and makes a new
 * install, both before GalnemexApplication.onCreate reads them. The property is set again on every
 * app creation, but the server starts only once.
 */
package com.galnemex.mikrotik

import stubs.servers.AccountServer

/**
 * TestGalnemexApplication with the account server stand-in: the app builds its account client
 * (AppContainer.routerSessionProvider) once, in onCreate, before a test rule runs, so the stand-in's
 * address is set here, first. One stand-in serves every test of the JVM; tests use their own phones.
 */
class AccountServerApplication : GalnemexApplication() {
    override fun onCreate() {
        System.setProperty("galnemex.server.account", server.baseUrl)
        newInstall(this)
        super.onCreate()
    }

    companion object {
        val server: AccountServer by lazy { AccountServer().also { it.start() } }
    }
}
