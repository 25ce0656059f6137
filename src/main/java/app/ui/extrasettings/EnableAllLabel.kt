/*
 * Picks one of two bold string-resource captions from a single flag: the enable-all text when
 * enableAll is true, the disable-all text otherwise.
 */
package app.ui.extrasettings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.galnemex.mikrotik.R

@Composable
fun EnableAllLabel(enableAll: Boolean) {
    Text(if (enableAll) stringResource(R.string.extra_enable_all) else stringResource(R.string.extra_disable_all), fontWeight = FontWeight.Bold)
}
