/*
 * Draws the inner content of an edit button. Because it is a RowScope extension, it can only be
 * called with a Row-like receiver, such as a button's content lambda.
 */
package app.ui.queue

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppIcons

import com.galnemex.mikrotik.R

// Content of the edit button: a small icon followed by the label.
object EditButtonContent {
    @Composable
    fun RowScope.Content() {
        // A null contentDescription marks the icon as decorative, so accessibility services
        // announce only the text label next to it.
        Icon(
            imageVector = AppIcons.edit(),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(stringResource(id = R.string.action_edit), fontSize = 12.sp)
    }
}
