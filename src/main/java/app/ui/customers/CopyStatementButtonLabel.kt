/*
 * Draws the label inside a copy-statement button, laid out in the caller's row: an icon, a 6 dp
 * gap, then the localized text.
 */
package app.ui.customers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

internal object CopyStatementButtonLabel {
    @Composable
    fun RowScope.Label() {
        // The icon has no content description, so screen readers skip it and the text beside it
        // carries the meaning.
        Icon(AppIcons.contentCopy(), contentDescription = null)
        Spacer(Modifier.width(6.dp))
        Text(stringResource(R.string.accounting_copy_statement))
    }
}
