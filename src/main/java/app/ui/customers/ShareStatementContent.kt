package app.ui.customers

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * Meant to sit inside a button row. The icon has no content description because the text beside it
 * already names the action.
 */
@Composable
fun RowScope.ShareStatementContent() {
    Icon(
        imageVector = AppIcons.shareIcon(),
        contentDescription = null,
    )
    Spacer(modifier = Modifier.width(6.dp))
    Text(text = stringResource(R.string.accounting_share_statement))
}

/** The function above as the body of a CustomerComposables field. */
object ShareStatementContent : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: RowScope) = scope.ShareStatementContent()
}
