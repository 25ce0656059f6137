/*
 * Lays out the template editor according to the width that `BoxWithConstraints` measures. At 720dp
 * or wider, the canvas panel and the element inspector sit side by side, split by a 1dp divider.
 * Narrower screens stack them, and the inspector slides in below the canvas only while an element
 * is selected. Each branch remembers its own `FileChooserAction`, built from the permission
 * launcher with a different integer, and passes it to the canvas as its action handler.
 */
package ui.cardgenerator

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.importexport.FileChooserAction
import app.ui.PermissionLauncher
import com.galnemex.mikrotik.data.model.CardElement
import com.galnemex.mikrotik.data.model.CardTemplate

/**
 * Editor body inside the BoxWithConstraints: canvas and inspector side by
 * side on wide screens, stacked with a sliding inspector on narrow ones.
 */
private class EditorContentLambda(
    private val template: CardTemplate,
    private val templateName: String,
    private val viewModel: TemplateEditorViewModel,
    private val readOnly: Boolean,
    private val listener: PermissionLauncher,
    private val selected: CardElement?,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // 720dp is the cutoff. A 720dp screen gets the side-by-side layout and a 719dp one gets
        // the stacked layout.
        if (scope.maxWidth >= 720.dp) {
            Row(Modifier.fillMaxSize(), Arrangement.Start, Alignment.Top) {
                // Keyed on `listener`, so the action is rebuilt only when a different launcher is
                // passed in.
                val onAction =
                    remember(listener) {
                        FileChooserAction(listener, 6)
                    }
                // Weights 1.15 and 0.85 split the row's width, so the canvas takes 1.15 / 2.0 =
                // 57.5% and the inspector 42.5% (the 1dp divider has no weight).
                editorCanvasPanel(
                    template = template,
                    templateName = templateName,
                    viewModel = viewModel,
                    readOnly = readOnly,
                    onAction = onAction,
                    modifier = Modifier.weight(1.15f).fillMaxHeight(),
                )
                Box(Modifier.fillMaxHeight().width(1.dp).background(MaterialTheme.colorScheme.outlineVariant))
                elementInspectorPane(
                    selected = selected,
                    viewModel = viewModel,
                    modifier = Modifier.weight(0.85f).fillMaxHeight(),
                )
            }
        } else {
            // Compact phone layout: stack canvas + inspector vertically.
            // The canvas takes the top and the inspector slides in at the
            // bottom once a node is selected.
            Column(Modifier.fillMaxSize(), Arrangement.Top, Alignment.Start) {
                val onAction =
                    remember(listener) {
                        FileChooserAction(listener, 7)
                    }
                // With nothing selected the canvas weight is 1 and the hidden inspector's is
                // 0.001, so the canvas fills almost the whole column. With a selection, the split
                // is 0.48 to 0.52.
                editorCanvasPanel(
                    template = template,
                    templateName = templateName,
                    viewModel = viewModel,
                    readOnly = readOnly,
                    onAction = onAction,
                    modifier = Modifier.weight(if (selected == null) 1f else 0.48f),
                )
                val enterTransition =
                    slideInVertically(
                        initialOffsetY = remember { MultiLambda(17) },
                    )
                val exitTransition =
                    slideOutVertically(
                        targetOffsetY = remember { MultiLambda(17) },
                    )
                // Compose weights must be greater than zero, so a tiny 0.001 stands in for zero
                // while the inspector is hidden.
                AnimatedVisibility(
                    visible = selected != null,
                    modifier = Modifier.weight(if (selected == null) 0.001f else 0.52f),
                    enter = enterTransition,
                    exit = exitTransition,
                ) {
                    // The content can stay composed while the exit animation plays after
                    // `selected` turns null, and this check keeps the inspector from being drawn
                    // with no element.
                    if (selected != null) {
                        editorInspector(
                            element = selected,
                            viewModel = viewModel,
                        )
                    }
                }
            }
        }
    }
}
