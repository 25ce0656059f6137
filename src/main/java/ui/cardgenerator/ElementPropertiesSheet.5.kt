package ui.cardgenerator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.usermanager.ActionLambda
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.BoundField
import com.galnemex.mikrotik.data.model.CardElement
import com.galnemex.mikrotik.data.model.PrintConfig

@Composable
fun TextProperties(element: CardElement.TextElement, onUpdate: (CardElement) -> Unit) {
    sectionLabel(stringResource(R.string.element_properties_sheet_17))

    // Bound field picker.
    val currentBound = element.boundField
    // Each callback is remembered per onUpdate and element so it is rebuilt whenever the element
    // changes and never writes into a stale copy.
    BoundFieldChips(
        currentBound,
        remember(onUpdate, element) { TextElementUpdate(onUpdate, element, 0) },
    )

    // Static text input — hidden for the username and password fields.
    if (currentBound != BoundField.USERNAME && currentBound != BoundField.PASSWORD) {
        // Keyed on element id and bound field so switching to another element or binding resets
        // the field to that element's stored text instead of keeping the previous draft.
        var value by remember(element.id, currentBound) {
            // Local state keeps typing responsive; each change is also pushed through onUpdate as
            // a copy of the element with the new static text.
            mutableStateOf(element.staticText)
        }
        OutlinedTextField(
            value = value,
            onValueChange = {
                value = it
                onUpdate(element.copy(staticText = it))
            },
            label = { InterfaceInfo3(element) },
            placeholder = { SessionCardContent(element) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
        )
    }

    ColorPalette(
        stringResource(R.string.element_properties_sheet_13),
        element.color,
        remember(onUpdate, element) { TextElementUpdate(onUpdate, element, 4) },
    )
    // Font size stays between 6 and 40 sp.
    LabeledSlider(
        label = stringResource(R.string.user_guide_182),
        value = element.fontSizeSp,
        min = 6f,
        max = 40f,
        onValueChange = remember(onUpdate, element) {
            // The integer selects which property of the element this shared update type writes;
            // each control here passes a different one.
            TextElementUpdate(onUpdate, element, 5)
        },
    )
    // Typeface picker.
    FontChoiceChips(
        element.fontChoice,
        remember(onUpdate, element) { TextElementUpdate(onUpdate, element, 6) },
    )
    propertyToggle(
        label = stringResource(R.string.template_editor_auto_fit_height),
        checked = element.autoFit,
        onCheckedChange = remember(onUpdate, element) {
            TextElementUpdate(onUpdate, element, 7)
        },
    )
    propertyToggle(
        label = stringResource(R.string.element_properties_sheet_14),
        checked = element.bold,
        onCheckedChange = remember(onUpdate, element) {
            TextElementUpdate(onUpdate, element, 8)
        },
    )

    sectionLabel(stringResource(R.string.element_properties_sheet_19))
    // Align — LEFT / CENTER / RIGHT.
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // One chip per TextAlign entry, so a new alignment value gets a chip with no change here,
        // but alignLabel must gain a branch because its when has no else.
        PrintConfig.TextAlign.entries.forEach { a ->
            FilterChip(
                selected = element.align == a,
                onClick = remember(onUpdate, element, a) { ActionLambda(onUpdate, element, a, 23) },
                label = { ButtonClickAction(a) },
            )
        }
    }
    // Shadow colour, radius and offsets are passed even when the shadow is disabled, so their
    // values are kept while it is toggled off.
    shadowControls(
        enabled = element.shadowEnabled,
        color = element.shadowColor,
        radius = element.shadowRadius,
        dx = element.shadowDx,
        dy = element.shadowDy,
        onToggle = remember(onUpdate, element) {
            TextElementUpdate(onUpdate, element, 9)
        },
        onColorPick = remember(onUpdate, element) {
            TextElementUpdate(onUpdate, element, 10)
        },
        onRadiusChange = remember(onUpdate, element) {
            TextElementUpdate(onUpdate, element, 1)
        },
        onDxChange = remember(onUpdate, element) {
            TextElementUpdate(onUpdate, element, 2)
        },
        onDyChange = remember(onUpdate, element) {
            TextElementUpdate(onUpdate, element, 3)
        },
    )
}

/** Short labels for the three text-align chips. */
@Composable
fun alignLabel(a: PrintConfig.TextAlign): String = when (a) {
    PrintConfig.TextAlign.LEFT -> stringResource(R.string.element_properties_sheet_50)
    PrintConfig.TextAlign.CENTER -> stringResource(R.string.element_properties_sheet_51)
    PrintConfig.TextAlign.RIGHT -> stringResource(R.string.element_properties_sheet_52)
}

/**
 * Sample preview text for a bound field.
 */
@Composable
fun getDefaultPreviewText(field: BoundField): String = when (field) {
    // Username and password previews are fixed literals because these fields have no static text
    // input above.
    BoundField.USERNAME      -> "user123"
    BoundField.PASSWORD      -> "pass"
    BoundField.NETWORK_NAME  -> stringResource(R.string.template_preview_network)
    BoundField.DURATION      -> stringResource(R.string.template_preview_duration)
    BoundField.PRICE         -> "500"
    BoundField.DATA_LIMIT    -> "50 GB"
    BoundField.EXTRA1        -> "0777123456"
    BoundField.EXTRA2        -> stringResource(R.string.template_preview_extra_period)
    // NONE previews as empty text.
    BoundField.NONE          -> ""
}
