package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

/** Label of the clear-cache confirm button. */
object SettingsDialogLabels {
    @JvmField val clearCacheButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.settings_clear_cache))
    }
}
