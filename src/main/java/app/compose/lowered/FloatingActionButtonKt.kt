/*
 * Draws material3 floating action buttons from Java-callable entry points. Each one takes colours
 * as packed longs, rebuilds them as Color and forwards every other argument unchanged to the
 * matching material3 composable. The default expressions run in the caller's composition, so the
 * theme's FAB container colour, and a content colour derived from it by contentColorFor, apply
 * when the caller leaves them out. The two extended overloads differ only in their content: a
 * RowScope lambda, or separate text and icon slots with an expanded flag.
 */
@file:JvmName("FloatingActionButtonKt")

package app.compose.lowered

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.FloatingActionButtonElevation
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

// Java names for material3's FloatingActionButton-X-z6DiA and the two ExtendedFloatingActionButton
// overloads (X-z6DiA with RowScope content, ElI5-7k with text and icon). Colours travel as packed longs;
// the defaults are material3 1.3.2's.

@Composable
@JvmName("FloatingActionButton_X_z6DiA")
fun loweredFloatingActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = FloatingActionButtonDefaults.shape,
    containerColor: Long = FloatingActionButtonDefaults.containerColor.value.toLong(),
    contentColor: Long = contentColorFor(Color(containerColor.toULong())).value.toLong(),
    elevation: FloatingActionButtonElevation = FloatingActionButtonDefaults.elevation(),
    interactionSource: MutableInteractionSource? = null,
    content: @Composable () -> Unit,
) {
    // Passing containerColor without contentColor still derives contentColor from the given
    // container, because that default refers to the earlier parameter.
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        containerColor = Color(containerColor.toULong()),
        contentColor = Color(contentColor.toULong()),
        elevation = elevation,
        interactionSource = interactionSource,
        content = content,
    )
}

/**
 * The default shape here is the extended FAB shape, not the plain FAB shape used above.
 */
@Composable
@JvmName("ExtendedFloatingActionButton_X_z6DiA")
fun loweredExtendedFloatingActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = FloatingActionButtonDefaults.extendedFabShape,
    containerColor: Long = FloatingActionButtonDefaults.containerColor.value.toLong(),
    contentColor: Long = contentColorFor(Color(containerColor.toULong())).value.toLong(),
    elevation: FloatingActionButtonElevation = FloatingActionButtonDefaults.elevation(),
    interactionSource: MutableInteractionSource? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // content keeps its RowScope receiver, so its children are laid out side by side in a row.
    ExtendedFloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        containerColor = Color(containerColor.toULong()),
        contentColor = Color(contentColor.toULong()),
        elevation = elevation,
        interactionSource = interactionSource,
        content = content,
    )
}

/**
 * Java calls this one with text and icon first. The expanded flag, true by default, chooses
 * between showing both slots and showing only the icon.
 */
@Composable
@JvmName("ExtendedFloatingActionButton_ElI5_7k")
fun loweredExtendedFloatingActionButton(
    text: @Composable () -> Unit,
    icon: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    expanded: Boolean = true,
    shape: Shape = FloatingActionButtonDefaults.extendedFabShape,
    containerColor: Long = FloatingActionButtonDefaults.containerColor.value.toLong(),
    contentColor: Long = contentColorFor(Color(containerColor.toULong())).value.toLong(),
    elevation: FloatingActionButtonElevation = FloatingActionButtonDefaults.elevation(),
    interactionSource: MutableInteractionSource? = null,
) {
    ExtendedFloatingActionButton(
        text = text,
        icon = icon,
        onClick = onClick,
        modifier = modifier,
        expanded = expanded,
        shape = shape,
        containerColor = Color(containerColor.toULong()),
        contentColor = Color(contentColor.toULong()),
        elevation = elevation,
        interactionSource = interactionSource,
    )
}
