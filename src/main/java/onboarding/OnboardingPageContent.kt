/*
 * Renders one onboarding page, picked by index from the pages list, as a centered column of an
 * icon in a circle, a title and a description. It is invoked with an AnimatedContentScope receiver
 * and an Int index. The one color passed in tints the icon and, at reduced alpha, fills the circle
 * behind it.
 */
package onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class OnboardingPageContent(val pages: List<OnboardingPage>, val color: Color) {
    @Composable
    operator fun AnimatedContentScope.invoke(index: Int) {
        // The index must lie in 0 until pages.size, or the list access throws; with three pages,
        // the valid indices are 0, 1 and 2.
        val page = pages[index]
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(24.dp),
            modifier = Modifier.fillMaxWidth()
        ) {
            // The 120dp circle uses the color at 12% alpha, so the 56dp icon in full color sits on
            // a faint disc.
            Box(
                modifier = Modifier
                    .size(120.dp)
                    .clip(CircleShape)
                    .background(
                        color.copy(alpha = 0.12f)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    page.icon,
                    contentDescription = null,
                    modifier = Modifier.size(56.dp),
                    tint = color
                )
            }
            Text(
                text = page.title,
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold,
                lineHeight = 36.sp,
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center
            )
            // Both texts set lineHeight explicitly, overriding the typography style's value; the
            // description uses onSurfaceVariant rather than the title's onBackground.
            Text(
                text = page.description,
                style = MaterialTheme.typography.bodyLarge,
                lineHeight = 28.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center
            )
        }
    }
}
