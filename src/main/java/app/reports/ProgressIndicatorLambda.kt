package app.reports

import androidx.compose.runtime.Composable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Has no state, so a single shared instance serves every loading row.
 */
internal object ProgressIndicatorLambda : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        LinearProgressIndicator(
            modifier = Modifier.fillMaxWidth()
        )
    }
}
