/*
 * Draws the terms and privacy links as two text buttons inside the caller's FlowRow, and one
 * enabled flag switches both on or off together. The FlowRowScope receiver only fixes where this
 * can be called.
 */
package ui.registration

import app.compose.helpers.asSlot
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class AuthLegalLinksLambda(
    val onTermsClick: () -> Unit,
    val onPrivacyClick: () -> Unit,
     val enabled: Boolean,
) {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: FlowRowScope): Unit {

        // Each button is at least 48dp tall, the usual minimum touch target, even when its label
        // is shorter.
        val modifier = Modifier.heightIn(min = 48.dp)

            TextButton(
                onClick = onTermsClick,
                modifier = modifier,
                enabled = enabled,
                content = ComposableSingletons.composableLambda6.asSlot()
            )

            val modifier1 = Modifier.heightIn(min = 48.dp)

            TextButton(
                onClick = onPrivacyClick,
                modifier = modifier1,
                enabled = enabled,
                content = ComposableSingletons.composableLambda7.asSlot()
            )
        
    }
}
