/*
 * Supplies the diagnosis dialog's button content as a class that holds a DiagnosisState and a
 * kind. Whatever those values are, its invoke always draws the sd_check string inside the RowScope
 * it is given.
 */
package app.ui.subscribers

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

/**
 * The label of the diagnosis dialog's check button (DiagnosisDialogButtons case 0); kind 0 is the
 * only one its callers use.
 */
class ComposableLambdas(
    val state: DiagnosisState,
    val kind: Int,
) : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    /**
     * A RowScope content slot calls this Compose-annotated override. The three-argument entry
     * above reaches it through ComposableBridge.
     */
    @Composable
    override fun invoke(scope: RowScope) {
        Text(stringResource(R.string.sd_check))
    }
}
