/*
 * Supplies a composable body to Java code as an object. The instance carries a flag and a kind,
 * and each call draws the body that kind selects.
 */
package app.dashboard

import app.compose.helpers.ComposableBridge

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

/**
 * Small composable bodies that capture one flag; [kind] picks the body. Kind 3 is the title of the
 * hotspot screen's top bar (ui.hotspot.ScreenContent), which shows the same title whether or not
 * the back button ([flag]) is shown. The first commit does not hold the other bodies of this group
 * (kinds 8 and 9, the template menu's select item in ui.about); drawing one of them says so.
 */
class ActionLambdaFactory(private val flag: Boolean, private val kind: Int) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    /**
     * stringResource reads the title inside composition, following the current locale and
     * configuration.
     */
    @Composable
    override fun invoke() {
        // Only kind 3 draws; every other kind throws IllegalStateException during composition,
        // naming the kind and the flag.
        when (kind) {
            3 -> Text(stringResource(R.string.guide_hotspot_title))
            else -> throw IllegalStateException("ActionLambdaFactory kind $kind (flag $flag): this composable body is not in the first commit")
        }
    }
}
