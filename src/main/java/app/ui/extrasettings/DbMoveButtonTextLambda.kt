/*
 * Draws a bold text label for the database move action, reading its wording from the app's string
 * resources.
 */
package app.ui.extrasettings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.galnemex.mikrotik.R

/** Label of the database move button. */
internal object DbMoveButtonTextLambda {
    /**
     * The RowScope receiver means this can only be called inside a RowScope content lambda, such
     * as a Row's or a Material Button's.
     */
    @Composable
    fun RowScope.Content() {
        Text(
            stringResource(R.string.extra_db_move_action),
            fontWeight = FontWeight.Bold
        )
    }
}
