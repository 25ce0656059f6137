/*
 * Builds the template part of the card generator inside a column. It shows a hint card, then the
 * template selector, then an optional card telling whether the chosen template matches the
 * profile, then a row of two buttons. Choosing a template and clearing go to
 * CardGeneratorPresenter, and opening the designer goes through NavController. Everything shown
 * comes from the UiState, profileName and description arguments, and no state is held here.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.galnemex.mikrotik.R
import androidx.compose.material3.Text
import app.ui.common.SharedUiComponents

@Composable
internal fun ColumnScope.TemplatePreviewSection(
    template: UiState,
    listener: CardGeneratorPresenter,
    profileName: String?,
    description: String,
    navController: NavController,
) {
    val cardProfileMatchHint = stringResource(R.string.card_template_profile_match_hint)
    // hintKey is a fixed string handed to firstUseHintCard together with the resolved hint text.
    SharedUiComponents.firstUseHintCard(
        hintKey = "card_template_profile_match_v1",
        text = cardProfileMatchHint,
        modifier = Modifier.padding(0.dp),
    )

    CombinedTemplateSelector(
        onSelect = listener::selectTemplate,
        selectedTemplateName = template.selectedTemplateName,
        selectedProfileName = template.selectedProfileName,
        advancedTemplateNames = template.advancedTemplateNames,
        isAdvancedTemplate = template.isAdvancedTemplate,
    )

    // The match card is left out when profileName is null.
    if (profileName != null) {
        // The selected template counts as auto-selected when its trimmed name equals the profile name.
        val normalizedTemplate = template.selectedTemplateName.trim()

        // Only the template name is trimmed, and the comparison is case-sensitive. For example, "
        // Basic " trims to "Basic" and matches the profile "Basic", but not "basic".
        val autoSelected = normalizedTemplate == profileName
        // A matched template gets a half-transparent primaryContainer background; otherwise the
        // neutral surfaceContainerLow colour is used.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(
                containerColor = if (autoSelected) {
                    MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f)
                } else {
                    MaterialTheme.colorScheme.surfaceContainerLow
                },
            ),
        ) {
            // On a match the untrimmed template name is shown. Otherwise the description is shown,
            // falling back to profileName when the description is empty or whitespace only.
            Text(
                text = if (autoSelected) template.selectedTemplateName else description.ifBlank { profileName },
                modifier = Modifier.padding(12.dp),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // This navigates by the literal route "template_gallery", which must be registered under
        // that exact string in the navigation graph.
        FilledTonalButton(
            onClick = { navController.navigate("template_gallery") },
            modifier = Modifier.weight(1f),
            shape = RoundedCornerShape(10.dp),
            content = { Text(stringResource(R.string.card_template_open_designer)) },
        )
        // The button is disabled while template.isWorking is true, so clear cannot be triggered
        // during an ongoing operation.
        OutlinedButton(
            onClick = listener::clear,
            modifier = Modifier.weight(1f),
            enabled = !template.isWorking,
            shape = RoundedCornerShape(10.dp),
            content = { Text(stringResource(R.string.cards_preview)) },
        )
    }
}
