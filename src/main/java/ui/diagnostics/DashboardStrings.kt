/*
 * Gathers the button labels of the diagnosis card, the report prompt and the two DHCP dialogs as
 * composable lambdas with a RowScope receiver. That is the shape a Material button's content slot
 * takes, so each label is laid out inside the button's row. Every label is one Text, read from
 * string resources when it is composed. The many Any-typed fields all hold the one shared
 * ContentNotInTree instance, so each name has a value that carries no content.
 */
package ui.diagnostics

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/**
 * Bodies of ComposableSingletons's and DiagnosisComposables's fields; the first commit lacks them;
 * members nothing reads are ContentNotInTree.
 */
object DashboardStrings {
    /**
     * Because it is typed Any rather than a function type, it cannot be invoked as row content
     * without a cast, unlike the labelled buttons below.
     */
    @JvmField val lambdaABody: Any = ContentNotInTree.INSTANCE
    @JvmField val lambdaCBody: Any = ContentNotInTree.INSTANCE
    // DeepDiagnosisCardContent's buttons: resume the deferred guide, run the check again, open
    // the note field, send the note.
    @JvmField val lambdaDBody: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.diag_resume_guide)) }
    @JvmField val lambdaEBody: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.diag_check_again)) }
    @JvmField val lambdaFBody: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.diag_add_note)) }
    /**
     * The send button reuses the support screen's send string rather than a diagnosis-specific
     * one.
     */
    @JvmField val lambdaHBody: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.support_send)) }
    @JvmField val lambdaIBody: Any = ContentNotInTree.INSTANCE
    @JvmField val lambdaJBody: Any = ContentNotInTree.INSTANCE
    @JvmField val lambdaKBody: Any = ContentNotInTree.INSTANCE
    @JvmField val lambdaLBody: Any = ContentNotInTree.INSTANCE
    // The share and dismiss buttons of DeepDiagnosisPanel's report prompt (ActionButton, ScreenLambda).
    @JvmField val actionButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_share)) }
    /**
     * The dismiss button reads the shared cancel string, the same one the dismiss buttons of both
     * DHCP dialogs use below.
     */
    @JvmField val diagnosisPanelButton: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    @JvmField val composableLambdaTwoContent: Any = ContentNotInTree.INSTANCE
    @JvmField val composableLambdaThreeContent: Any = ContentNotInTree.INSTANCE
    @JvmField val composableLambdaFourContent: Any = ContentNotInTree.INSTANCE
    @JvmField val composableLambdaSixContent: Any = ContentNotInTree.INSTANCE
    @JvmField val composableLambdaSevenContent: Any = ContentNotInTree.INSTANCE
    @JvmField val composableLambdaEightContent: Any = ContentNotInTree.INSTANCE
    @JvmField val composableLambdaElevenContent: Any = ContentNotInTree.INSTANCE
    @JvmField val composableLambdaTwelveContent: Any = ContentNotInTree.INSTANCE
    @JvmField val composableLambdaSeventeenContent: Any = ContentNotInTree.INSTANCE
    @JvmField val composableLambdaTwentyContent: Any = ContentNotInTree.INSTANCE
    @JvmField val composableLambdaTwentyOneContent: Any = ContentNotInTree.INSTANCE
    // The confirm and dismiss buttons of the DHCP capture and rogue DHCP dialogs
    // (app.dashboard.DialogButtonContent).
    @JvmField val dhcpCaptureButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_confirm)) }
    @JvmField val dhcpCaptureTextButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    /**
     * The rogue dialog repeats the capture dialog's labels. Editing action_confirm or cancel
     * renames the buttons of both dialogs, and editing cancel also renames the report prompt's
     * dismiss button.
     */
    @JvmField val rogueActionButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_confirm)) }
    @JvmField val rogueActionTextButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
}
