/*
 * Supplies the two items of the hero header's dropdown menu as a composable lambda over
 * ColumnScope. Their texts and icons come from one of four holders, chosen by kind. The caller
 * owns the menu's open state and both actions; this object only keeps them and calls them back on
 * click. Every branch keeps the same order: the first item ends in onFirstClick and the second in
 * onSecondClick.
 */
package app.ui.usermanager

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import app.compose.helpers.ComposableBridge
import ui.cardgenerator.CardComposables
import ui.cardgenerator.CardGeneratorLambdas
import app.ui.usermanagerv7.UserManagerV7ScreenComposables

// Menu content of the hero header; kind picks the screen whose item texts and icons are used.
class HeroHeaderMenuContent(
    val onFirstClick: () -> Unit,
    val onItemSelected: (Boolean) -> Unit,
    val onSecondClick: () -> Unit,
    val kind: Int,
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    /**
     * Each item first closes the menu through onItemSelected(false), the menu's open state, and
     * then runs its own action.
     */
    @Composable
    override fun invoke(p1: ColumnScope) {
        // kind is matched exactly: 0 takes UserManagerScreenComposables, 1 takes
        // UserManagerV7ScreenComposables and 2 takes CardComposables. Every other value, negatives
        // included, falls through to CardGeneratorLambdas, so an unexpected kind shows those texts
        // rather than failing.
        when (kind) {
            0 -> {
                // text and leadingIcon are composable slots taken straight from the holder, so the
                // holder decides how they render; only onClick is built here.
                DropdownMenuItem(
                    text = UserManagerScreenComposables.heroMenuFirstText,
                    onClick = { onItemSelected(false).also { onFirstClick() } },
                    leadingIcon = UserManagerScreenComposables.heroMenuFirstIcon,
                )
                // The second item mirrors the first but ends in onSecondClick. Any change to the
                // click wiring has to be copied into all four branches to keep them alike.
                DropdownMenuItem(
                    text = UserManagerScreenComposables.heroMenuSecondText,
                    onClick = { onItemSelected(false).also { onSecondClick() } },
                    leadingIcon = UserManagerScreenComposables.heroMenuSecondIcon,
                )
            }

            1 -> {
                DropdownMenuItem(
                    text = UserManagerV7ScreenComposables.heroMenuFirstText,
                    onClick = { onItemSelected(false).also { onFirstClick() } },
                    leadingIcon = UserManagerV7ScreenComposables.heroMenuFirstIcon,
                )
                DropdownMenuItem(
                    text = UserManagerV7ScreenComposables.heroMenuSecondText,
                    onClick = { onItemSelected(false).also { onSecondClick() } },
                    leadingIcon = UserManagerV7ScreenComposables.heroMenuSecondIcon,
                )
            }

            2 -> {
                DropdownMenuItem(
                    text = CardComposables.heroMenuFirstText,
                    onClick = { onItemSelected(false).also { onFirstClick() } },
                    leadingIcon = CardComposables.heroMenuFirstIcon,
                )
                DropdownMenuItem(
                    text = CardComposables.heroMenuSecondText,
                    onClick = { onItemSelected(false).also { onSecondClick() } },
                    leadingIcon = CardComposables.heroMenuSecondIcon,
                )
            }

            else -> {
                DropdownMenuItem(
                    text = CardGeneratorLambdas.heroMenuFirstText,
                    onClick = { onItemSelected(false).also { onFirstClick() } },
                    leadingIcon = CardGeneratorLambdas.heroMenuFirstIcon,
                )
                DropdownMenuItem(
                    text = CardGeneratorLambdas.heroMenuSecondText,
                    onClick = { onItemSelected(false).also { onSecondClick() } },
                    leadingIcon = CardGeneratorLambdas.heroMenuSecondIcon,
                )
            }
        }
    }
}
