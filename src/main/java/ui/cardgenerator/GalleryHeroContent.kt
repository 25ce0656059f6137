/*
 * Renders the template gallery's hero panel: a gradient block with a badge icon, a title and body
 * text, a line with the template and category counts, and a wrapping row of actions. The two click
 * callbacks pass straight through to GalleryHeroButtons, which is invoked inside a FlowRow whose
 * items per row depend on the font scale. Counts and callbacks are fixed per instance, so new
 * values need a new instance.
 */
package ui.cardgenerator

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ContentCut
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

internal class GalleryHeroContent(
    private val templateCount: Int,
    private val categoryCount: Int,
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun invoke(p1: ColumnScope) {
        // With no start or end given, linearGradient runs from the top-left to the bottom-right of
        // the area it fills; the tertiary colour is 72% opaque, so whatever lies behind the panel
        // shows through at that end.
        val gradient =
            Brush.linearGradient(
                listOf(
                    MaterialTheme.colorScheme.primaryContainer,
                    MaterialTheme.colorScheme.tertiaryContainer.copy(alpha = 0.72f),
                ),
            )
        // background comes before padding so the gradient covers the 18 dp inset too; swapping
        // them would leave that margin unpainted.
        Column(
            modifier =
                Modifier
                    .background(gradient)
                    .padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                Surface(
                    shape = RoundedCornerShape(16.dp),
                    color = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f),
                ) {
                    // The badge icon carries a spoken description, so screen readers announce it.
                    Icon(
                        Icons.Rounded.ContentCut,
                        contentDescription = stringResource(R.string.template_gallery_v3_hero_badge),
                        modifier = Modifier.padding(10.dp).size(22.dp),
                    )
                }
                // weight(1f) lets the text column take all the width left after the badge, so long
                // titles wrap instead of pushing the row wider.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        stringResource(R.string.template_gallery_v3_hero_title),
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        stringResource(R.string.template_gallery_v3_hero_body),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                    )
                }
            }
            // The format string receives templateCount first and categoryCount second, so its
            // placeholders must follow that order.
            Text(
                stringResource(R.string.template_gallery_3, templateCount, categoryCount),
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.primary,
            )
            // One button per row at large font scales, two otherwise.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                maxItemsInEachRow = if (LocalDensity.current.fontScale >= 1.5f) 1 else 2,
            ) {
                // GalleryHeroButtons is built with the two callbacks and invoked at once with the
                // FlowRow scope, so whatever it emits becomes FlowRow items and wraps by the
                // per-row limit above.
                GalleryHeroButtons(
                    onPrimaryClick = onPrimaryClick,
                    onSecondaryClick = onSecondaryClick,
                )(this)
            }
        }
    }
}
