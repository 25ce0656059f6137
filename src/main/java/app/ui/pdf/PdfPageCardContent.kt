/*
 * Renders one PDF page card: a full-width box with the page's aspect ratio and 8-corner rounding,
 * showing the page bitmap once the image state holds one, or else a spinner with a loading
 * caption. The zoom and offset states are shared with PinchZoomGestureHandler, which handles
 * double-tap, and PinchZoomTransformLambda, which handles pinch and pan. Both handlers write those
 * states, and the bitmap's graphics layer reads them to scale and translate the page. A zoom badge
 * appears over the image only while zoom is above 1.01.
 */
package app.ui.pdf

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.navigation.UiHelpers
import com.galnemex.mikrotik.R
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputEventHandler

/**
 * Every value the card shows is held in state that the caller passes in, so writes from the
 * gesture handlers or to image redraw this card. pageNumber is only used in the content
 * description, while pageIndex keys the double-tap input.
 */
class PdfPageCardContent(
    private val pageIndex: Int,
    private val aspectRatio: MutableFloatState,
    private val zoom: MutableFloatState,
    private val offset: MutableState<Offset>,
    private val pageNumber: Int,
    private val image: MutableState<ImageBitmap?>
) {
    /**
     * The first pointerInput is keyed by pageIndex, so its double-tap detector restarts only when
     * the page changes. The second is keyed by the current zoom value, so its gesture coroutine
     * restarts whenever zoom changes. remember keeps a single handler instance across
     * recompositions.
     */
    @Composable
    operator fun ColumnScope.invoke() = Box(
        modifier = UiHelpers.clipRoundedCornersModifier(
            Modifier
                .fillMaxWidth()
                .aspectRatio(aspectRatio.floatValue)
                .pointerInput(pageIndex, remember { PinchZoomGestureHandler(zoom, offset) })
                .pointerInput(zoom.floatValue, remember { PointerInputEventHandler { awaitEachGesture { with(PinchZoomTransformLambda(zoom, offset)) { invoke() } } } }),
            8f
        ),
        contentAlignment = Alignment.Center
    ) {
        image.value?.let { bitmap ->
            val desc = stringResource(R.string.pdf_viewer_2, pageNumber)
            Image(
                bitmap = bitmap,
                contentDescription = desc,
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        // zoom and offset are read inside the graphicsLayer block, so a change
                        // redraws the layer without recomposing or relaying out the Image. The
                        // layer's default transform origin is its centre, so scaling happens about
                        // the page centre.
                        scaleX = zoom.floatValue
                        scaleY = zoom.floatValue
                        translationX = offset.value.x
                        translationY = offset.value.y
                    }
            )
            // 1.01 is the same "unzoomed" threshold that both gesture handlers use. For example,
            // zoom 1.0 or 1.01 shows no badge, while 1.02 shows it.
            if (zoom.floatValue > 1.01f) {
                Surface(
                    modifier = Modifier.align(Alignment.BottomEnd).padding(8.dp),
                    shape = CircleShape,
                    color = Color.Black.copy(alpha = 0.6f)
                ) {
                    ZoomLabel(zoom).invoke(currentComposer, 0)
                }
            }
        } ?: Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // This is the placeholder shown while image.value is null: a 32 dp spinner above a
            // small caption in the onSurfaceVariant colour.
            CircularProgressIndicator(modifier = Modifier.size(32.dp), strokeWidth = 3.dp)
            Spacer(Modifier.height(6.dp))
            Text(
                stringResource(R.string.pdf_viewer_3),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
