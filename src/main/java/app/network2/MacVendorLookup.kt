/*
 * Maps a MAC address to a vendor name by its first six hex digits, using a fixed table built when
 * the object is first accessed. The table is filled block by block, one list of prefixes per
 * vendor label, and lookupVendor normalizes its input into the same uppercase, separator-free form
 * before indexing it. Unknown or too-short addresses yield an empty string rather than null, so
 * callers can display or compare the result without a null check.
 */
package app.network2

/**
 * Simple MAC vendor lookup for common networking equipment brands.
 * Uses static OUI mappings (Organizationally Unique Identifiers).
 */
object MacVendorLookup {

    /**
     * Keys must be exactly six uppercase hex characters with no separators, because lookupVendor
     * only ever queries that form; a key written in lowercase or with colons would never match.
     * Each block calls put for every prefix in its list, and put replaces an existing value, so
     * when a prefix appears in more than one block the later block decides its vendor. Callers get
     * it typed as a read-only Map.
     */
    val vendorsByOui: Map<String, String> = buildMap {
        // Ubiquiti
        for (
            mapping in
            listOf(
                "0418D6",
                "245A4C",
                "44D9E7",
                "687251",
                "70A741",
                "7483C2",
                "788A20",
                "802AA8",
                "B4FBE4",
                "DC9FDB",
                "F09FC2",
                "FCECDA",
                "24A43C",
                "18E8FF",
                "74ACB9",
            )
        ) {
            // Every prefix in the list above becomes a key whose value is the literal label passed
            // here, which is exactly the string lookupVendor returns.
            put(mapping, "Ubiquiti")
        }

        // TP-Link
        for (
            mapping in
            listOf(
                "003192",
                "14CC20",
                "30B5C2",
                "50C7BF",
                "54C80F",
                "5CA6E6",
                "6032B1",
                "784476",
                "A8574E",
                "C006C3",
                "D03745",
                "EC086B",
                "1060E3",
                "1C3BF3",
                "503EAA",
                "B0A7B9",
                "C0E42D",
                "E8DE27",
                "F4F26D",
                "98254A",
            )
        ) {
            put(mapping, "TP-Link")
        }

        // Tenda
        for (
            mapping in
            listOf(
                "C83A35",
                "CC2D21",
                "D832E3",
                "04955E",
                "F07959",
                "D4611E",
                "EC26CA",
            )
        ) {
            // 04955E is put here as Tenda, but the IP-COM block further down puts the same key
            // again, so the stored and returned value for it is "IP-COM".
            put(mapping, "Tenda")
        }

        // MikroTik
        for (
            mapping in
            listOf(
                "000C42",
                "2CC81B",
                "4C5E0C",
                "48A98A",
                "64D154",
                "6C3B6B",
                "744D28",
                "B869F4",
                "C4AD34",
                "CC2DE0",
                "D401C3",
                "E48D8C",
                "08552B",
            )
        ) {
            // "000C42" is one of these keys and appears in no later block, so it resolves to
            // "MikroTik"; the lookup example below relies on this.
            put(mapping, "MikroTik")
        }

        // Cisco
        for (
            mapping in
            listOf(
                "0050D2",
                "00606E",
                "000C85",
                "001BD4",
                "00186B",
                "F4CF21",
                "58978D",
                "001018",
                "00116B",
            )
        ) {
            put(mapping, "Cisco")
        }

        // Cisco Meraki
        for (
            mapping in
            listOf(
                "0018D4",
                "00184D",
                "001C12",
                "001E58",
                "0025B5",
            )
        ) {
            // Cisco and Cisco Meraki are separate labels, and a lookup returns whichever label the
            // block holding the prefix put, not a shared parent name.
            put(mapping, "Cisco Meraki")
        }

        // Huawei
        for (
            mapping in
            listOf(
                "001882",
                "001E10",
                "002568",
                "046C59",
                "082E5F",
                "0C96BF",
                "1008B1",
                "205D47",
                "2834A2",
                "30D17E",
                "48435A",
                "502693",
                "5C7D5E",
                "60DE44",
                "7C6097",
                "80717A",
                "88CF98",
                "94772B",
                "A4BA76",
                "B4305D",
                "CC96A0",
                "E47E66",
                "F4559C",
            )
        ) {
            put(mapping, "Huawei")
        }

        // Aruba
        for (
            mapping in
            listOf(
                "000B86",
                "001A1E",
                "002688",
                "009C02",
                "0C7525",
                "24DEC6",
                "4018B1",
                "6CDFA1",
                "9C1C12",
                "D8C7C8",
            )
        ) {
            put(mapping, "Aruba")
        }

        // Ruckus
        for (
            mapping in
            listOf(
                "001392",
                "003825",
                "700F6A",
                "C0C520",
                "D47B35",
            )
        ) {
            put(mapping, "Ruckus")
        }

        // D-Link
        for (
            mapping in
            listOf(
                "001195",
                "000D88",
                "001346",
                "001CF0",
                "002191",
                "1062EB",
                "14D64D",
                "1CBDB9",
                "289EFC",
                "3405DB",
                "60634C",
                "78321B",
                "9094E4",
                "ACF1DF",
                "C0A0BB",
            )
        ) {
            put(mapping, "D-Link")
        }

        // Netgear
        for (
            mapping in
            listOf(
                "001B2F",
                "000FB5",
                "00146C",
                "001F33",
                "2030D3",
                "303955",
                "6CB0CE",
                "7470FD",
                "844BF5",
                "9CD36D",
                "A42B8C",
                "B03956",
                "C43DC7",
                "E0469A",
                "0022B4",
            )
        ) {
            put(mapping, "Netgear")
        }

        // Linksys
        for (
            mapping in
            listOf(
                "001217",
                "001310",
                "001839",
                "002129",
                "00226B",
            )
        ) {
            put(mapping, "Linksys")
        }

        // ASUS
        for (
            mapping in
            listOf(
                "000C6E",
                "000EA6",
                "001A92",
                "001FC6",
                "049226",
                "107B44",
                "1C872C",
                "2C4D54",
                "30B49E",
                "50465D",
                "708BCD",
                "90E6BA",
                "AC9E17",
                "BC5C4C",
                "E03F49",
                "F81A67",
            )
        ) {
            put(mapping, "ASUS")
        }

        // Xiaomi
        for (
            mapping in
            listOf(
                "000979",
                "008A76",
                "10CE41",
                "14F65A",
                "183F47",
                "286C07",
                "340B40",
                "44236A",
                "502B73",
                "641793",
                "78110B",
                "7C49EB",
                "8C882B",
                "9C9D7E",
                "C40BCA",
                "D84B2A",
                "F0B429",
                "F8A763",
            )
        ) {
            put(mapping, "Xiaomi")
        }

        // Samsung
        for (
            mapping in
            listOf(
                "000A75",
                "001377",
                "001FCC",
                "002564",
                "046EFC",
                "0C715D",
                "10D38A",
                "18227E",
                "2041BC",
                "286ABB",
                "3099F7",
                "380B40",
                "505927",
                "5C3A45",
                "684898",
                "703A51",
                "78D6F0",
                "888322",
                "9852B1",
                "A886DD",
            )
        ) {
            put(mapping, "Samsung")
        }

        // Apple
        for (
            mapping in
            listOf(
                "000393",
                "000D93",
                "001199",
                "001B63",
                "001CB3",
                "002312",
                "0025BC",
                "003065",
                "00506B",
                "04F7E4",
                "0C3E9F",
                "10417F",
                "14205E",
                "18AF8F",
                "20AB37",
                "24A074",
                "28CFDA",
                "2CB43A",
                "34363B",
                "3C15C2",
                "402028",
                "44D884",
                "48D705",
                "4C57CA",
                "50ED3C",
                "5855CA",
                "5CCFCF",
                "609AC1",
                "6C4D73",
                "7014A6",
                "7CD1C3",
                "80E650",
                "881FA1",
                "8C8590",
                "98D6BB",
                "9C20D0",
                "A021B7",
                "A4B197",
                "A860B6",
                "AC7F3E",
                "B0702D",
                "B4F0AB",
                "B888E3",
                "BCEC5D",
                "C82A14",
                "CC785F",
                "D4DCCD",
                "D89695",
                "DCCF96",
                "E0C767",
                "E4CE8F",
                "F099BF",
                "F4F15A",
                "F8E079",
            )
        ) {
            put(mapping, "Apple")
        }

        // Intel
        for (
            mapping in
            listOf(
                "001111",
                "001302",
                "001517",
                "001B21",
                "001DE0",
            )
        ) {
            put(mapping, "Intel")
        }

        // ZTE
        for (
            mapping in
            listOf(
                "000539",
                "001ECD",
                "002293",
                "003450",
                "04B0E7",
            )
        ) {
            put(mapping, "ZTE")
        }

        // Cambium
        for (
            mapping in
            listOf(
                "000415",
                "000C41",
                "001A77",
                "0022D4",
                "00A0F8",
                "58C178",
            )
        ) {
            put(mapping, "Cambium")
        }

        // Mimosa
        for (
            mapping in
            listOf("203DB2")
        ) {
            // A one-element list still goes through the same loop, keeping every block in one
            // shape; the map gains the single key "203DB2".
            put(mapping, "Mimosa")
        }

        // EnGenius
        for (
            mapping in
            listOf(
                "8898B8",
                "001D7E",
                "0020D8",
            )
        ) {
            put(mapping, "EnGenius")
        }

        // COMFAST
        for (
            mapping in
            listOf(
                "10BF48",
                "7C8BCA",
                "A0F3C1",
                "40A5EF",
                "7C2664",
            )
        ) {
            // The stored label is "Comfast", so lookups return that spelling, not the all-caps
            // form in the heading comment above.
            put(mapping, "Comfast")
        }

        // IP-COM
        for (
            mapping in
            listOf(
                "04955E",
                "9C216A",
            )
        ) {
            // Running after the Tenda block, this put replaces the Tenda value for the shared
            // prefix 04955E; the other prefix here is added as a new key.
            put(mapping, "IP-COM")
        }

        // Ruijie
        for (
            mapping in
            listOf(
                "005028",
                "581F28",
                "588694",
            )
        ) {
            put(mapping, "Ruijie")
        }

        // Fortinet
        for (
            mapping in
            listOf(
                "000901",
                "005076",
                "707CE8",
            )
        ) {
            put(mapping, "Fortinet")
        }

        // Juniper
        for (
            mapping in
            listOf(
                "006973",
                "002159",
                "0021A0",
                "640813",
            )
        ) {
            // Juniper is the last block, so its values are final for its prefixes; a vendor added
            // after it would take precedence over any earlier block for a repeated prefix.
            put(mapping, "Juniper")
        }
    }

    /**
     * Look up vendor by MAC address (first 3 octets / OUI).
     * Returns empty string if no match found.
     */
    fun lookupVendor(mac: String): String {
        // Normalize MAC: uppercase, drop everything that is not a hex digit
        val normalized = mac.uppercase()
            .replace(Regex("""[^0-9A-F]"""), "")

        // After stripping, fewer than six hex digits cannot form a prefix, so empty input,
        // fragments such as "00:0C" (normalized to "000C"), and strings with no hex characters all
        // return an empty string here. Letters G to Z are dropped too, since the regex keeps only
        // 0-9 and A-F after uppercasing.
        if (normalized.length < 6) return ""

        // Only the first six digits matter; everything after them, whether the rest of a full
        // twelve-digit MAC or extra characters, is ignored. Example: "00-0c-42-12-34-56"
        // uppercases and strips to "000C42123456", giving "000C42".
        val oui = normalized.substring(0, 6)
        // A miss maps to an empty string, the same as the short-input case; with the example
        // above, "000C42" is found in the MikroTik block, so the result is "MikroTik".
        return vendorsByOui[oui] ?: ""
    }
}
