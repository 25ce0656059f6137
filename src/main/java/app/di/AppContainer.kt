package app.di

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.auth.AccountSyncRepository
import app.auth.AuthApiClient
import app.auth.AuthApiClient2
import app.auth.CredentialVerifier
import app.auth.RouterSyncManager
import app.auth.TokenRefreshInterceptor
import app.auth.accountSyncV2DataStore
import app.cardbatch.CardBatchManager
import app.cardbatch.CardBatchStore
import app.coroutine2.RelayClient
import app.coroutine2.VpnApiClient
import app.mikrotik.api.MikroTikService
import app.mikrotik.api.RouterOsApiSession
import app.mikrotik.operation.OperationJournalStore
import app.network2.CloudRelayManager
import app.network2.CustomerRepository
import app.network2.HotspotApi
import app.network2.HotspotRepository
import app.network2.IpAddressParser
import app.network2.MikrotikBindingService
import app.network2.NotifSettingsRepo
import app.network2.NotificationDaoHolder
import app.network2.RouterMonitor
import app.network2.RouterRepository
import app.network2.SchedulerManager
import app.network2.SyncWorker
import app.network2.UserManager
import app.network2.UserManagerClient
import app.network2.VlanManager
import app.router.RedactedHistoryStore
import app.router.RogueUndoStore
import app.security.CipherEngine
import app.session.SessionStore
import app.settings2.AccessPointStore
import app.settings2.ApScanStore
import app.settings2.AppPreferences
import app.settings2.AuditFileStore
import app.settings2.CloudCredentialStore
import app.settings2.DevicePrefsStore
import app.settings2.MapPreferencesWriter
import app.settings2.OfflineCacheSizer
import app.settings2.PinnedRootsStore
import app.settings2.PrintConfigStore
import app.settings2.RouterPrefsStore
import app.settings2.RouterStore
import app.settings2.SelectedTemplateStore
import app.settings2.TelegramSecretStore
import app.settings2.telegramPreferenceDataStore
import app.subscriber.SubscriberStore
import app.subscription.AccountTask
import app.subscription.ReceiptRepository
import app.subscription.SubscriptionApiClient
import app.update.AppUpdateManager
import app.vpn.TunnelManager
import com.galnemex.mikrotik.data.db.AppDatabase
import com.galnemex.mikrotik.data.db.CustomNotificationDao
import app.login.RouterConnectionRepository
import diagnostics.SubscriberRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import net.veltavo.RequestTask
import app.settings2.AppLanguagePrefs

// One DataStore file per store; each delegate is process-wide for its file name.
private val Context.routerDataStore: DataStore<Preferences> by preferencesDataStore(name = "mikrotik_routers")
private val Context.routerPrefsDataStore: DataStore<Preferences> by preferencesDataStore(name = "router_prefs")
private val Context.cloudCredentialDataStore: DataStore<Preferences> by preferencesDataStore(name = "cloud_credentials")
private val Context.offlineCacheDataStore: DataStore<Preferences> by preferencesDataStore(name = "offline_cache")
private val Context.printConfigDataStore: DataStore<Preferences> by preferencesDataStore(name = "print_config")
private val Context.selectedTemplateDataStore: DataStore<Preferences> by preferencesDataStore(name = "selected_template")
private val Context.apScanDataStore: DataStore<Preferences> by preferencesDataStore(name = "ap_scan")
private val Context.dashboardShortcutDataStore: DataStore<Preferences> by preferencesDataStore(name = "dashboard_shortcuts")
private val Context.operationJournalDataStore: DataStore<Preferences> by preferencesDataStore(name = "operation_journal")
private val Context.redactedHistoryDataStore: DataStore<Preferences> by preferencesDataStore(name = "deep_redacted_history")
private val Context.rogueDhcpUndoDataStore: DataStore<Preferences> by preferencesDataStore(name = "rogue_dhcp_undo")
private val Context.subscriberUndoDataStore: DataStore<Preferences> by preferencesDataStore(name = "subscriber_undo")
private val Context.cardBatchDataStore: DataStore<Preferences> by preferencesDataStore(name = "card_batches")

/**
 * The signed-in account id, read by the stores that keep one entry set per account (the
 * encrypted diagnosis history, the rogue DHCP and subscriber undo stores). Null or blank when nobody is signed in, which those stores treat as "nothing stored".
 */
class ClientConfig(private val routerStore: RouterStore) : suspend () -> String? {
    override suspend fun invoke(): String? = routerStore.userId.first()
}

/**
 * Builds every dependency once, eagerly, in init. Many constructors read properties assigned
 * earlier in the same block, so moving an assignment above the ones it reads leaves that read
 * returning null at runtime even though the property type is non-null.
 */
class AppContainer(context: Context) {
    val context: Context = context
    val routerStore: RouterStore
    val cacheStore: OfflineCacheSizer
    /** The one RouterOS API session every router repository talks through. */
    val api: RouterOsApiSession
    internal val secureStore: CloudCredentialStore
    val sessionStore: SessionStore
    val operationJournal: OperationJournalStore
    val apiClientFactory: TokenRefreshInterceptor
    val routerSessionProvider: AuthApiClient2
    val authApiClient: AuthApiClient
    internal val localPreferences: AccountSyncRepository
    val routerConnector: CredentialVerifier
    val accountId: ClientConfig
    val historyRepository: RedactedHistoryStore
    val trafficRepository: RouterRepository
    val treeRepository: SyncWorker
    val subscriberRepository: AuditFileStore
    val connectionRepository: RouterConnectionRepository
    /** The subscribers (hotspot, PPP, User Manager) of the current router, changed through the journal. */
    val subscriberService: SubscriberRepository
    val cardBatchRepository: CardBatchManager
    val userManagerClient: UserManagerClient
    val userManager: UserManager
    val hotspotApi: HotspotApi
    val customerProfileSyncer: UserManagerClient
    val pollRepository: HotspotRepository
    val rogueDhcpService: MikroTikService
    val filesService: MikroTikService
    val networkToolsService: MikroTikService
    val undoRepository: RogueUndoStore
    internal val subscriberUndoStore: SubscriberStore
    val neighborsService: MikroTikService
    val profileRepository: IpAddressParser
    val interfaceRepository: VlanManager
    val credentialRepository: IpAddressParser
    val routerDiscovery: RequestTask
    val credentialsStore: AccessPointStore
    val manualTreeLinkRepository: PinnedRootsStore
    val ipAddressRepository: DevicePrefsStore
    val settingsRepository: RouterStore
    val routerPrefsStore: RouterPrefsStore
    val printConfigStore: PrintConfigStore
    val selectedTemplateStore: SelectedTemplateStore
    val apScanStore: ApScanStore
    val dashboardShortcutStore: MapPreferencesWriter
    val appPreferences: AppPreferences
    val dnsService: MikroTikService
    val logsService: MikroTikService
    val routeRepository: CloudRelayManager
    val authRepository: RouterSyncManager
    val connectivityMonitor: TunnelManager
    val queueService: MikroTikService
    val backupService: MikroTikService
    val bridgeService: MikroTikService
    val bridgeRepository: RouterMonitor
    val firewallService: MikroTikService
    val bindingService: MikrotikBindingService
    val reportExporter: RelayClient
    val vpnClient: VpnApiClient
    internal val notificationDao: NotificationDaoHolder
    val draftStore: TelegramSecretStore
    val notifSettings: NotifSettingsRepo
    val schedulerManager: SchedulerManager
    val customNotificationDao: CustomNotificationDao
    val customerDaoRepository: CustomerRepository
    val appUpdateManager: AppUpdateManager
    internal val paymentGateway: SubscriptionApiClient
    val accountTask: AccountTask
    val paymentDraftRepository: ReceiptRepository

    init {
        this.routerStore = RouterStore(context.applicationContext.routerDataStore)
        this.cacheStore = OfflineCacheSizer(context.offlineCacheDataStore)
        this.api = RouterOsApiSession()
        this.secureStore = CloudCredentialStore(context.cloudCredentialDataStore)
        this.sessionStore = SessionStore()
        this.operationJournal = OperationJournalStore(context.operationJournalDataStore)
        this.apiClientFactory = TokenRefreshInterceptor(routerStore)
        // The language provider reads the app language for the request headers; null (the device's)
        // while the app follows the system language.
        val languageProvider: () -> String? = { AppLanguagePrefs.getAppLanguage(context).takeIf { it != "system" } }
        this.routerSessionProvider = AuthApiClient2(apiClientFactory, languageProvider)
        this.authApiClient = AuthApiClient()
        this.localPreferences = AccountSyncRepository(context.accountSyncV2DataStore)
        // The cast throws ClassCastException unless the container is constructed with the
        // Application object itself. An Activity or a wrapped context is not enough.
        this.routerConnector = CredentialVerifier(context as Application, routerSessionProvider, routerStore, secureStore)
        // One account provider is shared by every store below that keeps entries per account.
        this.accountId = ClientConfig(routerStore)
        this.historyRepository = RedactedHistoryStore(
            context.redactedHistoryDataStore,
            CipherEngine("galnemex_deep_redacted_history"),
            accountId
        )
        // Created early because the key is only consumed at the end by AccessPointStore.
        val credentialsKey = CipherEngine("mikrotik_ap_credentials")
        this.appPreferences = AppPreferences(context)
        // The SupervisorJob means a failing child coroutine does not cancel its siblings in this
        // scope. The same scope is handed to both IpAddressParser instances.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val mikrotikDatabase = AppDatabase.getInstance(context)
        // Must come after api and sessionStore are assigned, because both are passed in.
        this.trafficRepository = RouterRepository(api, mikrotikDatabase.trafficDao(), sessionStore)
        this.treeRepository = SyncWorker(api)
        this.subscriberRepository = AuditFileStore(context, api, sessionStore)
        // The router connection (login, logout, test) over the shared session and saved routers.
        this.connectionRepository = RouterConnectionRepository(api, routerStore, sessionStore)
        this.subscriberService = SubscriberRepository(api, sessionStore, operationJournal)
        val cardBatchStore = CardBatchStore(context.cardBatchDataStore, CipherEngine("galnemex_card_batches"))
        // Needs subscriberRepository, so it stays below that assignment.
        this.cardBatchRepository = CardBatchManager(sessionStore, routerStore, cardBatchStore, subscriberRepository)
        this.userManagerClient = UserManagerClient(api, subscriberRepository)
        this.userManager = UserManager(api, subscriberRepository)
        this.hotspotApi = HotspotApi(api, subscriberRepository)
        this.customerProfileSyncer = userManagerClient
        // Needs userManagerClient and userManager, which must already be assigned.
        this.pollRepository = HotspotRepository(api, sessionStore, userManagerClient, userManager)
        this.rogueDhcpService = MikroTikService(api, 2)
        this.filesService = MikroTikService(api, 4)
        this.networkToolsService = MikroTikService(api, 3)
        this.undoRepository = RogueUndoStore(
            context.rogueDhcpUndoDataStore,
            CipherEngine("galnemex_rogue_dhcp_undo"),
            accountId
        )
        this.subscriberUndoStore = SubscriberStore(
            context.subscriberUndoDataStore,
            CipherEngine("galnemex_subscriber_undo"),
            accountId
        )
        // One MikroTikService per screen that uses it (bridge 1, rogue DHCP 2, network tools 3,
        // files 4, queues 5, DNS 6, neighbours 7, backup 8, logs 9, firewall 10). Variant 7 reports
        // neighbour failures as connection errors.
        this.neighborsService = MikroTikService(api, 7)
        this.profileRepository = IpAddressParser(api, scope.coroutineContext, 1)
        this.interfaceRepository = VlanManager(api)
        this.credentialRepository = IpAddressParser(api, scope.coroutineContext, 0)
        this.routerDiscovery = RequestTask(context, 0.toByte())
        this.credentialsStore = AccessPointStore(context, credentialsKey)
        this.manualTreeLinkRepository = PinnedRootsStore(context, mikrotikDatabase.manualTreeLinkDao())
        this.ipAddressRepository = DevicePrefsStore(context, sessionStore)
        // Aliases routerStore rather than creating a new instance. Code using either name sees the
        // same RouterStore.
        this.settingsRepository = routerStore
        this.routerPrefsStore = RouterPrefsStore(context.applicationContext.routerPrefsDataStore)
        this.printConfigStore = PrintConfigStore(context.applicationContext.printConfigDataStore)
        this.selectedTemplateStore = SelectedTemplateStore(context.applicationContext.selectedTemplateDataStore)
        this.apScanStore = ApScanStore(context.applicationContext.apScanDataStore)
        this.dashboardShortcutStore = MapPreferencesWriter(context.applicationContext.dashboardShortcutDataStore)
        this.dnsService = MikroTikService(api, 6)
        this.logsService = MikroTikService(api, 9)
        this.routeRepository = CloudRelayManager(api)
        // Reads settingsRepository, so it must stay below the alias assignment. It also reuses the
        // one authApiClient.
        this.authRepository = RouterSyncManager(authApiClient, settingsRepository, secureStore, localPreferences)
        this.connectivityMonitor = TunnelManager(context)
        this.queueService = MikroTikService(api, 5)
        this.backupService = MikroTikService(api, 8)
        this.bridgeService = MikroTikService(api, 1)
        this.bridgeRepository = RouterMonitor(api)
        this.firewallService = MikroTikService(api, 10)
        this.bindingService = MikrotikBindingService(api)
        // reportExporter and vpnClient send the signed-in account's access token as their bearer token.
        val accessToken: suspend () -> String? = { routerStore.accessToken.first() }
        this.reportExporter = RelayClient(accessToken, apiClientFactory)
        this.vpnClient = VpnApiClient(accessToken, apiClientFactory, languageProvider)
        this.notificationDao = NotificationDaoHolder(mikrotikDatabase.notificationDao())
        // Shared draft store instance, created once under the companion lock
        val draftLock = TelegramSecretStore.lock
        // The store is read once without the lock, which is the fast path when another container
        // already created it. The lock is only taken when no instance exists yet.
        var store = TelegramSecretStore.instance
        if (store == null) {
            // The instance is checked again inside the lock. Two containers racing past the first
            // null check will then still create only one store, and the loser gets the
            // winner's instance.
            store = synchronized(draftLock) {
                // Built from applicationContext, so the shared instance outlives any single
                // component that constructs a container.
                TelegramSecretStore.instance ?: TelegramSecretStore(context.applicationContext.telegramPreferenceDataStore).also { TelegramSecretStore.instance = it }
            }
        }
        this.draftStore = store
        this.notifSettings = NotifSettingsRepo(api)
        this.schedulerManager = SchedulerManager(api)
        this.customNotificationDao = mikrotikDatabase.customNotificationDao()
        this.customerDaoRepository = CustomerRepository(mikrotikDatabase.customerDao())
        this.appUpdateManager = AppUpdateManager(context)
        this.paymentGateway = SubscriptionApiClient(apiClientFactory, languageProvider)
        // Built here over context and a payment-drafts key.
        this.accountTask = AccountTask(context, CipherEngine("galnemex_payment_drafts"))
        this.paymentDraftRepository = ReceiptRepository(paymentGateway, settingsRepository, accountTask)
    }
}
