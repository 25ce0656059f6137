package app.ui.roguedhcp

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

/**
 * Small hint text inside a card of the rogue DHCP screen, built from four string resources.
 */
internal object CardTextComposable {

    /**
     * The content below as the value that ComposableSingletons reads.
     */
    @JvmField
    val instance: @Composable ColumnScope.() -> Unit = { Content() }

    /**
     * Reads four string resources on every recomposition and joins them, one step a line; the
     * resulting text is drawn in the small label style with 10 dp padding.
     */
    @Composable
    fun ColumnScope.Content() {
        Text(
            text = listOf(
                stringResource(R.string.rogue_dhcp_26),
                stringResource(R.string.rogue_dhcp_27),
                stringResource(R.string.rogue_dhcp_28),
                stringResource(R.string.rogue_dhcp_29),
            ).joinToString("\n"),
            modifier = Modifier.padding(10.dp),
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
