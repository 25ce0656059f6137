/*
 * Builds a queue form body: a scrolling column of name and target rows, two side-by-side value
 * fields, a tappable surface and an expandable block of further fields. QueueFormDialogContent
 * keeps no state of its own. Each field shows the text passed in and reports edits through its
 * paired callback, so an edit appears only once the caller passes new text. Tapping the surface
 * flips dialogVisible, which AnimatedVisibility reads to show or hide the QueueFormContent block.
 */
package app.ui.queue

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R

/**
 * Fields come in text/callback pairs. The first four pairs feed rows that are always shown, and
 * the eleven after contentState go only to QueueFormContent.
 */
class QueueFormDialogContent(val nameText: String, val nameField: (String) -> Unit, val targetText: String, val targetField: (String) -> Unit, val leftLabelText: String, val leftLabelField: (String) -> Unit, val rightLabelText: String, val rightLabelField: (String) -> Unit, val dialogVisible: MutableState<Boolean>, val contentState: State<@Composable () -> Unit>, val ruleText: String, val ruleField: (String) -> Unit, val commentText: String, val commentField: (String) -> Unit, val sourceText: String, val sourceField: (String) -> Unit, val priorityText: String, val priorityField: (String) -> Unit, val burstText: String, val burstField: (String) -> Unit, val limitText: String, val limitField: (String) -> Unit, val thresholdText: String, val thresholdField: (String) -> Unit, val ratioText: String, val ratioField: (String) -> Unit, val timeText: String, val timeField: (String) -> Unit, val scopeText: String, val scopeField: (String) -> Unit, val modeText: String, val modeField: (String) -> Unit) {
    @Composable
operator fun invoke() {
        // heightIn comes before verticalScroll, so the column grows with its rows up to 450 dp and
        // scrolls beyond that.
        Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 450.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each edit goes straight to nameField, and the row keeps showing nameText until the
        // caller recomposes with a new value.
        QueueFormRow(
            label = stringResource(R.string.label_name),
            value = nameText,
            rows = 0,
            icon = AppIcons.nameIcon()
        ) { v -> nameField.invoke(v) }
        // The first composition finds the cache null, builds the crosshair and stores it. Later
        // compositions reuse that ImageVector instead of rebuilding its paths.
        QueueFormRow(
            label = stringResource(R.string.queue_32),
            value = targetText,
            rows = 0,
            icon = AppIcons.crosshairCache ?: buildCrosshairIcon().also { AppIcons.crosshairCache = it }
        ) { v -> targetField.invoke(v) }
        QueueSectionHeader(title = stringResource(R.string.queue_33))
        // Both children take weight(1f), so they split the width left after the 8 dp gap equally,
        // and Alignment.Top lines up their tops if their heights differ.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            QueueFormValueRow(
                modifier = Modifier.weight(1f),
                label = stringResource(R.string.queue_34),
                value = leftLabelText,
                accent = LocalExtColors.current.accentPrimary30
            ) { v -> leftLabelField.invoke(v) }
            QueueFormValueRow(
                modifier = Modifier.weight(1f),
                label = stringResource(R.string.queue_35),
                value = rightLabelText,
                accent = MaterialTheme.colorScheme.tertiary
            ) { v -> rightLabelField.invoke(v) }
        }
        // Each tap inverts dialogVisible, and because it is a MutableState the AnimatedVisibility
        // below recomposes.
        Surface(
            modifier = Modifier.fillMaxWidth().clickable { dialogVisible.value = !dialogVisible.value },
            shape = RoundedCornerShape(10.dp),
            color = MaterialTheme.colorScheme.surfaceContainerHigh
        ) {
            val state = contentState
            // Reading the value inside the Surface body subscribes this body, so a new lambda
            // placed in contentState is drawn on the next recomposition.
            val content = state.value
            content.invoke()
        }
        AnimatedVisibility(visible = dialogVisible.value) {
            // A new QueueFormContent is built on each recomposition and given this
            // AnimatedVisibilityScope. Every callback casts its argument with as String, so a
            // non-String value would throw ClassCastException.
            QueueFormContent(ruleText, { v -> ruleField.invoke(v as String) }, commentText, { v -> commentField.invoke(v as String) }, sourceText, { v -> sourceField.invoke(v as String) }, priorityText, { v -> priorityField.invoke(v as String) }, burstText, { v -> burstField.invoke(v as String) }, limitText, { v -> limitField.invoke(v as String) }, thresholdText, { v -> thresholdField.invoke(v as String) }, ratioText, { v -> ratioField.invoke(v as String) }, timeText, { v -> timeField.invoke(v as String) }, scopeText, { v -> scopeField.invoke(v as String) }, modeText, { v -> modeField.invoke(v as String) }).Content(this)
        }
    }
    }
    
}

// Crosshair icon on a 256x256 viewport; callers cache the result in AppIcons.crosshairCache.
private fun buildCrosshairIcon(): ImageVector = ImageVector.Builder(
    name = "Crosshair",
    defaultWidth = 24.dp,
    defaultHeight = 24.dp,
    viewportWidth = 256f,
    viewportHeight = 256f
).apply {
    // The shape is filled black under the NonZero rule, and because stroke is null the stroke
    // settings draw nothing.
    path(
        fill = SolidColor(Color(0xFF000000)),
        fillAlpha = 1f,
        stroke = null,
        strokeAlpha = 1f,
        strokeLineWidth = 0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
        pathFillType = PathFillType.NonZero
    ) {
        // This outer edge of the big ring is an arc of radius about 94 around (128,128). A 12-wide
        // tick breaks it at each side, reaching out to 24 or 232 and ending in a 6-radius round
        // cap.
        moveTo(232f, 122f)
        lineTo(221.8f, 122f)
        arcTo(94.13f, 94.13f, 0f, false, false, 134f, 34.2f)
        lineTo(134f, 24f)
        arcToRelative(6f, 6f, 0f, false, false, -12f, 0f)
        lineTo(122f, 34.2f)
        arcTo(94.13f, 94.13f, 0f, false, false, 34.2f, 122f)
        lineTo(24f, 122f)
        arcToRelative(6f, 6f, 0f, false, false, 0f, 12f)
        lineTo(34.2f, 134f)
        arcTo(94.13f, 94.13f, 0f, false, false, 122f, 221.8f)
        lineTo(122f, 232f)
        arcToRelative(6f, 6f, 0f, false, false, 12f, 0f)
        lineTo(134f, 221.8f)
        arcTo(94.13f, 94.13f, 0f, false, false, 221.8f, 134f)
        lineTo(232f, 134f)
        arcToRelative(6f, 6f, 0f, false, false, 0f, -12f)
        close()
        // This inner edge has radius about 82, with ticks reaching inward to 56 or 200. Its arcs
        // sweep opposite to the outer edge, so under NonZero the inside is cut out, leaving a ring
        // about 12 wide with the ticks filled.
        moveTo(134f, 209.76f)
        lineTo(134f, 200f)
        arcToRelative(6f, 6f, 0f, false, false, -12f, 0f)
        verticalLineToRelative(9.76f)
        arcTo(82.09f, 82.09f, 0f, false, true, 46.24f, 134f)
        lineTo(56f, 134f)
        arcToRelative(6f, 6f, 0f, false, false, 0f, -12f)
        lineTo(46.24f, 122f)
        arcTo(82.09f, 82.09f, 0f, false, true, 122f, 46.24f)
        lineTo(122f, 56f)
        arcToRelative(6f, 6f, 0f, false, false, 12f, 0f)
        lineTo(134f, 46.24f)
        arcTo(82.09f, 82.09f, 0f, false, true, 209.76f, 122f)
        lineTo(200f, 122f)
        arcToRelative(6f, 6f, 0f, false, false, 0f, 12f)
        horizontalLineToRelative(9.76f)
        arcTo(82.09f, 82.09f, 0f, false, true, 134f, 209.76f)
        close()
        // The center dot is a 38-radius circle at (128,128), drawn as a three-quarter arc and a
        // quarter arc that close at (128,90).
        moveTo(128f, 90f)
        arcToRelative(38f, 38f, 0f, true, false, 38f, 38f)
        arcTo(38f, 38f, 0f, false, false, 128f, 90f)
        close()
        // This 26-radius circle winds the other way, so it cuts a hole and the center shows as a
        // 12-wide ring.
        moveTo(128f, 154f)
        arcToRelative(26f, 26f, 0f, true, true, 26f, -26f)
        arcTo(26f, 26f, 0f, false, true, 128f, 154f)
        close()
    }
}.build()
