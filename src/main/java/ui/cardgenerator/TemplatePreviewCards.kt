/*
 * Shows a clickable gallery card for one template, with optional name and category lines, the grid
 * size, and a preview image rendered off the main thread. The preview lives in remembered state
 * filled by a LaunchedEffect that calls renderTemplate on Dispatchers.Default, while the preview
 * box takes an aspect ratio derived from the template's column and row counts. categoryLabel maps
 * each category to its localized gallery name and is reused by other gallery content.
 */
package ui.cardgenerator

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip
import com.galnemex.mikrotik.data.model.TemplateCategory
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.CardTemplate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun TemplatePreviewCard(
    template: CardTemplate,
    onClick: () -> Unit,
    modifier: Modifier,
    showTitle: Boolean,
    showBadge: Boolean,
    selected: Boolean = false,
) {
    val context = LocalContext.current
    // Only the primary locale counts: a UI whose first locale is Arabic passes true to
    // renderTemplate, and a change in it restarts the render below.
    val isArabicUi = LocalConfiguration.current.locales.get(0).language == "ar"
    val localizedName = localizedTemplateDisplayName(template)
    // Keyed by id and selected, so switching templates or toggling selected clears the old image
    // and shows the placeholder until the new render lands; selected is used only as a key in this
    // function.
    var previewBitmap by remember(template.id, selected) {
        mutableStateOf<android.graphics.Bitmap?>(null)
    }
    // coerceAtLeast(1) keeps zero or negative counts from dividing by zero. With 2 columns and 4
    // rows the ratio is 277.5 / 200.5 ≈ 1.38; with 1 × 1 it is about 0.69 and is raised to 1, so
    // the box is never taller than wide.
    val cols = template.columns.coerceAtLeast(1).toFloat()
    val rows = template.rows.coerceAtLeast(1).toFloat()
    // Aspect ratio of a single card cut from the template grid.
    val cardAspectRatio = ((555f / cols) / (802f / rows)).coerceIn(1f, 5f)
    // The effect restarts, cancelling any render still running, when the template object, the UI
    // language or selected changes; the assignment runs back in the effect's coroutine once
    // withContext returns.
    LaunchedEffect(template, isArabicUi, selected) {
        previewBitmap =
            withContext(Dispatchers.Default) {
                template.renderTemplate(context, isArabicUi)
            }
    }
    // clip comes before clickable so the press indication stays inside the same 14 dp corners the
    // Card draws.
    Card(
        modifier =
            modifier
                .clip(RoundedCornerShape(14.dp))
                .clickable(onClick = onClick),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        Column(modifier = Modifier.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    if (showTitle) {
                        Text(
                            text = localizedName,
                            style = MaterialTheme.typography.titleMedium,
                            maxLines = 2,
                        )
                    }
                    if (showBadge) {
                        Text(
                            text = categoryLabel(template.category),
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.primary,
                        )
                    }
                    // Shows the raw column and row counts, not the coerced values used for the
                    // aspect ratio.
                    Text(
                        "${template.columns} × ${template.rows}",
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            ElevatedCard(shape = RoundedCornerShape(12.dp)) {
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .aspectRatio(cardAspectRatio)
                            .background(MaterialTheme.colorScheme.surfaceVariant),
                    contentAlignment = Alignment.Center,
                ) {
                    // Image returns Unit, which is non-null, so the placeholder text shows only
                    // while previewBitmap is null.
                    previewBitmap?.let { bitmap ->
                        Image(
                            bitmap = bitmap.asImageBitmap(),
                            contentDescription = localizedName,
                            modifier = Modifier.fillMaxSize().padding(2.dp),
                            contentScale = ContentScale.Fit,
                        )
                    } ?: Text(
                        stringResource(
                            R.string.cards_preview,
                        ),
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
        }
    }
}

/** The gallery name of a template category. */
@Composable
fun categoryLabel(category: TemplateCategory): String = when (category) {
    // The when must cover every TemplateCategory, so a new category fails to compile until it gets
    // a label here.
    TemplateCategory.CLASSIC -> stringResource(R.string.template_gallery_11)
    TemplateCategory.MODERN -> stringResource(R.string.template_gallery_12)
    TemplateCategory.MINIMAL -> stringResource(R.string.template_gallery_13)
    TemplateCategory.PREMIUM -> stringResource(R.string.template_gallery_14)
    TemplateCategory.DARK -> stringResource(R.string.settings_theme_dark)
}
