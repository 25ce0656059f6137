/*
 * Shows the accounting_statement_copied string resource in a snackbar; invoke suspends until that
 * snackbar is dismissed.
 */
package app.ui.customers

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.galnemex.mikrotik.R

internal class CopyStatementSnackbar(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) {
    suspend operator fun invoke() {
        val message = context.getString(R.string.accounting_statement_copied)
        snackbarHostState.showSnackbar(message)
    }
}
