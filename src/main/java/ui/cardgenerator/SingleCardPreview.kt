/*
 * Draws a 160 dp preview area for the card layout, with a summary of the card grid below it. The
 * box's measured size and every input key a LaunchedEffect that passes them to PreviewLoader, and
 * its callback stores the rendered bitmap in local state. A spinner shows until that bitmap
 * exists. Grid size comes from the template in advanced mode, otherwise from the config.
 */
package ui.cardgenerator

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.CardTemplate
import com.galnemex.mikrotik.data.model.PrintConfig
import app.network2.GeneratedUser2

/**
 * Each label is passed unchanged to PreviewLoader and also keys the effect, so editing any label
 * triggers a new render.
 */
@Composable
fun SingleCardPreview(
    modifier: Modifier,
    advanced: Boolean,
    template: CardTemplate?,
    config: PrintConfig?,
    previewUser: GeneratedUser2,
    label1: String?,
    label2: String?,
    label3: String?,
    label4: String?,
    label5: String?,
    label6: String?,
) {
    // LocalContext is captured here because it can only be read during composition, not inside the
    // effect's coroutine.
    val ctx = LocalContext.current
    // This starts as IntSize.Zero, so the first effect run sees a zero size until
    // onGloballyPositioned reports the real size and relaunches the effect.
    var previewSize by remember { mutableStateOf(IntSize.Zero) }
    // Null shows the spinner; the value is set only through the loader's callback.
    var previewBitmap by remember { mutableStateOf<ImageBitmap?>(null) }

    // Advanced mode with a template uses template.columns, otherwise config.columns, otherwise 1.
    // Results below 1 are clamped, so config.columns = 0 gives 1.
    val columns = ((if (advanced && template != null) template.columns else if (config != null) config.columns else 1).let { if (it < 1) 1 else it })
    // Rows follow the same source order and clamping.
    val rows = ((if (advanced && template != null) template.rows else if (config != null) config.rows else 1).let { if (it < 1) 1 else it })
    // For example, 3 columns by 4 rows gives 12.
    val totalCards = columns * rows

    // Re-render the preview bitmap whenever the measured size or any input changes
    LaunchedEffect(previewSize, advanced, template, config, previewUser, label1, label2, label3, label4, label5, label6) {
        // The loader result is invoked with the effect's CoroutineScope, so a key change cancels
        // that run and starts a new one.
        PreviewLoader(
            previewSize = previewSize,
            onPreviewBitmapChange = { previewBitmap = it },
            advanced = advanced,
            template = template,
            ctx = ctx,
            previewUser = previewUser,
            label1 = label1,
            label2 = label2,
            label3 = label3,
            label4 = label4,
            label5 = label5,
            label6 = label6,
            config = config
        ).invoke(this)
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The box's laid-out pixel size is written back to previewSize, which keys the render
        // effect.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(160.dp)
                .border(1.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(8.dp))
                .onGloballyPositioned { previewSize = it.size },
            contentAlignment = Alignment.Center
        ) {
            // The value is copied to a local so the null check can smart-cast; a delegated var
            // cannot be smart-cast.
            val bmp = previewBitmap
            if (bmp != null) {
                // Fit keeps the bitmap's aspect ratio inside the box.
                Image(
                    bitmap = bmp,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
            } else {
                CircularProgressIndicator(modifier = Modifier.size(28.dp))
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The arguments are total, then columns, then rows.
        Text(
            text = stringResource(
                R.string.single_card_preview_summary,
                totalCards,
                columns,
                rows
            ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        // Only this note's resource switches on the mode.
        Text(
            text = if (advanced) stringResource(R.string.single_card_preview_note_advanced) else stringResource(R.string.single_card_preview_note_classic),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall
        )
    }
}
