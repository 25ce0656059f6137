/*
 * Renders the inside of the DNS apply button as a row-scoped composable built from a state holder.
 * It reads the `applying` flag from that state when it runs, so it updates as the flag changes.
 * While applying, it shows a spinner and the in-progress label. Otherwise it shows the apply icon
 * and the apply label.
 */
package ui.dns

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

class ApplyButtonContent(
    val uiState: State<DnsSettingsState>,
) : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: RowScope) {
        // Exactly one of the spinner (20dp) or the icon (19dp) is drawn, and the same spacer and
        // label always follow it.
        if (uiState.value.applying) {
            CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
        } else {
            Icon(
                AppIcons.applyIcon(),
                null,
                Modifier.size(19.dp),
            )
        }
        Spacer(Modifier.size(8.dp))
        // The same `applying` flag picks the label too, so the label and the leading indicator
        // switch together.
        Text(
            stringResource(
                if (uiState.value.applying) R.string.dns_applying else R.string.dns_apply_button
            )
        )
    }
}
