/*
 * String and row helpers for the rogue DHCP scan. Flag words map to true, false or null, MAC
 * addresses are normalized against RogueDhcpDiagnoser.MAC_ADDRESS_PATTERN, and alert rows become
 * RogueDhcpAlertSnapshot values. splitList on aa-bb-cc-dd-ee-ff,AA:BB:CC:DD:EE:FF,x gives one
 * entry, and on null gives none.
 */
package app.router

import java.util.Locale

// How the rogue DHCP scan reads RouterOS rows: flags, interface names, MAC addresses and the
// DHCP alert of an interface.

internal fun String?.parseFlag(): Boolean? =
    when (this?.trim()?.lowercase(Locale.ROOT)) {
        "true", "yes", "enabled" -> true
        "false", "no", "disabled" -> false
        else -> null
    }

/**
 * Null for text that is blank, or longer than 128 characters, after trimming.
 */
internal fun String?.parseInterfaceName(): String? = this?.trim()?.takeIf { it.isNotEmpty() && it.length <= 128 }

/** Upper case with colons; null when the text is no MAC address. */
internal fun String?.normalizeMac(): String? =
    this?.trim()?.replace('-', ':')?.takeIf { RogueDhcpDiagnoser.MAC_ADDRESS_PATTERN.matches(it) }?.uppercase(Locale.ROOT)

/** A comma list of MAC addresses, normalized; entries that are no MAC are left out. */
internal fun String?.splitList(): List<String> =
    this.orEmpty().split(',').mapNotNull { it.normalizeMac() }.distinct()

/**
 * Missing keys become empty strings, and disabled is true only for a true flag; the arguments are
 * positional, so their order must match RogueDhcpAlertSnapshot.
 */
internal fun Map<String, String>.parseAlertSnapshot(): RogueDhcpAlertSnapshot =
    RogueDhcpAlertSnapshot(
        this[".id"].orEmpty(),
        this["interface"].orEmpty(),
        this["valid-server"].orEmpty(),
        this["unknown-server"].orEmpty(),
        this["alert-timeout"].orEmpty(),
        this["on-alert"].orEmpty(),
        this["disabled"].parseFlag() == true,
    )

/** A rule that drops what one MAC address sends. */
internal fun Map<String, String>.isSourceMacRule(): Boolean =
    this["action"] == "drop" && !this["src-mac-address"].isNullOrBlank()
