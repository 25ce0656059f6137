/*
 * Draws the heading row for adding an IP binding: an add icon tinted with the theme's primary
 * colour, then a bold small title, centred vertically and padded 14dp sideways and 10dp top and
 * bottom. Being a singleton that is itself a no-argument composable function, the same instance
 * can be handed to any slot that takes a composable lambda.
 */
package ui.ipbindings

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

internal object AddTitleComposable : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    @Composable override fun invoke() {
        Row(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The null content description keeps the icon out of accessibility output, so the
            // title text beside it carries the meaning.
            Icon(AppIcons.addIcon(), null, Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
            // Arrangement.Start adds no spacing of its own, so this fixed 6dp gap is the only
            // space between icon and text.
            Spacer(Modifier.width(6.dp))
            Text(
                stringResource(R.string.ipbindings_add_title),
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
