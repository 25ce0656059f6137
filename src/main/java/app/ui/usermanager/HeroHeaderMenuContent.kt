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
    val onItemSelected: (Int) -> Unit,
    val onSecondClick: () -> Unit,
    val kind: Int,
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    /**
     * Each item reports a distinct index to onItemSelected: 0 and 1 for kind 0, 2 and 3 for kind
     * 1, 4 and 5 for kind 2, and 6 and 7 for any other kind. Changing an index changes what the
     * selection handler receives.
     */
    @Composable
    override fun invoke(p1: ColumnScope) {
        when (kind) {
            0 -> {
                DropdownMenuItem(
                    text = UserManagerScreenComposables.heroMenuFirstText,
                    onClick = { onItemSelected(0).also { onFirstClick() } },
                    leadingIcon = UserManagerScreenComposables.heroMenuFirstIcon,
                )
                // The second item always pairs with onSecondClick, whatever the kind.
                DropdownMenuItem(
                    text = UserManagerScreenComposables.heroMenuSecondText,
                    onClick = { onItemSelected(1).also { onSecondClick() } },
                    leadingIcon = UserManagerScreenComposables.heroMenuSecondIcon,
                )
            }

            1 -> {
                DropdownMenuItem(
                    text = UserManagerV7ScreenComposables.heroMenuFirstText,
                    onClick = { onItemSelected(2).also { onFirstClick() } },
                    leadingIcon = UserManagerV7ScreenComposables.heroMenuFirstIcon,
                )
                DropdownMenuItem(
                    text = UserManagerV7ScreenComposables.heroMenuSecondText,
                    onClick = { onItemSelected(3).also { onSecondClick() } },
                    leadingIcon = UserManagerV7ScreenComposables.heroMenuSecondIcon,
                )
            }

            2 -> {
                DropdownMenuItem(
                    text = CardComposables.heroMenuFirstText,
                    onClick = { onItemSelected(4).also { onFirstClick() } },
                    leadingIcon = CardComposables.heroMenuFirstIcon,
                )
                DropdownMenuItem(
                    text = CardComposables.heroMenuSecondText,
                    onClick = { onItemSelected(5).also { onSecondClick() } },
                    leadingIcon = CardComposables.heroMenuSecondIcon,
                )
            }

            else -> {
                DropdownMenuItem(
                    text = CardGeneratorLambdas.heroMenuFirstText,
                    onClick = { onItemSelected(6).also { onFirstClick() } },
                    leadingIcon = CardGeneratorLambdas.heroMenuFirstIcon,
                )
                DropdownMenuItem(
                    text = CardGeneratorLambdas.heroMenuSecondText,
                    onClick = { onItemSelected(7).also { onSecondClick() } },
                    leadingIcon = CardGeneratorLambdas.heroMenuSecondIcon,
                )
            }
        }
    }
}
