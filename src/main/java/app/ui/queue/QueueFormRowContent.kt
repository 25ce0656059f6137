/*
 * Draws the collapsible header of the queue form: an accent icon, a label, and a chevron whose
 * rotation comes from a State the caller holds.
 */
package app.ui.queue

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

// Header row inside the queue form dialog; the trailing chevron turns by the given angle
@Composable
public fun QueueFormRowContent(chevronAngle: State<Float>) {
    Row ( modifier = Modifier . padding ( 12.dp ) , verticalAlignment = Alignment . CenterVertically ) {
        Icon ( AppIcons . SectionHeader , contentDescription = null , modifier = Modifier . size ( 18.dp ) , tint = MaterialTheme . colorScheme . primary )
        Spacer ( modifier = Modifier . width ( 8.dp ) )
        // Weight 1f gives the label all leftover width, which pushes the chevron to the row's end.
        Text ( text = stringResource ( R . string . queue_36 ) , modifier = Modifier . weight ( 1f ) , style = MaterialTheme . typography . labelLarge )
        // Reading chevronAngle.value during composition makes the row recompose whenever the angle
        // changes, so a caller moving it from 0f to 180f flips the arrow.
        Icon ( AppIcons.ExpandMore , contentDescription = null , modifier = Modifier . size ( 20.dp ) . rotate ( chevronAngle . value ) , tint = MaterialTheme . colorScheme . onSurfaceVariant )
    }
}
