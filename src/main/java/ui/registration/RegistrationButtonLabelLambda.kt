/*
 * Renders the registration button's label as bold, centred 14sp text. Unlike the sibling label
 * objects, it does not implement a composable function type, so it is called through operator
 * invoke rather than passed directly as a slot.
 */
package ui.registration

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.galnemex.mikrotik.R

object RegistrationButtonLabelLambda {

    @Composable
    operator fun invoke(scope: RowScope) {

            Text(
                text = stringResource(R.string.registration_5),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        
    }
}
