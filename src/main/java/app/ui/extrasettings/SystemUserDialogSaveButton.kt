package app.ui.extrasettings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

// Save button content for the system user dialog: a spinner while saving, otherwise the label
fun SystemUserDialogSaveButton(loading: Boolean): @Composable RowScope.() -> Unit = {
    if (loading) CircularProgressIndicator(Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp)
                                        else Text(stringResource(R.string.action_save), fontWeight = FontWeight.Bold)
}
