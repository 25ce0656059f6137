/*
 * Fills a save button row: while loading it shows a small white spinner followed by a gap, and the
 * label reads save when the form is editing an existing entry and add otherwise.
 */
package ui.hotspot

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

internal class SaveButtonContent(
    private val loading: Boolean,
    private val state: BindingForm,
) : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    @Composable
    override fun invoke(scope: RowScope) {
        with(scope) {
            val loading = loading
            val state = state
            // The spinner and the 6 dp spacer are added together, so the label moves right only
            // while loading.
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = Color.White,
                    strokeWidth = 2.dp,
                )
                Spacer(modifier = Modifier.width(6.dp))
            }
            // The label follows state.isEdit: true gives the save string and false gives the add
            // string.
            Text(
                text = if (state.isEdit) stringResource(R.string.action_save) else stringResource(R.string.broadband_tab_add),
            )
        }
    }
}
