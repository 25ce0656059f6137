/*
 * Supplies the row content for the gallery receipt button: an upload icon, a 6 dp gap and the
 * choose-from-gallery label.
 */
package app.subscription2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * Same layout as CameraReceiptButtonContent, with a different icon and label; the icon has no
 * content description.
 */
internal val ReceiptGalleryButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = AppIcons.UploadIcons(),
        contentDescription = null,
    )
    Spacer(Modifier.width(6.dp))
    Text(stringResource(R.string.subscription_choose_receipt_gallery))
}
