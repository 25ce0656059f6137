/*
 * Builds one of 26 fixed card designs on top of an existing CardTemplate and replaces the
 * template's elements with generated ones. create clamps the design index, derives a Palette from
 * the template's colour theme, picks a Layout and a text scale, and asks slots for fractional
 * positions of every bound field. The private block, gradient, line and icon helpers append
 * background decoration to one shared mutable list. The bound network text, credential boxes,
 * price badge and detail texts are then appended with higher z-indices. Each design branch sets
 * the colour variables before those bound elements are built, because the bound elements read
 * them.
 */
package com.galnemex.mikrotik.data.model

object FactoryCardLayouts {

    /**
     * Each value selects one arrangement in slots(); create maps design indices onto these values,
     * and any index not listed there falls to STANDARD.
     */
    enum class Layout { STANDARD, REVERSE, PRICE_TOP, STACKED, TICKET, CENTER }
    /**
     * accent, dark and tint are the only theme colours the designs draw from; palette() chooses
     * them from the template's ColorTheme.
     */
    data class Palette(val accent: Int, val dark: Int, val tint: Int)

    // Position and size as fractions of the card
    data class Slot(val x: Float, val y: Float, val w: Float, val h: Float)
    /**
     * password is nullable because every layout in slots() returns null for it when compact is
     * true, and create then adds no password box.
     */
    data class Slots(
        val network: Slot,
        val username: Slot,
        val password: Slot?,
        val price: Slot,
        val duration: Slot,
        val data: Slot
    )

    // Designs that use the larger text scale and the spacious slot layout
    private val spaciousDesigns = setOf(5, 7, 8, 11, 14, 15, 16, 18, 19, 20, 22, 25)

    /**
     * Always starts from a fresh list and returns a copy of source, so calling it twice with the
     * same arguments gives the same elements. The result depends only on the clamped index, the
     * compact flag, the source's colour theme and its existing network-name text or name.
     */
    fun create(source: CardTemplate, index: Int, compact: Boolean): CardTemplate {
        /**
         * Out-of-range indices are clamped rather than rejected: an index of 30 gives design 25,
         * and -1 gives design 0.
         */
        val design = index.coerceIn(0, 25)
        val p = palette(source.colorTheme)
        val spacious = design in spaciousDesigns
        /**
         * Becomes the rows value of the returned template, so spacious designs give 12 rows and
         * the others give 17.
         */
        val size = if (spacious) 12 else 17
        /**
         * Every font size below is multiplied by sc: the price text is 14 × 1.27 ≈ 17.8 sp on a
         * spacious design and 14 sp otherwise.
         */
        val sc = if (spacious) 1.27f else 1f
        /**
         * Designs 0, 9, 13 and 23 are the only ones that reach STANDARD through the else branch.
         */
        val layout = when (design) {
            2, 7, 14, 19 -> Layout.TICKET
            5, 16, 25 -> Layout.CENTER
            1, 3, 10, 12, 17, 20 -> Layout.REVERSE
            4, 6, 8, 15, 21, 24 -> Layout.PRICE_TOP
            11, 18, 22 -> Layout.STACKED
            else -> Layout.STANDARD
        }
        /**
         * Must be computed before the elements are built, since slots() decides whether a password
         * slot exists at all.
         */
        val s = slots(layout, compact, spacious)
        val els = mutableListOf<CardElement>()
        /**
         * Defaults for the bound elements, which design branches override: text colours the
         * network name, muted colours the duration and data, cred fills the credential boxes, fill
         * borders them, badgeText fills the price badge, and valueText colours the price. The
         * .toInt() calls are needed because Kotlin reads 0xFF… literals above Int.MAX_VALUE as
         * Long.
         */
        var text = 0xFF182235.toInt()
        var muted = 0xFF455468.toInt()
        var cred = p.tint
        /**
         * Stays 0 unless design 6, 15, 17, 21 or 23 assigns it.
         */
        var fill = 0x00000000
        var badgeText = p.accent
        var valueText = 0xFFFFFFFF.toInt()
        /**
         * Added first, so every design's decoration sits after this white base in the list. All
         * shapes share zIndex 1.
         */
        block(els, "factory_bg", 0f, 0f, 1f, 1f, 0xFFFFFFFF.toInt())
        when (design) {
            0 -> {
                block(els, "brand_band", 0f, 0f, 1f, 0.26f, p.accent)
                block(els, "package_band", 0f, 0.73f, 1f, 0.27f, p.tint)
                text = 0xFFFFFFFF.toInt()
                valueText = 0xFFFFFFFF.toInt()
            }
            // The 0.025-wide rail on the left edge stays clear of the REVERSE price slot, which
            // begins at x 0.05.
            1 -> {
                block(els, "sultan_top", 0f, 0f, 1f, 0.065f, p.dark)
                block(els, "sultan_rail", 0f, 0.065f, 0.025f, 0.935f, p.accent)
                line(els, "sultan_rule", 0.05f, 0.265f, 0.90f, 0f, p.accent)
                block(els, "sultan_bottom", 0.05f, 0.96f, 0.90f, 0.04f, p.tint)
                valueText = 0xFFFFFFFF.toInt()
            }
            // The dashed vertical line at x 0.265 marks the stub edge for the TICKET layout. There
            // the price slot spans 0.035 to 0.235 and the text columns start at 0.30 or later.
            2 -> {
                block(els, "classic_paper", 0f, 0f, 1f, 1f, p.tint)
                block(els, "classic_inner", 0.025f, 0.035f, 0.95f, 0.93f, 0xFFFFFFFF.toInt(), 0.06f, p.accent, 0.55f)
                line(els, "classic_perforation", 0.265f, 0.09f, 0f, 0.82f, p.accent, true)
                valueText = 0xFFFFFFFF.toInt()
            }
            // A full dark background, so text, muted, cred and valueText all switch to white to
            // stay readable.
            3 -> {
                block(els, "dark_card", 0f, 0f, 1f, 1f, p.dark)
                block(els, "dark_edge", 0f, 0f, 0.018f, 1f, p.accent)
                line(els, "dark_divider", 0.05f, 0.730f, 0.90f, 0f, p.accent)
                text = 0xFFFFFFFF.toInt()
                muted = 0xFFFFFFFF.toInt()
                cred = 0xFFFFFFFF.toInt()
                valueText = 0xFFFFFFFF.toInt()
            }
            4 -> {
                gradient(els, "cloud_sky", 0f, 0f, 1f, 1f, 0xFFFFFFFF.toInt(), p.tint)
                block(els, "cloud_panel", 0.035f, 0.30f, 0.93f, 0.39f, 0xFFFFFFFF.toInt(), 0.18f)
                block(els, "cloud_top", 0.035f, 0.06f, 0.55f, 0.035f, p.accent)
                icon(els, "cloud_symbol", CardIconType.CLOUD, 0.715f, 0.055f, 0.04f, 0.14f, p.accent)
                cred = p.tint
                valueText = 0xFFFFFFFF.toInt()
            }
            5 -> {
                block(els, "badge_base", 0f, 0f, 1f, 1f, p.tint)
                block(els, "badge_title", 0.045f, 0.05f, 0.90f, 0.19f, 0xFFFFFFFF.toInt(), 0.13f)
                block(els, "badge_foot", 0.045f, 0.78f, 0.90f, 0.17f, 0xFFFFFFFF.toInt(), 0.13f)
                icon(els, "badge_wifi", CardIconType.WIFI, 0.05f, 0.07f, 0.05f, 0.11f, p.accent)
                cred = 0xFFFFFFFF.toInt()
                valueText = 0xFFFFFFFF.toInt()
            }
            6 -> {
                line(els, "minimal_top", 0.045f, 0.255f, 0.91f, 0f, 0xFF182235.toInt())
                line(els, "minimal_bottom", 0.045f, 0.715f, 0.91f, 0f, 0xFF182235.toInt())
                cred = 0xFFFFFFFF.toInt()
                fill = 0xFF182235.toInt()
                badgeText = 0xFF182235.toInt()
                valueText = 0xFFFFFFFF.toInt()
            }
            7 -> {
                block(els, "gold_wash", 0f, 0f, 1f, 1f, p.tint)
                // Spine plus tip end at x 0.29, just left of where the TICKET layout starts its
                // text columns at 0.30 and 0.31.
                block(els, "gold_spine", 0f, 0f, 0.265f, 1f, p.dark)
                block(els, "gold_tip", 0.265f, 0f, 0.025f, 1f, p.accent)
                line(els, "gold_footer", 0.30f, 0.76f, 0.64f, 0f, p.accent)
                cred = 0xFFFFFFFF.toInt()
                valueText = 0xFFFFFFFF.toInt()
            }
            8 -> {
                gradient(els, "gradient_header", 0f, 0f, 1f, 0.29f, p.accent, p.dark, GradientDir.DIAGONAL_TL_BR)
                block(els, "gradient_foot", 0f, 0.73f, 1f, 0.27f, p.tint)
                block(els, "gradient_mark", 0f, 0.29f, 0.23f, 0.025f, p.accent)
                text = 0xFFFFFFFF.toInt()
                valueText = 0xFFFFFFFF.toInt()
            }
            9 -> {
                block(els, "corp_square", 0f, 0f, 0.13f, 0.27f, p.accent)
                block(els, "corp_head", 0.13f, 0f, 0.87f, 0.27f, p.tint)
                block(els, "corp_foot", 0f, 0.73f, 1f, 0.27f, p.tint)
                line(els, "corp_rule", 0.05f, 0.72f, 0.90f, 0f, p.accent)
                valueText = 0xFFFFFFFF.toInt()
            }
            10 -> {
                block(els, "neon_card", 0f, 0f, 1f, 1f, p.dark)
                block(els, "neon_top", 0f, 0f, 1f, 0.035f, p.accent)
                block(els, "neon_bottom", 0f, 0.965f, 1f, 0.035f, p.accent)
                line(els, "neon_mid", 0.05f, 0.730f, 0.90f, 0f, p.accent)
                text = 0xFFFFFFFF.toInt()
                muted = 0xFFFFFFFF.toInt()
                cred = 0xFFFFFFFF.toInt()
                valueText = 0xFFFFFFFF.toInt()
            }
            11 -> {
                block(els, "heritage_card", 0f, 0f, 1f, 1f, p.tint)
                block(els, "heritage_head", 0.035f, 0.025f, 0.93f, 0.235f, p.dark, 0.25f)
                block(els, "heritage_rail", 0f, 0.28f, 0.023f, 0.66f, p.accent)
                line(els, "heritage_rule", 0.05f, 0.77f, 0.90f, 0f, p.accent)
                cred = 0xFFFFFFFF.toInt()
                text = 0xFFFFFFFF.toInt()
                valueText = 0xFFFFFFFF.toInt()
            }
            12 -> {
                block(els, "split_panel", 0f, 0f, 0.265f, 1f, p.dark)
                block(els, "split_top", 0.265f, 0f, 0.735f, 0.27f, p.tint)
                block(els, "split_base", 0.265f, 0.73f, 0.735f, 0.27f, p.tint)
                cred = p.tint
                valueText = 0xFFFFFFFF.toInt()
            }
            13 -> {
                // The only negatively rotated shape; the positive 28° slash in design 16 leans the
                // other way.
                block(els, "ribbon_corner", 0f, 0f, 0.20f, 0.39f, p.accent, angle = -24f)
                line(els, "ribbon_lower", 0.05f, 0.72f, 0.90f, 0f, p.accent)
                block(els, "ribbon_foot", 0.05f, 0.92f, 0.90f, 0.035f, p.tint)
                valueText = 0xFFFFFFFF.toInt()
            }
            14 -> {
                block(els, "receipt_paper", 0f, 0f, 1f, 1f, 0xFFFFFBF2.toInt())
                block(els, "receipt_stub", 0f, 0f, 0.27f, 1f, p.accent)
                line(els, "receipt_cut", 0.275f, 0.04f, 0f, 0.92f, p.dark, true)
                line(els, "receipt_meta", 0.30f, 0.76f, 0.64f, 0f, p.accent, true)
                cred = 0xFFFFFFFF.toInt()
                valueText = 0xFFFFFFFF.toInt()
            }
            15 -> {
                gradient(els, "glass_wash", 0f, 0f, 1f, 1f, p.tint, 0xFFFFFFFF.toInt())
                block(els, "glass_outer", 0.025f, 0.025f, 0.95f, 0.95f, 0xFFFFFFFF.toInt(), 0.16f, p.accent, 0.60f)
                block(els, "glass_header", 0.05f, 0.045f, 0.90f, 0.21f, p.tint, 0.15f)
                cred = 0xFFFFFFFF.toInt()
                fill = p.accent
                valueText = 0xFFFFFFFF.toInt()
            }
            16 -> {
                block(els, "diagonal_head", 0f, 0f, 1f, 0.28f, p.dark)
                // Positioned at x 0.82, where the CENTER layout's network slot still spans (0.05
                // to 0.95), so the header text overlaps the slash.
                block(els, "diagonal_slash", 0.82f, 0f, 0.11f, 0.41f, p.accent, angle = 28f)
                block(els, "diagonal_foot", 0f, 0.79f, 1f, 0.21f, p.tint)
                text = 0xFFFFFFFF.toInt()
                valueText = 0xFFFFFFFF.toInt()
            }
            17 -> {
                // Drawn as a plain RECT with a stroke because radius is left at 0; only stroke and
                // width are passed by name.
                block(els, "mono_border", 0.02f, 0.03f, 0.96f, 0.94f, 0xFFFFFFFF.toInt(), stroke = 0xFF182235.toInt(), width = 0.7f)
                block(els, "mono_tab", 0.02f, 0.03f, 0.18f, 0.21f, 0xFF182235.toInt())
                line(els, "mono_rule", 0.04f, 0.72f, 0.92f, 0f, 0xFF182235.toInt())
                cred = 0xFFFFFFFF.toInt()
                fill = 0xFF182235.toInt()
                badgeText = 0xFF182235.toInt()
                valueText = 0xFFFFFFFF.toInt()
            }
            18 -> {
                block(els, "orbit_dark", 0f, 0f, 1f, 1f, p.dark)
                block(els, "orbit_frame", 0.025f, 0.035f, 0.95f, 0.93f, p.dark, 0.11f, p.accent, 0.7f)
                block(els, "orbit_halo", 0.745f, 0.30f, 0.22f, 0.44f, p.accent, 0.50f)
                text = 0xFFFFFFFF.toInt()
                muted = 0xFFFFFFFF.toInt()
                cred = 0xFFFFFFFF.toInt()
                valueText = 0xFFFFFFFF.toInt()
            }
            19 -> {
                block(els, "ticket_paper", 0f, 0f, 1f, 1f, p.tint)
                block(els, "ticket_stub", 0f, 0f, 0.27f, 1f, p.dark)
                // Each notch spans x 0.245 to 0.305, straddling the stub edge at 0.27 so it cuts
                // into both the stub and the paper.
                block(els, "ticket_top_notch", 0.245f, 0f, 0.06f, 0.045f, 0xFFFFFFFF.toInt(), 0.50f)
                block(els, "ticket_bottom_notch", 0.245f, 0.955f, 0.06f, 0.045f, 0xFFFFFFFF.toInt(), 0.50f)
                line(els, "ticket_cut", 0.275f, 0.06f, 0f, 0.88f, p.accent, true)
                cred = 0xFFFFFFFF.toInt()
                valueText = 0xFFFFFFFF.toInt()
            }
            20 -> {
                block(els, "vibrant_head", 0f, 0f, 1f, 0.28f, p.accent)
                block(els, "vibrant_foot", 0f, 0.73f, 1f, 0.27f, p.dark)
                block(els, "vibrant_accent", 0.02f, 0.31f, 0.22f, 0.04f, p.tint)
                text = 0xFFFFFFFF.toInt()
                muted = 0xFFFFFFFF.toInt()
                valueText = 0xFFFFFFFF.toInt()
            }
            21 -> {
                // Unlike most designs, the header colour is fixed rather than taken from the
                // palette, so only the edge strip changes with the theme.
                block(els, "executive_head", 0f, 0f, 1f, 0.27f, 0xFF182235.toInt())
                block(els, "executive_edge", 0f, 0.27f, 1f, 0.025f, p.accent)
                line(els, "executive_foot", 0.04f, 0.73f, 0.92f, 0f, 0xFF182235.toInt())
                cred = 0xFFFFFFFF.toInt()
                fill = 0xFF182235.toInt()
                text = 0xFFFFFFFF.toInt()
                valueText = 0xFFFFFFFF.toInt()
            }
            22 -> {
                block(els, "bubble_wash", 0f, 0f, 1f, 1f, p.tint)
                block(els, "bubble_left", 0f, 0f, 0.26f, 0.46f, 0xFFFFFFFF.toInt(), 0.50f)
                block(els, "bubble_right", 0.83f, 0.67f, 0.17f, 0.33f, 0xFFFFFFFF.toInt(), 0.50f)
                block(els, "bubble_header", 0.25f, 0.035f, 0.50f, 0.20f, 0xFFFFFFFF.toInt(), 0.40f)
                cred = 0xFFFFFFFF.toInt()
                valueText = 0xFFFFFFFF.toInt()
            }
            23 -> {
                // Design 23 is also the only design whose price badge gets a stroke: see the
                // strokeColor check on the badge below.
                block(els, "starter_outline", 0.02f, 0.035f, 0.96f, 0.93f, 0xFFFFFFFF.toInt(), 0.06f, p.accent, 0.50f)
                line(els, "starter_rule", 0.05f, 0.70f, 0.90f, 0f, p.accent)
                cred = 0xFFFFFFFF.toInt()
                fill = p.accent
                badgeText = 0xFFFFFFFF.toInt()
                valueText = p.accent
            }
            24 -> {
                block(els, "single_head", 0f, 0f, 1f, 0.255f, p.accent)
                block(els, "single_body", 0.035f, 0.30f, 0.93f, 0.39f, p.tint, 0.20f)
                line(els, "single_bottom", 0.05f, 0.72f, 0.90f, 0f, p.accent)
                cred = 0xFFFFFFFF.toInt()
                badgeText = p.dark
                text = 0xFFFFFFFF.toInt()
                valueText = 0xFFFFFFFF.toInt()
            }
            25 -> {
                block(els, "module_paper", 0f, 0f, 1f, 1f, p.tint)
                block(els, "module_header", 0.025f, 0.035f, 0.95f, 0.22f, 0xFFFFFFFF.toInt(), 0.10f)
                block(els, "module_foot_left", 0.04f, 0.77f, 0.43f, 0.19f, 0xFFFFFFFF.toInt(), 0.10f)
                block(els, "module_foot_right", 0.53f, 0.77f, 0.43f, 0.19f, 0xFFFFFFFF.toInt(), 0.10f)
                cred = 0xFFFFFFFF.toInt()
                valueText = 0xFFFFFFFF.toInt()
            }
        }
        /**
         * Keeps a network name already typed into the template. It uses the first NETWORK_NAME
         * text element with non-blank static text, and falls back to source.name when none exists
         * or all are blank.
         */
        val existingName = source.elements.filterIsInstance<CardElement.TextElement>()
            .firstOrNull { it.boundField == BoundField.NETWORK_NAME && it.staticText.isNotBlank() }?.staticText
            ?: source.name
        /**
         * At zIndex 12 it draws above all decoration (1 for shapes, 3 for lines, 4 for icons).
         * Font size is 10.8 × sc, for example 13.7 sp on a spacious design.
         */
        els += CardElement.TextElement(
            id = "factory_network", x = s.network.x, y = s.network.y, width = s.network.w, height = s.network.h,
            zIndex = 12, boundField = BoundField.NETWORK_NAME, staticText = existingName, fontSizeSp = 10.8f * sc,
            color = text, bold = true, align = PrintConfig.TextAlign.CENTER
        )
        credential(els, p, cred, fill, sc, "factory_username", BoundField.USERNAME, s.username)
        /**
         * Skipped in compact mode because the password slot is null there. In that case slots()
         * widens the username slot to take the freed space.
         */
        if (s.password != null) credential(els, p, cred, fill, sc, "factory_password", BoundField.PASSWORD, s.password)
        /**
         * fillColor comes from badgeText and textColor from valueText. Design 23 is the one branch
         * that sets valueText to the accent colour and badgeText to white.
         */
        els += CardElement.BadgeElement(
            id = "factory_price", x = s.price.x, y = s.price.y, width = s.price.w, height = s.price.h,
            zIndex = 18, badgeShape = BadgeShape.ROUNDED_RECT, fillColor = badgeText,
            strokeColor = if (design == 23) p.accent else 0, strokeWidth = if (design == 23) 0.5f else 0f,
            boundField = BoundField.PRICE, textColor = valueText, textSizeSp = 14f * sc,
            textBold = true
        )
        /**
         * Duration is left-aligned and data right-aligned, sitting in the two meta slots along the
         * card's bottom band.
         */
        detail(els, sc, design, muted, "factory_duration", BoundField.DURATION, s.duration, PrintConfig.TextAlign.LEFT)
        detail(els, sc, design, muted, "factory_data", BoundField.DATA_LIMIT, s.data, PrintConfig.TextAlign.RIGHT)
        /**
         * The copy replaces every element of the source with the generated list and always sets
         * columns to 3.
         */
        return source.copy(elements = els, columns = 3, rows = size)
    }

    /**
     * All values are fractions of card width or height. Non-spacious designs place the middle row
     * at y 0.32 with height 0.33, ending at 0.65, and the meta row at 0.755 with height 0.19,
     * ending at 0.945. Spacious designs use 0.31 + 0.36 = 0.67 and 0.77 + 0.17 = 0.94, trading
     * meta height for a taller middle row.
     */
    private fun slots(layout: Layout, compact: Boolean, spacious: Boolean): Slots {
        val meta = if (spacious) 0.77f else 0.755f
        val metaHeight = if (spacious) 0.17f else 0.19f
        val middleY = if (spacious) 0.31f else 0.32f
        val middleHeight = if (spacious) 0.36f else 0.33f
        val network = Slot(0.05f, if (spacious) 0.045f else 0.052f, 0.90f, if (spacious) 0.19f else 0.17f)
        return when (layout) {
            // Non-compact STANDARD puts username (0.05–0.44), password (0.46–0.73) and price
            // (0.77–0.95) side by side. Compact widens username to 0.68, ending at 0.73, so it
            // fills the password's place.
            Layout.STANDARD -> Slots(
                network, Slot(0.05f, middleY, if (compact) 0.68f else 0.39f, middleHeight),
                if (compact) null else Slot(0.46f, middleY, 0.27f, middleHeight),
                Slot(0.77f, middleY, 0.18f, middleHeight), Slot(0.05f, meta, 0.43f, metaHeight),
                Slot(0.52f, meta, 0.43f, metaHeight)
            )
            // Price moves to the left (0.05–0.24) and credentials start at 0.28. On a spacious,
            // non-compact design such as 20, username and password stack vertically at y 0.30 and
            // 0.51, each 0.18 high, instead of sitting side by side.
            Layout.REVERSE -> Slots(
                network,
                if (spacious && !compact) Slot(0.28f, 0.30f, 0.67f, 0.18f) else Slot(0.28f, middleY, if (compact) 0.67f else 0.38f, middleHeight),
                when {
                    compact -> null
                    spacious -> Slot(0.28f, 0.51f, 0.67f, 0.18f)
                    else -> Slot(0.68f, middleY, 0.27f, middleHeight)
                },
                Slot(0.05f, middleY, 0.19f, middleHeight),
                Slot(0.05f, meta, 0.43f, metaHeight), Slot(0.52f, meta, 0.43f, metaHeight)
            )
            // The network slot is narrowed to width 0.66, ending at 0.71, so the price badge fits
            // in the top-right corner from x 0.76.
            Layout.PRICE_TOP -> Slots(
                Slot(0.05f, if (spacious) 0.045f else 0.052f, 0.66f, if (spacious) 0.19f else 0.17f),
                Slot(0.05f, middleY, if (compact) 0.90f else 0.48f, middleHeight),
                if (compact) null else Slot(0.55f, middleY, 0.40f, middleHeight),
                Slot(0.76f, 0.04f, 0.19f, if (spacious) 0.22f else 0.21f),
                Slot(0.05f, meta, 0.43f, metaHeight), Slot(0.52f, meta, 0.43f, metaHeight)
            )
            // Used only by designs 11, 18 and 22, all spacious. Credentials stack in a 0.64-wide
            // left column (0.29 and 0.52, each 0.20 high), next to a tall price slot at x 0.74.
            // Compact gives the lone username a 0.37 height instead.
            Layout.STACKED -> Slots(
                network, Slot(0.05f, if (compact) 0.33f else 0.29f, 0.64f, if (compact) 0.37f else 0.20f),
                if (compact) null else Slot(0.05f, 0.52f, 0.64f, 0.20f),
                Slot(0.74f, 0.30f, 0.21f, 0.42f), Slot(0.05f, meta, 0.43f, metaHeight),
                Slot(0.52f, meta, 0.43f, metaHeight)
            )
            // Everything except the price starts at x 0.30 or 0.31 to clear a left stub about 0.27
            // wide. The price sits inside that stub (0.035–0.235), and the meta slots are narrower
            // (0.29 and 0.32) to fit the remaining width.
            Layout.TICKET -> Slots(
                Slot(0.31f, if (spacious) 0.045f else 0.052f, 0.64f, if (spacious) 0.19f else 0.17f),
                if (compact) Slot(0.30f, middleY, 0.65f, middleHeight) else Slot(0.30f, 0.30f, 0.65f, 0.18f),
                if (compact) null else Slot(0.30f, 0.51f, 0.65f, 0.18f),
                Slot(0.035f, 0.32f, 0.20f, 0.34f), Slot(0.30f, meta, 0.29f, metaHeight), Slot(0.63f, meta, 0.32f, metaHeight)
            )
            // Like REVERSE, the price sits on the left, but it is 0.21 wide and credentials start
            // at 0.31. Non-compact splits them at 0.31–0.63 and 0.65–0.95.
            Layout.CENTER -> Slots(
                network, Slot(0.31f, middleY, if (compact) 0.64f else 0.32f, middleHeight),
                if (compact) null else Slot(0.65f, middleY, 0.30f, middleHeight),
                Slot(0.05f, middleY, 0.21f, middleHeight), Slot(0.05f, meta, 0.43f, metaHeight),
                Slot(0.52f, meta, 0.43f, metaHeight)
            )
        }
    }

    /**
     * The icon is USER only for the USERNAME field and LOCK for any other field. The box text
     * colour is fixed, so only the box background and border follow the design.
     */
    private fun credential(
        els: MutableList<CardElement>, p: Palette, credential: Int, fill: Int, sc: Float,
        id: String, field: BoundField, slot: Slot
    ) = els.add(
        CardElement.FieldBoxElement(
            id, slot.x, slot.y, slot.w, slot.h, zIndex = 15, boundField = field,
            icon = if (field == BoundField.USERNAME) CardIconType.USER else CardIconType.LOCK,
            iconColor = p.accent, boxBackgroundColor = credential,
            boxBorderColor = fill,
            boxBorderWidth = 3f, textColor = 0xFF182235.toInt(), textSizeSp = 13.3f * sc, textBold = true,
            label = "", textAlign = PrintConfig.TextAlign.CENTER
        )
    )

    /**
     * Duration text is forced to white on design 12 only. The data text and all other designs use
     * muted.
     */
    private fun detail(
        els: MutableList<CardElement>, sc: Float, design: Int, muted: Int, id: String,
        field: BoundField, slot: Slot, align: PrintConfig.TextAlign
    ) = els.add(
        CardElement.TextElement(
            id, slot.x, slot.y, slot.w, slot.h, zIndex = 12, boundField = field,
            fontSizeSp = 9.5f * sc,
            color = if (field == BoundField.DURATION && design == 12) 0xFFFFFFFF.toInt() else muted,
            bold = true, align = align
        )
    )

    /**
     * Any positive radius switches the shape to ROUNDED_RECT. stroke and width default to 0, so
     * most calls draw an unstroked fill.
     */
    private fun block(
        els: MutableList<CardElement>, id: String, x: Float, y: Float, w: Float, h: Float,
        color: Int, radius: Float = 0f, stroke: Int = 0, width: Float = 0f, angle: Float = 0f
    ) = els.add(CardElement.ShapeElement(
        id, x, y, w, h, zIndex = 1, shapeType = if (radius > 0f) ShapeType.ROUNDED_RECT else ShapeType.RECT,
        fillColor = color, strokeColor = stroke, strokeWidth = width, cornerRadius = radius,
        rotation = angle
    ))

    /**
     * Direction defaults to HORIZONTAL; design 8 is the only caller that passes a diagonal
     * direction.
     */
    private fun gradient(
        els: MutableList<CardElement>, id: String, x: Float, y: Float, w: Float, h: Float,
        start: Int, end: Int, direction: GradientDir = GradientDir.HORIZONTAL
    ) = els.add(CardElement.ShapeElement(
        id, x, y, w, h, zIndex = 1, shapeType = ShapeType.RECT, gradientEnabled = true,
        gradientColor1 = start, gradientColor2 = end, gradientDir = direction
    ))

    /**
     * Callers pass h = 0 for horizontal rules and w = 0 for vertical ones. Opacity is fixed at
     * 0.55 for every line, and the dash sizes are always set even when the style is SOLID.
     */
    private fun line(
        els: MutableList<CardElement>, id: String, x: Float, y: Float, w: Float, h: Float,
        color: Int, dashed: Boolean = false
    ) = els.add(CardElement.DecorativeLineElement(
        id, x, y, w, h, zIndex = 3, color = color, opacity = 0.55f,
        lineStyle = if (dashed) LineStyle.DASHED else LineStyle.SOLID,
        dashWidth = 2.5f, dashGap = 2.5f
    ))

    private fun icon(
        els: MutableList<CardElement>, id: String, type: CardIconType,
        x: Float, y: Float, w: Float, h: Float, color: Int
    ) = els.add(CardElement.IconElement(id, x, y, w, h, zIndex = 4, iconType = type, color = color))

    /**
     * Each theme maps to an accent, a darker tone and a light tint. Any theme not listed,
     * including ones added later, falls to the last Palette.
     */
    private fun palette(theme: ColorTheme) = when (theme) {
        ColorTheme.classicGold -> Palette(0xFF94650B.toInt(), 0xFF382A17.toInt(), 0xFFFFF3DA.toInt())
        ColorTheme.darkMaroon -> Palette(0xFF8C193B.toInt(), 0xFF3D1326.toInt(), 0xFFFFEDF2.toInt())
        ColorTheme.coolBlue -> Palette(0xFF096B9F.toInt(), 0xFF17344B.toInt(), 0xFFEAF6FC.toInt())
        ColorTheme.greenFresh -> Palette(0xFF087A6C.toInt(), 0xFF103D36.toInt(), 0xFFE8F7F1.toInt())
        ColorTheme.purpleRoyal -> Palette(0xFF70349A.toInt(), 0xFF2D203D.toInt(), 0xFFF5EDFA.toInt())
        ColorTheme.neonDark -> Palette(0xFF07805B.toInt(), 0xFF102922.toInt(), 0xFFE5F8EF.toInt())
        ColorTheme.elegantBlack -> Palette(0xFF89630C.toInt(), 0xFF1C1C1C.toInt(), 0xFFFFF5D9.toInt())
        ColorTheme.warmOrange -> Palette(0xFFB64D13.toInt(), 0xFF462819.toInt(), 0xFFFFEFE4.toInt())
        ColorTheme.arabicHeritage -> Palette(0xFF126A40.toInt(), 0xFF19392D.toInt(), 0xFFEEF5E7.toInt())
        else -> Palette(0xFF185EAA.toInt(), 0xFF172F4E.toInt(), 0xFFEAF3FC.toInt())
    }
}
