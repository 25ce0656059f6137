/*
 * Shows a help text above a single-line IP address field, in a column with 8 dp between them.
 */
package ui.accesspoints

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
fun IpHelpFieldContent(ipState: MutableState<String>) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        androidx.compose.material3.Text(stringResource(R.string.ap_assist_ip_help))
        // The field reads and writes ipState directly, so the caller owns the text and sees each
        // edit. The decimal keyboard is only a hint and does not filter input.
        OutlinedTextField(value = ipState.value, onValueChange = { ipState.value = it }, label = { androidx.compose.material3.Text(stringResource(R.string.ip_address)) }, keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(keyboardType = androidx.compose.ui.text.input.KeyboardType.Decimal), singleLine = true)
    }
}
