package app.reports

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Has no state, so a single shared instance serves every loading row.
 */
internal object ProgressIndicatorLambda : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, changed: Int) {
        LinearProgressIndicator(
            modifier = Modifier.fillMaxWidth()
        )
    }
}
