/*
 * Returns English labels for bound fields, icon types and built-in template names. When the first
 * configured locale's language is "ar", the Arabic text is returned as it is. Each function reads
 * LocalConfiguration, so it must run inside composition and recomposes when the configuration
 * changes. Template names can be mapped either by template id or by the Arabic name string.
 * Unmatched values are returned unchanged.
 */
package ui.cardgenerator

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import com.galnemex.mikrotik.data.model.BoundField
import com.galnemex.mikrotik.data.model.CardIconType
import com.galnemex.mikrotik.data.model.CardTemplate

/**
 * Returns the field's display label for the current locale.
 */
@Composable
fun localizedBoundFieldLabel(field: BoundField): String {
    // Only locales[0] is checked. With a locale list of [en, ar], the result is English.
    if (LocalConfiguration.current.locales[0].language == "ar") return field.labelAr
    // This when has no else branch and covers every BoundField constant, so adding a constant
    // breaks compilation until a label is added here.
    return when (field) {
        BoundField.NETWORK_NAME -> "Network name"
        BoundField.USERNAME -> "Username"
        BoundField.PASSWORD -> "Password"
        BoundField.DURATION -> "Duration"
        BoundField.PRICE -> "Price"
        BoundField.DATA_LIMIT -> "Data limit"
        BoundField.EXTRA1 -> "Extra 1"
        BoundField.EXTRA2 -> "Extra 2"
        BoundField.NONE -> "Static text"
    }
}

/**
 * Returns the icon type's display label for the current locale.
 */
@Composable
fun localizedCardIconLabel(icon: CardIconType): String {
    // Same single-locale check as for the field labels.
    if (LocalConfiguration.current.locales[0].language == "ar") return icon.labelAr
    // Exhaustive over CardIconType as well, so a new icon needs an entry here before the code
    // compiles.
    return when (icon) {
        CardIconType.WIFI -> "Wi-Fi"
        CardIconType.LOCK -> "Lock"
        CardIconType.USER -> "User"
        CardIconType.PHONE -> "Phone"
        CardIconType.WHATSAPP -> "WhatsApp"
        CardIconType.GLOBE -> "Globe"
        CardIconType.SIGNAL -> "Signal"
        CardIconType.SHIELD -> "Shield"
        CardIconType.KEY -> "Key"
        CardIconType.CLOUD -> "Cloud"
        CardIconType.STAR -> "Star"
        CardIconType.CLOCK -> "Clock"
        CardIconType.DATA -> "Data"
        CardIconType.SPEED -> "Speed"
        CardIconType.CALENDAR -> "Calendar"
    }
}

/**
 * Prefer this overload when a CardTemplate is available, because ids stay the same whatever
 * language the stored name is in.
 */
@Composable
fun localizedTemplateDisplayName(template: CardTemplate): String {
    // Templates the user creates (isBuiltIn false) keep their stored name in every locale. Under
    // Arabic, built-in templates also keep their stored name.
    if (!template.isBuiltIn || LocalConfiguration.current.locales[0].language == "ar") return template.name
    // An id missing from this table falls back to template.name. For example, a new built-in id
    // shows its stored name even in English.
    return when (template.id) {
        "builtin_galnemex_default" -> "Default"
        "builtin_galnemex_username" -> "Harbor Link — Username Only"
        "builtin_sultan_net_500_primary" -> "Summit Web 500"
        "builtin_receipt_strip" -> "Smart Receipt"
        "builtin_minimal" -> "Minimal Clean"
        "builtin_ticket_stub" -> "Entry Ticket"
        "builtin_dark_wifi" -> "Dark Wi-Fi"
        "builtin_gradient_wave" -> "Gradient Wave"
        "builtin_vibrant_glow" -> "Vibrant Glow"
        "builtin_classic_isp" -> "Classic ISP"
        "builtin_galnemex_net" -> "Harbor Link ISP"
        "builtin_mono_panel" -> "Mono Panel"
        "builtin_split_diagonal" -> "Diagonal Split"
        "builtin_bubble_pop" -> "Bubble Pop"
        "builtin_neon_tech" -> "Neon Tech"
        "builtin_arabic_heritage" -> "Arabic Heritage"
        "builtin_blank_username" -> "Blank — Username Only"
        "builtin_blank_clean" -> "Blank — Clean"
        "builtin_blank_modern_username" -> "Blank — Modern Username"
        "builtin_premium_gold" -> "Premium Gold"
        "builtin_corporate" -> "Corporate Blue"
        "builtin_cloud_net" -> "Super Net"
        "builtin_executive_mono" -> "Executive Mono"
        "builtin_glass_studio" -> "Glass Studio"
        "builtin_orbit_premium" -> "Orbit Premium"
        "builtin_modern_badge" -> "Modern Badge"
        else -> template.name
    }
}

/**
 * Translates a bare name string, for callers that hold no CardTemplate.
 */
@Composable
fun localizedTemplateDisplayName(name: String): String {
    // Under Arabic the name is already in the wanted language, so it is returned untouched.
    if (LocalConfiguration.current.locales[0].language == "ar") return name
    // Matching is exact, so a name that differs by even one character is returned as given. The
    // Arabic keys use a plain hyphen, while the English results use an em dash.
    return when (name) {
        "افتراضي" -> "Default"
        "شبكات نت - مستخدم فقط" -> "Harbor Link — Username Only"
        "السلطان نت 500" -> "Summit Web 500"
        "إيصال ذكي" -> "Smart Receipt"
        "بسيط ونظيف" -> "Minimal Clean"
        "تذكرة دخول" -> "Entry Ticket"
        "أزرق مؤسسي" -> "Corporate Blue"
        "وهج نابض" -> "Vibrant Glow"
        "موجة متدرجة" -> "Gradient Wave"
        "واي فاي داكن" -> "Dark Wi-Fi"
        "كلاسيكي ISP" -> "Classic ISP"
        "شبكات نت ISP" -> "Harbor Link ISP"
        "لوحة أحادية" -> "Mono Panel"
        "تقسيم قطري" -> "Diagonal Split"
        "فقاعة مرحة" -> "Bubble Pop"
        "نيون تقني" -> "Neon Tech"
        "تراث عربي" -> "Arabic Heritage"
        "فارغ - مستخدم فقط" -> "Blank — Username Only"
        "فارغ - نظيف" -> "Blank — Clean"
        "فارغ - مستخدم عصري" -> "Blank — Modern Username"
        "ذهبي فاخر" -> "Premium Gold"
        "سوبر نت" -> "Super Net"
        "إكزكتيف أحادي" -> "Executive Mono"
        "ستوديو زجاجي" -> "Glass Studio"
        "مدار احترافي" -> "Orbit Premium"
        "شارة عصرية" -> "Modern Badge"
        else -> name
    }
}
