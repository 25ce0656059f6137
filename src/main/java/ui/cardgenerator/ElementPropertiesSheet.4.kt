package ui.cardgenerator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.CardElement
import com.galnemex.mikrotik.data.model.GradientDir
import com.galnemex.mikrotik.data.model.PrintConfig
import com.galnemex.mikrotik.data.model.ShapeType

    @Composable
    fun ShapeProperties(el: CardElement.ShapeElement, callback: (CardElement) -> Unit) {
        sectionLabel(stringResource(R.string.element_properties_sheet_6))
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // One chip per enum entry. The when below has no else, so a new ShapeType will not
            // compile until it gets a label.
            ShapeType.entries.forEach { type ->
                FilterChip(
                    selected = type == el.shapeType,
                    onClick = remember(callback,el,type) { { callback(el.copy(shapeType = type)) } },
                    label = { Text(stringResource(when (type) {
                        ShapeType.RECTANGLE -> R.string.element_properties_sheet_17
                        ShapeType.RECTANGLE_ROUNDED -> R.string.element_properties_sheet_18
                        ShapeType.CIRCLE -> R.string.element_properties_sheet_19
                        ShapeType.ELLIPSE -> R.string.element_properties_sheet_20
                        ShapeType.LINE -> R.string.element_properties_sheet_21
                    })) }
                )
            }
        }
        ColorPalette(stringResource(R.string.element_properties_sheet_7),  el.fillColor,   remember(callback,el) { { v -> callback(el.copy(fillColor   = v)) } })
        ColorPalette(stringResource(R.string.element_properties_sheet_8),el.strokeColor, remember(callback,el) { { v -> callback(el.copy(strokeColor = v)) } })
        // Stroke width is limited to 0–5. The slider does not clamp values already stored outside
        // this range.
        LabeledSlider(stringResource(R.string.element_properties_sheet_9),        el.strokeWidth,    0f, 5f,   remember(callback,el) { { v -> callback(el.copy(strokeWidth  = v)) } })
        // The range 0 to 0.5 is read as a fraction of the shape's size rather than dp. At 0.5 a
        // square's corners meet and it becomes a circle.
        LabeledSlider(stringResource(R.string.element_properties_sheet_10),  el.cornerRadius,   0f, 0.5f, remember(callback,el) { { v -> callback(el.copy(cornerRadius = v)) } })

        // ── Text overlay ──────────────────────────────────────
        sectionLabel(stringResource(R.string.element_properties_sheet_11))
        // Keyed on el.id, not on el, so typing keeps its own state while each callback hands back
        // a new copy of el. Picking a different element resets the field to that element's text; a
        // text change to the same element made elsewhere is not picked up here.
        val textState = remember(el.id) { mutableStateOf(el.text) }
        var text by textState
        OutlinedTextField(
            value = text, onValueChange = remember(textState,callback,el) { { v: String -> text = v; callback(el.copy(text = v)) } },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            label = { Text(stringResource(R.string.element_properties_sheet_12)) }
        )
        // Text styling controls appear only once the overlay has non-blank text. Clearing the text
        // hides them but keeps the stored color, size, font and alignment in el.
        if (el.text.isNotBlank()) {
            ColorPalette(stringResource(R.string.element_properties_sheet_13),  el.textColor, remember(callback,el) { { v -> callback(el.copy(textColor = v)) } })
            // Font size runs from 6 to 40 sp.
            LabeledSlider(stringResource(R.string.user_guide_182), el.fontSizeSp, 6f, 40f, remember(callback,el) { { v -> callback(el.copy(fontSizeSp = v)) } })
            FontChoiceChips(el.fontChoice, remember(callback,el) { { v -> callback(el.copy(fontChoice = v)) } })
            propertyToggle(
                stringResource(R.string.template_editor_auto_fit_height),
                el.autoFit,
                remember(callback,el) { { v -> callback(el.copy(autoFit = v)) } }
            )
            propertyToggle(stringResource(R.string.element_properties_sheet_14), el.textBold, remember(callback,el) { { v -> callback(el.copy(textBold = v)) } })
            sectionLabel(stringResource(R.string.templates_section_alignment))
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                PrintConfig.TextAlign.entries.forEach { align ->
                    FilterChip(
                        selected = align == el.textAlign,
                        onClick = remember(callback,el,align) { { callback(el.copy(textAlign = align)) } },
                        label = { Text(stringResource(
                            when (align) {
                                PrintConfig.TextAlign.LEFT -> R.string.element_properties_sheet_22
                                PrintConfig.TextAlign.CENTER -> R.string.element_properties_sheet_23
                                PrintConfig.TextAlign.RIGHT -> R.string.element_properties_sheet_24
                            }
                        )) }
                    )
                }
            }
        }

        // ── Gradient ──────────────────────────────────────────
        propertyToggle(stringResource(R.string.templates_section_gradient), el.gradientEnabled, remember(callback,el) { { v -> callback(el.copy(gradientEnabled = v)) } })
        // The two gradient colors and the direction are shown only while the gradient is on.
        // Turning it off keeps their values in el.
        if (el.gradientEnabled) {
            ColorPalette(stringResource(R.string.element_properties_sheet_15),  el.gradientColor1, remember(callback,el) { { v -> callback(el.copy(gradientColor1 = v)) } })
            ColorPalette(stringResource(R.string.element_properties_sheet_16),  el.gradientColor2, remember(callback,el) { { v -> callback(el.copy(gradientColor2 = v)) } })
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                GradientDir.entries.forEach { dir ->
                    FilterChip(
                        selected = dir == el.gradientDir,
                        onClick = remember(callback,el,dir) { { callback(el.copy(gradientDir = dir)) } },
                        label = { Text(stringResource(when (dir) {
                            GradientDir.HORIZONTAL -> R.string.element_properties_sheet_25
                            GradientDir.VERTICAL ->   R.string.element_properties_sheet_26
                            GradientDir.DIAGONAL ->   R.string.element_properties_sheet_27
                        })) }
                    )
                }
            }
        }

        // ── Shadow ────────────────────────────────────────────
        shadowControls(
            el.shadowEnabled, el.shadowColor,
            el.shadowRadius, el.shadowDx, el.shadowDy,
            remember(callback,el) { { v -> callback(el.copy(shadowColor  = v)) } },
            remember(callback,el) { { v -> callback(el.copy(shadowRadius = v)) } },
            remember(callback,el) { { v -> callback(el.copy(shadowDx     = v)) } },
            remember(callback,el) { { v -> callback(el.copy(shadowDy     = v)) } },
            remember(callback,el) { { v -> callback(el.copy(shadowEnabled = v)) } }
        )

    }
