/*
 * Renders a card body for labelled counts: a heading, then either a circular chart drawn on a
 * canvas with the total in its centre and a legend, or a fallback message. The class is itself the
 * composable content lambda taking a ColumnScope. total picks the branch, and slices feeds both
 * the chart drawer and the legend rows.
 */
package app.ui.files

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galnemex.mikrotik.R

class FileTypeDonutCardContent(
    val total: Int,
    val slices: List<Pair<String, Int>>,
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.files_19),
                style = MaterialTheme.typography.labelMedium,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.height(8.dp))

            // Only a positive total draws the chart and legend. Zero or a negative total shows the
            // fallback text, whatever slices holds, since nothing here ties total to the sum of
            // the counts.
            if (total > 0) {
                Box(contentAlignment = Alignment.Center) {
                    // Keyed on slices and total, so the drawer survives recomposition and is
                    // rebuilt only when either input changes by equality.
                    val drawer = remember(slices, total) {
                        PieChartDrawer(slices, total, 0)
                    }

                    // The drawer is the canvas's draw callback in a fixed 90dp square, and the Box
                    // centres the total text over it.
                    Canvas(
                        modifier = Modifier.size(90.dp),
                        onDraw = drawer,
                    )
                    Text(
                        text = total.toString(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }

                Spacer(Modifier.height(6.dp))

                // The legend lists at most the first six slices, while the drawer receives them
                // all. Colors cycle by index, so with a four-color palette the fifth entry (index
                // 4) reuses the first color.
                slices.take(6).forEachIndexed { index, (label, count) ->
                    FilesComponents.legendRow(
                        color = FilesComponents.chartPalette[index % FilesComponents.chartPalette.size],
                        label = "$label ($count)"
                    )
                }
            } else {
                Text(
                    text = stringResource(R.string.files_20),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 11.sp,
                )
            }
        }
    }
}
