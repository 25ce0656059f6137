/*
 * Holds the data and callbacks for a generation-success dialog body. Its invoke operator lays out,
 * in order, a success header, a credentials card, an optional image card, a row of icon actions
 * and an optional ledger button. Whether the bitmap is null decides if the image card and the
 * image-save button appear. Whether the card model carries a ledger prefill decides if the
 * outlined button appears. Click handlers are built as action objects from the constructor fields
 * each time the body composes.
 */
package app.dashboard

import app.compose.helpers.asSlot

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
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
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import app.ui.common.NotificationQueue
import app.ui.customers.LedgerPrefill
import com.galnemex.mikrotik.R

/**
 * Here onDetails is only passed into BitmapSaveAction. onAction receives the prefill from the
 * outlined button.
 */
class SingleCardDialogContent(
    val bitmap: Bitmap?,
    val cardModel: DashboardUiState,
    val title: String,
    val context: Context,
    val viewModel: NotificationQueue,
    val onDetails: (String, String?) -> Unit,
    val onAction: (LedgerPrefill) -> Unit
) {

    /**
     * Declared as a ColumnScope operator so a parent runs it with content(this). The credentials
     * and image cards below are invoked the same way with their own scopes.
     */
    @Composable
    @Suppress("LongMethod")
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = AppIcons.checkIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = Color(0xFF22C55E)
                )

                Spacer(Modifier.size(8.dp))

                Text(
                    text = stringResource(R.string.dashboard_generate_success),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall
                )
            }

            Card(
                shape = RoundedCornerShape(10.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surface
                )
            ) {
                // CredentialsCardContent gets the whole card model and title, and is applied to
                // this card's ColumnScope.
                CredentialsCardContent(cardModel, title)(this)
            }

            // A null bitmap skips the image card entirely, so no empty card is shown.
            bitmap?.let {
                Card(
                    shape = RoundedCornerShape(12.dp),
                    elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
                ) {
                    imageCardContent(it)(this)
                }
            }

            // SpaceEvenly spreads out three buttons when a bitmap exists, or two when it is null.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Button icons come from the shared DashboardComposableSingletons lambdas, cast to
                // the slot type IconButton expects.
                IconButton(onClick = CopyCredentialsAction(1, context, viewModel, title, cardModel), content = DashboardComposableSingletons.dashboardLambda59 as @Composable () -> Unit)

                bitmap?.let {
                    IconButton(onClick = ImageSaveAction(context, it, title, cardModel, viewModel, 1) as () -> Unit, content = DashboardComposableSingletons.dashboardLambda60 as @Composable () -> Unit)
                }

                // This button appears whether or not the bitmap exists, and it receives the
                // nullable bitmap itself together with onDetails.
                IconButton(onClick = BitmapSaveAction(bitmap, context, title, cardModel, viewModel, onDetails, 1) as () -> Unit, content = DashboardComposableSingletons.dashboardLambda61 as @Composable () -> Unit)
            }

            // Shown only when the model has a non-null prefill. The click handler is built from
            // onAction and that prefill, and the content lambda is adapted to OutlinedButton's
            // RowScope slot with asSlot.
            cardModel.v7SingleCardLedgerPrefill?.let { prefill ->
                OutlinedButton(
                    onClick = ActionWrapper(onAction, prefill, 0) as () -> Unit,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    content = DashboardComposableSingletons.dashboardLambda62.asSlot<@Composable RowScope.() -> Unit>()
                )
            }
        }
    }
}
