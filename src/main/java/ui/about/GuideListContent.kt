/*
 * Builds the lazy-list content of the guide screen as a value: the class is a (LazyListScope) ->
 * Unit, so an instance can be given to a lazy list as its content lambda. invoke emits, in this
 * order, an intro item, a sticky search header, a categories item, a results item, an empty-state
 * item only when results is empty, and then one row per topic. The same MutableState instances are
 * passed to several of these composables.
 */
package ui.about

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.galnemex.mikrotik.data.model.RouterOsCapabilities
import ui.hotspot.GuideListItemContent
import java.util.ArrayList
import androidx.navigation.NavController

internal class GuideListContent(
    val results: ArrayList<GuideTopic>,
    val showIntro: Boolean,
    val capabilities: RouterOsCapabilities,
    val keyboardController: SoftwareKeyboardController?,
    val searchQuery: MutableState<Any?>,
    val selectedCategory: MutableState<Any?>,
    val categoryState: MutableState<Any?>,
    val allGuides: ArrayList<GuideTopic>,
    val listState: NavController,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(
            key = "introduction",
        ) {
            AppSidebarChrome(
                showIntro,
                capabilities
            )
        }

        scope.stickyHeader(
            key = "search",
        ) {
            AppSidebarSearch(
                keyboardController,
                searchQuery,
                selectedCategory
            )
        }

        scope.item(
            key = "categories",
        ) {
            AppSidebarHeader(
                categoryState,
                selectedCategory
            )
        }

        scope.item(
            key = "results",
        ) {
            AppSidebarSection(
                results,
                allGuides,
                searchQuery,
                categoryState,
                selectedCategory
            )
        }

        // The empty-state item sits between the results item and the topic rows, which add nothing
        // when results is empty.
        if (results.isEmpty()) {
            scope.item(
                key = "empty",
            ) {
                AppSidebarItem(
                    searchQuery,
                    categoryState,
                    selectedCategory
                )
            }
        }

        // Topic ids are the row keys, so they must be unique within results and must differ from
        // the fixed keys above. A topic id such as "search" or "empty" would collide, and Compose
        // rejects duplicate keys.
        scope.items(
            results,
            key = { it.id },
        ) { topic ->
            GuideListItemContent(
                topic,
                results,
                showIntro,
                capabilities,
                selectedCategory,
                listState,
                searchQuery
            )
        }
    }
}
