/*
 * Builds the template section of the hotspot card generator: a dismissible hint about matching
 * templates to profiles, a template picker, and a row holding a gallery button and a preview
 * button. Every value it shows is read from the passed state snapshot, and every action goes to
 * the view model or the navigation controller.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

import components.DismissibleHint
import androidx.navigation.NavController

class TemplatePreviewSection2(
    val state: HotspotCardGeneratorState,
    val viewModel: HotspotCardGeneratorViewModel,
    val navigation: NavController,
) {
    @Composable
    operator fun invoke() {
        val hint = stringResource(R.string.card_template_profile_match_hint)
        DismissibleHint("card_template_profile_match_v1", hint, modifier = Modifier.padding(0.dp))
        // The picker gets the list, the current selection, the loading flag and the profile name,
        // and it reports a newly picked template back through `selectTemplate`.
        TemplatePicker(
            state.templates,
            state.selectedTemplateId,
            state.templatesLoading,
            state.profileName,
            viewModel::selectTemplate,
        )
        // Both buttons have weight 1f, so they split the width left over after the 8.dp gap into
        // two equal parts.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Opening the gallery only navigates and does not touch view-model state.
            FilledTonalButton(
                onClick = { navigation.openTemplateGallery() },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(10.dp),
                content = HotspotCardGeneratorButtons.gallery,
            )
            OutlinedButton(
                onClick = viewModel::preview,
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(10.dp),
                // Disabled while a preview is being generated
                enabled = !state.isPreviewLoading,
                content = HotspotCardGeneratorButtons.preview,
            )
        }
    }
}
