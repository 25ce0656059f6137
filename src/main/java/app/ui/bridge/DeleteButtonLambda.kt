/*
 * Draws a delete label as row content: a 16dp error-coloured icon, a 4dp gap and 12sp text. It
 * exposes that content as a singleton function object whose composable invoke calls it on the
 * given row scope.
 */
package app.ui.bridge

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

@Composable
fun RowScope.DeleteButton() {
    // The icon has no content description because the text next to it names the action.
    Icon(AppIcons.Delete, null, Modifier.size(16.dp), MaterialTheme.colorScheme.error)
    Spacer(Modifier.width(4.dp))
    // The icon and the text share colorScheme.error, so both parts change together if the theme's
    // error colour changes.
    Text(stringResource(R.string.action_delete),
        color = MaterialTheme.colorScheme.error,
        fontSize = 12.sp)
}

/**
 * The content above as the object that ComposableSingletons reads.
 */
object DeleteButtonLambda : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    /**
     * This is the typed entry point. It receives the row scope so that DeleteButton, a RowScope
     * extension, can be called on it.
     */
    @Composable
    override fun invoke(scope: RowScope) {
        scope.DeleteButton()
    }
}
