package ui.alerts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

/*
 * Bodies of ComposableSingletons's fields that screens read under names the holder lacked; the
 * first commit lacks them. lambdaS is the label of the threshold dialog's confirm button.
 */
object AlertsScreenLabels {
    @JvmField val lambdaS: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.save)) }
}
