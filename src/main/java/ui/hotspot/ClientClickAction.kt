/*
 * Wraps a click as a callable object: kind decides whether value is a HotspotHost or a String, and
 * flag decides between passing an id or the text to callback and acting on state instead.
 */
package ui.hotspot

import app.network2.HotspotHost

import androidx.compose.runtime.MutableState

class ClientClickAction(
    val flag: Boolean,
    val value: Any,
    val callback: (String) -> Unit,
    val state: Any,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            HOST_KIND -> {
                val host = value as HotspotHost
                val hostId = host.id
                // A host with a null id falls back to toggling selection even when flag is true.
                if (flag && hostId != null) {
                    callback.invoke(hostId as String)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val selected = state as MutableState<String?>
                    // Tapping an already selected host clears the selection to null, and any other
                    // host replaces it with its key.
                    selected.value = if (selected.value == hostKey(host)) null else hostKey(host)
                }
            }
            else -> {
                val text = value as String
                // Blank text is dropped on both paths, so neither callback nor state ever receives
                // it.
                if (flag && !text.isBlank()) callback.invoke(text)
                else if (!text.isBlank()) {
                    @Suppress("UNCHECKED_CAST")
                    (state as (String) -> Unit).invoke(text)
                }
            }
        }
    }

    private companion object {
        private const val HOST_KIND = 0
    }
}
