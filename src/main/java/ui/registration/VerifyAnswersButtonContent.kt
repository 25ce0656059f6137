/*
 * Button row content that swaps between a small spinner and the localized verify-answers label,
 * depending on a shared loading flag.
 */
package ui.registration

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

/**
 * The flag is read during composition, so flipping it recomposes the content.
 * ForgotPasswordContent passes its passwordsMatch state here.
 */
class VerifyAnswersButtonContent(private val loading: MutableState<Boolean>) {
    @Composable
    operator fun RowScope.invoke() {
        if (loading.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                strokeWidth = 2.dp
            )
        } else {
            Text(
                text = stringResource(R.string.forgot_password_verify_answers),
                fontWeight = FontWeight.Bold
            )
        }
    }
}
