/*
 * Holds static fields that other composables read. Four of them are RowScope lambdas showing the
 * cancel text, used as dismiss buttons of dialogs. The rest are typed Any and all point at the
 * same ContentNotInTree instance rather than at a lambda. Each field is set once, when the object
 * is first used, and @JvmField makes it a plain static field for Java callers.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/**
 * Bodies of the fields of TemplateComposables, CardComposables, ComposableSingletons,
 * CardGeneratorLambdas and AdvancedEditorLambdas; the first commit lacks them; members nothing reads
 * are ContentNotInTree.
 */
object ElementEditorLambdas {
    // Dismiss button of a template gallery dialog (templateLambda10).
    @JvmField val lambda27: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    /**
     * From here through lambda12 every field holds the one ContentNotInTree instance; the Any type
     * is what lets a field hold it in place of a composable.
     */
    @JvmField val lambda28: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda29: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda5: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda6: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda7: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda8: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda9: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda10: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda11: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda12: Any = ContentNotInTree.INSTANCE
    // Dismiss button of CardGeneratorScreen's dialog (CardComposables.cardLambda07).
    @JvmField val lambda13: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    /**
     * These three, and the remaining content and Element fields further down, share that same
     * instance.
     */
    @JvmField val contentBody01: Any = ContentNotInTree.INSTANCE
    @JvmField val contentBody04: Any = ContentNotInTree.INSTANCE
    @JvmField val contentBody06: Any = ContentNotInTree.INSTANCE
    // Dismiss button of HotspotCardGeneratorScreen's dialog (CardGeneratorLambdas.contentLambda07).
    @JvmField val contentBody07: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    @JvmField val contentBody10: Any = ContentNotInTree.INSTANCE
    @JvmField val contentBody18: Any = ContentNotInTree.INSTANCE
    @JvmField val contentBody33: Any = ContentNotInTree.INSTANCE
    @JvmField val contentBody34: Any = ContentNotInTree.INSTANCE
    @JvmField val ElementLabelLambda: Any = ContentNotInTree.INSTANCE
    @JvmField val ElementValueLambda: Any = ContentNotInTree.INSTANCE
    @JvmField val ElementActionLambda: Any = ContentNotInTree.INSTANCE
    @JvmField val ElementTitleLambda: Any = ContentNotInTree.INSTANCE
    @JvmField val ElementSubtitleLambda: Any = ContentNotInTree.INSTANCE
    @JvmField val ElementHintLambda: Any = ContentNotInTree.INSTANCE
    @JvmField val ElementFooterLambda: Any = ContentNotInTree.INSTANCE
}
