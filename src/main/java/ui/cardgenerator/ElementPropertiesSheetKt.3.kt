package ui.cardgenerator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.CardElement
import com.galnemex.mikrotik.data.model.LineStyle

// Composables of the element properties sheet that edit decorative lines, QR codes,
// toggles and position sliders. LabeledSlider, sectionLabel and ColorPalette are
// declared elsewhere.
@Composable
fun LineProperties(
        element: CardElement.DecorativeLineElement,
        onUpdate: (CardElement) -> Unit,
) {
    sectionLabel(stringResource(R.string.element_properties_sheet_37))
    // Every edit sends a whole new copy of the element with one field changed to onUpdate; the
    // element passed in is never changed in place.
    ColorPalette(stringResource(R.string.element_properties_sheet_38), element.color) { onUpdate(element.copy(color = it)) }
    // Thickness ranges from 0.2 to 5, so a line can never be set to zero thickness.
    LabeledSlider(stringResource(R.string.element_properties_sheet_39), element.thickness, 0.2f, 5f) { onUpdate(element.copy(thickness = it)) }
    sectionLabel(stringResource(R.string.element_properties_sheet_40))
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // One chip per LineStyle entry, so a new style gets a chip with its enum name as the label
        // and no further change here.
        LineStyle.entries.forEach { style ->
            FilterChip(selected = style == element.lineStyle, onClick = { onUpdate(element.copy(lineStyle = style)) }, label = { androidx.compose.material3.Text(style.name) })
        }
    }
    // Dash length and gap only apply to non-solid styles, so their sliders are hidden while the
    // line is SOLID.
    if (element.lineStyle != LineStyle.SOLID) {
        LabeledSlider(stringResource(R.string.template_editor_dash_length), element.dashWidth, 0.5f, 30f) { onUpdate(element.copy(dashWidth = it)) }
        LabeledSlider(stringResource(R.string.template_editor_dash_gap), element.dashGap, 0.5f, 30f) { onUpdate(element.copy(dashGap = it)) }
    }
}

@Composable
fun PositionSliders(
        x: Float,
        y: Float,
        width: Float,
        height: Float,
        startsAtZero: Boolean,
        onXUpdate: (Float) -> Unit,
        onYUpdate: (Float) -> Unit,
        onWidthUpdate: (Float) -> Unit,
        onHeightUpdate: (Float) -> Unit,
) {
    LabeledSlider("X", x, 0f, 1f, onXUpdate)
    LabeledSlider("Y", y, 0f, 1f, onYUpdate)
    // Width and height start at 0.02 unless startsAtZero, so a size slider cannot shrink the
    // element to nothing; X and Y always span the full 0 to 1 range.
    LabeledSlider(stringResource(R.string.element_properties_sheet_4), width, if (startsAtZero) 0f else 0.02f, 1f, onWidthUpdate)
    LabeledSlider(stringResource(R.string.element_properties_sheet_5), height, if (startsAtZero) 0f else 0.02f, 1f, onHeightUpdate)
}

@Composable
fun PropertyToggle(
        label: String,
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
) {
    Row(
            modifier =
                    Modifier.fillMaxWidth().toggleable(value = checked, role = Role.Switch, onValueChange = onCheckedChange),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
    ) {
        androidx.compose.material3.Text(
                text = label,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.labelSmall,
        )
        // onCheckedChange is null so the Switch takes no clicks of its own; the Row's toggleable
        // handles the tap once for the whole row and gives it the Switch role.
        Switch(
                checked = checked,
                onCheckedChange = null,
        )
    }
}

@Composable
fun QrProperties(
        element: CardElement.QrCodeElement,
        onUpdate: (CardElement) -> Unit,
) {
    sectionLabel(stringResource(R.string.element_properties_sheet_35))
    ColorPalette(stringResource(R.string.element_properties_sheet_36), element.foregroundColor) { onUpdate(element.copy(foregroundColor = it)) }
    ColorPalette(stringResource(R.string.element_properties_sheet_24), element.backgroundColor) { onUpdate(element.copy(backgroundColor = it)) }
}
