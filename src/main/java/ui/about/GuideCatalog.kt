/*
 * Holds the fixed, in-memory catalog of help topics and the text matching used to search it. The
 * private helper guideTopic turns named arguments into GuideTopic values, fills in false for the
 * two requirement flags when they are left out, and passes its arguments to the constructor by
 * position, so their order must match GuideTopic's. GUIDES keeps the topics in declaration order,
 * and GuideCatalog.topics exposes that same list. Searching goes through matches, which runs both
 * the query and a candidate text through normalizeArabic before comparing them. Nothing here
 * changes after initialization.
 */
package ui.about

import com.galnemex.mikrotik.R
import java.util.Locale

/**
 * The list keeps declaration order and is not grouped by section: pppoe (SUBSCRIBERS), dns and
 * automation (NETWORK) come after the ACCOUNT entries, so a per-section view must filter rather
 * than slice. Ids must stay unique, since GuideListContent keys its rows by id, and must differ
 * from that list's fixed keys such as "results" or "search". Every entry has exactly three steps,
 * and only usermanager and profiles set requiresAdvancedMode. Several topics share a route, for
 * example dashboard (home, query) and about (account, update), and device adds ?addDevice=true to
 * customer_management. Writing requiresRouterConnection = false only restates the default.
 */
private val GUIDES = listOf(
    guideTopic(
        id = "connect",
        category = FilterOption.START,
        titleRes = R.string.guide_connect_title,
        summaryRes = R.string.guide_connect_summary,
        locationRes = R.string.guide_connect_location,
        steps = listOf(
            GuideStep(R.string.guide_connect_step1_title, R.string.guide_connect_step1_body),
            GuideStep(R.string.guide_connect_step2_title, R.string.guide_connect_step2_body),
            GuideStep(R.string.guide_connect_step3_title, R.string.guide_connect_step3_body),
        ),
        tipRes = R.string.guide_connect_tip,
        actionRoute = "login",
    ),
    guideTopic(
        id = "home",
        category = FilterOption.START,
        titleRes = R.string.guide_home_title,
        summaryRes = R.string.guide_home_summary,
        locationRes = R.string.guide_home_location,
        steps = listOf(
            GuideStep(R.string.guide_home_step1_title, R.string.guide_home_step1_body),
            GuideStep(R.string.guide_home_step2_title, R.string.guide_home_step2_body),
            GuideStep(R.string.guide_home_step3_title, R.string.guide_home_step3_body),
        ),
        tipRes = R.string.guide_home_tip,
        actionRoute = "dashboard",
        requiresRouterConnection = true,
    ),
    guideTopic(
        id = "subscribers",
        category = FilterOption.SUBSCRIBERS,
        titleRes = R.string.guide_subscribers_title,
        summaryRes = R.string.guide_subscribers_summary,
        locationRes = R.string.guide_subscribers_location,
        steps = listOf(
            GuideStep(R.string.guide_subscribers_step1_title, R.string.guide_subscribers_step1_body),
            GuideStep(R.string.guide_subscribers_step2_title, R.string.guide_subscribers_step2_body),
            GuideStep(R.string.guide_subscribers_step3_title, R.string.guide_subscribers_step3_body),
        ),
        tipRes = R.string.guide_subscribers_tip,
        actionRoute = "subscribers",
        requiresRouterConnection = true,
    ),
    guideTopic(
        id = "query",
        category = FilterOption.SUBSCRIBERS,
        titleRes = R.string.guide_query_title,
        summaryRes = R.string.guide_query_summary,
        locationRes = R.string.guide_query_location,
        steps = listOf(
            GuideStep(R.string.guide_query_step1_title, R.string.guide_query_step1_body),
            GuideStep(R.string.guide_query_step2_title, R.string.guide_query_step2_body),
            GuideStep(R.string.guide_query_step3_title, R.string.guide_query_step3_body),
        ),
        tipRes = R.string.guide_query_tip,
        actionRoute = "dashboard",
        requiresRouterConnection = true,
    ),
    guideTopic(
        id = "hotspot",
        category = FilterOption.SUBSCRIBERS,
        titleRes = R.string.guide_hotspot_title,
        summaryRes = R.string.guide_hotspot_summary,
        locationRes = R.string.guide_hotspot_location,
        steps = listOf(
            GuideStep(R.string.guide_hotspot_step1_title, R.string.guide_hotspot_step1_body),
            GuideStep(R.string.guide_hotspot_step2_title, R.string.guide_hotspot_step2_body),
            GuideStep(R.string.guide_hotspot_step3_title, R.string.guide_hotspot_step3_body),
        ),
        tipRes = R.string.guide_hotspot_tip,
        actionRoute = "hotspot",
        requiresRouterConnection = true,
    ),
    guideTopic(
        id = "usermanager",
        category = FilterOption.SUBSCRIBERS,
        titleRes = R.string.guide_usermanager_title,
        summaryRes = R.string.guide_usermanager_summary,
        locationRes = R.string.guide_usermanager_location,
        steps = listOf(
            GuideStep(R.string.guide_usermanager_step1_title, R.string.guide_usermanager_step1_body),
            GuideStep(R.string.guide_usermanager_step2_title, R.string.guide_usermanager_step2_body),
            GuideStep(R.string.guide_usermanager_step3_title, R.string.guide_usermanager_step3_body),
        ),
        tipRes = R.string.guide_usermanager_tip,
        actionRoute = "user_manager",
        requiresRouterConnection = true,
        requiresAdvancedMode = true,
    ),
    guideTopic(
        id = "profiles",
        category = FilterOption.SUBSCRIBERS,
        titleRes = R.string.guide_profiles_title,
        summaryRes = R.string.guide_profiles_summary,
        locationRes = R.string.guide_profiles_location,
        steps = listOf(
            GuideStep(R.string.guide_profiles_step1_title, R.string.guide_profiles_step1_body),
            GuideStep(R.string.guide_profiles_step2_title, R.string.guide_profiles_step2_body),
            GuideStep(R.string.guide_profiles_step3_title, R.string.guide_profiles_step3_body),
        ),
        tipRes = R.string.guide_profiles_tip,
        actionRoute = "user_manager",
        requiresRouterConnection = true,
        requiresAdvancedMode = true,
    ),
    guideTopic(
        id = "diagnosis",
        category = FilterOption.SUBSCRIBERS,
        titleRes = R.string.guide_diagnosis_title,
        summaryRes = R.string.guide_diagnosis_summary,
        locationRes = R.string.guide_diagnosis_location,
        steps = listOf(
            GuideStep(R.string.guide_diagnosis_step1_title, R.string.guide_diagnosis_step1_body),
            GuideStep(R.string.guide_diagnosis_step2_title, R.string.guide_diagnosis_step2_body),
            GuideStep(R.string.guide_diagnosis_step3_title, R.string.guide_diagnosis_step3_body),
        ),
        tipRes = R.string.guide_diagnosis_tip,
        actionRoute = "subscribers",
        requiresRouterConnection = true,
    ),
    guideTopic(
        id = "device",
        category = FilterOption.SUBSCRIBERS,
        titleRes = R.string.guide_device_title,
        summaryRes = R.string.guide_device_summary,
        locationRes = R.string.guide_device_location,
        steps = listOf(
            GuideStep(R.string.guide_device_step1_title, R.string.guide_device_step1_body),
            GuideStep(R.string.guide_device_step2_title, R.string.guide_device_step2_body),
            GuideStep(R.string.guide_device_step3_title, R.string.guide_device_step3_body),
        ),
        tipRes = R.string.guide_device_tip,
        actionRoute = "customer_management?addDevice=true",
        requiresRouterConnection = true,
    ),
    guideTopic(
        id = "device_edit",
        category = FilterOption.SUBSCRIBERS,
        titleRes = R.string.guide_device_edit_title,
        summaryRes = R.string.guide_device_edit_summary,
        locationRes = R.string.guide_device_edit_location,
        steps = listOf(
            GuideStep(R.string.guide_device_edit_step1_title, R.string.guide_device_edit_step1_body),
            GuideStep(R.string.guide_device_edit_step2_title, R.string.guide_device_edit_step2_body),
            GuideStep(R.string.guide_device_edit_step3_title, R.string.guide_device_edit_step3_body),
        ),
        tipRes = R.string.guide_device_edit_tip,
        actionRoute = "customer_management",
        requiresRouterConnection = false,
    ),
    guideTopic(
        id = "cards",
        category = FilterOption.CARDS,
        titleRes = R.string.guide_cards_title,
        summaryRes = R.string.guide_cards_summary,
        locationRes = R.string.guide_cards_location,
        steps = listOf(
            GuideStep(R.string.guide_cards_step1_title, R.string.guide_cards_step1_body),
            GuideStep(R.string.guide_cards_step2_title, R.string.guide_cards_step2_body),
            GuideStep(R.string.guide_cards_step3_title, R.string.guide_cards_step3_body),
        ),
        tipRes = R.string.guide_cards_tip,
        actionRoute = "cards_workspace",
        requiresRouterConnection = true,
    ),
    guideTopic(
        id = "templates",
        category = FilterOption.CARDS,
        titleRes = R.string.guide_templates_title,
        summaryRes = R.string.guide_templates_summary,
        locationRes = R.string.guide_templates_location,
        steps = listOf(
            GuideStep(R.string.guide_templates_step1_title, R.string.guide_templates_step1_body),
            GuideStep(R.string.guide_templates_step2_title, R.string.guide_templates_step2_body),
            GuideStep(R.string.guide_templates_step3_title, R.string.guide_templates_step3_body),
        ),
        tipRes = R.string.guide_templates_tip,
        actionRoute = "template_gallery",
    ),
    guideTopic(
        id = "archive",
        category = FilterOption.CARDS,
        titleRes = R.string.guide_archive_title,
        summaryRes = R.string.guide_archive_summary,
        locationRes = R.string.guide_archive_location,
        steps = listOf(
            GuideStep(R.string.guide_archive_step1_title, R.string.guide_archive_step1_body),
            GuideStep(R.string.guide_archive_step2_title, R.string.guide_archive_step2_body),
            GuideStep(R.string.guide_archive_step3_title, R.string.guide_archive_step3_body),
        ),
        tipRes = R.string.guide_archive_tip,
        actionRoute = "pdf_archive",
    ),
    guideTopic(
        id = "reports",
        category = FilterOption.CARDS,
        titleRes = R.string.guide_reports_title,
        summaryRes = R.string.guide_reports_summary,
        locationRes = R.string.guide_reports_location,
        steps = listOf(
            GuideStep(R.string.guide_reports_step1_title, R.string.guide_reports_step1_body),
            GuideStep(R.string.guide_reports_step2_title, R.string.guide_reports_step2_body),
            GuideStep(R.string.guide_reports_step3_title, R.string.guide_reports_step3_body),
        ),
        tipRes = R.string.guide_reports_tip,
        actionRoute = "usage_reports",
    ),
    guideTopic(
        id = "accounts",
        category = FilterOption.CARDS,
        titleRes = R.string.guide_accounts_title,
        summaryRes = R.string.guide_accounts_summary,
        locationRes = R.string.guide_accounts_location,
        steps = listOf(
            GuideStep(R.string.guide_accounts_step1_title, R.string.guide_accounts_step1_body),
            GuideStep(R.string.guide_accounts_step2_title, R.string.guide_accounts_step2_body),
            GuideStep(R.string.guide_accounts_step3_title, R.string.guide_accounts_step3_body),
        ),
        tipRes = R.string.guide_accounts_tip,
        actionRoute = "customer_management",
        requiresRouterConnection = false,
    ),
    guideTopic(
        id = "network",
        category = FilterOption.NETWORK,
        titleRes = R.string.guide_network_title,
        summaryRes = R.string.guide_network_summary,
        locationRes = R.string.guide_network_location,
        steps = listOf(
            GuideStep(R.string.guide_network_step1_title, R.string.guide_network_step1_body),
            GuideStep(R.string.guide_network_step2_title, R.string.guide_network_step2_body),
            GuideStep(R.string.guide_network_step3_title, R.string.guide_network_step3_body),
        ),
        tipRes = R.string.guide_network_tip,
        actionRoute = "network_workspace",
        requiresRouterConnection = true,
    ),
    guideTopic(
        id = "devices_map",
        category = FilterOption.NETWORK,
        titleRes = R.string.guide_devices_map_title,
        summaryRes = R.string.guide_devices_map_summary,
        locationRes = R.string.guide_devices_map_location,
        steps = listOf(
            GuideStep(R.string.guide_devices_map_step1_title, R.string.guide_devices_map_step1_body),
            GuideStep(R.string.guide_devices_map_step2_title, R.string.guide_devices_map_step2_body),
            GuideStep(R.string.guide_devices_map_step3_title, R.string.guide_devices_map_step3_body),
        ),
        tipRes = R.string.guide_devices_map_tip,
        actionRoute = "access_points",
        requiresRouterConnection = true,
    ),
    guideTopic(
        id = "remote",
        category = FilterOption.NETWORK,
        titleRes = R.string.guide_remote_title,
        summaryRes = R.string.guide_remote_summary,
        locationRes = R.string.guide_remote_location,
        steps = listOf(
            GuideStep(R.string.guide_remote_step1_title, R.string.guide_remote_step1_body),
            GuideStep(R.string.guide_remote_step2_title, R.string.guide_remote_step2_body),
            GuideStep(R.string.guide_remote_step3_title, R.string.guide_remote_step3_body),
        ),
        tipRes = R.string.guide_remote_tip,
        actionRoute = "remote_access_hub",
    ),
    guideTopic(
        id = "backup",
        category = FilterOption.NETWORK,
        titleRes = R.string.guide_backup_title,
        summaryRes = R.string.guide_backup_summary,
        locationRes = R.string.guide_backup_location,
        steps = listOf(
            GuideStep(R.string.guide_backup_step1_title, R.string.guide_backup_step1_body),
            GuideStep(R.string.guide_backup_step2_title, R.string.guide_backup_step2_body),
            GuideStep(R.string.guide_backup_step3_title, R.string.guide_backup_step3_body),
        ),
        tipRes = R.string.guide_backup_tip,
        actionRoute = "backup",
        requiresRouterConnection = true,
    ),
    guideTopic(
        id = "advanced",
        category = FilterOption.NETWORK,
        titleRes = R.string.guide_advanced_title,
        summaryRes = R.string.guide_advanced_summary,
        locationRes = R.string.guide_advanced_location,
        steps = listOf(
            GuideStep(R.string.guide_advanced_step1_title, R.string.guide_advanced_step1_body),
            GuideStep(R.string.guide_advanced_step2_title, R.string.guide_advanced_step2_body),
            GuideStep(R.string.guide_advanced_step3_title, R.string.guide_advanced_step3_body),
        ),
        tipRes = R.string.guide_advanced_tip,
        actionRoute = "advanced_tools",
        requiresRouterConnection = true,
    ),
    guideTopic(
        id = "account",
        category = FilterOption.ACCOUNT,
        titleRes = R.string.guide_account_title,
        summaryRes = R.string.guide_account_summary,
        locationRes = R.string.guide_account_location,
        steps = listOf(
            GuideStep(R.string.guide_account_step1_title, R.string.guide_account_step1_body),
            GuideStep(R.string.guide_account_step2_title, R.string.guide_account_step2_body),
            GuideStep(R.string.guide_account_step3_title, R.string.guide_account_step3_body),
        ),
        tipRes = R.string.guide_account_tip,
        actionRoute = "about",
    ),
    guideTopic(
        id = "settings",
        category = FilterOption.ACCOUNT,
        titleRes = R.string.guide_settings_title,
        summaryRes = R.string.guide_settings_summary,
        locationRes = R.string.guide_settings_location,
        steps = listOf(
            GuideStep(R.string.guide_settings_step1_title, R.string.guide_settings_step1_body),
            GuideStep(R.string.guide_settings_step2_title, R.string.guide_settings_step2_body),
            GuideStep(R.string.guide_settings_step3_title, R.string.guide_settings_step3_body),
        ),
        tipRes = R.string.guide_settings_tip,
        actionRoute = "app_settings",
    ),
    guideTopic(
        id = "transfer",
        category = FilterOption.ACCOUNT,
        titleRes = R.string.guide_transfer_title,
        summaryRes = R.string.guide_transfer_summary,
        locationRes = R.string.guide_transfer_location,
        steps = listOf(
            GuideStep(R.string.guide_transfer_step1_title, R.string.guide_transfer_step1_body),
            GuideStep(R.string.guide_transfer_step2_title, R.string.guide_transfer_step2_body),
            GuideStep(R.string.guide_transfer_step3_title, R.string.guide_transfer_step3_body),
        ),
        tipRes = R.string.guide_transfer_tip,
        actionRoute = "import_export",
    ),
    guideTopic(
        id = "update",
        category = FilterOption.ACCOUNT,
        titleRes = R.string.guide_update_title,
        summaryRes = R.string.guide_update_summary,
        locationRes = R.string.guide_update_location,
        steps = listOf(
            GuideStep(R.string.guide_update_step1_title, R.string.guide_update_step1_body),
            GuideStep(R.string.guide_update_step2_title, R.string.guide_update_step2_body),
            GuideStep(R.string.guide_update_step3_title, R.string.guide_update_step3_body),
        ),
        tipRes = R.string.guide_update_tip,
        actionRoute = "about",
    ),
    guideTopic(
        id = "pppoe",
        category = FilterOption.SUBSCRIBERS,
        titleRes = R.string.guide_pppoe_title,
        summaryRes = R.string.guide_pppoe_summary,
        locationRes = R.string.guide_pppoe_location,
        steps = listOf(
            GuideStep(R.string.guide_pppoe_step1_title, R.string.guide_pppoe_step1_body),
            GuideStep(R.string.guide_pppoe_step2_title, R.string.guide_pppoe_step2_body),
            GuideStep(R.string.guide_pppoe_step3_title, R.string.guide_pppoe_step3_body),
        ),
        tipRes = R.string.guide_pppoe_tip,
        actionRoute = "broadband",
        requiresRouterConnection = true,
    ),
    guideTopic(
        id = "dns",
        category = FilterOption.NETWORK,
        titleRes = R.string.guide_dns_title,
        summaryRes = R.string.guide_dns_summary,
        locationRes = R.string.guide_dns_location,
        steps = listOf(
            GuideStep(R.string.guide_dns_step1_title, R.string.guide_dns_step1_body),
            GuideStep(R.string.guide_dns_step2_title, R.string.guide_dns_step2_body),
            GuideStep(R.string.guide_dns_step3_title, R.string.guide_dns_step3_body),
        ),
        tipRes = R.string.guide_dns_tip,
        actionRoute = "dns_settings",
        requiresRouterConnection = true,
    ),
    guideTopic(
        id = "automation",
        category = FilterOption.NETWORK,
        titleRes = R.string.guide_automation_title,
        summaryRes = R.string.guide_automation_summary,
        locationRes = R.string.guide_automation_location,
        steps = listOf(
            GuideStep(R.string.guide_automation_step1_title, R.string.guide_automation_step1_body),
            GuideStep(R.string.guide_automation_step2_title, R.string.guide_automation_step2_body),
            GuideStep(R.string.guide_automation_step3_title, R.string.guide_automation_step3_body),
        ),
        tipRes = R.string.guide_automation_tip,
        actionRoute = "automation_center",
        requiresRouterConnection = true,
    ),
)

/** The sections of the guide, in the order of the filter chips. */
enum class FilterOption { START, SUBSCRIBERS, CARDS, NETWORK, ACCOUNT }

/**
 * One catalog entry: the string ids of its texts, the route its open button goes to and what it
 * needs (a router connection; User Manager for the advanced topics).
 */
private fun guideTopic(
    id: String,
    category: FilterOption,
    titleRes: Int,
    summaryRes: Int,
    locationRes: Int,
    steps: List<GuideStep>,
    tipRes: Int,
    actionRoute: String,
    requiresRouterConnection: Boolean = false,
    requiresAdvancedMode: Boolean = false,
): GuideTopic = GuideTopic(
    id, category, titleRes, summaryRes, locationRes, steps, tipRes, actionRoute, requiresRouterConnection, requiresAdvancedMode,
)

/**
 * Gives the rest of the module the catalog list and the two search helpers; being internal, it is
 * not visible outside the module. It has no mutable fields: topics is fixed when the object
 * initializes, and matches and normalizeArabic depend only on their arguments, so the same input
 * always gives the same result. Nothing here indexes topics by FilterOption or by id, so finding a
 * topic by id means scanning topics in order.
 */
internal object GuideCatalog {
    // This is the same list instance as GUIDES, not a copy, so entries keep their declaration
    // order. Its static type is List, so passing it where ArrayList<GuideTopic> is declared, as
    // for the results and allGuides parameters of GuideListContent, does not compile without
    // building a new list such as ArrayList(topics).
    val topics: List<GuideTopic> = GUIDES

    // Returns true when every whitespace-separated word of query appears somewhere in text, after
    // both have gone through normalizeArabic. The check is by substring and ignores word order.
    // For example, query "Hot  Spot" gives the terms hot and spot, and the text "Hotspot setup"
    // contains both, so it matches even though neither term is a whole word there. A blank or
    // empty query yields no terms, and all over an empty list is true, so every text matches. An
    // empty text therefore matches only such a query.
    fun matches(query: String, text: String): Boolean {
        // Splitting on \\s+ treats any run of spaces, tabs or newlines as one separator, so "a
        // b" gives two terms. The blank filter removes the empty piece that split returns for an
        // empty query, which leaves no terms. It would also remove a leading empty piece, though
        // trim in normalizeArabic already prevents that. Duplicate terms are kept, and each one
        // just repeats the same check.
        val terms = normalizeArabic(query).split(Regex("\\s+")).filter(String::isNotBlank)
        // Because the text is normalized the same way as the query, spelling variants meet: a
        // title ending in teh marbuta matches a query typed with heh, a hamza alef matches a bare
        // alef, and Arabic-Indic digits on either side compare equal to ASCII digits. The text is
        // normalized again on every call, since nothing is cached.
        val haystack = normalizeArabic(text)
        // For strings, in is contains, an exact substring test; case was already folded by
        // normalizeArabic, so no ignoreCase is needed. all returns at the first missing term, so
        // later terms are not checked. Terms may overlap the same part of the text: hot and
        // hotspot both match "hotspot".
        return terms.all { it in haystack }
    }

    // Folds Arabic letter variants and Arabic-Indic digits so searches ignore spelling differences.
    fun normalizeArabic(value: String): String = buildString {
        value.lowercase(Locale.ROOT).forEach { char ->
            when (char) {
                'أ', 'إ', 'آ', 'ٱ' -> append('ا')
                'ى' -> append('ي')
                'ة' -> append('ه')
                'ـ' -> Unit
                in '\u0660'..'\u0669' -> append(('0'.code + char.code - 0x660).toChar())
                // Diacritics (non-spacing marks) are dropped
                else -> if (Character.getType(char) != Character.NON_SPACING_MARK.toInt()) append(char)
            }
        }
    }.trim()
}
