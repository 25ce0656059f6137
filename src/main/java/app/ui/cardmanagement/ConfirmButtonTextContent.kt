package app.ui.cardmanagement

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.galnemex.mikrotik.R

/**
 * Stateless label for a confirm button's Row slot, shared as a single object. It holds only the
 * bold localized confirm text.
 */
internal object ConfirmButtonTextContent : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(
            stringResource(R.string.action_confirm),
            fontWeight = FontWeight.Bold
        )
    }
}
