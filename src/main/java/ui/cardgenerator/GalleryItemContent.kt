package ui.cardgenerator

import app.compose.helpers.ComposableBridge

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.ui.customers.CurrencySummaryStrip

import com.galnemex.mikrotik.R

/**
 * Header items of the template gallery (sections 0 and 1) and the currency
 * summary item of the customer panes (other sections).
 */
internal class GalleryItemContent(
    private val items: List<Any?>,
    private val section: Int
) : @Composable Any?.() -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    @Composable
    override fun invoke(scope: Any?) {
        // count is the size of this section's item list, so an empty list shows 0.
        when (section) {
            0 -> {
                SectionTitle(
                    title = stringResource(R.string.template_gallery_5),
                    subtitle = stringResource(R.string.template_gallery_v3_saved_hint),
                    count = items.size
                )
            }
            1 -> {
                SectionTitle(
                    title = stringResource(R.string.template_gallery_4),
                    subtitle = stringResource(R.string.template_gallery_v3_ready_hint),
                    count = items.size
                )
            }
            // Section 2 and every section above it render the same currency strip.
            2 -> {
                CurrencySummaryStrip(items = items)
            }
            else -> {
                CurrencySummaryStrip(items = items)
            }
        }
    }
}
