/*
 * Renders a rotation editor as a column of two parts spaced 8dp apart: an input field bound to the
 * caller's rotation text state, then a prebuilt content slot. Both parts run under a left-to-right
 * layout direction, so their contents lay out left to right even when the app is in a
 * right-to-left locale.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.compose.helpers.asSlot

internal class RotationControlContent(
    val `$rotationState`: MutableState<String>,
    val `$enabled`: Boolean,
) {

    @Composable
    operator fun invoke() {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                // The field receives the MutableState itself, so any text it writes lands directly
                // in the caller's state.
                RotationInputField(
                    textState = `$rotationState`,
                    skipValidation = `$enabled`,
                ).content()
            }

            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Ltr,
                content = ComposableSingletons.rotationLtrContent.asSlot()
            )
        }
    }
}
