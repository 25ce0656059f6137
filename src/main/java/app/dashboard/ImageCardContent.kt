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
import app.navigation.UiHelpers
import com.galnemex.mikrotik.R

/** Card body that shows [image] across the full card width with rounded corners. */
fun imageCardContent(image: Bitmap): @Composable ColumnScope.() -> Unit = {
    Image(
        bitmap = image.asImageBitmap(),
        contentDescription = stringResource(R.string.dashboard_58),
        modifier = UiHelpers.clipRoundedCornersModifier(
            Modifier.fillMaxWidth(),
            12f
        ),
        contentScale = ContentScale.FillWidth
    )
}
