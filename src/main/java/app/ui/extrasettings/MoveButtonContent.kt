/*
 * Supplies the bold label for the move-database button. It is a RowScope extension, so it can only
 * be invoked from row content such as a button's.
 */
package app.ui.extrasettings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.galnemex.mikrotik.R

object MoveButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        Text(stringResource(R.string.extra_db_move_action), fontWeight = FontWeight.Bold)
    }
}
