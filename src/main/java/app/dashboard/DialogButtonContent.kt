package app.dashboard

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.navigation.AppNavGraphComposables
import app.login.LoginComposables
import app.ui.common.SharedUiComponents.rememberDebouncedClick
import app.ui.extrasettings.ExtraSettingsScreenLambdas
import app.update2.UpdateDialogSingletons
import ui.accesspoints.ComposeLambdas
import ui.diagnostics.DiagnosisComposables
import ui.hotspot.ComposableLambdaHolder
import ui.upgrade.ScreenLambdas

// Button slots shared by the app's dialogs and cards; the variant picks which one is drawn.
class DialogButtonContent(
    val variant: Int,
    val onClick: (() -> Unit)?
) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    /**
     * Every variant except 26 dereferences onClick with !!, so constructing any other variant with
     * a null onClick throws a NullPointerException on first composition.
     */
    @Composable
    override fun invoke() {
        // The variant numbers are positional; renumbering a case changes which button every
        // existing caller gets, so new variants must take unused numbers.
        when (variant) {
            0 -> TextButton(onClick = onClick!!,
                content = DashboardComposableSingletons.diagnosticReportButtonContent)

            1 -> TextButton(onClick = onClick!!,
                content = DashboardComposableSingletons.hotspotActiveClientsButtonContent)

            2 -> TextButton(onClick = onClick!!,
                content = DashboardComposableSingletons.shortcutPickerButtonContent)

            3 -> TextButton(onClick = onClick!!,
                content = DashboardComposableSingletons.trafficInterfacePickerButtonContent)

            4 -> TextButton(onClick = onClick!!,
                content = ComposableSingletons.hotspotUserQueryButtonContent)

            5 -> TextButton(onClick = onClick!!,
                content = ComposableSingletons.queryServicePickerButtonContent)

            // This variant alone uses an outlined style with a 12dp corner, a 1dp border at 60% of
            // the outlineVariant alpha, and tighter padding of 10dp by 6dp.
            6 -> OutlinedButton(
                onClick = onClick!!,
                shape = RoundedCornerShape(12.dp),
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.6f)),
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 6.dp),
                content = DashboardScreenComposables.operationsOverviewButtonContent
            )

            // Variants 7 and 8, 9 and 10, 15 and 16 or 17, and 20 and 21 pair a filled Button with
            // a TextButton from the same holder, giving a primary and a secondary action for one
            // dialog.
            7 -> Button(onClick = onClick!!,
                content = DiagnosisComposables.dhcpCaptureButtonContent)

            8 -> TextButton(onClick = onClick!!,
                content = DiagnosisComposables.dhcpCaptureTextButtonContent)

            9 -> Button(onClick = onClick!!,
                content = DiagnosisComposables.rogueActionButtonContent)

            10 -> TextButton(onClick = onClick!!,
                content = DiagnosisComposables.rogueActionTextButtonContent)

            11 -> TextButton(onClick = onClick!!,
                content = ExtraSettingsScreenLambdas.systemUserButtonContent)

            12 -> TextButton(onClick = onClick!!,
                content = firewall.ComposableSingletons.ruleEditorButtonContent)

            13 -> TextButton(onClick = onClick!!,
                content = ComposableLambdaHolder.serverEditorButtonContent)

            14 -> TextButton(onClick = onClick!!,
                content = UpdateDialogSingletons.appUpdateTextButtonContent)

            15 -> Button(onClick = onClick!!,
                content = UpdateDialogSingletons.appUpdateButtonContent)

            16 -> TextButton(onClick = onClick!!,
                content = UpdateDialogSingletons.appUpdateSecondaryTextButtonContent)

            17 -> Button(onClick = onClick!!,
                content = UpdateDialogSingletons.appUpdateSecondaryButtonContent)

            18 -> TextButton(onClick = onClick!!,
                content = AppNavGraphComposables.cardGeneratorTypePickerButtonContent)

            19 -> TextButton(onClick = onClick!!,
                content = LoginComposables.routerEditorButtonContent)

            // Reboot confirmation uses the theme's error color
            20 -> Button(
                onClick = onClick!!,
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.error
                ),
                content = ScreenLambdas.rebootButtonContent
            )

            21 -> TextButton(onClick = onClick!!,
                content = ScreenLambdas.rebootTextButtonContent)

            22 -> TextButton(onClick = onClick!!,
                content = app.ui.usermanager.ComposableSingletons.bulkDeleteButtonContent)

            23 -> TextButton(onClick = onClick!!,
                content = app.ui.usermanager.ComposableSingletons.deleteConfirmButtonContent)

            // Only this variant routes clicks through rememberDebouncedClick, so rapid repeated
            // taps on this button are filtered while every other variant forwards each tap
            // directly.
            24 -> {
                // The handler is remembered keyed on onClick, so the debounced wrapper keeps the
                // same lambda across recompositions and is only rebuilt when a different onClick
                // is passed in.
                val clickHandler = remember(onClick) { { onClick!!() } }
                Button(
                    onClick = rememberDebouncedClick(clickHandler),
                    shape = RoundedCornerShape(10.dp),
                    content = app.ui.usermanager.ComposableSingletons.heavyLoadWarningButtonContent
                )
            }

            25 -> TextButton(onClick = onClick!!,
                content = app.ui.usermanager.ComposableSingletons.heavyLoadWarningTextButtonContent)

            // The icon button is only shown when a click handler was given
            26 -> {
                // Here a null onClick is tolerated: nothing is drawn and no slot space is taken,
                // instead of throwing as the other variants do.
                if (onClick != null) IconButton(onClick = onClick,
                    content = ComposeLambdas.accessPointsIconContent)
            }

            // Variants 26 to 28 and the fallback all draw content from ComposeLambdas.
            27 -> TextButton(onClick = onClick!!,
                content = ComposeLambdas.defaultCredentialsButtonContent)

            // Any variant above 28, and any negative value, falls through to the else branch and
            // draws the rounded filled button.
            28 -> TextButton(onClick = onClick!!,
                content = ComposeLambdas.deviceCredentialsButtonContent)

            else -> Button(
                onClick = onClick!!,
                shape = RoundedCornerShape(12.dp),
                content = ComposeLambdas.externalBrowserButtonContent
            )
        }
    }
}
