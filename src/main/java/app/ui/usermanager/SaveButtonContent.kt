package app.ui.usermanager

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SaveButtonContent(
    val loading: Boolean,
) : @Composable (RowScope) -> Unit {
    @Composable override fun invoke(p1: RowScope) {
        // While loading, a small spinner replaces the label, so the button keeps roughly its size
        // instead of showing the text.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                strokeWidth = 2.dp,
            )
        } else {
            Text(text = "حفظ")
        }
    }
}
