/*
 * Supplies a semibold label from a string resource that can only be invoked inside a RowScope,
 * such as a button's content lambda.
 */
package app.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.galnemex.mikrotik.R

// Button label drawn in the error content color
object SharedButtonLabel {
    @Composable
    operator fun RowScope.invoke() {
        // Uses onError, the theme color meant for content over error-colored backgrounds.
        Text(
            text = stringResource(R.string.shared_ui_1),
            color = MaterialTheme.colorScheme.onError,
            fontWeight = FontWeight.SemiBold
        )
    }
}
