/*
 * Shows a bitmap as a full-width, rounded-corner image inside a column. The class is itself the
 * column content lambda, and its three-argument invoke sends erased calls through
 * ComposableBridge.
 */
package app.dashboard

import app.compose.helpers.ComposableBridge

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import app.navigation.UiHelpers
import com.galnemex.mikrotik.R

internal class HotspotImageContent(@JvmField val bitmap: Bitmap) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: ColumnScope) {
        // asImageBitmap is called again on every recomposition, because its result is not
        // remembered.
        val bitmapImage = bitmap.asImageBitmap()
        // FillWidth scales the image to the column width and keeps its aspect ratio. The corners
        // are clipped with a radius value of 12.
        Image(
            bitmap = bitmapImage,
            contentDescription = stringResource(R.string.dashboard_58),
            modifier = UiHelpers.clipRoundedCornersModifier(Modifier.fillMaxWidth(), 12f),
            contentScale = ContentScale.FillWidth
        )
    }
}
