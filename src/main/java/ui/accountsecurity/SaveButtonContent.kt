/*
 * Chooses the save button's label from a shared boolean. While the flag is true, an 18 dp progress
 * spinner replaces the bold save text.
 */
package ui.accountsecurity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
internal fun RowScope.SaveButtonContent(isSavingState: MutableState<Boolean>) {
    // Reading the flag through .value makes this content recompose whenever the flag flips.
    // AccountSecurityForm passes its canSaveState here.
    if (isSavingState.value) {
        CircularProgressIndicator(
            modifier = Modifier.size(18.dp),
            strokeWidth = 2.dp
        )
    } else {
        Text(stringResource(R.string.account_security_save_password), fontWeight = FontWeight.Bold)
    }
}
