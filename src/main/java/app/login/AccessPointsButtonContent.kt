/*
 * Fills a button row with either a small spinner or the access-points icon, followed by a fixed
 * label. The caller owns loadingState and flips its value to swap the leading element.
 */
package app.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

@Composable
fun RowScope.AccessPointsButtonContent(loadingState: MutableState<Boolean>) {

    if (loadingState.value) {

        CircularProgressIndicator(
            modifier = Modifier.size(14.dp),
            strokeWidth = 1.5.dp
        )

    } else {

        Icon(
            imageVector = AppIcons.accessPointsIcon(),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
    }

    // The spacer and label sit outside the branch, so the text keeps its place while only the
    // leading element changes.
    Spacer(Modifier.width(6.dp))

    Text(
        stringResource(R.string.access_points_64)
    )

}
