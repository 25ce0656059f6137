/*
 * Supplies the inside of a back button as a RowScope extension: an 18 dp back icon, a 5 dp gap and
 * the localized back label, meant to be called inside a button's row content.
 */
package ui.dns

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import com.galnemex.mikrotik.R
import app.icons.AppIcons

object BackButtonContent {
    @Composable
    fun RowScope.Content() {
        // The icon has no contentDescription because the label beside it already names the action
        // for accessibility services.
        Icon(
            imageVector = AppIcons.backIcon(),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Spacer(Modifier.size(5.dp))
        Text(stringResource(R.string.w3_back))
    }
}
