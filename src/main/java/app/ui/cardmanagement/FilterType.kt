/*
 * Exposes the card management screen's fixed contents as static JVM fields, so Java code reads
 * them without going through the object instance. Three of them draw something: SUMMARY draws the
 * back arrow with an action_back description, PROGRESS draws the scheduler interval label and
 * titleLambda draws the top bar title. Each resolves its text through stringResource when
 * composed, so it follows the current locale. The remaining fields are typed Any and all hold the
 * same ContentNotInTree.INSTANCE.
 */
package app.ui.cardmanagement

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/**
 * Bodies of CardManagementComposables' fields; the first commit lacks them. Members nothing reads are
 * ContentNotInTree.
 */
object FilterType {
    @JvmField val STATUS: Any = ContentNotInTree.INSTANCE
    @JvmField val ITEM: Any = ContentNotInTree.INSTANCE
    @JvmField val DIALOG: Any = ContentNotInTree.INSTANCE
    // Back arrow of the top bar.
    @JvmField val SUMMARY: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
    }
    @JvmField val ICON: Any = ContentNotInTree.INSTANCE
    @JvmField val CLEAR_BUTTON: Any = ContentNotInTree.INSTANCE
    @JvmField val DELETE_BUTTON: Any = ContentNotInTree.INSTANCE
    @JvmField val CANCEL_BUTTON: Any = ContentNotInTree.INSTANCE
    @JvmField val SAVE_BUTTON: Any = ContentNotInTree.INSTANCE
    @JvmField val RESET_BUTTON: Any = ContentNotInTree.INSTANCE
    // Label of the interval field of the auto-delete scheduler.
    @JvmField val PROGRESS: @Composable () -> Unit = { Text(stringResource(R.string.extra_settings_32)) }
    // Title of the top bar.
    @JvmField val titleLambda: @Composable () -> Unit = { Text(stringResource(R.string.card_management_title)) }
}
