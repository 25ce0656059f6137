package com.galnemex.mikrotik

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.galnemex.mikrotik.data.db.AppDatabase

/** The app as a test starts it: its own servers at a closed local port, a new install (newInstall). */
class TestGalnemexApplication : GalnemexApplication() {
    override fun onCreate() {
        // The app builds its server clients here, in onCreate: its own servers are pointed at a closed
        // local port first, so no test reaches an address that the code names.
        for (name in listOf("account", "subscription", "update", "support", "telegram", "versions", "changelogs", "downloads")) {
            System.setProperty("galnemex.server.$name", "http://127.0.0.1:9")
        }
        newInstall(this)
        super.onCreate()
    }
}

/**
 * Makes [app] a new install, before GalnemexApplication.onCreate runs (the test Applications call it).
 * Robolectric does not run manifest <provider>s, so androidx.startup never initialises WorkManager,
 * which onCreate uses to schedule its periodic work: this does what WorkManagerInitializer would.
 * WorkManagerImpl keeps its instance in statics that outlive one test in Robolectric's sandbox, so
 * they are cleared first. The app's database is a static too: it is forgotten, so each test's app
 * opens its own (the customers of an earlier test's router, which may have had the same port, stay out).
 */
fun newInstall(app: Application) {
    for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
        WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
    AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    WorkManager.initialize(app, Configuration.Builder().build())
    freshDataStores()
}

/**
 * The app's DataStores are statics (preferencesDataStore delegates) that outlive one test, and an
 * edit runs its transform in the caller's context: an edit that a test's main looper still owed when
 * the test ended (a card batch still saving, say) keeps that store's write lock held once Robolectric
 * drops the looper, and every later edit or read waits on it. Each test's app is a new install: it
 * gets new stores in its own files folder (the account sync state and the card batches too), and
 * the holders that keep a store once made forget it.
 */
private fun freshDataStores() {
    for (facade in listOf(
        "app.di.AppContainerKt", "app.settings2.AppDataStore", "app.settings2.DataStoreHolderKt",
        "app.settings2.ApDeviceStoreKtKt", "app.settings2.TelegramPreferencesKt", "app.settings2.RouterKindsKt",
        "app.settings2.BridgePortNames", "app.settings2.AppPrefsDataStore", "app.auth.AccountSyncStoreKt",
        "app.update.AppUpdateStoreKt",
    )) {
        for (field in Class.forName(facade).declaredFields.filter { it.name.endsWith("DataStore\$delegate") }) {
            val store = field.apply { isAccessible = true }.get(null)
            store.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(store, null)
        }
    }
    // Two stores the app keeps in its own statics once made: the Telegram secrets and the access points' devices.
    app.settings2.TelegramSecretStore.instance = null
    app.settings2.ApDeviceDataStoreHolder.cachedDataStore = null
}
