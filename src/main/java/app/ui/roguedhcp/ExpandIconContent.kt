/*
 * Shows the details icon as an expand/collapse toggle. It turns 180 degrees while expanded is
 * true, and a click flips that shared state for any content that reads it.
 */
package app.ui.roguedhcp

import androidx.compose.foundation.clickable
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import app.icons.AppIcons

@Composable
fun ExpandIconContent(expanded: MutableState<Boolean>) {
    Icon(
        imageVector        = AppIcons.DetailsIcon,
        contentDescription = null,
        modifier           = Modifier
            .rotate(if (expanded.value) 180f else 0f)
            .clickable(onClick = remember { { expanded.value = !expanded.value } }),
    )
}
