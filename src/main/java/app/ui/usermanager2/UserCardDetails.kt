package app.ui.usermanager2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.network2.User

import com.galnemex.mikrotik.R

@Composable
internal fun UserCardDetails(user: User) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // A row appears only when the value is non-null and isBlank() returns false for it, so there
        // is no empty labelled row.
        user.sharedUsers?.takeIf { !it.isBlank() }?.let {
            InfoRowWithEmoji("👥", stringResource(R.string.label_shared), it)
        }
        user.comment?.takeIf { !it.isBlank() }?.let {
            InfoRowWithEmoji("💬", stringResource(R.string.um_comment), it)
        }
    }
}
