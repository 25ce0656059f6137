/*
 * Builds the in-app user guide. UserGuideScreen resolves each catalog topic into display strings,
 * filters them by a section chip and a search query, and lists them as numbered cards in a lazy
 * column. The search text, the section filter and the single expanded card id live in saved state
 * owned by the screen. The child composables only receive values and callbacks, and they write
 * changes back through those callbacks, which triggers recomposition and a fresh filtering pass.
 * Expanded cards can navigate to the topic's route.
 */
package ui.about

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.RouterOsCapabilities
import com.galnemex.mikrotik.data.model.RouterCapability
import app.ui.common.SharedUiComponents.rememberDebouncedClick
import app.icons.AppIcons
import app.ui.common.SharedUiComponents
import androidx.navigation.NavController

/**
 * Renders one topic card. The number before the title is the card's 1-based position in the
 * filtered list, supplied by the caller. The trailing button toggles expansion through onToggle. A
 * collapsed card may show one matching step body under the summary. An expanded card lists all
 * steps and, for routable topics, the location box and the open button.
 */
@Composable
fun GuideTopicCard(
    topic: ReadableGuideTopic,
    expanded: Boolean,
    query: String,
    openLabel: String,
    position: Int,
    onToggle: () -> Unit,
    onOpen: () -> Unit,
) {
    // One string serves two purposes: it is the toggle button's visible text, and it flips between
    // the collapse and expand labels with the card's state.
    val semanticsLabel = stringResource(
        if (expanded) R.string.guide_collapse else R.string.guide_expand,
    )
    // A blank query never picks a step, so a collapsed card then shows no step preview.
    val matchingStep = if (query.isBlank()) {
        null
    } else {
        // Only the first matching step body is kept; steps after it are not shown as previews even
        // if they also match.
        topic.steps.firstOrNull { step ->
            GuideCatalog.matches(query, step.body)
        }?.body
    }
    // animateContentSize animates the height change when steps appear or vanish on toggle. The
    // border switches to the primary color to mark the one expanded card.
    Card(
        modifier = Modifier.fillMaxWidth().animateContentSize(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        border = BorderStroke(
            1.dp,
            if (expanded) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.outlineVariant
            },
        ),
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the title all remaining width, so the toggle button stays
                // pinned at the end. For example, with position 3 and a title of "Setup", the text
                // reads "3. Setup".
                Text(
                    text = "$position. ${topic.title}",
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
                TextButton(onClick = onToggle) {
                    Text(semanticsLabel)
                }
            }
            Text(text = topic.summary, style = MaterialTheme.typography.bodyMedium)
            // The preview shows only while collapsed, because an expanded card already lists every
            // step.
            if (!expanded && matchingStep != null) {
                Text(
                    text = matchingStep,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.primary,
                )
            }
            // Steps are passed with 0-based indexes, and GuideStepRow adds one when it prints the
            // number.
            if (expanded) {
                topic.steps.forEachIndexed { index, step ->
                    GuideStepRow(
                        index = index,
                        step = step,
                    )
                }
                // Topics with a blank app entry get neither the info box nor the open button, so
                // onOpen is never reachable for them.
                if (topic.source.route.isNotBlank()) {
                    // The box shows topic.location, formatted through the guide_path string, under
                    // the same label the open button uses.
                    GuideInfoBox(
                        label = openLabel,
                        value = topic.location,
                    )
                    TextButton(onClick = onOpen) {
                        Text(openLabel)
                    }
                }
            }
        }
    }
}

/**
 * Recomputes everything on each recomposition: resolving strings, sorting by category, then
 * filtering on the current role and query. The card list therefore always reflects the latest
 * saved state without any cache.
 */
@Composable
fun UserGuideScreen(
    navController: NavController,
    values: PaddingValues,
    showBack: Boolean,
    showHeader: Boolean,
    capabilities: RouterOsCapabilities,
) {
    // These values survive configuration changes, so search text, role filter and the open card
    // are restored after rotation.
    val query = rememberSaveable { mutableStateOf("") }
    // null stands for the "all" chip. Otherwise the value holds a FilterOption name set by
    // GuideFilterBar.
    val roleFilter = rememberSaveable { mutableStateOf<String?>(null) }
    // Holding one id means at most one card is expanded at a time; opening another collapses the
    // previous one.
    val expandedGuideId = rememberSaveable { mutableStateOf<String?>(null) }
    // Guides are sorted by role before resolving strings, so card numbering follows role order,
    // not catalog order.
    val allGuides = GuideCatalog.topics.sortedBy { it.category }.map { guide ->
        ReadableGuideTopic(
            guide,
            stringResource(guide.title),
            stringResource(guide.summary),
            stringResource(guide.location),
            ArrayList((guide.steps as List<GuideStep>).map { step ->
                ReadableGuideStep(
                    stringResource(step.title),
                    stringResource(step.body),
                )
            }),
            stringResource(guide.tip),
        )
    }
    // A null role filter admits every role; otherwise the role's enum name must equal the stored
    // string exactly.
    val filteredGuides = allGuides.filter { topic ->
        val matchesRole = roleFilter.value == null || topic.source.category.name == roleFilter.value
        // Step titles and bodies plus the topic's own texts are joined with spaces into one
        // string, so a query can match anywhere in the topic, including steps hidden while
        // collapsed.
        matchesRole && GuideCatalog.matches(
            query.value,
            (
                topic.steps.flatMap { step -> listOf(step.title, step.body) } +
                    listOf(topic.title, topic.summary, topic.location, topic.tip)
                ).joinToString(" "),
        )
    }
    // Used as the back icon's content description, so screen readers announce the button.
    val backLabel = stringResource(R.string.w3_back)
    // The controller can be null, and the hide call below uses a safe call, so in that case it
    // does nothing.
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = Modifier.fillMaxSize().padding(values),
        verticalArrangement = Arrangement.Top,
    ) {
        // The header row places an optional back button, the guide icon and the title in a single
        // line.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The back button appears only when showBack is set. Its click goes through
            // rememberDebouncedClick before calling navigateUp.
            if (showBack) {
                IconButton(onClick = rememberDebouncedClick { navController.navigateUp() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = backLabel)
                }
            }
            Icon(
                AppIcons.guideIcon(),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 8.dp).size(24.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
            // The heading semantics let accessibility services treat the title as the screen's
            // heading.
            Text(
                text = stringResource(R.string.guide_title),
                modifier = Modifier.weight(1f).semantics { heading() },
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge,
            )
        }

        // Item order is the optional hero card, then the filter bar, then either the topic cards
        // or the empty state.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The hero card depends on showHeader, but the filter bar is always present so the
            // user can search.
            if (showHeader) item { GuideHeroCard(capabilities) }
            item {
                // Each callback writes into saved state, which recomposes the screen and reruns
                // the filter. onFocusChange is wired to the search key and only hides the
                // keyboard.
                GuideFilterBar(
                    query = query.value,
                    roleFilter = roleFilter.value,
                    onQueryChange = { query.value = it },
                    onFocusChange = { keyboardController?.hide() },
                    onRoleFilterChange = { roleFilter.value = it },
                )
            }
            // The empty state replaces the list only after filtering, so the filter bar above
            // stays visible to undo the search.
            if (filteredGuides.isEmpty()) {
                item { GuideEmptyState() }
            } else {
                // Positions count within the filtered list, so numbering restarts after filtering.
                // For example, if a role filter leaves two topics, they show 1 and 2 whatever
                // their place in the full list.
                filteredGuides.forEachIndexed { index, topic ->
                    item {
                        // A card is expanded only when its source id equals the saved id. After a
                        // filter change, the saved id may name a card that is no longer listed.
                        GuideTopicCard(
                            topic = topic,
                            expanded = expandedGuideId.value == topic.source.id,
                            query = query.value,
                            openLabel = stringResource(R.string.guide_in_app),
                            position = index + 1,
                            onToggle = {
                                expandedGuideId.value =
                                    if (expandedGuideId.value == topic.source.id) {
                                        // Tapping the open card clears the id, which collapses it.
                                        null
                                    } else {
                                        // Tapping any other card stores its id, which expands it
                                        // and collapses the previous one.
                                        topic.source.id
                                    }
                            },
                            onOpen = {
                                // User Manager topics open the screen of the router's User Manager version.
                                val route = if (topic.source.requiresUserManager && capabilities.isSupported(RouterCapability.MODERN_USER_MANAGER)) "user_manager_v7" else topic.source.route
                                navController.navigate(route)
                            },
                        )
                    }
                }
            }
        }
    }
}

/** One numbered step of an open topic. */
@Composable
fun GuideStepRow(index: Int, step: ReadableGuideStep) {
    // Top alignment keeps the number beside the first line of the title when the body wraps. The
    // weighted column takes the remaining width.
    Row(modifier = Modifier.fillMaxWidth().padding(top = 10.dp), verticalAlignment = Alignment.Top) {
        Text(
            text = "${index + 1}.",
            modifier = Modifier.padding(end = 8.dp),
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.primary,
        )
        Column(modifier = Modifier.weight(1f)) {
            Text(text = step.title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyMedium)
            Text(text = step.body, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/** Where the topic lives in the app, under the open button's label. */
@Composable
fun GuideInfoBox(label: String, value: String) {
    // The card uses the surfaceVariant background, which sets it apart from the topic card's
    // surface color.
    Card(
        modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(text = label, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary)
            Text(text = stringResource(R.string.guide_path, value), style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** The guide's header card: what the guide covers for the connected router. */
@Composable
fun GuideHeroCard(capabilities: RouterOsCapabilities) {
    // Drawn at the top of the list when UserGuideScreen is called with showHeader set.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
    ) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(AppIcons.guideIcon(), contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            Text(
                text = stringResource(R.string.guide_title),
                modifier = Modifier.padding(start = 12.dp),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/** The search field and the section chips; a null section shows every topic. */
@Composable
fun GuideFilterBar(
    query: String,
    roleFilter: String?,
    onQueryChange: (String) -> Unit,
    onFocusChange: () -> Unit,
    onRoleFilterChange: (String?) -> Unit,
) {
    // The search field sits above the chip row, 8dp apart.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // singleLine together with the Search IME action makes the keyboard show a search key.
        // Pressing it calls onFocusChange rather than changing the query, because the query
        // already updates on every keystroke.
        OutlinedTextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            label = { Text(stringResource(R.string.guide_search)) },
            keyboardActions = KeyboardActions(onSearch = { onFocusChange() }),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        )
        // The chips scroll horizontally so every section stays reachable on narrow screens.
        Row(
            modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The "all" chip is selected only when the filter is null, and clicking it resets the
            // filter to null.
            FilterChip(selected = roleFilter == null, onClick = { onRoleFilterChange(null) }, label = { Text(stringResource(R.string.guide_all)) })
            // One chip is drawn per FilterOption entry, in declaration order. The stored value is
            // the enum name, which UserGuideScreen compares with each topic's category name. A
            // section chip therefore matches only topics whose category constant has the same
            // name.
            FilterOption.entries.forEach { option ->
                FilterChip(
                    selected = roleFilter == option.name,
                    onClick = { onRoleFilterChange(option.name) },
                    label = { Text(stringResource(option.labelRes())) },
                )
            }
        }
    }
}

/**
 * The when is exhaustive over FilterOption without an else branch, so adding an entry without a
 * label fails to compile.
 */
private fun FilterOption.labelRes(): Int = when (this) {
    FilterOption.START -> R.string.guide_category_start
    FilterOption.SUBSCRIBERS -> R.string.guide_category_subscribers
    FilterOption.CARDS -> R.string.guide_category_cards
    FilterOption.NETWORK -> R.string.guide_category_network
    FilterOption.ACCOUNT -> R.string.guide_category_account
}

/** Shown when no topic matches the search and section. */
@Composable
fun GuideEmptyState() {
    // The empty state is centered and padded inside its list item, and it shows a bold message
    // above a smaller hint.
    Column(modifier = Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = stringResource(R.string.guide_no_results), fontWeight = FontWeight.Bold)
        Text(text = stringResource(R.string.guide_no_results_hint), style = MaterialTheme.typography.bodySmall)
    }
}
