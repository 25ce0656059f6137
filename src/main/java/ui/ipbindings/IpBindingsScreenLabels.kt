package ui.ipbindings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/*
 * Bodies of ui.ipbindings.ComposableSingletons's fields that screens read under names the holder
 * lacked; the first commit lacks them. Button slots get their label, icon slots their icon.
 */
object IpBindingsScreenLabels {
    @JvmField val titleContent: @Composable () -> Unit = { Text(stringResource(R.string.device_cleanup_bindings)) }
    @JvmField val fabContent: @Composable () -> Unit = { Icon(AppIcons.add(), contentDescription = stringResource(R.string.ipbindings_add_title)) }
    // The delete confirmation's button (ViewModelAction kind 5 deletes the target).
    @JvmField val errorButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.delete)) }
    @JvmField val textButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    @JvmField val loadingItem: @Composable LazyItemScope.() -> Unit = {
        LinearProgressIndicator(Modifier.fillMaxWidth().padding(horizontal = 12.dp))
    }
    @JvmField val searchLabel: @Composable () -> Unit = { Text(stringResource(R.string.search)) }
    @JvmField val searchIcon: @Composable () -> Unit = { Icon(AppIcons.searchIcon(), contentDescription = null) }
    // The last row keeps the list's end clear of the floating action button.
    @JvmField val listFooter: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(80.dp)) }
}
