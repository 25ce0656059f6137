/*
 * Supplies the row content for the camera receipt button: a camera icon, a 6 dp gap and the
 * capture label, passed to a caller as a RowScope lambda.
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
 * The icon has no content description, so only the text beside it is announced.
 */
internal val CameraReceiptButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = AppIcons.Camera(),
        contentDescription = null,
    )
    Spacer(Modifier.width(6.dp))
    Text(stringResource(R.string.subscription_capture_receipt_camera))
}
