/*
 * Draws a material3 Tab with optional text and icon slots for Java callers.
 */
@file:JvmName("TabKt")

package app.compose.lowered

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Java name for material3's Tab-wqdebIU (the text/icon overload); colours travel as packed longs.

@Composable
@JvmName("Tab_wqdebIU")
fun loweredTab(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: (@Composable () -> Unit)? = null,
    icon: (@Composable () -> Unit)? = null,
    selectedContentColor: Long = LocalContentColor.current.value.toLong(),
    unselectedContentColor: Long = selectedContentColor,
    interactionSource: MutableInteractionSource? = null,
) {
    // Both colours default to LocalContentColor at the call site, and an unselected colour left
    // out equals the selected one. Selection then does not change the content colour. A null text
    // or icon leaves that slot empty.
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        text = text,
        icon = icon,
        selectedContentColor = Color(selectedContentColor.toULong()),
        unselectedContentColor = Color(unselectedContentColor.toULong()),
        interactionSource = interactionSource,
    )
}
