/*
 * Fills a Row with an e-mail icon, an 8dp gap and the support e-mail text.
 */
package ui.about

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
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
 * The icon has no content description, so accessibility services read only the text. The address
 * is passed in as the format argument of account_v3_support_email.
 */
val SupportEmailContent: @Composable RowScope.() -> Unit = {
  Icon(
    imageVector = AppIcons.email(),
    contentDescription = null as String?,
    modifier = Modifier.size(18.dp)
  )
  Spacer(Modifier.width(8.dp))
  Text(stringResource(R.string.account_v3_support_email, "support@mail.example"))
}
