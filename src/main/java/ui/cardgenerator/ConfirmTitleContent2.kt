/*
 * Shows the confirmation dialog's title as a primary-tinted icon followed by the
 * card_confirm_title string.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

/**
 * The icon has a null contentDescription, so accessibility services read only the title text.
 */
@Composable
fun ConfirmTitleContent2() { Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) { Icon(imageVector = AppIcons.confirmIcon(), contentDescription = null, tint = MaterialTheme.colorScheme.primary); Text(text = stringResource(R.string.card_confirm_title)) } }
