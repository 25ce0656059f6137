/*
 * Renders every theme in ColorTheme.ALL as a tappable row of five color swatches plus a label, and
 * highlights the row whose name matches currentTheme. ColorDot draws each swatch, and
 * ColorThemePicker loops over the themes to build the rows. The picker holds no state of its own:
 * a tap only calls onThemeSelected. The caller must store that choice and pass it back as
 * currentTheme for the highlight to move. Labels are the raw theme name under an Arabic locale and
 * a fixed English mapping otherwise.
 */
package ui.cardgenerator

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.ColorTheme

/**
 * Draws a 20dp circle filled with the color, with a 40% alpha gray ring that outlines swatches
 * whose color is close to the surface behind them.
 */
@Composable
fun ColorDot(color: Color, modifier: Modifier = Modifier) { Box(modifier.size(20.dp).clip(CircleShape).background(color).border(0.5.dp, Color.Gray.copy(alpha = .4f), CircleShape)) }

@Composable
fun ColorThemePicker(currentTheme: ColorTheme, onThemeSelected: (ColorTheme) -> Unit, modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.color_theme_picker_1), style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold); Spacer(Modifier.height(12.dp))
        // Selection compares names rather than instances, so an equal-named theme passed as
        // currentTheme still counts as selected, and two themes sharing a name would both
        // highlight.
        for (theme in ColorTheme.ALL) { val selected = theme.name == currentTheme.name
            // Clipping comes before the border, background and clickable so the tint and ripple
            // follow the 12dp corners. Padding comes after clickable, so the padded area is part
            // of the tap target.
            Row(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).then(if (selected) Modifier.border(2.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(12.dp)) else Modifier).background(if (selected) MaterialTheme.colorScheme.primaryContainer.copy(alpha = .3f) else Color.Transparent).clickable { onThemeSelected(theme) }.padding(horizontal = 12.dp, vertical = 10.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // Swatches always appear in the order primary, secondary, accent, background,
                // textPrimary.
                ColorDot(Color(theme.primary)); ColorDot(Color(theme.secondary)); ColorDot(Color(theme.accent)); ColorDot(Color(theme.background)); ColorDot(Color(theme.textPrimary)); Spacer(Modifier.width(8.dp))
                // Only the first configured locale is checked. Outside Arabic, ten known themes
                // map to fixed English labels, and any other theme falls back to its name.
                val isArabic = LocalConfiguration.current.locales[0].language == "ar"; val label = if (isArabic) theme.name else when (theme) { ColorTheme.classicGold -> "Classic Gold"; ColorTheme.darkMaroon -> "Dark Maroon"; ColorTheme.coolBlue -> "Modern Blue"; ColorTheme.greenFresh -> "Fresh Green"; ColorTheme.purpleRoyal -> "Royal Purple"; ColorTheme.neonDark -> "Dark Neon"; ColorTheme.elegantBlack -> "Elegant Black"; ColorTheme.warmOrange -> "Warm Orange"; ColorTheme.arabicHeritage -> "Arabic Heritage"; ColorTheme.corporateBlue -> "Corporate Blue"; else -> theme.name }
                // Weight 1 gives the label whatever width the swatches and spacer leave, and bold
                // text follows the selection state.
                Text(label, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
            }
        }
    }
}
