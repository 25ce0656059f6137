/*
 * Fills a save button's row: while loading is true, a small onPrimary spinner and an 8 dp gap come
 * before the save label, and otherwise only the label shows. The loading flag is a val, so a
 * changed loading state needs a new instance.
 */
package app.ui.queue

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

class SaveButtonContent(
    val loading: Boolean,
) : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(
        p1: RowScope,
    ) {
        // The label sits outside this branch, so the button keeps its text whether or not the
        // spinner shows.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                strokeWidth = 2.dp,
            )

            // The gap belongs to the spinner branch, so the label has no leading space when not
            // loading.
            Spacer(modifier = Modifier.width(8.dp))

        }

        Text(stringResource(R.string.action_save))
    }
}
