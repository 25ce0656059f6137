/*
 * Shows a form for choosing a database path: an info line, a tappable list of the disks passed in,
 * and a single-line text field. The caller owns pathState. This class only reads and writes its
 * value. Tapping a disk writes its name into pathState, and the text field shows that name and
 * lets the user edit it further. The disk heading and rows appear only when disks is not empty.
 */
package app.ui.extrasettings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.compose.helpers.ComposeHelpers
import com.galnemex.mikrotik.R

class DatabasePathContent(
    val disks: List<Map<String, String>>,
    val pathState: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
            Text(
                text = stringResource(R.string.extra_db_move_info),
                style = MaterialTheme.typography.bodySmall
            )
            if (disks.isNotEmpty()) {
                Text(
                    text = stringResource(R.string.extra_db_available_disks),
                    style = MaterialTheme.typography.labelMedium,
                    fontWeight = FontWeight.Bold
                )
                for (d in disks) {
                    // The name comes from the "name" key, then "label", then an empty string. A
                    // disk whose name is blank gets no row, so it cannot be picked.
                    val name = d["name"] ?: d["label"] ?: ""
                    // The free space comes from the "free" key, then "free-space". If neither key
                    // is present, the row shows no free-space part.
                    val free = d["free"] ?: d["free-space"] ?: ""
                    var diskDesc = ""
                    if (name.isNotBlank()) {
                        // diskDesc stays empty unless free is non-blank. For name "disk1" and free
                        // "2GiB", it becomes "(2GiB)".
                        if (free.isNotBlank()) diskDesc = ComposeHelpers.concatThreeStrings("(", free, ")")
                        val diskLine = ComposeHelpers.concatFourStrings("  • ", name, " ", diskDesc)
                        Text(
                            text = diskLine,
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.primary,
                            modifier = Modifier.fillMaxWidth().clickable(onClick = remember(name) { { pathState.value = name } })
                        )
                    }
                }
            }
            // A disk tap and a typed edit both write pathState.value, so whichever happens last
            // decides the path.
            OutlinedTextField(value = pathState.value, onValueChange = { pathState.value = it }, label = { Text(stringResource(R.string.extra_db_path_label)) }, modifier = Modifier.fillMaxWidth(), singleLine = true)
        }
    }
}
