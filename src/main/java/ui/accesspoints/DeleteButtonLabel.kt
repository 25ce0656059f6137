/*
 * Supplies the localized delete label in white, for use inside a button's row scope.
 */
package ui.accesspoints

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

@Composable
private fun RowScope.DeleteButtonLabel() {
    Text(stringResource(R.string.action_delete), color = Color.White)
}
