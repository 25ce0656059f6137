/*
 * Makes a modifier the anchor of an exposed dropdown menu from Java. The secondary-editable anchor
 * type is fetched first and then passed in along with the scope.
 */
@file:JvmName("MenuAnchorTypeKt")

package app.compose.lowered

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.MenuAnchorType
import androidx.compose.ui.Modifier

// Java names for material3's MenuAnchorType.Companion.getSecondaryEditable-Mg6Rgbw and
// ExposedDropdownMenuBoxScope.menuAnchor-fsE2BvY (a scope member, so the facade takes the scope
// first); the MenuAnchorType value class travels as its String.

@JvmName("getSecondaryEditable_Mg6Rgbw")
fun loweredSecondaryEditable(): MenuAnchorType = MenuAnchorType.SecondaryEditable

/**
 * with(scope) brings the scope into reach so that its member extension menuAnchor can be called on
 * the given modifier. The result is a new chained modifier, and the input is left as it was.
 */
@OptIn(ExperimentalMaterial3Api::class)
@JvmName("menuAnchor_fsE2BvY")
fun loweredMenuAnchor(
    scope: ExposedDropdownMenuBoxScope,
    modifier: Modifier,
    type: MenuAnchorType,
    enabled: Boolean = true,
): Modifier = with(scope) { modifier.menuAnchor(type, enabled) }
