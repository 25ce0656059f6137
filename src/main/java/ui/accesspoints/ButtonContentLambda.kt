/*
 * Renders one of several buttons, picked by a fixed integer, as a composable function object that
 * can fill any `@Composable () -> Unit` slot. Both `index` and `onClick` are set at construction,
 * so one instance always draws the same button. The two-argument `invoke` passes the erased call
 * through to ComposableBridge. Each branch pairs `onClick` with a label or icon slot taken from
 * another screen's label holder; most branches use TextButtons, and a few use filled Buttons,
 * IconButtons or a top bar.
 */
package ui.accesspoints

import app.compose.helpers.ComposableBridge
import app.compose.helpers.asSlot

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.ui.common.AdaptiveAppTopBar
import app.ui.customers.CustomerDialogLabels
import app.ui.queue.QueueDialogLabels
import app.ui.usermanager2.OptionalActionWrapper
import app.ui.usermanager2.UserManagerDialogLabels
import ui.alerts.ComposableSingletons as AlertsComposableSingletons
import ui.automation.actionDialogCancelLabel
import ui.automation.backupDialogCancelLabel
import ui.automation.editorDialogCancelLabel
import ui.automation.secondEditorDialogCancelLabel
import ui.cardgenerator.CardDialogLabels
import ui.networktree.NetworkTreeComposables

/**
 * Dialog and screen button slots; [index] selects which button is rendered.
 */
class ButtonContentLambda(
    @JvmField val index: Int,
    @JvmField val onClick: () -> Unit,
) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    /**
     * Needs the Material3 opt-in because branch 13 uses AdaptiveAppTopBar, and `when` gives each
     * index exactly one widget.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        // Indices 0 to 24 have their own branches; every other value, including negatives, falls
        // through to the queue form button at the end.
        when (index) {
            // Plain TextButton with default padding, showing the probe-result dialog label.
            0 -> TextButton(
                onClick = onClick,
                content = ApManagementLambdas.probeResultDialogButtonContent,
            )

            // `PaddingValues(horizontal = 8.dp)` replaces the TextButton's default content
            // padding, so vertical padding becomes zero and the two settings-tab buttons stay
            // compact.
            1 -> TextButton(
                onClick = onClick,
                contentPadding = PaddingValues(horizontal = 8.dp),
                content = ApManagementLambdas.settingsTabFirstButtonContent,
            )

            // Uses the same compact padding as index 1 so the two settings-tab buttons line up.
            2 -> TextButton(
                onClick = onClick,
                contentPadding = PaddingValues(horizontal = 8.dp),
                content = ApManagementLambdas.settingsTabSecondButtonContent,
            )

            // Vendor edit dialog action, with default padding.
            3 -> TextButton(
                onClick = onClick,
                content = ApManagementLambdas.vendorEditDialogButtonContent,
            )

            // The content slot is `lambdaTitleA` from ApManagementLambdas and is used as it
            // stands.
            4 -> TextButton(
                onClick = onClick,
                content = ApManagementLambdas.lambdaTitleA,
            )

            // User-manager confirmations: 5 is the bulk delete and 6 the single delete.
            5 -> TextButton(
                onClick = onClick,
                content = UserManagerDialogLabels.bulkDeleteConfirmButtonContent,
            )

            6 -> TextButton(
                onClick = onClick,
                content = UserManagerDialogLabels.deleteConfirmButtonContent,
            )

            // This is the only content that goes through `asSlot()` before use; all other branches
            // pass their label slot directly.
            7 -> TextButton(
                onClick = onClick,
                content = AlertsComposableSingletons.thresholdDialogButtonContent.asSlot(),
            )

            // Indices 8 to 11 draw the cancel labels of the automation dialogs, taken from
            // top-level values and not from a label object.
            8 -> TextButton(
                onClick = onClick,
                content = secondEditorDialogCancelLabel,
            )

            9 -> TextButton(
                onClick = onClick,
                content = backupDialogCancelLabel,
            )

            10 -> TextButton(
                onClick = onClick,
                content = editorDialogCancelLabel,
            )

            11 -> TextButton(
                onClick = onClick,
                content = actionDialogCancelLabel,
            )

            // `remember(onClick)` keeps the OptionalActionWrapper across recompositions and builds
            // a new one only when `onClick` changes. This keeps the click lambda stable.
            12 -> IconButton(
                onClick = remember(onClick) { OptionalActionWrapper(4, onClick) as () -> Unit },
                content = NetworkTreeComposables.searchIcon,
            )

            // The full network-tree top bar. Its action slot holds the same search IconButton as
            // index 12, with the same wrapper argument 4, so both searches act alike.
            13 -> AdaptiveAppTopBar(
                title = NetworkTreeComposables.titleText,
                navigationIcon = NetworkTreeComposables.navIcon,
                actions = {
                    IconButton(
                        onClick = remember(onClick) { OptionalActionWrapper(4, onClick) as () -> Unit },
                        content = NetworkTreeComposables.searchIcon,
                    )
                },
            )

            // Same remembered-wrapper pattern as index 12, but it passes 5 and shows the
            // open-devices icon.
            14 -> IconButton(
                onClick = remember(onClick) { OptionalActionWrapper(5, onClick) as () -> Unit },
                content = NetworkTreeComposables.openDevicesIcon,
            )

            // Indices 15 and 16 are network-tree sheet actions that use plain TextButtons.
            15 -> TextButton(
                onClick = onClick,
                content = NetworkTreeComposables.nodeDetailSheetButtonContent,
            )

            16 -> TextButton(
                onClick = onClick,
                content = NetworkTreeComposables.parentSelectionButtonContent,
            )

            // A filled Button with 10dp rounded corners for the primary print confirmation. Index
            // 18 is its text-only counterpart.
            17 -> Button(
                onClick = onClick,
                shape = RoundedCornerShape(10.dp),
                content = CardDialogLabels.confirmPrintButtonContent,
            )

            18 -> TextButton(
                onClick = onClick,
                content = CardDialogLabels.confirmPrintTextButtonContent,
            )

            // Draws exactly what index 17 draws, and index 20 matches 18, so either index of each
            // pair gives the same button.
            19 -> Button(
                onClick = onClick,
                shape = RoundedCornerShape(10.dp),
                content = CardDialogLabels.confirmPrintButtonContent,
            )

            20 -> TextButton(
                onClick = onClick,
                content = CardDialogLabels.confirmPrintTextButtonContent,
            )

            // Action for the card dialog's duplicate-name conflict.
            21 -> TextButton(
                onClick = onClick,
                content = CardDialogLabels.duplicateNameConflictButtonContent,
            )

            // Indices 22 to 24 are customer dialog actions: currency, device renewal and ledger
            // entry.
            22 -> TextButton(
                onClick = onClick,
                content = CustomerDialogLabels.currencyDialogButtonContent,
            )

            23 -> TextButton(
                onClick = onClick,
                content = CustomerDialogLabels.deviceRenewButtonContent,
            )

            24 -> TextButton(
                onClick = onClick,
                content = CustomerDialogLabels.ledgerEntryButtonContent,
            )

            else -> TextButton(
                onClick = onClick,
                content = QueueDialogLabels.queueFormButtonContent,
            )
        }
    }
}
