package ui.cardgenerator

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.CardElement
import com.galnemex.mikrotik.data.model.CardIconType
import com.galnemex.mikrotik.data.model.ImageScaleType

// Start/end hooks wrapped around continuous edits such as slider drags.
val LocalElementCallbacks =
    staticCompositionLocalOf<ContinuousEditCallbacks> {
        // The default is used when no provider is present, so sliders outside a provider still
        // work with whatever hooks this default carries.
        ContinuousEditCallbacks()
    }

@Composable
fun FontChoiceChips(
    selectedIndex: Int,
    onChange: (Int) -> Unit,
) {
    sectionLabel(stringResource(R.string.template_editor_font))
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The index, not the label, is what gets reported, so the order 0, 1, 2 must stay in step
        // with whatever reads the stored font index.
        listOf(
            0 to stringResource(R.string.template_editor_font_cairo_bold),
            1 to stringResource(R.string.template_editor_font_cairo_regular),
            2 to stringResource(R.string.template_editor_font_system),
        ).forEach { (idx, label) ->
            FilterChip(
                selected = selectedIndex == idx,
                onClick = {
                    onChange(
                        idx
                    )
                },
                label = {
                    Text(label, style = MaterialTheme.typography.labelSmall)
                },
            )
        }
    }
}

@Composable
fun IconProperties(
    element: CardElement.IconElement,
    onChange: (CardElement) -> Unit,
) {
    sectionLabel(stringResource(R.string.element_properties_sheet_20))
    // Horizontal scroll lets the icon chips overflow the sheet width instead of being squeezed.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // One chip per enum entry, so a new CardIconType appears here automatically but also needs
        // a mapping in toIconStringRes.
        CardIconType.entries.forEach { type ->
            FilterChip(
                selected = element.iconType == type,
                onClick = {
                    onChange(
                        element.copy(iconType = type)
                    )
                },
                label = {
                    Text(
                        text = stringResource(type.toIconStringRes()),
                        style = MaterialTheme.typography.labelSmall,
                    )
                },
            )
        }
    }
    ColorPickerRow(
        label = stringResource(R.string.element_properties_sheet_21),
        color = element.color,
        onChange = { onChange(element.copy(color = it)) },
    )
    // The trailing positional true goes to ColorPalette's next parameter after onChange.
    ColorPalette(
        label = stringResource(R.string.template_editor_icon_background),
        color = element.backgroundColor,
        onChange = {
            onChange(
                element.copy(
                    backgroundColor = it
                )
            )
        },
        true,
    )
}

@Composable
fun ImageProperties(
    element: CardElement.ImageElement,
    onChange: (CardElement) -> Unit,
) {
    sectionLabel(stringResource(R.string.element_properties_sheet_32))
    Text(
        text =
            stringResource(
                if (element.uri != null) {
                    // A non-null uri selects the "image chosen" text; null selects the empty-state
                    // text.
                    R.string.element_properties_sheet_34
                } else {
                    R.string.element_properties_sheet_33
                },
            ),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )

    sectionLabel(stringResource(R.string.element_properties_image_scale))
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The when below is exhaustive over ImageScaleType, so adding an entry fails to compile
        // until it gets a label.
        ImageScaleType.entries.forEach { mode ->
            FilterChip(
                selected = element.scaleType == mode,
                onClick = {
                    onChange(
                        element.copy(scaleType = mode)
                    )
                },
                label = {
                    Text(
                        text =
                            stringResource(
                                when (mode) {
                                    ImageScaleType.Crop -> R.string.element_properties_image_scale_crop
                                    ImageScaleType.Fit -> R.string.element_properties_image_scale_fit
                                    ImageScaleType.Stretch -> R.string.element_properties_image_scale_stretch
                                },
                            ),
                        style = MaterialTheme.typography.labelSmall,
                    )
                },
            )
        }
    }
}

@Composable
fun LabeledSlider(
    label: String,
    value: Float,
    min: Float,
    max: Float,
    onChange: (Float) -> Unit,
) {
    // Read once per composition; begin and end come from the nearest provider.
    val callbacks = LocalElementCallbacks.current
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.labelSmall,
            modifier = Modifier.width(64.dp),
        )
        // The slider is clamped into min..max for display only, so an out-of-range stored value
        // still renders but is not rewritten until the user drags; callbacks.begin() runs on every
        // drag tick, not once per gesture, and the edit is closed only by onValueChangeFinished.
        Slider(
            value = value.coerceIn(min, max),
            onValueChange = {
                callbacks.begin()
                onChange(it)
            },
            valueRange = min..max,
            onValueChangeFinished = callbacks.end,
            modifier = Modifier.weight(1f),
        )
        // The readout shows the raw, unclamped value with two decimals, so it can disagree with
        // the thumb position when value lies outside min..max; String.format uses the default
        // locale, so the decimal separator can be a comma.
        Text(
            text = String.format("%.2f", value),
            style = MaterialTheme.typography.labelSmall,
            modifier = Modifier.width(48.dp),
        )
    }
}
