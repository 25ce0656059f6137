/*
 * Renders a scrollable legal document in Compose: a hero card, a sideways-scrolling section
 * navigator, and one numbered card per section, all under a top bar with back, copy and share
 * actions. privacyPolicyScreen turns string resources into a list of LegalDocumentSection values
 * and highlights, then hands them to LegalDocumentScreen. LegalDocumentScreen owns the list scroll
 * state and works out the active section from the first visible list item. That one index colours
 * the matching navigator entry and emphasises the matching card, and tapping a navigator entry
 * scrolls the list to that card. The same sections are flattened into one plain-text string that
 * the copy and share actions send out.
 */
package ui.about

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import com.galnemex.mikrotik.R
import kotlinx.coroutines.launch
import app.icons.AppIcons

/** One numbered section of a legal document: its icon, title and text. */
data class LegalDocumentSection(
    val icon: ImageVector,
    val title: String,
    val body: String
)

/**
 * Top card of the document. It puts the icon beside an eyebrow line stacked over the title, then
 * shows the summary, the effective date and the highlights. isWideLayout decides whether the
 * highlights share one row or stack vertically.
 */
@Composable
fun LegalDocumentHero(
    title: String,
    eyebrow: String,
    summary: String,
    effectiveDate: String,
    highlights: List<String>,
    icon: ImageVector,
    isWideLayout: Boolean
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary.copy(alpha = 0.22f))
    ) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Icon(imageVector = icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
                Column {
                    Text(
                        text = eyebrow,
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.primary
                    )
                    Text(text = title, style = MaterialTheme.typography.headlineSmall)
                }
            }
            Text(text = summary, style = MaterialTheme.typography.bodyMedium)
            Text(text = effectiveDate, style = MaterialTheme.typography.labelSmall)
            // In the wide branch each highlight has weight 1f, so three highlights each get a
            // third of the row minus the two 8dp gaps. In the narrow branch the highlights are
            // direct children of the Column, so they pick up its 12dp spacing. An empty list draws
            // nothing in either branch.
            if (isWideLayout) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    highlights.forEach { highlight ->
                        LegalHighlight(highlight, Modifier.weight(1f))
                    }
                }
            } else {
                highlights.forEach { highlight ->
                    LegalHighlight(highlight, Modifier.fillMaxWidth())
                }
            }
        }
    }
}

/**
 * Generic document screen that draws whatever text and sections the caller passes in. It keeps the
 * list state and a coroutine scope so that navigator taps can animate the scroll.
 */
@Composable
fun LegalDocumentScreen(
    navController: NavController,
    title: String,
    eyebrow: String,
    summary: String,
    version: String,
    effectiveDate: String,
    highlights: List<String>,
    sections: List<LegalDocumentSection>,
    heroIcon: ImageVector,
    contentPadding: PaddingValues,
    showNavigationIcon: Boolean
) {
    val context = LocalContext.current
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Hero and navigator come before the section cards in the list
    val activeSection by remember(sections) {
        // Hero and navigator take list indices 0 and 1, so subtracting 2 maps a list index to a
        // section index. For example, item 5 gives section 3, and items 0 or 1 give -2 or -1,
        // which are clamped to 0. When sections is empty, lastIndex is -1, so maxOf keeps the
        // range at 0..0, and no card matches. derivedStateOf recomposes only when the clamped
        // index changes, not on every scroll frame.
        derivedStateOf {
            (listState.firstVisibleItemIndex - 2).coerceIn(0, maxOf(sections.lastIndex, 0))
        }
    }
    // Plain-text version of the whole document, used for copying and sharing
    val documentText = remember(version, title, effectiveDate, sections) {
        // Pairs each title with its body. The result is recomputed only when version, title,
        // effective date or sections change.
        val entries = sections.map { it.title to it.body }
        val builder = StringBuilder()
        builder.append(title)
        builder.append('\n')
        builder.append(version)
        builder.append('\n')
        builder.append(effectiveDate)
        builder.append('\n')
        // Each section starts after a blank line and is numbered from 1, the same as the cards and
        // navigator. For example: "Title\nVersion\nDate\n\n1. First\nbody\n\n2. Second\nbody\n".
        entries.forEachIndexed { index, (sectionTitle, sectionBody) ->
            builder.append('\n')
            builder.append("${index + 1}. $sectionTitle")
            builder.append('\n')
            builder.append(sectionBody)
            builder.append('\n')
        }
        // trim drops the newline left after the last body, so the copied or shared text ends on
        // body text.
        builder.toString().trim()
    }

    // The caller's contentPadding wraps both the top bar and the list, so the whole screen sits
    // inside it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(contentPadding)
    ) {
        // Each callback is remembered against the values it captures, so the top bar keeps the
        // same lambda instances across recompositions until one of those keys changes.
        val onBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        val onCopy: () -> Unit = remember(context, title, documentText) {
            {
                // The clip uses the document title as its label and the full plain-text document
                // as its content.
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(title, documentText))
            }
        }
        val onShare: () -> Unit = remember(context, title, documentText) {
            {
                // Sends the title as the subject and the flattened document as the body, as plain
                // text. Wrapping the intent in createChooser shows an app picker titled with the
                // document title.
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, title)
                    putExtra(Intent.EXTRA_TEXT, documentText)
                }
                context.startActivity(Intent.createChooser(intent, title))
            }
        }
        LegalDocumentTopBar(title, version, showNavigationIcon, onBack, onCopy, onShare)
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // The 600dp width threshold is the only thing that switches the hero highlights
            // between a row and a stack.
            val isWideLayout = maxWidth >= 600.dp
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The order of items matters: hero at index 0, navigator at 1, section cards from
                // 2. Both the activeSection offset and animateScrollToItem(index + 2) rely on
                // this, so adding an item ahead of the sections means changing both.
                item {
                    LegalDocumentHero(title, eyebrow, summary, effectiveDate, highlights, heroIcon, isWideLayout)
                }
                item {
                    // A tap passes a 0-based section index. The scroll runs in the composition's
                    // coroutine scope, and section i is list item i + 2.
                    LegalSectionNavigator(sections, activeSection) { index ->
                        scope.launch { listState.animateScrollToItem(index + 2) }
                    }
                }
                // Cards are numbered index + 1, matching the navigator labels and the plain-text
                // numbering. Only the card whose index equals activeSection is drawn as active.
                itemsIndexed(sections) { index, section ->
                    LegalSectionCard(index + 1, section, index == activeSection)
                }
            }
        }
    }
}

/**
 * TopAppBar is marked experimental in Material3, hence the opt-in. The bar shows the title above
 * the version and always offers copy and share actions. The back arrow appears only when
 * showNavigationIcon is true. All three icons have null content descriptions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LegalDocumentTopBar(
    title: String,
    version: String,
    showNavigationIcon: Boolean,
    onBack: () -> Unit,
    onCopy: () -> Unit,
    onShare: () -> Unit
) {
    TopAppBar(
        title = {
            Column {
                Text(text = title, style = MaterialTheme.typography.titleMedium)
                Text(text = version, style = MaterialTheme.typography.labelSmall)
            }
        },
        navigationIcon = {
            if (showNavigationIcon) {
                IconButton(onClick = onBack) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            }
        },
        actions = {
            IconButton(onClick = onCopy) {
                Icon(imageVector = Icons.Filled.ContentCopy, contentDescription = null)
            }
            IconButton(onClick = onShare) {
                Icon(imageVector = Icons.Filled.Share, contentDescription = null)
            }
        }
    )
}

/**
 * A translucent rounded chip for one highlight. The caller's modifier sets its width, either an
 * equal row weight or the full width.
 */
@Composable
fun LegalHighlight(text: String, modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(14.dp),
        color = MaterialTheme.colorScheme.surface.copy(alpha = 0.76f)
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(12.dp),
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Card for one section; number is expected to be 1-based. The active card gets a primary-tinted
 * border and 2dp elevation, and the others get an outlineVariant border and no elevation.
 */
@Composable
fun LegalSectionCard(number: Int, section: LegalDocumentSection, isActive: Boolean) {
    val borderColor = if (isActive) {
        MaterialTheme.colorScheme.primary.copy(alpha = 0.55f)
    } else {
        MaterialTheme.colorScheme.outlineVariant
    }
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = if (isActive) 2.dp else 0.dp),
        border = BorderStroke(1.dp, borderColor)
    ) {
        Column(
            modifier = Modifier.padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Icon(imageVector = section.icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
                Text(text = "$number. ${section.title}", style = MaterialTheme.typography.titleMedium)
            }
            Text(text = section.body, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/**
 * Draws one text button per section in a row that scrolls sideways. Each is labelled with its
 * 1-based number and title, and only the entry at activeIndex is coloured primary. The row's
 * scroll position is kept separately from the list state, so it does not follow the active
 * section.
 */
@Composable
fun LegalSectionNavigator(
    sections: List<LegalDocumentSection>,
    activeIndex: Int,
    onSectionSelected: (Int) -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(8.dp)
        ) {
            sections.forEachIndexed { index, section ->
                TextButton(onClick = { onSectionSelected(index) }) {
                    Text(
                        text = "${index + 1}. ${section.title}",
                        color = if (index == activeIndex) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        }
                    )
                }
            }
        }
    }
}

/**
 * Builds the privacy policy content from string resources and passes it to LegalDocumentScreen. It
 * defines fourteen sections in a fixed order, and that order sets their numbering in the cards,
 * navigator and shared text.
 */
@Composable
fun privacyPolicyScreen(
    navController: NavController,
    contentPadding: PaddingValues,
    showNavigationIcon: Boolean
) {
    val title = stringResource(R.string.about_21)
    val version = stringResource(R.string.legal_v3_version)
    val effectiveDate = stringResource(R.string.legal_v3_effective_date)
    // Passed as the format argument of the contact section's body string, so the address is filled
    // in when the resource is read.
    val contactEmail = "privacy@contact.example"

    // This list is built anew on every composition and is not remembered. The security icon
    // appears on two sections, and Users is called here with no icon-specific name.
    val sections = listOf(
        LegalDocumentSection(
            icon = AppIcons.infoIcon(),
            title = stringResource(R.string.legal_v3_privacy_scope_title),
            body = stringResource(R.string.legal_v3_privacy_scope_body)
        ),
        LegalDocumentSection(
            icon = AppIcons.dataIcon(),
            title = stringResource(R.string.legal_v3_privacy_data_title),
            body = stringResource(R.string.legal_v3_privacy_data_body)
        ),
        LegalDocumentSection(
            icon = AppIcons.receiptIcon(),
            title = stringResource(R.string.legal_v3_privacy_ledger_title),
            body = stringResource(R.string.legal_v3_privacy_ledger_body)
        ),
        LegalDocumentSection(
            icon = AppIcons.syncIcon(),
            title = stringResource(R.string.legal_v3_privacy_sync_title),
            body = stringResource(R.string.legal_v3_privacy_sync_body)
        ),
        LegalDocumentSection(
            icon = AppIcons.permissionsIcon,
            title = stringResource(R.string.legal_v3_privacy_permissions_title),
            body = stringResource(R.string.legal_v3_privacy_permissions_body)
        ),
        LegalDocumentSection(
            icon = AppIcons.touchAppIcon(),
            title = stringResource(R.string.legal_v3_privacy_use_title),
            body = stringResource(R.string.legal_v3_privacy_use_body)
        ),
        LegalDocumentSection(
            icon = AppIcons.shareIcon(),
            title = stringResource(R.string.legal_v3_privacy_sharing_title),
            body = stringResource(R.string.legal_v3_privacy_sharing_body)
        ),
        LegalDocumentSection(
            icon = AppIcons.internetIcon(),
            title = stringResource(R.string.legal_v3_privacy_international_title),
            body = stringResource(R.string.legal_v3_privacy_international_body)
        ),
        LegalDocumentSection(
            icon = AppIcons.securityIcon(),
            title = stringResource(R.string.legal_v3_privacy_security_title),
            body = stringResource(R.string.legal_v3_privacy_security_body)
        ),
        LegalDocumentSection(
            icon = AppIcons.historyIcon(),
            title = stringResource(R.string.legal_v3_privacy_retention_title),
            body = stringResource(R.string.legal_v3_privacy_retention_body)
        ),
        LegalDocumentSection(
            icon = AppIcons.Users(),
            title = stringResource(R.string.legal_v3_privacy_children_title),
            body = stringResource(R.string.legal_v3_privacy_children_body)
        ),
        LegalDocumentSection(
            icon = AppIcons.securityIcon(),
            title = stringResource(R.string.legal_v3_privacy_rights_title),
            body = stringResource(R.string.legal_v3_privacy_rights_body)
        ),
        LegalDocumentSection(
            icon = AppIcons.contactMailIcon(),
            title = stringResource(R.string.legal_v3_privacy_contact_title),
            body = stringResource(R.string.legal_v3_privacy_contact_body, contactEmail)
        ),
        LegalDocumentSection(
            icon = AppIcons.updateIcon(),
            title = stringResource(R.string.legal_v3_privacy_changes_title),
            body = stringResource(R.string.legal_v3_privacy_changes_body)
        )
    )

    // Three highlights, which share one row equally on wide screens and stack on narrow ones.
    val highlights = listOf(
        stringResource(R.string.legal_v3_privacy_highlight_local),
        stringResource(R.string.legal_v3_privacy_highlight_control),
        stringResource(R.string.legal_v3_privacy_highlight_support)
    )

    // Adds the eyebrow, summary and hero icon for this document and passes the caller's padding
    // and navigation flag through unchanged.
    LegalDocumentScreen(
        navController = navController,
        title = title,
        eyebrow = stringResource(R.string.legal_v3_privacy_eyebrow),
        summary = stringResource(R.string.legal_v3_privacy_summary),
        version = version,
        effectiveDate = effectiveDate,
        highlights = highlights,
        sections = sections,
        heroIcon = AppIcons.privacyTipIcon(),
        contentPadding = contentPadding,
        showNavigationIcon = showNavigationIcon
    )
}
