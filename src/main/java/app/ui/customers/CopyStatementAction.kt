/*
 * Copies the customer statement built by the view model to the system clipboard as plain text
 * under the label "customer-statement", then shows a snackbar from a coroutine launched on the
 * given scope. The clipboard step depends on the statement being non-null, but the snackbar step
 * does not.
 */
package app.ui.customers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CopyStatementAction(
    private val viewModel: CustomerViewModel,
    private val scope: CoroutineScope,
    private val context: Context,
    private val snackbarHostState: SnackbarHostState,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val statement = viewModel.buildStatement()
                // A null statement leaves the clipboard unchanged, yet the snackbar below is still
                // launched.
                if (statement != null) {
                    (context.getSystemService("clipboard") as ClipboardManager).setPrimaryClip(
                        ClipData.newPlainText("customer-statement", statement),
                    )
                }
                // The snackbar runs inside the launched coroutine, so invoke returns without
                // waiting for it to appear.
                scope.launch(
                    block = { CopyStatementSnackbar(snackbarHostState, context)() },
                )
            }
            else -> {
                val statement = viewModel.buildStatement()
                if (statement != null) {
                    (context.getSystemService("clipboard") as ClipboardManager).setPrimaryClip(
                        ClipData.newPlainText("customer-statement", statement),
                    )
                }
                scope.launch(
                    block = { CopyStatementSnackbar(snackbarHostState, context)() },
                )
            }
        }
    }
}
