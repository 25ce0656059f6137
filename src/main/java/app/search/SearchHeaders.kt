/*
 * Supplies two header lambdas with a LazyItemScope receiver, ready to be passed as item content in
 * a lazy list. Both draw SectionTitle with a string resource that is resolved at composition.
 */
package app.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

/** The section titles of the search sheet's list: the matches, then the recently opened routes. */
object SearchHeaders {
    val firstSectionHeader: @Composable LazyItemScope.() -> Unit = { SectionTitle(stringResource(R.string.global_search)) }

    val secondSectionHeader: @Composable LazyItemScope.() -> Unit = { SectionTitle(stringResource(R.string.network_tools_recent)) }

    @Composable
    private fun SectionTitle(text: String) {
        // A primary-coloured labelMedium text with 4 dp horizontal and 6 dp vertical padding.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 6.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
