/*
 * Enables or disables a set of servers by id through the repository, reporting progress through
 * the view model's state flow. It marks the state busy, calls setHotspotDisabled for each server
 * that needs to change, then clears busy with a count notice. After that it waits for a refresh
 * and finally posts an error naming any servers that failed.
 */
package ui.hotspot

import java.util.concurrent.CancellationException

suspend fun HostsViewModel2.toggleHosts(names: Set<String>, disable: Boolean) {
    if (names.isEmpty()) {
        return
    }
    val stateFlow = state
    // A call made while a toggle is already running returns without doing anything.
    if (stateFlow.value.busy) {
        return
    }
    // The compare-and-set loop retries against the latest value until it wins, so concurrent
    // changes to other fields are kept.
    while (true) {
        val value = stateFlow.value
        if (stateFlow.compareAndSet(
                value,
                value.copy(busy = true, error = null)
            )
        ) {
            break
        }
    }
    // Only servers whose state actually has to change
    val pending = stateFlow.value.servers.filter {
        // Servers already in the target state are skipped; for example, disabling {a, b} when b is
        // already disabled sends one request, for a.
        names.contains(it.id) && it.disabled != disable
    }
    var count = 0
    val failed = mutableListOf<String>()
    for (host in pending) {
        // A server with a null id is skipped and counts as neither a success nor a failure.
        val id = host.id ?: continue
        try {
            repo.setHotspotDisabled(id, disable)
            count++
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            failed.add(host.name)
        }
    }
    val errorMessage: String? = if (failed.isNotEmpty()) {
        "\u062a\u0639\u0630\u0631 \u062a\u063a\u064a\u064a\u0631: " + failed.joinToString("\u060c ")
    } else {
        null
    }
    while (true) {
        val value = stateFlow.value
        // The notice is set only if at least one call succeeded; otherwise it is null while busy
        // is still cleared and pools emptied.
        val notice = if (count > 0) {
            val verb = if (disable) "\u062a\u0639\u0637\u064a\u0644" else "\u062a\u0641\u0639\u064a\u0644"
            "\u062a\u0645 $verb $count \u0633\u064a\u0631\u0641\u0631"
        } else {
            null
        }
        if (stateFlow.compareAndSet(
                value,
                value.copy(busy = false, notice = notice, pools = emptyList())
            )
        ) {
            break
        }
    }
    // The error is set only after the refresh has finished
    refreshAsync().join()
    // When every call failed, the notice stays null but the error is still posted here.
    if (errorMessage != null) {
        while (true) {
            val value = stateFlow.value
            if (stateFlow.compareAndSet(value, value.copy(error = errorMessage))) {
                break
            }
        }
    }
}
