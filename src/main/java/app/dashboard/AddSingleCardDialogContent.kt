/*
 * Lays out the panel shown after one card has been generated: a success header, the card's
 * credentials, an optional image and a row of icon buttons. All inputs come in through the
 * constructor and are read on every recomposition of invoke. Whether the bitmap is null decides if
 * the image card and the image-save button appear. Whether the state's ledger prefill is null
 * decides if the full-width outlined button appears. Each click handler is an action object held
 * by remember and keyed on the values it captures, so it is rebuilt only when one of those values
 * changes.
 */
package app.dashboard

import app.compose.helpers.ComposableBridge

import app.compose.helpers.asSlot

import androidx.compose.runtime.Composable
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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.navigation.UiHelpers
import app.ui.common.NotificationQueue
import com.galnemex.mikrotik.R

/**
 * Renders the success content shown after a single card is generated: the card details, the
 * optional image, and copy, save and details actions. It is itself the column-scoped composable
 * body, so it is invoked with the scope.
 */
class AddSingleCardDialogContent(
    private val bitmap: Bitmap?,
    private val card: DashboardUiState,
    private val title: String,
    private val context: Context,
    private val repository: NotificationQueue,
    private val onAction: (Any?, Any?) -> Unit,
    private val onSecondaryAction: (Any?) -> Unit
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    /**
     * The scope argument is never read; the body builds its own Column and emits it into whatever
     * layout calls this.
     */
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Every direct child is separated by 10dp and aligned to the start, so a hidden image card
        // or outlined button leaves no empty gap.
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The icon is decorative because the text beside it carries the meaning, and its
                // tint is a fixed color rather than a theme color.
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
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
            ) {
                // Builds a new CredentialsCardContent on each recomposition and calls it with the
                // Card's column scope, the same way this class is called.
                CredentialsCardContent(card, title)(this)
            }
            // With no bitmap, both the image card and the matching save button below are omitted.
            if (bitmap != null) {
                Card(
                    shape = RoundedCornerShape(12.dp),
                    elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
                ) {
                    AddSingleCardImageContent(bitmap)
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Keying remember on every captured value means the onClick instance stays the
                // same across recompositions until one of those inputs changes.
                val copyAction = remember(context, repository, title, card) {
                    CopyCredentialsAction(0, context, repository, title, card)
                }
                IconButton(onClick = copyAction) {
                    (DashboardComposableSingletons.dashboardLambda40 as @Composable () -> Unit)()
                }
                if (bitmap != null) {
                    // This is only reached inside the bitmap check, so the action is always built
                    // with a non-null bitmap.
                    val bitmapAction = remember(context, bitmap, title, card, repository) {
                        ImageSaveAction(context, bitmap, title, card, repository, 0)
                    }
                    IconButton(onClick = bitmapAction as () -> Unit) {
                        (DashboardComposableSingletons.dashboardLambda41 as @Composable () -> Unit)()
                    }
                }
                // Unlike the image-save action, this one is created even when bitmap is null, and
                // it is the only action here that receives onAction.
                val detailsAction = remember(bitmap, context, title, card, repository, onAction) {
                    BitmapSaveAction(bitmap, context, title, card, repository, onAction, 0)
                }
                IconButton(onClick = detailsAction as () -> Unit) {
                    (DashboardComposableSingletons.dashboardLambda42 as @Composable () -> Unit)()
                }
            }
            // Copying the property into a local lets the null check below apply to the exact value
            // handed to the action.
            val ledgerPrefill = card.singleCardLedgerPrefill
            if (ledgerPrefill != null) {
                // If onSecondaryAction or the prefill changes, a new wrapper is created so a click
                // never uses a stale callback or value.
                val wrapperAction = remember(onSecondaryAction, ledgerPrefill) {
                    ActionWrapper(onSecondaryAction, ledgerPrefill, 0)
                }
                // The button spans the full width, unlike the evenly spaced icon row above it.
                OutlinedButton(
                    onClick = wrapperAction as () -> Unit,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp)
                ) {
                    (DashboardComposableSingletons.dashboardLambda43.asSlot<@Composable RowScope.() -> Unit>())(this)
                }
            }
        }
    }
}
