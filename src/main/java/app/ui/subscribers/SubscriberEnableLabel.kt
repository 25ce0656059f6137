package app.ui.subscribers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.subscriber.SubscriberSummary
import com.galnemex.mikrotik.R
import app.icons.AppIcons

/**
 * A subscriber with disabled true gets the check icon
 * and the enable label, while false or null get the close icon and the disable label. The label
 * names the action the button offers.
 */
@Composable
internal fun RowScope.SubscriberEnableLabel(subscriber: SubscriberSummary) {
    val isDisabled = subscriber.disabled == true
    Icon(
        imageVector = if (isDisabled) AppIcons.checkIcon() else AppIcons.close(),
        contentDescription = null,
        modifier = Modifier.size(18.dp),
    )
    Spacer(Modifier.width(6.dp))
    Text(
        text = stringResource(if (isDisabled) R.string.w2_enable else R.string.w2_disable),
        maxLines = 1,
    )
}
