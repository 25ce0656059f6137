package app.fendevia

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun RowScope.LoadingButtonContent(
    loading: Boolean,
    text: String,
) {
    // The spinner and its 9dp gap appear only when loading is true; when loading is false only the
    // text shows.
    if (loading) {
        CircularProgressIndicator(
            modifier = Modifier.size(17.dp),
            strokeWidth = 2.dp,
        )
        Spacer(Modifier.width(9.dp))
    }

    Text(text = text)
}
