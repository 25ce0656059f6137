/*
 * Shows a vertical column of card settings from the presenter and a State snapshot of the UI
 * state: the info fields always, the hotspot controls only when the state allows the toggle. The
 * AnimatedVisibilityScope argument is not used, and the three-argument erased entry hands off to
 * ComposableBridge.
 */
package ui.cardgenerator

import app.compose.helpers.ComposableBridge

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

/**
 * Animated card settings: the card info fields, plus the hotspot controls when supported.
 */
internal class AnimatedCardContent(
    private val cardContent: CardGeneratorPresenter,
    private val cardState: State<CardGeneratorUiState>
) : @Composable (AnimatedVisibilityScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            CardInfoFieldsSection(
                uiState = this@AnimatedCardContent.cardState.value,
                presenter = this@AnimatedCardContent.cardContent
            )

            // The state is read through value during composition, so a change to
            // supportsHotspotToggle adds or removes this section on the next recomposition.
            if (this@AnimatedCardContent.cardState.value.supportsHotspotToggle) {
                HotspotControlSection(
                    uiState = this@AnimatedCardContent.cardState.value,
                    presenter = this@AnimatedCardContent.cardContent
                )
            }
        }
    }
}
