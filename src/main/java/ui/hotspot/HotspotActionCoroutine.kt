/*
 * Extension functions on HotspotViewModel that send hotspot changes to the router through repo.
 * The disconnect and remove functions wrap the router call in runCatching. On success they call
 * refresh(), and on failure they pass the exception to handleError with a string-resource message.
 * Disconnect and profile removal also put a toast message into uiState before refreshing.
 * addHostBinding and setIpBindingType catch nothing, so their exceptions reach the caller.
 */
package ui.hotspot

import app.mikrotik.api.RouterOsApiSession
import app.network2.HotspotHost
import com.galnemex.mikrotik.R
import kotlinx.coroutines.flow.update

suspend fun HotspotViewModel.addHostBinding(host: HotspotHost, type: String) {
    // Only non-null, non-blank host fields become attributes, and type is always present; for
    // example, a host with a MAC and a blank address yields just type and mac-address.
    val attributes = buildMap {
        put("type", type)
        host.macAddress?.takeIf { it.isNotBlank() }?.let { put("mac-address", it) }
        host.address?.takeIf { it.isNotBlank() }?.let { put("address", it) }
        host.toAddress?.takeIf { it.isNotBlank() }?.let { put("to-address", it) }
        host.server?.takeIf { it.isNotBlank() }?.let { put("server", it) }
        host.comment?.takeIf { it.isNotBlank() }?.let { put("comment", it) }
    }
    // Throws IllegalArgumentException before any router call when neither mac-address nor address
    // survived the filter.
    require(attributes.containsKey("mac-address") || attributes.containsKey("address"))
    // The attributes are handed over as a LinkedHashMap, which keeps the order in which the keys
    // were put.
    repo.addIpBinding(LinkedHashMap(attributes))
}

/**
 * This sends one set command for the given .id and does no refresh, toast or error handling
 * itself.
 */
suspend fun HotspotViewModel.setIpBindingType(id: String, type: String) {
    repo.api.runCommands(
        RouterOsApiSession.buildCommand(
            "/ip/hotspot/ip-binding/set",
            mapOf(".id" to id, "type" to type)
        )
    )
}

suspend fun HotspotViewModel.disconnectSession(sessionId: String) {
    runCatching { repo.removeActiveSession(sessionId) }
        .onSuccess {
            uiState.update {
                it.copy(toastMessage = context.getString(R.string.hotspot_session_disconnected))
            }
            refresh()
        }
        .onFailure {
            handleError(it, context.getString(R.string.hotspot_error_disconnect_session))
        }
}

suspend fun HotspotViewModel.removeIpBinding(bindingId: String) {
    runCatching {
        repo.api.runCommands(
            RouterOsApiSession.buildCommand(
                "/ip/hotspot/ip-binding/remove",
                mapOf(".id" to bindingId)
            )
        )
    }.onSuccess {
        refresh()
    }.onFailure {
        // Failures here and in removeCookie are reported with the load-error string rather than a
        // removal-specific one.
        handleError(it, context.getString(R.string.hotspot_error_load))
    }
}

suspend fun HotspotViewModel.removeCookie(cookieId: String) {
    runCatching {
        repo.api.runCommands(
            RouterOsApiSession.buildCommand(
                "/ip/hotspot/cookie/remove",
                mapOf(".id" to cookieId)
            )
        )
    }.onSuccess {
        refresh()
    }.onFailure {
        handleError(it, context.getString(R.string.hotspot_error_load))
    }
}

suspend fun HotspotViewModel.removeUserProfile(profileId: String) {
    runCatching {
        repo.api.runCommands(
            RouterOsApiSession.buildCommand(
                "/ip/hotspot/user/profile/remove",
                mapOf(".id" to profileId)
            )
        )
    }.onSuccess {
        uiState.update { state ->
            state.copy(toastMessage = context.getString(R.string.hotspot_profile_deleted))
        }
        refresh()
    }.onFailure {
        handleError(it, context.getString(R.string.hotspot_error_delete_profile))
    }
}
