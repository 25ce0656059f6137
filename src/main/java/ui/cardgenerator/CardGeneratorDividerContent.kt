/*
 * Draws a faint horizontal divider as the content of an animated visibility block. Being a
 * stateless object, one instance serves every use.
 */
package ui.cardgenerator

import app.compose.helpers.ComposableBridge

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object CardGeneratorDividerContent : @Composable (AnimatedVisibilityScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
	/*synthetic*/
	@Composable
	override fun invoke(p0: AnimatedVisibilityScope) {
		// Using outlineVariant at half alpha makes the line more transparent than the theme
		// colour.
		HorizontalDivider(
			modifier = Modifier.padding(vertical = 4.dp),
			color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f)
		)
	}
}
