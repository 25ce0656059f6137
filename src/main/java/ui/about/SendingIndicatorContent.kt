/*
 * Supplies the content for an AnimatedVisibility block, shown while a request is being sent.
 */
package ui.about

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

/**
 * The progress indicator gets no progress value, so it spins indefinitely. It is 18dp wide with a
 * 2dp stroke, and sits 8dp from the account_request_sending text. Vertical centring keeps the
 * small spinner level with the text line.
 */
val SendingIndicatorContent: @Composable AnimatedVisibilityScope.() -> Unit = {
  Row(
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    content = {
      CircularProgressIndicator(
        modifier = Modifier.size(18.dp),
        strokeWidth = 2.dp
      )
      Text(stringResource(R.string.account_request_sending))
    }
  )
}
