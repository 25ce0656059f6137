/*
 * Holds shared composable contents as static JVM fields, so callers read one instance instead of
 * building a lambda on each composition. Besides LAMBDA_1, they are a back-arrow icon and a title
 * text, and each resolves its string resource only when composed.
 */
package app.importexport

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/*
 * Bodies of BackupComposables' fields; the first commit lacks them.
 * Members nothing reads are ContentNotInTree.
 */
object ButtonLambdas {
    /**
     * Typed Any and set to the shared ContentNotInTree instance, so it cannot be invoked as
     * content without a cast.
     */
    @JvmField val LAMBDA_1: Any = ContentNotInTree.INSTANCE

    // Contents that screens read from BackupComposables under these names.
    @JvmField val navigationIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back)) }
    @JvmField val title: @Composable () -> Unit = { Text(stringResource(R.string.import_export_2)) }
}
