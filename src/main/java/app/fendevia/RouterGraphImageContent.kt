/*
 * Shows the router-supplied graph bitmap as a full-width image with rounded corners on a white
 * backing, with an expand button beneath it. A tap on the image and a press of the button both set
 * the shared zoomed flag to true, and nothing here ever sets it back to false. bitmap.value must
 * already hold an image when this composes, because the !! read throws on null.
 */
package app.fendevia

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip

@Composable
fun RouterGraphImageContent(
    bitmap: State<ImageBitmap?>,
    zoomed: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier.padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Modifier order matters here: clip comes before background, so the white fill takes the
        // rounded shape, and clickable comes before padding, so the 4dp white margin also responds
        // to taps. The height stays between 190dp and 340dp while FillWidth scales the image to
        // the full width.
        Image(
            bitmap = bitmap.value!!,
            contentDescription = stringResource(R.string.graph_v2_actual_router_image),
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 190.dp, max = 340.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White)
                .clickable(onClick = { zoomed.value = true })
                .padding(4.dp),
            contentScale = ContentScale.FillWidth,
        )
        // Modifier.align(Alignment.End) overrides the Column's Start alignment for this child
        // only, which pushes the button to the right edge.
        TextButton(
            onClick = { zoomed.value = true },
            modifier = Modifier.align(Alignment.End),
        ) {
            Text(text = stringResource(R.string.graph_v2_expand))
        }
    }
}
