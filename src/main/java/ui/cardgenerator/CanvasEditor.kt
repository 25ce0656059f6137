/*
 * Shows a card template as a pre-rendered bitmap inside a box shaped like one card cell, and lets
 * the user pick and drag its elements. The bitmap is re-rendered in an effect whenever the
 * template or the Arabic-locale flag changes. Taps go to PointerGestureHandler, which turns the
 * tap into 0..1 card coordinates and reports the first element that contains it, or null. Drags go
 * to ElementDragHandler, which moves only the selected element and reports clamped positions
 * through onElementMoved. Both handlers read the template and callbacks through
 * rememberUpdatedState holders, so they see the newest values without being rebuilt.
 */
package ui.cardgenerator

import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.CardTemplate
import androidx.compose.ui.draw.clip

@Composable
fun CanvasEditorComposable(
    template: CardTemplate,
    elementId: String?,
    onElementSelected: (String?) -> Unit,
    onElementMoved: (String, Float, Float) -> Unit,
    onDragStart: () -> Unit,
    onDragEnd: () -> Unit,
    modifier: Modifier
) {
    val context = LocalContext.current
    // Only the first configured locale is checked. The flag is a key of the render effect, so
    // switching into or out of Arabic re-renders the bitmap.
    val isArabic = LocalConfiguration.current.locales.get(0).language == "ar"

    // Holds the last rendered bitmap. It is null until the first render finishes, and until then
    // only the grey background is drawn.
    val bitmap = remember { mutableStateOf<Bitmap?>(null) }

    // Each holder keeps the same identity across recompositions while its value follows the newest
    // argument, so gesture code started earlier still reads current data.
    val latestTemplate = rememberUpdatedState(template)
    val latestOnElementMoved = rememberUpdatedState(onElementMoved)
    val latestOnElementSelected = rememberUpdatedState(onElementSelected)
    val latestOnDragStart = rememberUpdatedState(onDragStart)
    val latestOnDragEnd = rememberUpdatedState(onDragEnd)

    // A change in either key cancels the render in progress and starts a new one. A stale template
    // therefore never overwrites a newer bitmap.
    LaunchedEffect(template, isArabic) {
        bitmap.value = template.renderTemplate(context, isArabic)
    }

    // Aspect ratio of a single card cell, clamped to a usable range
    val previewAspect =
        (555f / template.columns.coerceIn(1, 5) / (802f / template.rows.coerceIn(1, 30)))
            .coerceIn(0.5f, 5f)

    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        // The keys are the stable State holders, so this handler is built once and reads the
        // template and callback only when a tap arrives.
        val tapGestureHandler = remember(latestTemplate, latestOnElementSelected) {
            PointerGestureHandler(latestTemplate, latestOnElementSelected)
        }

        // elementId is a key, so selecting another element builds a new handler bound to that id.
        // pointerInput is also keyed on elementId, so the drag detector restarts with it.
        val elementDragHandler = remember(elementId, latestTemplate, latestOnElementMoved, latestOnDragStart, latestOnDragEnd) {
            ElementDragHandler(elementId, latestTemplate, latestOnDragStart, latestOnDragEnd, latestOnElementMoved)
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(previewAspect)
                .shadow(
                    elevation = 6.dp,
                    shape = RoundedCornerShape(8.dp)
                )
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFFE0E0E0))
                .pointerInput(elementId, tapGestureHandler)
                .pointerInput(elementId, elementDragHandler),
            contentAlignment = Alignment.TopStart
        ) {
            // Background bitmap render
            bitmap.value?.let { bmp ->
                Image(
                    bitmap = bmp.asImageBitmap(),
                    contentDescription = stringResource(R.string.canvas_editor_composable_1),
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.Fit
                )
            }

            // Draw ONLY the selected element's bounding box — everything else
            // is already rendered on the background bitmap above.
            if (elementId != null) {
                template.elementById(elementId)?.let { sel ->
                    Canvas(modifier = Modifier.matchParentSize()) {
                        // Element geometry is stored as fractions of the card, so it is scaled by
                        // the canvas size. For example, x = 0.25 on a 400 px canvas starts at 100
                        // px.
                        val rectWidth = this.size.width * sel.width
                        val rectHeight = this.size.height * sel.height
                        val rectX = this.size.width * sel.x
                        val rectY = this.size.height * sel.y
                        // The box grows by this inset on every side, so the stroke sits just
                        // outside the element. The 8 dp floor keeps a visible box even for
                        // zero-size elements.
                        val selectionInset = 2.dp.toPx()

                        drawRoundRect(
                            color = Color.Blue,
                            topLeft = Offset(rectX - selectionInset, rectY - selectionInset),
                            size = Size(
                                (rectWidth + 2 * selectionInset).coerceAtLeast(8.dp.toPx()),
                                (rectHeight + 2 * selectionInset).coerceAtLeast(8.dp.toPx())
                            ),
                            cornerRadius = CornerRadius(4.dp.toPx(), 4.dp.toPx()),
                            style = Stroke(width = 2.dp.toPx())
                        )
                    }
                }
            }
        }
    }
}

/**
 * Maps each tap to the element under it and reports that element's id, or null when no element is
 * hit.
 */
private class PointerGestureHandler(
    private val templateState: State<CardTemplate>,
    private val onElementSelectedState: State<(String?) -> Unit>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures { pos ->
            val tmpl = templateState.value
            // Divides by the pointer area to get card fractions. For example, a tap at (150, 80)
            // on a 300×200 area gives (0.5, 0.4). Clamping keeps edge taps inside 0..1.
            val px = (pos.x / size.width).coerceIn(0f, 1f)
            val py = (pos.y / size.height).coerceIn(0f, 1f)

            // Elements are tested in list order with inclusive bounds. Where elements overlap, or
            // a tap lands on a shared edge, the earliest element in the list wins.
            val tapped = tmpl.elements.firstOrNull { el ->
                px >= el.x && px <= el.x + el.width &&
                        py >= el.y && py <= el.y + el.height
            }

            // A tap on empty space passes null, which clears the selection.
            if (tapped != null) {
                onElementSelectedState.value(tapped.id)
            } else {
                onElementSelectedState.value(null)
            }
        }
    }
}

/**
 * The element id is fixed when the handler is built. With a null id, drags still fire the start
 * and end callbacks but move nothing.
 */
private class ElementDragHandler(
    private val draggingElId: String?,
    private val templateState: State<CardTemplate>,
    private val onDragStartState: State<() -> Unit>,
    private val onDragEndState: State<() -> Unit>,
    private val onElementMovedState: State<(String, Float, Float) -> Unit>
) : PointerInputEventHandler {
    /**
     * Each onDrag delta is in pixels since the last event and is turned into a card fraction. The
     * new position is based on the current template value, so the caller must apply every move for
     * deltas to add up. Clamping keeps the whole element on the card. For example, with x = 0.65
     * and width = 0.3, a drag of +0.1 gives 0.75, which is clamped to 0.7.
     */
    override suspend fun PointerInputScope.invoke() {
        detectDragGestures(
            onDragStart = { onDragStartState.value() },
            onDragEnd = { onDragEndState.value() },
            onDragCancel = {},
            onDrag = { _, dragAmount ->
                val targetId = draggingElId ?: return@detectDragGestures
                val tmpl = templateState.value
                val el = tmpl.elementById(targetId) ?: return@detectDragGestures

                val dx = dragAmount.x / size.width
                val dy = dragAmount.y / size.height
                val newX = (el.x + dx).coerceIn(0f, 1f - el.width)
                val newY = (el.y + dy).coerceIn(0f, 1f - el.height)

                onElementMovedState.value(targetId, newX, newY)
            }
        )
    }
}
