/*
 * Emits the body of an account card with two sections: a transfer section with two outlined
 * buttons and a loading indicator, then a divider and a support section with a filled and an
 * outlined button. The four callbacks and the loading flag are fixed at construction, and each
 * click goes through rememberDebouncedClick before reaching its callback. The loading flag
 * disables only the first two buttons and reveals the indicator. The children are emitted with no
 * container of their own, so the caller's layout decides how they are stacked.
 */
package ui.about

import app.compose.helpers.ComposableBridge

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.SharedUiComponents.rememberDebouncedClick
import com.galnemex.mikrotik.R

/**
 * loading affects only the transfer and first support button and the indicator below them.
 */
internal class AccountTransferAndSupportCardContent(
            private val onTransferClick: () -> Unit,
            private val onSupportClick: () -> Unit,
            private val onPrimaryClick: () -> Unit,
            private val onSecondaryClick: () -> Unit,
            private val loading: Boolean,
        ) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    @Composable
    override fun invoke() {
        // The 21sp line height is set here and not on the support body text further down.
        Text(
                        stringResource(R.string.account_hub_transfer_body),
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        lineHeight = 21.sp,
                    )
                    // Disabled while loading is true, so onTransferClick cannot run while the
                    // indicator is showing.
                    OutlinedButton(
                        onClick = rememberDebouncedClick(onTransferClick),
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !loading,
                        shape = RoundedCornerShape(12.dp),
                    ) { Text(stringResource(R.string.account_move_phone_title)) }
                    // Shares the account_support_title label with the last button but calls
                    // onSupportClick, not onSecondaryClick.
                    OutlinedButton(
                        onClick = rememberDebouncedClick(onSupportClick),
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !loading,
                        shape = RoundedCornerShape(12.dp),
                    ) { Text(stringResource(R.string.account_support_title)) }
                    // The indicator animates in and out with loading instead of appearing
                    // abruptly.
                    AnimatedVisibility(visible = loading) {
                        SendingIndicatorContent()
                    }
                    // The outline colour at 40% alpha gives a faint line between the two sections.
                    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f))
                    Text(
                        stringResource(R.string.account_v3_support_title),
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.semantics {
                            // Marks this title as a heading so accessibility services can jump to
                            // the support section.
                            heading()
                        },
                    )
                    Text(
                        stringResource(R.string.account_v3_support_body),
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    // Unlike the transfer-section buttons, this one has no enabled argument, so it
                    // stays clickable while loading.
                    Button(rememberDebouncedClick(onPrimaryClick), modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp)) { Text(stringResource(R.string.account_whatsapp_title)) }
                    // Also has no enabled argument; it stays clickable regardless of loading.
                    OutlinedButton(rememberDebouncedClick(onSecondaryClick), modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp)) { Text(stringResource(R.string.account_support_title)) }
    }
}
