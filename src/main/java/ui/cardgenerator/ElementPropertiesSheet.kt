package ui.cardgenerator

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.CardElement
import com.galnemex.mikrotik.data.model.CardIconType
import com.galnemex.mikrotik.data.model.PrintConfig

// Editor controls for a field box element: bound field, icon, label,
// colors, sizes, font options and text alignment.
@Composable
fun FieldBoxProperties(element: CardElement.FieldBoxElement, onChange: (CardElement) -> Unit) {
    // 1. الحقل المرتبط
    SectionLabel(stringResource(R.string.element_properties_sheet_17))
    // Every edit calls onChange with a full copy of the element; this sheet never mutates the
    // element, so the caller must store the copy for the change to show.
    BoundFieldChips(element.boundField) { onChange(element.copy(boundField = it)) }

    // 2. أيقونة
    SectionLabel(stringResource(R.string.element_properties_sheet_22))
    // Icon chips scroll sideways because every CardIconType entry gets a chip, and the row would
    // otherwise clip on narrow sheets.
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The first chip stands for no icon; it is selected only while icon is null, so exactly
        // one chip in this row is ever selected.
        FilterChip(selected = element.icon == null, onClick = { onChange(element.copy(icon = null)) }, label = { Text("—") })
        CardIconType.entries.forEach { ic ->
            FilterChip(
                selected = ic == element.icon,
                onClick = { onChange(element.copy(icon = ic)) },
                label = { Text(ic.name) },
            )
        }
    }

    // 3. تسمية
    var label by remember(element.id) { mutableStateOf(element.label) }
    // The field keeps its own text state keyed on element.id, so typing is not overwritten by each
    // recomposition, and selecting a different element resets it to that element's label.
    OutlinedTextField(
        value = label,
        onValueChange = { label = it; onChange(element.copy(label = it)) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Label") },
        singleLine = true,
        placeholder = { Text(element.label) },
    )

    // 4. ألوان
    ColorPalette(stringResource(R.string.element_properties_sheet_8), element.boxBorderColor) { onChange(element.copy(boxBorderColor = it)) }
    ColorPalette(stringResource(R.string.element_properties_sheet_24), element.boxBackgroundColor) { onChange(element.copy(boxBackgroundColor = it)) }
    ColorPalette(stringResource(R.string.element_properties_sheet_13), element.textColor) { onChange(element.copy(textColor = it)) }
    ColorPalette(stringResource(R.string.element_properties_sheet_21), element.iconColor) { onChange(element.copy(iconColor = it)) }
    ColorPalette(stringResource(R.string.template_editor_label_color), element.labelColor) { onChange(element.copy(labelColor = it)) }

    // 5. أحجام
    LabeledSlider(stringResource(R.string.element_properties_sheet_25), element.textSizeSp, 8f, 40f) { onChange(element.copy(textSizeSp = it)) }
    LabeledSlider(stringResource(R.string.template_editor_label_size), element.labelSizeSp, 6f, 30f) { onChange(element.copy(labelSizeSp = it)) }
    LabeledSlider(stringResource(R.string.element_properties_sheet_26), element.boxCornerRadius, 0f, 30f) { onChange(element.copy(boxCornerRadius = it)) }
    // A border width of 0 is reachable here, as is a corner radius of 0.
    LabeledSlider(stringResource(R.string.element_properties_sheet_9), element.boxBorderWidth, 0f, 5f) { onChange(element.copy(boxBorderWidth = it)) }

    // 6. نمط الخط
    FontChoiceChips(element.fontChoice) { onChange(element.copy(fontChoice = it)) }
    PropertyToggle(stringResource(R.string.template_editor_auto_fit_height), element.autoFit) { onChange(element.copy(autoFit = it)) }
    PropertyToggle(stringResource(R.string.element_properties_sheet_27), element.textBold) { onChange(element.copy(textBold = it)) }

    // 7. المحاذاة
    SectionLabel(stringResource(R.string.templates_section_alignment))
    // The alignment row does not scroll, so it relies on TextAlign having few entries.
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top, modifier = Modifier) {
        PrintConfig.TextAlign.entries.forEach { ta ->
            FilterChip(
                selected = ta == element.textAlign,
                onClick = { onChange(element.copy(textAlign = ta)) },
                label = { Text(ta.name) },
            )
        }
    }
}
