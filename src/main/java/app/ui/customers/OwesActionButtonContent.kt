/*
 * Supplies the inner content of the "owes" action button: an icon, a 6dp gap and a localized
 * label. As a stateless object, the same instance serves every call site. The RowScope parameter
 * only lets it be passed as a button's row content lambda.
 */
package app.ui.customers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

object OwesActionButtonContent {
    // The holder CustomerComposables reads this object as its field body under this name.
    @JvmField val instance = this

    @Composable
    operator fun invoke(scope: RowScope) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the label text.
        Icon(imageVector = AppIcons.owes(), contentDescription = null)
        Spacer(modifier = Modifier.width(6.dp))
        Text(text = stringResource(id = R.string.accounting_owes_action))
        return
    }
}
