/*
 * Shows the dashboard_card_renew_other_profile string as centered text, packaged as a singleton
 * row-scoped composable so it can fill a RowScope content slot.
 */
package app.dashboard

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.galnemex.mikrotik.R

object RenewProfileLabel : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    /**
     * The RowScope receiver goes unused, and the text carries no weight or alignment modifier.
     */
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(text = stringResource(R.string.dashboard_card_renew_other_profile), textAlign = TextAlign.Center)
    }
}
