/*
 * Frames the user guide intro in a rounded 16dp Surface coloured surfaceContainerLow. The expanded
 * and capabilities values are passed straight through to UserGuideIntroContent.
 */
package ui.about

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.data.model.RouterOsCapabilities

@Composable
fun LazyItemScope.UserGuideSurface(
    expanded: Boolean,
    capabilities: RouterOsCapabilities
) {
    Surface(
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surfaceContainerLow
    ) {
        // Arguments are passed positionally, expanded first and then capabilities. The surface
        // adds only shape and background.
        UserGuideIntroContent(
            expanded,
            capabilities
        )
    }
}
