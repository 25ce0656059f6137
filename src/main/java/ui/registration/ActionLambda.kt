/*
 * Implements () -> Unit so that one class serves as a row's click handler. The receiver and
 * argument must match kind; a mismatched receiver throws ClassCastException when the row is
 * clicked.
 */
package ui.registration

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Click action of a row in the lists of [LazyItemContent]; [kind] picks what a click does with
 * [receiver] and [argument]: 17 copies the formatted log line ([receiver] a Context, [argument] the
 * line), any other kind hands the row's item to the selection callback [receiver].
 */
internal class ActionLambda(private val kind: Int, private val receiver: Any?, private val argument: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            17 -> {
                val clipboard = (receiver as Context).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip label is null, so only the text is set as the primary clip.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, argument as String))
            }
            else -> (receiver as (Any?) -> Unit).invoke(argument)
        }
    }
}
