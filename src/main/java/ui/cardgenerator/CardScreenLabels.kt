/*
 * Holds fixed composable contents that other screens use as button labels, icons and menu entries.
 * Each one is built once, when the object is first used, and shared from then on. @JvmField on an
 * object property makes it a static field, so Java callers read it without an accessor. The entry
 * typed Any holds the ContentNotInTree instance instead of a lambda.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/*
 * Bodies of the fields of CardComposables, CardGeneratorLambdas, ComposableSingletons and
 * AdvancedEditorLambdas that screens read under names the holders lacked; the first commit lacks
 * them. Buttons get their label, icon slots their icon; content the readers do not tell is
 * ContentNotInTree.
 */
object CardScreenLabels {
    // The dropdown toggle of CombinedTemplateSelector (read by vlan.ui.ComposeActionLambda).
    @JvmField val combinedTemplateLambda: @Composable () -> Unit = { Icon(Icons.Default.ArrowDropDown, null) }
    // The button that opens the template designer (read by ui.networktree.ScreenLambda).
    @JvmField val buttonContent: @Composable RowScope.() -> Unit = { with(OpenDesignerButtonContent) { Content() } }
    // The hero header menu of the card generator screens (read by app.ui.usermanager.HeroHeaderMenuContent).
    @JvmField val heroMenuFirstText: @Composable () -> Unit = { Text(stringResource(R.string.card_generator_export_csv)) }
    /**
     * Icon paired with the CSV export text above. Both icons pass null as the content description,
     * so the text alone names the entry.
     */
    @JvmField val heroMenuFirstIcon: @Composable () -> Unit = { Icon(AppIcons.exportCsvIcon(), null) }
    @JvmField val heroMenuSecondText: @Composable () -> Unit = { Text(stringResource(R.string.card_generator_share_csv)) }
    /**
     * Icon paired with the CSV share text above it.
     */
    @JvmField val heroMenuSecondIcon: @Composable () -> Unit = { Icon(AppIcons.shareIcon(), null) }
    // The dismiss button of RotationControl (read by vlan.ui.ComposeActionLambda).
    @JvmField val rotationControlLambda: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    // RotationControlContent shows no sign of what this left-to-right block holds.
    @JvmField val rotationLtrContent: Any = ContentNotInTree.INSTANCE
    // The buttons of the unsaved changes dialog (read by AdvancedTemplateEditorActions): stay, or discard and leave.
    @JvmField val leadingButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    /**
     * The discard-and-leave label, read from the advanced_template_editor_6 string.
     */
    @JvmField val trailingButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.advanced_template_editor_6)) }
}
