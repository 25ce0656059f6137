/*
 * Supplies an icon-and-text button body as a singleton lambda. The caller's RowScope places its
 * icon, gap and bold label side by side, and nothing about it varies between calls.
 */
package app.ui.cardmanagement

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

internal object ExpiredCardsButtonContent : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: RowScope) {
        // The delete icon is fixed at 18dp. Its null contentDescription leaves the following text
        // as the only thing accessibility services announce.
        Icon(
            AppIcons.deleteIcon(),
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        // A 6dp horizontal gap separates the icon from the R.string.extra_settings_5 label that
        // follows.
        Spacer(Modifier.width(6.dp))
        Text(stringResource(R.string.extra_settings_5), fontWeight = FontWeight.Bold)
    }
}
