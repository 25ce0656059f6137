/*
 * Supplies the bold label for the enable or disable all servers button. It reads
 * allServersDisabled from the held state on each composition: "enable all" when every server is
 * disabled, and "disable all" otherwise.
 */
package app.ui.extrasettings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.galnemex.mikrotik.R

class EnableAllButtonContent(private val uiStateHolder: State<ExtraSettingsUiState>) {

    @Composable
    operator fun RowScope.invoke() {
        Text(
            if (uiStateHolder.value.allServersDisabled)
                stringResource(R.string.extra_enable_all)
            else stringResource(R.string.extra_disable_all),
            fontWeight = FontWeight.Bold )
    }
}
