/*
 * Fills a button row with an edit icon, an 8dp gap and a label chosen by whether the template is
 * built in.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

@Composable
private fun RowScope.EditButtonContent2(
    template: com.galnemex.mikrotik.data.model.CardTemplate,
) {
    // With a null contentDescription, accessibility relies on the text label beside the icon.
    Icon(
        AppIcons.editIcon(),
        contentDescription = null,
    )
    Spacer(Modifier.width(8.dp))
    Text(
        text = stringResource(
            if (template.isBuiltIn) {
                // Built-in templates get the edit-copy label, and all others get the plain edit
                // label.
                R.string.template_gallery_v3_edit_copy
            } else {
                R.string.template_gallery_v3_edit
            },
        ),
    )
}
