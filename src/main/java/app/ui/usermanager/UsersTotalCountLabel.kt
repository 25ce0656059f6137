/*
 * Shows the total user count as one semibold line. It uses onPrimaryContainer, the colour the
 * theme pairs with primaryContainer backgrounds.
 */
package app.ui.usermanager

import app.compose.helpers.ComposableBridge

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

class UsersTotalCountLabel(
    val count: Int,
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable override fun invoke(p1: ColumnScope) {
        Text(
            text = stringResource(id = R.string.um_users_total_count, count),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
        )
    }
}
