/*
 * Shows a full-width, single-line outlined text field with rounded corners that edits the vendor
 * text held in a caller-owned MutableState.
 */
package ui.accesspoints

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
private fun VendorEditTextFieldContent(vendorState: MutableState<String>) {
    // Reading vendorState.value here makes the field recompose after each edit, because
    // onValueChange writes every keystroke back into the same state.
    val value = vendorState.value
    val shape = RoundedCornerShape(12.dp)
    val modifier = Modifier.fillMaxWidth()
    OutlinedTextField(
        value = value, 
        onValueChange = { vendorState.value = it },
        label = { Text(stringResource(R.string.add_ap_vendor_hint)) },
        modifier = modifier,
        shape = shape,
        singleLine = true
    )
}
