/*
 * Lays out a full-screen panel with a toggle button above a zoomable router image. The caller owns
 * all the state. The button flips tapState, and the Box feeds gestures into transformState and
 * into a TapZoomHandler built from zoomLevel and panOffset. The Image reads the same zoomLevel and
 * panOffset through zoomGraphicsLayer, so gesture changes redraw the image.
 */
package app.fendevia

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.gestures.TransformableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.compose.helpers.asSlot

@Composable
internal fun RouterImageContent(
    transformState: TransformableState,
    tapState: MutableState<Boolean>,
    zoomLevel: MutableFloatState,
    panOffset: MutableState<Offset>,
    bitmap: State<ImageBitmap?>,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // The button only inverts tapState, and whatever reacts to that flag lives with the
        // caller. Its label slot comes from GraphLambdas.subtitleLambda.
        TextButton(
            onClick = { tapState.value = !tapState.value },
            modifier = Modifier.align(Alignment.End),
            content = GraphLambdas.subtitleLambda.asSlot(),
        )

        // transformable and pointerInput both sit on this full-size Box, so transform gestures and
        // TapZoomHandler input are caught over the whole area, not only over the fitted image.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clipRoundedCornersModifier(16f)
                .background(Color.White)
                .transformable(transformState)
                .pointerInput(Unit, TapZoomHandler(zoomLevel, panOffset)),
            contentAlignment = Alignment.Center,
        ) {
            // bitmap.value is force-unwrapped, so this composable needs a non-null bitmap when it
            // runs. ContentScale.Fit keeps the aspect ratio inside the box, and the graphics layer
            // then applies zoom and pan on top.
            Image(
                bitmap = bitmap.value!!,
                contentDescription = stringResource(R.string.graph_v2_actual_router_image),
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer(zoomGraphicsLayer(zoomLevel, panOffset)),
                contentScale = ContentScale.Fit,
            )
        }
    }
}
