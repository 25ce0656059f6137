/*
 * Draws a full-screen image viewer with a close button, an export button and a pinch-zoomable
 * image area. The caller owns the bitmap, zoom and pan state. The image area passes zoom and pan
 * to TransformPointerHandler, which writes them on each gesture, and the image's graphics layer
 * reads them back to scale and shift the picture. Export runs through a FileChooserAction built on
 * the given launcher.
 */
package app.support

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import app.importexport.FileChooserAction
import app.icons.AppIcons
import com.galnemex.mikrotik.R

internal class SupportImageViewerContent(
    private val onDismiss: () -> Unit,
    private val controller: ManagedActivityResultLauncher<String, *>,
    private val bitmap: State<Bitmap?>,
    private val zoom: MutableFloatState,
    private val pan: MutableState<Offset>,
) {

    @Composable
    operator fun invoke() {
        Column(
            Modifier.fillMaxSize().safeDrawingPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                TextButton(onDismiss) { Text(stringResource(R.string.common_close)) }
                // Keyed on the launcher, so the action is rebuilt only when a different launcher
                // is passed in.
                val export = remember(controller) { FileChooserAction(controller, 2) }
                // Export stays disabled until a bitmap has loaded, so the chooser never opens with
                // nothing to save.
                TextButton({ export.invoke() }, enabled = bitmap.value != null) { Icon(AppIcons.downloadIcon(), stringResource(R.string.support_image)) }
            }
            // weight(1f) gives the image everything below the button row. Both the Unit key and
            // the remembered handler keep the gesture coroutine running across recompositions
            // instead of restarting it.
            Box(
                Modifier.weight(1f).fillMaxWidth().pointerInput(Unit, remember { TransformPointerHandler(zoom, pan) }),
                contentAlignment = Alignment.Center,
            ) {
                // ContentScale.Fit first fits the whole bitmap into the box, then the layer
                // applies zoom and pan on top. Reading the state inside the graphicsLayer block
                // updates the drawing without recomposing. A null bitmap leaves the box empty.
                bitmap.value?.let { Image(it.asImageBitmap(), stringResource(R.string.support_image), Modifier.fillMaxSize().graphicsLayer { scaleX = zoom.floatValue; scaleY = zoom.floatValue; translationX = pan.value.x; translationY = pan.value.y }, contentScale = ContentScale.Fit) }
            }
        }
    }
}
