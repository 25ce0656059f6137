/*
 * Supplies the content of a PDF archive button: a 16.dp icon, a 6.dp gap and a medium label, laid
 * out in the caller's row. Being an object, one shared instance serves every use.
 */
package ui.cardgenerator

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

object OutlinedButtonPdfLabel : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(rowScope: RowScope) {
        // The icon carries no content description; the text beside it names the action with the
        // same string resource the header menu's PDF item uses.
        Icon(
            imageVector = AppIcons.pdfArchiveIcon(),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        Spacer(Modifier.width(6.dp))
        Text(
            text = stringResource(id = R.string.card_action_pdf_archive),
            style = MaterialTheme.typography.labelMedium
        )
    }
}
