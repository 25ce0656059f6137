/*
 * Runs four standalone suspend or blocking helpers: a rate-limit countdown that rewrites the login
 * state once a second, a DNS settings load that writes its result only while its generation is
 * still current, an animated list scroll and a TCP reachability probe. They share no state with
 * one another; each works only on the view model, list state or address passed in.
 */
package ui.registration

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.CancellationException
import ui.dns.DnsSettingsViewModel
import app.network2.DnsPresets
import app.network2.DnsProviderPreset

// Counts the lockout down once per second while the state is still rate-limited
private suspend fun runRateLimitCountdown(
    viewModel: LoginViewModel?,
) {
    // A null view model fails here with a NullPointerException before any delay.
    val stateFlow = viewModel!!.loginState
    // The count always starts at 900 seconds, whatever the current RateLimitedResult holds, so the
    // first write, one second in, is RateLimitedResult(899).
    var remaining = 900
    while (remaining > 0) {
        delay(1000)
        remaining--
        if (stateFlow.value is RateLimitedResult) {
            stateFlow.value =
                if (remaining > 0) {
                    RateLimitedResult(remaining)
                } else {
                    // At zero the state becomes LoadingResult rather than a zero-second lockout.
                    LoadingResult.instance
                }
        } else {
            // Stops without writing once another state has replaced the lockout, so a newer state
            // is never overwritten.
            return
        }
    }
}

private suspend fun runDnsSettingsRequest(
    viewModel: DnsSettingsViewModel?,
    generation: Int,
) {
    val mutableState = viewModel!!.uiStateFlow
    try {
        val config = viewModel.repository.fetchDnsConfiguration()
        // A newer request superseded this one
        if (generation != viewModel.requestCounter) return
        // Keeps a preset the user already chose; otherwise takes the first preset that the fetched
        // config matches, or null when none does.
        val selectedPresetId =
            mutableState.value.selectedPresetId
                ?: (DnsPresets.presets as List<DnsProviderPreset>)
                    .firstOrNull { config.matchesPreset(it) }
                    ?.presetId
        mutableState.value =
            mutableState.value.copy(
                loading = false,
                config = config,
                selectedPresetId = selectedPresetId,
            )
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the coroutine is not shown as an error.
        throw e
    } catch (e: Exception) {
        // Stale failures are dropped, just like stale successes.
        if (generation != viewModel.requestCounter) return
        mutableState.value =
            mutableState.value.copy(
                loading = false,
                error = viewModel.formatErrorMessage(e),
            )
    }
}

private suspend fun scrollToItem(
    listState: LazyListState,
    index: Int,
) {
    // Always lands two items past the given index, so index 3 scrolls to item 5.
    listState.animateScrollToItem(index + 2)
}

private fun isReachable(
    host: String,
    port: Int,
    timeoutMs: Int,
): Boolean =
    try {
        // use closes the socket whether connect succeeds or throws.
        Socket().use {
            it.connect(
                InetSocketAddress(host, port),
                timeoutMs,
            )
        }
        true
    } catch (e: Exception) {
        // Any failure, such as a refused connection, an unresolved host or a timeout, gives false.
        false
    }
