package app.di

import android.app.Application
import android.content.Context
import auth.ApiClientFactory
import auth.AuthRepository
import auth.AuthorizationVerifier
import auth.FailClosedHttpProbe
import auth.LocalPreferences
import auth.RouterConnector
import auth.RouterSessionProvider
import auth.localDataStore
import cards.CardBatchRepository
import client.CommandRunner
import client.MikrotikClient
import client.RetryPolicy
import com.galnemex.mikrotik.data.db.AppDatabase
import com.galnemex.mikrotik.data.db.CustomNotificationDao
import app.settings2.AppPreferences
import config.DataStoreHolder
import connection.ConnectivityMonitor
import connection.VpnManager
import app.network2.RouterRepository
import core.SystemClock
import keys.StoreKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import migration.LocalMigrationReconciler
import migration.MigrationJournal
import network.DeviceRepository
import network.EventRepository
import network.HistoryRepository
import network.HistoryStore
import network.NotificationRepository
import network.UndoRepository
import payments.Coordinator
import payments.PaymentDraftRepository
import payments.PaymentGateway
import platform.ContextProvider
import repos.ApiSource
import repos.BridgeRepository
import repos.CustomerDaoRepository
import repos.DnsRepository
import repos.InterfaceRepository
import repos.LinkRepository
import repos.MikrotikApi
import app.network2.NotificationDaoHolder
import repos.NotificationSettings
import repos.NtpRepository
import repos.PollRepository
import repos.RouteRepository
import app.network2.SchedulerManager
import repos.ScopedRepository
import repos.TokenRepository
import repos.TrafficRepository
import repos.TreeLinkRepository
import repos.TreeRepository
import steps.LinkSyncStep
import steps.RepositorySyncStep
import steps.SubscriberUndoStore
import steps.SyncStep
import storage.DatabaseProvider
import stores.CacheStore
import stores.CredentialsStore
import stores.DataStores
import stores.DraftStore
import stores.ExportStore
import stores.ImportStore
import stores.IpAddressRepository
import stores.LanguagePreferences
import stores.ManualTreeLinkRepository
import stores.ReportRepository
import app.subscriber.SecureStore
import stores.SettingsPreferences
import diagnostics.SubscriberRepository
import stores.ThemePreferences
import stores.draftDataStore
import stores.secureDataStore
import sync.SyncGate
import sync.SyncRepository
import sync.SyncState
import users.UserStore
import vpn.ReportExporter
import vpn.VpnClient

/**
 * Builds every dependency once, eagerly, in init. Many constructors read properties assigned
 * earlier in the same block, so moving an assignment above the ones it reads leaves that read
 * returning null at runtime even though the property type is non-null.
 */
class AppContainer(context: Context) {
    val context: Context = context
    val preferences: SettingsPreferences
    val cacheStore: CacheStore
    val clock: SystemClock
    val secureStore: SecureStore
    val database: DatabaseProvider
    val dataStoreHolder: DataStoreHolder
    val apiClientFactory: ApiClientFactory
    val routerSessionProvider: RouterSessionProvider
    val localPreferences: LocalPreferences
    val routerConnector: RouterConnector
    /**
     * Returns the same SystemClock instance as clock. Repositories built with timeSource and those
     * built with clock share one clock.
     */
    val timeSource: SystemClock
      get() = clock
    val historyStore: HistoryStore
    val historyRepository: HistoryRepository
    val customerRepository: SyncRepository
    val trafficRepository: TrafficRepository
    val treeRepository: TreeRepository
    val deviceRepository: DeviceRepository
    val batchRepository: Coordinator
    val subscriberRepository: SubscriberRepository
    val cardBatchRepository: CardBatchRepository
    val treeLinkRepository: TreeLinkRepository
    val linkRepository: LinkRepository
    val tokenRepository: TokenRepository
    val pollRepository: PollRepository
    val rogueDhcpStore: RouterRepository
    val dhcpUndoStore: RouterRepository
    val dhcpRepository: RouterRepository
    val syncRepository: SyncRepository
    val syncCoordinator: Coordinator
    val notificationRepository: NotificationRepository
    val eventRepository: EventRepository
    val undoRepository: UndoRepository
    val rogueDhcpRepository: SyncRepository
    val subscriberUndoStore: SubscriberUndoStore
    val routerStatusRepository: RouterRepository
    val profileRepository: ScopedRepository
    val interfaceRepository: InterfaceRepository
    val credentialRepository: ScopedRepository
    val mikrotikApi: MikrotikApi
    val mikrotikClient: MikrotikClient
    val commandRunner: CommandRunner
    val retryPolicy: RetryPolicy
    val discoveryRepository: RetryPolicy
    val credentialsStore: CredentialsStore
    val manualTreeLinkRepository: ManualTreeLinkRepository
    val ipAddressRepository: IpAddressRepository
    val settingsRepository: SettingsPreferences
    val languageStore: LanguagePreferences
    val themeStore: ThemePreferences
    val appPreferences: AppPreferences
    val alertRepository: RouterRepository
    val auditRepository: RouterRepository
    val routeRepository: RouteRepository
    val authRepository: AuthRepository
    val connectivityMonitor: ConnectivityMonitor
    val queueRepository: RouterRepository
    val scheduleRepository: RouterRepository
    val vpnRepository: RouterRepository
    val bridgeRepository: BridgeRepository
    val firewallRepository: RouterRepository
    val dnsRepository: DnsRepository
    val ntpRepository: NtpRepository
    val importStore: ImportStore
    val exportStore: ExportStore
    val reportRepository: ReportRepository
    val reportExporter: ReportExporter
    val vpnClient: VpnClient
    val vpnManager: VpnManager
    val notificationDaoHolder: NotificationDaoHolder
    val draftStore: DraftStore
    val notifSettings: NotificationSettings
    val schedulerManager: SchedulerManager
    val customNotificationDao: CustomNotificationDao
    val customerDaoRepository: CustomerDaoRepository
    val userStore: UserStore
    val paymentDraftRepository: PaymentDraftRepository

    init {
        this.preferences = SettingsPreferences(DataStores.create(context.applicationContext))
        val languagePreferences = LanguagePreferences(DataStores.create(context.applicationContext))
        this.cacheStore = CacheStore(DataStores.create(context))
        val themePreferences = ThemePreferences(DataStores.create(context.applicationContext))
        this.clock = SystemClock()
        this.secureStore = SecureStore(context.secureDataStore)
        this.database = DatabaseProvider(3)
        val migrationJournal = MigrationJournal(DataStores.create(context))
        // Depends on database having been created on the line above, and on migrationJournal, so
        // these three lines keep their order.
        val localMigrationReconciler = LocalMigrationReconciler(database.value as androidx.room.a_2, migrationJournal)
        val holder = DataStoreHolder()
        holder.clock = clock
        holder.database = database
        holder.reconciler = localMigrationReconciler
        // Passes `this` out before init has finished. Anything this function reaches must not be
        // called until construction completes, because properties assigned further down are still
        // null until then.
        holder.provider = ContainerFunction(this, 0)
        dataStoreHolder = holder
        this.apiClientFactory = ApiClientFactory(preferences)
        this.routerSessionProvider = RouterSessionProvider(apiClientFactory, ContextProvider(context, 4))
        val failClosedHttpProbe = FailClosedHttpProbe()
        this.localPreferences = LocalPreferences(context.localDataStore)
        val authorizationVerifier = AuthorizationVerifier(failClosedHttpProbe, localPreferences)
        // The cast throws ClassCastException unless the container is constructed with the
        // Application object itself. An Activity or a wrapped context is not enough.
        this.routerConnector = RouterConnector(context as Application, routerSessionProvider, preferences, secureStore)
        // Several ContainerFunction and ContainerSupplier callbacks from here on also capture the
        // unfinished container. The same rule as for holder.provider applies to them.
        this.historyStore = HistoryStore(database, ContainerCallback(this), ContainerFunction(this, 13), ContainerFunction(this, 1))
        this.historyRepository = HistoryRepository(
            DataStores.create(context),
            StoreKey("galnemex_deep_redacted_history", 7),
            ContainerSuspendFunction(this, null, 1)
        )
        // Created early because the key is only consumed at the end by CredentialsStore.
        val credentialsKey = StoreKey("mikrotik_ap_credentials", 7)
        val appPreferences = AppPreferences(context, 0.toByte())
        // The SupervisorJob means a failing child coroutine does not cancel its siblings in this
        // scope. The same scope is handed to both ScopedRepository instances and to apiSource.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val mikrotikDatabase = AppDatabase.getInstance(context)
        // Must come after preferences and database are assigned, because both are passed in.
        this.customerRepository = SyncRepository(timeSource, preferences, database)
        this.trafficRepository = TrafficRepository(timeSource, mikrotikDatabase.trafficDao(), database)
        this.treeRepository = TreeRepository(timeSource)
        this.deviceRepository = DeviceRepository(database, ContainerSupplier(this, 1), ContainerFunction(this, 2))
        this.batchRepository = Coordinator(database, ContainerSupplier(this, 0), ContainerFunction(this, 3), 12)
        this.subscriberRepository = SubscriberRepository(context, timeSource, database)
        val cardBatchStore = androidx.room.a_2(DataStores.create(context), StoreKey("galnemex_card_batches", 7))
        // Needs subscriberRepository, so it stays below that assignment.
        this.cardBatchRepository = CardBatchRepository(database, preferences, cardBatchStore, subscriberRepository, ContainerFunction(this, 4))
        this.treeLinkRepository = TreeLinkRepository(timeSource, subscriberRepository)
        this.linkRepository = LinkRepository(timeSource, subscriberRepository)
        this.tokenRepository = TokenRepository(timeSource, subscriberRepository)
        // Needs treeLinkRepository and linkRepository, which must already be assigned.
        this.pollRepository = PollRepository(timeSource, database, treeLinkRepository, linkRepository)
        this.rogueDhcpStore = RouterRepository(timeSource, 2)
        this.dhcpUndoStore = RouterRepository(timeSource, 4)
        this.dhcpRepository = RouterRepository(timeSource, 3)
        // The steps are handed over in this list order. Every repository in the list must be
        // assigned above this point, or the list would hold nulls.
        val syncSteps = listOf<SyncStep>(
            RepositorySyncStep(tokenRepository),
            RepositorySyncStep(treeLinkRepository),
            LinkSyncStep(linkRepository),
            RepositorySyncStep(dhcpRepository)
        )
        // Shares localMigrationReconciler with dataStoreHolder and eventRepository, so all three
        // see one instance.
        this.syncRepository = SyncRepository(database, localMigrationReconciler, syncSteps, ContainerFunction(this, 5))
        // Depends on both syncRepository and deviceRepository, so it must stay below both.
        this.syncCoordinator = Coordinator(syncRepository, ContainerSupplier(this, 5), deviceRepository, 19)
        val syncState = SyncState.DEFAULT
        // A single SyncGate instance is shared by notificationRepository and rogueDhcpRepository.
        val syncGate = SyncGate()
        ArrayList<Any>()
        LinkedHashMap<Any, Any>()
        this.notificationRepository = NotificationRepository(
            database,
            ContainerSupplier(this, 2),
            ContainerFunction(this, 6),
            ContainerSuspendFunction(this, null, 2),
            syncGate
        )
        this.eventRepository = EventRepository(
            database,
            ContainerSupplier(this, 3),
            ContainerSupplier(this, 4),
            localMigrationReconciler,
            ContainerFunction(this, 7),
            ContainerFunction(this, 8),
            ContainerFunction(this, 9),
            ContainerFunction(this, 10),
            ContainerFunction(this, 11)
        )
        this.undoRepository = UndoRepository(
            DataStores.create(context),
            StoreKey("galnemex_rogue_dhcp_undo", 7),
            ContainerSuspendFunction(this, null, 3)
        )
        // Built on syncCoordinator, so it has to follow that assignment.
        this.rogueDhcpRepository = SyncRepository(syncCoordinator, ContainerFunction(this, 12), ContainerSuspendFunction(this, null, 4), syncGate)
        this.subscriberUndoStore = SubscriberUndoStore(
            DataStores.create(context),
            StoreKey("galnemex_subscriber_undo", 7),
            ContainerSuspendFunction(this, null, 5)
        )
        this.routerStatusRepository = RouterRepository(timeSource, 7)
        this.profileRepository = ScopedRepository(timeSource, scope, 1)
        this.interfaceRepository = InterfaceRepository(timeSource)
        this.credentialRepository = ScopedRepository(timeSource, scope, 0)
        val apiSource = Coordinator(ApiSource(context, 1), scope)
        this.mikrotikApi = MikrotikApi(apiSource)
        this.mikrotikClient = MikrotikClient(mikrotikApi, context)
        this.commandRunner = CommandRunner()
        // retryPolicy and discoveryRepository are two separate RetryPolicy objects built over the
        // same credentialRepository. State held inside one object is not visible to the other.
        this.retryPolicy = RetryPolicy(credentialRepository)
        this.discoveryRepository = RetryPolicy(credentialRepository)
        this.credentialsStore = CredentialsStore(context, credentialsKey)
        this.manualTreeLinkRepository = ManualTreeLinkRepository(context, mikrotikDatabase.manualTreeLinkDao())
        this.ipAddressRepository = IpAddressRepository(context, database)
        // Aliases preferences rather than creating a new instance. Code using either name sees the
        // same SettingsPreferences.
        this.settingsRepository = preferences
        this.languageStore = languagePreferences
        this.themeStore = themePreferences
        this.appPreferences = appPreferences
        this.alertRepository = RouterRepository(timeSource, 6)
        this.auditRepository = RouterRepository(timeSource, 9)
        this.routeRepository = RouteRepository(timeSource)
        // Reads settingsRepository, so it must stay below the alias assignment. It also reuses the
        // one failClosedHttpProbe that authorizationVerifier was built with.
        this.authRepository = AuthRepository(failClosedHttpProbe, settingsRepository, secureStore, authorizationVerifier)
        this.connectivityMonitor = ConnectivityMonitor(context)
        this.queueRepository = RouterRepository(timeSource, 5)
        this.scheduleRepository = RouterRepository(timeSource, 8)
        this.vpnRepository = RouterRepository(timeSource, 1)
        this.bridgeRepository = BridgeRepository(timeSource)
        this.firewallRepository = RouterRepository(timeSource, 10)
        this.dnsRepository = DnsRepository(timeSource)
        this.ntpRepository = NtpRepository(timeSource)
        this.importStore = ImportStore(context)
        this.exportStore = ExportStore(DataStores.create(context.applicationContext))
        this.reportRepository = ReportRepository(DataStores.create(context.applicationContext))
        // One key source object is shared by reportExporter and vpnClient.
        val keySource = ContainerSuspendFunction(this, null, 0)
        this.reportExporter = ReportExporter(keySource, apiClientFactory)
        this.vpnClient = VpnClient(keySource, apiClientFactory, ContextProvider(context, 2))
        // Needs vpnClient and secureStore, both assigned above.
        this.vpnManager = VpnManager(vpnClient, secureStore)
        this.notificationDaoHolder = NotificationDaoHolder(mikrotikDatabase.notificationDao())
        // Shared draft store instance, created once under the companion lock
        val draftLock = DraftStore.lock
        // The store is read once without the lock, which is the fast path when another container
        // already created it. The lock is only taken when no instance exists yet.
        var store = DraftStore.instance
        if (store == null) {
            // The instance is checked again inside the lock. Two containers racing past the first
            // null check will then still create only one DraftStore, and the loser gets the
            // winner's instance.
            store = synchronized(draftLock) {
                // Built from applicationContext, so the shared instance outlives any single
                // component that constructs a container.
                DraftStore.instance ?: DraftStore(context.applicationContext.draftDataStore).also { DraftStore.instance = it }
            }
        }
        this.draftStore = store
        this.notifSettings = NotificationSettings(timeSource)
        this.schedulerManager = SchedulerManager(timeSource)
        this.customNotificationDao = mikrotikDatabase.customNotificationDao()
        this.customerDaoRepository = CustomerDaoRepository(mikrotikDatabase.customerDao())
        this.userStore = UserStore(context)
        val paymentGateway = PaymentGateway(apiClientFactory, ContextProvider(context, 3))
        // A separate Coordinator instance from batchRepository and syncCoordinator, built here
        // over context and a payment-drafts key.
        val paymentDraftStore = Coordinator(context, StoreKey("galnemex_payment_drafts", 7))
        this.paymentDraftRepository = PaymentDraftRepository(paymentGateway, settingsRepository, paymentDraftStore)
    }
}
