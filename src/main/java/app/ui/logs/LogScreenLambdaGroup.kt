/*
 * Packs several fixed composables into one class selected by an integer kind. It exposes one
 * shared instance per used kind as a static field, and invoke switches on kind to draw either a
 * text label or an icon.
 */
package app.ui.logs

import app.compose.helpers.ComposableBridge

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * The logs screen's composable singletons that LogScreenLambda does not hold: the dialog button
 * labels, the dialog titles, the live badge icon and the two scroll buttons' icons.
 */
class LogScreenLambdaGroup private constructor(private val kind: Int) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    @Composable
    override fun invoke() {
        // Kinds 4 and 6 draw the same Close label. Any kind not listed, 22 included, falls to the
        // first-page icon, so a new kind needs its own branch above the else.
        when (kind) {
            1 -> Text(stringResource(R.string.ok))
            4, 6 -> Text(stringResource(R.string.action_close))
            5 -> Text(stringResource(R.string.log_font_preset_medium))
            7 -> Text(stringResource(R.string.log_7))
            16 -> Icon(AppIcons.liveIcon(), contentDescription = null)
            21 -> Icon(AppIcons.lastPageIcon(), contentDescription = null)
            else -> Icon(AppIcons.firstPageIcon(), contentDescription = null)
        }
    }

    /**
     * With the constructor private, these eight objects are the only instances, and each field
     * suffix equals the kind it was built with.
     */
    companion object {
        @JvmField val LAMBDA_1 = LogScreenLambdaGroup(1)
        @JvmField val LAMBDA_4 = LogScreenLambdaGroup(4)
        @JvmField val LAMBDA_5 = LogScreenLambdaGroup(5)
        @JvmField val LAMBDA_6 = LogScreenLambdaGroup(6)
        @JvmField val LAMBDA_7 = LogScreenLambdaGroup(7)
        @JvmField val LAMBDA_16 = LogScreenLambdaGroup(16)
        @JvmField val LAMBDA_21 = LogScreenLambdaGroup(21)
        @JvmField val LAMBDA_22 = LogScreenLambdaGroup(22)
    }
}
