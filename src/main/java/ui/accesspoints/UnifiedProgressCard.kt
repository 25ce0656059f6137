/*
 * Wraps UnifiedProgressContent in a full-width, 12 dp rounded surface coloured
 * surfaceContainerHigh, and forwards every argument to it. Because it is an
 * AnimatedVisibilityScope extension, it can only be called from inside an AnimatedVisibility
 * content block.
 */
package ui.accesspoints

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun AnimatedVisibilityScope.UnifiedProgressCard(
    isLoading: Boolean,
    statusText: String,
    size: Float,
    isQuerying: Boolean,
    isDetecting: Boolean,
    queryingText: String,
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit,
    detectingText: String,
    onDetectClick: () -> Unit,
) {
    // The padding is applied after fillMaxWidth, so the card spans the width minus 12 dp on each
    // side, with 4 dp above and below.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp),
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
    ) {
        // Arguments are renamed on the way through: size becomes remainingProgress, onFirstClick
        // becomes onScrollToApQueryChips, onSecondClick becomes onCancelQuery, and onDetectClick
        // becomes onCancelVendors. Swapping the two generic click arguments at a call site
        // therefore swaps those actions.
        UnifiedProgressContent(
            isLoading = isLoading,
            statusText = statusText,
            remainingProgress = size,
            isQuerying = isQuerying,
            isDetecting = isDetecting,
            queryingText = queryingText,
            onScrollToApQueryChips = onFirstClick,
            onCancelQuery = onSecondClick,
            detectingText = detectingText,
            onCancelVendors = onDetectClick,
        )
    }
}
