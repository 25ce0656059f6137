/*
 * Fills a lazy-list item with a full-width Material3 linear progress indicator, given no progress
 * value. As a stateless singleton object, one instance can be reused by every list that adds it.
 */
package app.reports

import app.compose.helpers.ComposableBridge

import androidx.compose.runtime.Composable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal object ProgressIndicatorLambda : @Composable (LazyItemScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        LinearProgressIndicator(
            modifier = Modifier.fillMaxWidth()
        )
    }
}
