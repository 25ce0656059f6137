/*
 * Checks a router's relay status and, when the relay reports it online with a port and no cloud
 * shortcut for that serial is saved yet, saves one through the router store. The result holds the
 * shortcut flag, the relay status and an error text.
 */
package app.dashboard

import app.coroutine2.StatusResult
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.RouterOsVersion
import kotlinx.coroutines.flow.first
import java.net.URL

internal suspend fun remoteAccessShortcutCoroutine(
    enabled: Boolean,
    viewModel: DashboardViewModel,
    routerName: String
): Triple<Boolean, StatusResult?, String?> {
    if (!enabled) {
        return Triple(false, null, null)
    }
    val routers = viewModel.routerStore.routerList.first()
    // This is true only when a saved cloud shortcut already has this serial; a null router list
    // counts as false.
    val shouldRemove = routers?.any { saved ->
        saved.isCloudShortcut && saved.serialNumber == routerName
    } == true
    val relayStatus = runCatching { viewModel.relayClient.fetchRelayStatus(routerName) }
    val remoteStatus = relayStatus.getOrNull()
    // The error text prefers the relay's own error, then the thrown exception's message, then a
    // status of 400 or more, so a 503 becomes "HTTP 503".
    val relayError = remoteStatus?.error
        ?: relayStatus.exceptionOrNull()?.message
        ?: remoteStatus?.status?.takeIf { it >= 400 }?.let { "HTTP $it" }
    val remotePort = remoteStatus?.relayPort
    // Returns early when a shortcut already exists or when the relay gave no status, reports
    // offline or lacks a port.
    if (shouldRemove || remoteStatus == null || !remoteStatus.online || remotePort == null) {
        return Triple(shouldRemove, remoteStatus, relayError)
    }
    // Any failure while creating the shortcut is ignored; the relay status is still reported.
    runCatching {
        val storedSecrets = viewModel.routerStore.activeRouter.first()
        val localRouter = routers?.firstOrNull { saved ->
            !saved.isCloudShortcut && saved.serialNumber == routerName
        }
        // Credentials come from the live API first, then the matching local router, then the
        // active router. If none exist, the return exits the whole function with true and saves
        // nothing.
        val serviceAccount = viewModel.api.credentials
            ?: localRouter?.credentials
            ?: storedSecrets?.credentials
            ?: return Triple(true, remoteStatus, relayError)
        val localLabel = localRouter?.label
            ?: viewModel.uiState.value.routerIdentity
            ?: routerName
        val label = viewModel.resources.getString(
            R.string.remote_access_shortcut_label,
            localLabel
        )
        // The major version falls back to "7" when the version string yields no major number.
        val routerOsMajor = RouterOsVersion.parse(viewModel.uiState.value.routerVersion)
            .major
            ?.toString()
            ?: "7"
        val relayHost = "https://relay.example".let { configured ->
            if (configured.isBlank()) {
                ""
            } else {
                // A blank or malformed configured URL gives an empty host instead of throwing.
                runCatching { URL(configured).host.orEmpty() }.getOrDefault("")
            }
        }
        viewModel.routerStore.saveRouterDetails(
            host = relayHost,
            port = remotePort,
            useTls = false,
            username = serviceAccount.username,
            password = serviceAccount.password,
            routerLabel = label,
            cloudRouterSerial = routerName,
            routerOsMajorVersion = routerOsMajor,
            routerIdentity = viewModel.uiState.value.routerIdentity,
            routerModel = viewModel.uiState.value.routerModel,
        )
    }
    // This line runs whether the save succeeded or failed inside runCatching.
    return Triple(true, remoteStatus, relayError)
}
