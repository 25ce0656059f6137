/*
 * Fills a submit button with an indicator, an 8dp gap and a label. It emits them straight into the
 * caller's layout, with no wrapping container of its own.
 */
package app.subscription2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

@Composable
fun SubmitRequestButtonContent(state: SubscriptionUiState) {
    // While submitting, an 18dp spinner in the onPrimary colour takes the place of the send icon.
    if (state.submitting) {
        CircularProgressIndicator(
            modifier = Modifier.size(18.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            strokeWidth = 2.dp
        )
    } else {
        Icon(imageVector = AppIcons.send(), contentDescription = null)
    }
    Spacer(modifier = Modifier.width(8.dp))
    // The label depends only on draftFrozen, not on submitting, so a frozen draft shows
    // subscription_resume_receipt_upload even while the spinner runs.
    Text(stringResource(if (state.draftFrozen) R.string.subscription_resume_receipt_upload else R.string.subscription_submit_request))
}
