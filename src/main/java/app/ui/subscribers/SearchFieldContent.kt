/*
 * Renders a single-line search field bound to query, writing every edit back to the caller's
 * state. The trailing close button empties the query and sets isFocused to false. This composable
 * neither reads isFocused nor moves keyboard focus itself, and nothing here filters by the query.
 */
package app.ui.subscribers

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
internal fun AnimatedVisibilityScope.SearchFieldContent(
    query: MutableState<String>,
    isFocused: MutableState<Boolean>,
) {
    OutlinedTextField(
        value = query.value,
        onValueChange = { query.value = it },
        label = { Text(stringResource(R.string.ui_search)) },
        leadingIcon = { Icon(painterResource(R.drawable.mn_src_search_24), contentDescription = null) },
        trailingIcon = {
            IconButton(onClick = {
                query.value = ""
                isFocused.value = false
            }) {
                // The icon has a null content description, so the clear button has no spoken
                // label.
                Icon(painterResource(R.drawable.mn_src_close_24), contentDescription = null)
            }
        },
        singleLine = true,
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
    )
}
