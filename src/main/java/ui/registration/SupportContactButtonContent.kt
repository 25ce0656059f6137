/*
 * A full-width text button whose content is an error-bordered card holding a centered icon and the
 * contact_support label, both in the error color. A click anywhere on the button runs the supplied
 * onClick. The class holds no other state.
 */
package ui.registration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.icons.AppIcons
import app.navigation.UiHelpers

import com.galnemex.mikrotik.R

internal class SupportContactButtonContent(
    val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // AppCard draws the 10dp rounded outline in the error color, with 16dp horizontal and
            // 12dp vertical inner padding around the row.
            AppCard(
                shape = RoundedCornerShape(10.dp),
                borderColor = MaterialTheme.colorScheme.error,
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // The icon has no content description, so screen readers rely on the label
                    // beside it.
                    Icon(
                        imageVector = AppIcons.DetailsIcon,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = MaterialTheme.colorScheme.error,
                    )
                    // Arrangement.Center only centers the children and adds no gap, so this fixed
                    // 8dp spacer separates the icon from the label.
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.contact_support),
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.error,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}
