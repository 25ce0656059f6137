/*
 * Groups extra-settings content in one object. The unread entries all share
 * ContentNotInTree.INSTANCE and are typed as Any. Two fields hold composable RowScope lambdas that
 * read their button labels with stringResource each time they compose, so the text follows the
 * current locale. @JvmField exposes every entry as a static field.
 */
package app.ui.extrasettings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/**
 * Bodies of ExtraSettingsScreenLambdas' and ExtraSettingsV7Lambdas' fields; the first commit lacks
 * them. Members nothing reads are ContentNotInTree.
 */
object ButtonLabels2 {
    /**
     * These eleven fields are all the same instance. Their Any type gives callers no composable
     * signature.
     */
    @JvmField val extraSettingsLambda2: Any = ContentNotInTree.INSTANCE
    @JvmField val extraSettingsLambda3: Any = ContentNotInTree.INSTANCE
    @JvmField val extraSettingsLambda5: Any = ContentNotInTree.INSTANCE
    @JvmField val extraSettingsLambda17: Any = ContentNotInTree.INSTANCE
    @JvmField val extraSettingsLambda24: Any = ContentNotInTree.INSTANCE
    @JvmField val extraSettingsLambda25: Any = ContentNotInTree.INSTANCE
    @JvmField val extraSettingsLambda26: Any = ContentNotInTree.INSTANCE
    @JvmField val extraSettingsLambda27: Any = ContentNotInTree.INSTANCE
    /**
     * The V7 fields follow the same rule as the ones above.
     */
    @JvmField val extraSettingsV7Lambda2: Any = ContentNotInTree.INSTANCE
    @JvmField val extraSettingsV7Lambda3: Any = ContentNotInTree.INSTANCE
    @JvmField val extraSettingsV7Lambda5: Any = ContentNotInTree.INSTANCE
    // Label of the text button that closes the database path card's dialog.
    @JvmField val databasePathButton: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_close)) }
    // Label of the text button that dismisses the system user dialog.
    @JvmField val systemUserButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_cancel)) }
}
