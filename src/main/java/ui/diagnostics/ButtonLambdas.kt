/*
 * Holds slot bodies for generated singleton fields: one composable lambda that shows the localized
 * note label, and three Any-typed fields that all refer to the same ContentNotInTree instance.
 */
package ui.diagnostics

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/**
 * Bodies of ComposableSingletons's and DiagnosisComposables's fields; the first commit lacks them;
 * members nothing reads are ContentNotInTree.
 */
object ButtonLambdas {
    /**
     * Because it is typed Any, it cannot be invoked as content without a cast.
     */
    @JvmField val lambdaBBody: Any = ContentNotInTree.INSTANCE
    // Label of DeepDiagnosisCardContent's note field.
    @JvmField val lambdaGBody: @Composable () -> Unit = { Text(stringResource(R.string.diag_note)) }
    @JvmField val lambdaMBody: Any = ContentNotInTree.INSTANCE
    @JvmField val composableLambdaThirteenContent: Any = ContentNotInTree.INSTANCE
}
