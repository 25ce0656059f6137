package app.subscription2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * Builds row content whose trailing icon follows selectedState. The value is read inside the
 * lambda, so a change to selectedState recomposes the row and swaps AppIcons.ActiveIcons for AppIcons.DetailsIcon.
 */
@Composable
private fun OtherContactsButtonContent(selectedState: MutableState<Boolean>): @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.subscription_journey_other_contacts))
    Spacer(Modifier.width(8.dp))
    Icon(
        imageVector = if (selectedState.value) AppIcons.ActiveIcons() else AppIcons.DetailsIcon(),
        contentDescription = null,
    )
}
