/*
 * Builds a lambda with a ColumnScope receiver that shows a bold, small label holding the file
 * count.
 */
package app.ui.pdf

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

/**
 * The count fills the string resource's format argument. The caller must invoke the returned
 * lambda inside a Column, not call it as a composable directly.
 */
private fun FileCountLabel(fileCount: Int): @Composable
    ColumnScope.() -> Unit = {
    Text(
        text = stringResource(R.string.pdf_archive_file_count, fileCount),
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
        style = MaterialTheme.typography.labelSmall,
        fontWeight = FontWeight.Bold
    )
}
