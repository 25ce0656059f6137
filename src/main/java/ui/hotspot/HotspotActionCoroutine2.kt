/*
 * Runs one hotspot action as a suspend function of one argument, with the action fixed by the
 * index given at construction. Indices 0 to 6 treat the argument as an id and send a single write
 * through the view model's repository or its router API. Every other index ignores the argument
 * and rebuilds the view model's uiState from six repository reads. That refresh first marks the
 * state as loading, then stores all lists with a timestamp on success, or records either an error
 * text or the sessionExpired flag on failure.
 */
package ui.hotspot

import app.mikrotik.api.RouterOsApiSession
import app.mikrotik.api.ApiException
import com.galnemex.mikrotik.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update

// Hotspot action chosen by index: 0-2 go through the repository, 3-6 remove an IP binding,
// cookie, host or user profile by ".id" on the router, any other index reloads all hotspot data.
class HotspotActionCoroutine2(
    private val viewModel: HotspotViewModel,
    private val index: Int,
) : suspend (Any?) -> Unit {

    /**
     * For indices 0 to 6 the argument must be a String id; a null or another type makes the cast
     * throw, and nothing here catches it, so the exception reaches the caller.
     */
    override suspend operator fun invoke(value: Any?) {
        when (this.index) {
            0 -> viewModel.repo.setUserDisabled(value as String, true)
            1 -> viewModel.repo.removeUserById(value as String)
            2 -> viewModel.repo.setUserDisabled(value as String, false)
            3 -> viewModel.repo.api.runCommands(RouterOsApiSession.buildCommand("/ip/hotspot/ip-binding/remove", mapOf(".id" to (value as String))))
            4 -> viewModel.repo.api.runCommands(RouterOsApiSession.buildCommand("/ip/hotspot/cookie/remove", mapOf(".id" to (value as String))))
            5 -> viewModel.repo.api.runCommands(RouterOsApiSession.buildCommand("/ip/hotspot/host/remove", mapOf(".id" to (value as String))))
            6 -> viewModel.repo.api.runCommands(RouterOsApiSession.buildCommand("/ip/hotspot/user/profile/remove", mapOf(".id" to (value as String))))
            else -> {
                val state = viewModel.uiState
                // The old error is cleared and the loading flag is raised before any read starts,
                // so the screen can show progress while the reads run.
                state.update { it.copy(isLoading = true, error = null) }
                // The reads run one after another in the order written, and the first one that
                // throws skips the rest, so no partial set of lists is ever stored; runCatching
                // also catches coroutine cancellation, which is why onFailure rethrows it.
                runCatching { Pair(Pair(viewModel.repo.getActiveSessions(), Triple(viewModel.repo.getUsers(false), viewModel.repo.getUserProfiles(false), viewModel.repo.getHosts(emptyMap()))), Triple(viewModel.repo.getCookies(), viewModel.repo.getIpBindings(), viewModel.repo.getHotspotServers())) }
                    .onSuccess { result ->
                        val (clientsAndUsers, extras) = result
                        // The result is nested pairs and triples: ((activeClients, (users,
                        // userProfiles, hosts)), (cookies, ipBindings, servers)).
                        val (activeClients, userLists) = clientsAndUsers
                        val (users, userProfiles, hosts) = userLists
                        val (cookies, ipBindings, servers) = extras
                        // Fields that are not named in this copy, such as sessionExpired, keep
                        // their current values.
                        state.update {
                            it.copy(
                                isLoading = false,
                                activeSessions = activeClients,
                                users = users,
                                profiles = userProfiles,
                                hosts = hosts,
                                cookies = cookies,
                                ipBindings = ipBindings,
                                servers = servers,
                                error = null,
                                lastUpdatedMillis = System.currentTimeMillis(),
                            )
                        }
                    }
                    .onFailure { e ->
                        if (e is CancellationException) throw e
                        // A router API error clears the text message and sets sessionExpired instead, so
                        // the screen can tell it apart from other failures.
                        if (e is ApiException) {
                            // The lists loaded earlier stay in the state, and only the loading,
                            // error and expiry fields change.
                            state.update { it.copy(isLoading = false, error = null, sessionExpired = true) }
                        } else {
                            // A failure of any other kind also keeps the earlier lists; a message
                            // of null falls back to the localized load-error string.
                            state.update {
                                it.copy(
                                    isLoading = false,
                                    error = e.message ?: viewModel.context.getString(R.string.hotspot_error_load),
                                )
                            }
                        }
                    }
            }
        }
    }
}
