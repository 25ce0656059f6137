/*
 * Draws an edit button's content inside a row: a 17 dp icon, a 6 dp gap, then a label chosen by
 * whether the template is built in.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.CardTemplate
import app.icons.AppIcons

@Composable
fun RowScope.EditButtonContent(
    template: CardTemplate
) {
    Icon(
        imageVector = AppIcons.edit(),
        contentDescription = null,
        modifier = Modifier.size(17.dp)
    )
    Spacer(modifier = Modifier.width(6.dp))
    // Built-in templates get the edit-copy label; all other templates get the plain edit label.
    Text(
        text = stringResource(
            id = if (template.isBuiltIn) R.string.template_gallery_v3_edit_copy
            else R.string.template_gallery_v3_edit
        )
    )
}
