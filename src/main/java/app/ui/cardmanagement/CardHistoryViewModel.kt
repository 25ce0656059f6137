package app.ui.cardmanagement

import android.content.Context
import app.mikrotik.api.RouterOsApiSession
import app.network2.UserManager
import app.session.SessionStore
import app.settings2.AuditFileStore
import app.settings2.RouterPrefsStore
import app.settings2.RouterStore

/**
 * Card management for RouterOS v7 User Manager: the expired cards by profile, their deletion, and
 * the scheduler of the v7 automatic deletion script (which has no optional steps).
 */
class CardHistoryViewModel(
    context: Context,
    val userManagerV7Repo: UserManager,
    val cardDataLogger: AuditFileStore,
    apiClient: RouterOsApiSession,
    credentialStore: RouterStore,
    routerStateStore: RouterPrefsStore,
    sessionBus: SessionStore,
) : CardCleanupViewModel(context, apiClient, supportsAdvancedOptions = false) {

    override val userPath = "/user-manager/user"

    override suspend fun loadExpired(): Map<String, List<String>> =
        CardCleanupCommands.expiredV7(
            apiClient.runCommand("$userPath/print"),
            apiClient.runCommand("/user-manager/user-profile/print"),
        )

    override fun autoDeleteScript(options: CardManagementAutoDeleteOptions): String = CardCleanupCommands.autoDeleteScriptV7()

    /** The v7 script has no optional steps, so the options stay at their defaults. */
    override fun optionsFromScript(source: String?): CardManagementAutoDeleteOptions = CardManagementAutoDeleteOptions()
}
