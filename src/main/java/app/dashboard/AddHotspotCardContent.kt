/*
 * Builds the body of a card with a green check header and bold title, an account details card, an
 * optional picture card, a row of icon buttons and, when the dashboard state carries a single
 * ledger prefill, a full-width outlined button. AddHotspotCardContent is itself a composable
 * ColumnScope lambda, so a caller passes an instance to a Card as its content. Every value it
 * shows or acts on comes in through the constructor. Each click handler is a separate action
 * object built from those values on every recomposition, since none of them is remembered.
 */
package app.dashboard

import app.compose.helpers.ComposableBridge

import app.compose.helpers.asSlot

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.ui.common.NotificationQueue
import app.ui.customers.LedgerPrefill
import com.galnemex.mikrotik.R

/**
 * Everything the card shows arrives as constructor fields. A null image removes both the picture
 * card and the save button. The comment and code fields are passed to the actions as the username
 * and password.
 */
internal class AddHotspotCardContent(
    private val image: Bitmap?,
    private val hotspot: DashboardUiState,
    private val code: String,
    private val comment: String,
    private val context: Context,
    private val viewModel: NotificationQueue,
    private val onShare: (String, String) -> Unit,
    private val onRemove: (LedgerPrefill) -> Unit
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    /**
     * Ignores the Card's ColumnScope and lays out its own Column with 14 dp padding and 10 dp
     * between children.
     */
    @Composable
    override fun invoke(
        `$this$Card`: ColumnScope
    ) {
        // This 10 dp shape is used only by the details card; the picture card and the ledger
        // button build their own 12 dp shapes.
        val shape = RoundedCornerShape(10f.dp)
        val colorScheme = MaterialTheme.colorScheme
        Column(
            modifier = Modifier.padding(14f.dp),
            verticalArrangement = Arrangement.spacedBy(10f.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = (AppIcons.checkIcon()),
                    contentDescription = null,
                    modifier = (Modifier.size(22f.dp)),
                    tint = Color(0xFF22C55E)
                )
                Spacer(Modifier.size(8f.dp))
                Text(
                    text = stringResource(R.string.dashboard_generate_success),
                    color = colorScheme.onPrimaryContainer,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall
                )
            }
            // The details slot is a new HotspotAccountDetails built from code, hotspot and
            // comment, drawn on the theme's surface colour.
            Card(
                shape = shape,
                colors = CardDefaults.cardColors(colorScheme.surface),
                content = HotspotAccountDetails(code, hotspot, comment)
            )
            // With no bitmap, the picture card is left out entirely, and the same null check below
            // drops the save button.
            if (image != null) {
                Card(
                    shape = RoundedCornerShape(12f.dp),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 2f.dp
                    ),
                    content = HotspotCardImage(image)
                )
            }
            // The row spreads two or three buttons evenly across the width. Copy and details are
            // always present; save appears only with an image.
            Row(
                modifier = (Modifier.fillMaxWidth()),
                horizontalArrangement = (Arrangement.SpaceEvenly),
                verticalAlignment = (Alignment.CenterVertically)
            ) {
                // Copy gets comment as the username and code as the password, along with the
                // notification queue and the current state.
                IconButton(
                    onClick = CopyHotspotCredentialsAction(
                        context = context,
                        notifications = viewModel,
                        username = comment,
                        password = code,
                        state = hotspot
                    ),
                    content = DashboardComposableSingletons.dashboardLambda75 as @Composable () -> Unit
                )
                if (image != null) {
                    IconButton(
                        onClick = ImageSaveAction(
                            context,
                            image,
                            comment,
                            hotspot,
                            viewModel,
                            2
                        ) as () -> Unit,
                        content = DashboardComposableSingletons.dashboardLambda76 as @Composable () -> Unit
                    )
                }
                // Details takes the bitmap even when it is null, plus the onShare callback, so
                // this button stays present without an image.
                IconButton(
                    onClick = CardDetailsAction(
                        bitmap = image,
                        context = context,
                        username = comment,
                        state = hotspot,
                        appState = viewModel,
                        shareText = onShare,
                        password = code
                    ) as () -> Unit,
                    content = DashboardComposableSingletons.dashboardLambda77 as @Composable () -> Unit
                )
            }
            // The outlined button exists only while the state holds a single ledger prefill; its
            // click handler is an ActionWrapper built from onRemove and that prefill.
            val ledgerPrefill = hotspot.hotspotSingleLedgerPrefill
            if (ledgerPrefill != null) {
                OutlinedButton(
                    onClick = ActionWrapper(
                        onRemove,
                        ledgerPrefill,
                        2
                    ) as () -> Unit,
                    modifier = (Modifier.fillMaxWidth()),
                    shape = RoundedCornerShape(12f.dp),
                    content = DashboardComposableSingletons.dashboardLambda78.asSlot<@Composable RowScope.() -> Unit>()
                )
            }
        }
    }
}
