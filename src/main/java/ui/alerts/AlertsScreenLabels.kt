/*
 * Supplies the threshold dialog's two button labels as ready-made composable values, each a
 * ThresholdDialogLabel that holds a string resource id and turns it into text when composed.
 */
package ui.alerts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ComposableBridge
import com.galnemex.mikrotik.R

/*
 * Bodies of ComposableSingletons's fields that screens read under names the holder lacked; the
 * first commit lacks them. lambdaS is the label of the threshold dialog's confirm button,
 * thresholdDialogButtonContent that of its dismiss button.
 */
object AlertsScreenLabels {
    @JvmField val lambdaS: @Composable RowScope.() -> Unit = ThresholdDialogLabel(R.string.save)
    @JvmField val thresholdDialogButtonContent: @Composable RowScope.() -> Unit = ThresholdDialogLabel(R.string.cancel)
}

/** A label of the threshold dialog's buttons; a class with the composable supertype, as the holder's Java callers need. */
internal class ThresholdDialogLabel(private val text: Int) : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    @Composable
    override fun invoke(scope: RowScope) {
        // The resource is resolved during composition, so the label follows the current
        // configuration's language.
        Text(stringResource(text))
    }
}
