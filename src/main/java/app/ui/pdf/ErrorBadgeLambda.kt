/*
 * Fills its parent and centres a bold 32 sp exclamation mark in the theme's onErrorContainer
 * colour, as an error badge.
 */
package app.ui.pdf

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object ErrorBadgeLambda {
    @Composable
    operator fun invoke() = Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // onErrorContainer is the theme colour paired with errorContainer, so the mark has its
        // intended contrast on that background.
        Text(
            "!",
            color = MaterialTheme.colorScheme.onErrorContainer,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
