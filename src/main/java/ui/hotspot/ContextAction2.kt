package ui.hotspot

import android.content.Context
import android.widget.Toast
import com.galnemex.mikrotik.R
import ui.accesspoints.ClipboardUtils

class ContextAction2(
    val context: Context,
    val branch: Int
) : (Any?, Any?) -> Unit {

    /**
     * Branches 0 and 1 behave identically: copy second under label first, then confirm with a
     * short toast.
     */
    override fun invoke(first: Any?, second: Any?) {
        when (branch) {
            0 -> {
                // Both arguments must be strings or the cast throws.
                ClipboardUtils.copyToClipboard(context, first as String, second as String)
                Toast.makeText(context, context.getString(R.string.copied_toast), Toast.LENGTH_SHORT).show()
            }
            1 -> {
                ClipboardUtils.copyToClipboard(context, first as String, second as String)
                Toast.makeText(context, context.getString(R.string.copied_toast), Toast.LENGTH_SHORT).show()
            }
            else -> {
                // Any other branch is no action; in the compiled merge group it held composable
                // content, which a plain (Any?, Any?) callback cannot draw.
            }
        }
    }
}
