/*
 * Builds the terms of service page from string resources: five titled sections and three highlight
 * lines. It hands them to LegalDocumentScreen together with a title, eyebrow, summary, version and
 * effective date, and that screen does all the layout. The navigation controller, the content
 * padding and the navigation-icon flag pass through unchanged. Every string is read with
 * stringResource during composition, so a change of configuration recomposes the page with the new
 * texts.
 */
package ui.dialogs

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.icons.AppIcons
import com.galnemex.mikrotik.R
import ui.about.LegalDocumentScreen
import ui.about.LegalDocumentSection

/** The terms_of_service route: the terms as a legal document, like the privacy policy. */
@Composable
fun termsOfServiceScreen(
    navController: NavController,
    contentPadding: PaddingValues,
    showNavigationIcon: Boolean,
) {
    // Each section pairs an AppIcons icon with a title and body resource, and LegalDocumentScreen
    // receives them in this order. The liability section uses termsIcon, the same icon passed as
    // heroIcon below.
    val sections = listOf(
        LegalDocumentSection(
            icon = AppIcons.infoIcon(),
            title = stringResource(R.string.legal_v3_terms_use_title),
            body = stringResource(R.string.legal_v3_terms_use_body),
        ),
        LegalDocumentSection(
            icon = AppIcons.securityIcon(),
            title = stringResource(R.string.legal_v3_terms_accounts_title),
            body = stringResource(R.string.legal_v3_terms_accounts_body),
        ),
        LegalDocumentSection(
            icon = AppIcons.receiptIcon(),
            title = stringResource(R.string.legal_v3_terms_plans_title),
            body = stringResource(R.string.legal_v3_terms_plans_body),
        ),
        LegalDocumentSection(
            icon = AppIcons.termsIcon(),
            title = stringResource(R.string.legal_v3_terms_liability_title),
            body = stringResource(R.string.legal_v3_terms_liability_body),
        ),
        LegalDocumentSection(
            icon = AppIcons.updateIcon(),
            title = stringResource(R.string.legal_v3_terms_changes_title),
            body = stringResource(R.string.legal_v3_terms_changes_body),
        ),
    )
    // version and effectiveDate come from the legal_v3_version and legal_v3_effective_date keys,
    // which carry no terms prefix, unlike the other strings here. The highlights list always has
    // exactly three entries.
    LegalDocumentScreen(
        navController = navController,
        title = stringResource(R.string.legal_v3_terms_title),
        eyebrow = stringResource(R.string.legal_v3_terms_eyebrow),
        summary = stringResource(R.string.legal_v3_terms_summary),
        version = stringResource(R.string.legal_v3_version),
        effectiveDate = stringResource(R.string.legal_v3_effective_date),
        highlights = listOf(
            stringResource(R.string.legal_v3_terms_highlight_use),
            stringResource(R.string.legal_v3_terms_highlight_control),
            stringResource(R.string.legal_v3_terms_highlight_plans),
        ),
        sections = sections,
        heroIcon = AppIcons.termsIcon(),
        contentPadding = contentPadding,
        showNavigationIcon = showNavigationIcon,
    )
}
