/*
 * Lays out the inside of a titled section. A header row shows an icon in a small rounded tile next
 * to a bold title in the primary colour. The content supplied by the caller follows below it.
 * Everything sits in a column padded by 14dp with 10dp between children.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.IconSectionCardContent(
        content: @Composable () -> Unit,
        title: String,
        icon: ImageVector,
) {
        // Because content() is emitted inside this Column, each top-level element it emits becomes
        // a child here and also gets the 10dp spacing below the header.
        Column(
                modifier = Modifier.padding(14.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The Surface gives the icon its rounded, higher-contrast background; 6dp of
                // padding around an 18dp icon makes a 30dp square tile.
                Surface(
                        shape = RoundedCornerShape(10.dp),
                        color = MaterialTheme.colorScheme.surfaceContainerHigh,
                ) {
                        Icon(
                                icon,
                                contentDescription = null,
                                modifier = Modifier.padding(6.dp).size(18.dp),
                                tint = MaterialTheme.colorScheme.primary,
                        )
                }
                Spacer(Modifier.width(8.dp))
                Text(
                        title,
                        style = MaterialTheme.typography.titleSmall,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.primary,
                )
            }
            // Called last, so the caller's content always sits beneath the header row.
            content()
        }
    }

//End of file: ui/cardgenerator/IconSectionCardContent.kt
