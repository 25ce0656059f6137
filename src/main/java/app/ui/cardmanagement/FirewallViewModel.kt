/*
 * Draws the delete label from the action_delete string. The object is itself a composable function
 * with a RowScope receiver, so it can be passed directly as a button's row content.
 */
package app.ui.cardmanagement

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

/**
 * Body of CardManagementComposables.buttonLabelLambda, the label of the delete confirmation button;
 * the first commit lacks it.
 */
object FirewallViewModel : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: RowScope) {
        // The string is read through stringResource on every composition, so the label changes
        // with the locale.
        Text(stringResource(R.string.action_delete))
    }
}
