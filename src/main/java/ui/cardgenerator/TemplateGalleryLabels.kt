/*
 * Groups text slots as @JvmField lambdas on Kotlin objects, so Java callers see them as static
 * fields. Each lambda calls stringResource when it composes, so the label follows the current
 * configuration instead of being fixed at class load. The hero-button contents take a RowScope
 * receiver, the shape of a Material button's content slot. sortOrderLabel returns the constant's
 * name as it stands, so QuerySort.NAME gives "NAME", with no string resource behind it.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

/*
 * Holders of slot contents that the gallery and editor pieces read (GalleryHeroButtons,
 * TemplateSearchField, AdvancedTemplateTextField); the first commit lacks them. The labels are the
 * ones TemplateGalleryScreen and AdvancedTemplateEditorScreenKt show for the same controls; the hero
 * buttons' order (create first, import second) is a guess from the gallery header.
 */
object TemplateGalleryScreenLambdas {
    // The filled hero button: a new template.
    @JvmField val primaryButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.template_gallery_v3_create)) }
    // The outlined hero button: import a template file.
    @JvmField val secondaryButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.template_import)) }
}

object TemplateGalleryContent {
    // The search field of the gallery, worded as the gallery's own search box.
    @JvmField val searchLabel: @Composable () -> Unit = { Text(stringResource(R.string.w2_search)) }
}

object AdvancedTemplateEditorContent {
    // The editor's single-line text field: the template name, as in templateMetaBar.
    @JvmField val textLabel: @Composable () -> Unit = { Text(stringResource(R.string.template_name)) }
}

/** The label of a gallery sort order, as the gallery's sort menu words its items (the entry's name). */
internal fun sortOrderLabel(sort: QuerySort): String = sort.name
