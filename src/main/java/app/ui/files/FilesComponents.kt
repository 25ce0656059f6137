/*
 * Groups the files screen's chart helpers: a shared colour list, a legend row, and two donut cards
 * that reduce the file list to slices before drawing. Both cards skip directories and recompute
 * slices only when the files list changes. Each passes its slices and their total to a content
 * class that does the drawing.
 */
package app.ui.files

import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.network2.MikroTikFile

/**
 * The chart colours and chart cards of the files screen; the first commit lacks this holder. Its
 * donut cards share the palette of the bridge hosts charts.
 */
object FilesComponents {
    @JvmField
    val chartPalette: List<Color> = app.ui.bridge.chartPalette

    /** A legend line of the donut cards: the hosts charts' legend row. */
    @Composable
    fun legendRow(color: Color, label: String) = ui.hotspot.LegendRow(color, label)

    /** The bytes of the files under each top folder (files at the root under "/"), largest first. */
    @JvmStatic
    @Composable
    fun storageByFolderDonutCard(files: List<MikroTikFile>, modifier: Modifier) {
        val slices = remember(files) {
            // A file of unknown size adds 0, and an empty top folder becomes "/". For example, two
            // files in folder x of 10 and 5 bytes plus one root file of 3 give [(x, 15), (/, 3)]
            // and a total of 18.
            files.filterNot { it.isDirectory }.groupBy { it.topFolder.ifEmpty { "/" } }
                .map { (folder, inFolder) -> folder to inFolder.sumOf { it.size ?: 0L } }
                .sortedByDescending { it.second }
        }
        Card(modifier) { with(StorageByFolderDonutCard(slices, slices.sumOf { it.second })) { Content() } }
    }

    /** The number of files of each router file type, most first. */
    @JvmStatic
    @Composable
    fun fileTypeDonutCard(files: List<MikroTikFile>, modifier: Modifier) {
        val slices = remember(files) {
            // A file with a null type counts as "file". sortedByDescending is stable, so types
            // with equal counts keep their grouping order.
            files.filterNot { it.isDirectory }.groupingBy { it.type ?: "file" }.eachCount().toList().sortedByDescending { it.second }
        }
        Card(modifier, content = FileTypeDonutCardContent(slices.sumOf { it.second }, slices))
    }
}
