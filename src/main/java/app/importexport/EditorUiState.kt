/*
 * Holds numbered static fields. Every one except LAMBDA_7 is typed Any and set to the same
 * ContentNotInTree instance.
 */
package app.importexport

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/*
 * Bodies of BackupComposables' fields; the first commit lacks them.
 * Members nothing reads are ContentNotInTree.
 */
object EditorUiState {
    @JvmField val LAMBDA_3: Any = ContentNotInTree.INSTANCE
    @JvmField val LAMBDA_4: Any = ContentNotInTree.INSTANCE
    /**
     * The RowScope receiver lets this fit a Row-based slot such as a button's content; it shows
     * the same import_export_5 text as the export password dialog's confirm button.
     */
    @JvmField val LAMBDA_7: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.import_export_5)) }
    @JvmField val LAMBDA_8: Any = ContentNotInTree.INSTANCE
    @JvmField val LAMBDA_12: Any = ContentNotInTree.INSTANCE
    @JvmField val LAMBDA_15: Any = ContentNotInTree.INSTANCE
    @JvmField val LAMBDA_16: Any = ContentNotInTree.INSTANCE
}
