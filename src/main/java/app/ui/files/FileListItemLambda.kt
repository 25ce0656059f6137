/*
 * Holds a fixed composable list-item body, a Spacer 16 dp tall, as one shared lambda in a static
 * field that callers read instead of building a new one.
 */
package app.ui.files

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object FileListItemLambda {
    // The content, under the name that FilesComposables reads.
    @JvmField
    val INSTANCE: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
}
}
