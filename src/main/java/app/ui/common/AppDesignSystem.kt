/*
 * Provides shared Compose building blocks for screens: cards, card headers, info rows, status
 * pills and dots, icon buttons, a top loading bar and skeleton placeholders. AppCompactCard adds
 * an optional click area and hands everything else to AppCard, which wraps content in a
 * full-width, flat Material Card colored from LocalExtColors and MaterialTheme. AppCardHeader and
 * AppStatusPill set up the outer container and pass layout to private helpers at the end of this
 * file, while AppInfoRow and ScreenSummaryStrip delegate to helpers defined elsewhere. Apart from
 * one remembered click lambda, nothing holds state, and every piece reads theme values during
 * composition.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppShapes
import app.theme.LocalExtColors
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
fun AppCard(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    bordered: Boolean = true,
    highlighted: Boolean = false,
    content: @Composable ColumnScope.() -> Unit
) {
    // ext is read once and used for both the highlighted container color and the border color.
    val ext = LocalExtColors.current
    // fillMaxWidth is chained after the caller's modifier, so a card always spans its available
    // width. With zero elevation, the optional 1dp border is the only visible edge.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = AppShapes.small,
        colors = CardDefaults.cardColors(
            containerColor = if (highlighted) ext.accentPrimary95 else MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onSurface
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = if (bordered) BorderStroke(1.dp, ext.surfaceHighest) else null
    ) {
        // contentPadding defaults to 16dp on every side. The Column gives content a ColumnScope,
        // so its children stack vertically.
        Column(modifier = Modifier.padding(contentPadding)) {
            content()
        }
    }
}

@Composable
fun AppCompactCard(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    bordered: Boolean = true,
    highlighted: Boolean = false,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // Only clickable cards get the clipped click area
    val interactionModifier = if (onClick != null) {
        // remember is keyed on onClick, so the same wrapper lambda survives recompositions while
        // the caller passes the same onClick, and a new one is built when it changes.
        val clickAction = remember(onClick) { { onClick() } }
        // The clip uses AppShapes.small, the same shape AppCard gives the Card, so the click
        // indication stays inside the rounded corners. The clip has to come before clickable for
        // that to hold.
        Modifier
            .clip(AppShapes.small)
            .clickable(onClick = clickAction)
    } else {
        Modifier
    }

    // The click modifiers follow the caller's modifier, and AppCard then appends fillMaxWidth, so
    // a clickable compact card also spans full width. Unlike AppCard, contentPadding has no
    // default here.
    AppCard(
        modifier = modifier.then(interactionModifier),
        contentPadding = contentPadding,
        bordered = bordered,
        highlighted = highlighted,
        content = content
    )
}

@Composable
fun AppTopLoadingBar(
    isLoading: Boolean,
    modifier: Modifier = Modifier
) {
    // Returning early emits nothing, so when not loading the bar takes no height and the content
    // below moves up by 2dp.
    if (!isLoading) return
    // No progress value is passed, so the indicator runs in its indeterminate form. The track is
    // the bar color at 10% alpha.
    LinearProgressIndicator(
        modifier = modifier
            .fillMaxWidth()
            .height(2.dp),
        color = MaterialTheme.colorScheme.onBackground,
        trackColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.1f)
    )
}

@Composable
fun SkeletonBox(
    height: Dp,
    modifier: Modifier = Modifier,
    shape: Shape = androidx.compose.foundation.shape.RoundedCornerShape(8.dp)
) {
    // clip runs before shimmerEffect, so the effect is confined to the given shape, which is 8dp
    // rounded corners by default.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .clip(shape)
            .shimmerEffect()
    )
}

@Composable
fun SkeletonList(
    rows: Int = 4,
    rowHeight: Dp = 72.dp,
    modifier: Modifier = Modifier,
    spacing: Dp = 8.dp
) {
    // Placeholder rows shown while a list is loading
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(spacing)
    ) {
        // With the defaults, 4 rows of 72dp plus 3 gaps of 8dp give a 312dp column. A rows value
        // of 0 or less draws no boxes and leaves an empty padded Column.
        repeat(rows) {
            SkeletonBox(height = rowHeight)
        }
    }
}

@Composable
fun AppInfoRow(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    icon: androidx.compose.ui.graphics.vector.ImageVector?,
    compact: Boolean = false,
    color: Color = MaterialTheme.colorScheme.onSurface
) {
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) can only be built inside RowScope, so it is created here and handed to
            // AppInfoRowContent as labelModifier. Row measures the unweighted value Text first,
            // and the weighted slot gets whatever width remains.
            AppInfoRowContent(icon = icon, label = label, labelModifier = Modifier.weight(1f))
            // compact only switches the value to bodySmall. The color parameter, defaulting to
            // onSurface, applies to the value alone.
            Text(
                text = value,
                color = color,
                fontWeight = FontWeight.Medium,
                style = if (compact) MaterialTheme.typography.bodySmall else MaterialTheme.typography.bodyMedium
            )
        }
    }
}

@Composable
fun AppCardHeader(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    icon: androidx.compose.ui.graphics.vector.ImageVector,
    iconContainerColor: Color,
    iconTint: Color,
    actions: @Composable RowScope.() -> Unit = {}
) {
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        // The header's layout lives in AppCardHeaderContent, which runs actions in its own
        // RowScope after the title column.
        AppCardHeaderContent(
            icon = icon,
            iconContainerColor = iconContainerColor,
            iconTint = iconTint,
            title = title,
            subtitle = subtitle,
            actions = actions
        )
    }
}

@Composable
fun AppIconActionButton(
    icon: androidx.compose.ui.graphics.vector.ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color,
    enabled: Boolean = true
) {
    // The 48dp size gives the button its full touch area, while the icon inside is drawn at 16dp.
    // clip comes before background, so the surfaceContainerHigh fill has 10dp rounded corners.
    IconButton(
        onClick = onClick,
        modifier = modifier
            .size(48.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerHigh),
        enabled = enabled
    ) {
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            modifier = Modifier.size(16.dp),
            tint = tint
        )
    }
}

@Composable
fun AppStatusPill(
    text: String,
    containerColor: Color,
    contentColor: Color,
    modifier: Modifier = Modifier,
    icon: androidx.compose.ui.graphics.vector.ImageVector? = null
) {
    // A 999dp corner radius exceeds half of any pill height, and Compose clamps corner sizes, so
    // both ends come out as semicircles whatever the text length.
    Surface(
        modifier = modifier,
        shape = androidx.compose.foundation.shape.RoundedCornerShape(999.dp),
        color = containerColor,
        contentColor = contentColor
    ) {
        AppStatusPillContent(
            text = text,
            icon = icon
        )
    }
}

@Composable
fun ScreenSummaryStrip(
    items: List<ScreenSummaryStat>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 8.dp)
) {
    val ext = LocalExtColors.current

    Surface(
        modifier = modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.surfaceContainerLow,
        contentColor = MaterialTheme.colorScheme.onSurface
    ) {
        // The strip's padding and the extended colors are passed straight to
        // ScreenSummaryStripContent2 along with the items to lay out.
        ScreenSummaryStripContent2(
            padding = contentPadding,
            colors = ext,
            items = items
        )
    }
}

@Composable
fun StatusDot(
    color: Color,
    modifier: Modifier = Modifier,
    size: Dp,
    ringColor: Color?
) {
    // With a ring color, the dot sits centered on a larger halo
    val ringSize = if (ringColor != null) size * 1.6f else size
    // The outer Box is sized to ringSize, so the halo stays within the measured bounds. For
    // example, a size of 10dp with a ring gives a 16dp box.
    Box(
        modifier = modifier.size(ringSize),
        contentAlignment = Alignment.Center
    ) {
        if (ringColor != null) {
            Box(
                modifier = Modifier
                    .size(ringSize)
                    .clip(CircleShape)
                    .background(ringColor)
            )
        }
        // Drawn after the ring, the dot sits on top of it and stays centered. Without a ring, the
        // dot alone fills the outer box exactly.
        Box(
            modifier = Modifier
                .size(size)
                .clip(CircleShape)
                .background(color)
        )
    }
}

@Composable
fun SummaryStatChip(
    stat: ScreenSummaryStat
) {
    // IntrinsicSize.Max sizes the chip to what its icon and label need. The padding comes after
    // background, so it lies inside the filled rounded area.
    Row(
        modifier = Modifier
            .width(IntrinsicSize.Max)
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surface)
            .padding(horizontal = 10.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without an icon, the label alone fills the chip and no 6dp gap is added.
        stat.icon?.let {
            Icon(
                imageVector = it,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        Text(
            text = stat.label,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelMedium,
            fontWeight = FontWeight.SemiBold
        )
    }
}

/** Header row of an AppCard: the icon in its tinted square, title and subtitle, then the actions. */
@Composable
private fun AppCardHeaderContent(
    icon: androidx.compose.ui.graphics.vector.ImageVector,
    iconContainerColor: Color,
    iconTint: Color,
    title: String,
    subtitle: String?,
    actions: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is centered in a 40dp rounded square, leaving 9dp around the 22dp icon on each
        // side. A null contentDescription marks it as decorative.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(iconContainerColor),
            contentAlignment = Alignment.Center
        ) {
            Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = iconTint)
        }
        // weight(1f) gives the title column all width left after the icon and the actions. This
        // pushes the actions to the row's end, and long titles wrap instead of squeezing them.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall
            )
            // With no subtitle, the column holds only the title, which is then centered vertically
            // against the icon.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // actions run in the Row's scope, so callers can place several buttons, each spaced 12dp
        // apart.
        actions()
    }
}

/** Inside of an AppStatusPill: the optional icon and the label. */
@Composable
private fun AppStatusPillContent(
    text: String,
    icon: androidx.compose.ui.graphics.vector.ImageVector?
) {
    Row(
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (icon != null) {
            // No tint is given, so the icon and the text take the contentColor that the enclosing
            // AppStatusPill Surface provides.
            Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(14.dp))
        }
        Text(text = text, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelSmall)
    }
}
