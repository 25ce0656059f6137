/*
 * Wraps one card bitmap so it can be drawn inside a Compose column; the caller builds it with the
 * bitmap and calls Content from a ColumnScope.
 */
package app.dashboard

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R
import app.navigation.UiHelpers

/**
 * Card body of the add-single-card dialog that shows the card [Bitmap] at full width.
 */
internal class AddSingleCardImageContent(
    private val image: Bitmap,
) {
    @Composable
    fun ColumnScope.Content() {
        // FillWidth scales the bitmap evenly to the column's width, so the shown height follows
        // the bitmap's aspect ratio rather than a fixed size, and the corners are rounded with a
        // radius of 12.
        Image(
            bitmap = image.asImageBitmap(),
            contentDescription = stringResource(R.string.dashboard_58),
            modifier = UiHelpers.clipRoundedCornersModifier(Modifier.fillMaxWidth(), 12f),
            contentScale = ContentScale.FillWidth,
        )
    }
}
