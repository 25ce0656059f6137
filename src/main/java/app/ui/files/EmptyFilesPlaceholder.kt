/*
 * A singleton composable function of a lazy list item scope that draws one padded, full-width line
 * of muted text. The three-argument invoke hands untyped calls to ComposableBridge, so code that
 * holds the object as a plain function can still run it.
 */
package app.ui.files

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

/**
 * Body of FilesComposables.filesPreviewLambda, the list item shown when a folder holds no files;
 * the first commit lacks it.
 */
object EmptyFilesPlaceholder : @Composable (LazyItemScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The scope parameter is unused. The text fills the width with 24 dp of padding on every
        // side, in onSurfaceVariant.
        Text(
            stringResource(R.string.files_20),
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
