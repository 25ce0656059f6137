/*
 * Lays out the body of a section card inside the given padding. A header row appears only when at
 * least one of the title, icon or actions is supplied, so a bare card starts its content right at
 * the top padding. Inside the header, the icon, title and actions are spaced by the theme's
 * default spacing. The title column always takes the remaining width, which keeps the actions at
 * the trailing edge. The caller's content is composed last, below the header and its spacer.
 */
package app.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import app.theme.AppDimens

/**
 * Content layout of a section card:
 * - optional header row (icon + title + actions)
 * - spacer below the header
 * - the card content
 */
@Composable
fun SectionCardContent(
    contentPadding: PaddingValues,
    title: String? = null,
    icon: ImageVector? = null,
    actions: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier.padding(contentPadding),
    ) {
        // With all three null, neither the header nor the spacer is emitted.
        if (title != null || icon != null || actions != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(AppDimens.defaultSpacing.dp)
            ) {
                // The icon is decorative, so it gets no content description, and it is tinted
                // onSurface to match the title.
                if (icon != null) {
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = MaterialTheme.colorScheme.onSurface
                    )
                }

                // The weighted column is kept even without a title, so the actions still sit at
                // the end of the row.
                Column(modifier = Modifier.weight(1f)) {
                    if (title != null) {
                        Text(
                            text = title,
                            style = MaterialTheme.typography.titleMedium,
                            fontWeight = FontWeight.SemiBold,
                            color = MaterialTheme.colorScheme.onSurface
                        )
                    }
                }

                // Actions are composed inside the row, so they are centred vertically against the
                // icon and title.
                if (actions != null) {
                    actions()
                }
            }
            // Inside the Column, only the height of this square spacer matters, which puts one
            // default spacing between the header and the content.
            Spacer(Modifier.size(AppDimens.defaultSpacing.dp))
        }

        // Content is composed inside the padded column, below any header.
        content()
    }
}
