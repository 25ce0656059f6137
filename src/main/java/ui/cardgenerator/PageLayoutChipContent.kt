/*
 * Fills a chip with a leading icon, a "page layout" label and a trailing chevron. The chevron
 * reflects the expanded state. The state is only read during composition and never written, so the
 * caller toggles it, and each change recomposes this content and swaps the chevron.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

@Composable
internal fun RowScope.PageLayoutChipContent(expanded: MutableState<Boolean>) {
        Icon(
                AppIcons.placeholderIcon(),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
        )
        Spacer(Modifier.width(5.dp))
        Text(
                stringResource(R.string.template_editor_v3_page_layout),
                style = MaterialTheme.typography.labelMedium,
        )
        // Shows the collapse icon while expanded and the expand icon otherwise; no spacer
        // separates it from the label.
        Icon(
                if (expanded.value) {
                        AppIcons.collapseIcon()
                } else {
                        AppIcons.expandIcon()
                },
                contentDescription = null,
                modifier = Modifier.size(16.dp),
        )
    }

//End of file: ui/cardgenerator/PageLayoutChipContent.kt
