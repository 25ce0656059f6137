/*
 * Supplies the inside of a delete button: a 16 dp delete icon, a 4 dp gap, then a bold 12 sp
 * label. It is an operator extension on RowScope, so it only runs where a row scope is the
 * receiver.
 */
package app.ui.usermanager

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galnemex.mikrotik.R

import app.icons.AppIcons

object DeleteButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        // The null content description keeps the icon out of accessibility output, so the label
        // beside it is what gets announced.
        Icon(
            AppIcons.delete(),
            contentDescription = null,
            Modifier.size(16.dp)
        )
        Spacer(Modifier.width(4.dp))
        // Limiting the label to one line stops it from wrapping inside a narrow button.
        Text(
            stringResource(R.string.action_delete),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
    }
}
