/*
 * Lays out a row's content, such as a button label, as a 16 dp assist icon, a 4 dp gap and the
 * assist-details text.
 */
package ui.accesspoints

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

@Composable
fun RowScope.ApAssistButtonContent() {
    // With a null content description, accessibility services read only the text beside the icon.
    Icon(
        imageVector = AppIcons.assistIcon(),
        contentDescription = null,
        modifier = Modifier.size(16.dp)
    )
    Spacer(Modifier.size(4.dp))
    Text(text = stringResource(R.string.ap_assist_details))
}
