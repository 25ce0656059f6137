/*
 * Shows the template editor's title row: an icon tinted with the primary colour, then the
 * template's name in bold, then a red bullet while the editor state's isDirty flag is true.
 * Reading editorState.value during composition makes the row recompose whenever that state
 * changes, so the bullet appears and disappears without any extra wiring.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.CardTemplate
import app.icons.AppIcons

@Composable
internal fun AdvancedTemplateEditorTitle(
    template: CardTemplate,
    editorState: State<EditorState>,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative, so its contentDescription is null and the text beside it carries
        // the meaning.
        Icon(
            AppIcons.editorTitleIcon(),
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text =
                if (template.name.isBlank()) {
                    stringResource(R.string.advanced_template_editor_1)
                } else {
                    localizedTemplateDisplayName(template)
                },
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
        )
        if (editorState.value.isDirty) {
            // The leading space in the bullet keeps it apart from the title text.
            Text(
                " •",
                color = MaterialTheme.colorScheme.error,
            )
        }
    }
}
