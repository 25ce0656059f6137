/*
 * Builds the built-in card templates, each a CardTemplate whose elements are placed on a 1-by-1
 * grid. Each layout has its own factory function. all() calls them in a fixed order and decides
 * for each whether it is compact: it is when its id is in usernameOnlyDesigns, or when none of its
 * text, field-box or badge elements is bound to PASSWORD. It then passes the template, its list
 * position and that flag to FactoryCardLayouts.create. The default factory copies the primary
 * layout with a new id and name and runs it through create with index 0. Nothing here is mutable,
 * and each factory call builds a new template.
 */
package com.galnemex.mikrotik.data.model

/**
 * Stateless holder for the factories. The single-layout functions are public and return templates
 * that have not gone through FactoryCardLayouts.create. A caller that uses, say, classicIsp()
 * directly therefore skips both the index and the compact decision that all() applies. Only all()
 * and the default factory run create. usernameOnlyDesigns is a private val set when the object is
 * initialised, and all() reads it only when called.
 */
object BuiltInTemplates {

    /**
     * Builds the list fresh on each call, then maps each template through
     * FactoryCardLayouts.create. mapIndexed passes the position in this list as index, so the
     * order here is part of the output. The default gets 0, the primary layout 1, bubblePop 22 and
     * the last blank layout 25, for 26 entries in total. Moving or inserting an entry shifts the
     * index of every entry after it. The first entry is already a create() result with index 0,
     * and here it goes through create a second time, again with index 0.
     */
    fun all(): List<CardTemplate> =
        listOf(
            galnemexDefault(),
            sultanNet500Primary(),
            classicIsp(),
            darkWifi(),
            cloudNet(),
            modernBadge(),
            minimalClean(),
            premiumGold(),
            gradientWave(),
            corporateBlue(),
            neonTech(),
            arabicHeritage(),
            galnemexNetIsp(),
            galnemexNetUsernameOnly(),
            receiptStrip(),
            glassStudio(),
            splitDiagonal(),
            monoPanel(),
            orbitPremium(),
            ticketStub(),
            vibrantGlow(),
            executiveMono(),
            bubblePop(),
            blankClean(),
            blankUsernameOnly(),
            blankModernUsername()
        ).mapIndexed { index, template ->
            // Username-only when listed explicitly or when no element shows the password
            val supportsPrinting =
                template.id in usernameOnlyDesigns ||
                    template.elements.none { element ->
                        element is CardElement.TextElement &&
                            element.boundField == BoundField.PASSWORD ||
                            element is CardElement.FieldBoxElement &&
                            element.boundField == BoundField.PASSWORD ||
                            element is CardElement.BadgeElement &&
                            element.boundField == BoundField.PASSWORD
                    }

            // Worked cases for the flag passed as compact. classicIsp binds PASSWORD through its
            // pass_box, but its id is in usernameOnlyDesigns, so it gets true. darkWifi is not
            // listed and has only a username box, so none{} finds nothing and it gets true.
            // ticketStub is unlisted and binds PASSWORD in a TextElement, so it gets false. Since
            // && binds tighter than ||, the predicate is three (type && PASSWORD) pairs joined by
            // ||. Shapes, icons and lines never count, and neither does static text with
            // BoundField.NONE. The check reads the template passed in as source.
            FactoryCardLayouts.create(
                source = template,
                index = index,
                compact = supportsPrinting
            )
        }

    /**
     * Thirteen ids, each matching the id of one factory in this object. Each of those 13 templates
     * binds a PASSWORD field, so membership alone is what makes them compact in all(). Matching is
     * exact string equality against template.id. A misspelt or renamed id therefore drops out
     * without error, and that template falls back to the password check, which returns false for
     * it. Layouts that bind a password but are not listed are passed with compact = false: the
     * primary layout, orbitPremium, ticketStub, vibrantGlow, executiveMono, bubblePop and
     * blankClean. setOf gives a read-only set.
     */
    private val usernameOnlyDesigns =
        setOf(
            "builtin_classic_isp",
            "builtin_cloud_net",
            "builtin_modern_badge",
            "builtin_minimal",
            "builtin_premium_gold",
            "builtin_gradient_wave",
            "builtin_corporate",
            "builtin_neon_tech",
            "builtin_arabic_heritage",
            "builtin_receipt_strip",
            "builtin_glass_studio",
            "builtin_split_diagonal",
            "builtin_mono_panel"
        )

    /**
     * Compile-time constant holding the display name that the default factory stamps onto its
     * copy. As a const val it is inlined at each use site. The Unicode escapes keep the source
     * text ASCII for this value, and the value differs from the name of the primary layout the
     * default is copied from.
     */
    const val DEFAULT_TEMPLATE_NAME: String = "\u0627\u0641\u062A\u0631\u0627\u0636\u064A"

    /**
     * Id given to the default template. It differs from the primary layout's id, so all() returns
     * both as separate entries. It is absent from usernameOnlyDesigns, so in all() the default's
     * compact flag comes from the password check on the elements its own create() call returned.
     * Being const, the value is inlined wherever DEFAULT_TEMPLATE_ID is compared.
     */
    const val DEFAULT_TEMPLATE_ID: String = "builtin_galnemex_default"

    /**
     * Derives the default from the primary layout instead of repeating its elements. copy keeps
     * the primary's element list, colors and trailing constructor values, and replaces id, name
     * and category, moving it from CLASSIC to MODERN. colorTheme and isBuiltIn are restated with
     * the values the primary already has. The result then goes through FactoryCardLayouts.create
     * with index 0 and compact = false, so when called on its own it is not marked compact,
     * whatever its elements. The element list is the one the primary call just built.
     */
    fun galnemexDefault(): CardTemplate =
        FactoryCardLayouts.create(
            source =
                sultanNet500Primary().copy(
                    id = DEFAULT_TEMPLATE_ID,
                    name = DEFAULT_TEMPLATE_NAME,
                    category = TemplateCategory.MODERN,
                    colorTheme = ColorTheme.corporateBlue,
                    isBuiltIn = true
                ),
            index = 0,
            compact = false
        )

    // -- Primary layout: white card with blue header, boxed username/password, price badge, footer bar --
    fun sultanNet500Primary(): CardTemplate {
        // Horizontal scale for the layout. With w = 1f, w * 0.9f is just 0.9f, so each product
        // equals its fraction. The wifi icon, network text, both boxes and the price badge give
        // every coordinate as a bare literal, such as x = 0.72f. Changing w would stretch the
        // separator, the rows and the bars but leave those elements where they are.
        val w = 1f
        // Vertical scale, 1f like w. Example: the header is h * 0.24f tall, so it covers y from 0
        // to 0.24. The bottom bar starts at h * 0.84f and runs for h * 0.16f, ending exactly at
        // 1.0, the bottom of the background.
        val h = 1f

        // Vertical stack: header 0–0.24, username box 0.29–0.43, password box 0.46–0.60, separator
        // at 0.64, duration and data 0.68–0.77, and bottom bar 0.84–1.0 with the EXTRA1 line at
        // 0.88–0.97. The boxes end at x = 0.69 and the price badge starts at 0.72. The badge spans
        // y 0.26–0.62, reaching 0.03 above the username box and 0.02 below the password box, and
        // its zIndex 18 is above the boxes' 12. pass_box binds PASSWORD and the id is not listed,
        // so all() passes compact = false.
        return CardTemplate(
            id = "builtin_sultan_net_500_primary",
            name = "\u0646\u062C\u0645\u0629 \u0648\u064A\u0628",
            category = TemplateCategory.CLASSIC,
            colorTheme = ColorTheme.corporateBlue,
            elements = listOf(
                // Card background
                CardElement.ShapeElement(
                    id = "bg",
                    x = 0f, y = 0f, width = w, height = h,
                    zIndex = 0,
                    shapeType = ShapeType.ROUNDED_RECT,
                    fillColor = 0xFFFFFFFF.toInt(),
                    strokeColor = 0xFF1565C0.toInt(),
                    strokeWidth = 1.1f,
                    cornerRadius = 0.04f
                ),

                // Blue header bar (top)
                CardElement.ShapeElement(
                    id = "header",
                    x = 0f, y = 0f, width = w, height = h * 0.24f,
                    zIndex = 1,
                    shapeType = ShapeType.RECT,
                    fillColor = 0xFF1565C0.toInt(),
                    gradientEnabled = true,
                    gradientColor1 = 0xFF1565C0.toInt(),
                    gradientColor2 = 0xFF0B4AA5.toInt(),
                    gradientDir = GradientDir.HORIZONTAL
                ),

                // Wifi icon inside blue header
                CardElement.IconElement(
                    id = "wifi",
                    x = 0.04f, y = 0.03f, width = 0.09f, height = 0.14f,
                    zIndex = 8,
                    iconType = CardIconType.WIFI,
                    color = 0xFFFFFFFF.toInt()
                ),

                // Network name in header (white bold) — centered
                CardElement.TextElement(
                    id = "network",
                    x = 0.15f, y = 0.06f, width = 0.72f, height = 0.11f,
                    zIndex = 8,
                    boundField = BoundField.NETWORK_NAME,
                    fontSizeSp = 13f,
                    color = 0xFFFFFFFF.toInt(),
                    bold = true,
                    align = PrintConfig.TextAlign.CENTER
                ),

                // Username box
                CardElement.FieldBoxElement(
                    id = "user_box",
                    x = 0.06f, y = 0.29f, width = 0.63f, height = 0.14f,
                    zIndex = 12,
                    boundField = BoundField.USERNAME,
                    icon = CardIconType.USER,
                    iconColor = 0xFF1565C0.toInt(),
                    boxBackgroundColor = 0xFFFFFFFF.toInt(),
                    boxBorderColor = 0xFF90CAF9.toInt(),
                    boxBorderWidth = 1.2f,
                    boxCornerRadius = 10f,
                    textColor = 0xFF0F172A.toInt(),
                    textSizeSp = 13f,
                    textBold = true,
                    label = "\u0627\u0633\u0645 \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645",
                    labelColor = 0xFF1565C0.toInt(),
                    labelSizeSp = 9f
                ),

                // Password box
                CardElement.FieldBoxElement(
                    id = "pass_box",
                    x = 0.06f, y = 0.46f, width = 0.63f, height = 0.14f,
                    zIndex = 12,
                    boundField = BoundField.PASSWORD,
                    icon = CardIconType.LOCK,
                    iconColor = 0xFF1565C0.toInt(),
                    boxBackgroundColor = 0xFFFFFFFF.toInt(),
                    boxBorderColor = 0xFF90CAF9.toInt(),
                    boxBorderWidth = 1.2f,
                    boxCornerRadius = 10f,
                    textColor = 0xFF0F172A.toInt(),
                    textSizeSp = 13f,
                    label = "\u0643\u0644\u0645\u0629 \u0627\u0644\u0645\u0631\u0648\u0631",
                    labelColor = 0xFF1565C0.toInt(),
                    labelSizeSp = 9f
                ),

                // Price badge - rounded blue - right side
                CardElement.BadgeElement(
                    id = "price",
                    x = 0.72f, y = 0.26f, width = 0.24f, height = 0.36f,
                    zIndex = 18,
                    boundField = BoundField.PRICE,
                    badgeShape = BadgeShape.ROUNDED_RECT,
                    fillColor = 0xFF1565C0.toInt(),
                    textColor = 0xFFFFFFFF.toInt(),
                    textSizeSp = 22f,
                    textBold = true,
                    subtitleText = "",
                    subtitleColor = 0xFFFFFFFF.toInt(),
                    subtitleSizeSp = 8f
                ),

                // Decorative separator
                CardElement.DecorativeLineElement(
                    "sep",
                    w * 0.06f, h * 0.64f, w * 0.9f, 0f,
                    zIndex = 5,
                    color = 0xFFE2E8F0.toInt(), thickness = 0.5f
                ),

                // Duration + Data row
                CardElement.TextElement(
                    id = "duration",
                    x = 0.05f, y = h * 0.68f, width = w * 0.3f, height = h * 0.09f,
                    zIndex = 8,
                    boundField = BoundField.DURATION,
                    fontSizeSp = 9f,
                    color = 0xFF475569.toInt(),
                    align = PrintConfig.TextAlign.LEFT
                ),
                CardElement.TextElement(
                    id = "data",
                    x = 0.36f, y = h * 0.68f, width = w * 0.3f, height = h * 0.09f,
                    zIndex = 8,
                    boundField = BoundField.DATA_LIMIT,
                    fontSizeSp = 9f,
                    color = 0xFF475569.toInt(),
                    align = PrintConfig.TextAlign.LEFT
                ),

                // Bottom bar
                CardElement.ShapeElement(
                    id = "bottom_bar",
                    x = 0f, y = h * 0.84f, width = w, height = h * 0.16f,
                    zIndex = 1,
                    shapeType = ShapeType.RECT,
                    fillColor = 0xFFF8FAFC.toInt()
                ),
                CardElement.TextElement(
                    id = "contact",
                    x = 0.05f, y = h * 0.88f, width = w * 0.9f, height = h * 0.09f,
                    zIndex = 8,
                    boundField = BoundField.EXTRA1,
                    fontSizeSp = 8f,
                    color = 0xFF475569.toInt(),
                    align = PrintConfig.TextAlign.CENTER
                )
            ),
            isBuiltIn = true,
            3,
            17
        )
    }

    // -- Classic ISP --
    fun classicIsp(): CardTemplate {
        // Same unit scale as the primary layout, but here every coordinate other than the zero
        // origins goes through w or h, for example the price badge at w * 0.78f. The whole layout
        // would therefore rescale together. The two bare numbers after isBuiltIn = true are
        // positional. Kotlin accepts them only because isBuiltIn is named at its own position, and
        // they fill the next two CardTemplate parameters in declaration order, so reordering those
        // parameters would swap them without any error.
        val w = 1f; val h = 1f
        // The gold header at 0–0.28 is a ROUNDED_RECT with the same 0.06 radius as the background.
        // The network name (0.02–0.15) and the EXTRA2 subtitle (0.13–0.23) overlap by 0.02 inside
        // it. The boxes span x 0.08–0.78, and the CIRCLE price badge starts exactly at 0.78, 0.19
        // wide and 0.30 tall. Duration and data stack at 0.68 and 0.78 in the left half,
        // right-aligned, and the data line ends at 0.88, where the bottom bar starts. Its id is in
        // usernameOnlyDesigns, so all() makes it compact despite pass_box.
        return CardTemplate(
            id = "builtin_classic_isp",
            name = "\u0643\u0644\u0627\u0633\u064A\u0643\u064A ISP",
            category = TemplateCategory.CLASSIC,
            colorTheme = ColorTheme.classicGold,
            elements = listOf(
                CardElement.ShapeElement("bg", 0f, 0f, w, h, zIndex = 0, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFFFFFFFF.toInt(), strokeColor = 0xFFD4A017.toInt(), strokeWidth = 1.5f, cornerRadius = 0.06f),
                CardElement.ShapeElement("header", 0f, 0f, w, h * 0.28f, zIndex = 1, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFFD4A017.toInt(), cornerRadius = 0.06f, gradientEnabled = true, gradientColor1 = 0xFFD4A017.toInt(), gradientColor2 = 0xFFF5D060.toInt(), gradientDir = GradientDir.HORIZONTAL),
                CardElement.IconElement("wifi_icon", w * 0.03f, h * 0.03f, w * 0.12f, h * 0.20f, zIndex = 5, iconType = CardIconType.WIFI, color = 0xFFFFFFFF.toInt()),
                CardElement.TextElement("network", w * 0.15f, h * 0.02f, w * 0.7f, h * 0.13f, zIndex = 5, boundField = BoundField.NETWORK_NAME, fontSizeSp = 14f, color = 0xFFFFFFFF.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("subtitle", w * 0.15f, h * 0.13f, w * 0.7f, h * 0.1f, zIndex = 5, boundField = BoundField.EXTRA2, fontSizeSp = 9f, color = 0xFFFFFFFF.toInt(), bold = false, align = PrintConfig.TextAlign.CENTER),
                CardElement.FieldBoxElement("user_box", w * 0.08f, h * 0.32f, w * 0.7f, h * 0.14f, zIndex = 10, boundField = BoundField.USERNAME, icon = CardIconType.USER, iconColor = 0xFF888888.toInt(), boxBorderColor = 0xFFD4A017.toInt(), boxCornerRadius = 8f, textSizeSp = 14f, textBold = true),
                CardElement.FieldBoxElement("pass_box", w * 0.08f, h * 0.49f, w * 0.7f, h * 0.14f, zIndex = 10, boundField = BoundField.PASSWORD, icon = CardIconType.LOCK, iconColor = 0xFF888888.toInt(), boxBorderColor = 0xFFD4A017.toInt(), boxCornerRadius = 8f, textSizeSp = 14f, textBold = false),
                CardElement.BadgeElement("price_badge", w * 0.78f, h * 0.32f, w * 0.19f, h * 0.3f, zIndex = 20, boundField = BoundField.PRICE, badgeShape = BadgeShape.CIRCLE, fillColor = 0xFFD4A017.toInt(), textColor = 0xFFFFFFFF.toInt(), textSizeSp = 22f, textBold = true, subtitleText = "", subtitleColor = 0xFFFFFFFF.toInt(), subtitleSizeSp = 9f),
                CardElement.TextElement("duration", w * 0.05f, h * 0.68f, w * 0.45f, h * 0.1f, zIndex = 10, boundField = BoundField.DURATION, fontSizeSp = 10f, color = 0xFF5D4037.toInt(), bold = false, align = PrintConfig.TextAlign.RIGHT),
                CardElement.TextElement("data_limit", w * 0.05f, h * 0.78f, w * 0.45f, h * 0.1f, zIndex = 10, boundField = BoundField.DATA_LIMIT, fontSizeSp = 10f, color = 0xFF5D4037.toInt(), bold = false, align = PrintConfig.TextAlign.RIGHT),
                CardElement.DecorativeLineElement("sep", w * 0.05f, h * 0.66f, w * 0.9f, 0f, zIndex = 8, color = 0xFFD4A017.toInt(), thickness = 0.8f),
                CardElement.ShapeElement("bottom_bar", 0f, h * 0.88f, w, h * 0.12f, zIndex = 1, shapeType = ShapeType.RECT, fillColor = 0xFFF5E6B8.toInt()),
                CardElement.TextElement("extra1", w * 0.05f, h * 0.89f, w * 0.9f, h * 0.09f, zIndex = 10, boundField = BoundField.EXTRA1, fontSizeSp = 8f, color = 0xFF5D4037.toInt(), align = PrintConfig.TextAlign.CENTER)
            ),
            isBuiltIn = true,
            3,
            17
        )
    }

    // -- Dark WiFi --
    fun darkWifi(): CardTemplate {
        // Unit scale again. Here w and h multiply every offset, for example the three footer icons
        // at w * 0.15f, 0.45f and 0.75f. They are evenly spaced 0.30 apart, each 0.10 wide and
        // 0.14 tall, at y 0.80–0.94.
        val w = 1f; val h = 1f
        // No element here binds NETWORK_NAME or PASSWORD. The top line is static text, and the
        // only field box holds the username with icon = null. The id is not listed, so the
        // password check decides compact in all(); it finds nothing and gives true.
        // boxBackgroundColor 0x33FFFFFF fits in Int and needs no toInt(), unlike the 0xFF…
        // literals, which exceed Int.MAX_VALUE and stay Long until converted. Read as 0xAARRGGBB,
        // its alpha 0x33 is 51 of 255, about 20 percent. Duration sits in the right half and data
        // in the left, both at y 0.55.
        return CardTemplate(
            id = "builtin_dark_wifi",
            name = "\u0648\u0627\u064A \u0641\u0627\u064A \u062F\u0627\u0643\u0646",
            category = TemplateCategory.DARK,
            colorTheme = ColorTheme.darkMaroon,
            elements = listOf(
                CardElement.ShapeElement("bg", 0f, 0f, w, h, zIndex = 0, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFF3E0000.toInt(), cornerRadius = 0.05f, gradientEnabled = true, gradientColor1 = 0xFF3E0000.toInt(), gradientColor2 = 0xFF800020.toInt(), gradientDir = GradientDir.HORIZONTAL),
                CardElement.IconElement("wifi_big", w * 0.02f, h * 0.05f, w * 0.20f, h * 0.35f, zIndex = 5, iconType = CardIconType.WIFI, color = 0xFFFFCDD2.toInt()),
                CardElement.TextElement("label_code", w * 0.25f, h * 0.05f, w * 0.50f, h * 0.15f, zIndex = 5, boundField = BoundField.NONE, staticText = "\u0631\u0645\u0632 \u0627\u0644\u062F\u062E\u0648\u0644 \u2193", fontSizeSp = 12f, color = 0xFFFFFFFF.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                // User box - translucent fill, no icon
                CardElement.FieldBoxElement("user_box", w * 0.15f, h * 0.28f, w * 0.55f, h * 0.16f, zIndex = 10, boundField = BoundField.USERNAME, icon = null, boxBackgroundColor = 0x33FFFFFF, boxBorderColor = 0xFFFFCDD2.toInt(), boxBorderWidth = 1.5f, boxCornerRadius = 10f, textColor = 0xFFFFFFFF.toInt(), textSizeSp = 16f, textBold = true),
                CardElement.BadgeElement("price", w * 0.76f, h * 0.05f, w * 0.22f, h * 0.38f, zIndex = 20, boundField = BoundField.PRICE, badgeShape = BadgeShape.ROUNDED_RECT, fillColor = 0xFFFFD700.toInt(), textColor = 0xFF800020.toInt(), textSizeSp = 24f, textBold = true, subtitleText = "", subtitleColor = 0xFF800020.toInt(), subtitleSizeSp = 10f),
                CardElement.DecorativeLineElement("sep", w * 0.05f, h * 0.5f, w * 0.9f, 0f, zIndex = 8, color = 0xFFFFCDD2.toInt(), thickness = 0.6f, lineStyle = LineStyle.DASHED),
                CardElement.TextElement("dur", w * 0.55f, h * 0.55f, w * 0.4f, h * 0.1f, zIndex = 10, boundField = BoundField.DURATION, fontSizeSp = 10f, color = 0xFFFFCDD2.toInt(), align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("data", w * 0.05f, h * 0.55f, w * 0.4f, h * 0.1f, zIndex = 10, boundField = BoundField.DATA_LIMIT, fontSizeSp = 10f, color = 0xFFFFCDD2.toInt(), align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("instruction", w * 0.05f, h * 0.7f, w * 0.9f, h * 0.1f, zIndex = 10, boundField = BoundField.NONE, staticText = "\u0627\u0641\u062A\u062D \u0627\u0644\u0645\u062A\u0635\u0641\u062D \u0628\u0639\u062F \u0627\u0644\u0627\u062A\u0635\u0627\u0644 \u0628\u0627\u0644\u0634\u0628\u0643\u0629", fontSizeSp = 8f, color = 0xFFFFCDD2.toInt(), align = PrintConfig.TextAlign.CENTER),
                CardElement.IconElement("ico_clock", w * 0.15f, h * 0.8f, w * 0.1f, h * 0.14f, zIndex = 10, iconType = CardIconType.CLOCK, color = 0xFFFFCDD2.toInt()),
                CardElement.IconElement("ico_data", w * 0.45f, h * 0.8f, w * 0.1f, h * 0.14f, zIndex = 10, iconType = CardIconType.DATA, color = 0xFFFFCDD2.toInt()),
                CardElement.IconElement("ico_speed", w * 0.75f, h * 0.8f, w * 0.1f, h * 0.14f, zIndex = 10, iconType = CardIconType.SPEED, color = 0xFFFFCDD2.toInt())
            ),
            isBuiltIn = true,
            3,
            17
        )
    }

    // -- Cloud Net --
    fun cloudNet(): CardTemplate {
        // Unit scale. The centre oval starts at w * 0.12f and is w * 0.76f wide, so it is centred
        // at x 0.50. That is the same centre as the pair of top icons, which sit at 0.38–0.50 and
        // 0.50–0.62 and touch at 0.50.
        val w = 1f; val h = 1f
        // The oval behind the fields uses 0xF0FFFFFF, alpha 240 of 255 (about 94 percent), which
        // needs toInt() because it is above Int.MAX_VALUE. The price badge sits on the left at x
        // 0.01–0.19, ahead of the boxes at 0.22–0.86. Data limit comes above duration (0.66, then
        // 0.75), even though the upper element's id reads data_dur. In the contact bar the text
        // ends at 0.80 and the phone icon starts at 0.82. Listed in usernameOnlyDesigns, so
        // compact.
        return CardTemplate(
            id = "builtin_cloud_net",
            name = "\u0633\u0648\u0628\u0631 \u0646\u062A",
            category = TemplateCategory.MODERN,
            colorTheme = ColorTheme.coolBlue,
            elements = listOf(
                CardElement.ShapeElement("bg", 0f, 0f, w, h, zIndex = 0, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFF00A8E8.toInt(), cornerRadius = 0.06f, gradientEnabled = true, gradientColor1 = 0xFF00A8E8.toInt(), gradientColor2 = 0xFF007EA7.toInt(), gradientDir = GradientDir.DIAGONAL_TL_BR),
                CardElement.ShapeElement("center_bg", w * 0.12f, h * 0.10f, w * 0.76f, h * 0.75f, zIndex = 1, shapeType = ShapeType.OVAL, fillColor = 0xF0FFFFFF.toInt()),
                CardElement.IconElement("cloud_ico", w * 0.38f, h * 0.02f, w * 0.12f, h * 0.15f, zIndex = 10, iconType = CardIconType.CLOUD, color = 0xFFFFFFFF.toInt()),
                CardElement.IconElement("wifi_ico", w * 0.50f, h * 0.02f, w * 0.12f, h * 0.15f, zIndex = 10, iconType = CardIconType.WIFI, color = 0xFFFFFFFF.toInt()),
                CardElement.TextElement("net_name", w * 0.15f, h * 0.15f, w * 0.7f, h * 0.12f, zIndex = 10, boundField = BoundField.NETWORK_NAME, fontSizeSp = 16f, color = 0xFF007EA7.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                // User box
                CardElement.FieldBoxElement("user_box", w * 0.22f, h * 0.30f, w * 0.64f, h * 0.14f, zIndex = 15, boundField = BoundField.USERNAME, icon = CardIconType.USER, iconColor = 0xFF007EA7.toInt(), boxBorderColor = 0xFF00A8E8.toInt(), boxCornerRadius = 10f, textSizeSp = 14f, textBold = true, label = "\u0627\u0644\u0627\u0633\u0645", labelColor = 0xFF007EA7.toInt()),
                // Pass box
                CardElement.FieldBoxElement("pass_box", w * 0.22f, h * 0.48f, w * 0.64f, h * 0.14f, zIndex = 15, boundField = BoundField.PASSWORD, icon = CardIconType.LOCK, iconColor = 0xFF007EA7.toInt(), boxBorderColor = 0xFF00A8E8.toInt(), boxCornerRadius = 10f, textSizeSp = 14f, label = "\u0627\u0644\u0631\u0645\u0632", labelColor = 0xFF007EA7.toInt()),
                CardElement.BadgeElement("price_badge", w * 0.01f, h * 0.25f, w * 0.18f, h * 0.28f, zIndex = 20, boundField = BoundField.PRICE, badgeShape = BadgeShape.ROUNDED_RECT, fillColor = 0xFF007EA7.toInt(), textColor = 0xFFFFFFFF.toInt(), textSizeSp = 18f, textBold = true, subtitleText = "", subtitleColor = 0xFFFFFFFF.toInt(), subtitleSizeSp = 8f),
                CardElement.TextElement("data_dur", w * 0.15f, h * 0.66f, w * 0.7f, h * 0.1f, zIndex = 10, boundField = BoundField.DATA_LIMIT, fontSizeSp = 9f, color = 0xFF007EA7.toInt(), align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("dur_txt", w * 0.15f, h * 0.75f, w * 0.7f, h * 0.08f, zIndex = 10, boundField = BoundField.DURATION, fontSizeSp = 9f, color = 0xFF007EA7.toInt(), align = PrintConfig.TextAlign.CENTER),
                CardElement.ShapeElement("contact_bar", 0f, h * 0.88f, w, h * 0.12f, zIndex = 2, shapeType = ShapeType.RECT, fillColor = 0xFF007EA7.toInt()),
                CardElement.IconElement("phone_ico", w * 0.82f, h * 0.89f, w * 0.07f, h * 0.09f, zIndex = 10, iconType = CardIconType.PHONE, color = 0xFFFFFFFF.toInt()),
                CardElement.TextElement("contact", w * 0.05f, h * 0.89f, w * 0.75f, h * 0.09f, zIndex = 10, boundField = BoundField.EXTRA1, fontSizeSp = 8f, color = 0xFFFFFFFF.toInt(), align = PrintConfig.TextAlign.CENTER)
            ),
            isBuiltIn = true,
            3,
            17
        )
    }

    // -- Modern Badge --
    fun modernBadge(): CardTemplate {
        // Unit scale. The layout has three columns. A left strip at x 0.01–0.19 holds data,
        // duration and EXTRA2 with two static labels. A central zone at 0.20–0.80 is drawn as a
        // light rounded rectangle (radius 0.15, y 0.05–0.70). A right strip at 0.82–0.99 holds
        // EXTRA1 and a WHATSAPP icon.
        val w = 1f; val h = 1f
        // Left-strip rows are data 0.10–0.20, label 0.30–0.40, duration 0.38–0.50, label 0.52–0.62
        // and EXTRA2 0.60–0.70, so duration and EXTRA2 each overlap the label above by 0.02. The
        // two SHIELD icons at 0.40 and 0.50, each 0.10 wide, meet at 0.50. The price badge (x
        // 0.30–0.70, y 0.72–0.94) sits below the central zone's bottom edge at 0.70. The EXTRA1
        // text runs y 0.10–0.90 and the icon covers 0.85–0.95, so they share the 0.85–0.90 band.
        // Listed, so compact.
        return CardTemplate(
            id = "builtin_modern_badge",
            name = "\u0634\u0627\u0631\u0629 \u0639\u0635\u0631\u064A\u0629",
            category = TemplateCategory.MODERN,
            colorTheme = ColorTheme.greenFresh,
            elements = listOf(
                CardElement.ShapeElement("bg", 0f, 0f, w, h, zIndex = 0, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFF00897B.toInt(), cornerRadius = 0.06f, gradientEnabled = true, gradientColor1 = 0xFF00897B.toInt(), gradientColor2 = 0xFF004D40.toInt(), gradientDir = GradientDir.VERTICAL),
                CardElement.ShapeElement("white_zone", w * 0.20f, h * 0.05f, w * 0.60f, h * 0.65f, zIndex = 1, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFFF0F0F0.toInt(), cornerRadius = 0.15f),
                CardElement.IconElement("shield", w * 0.40f, h * 0.01f, w * 0.10f, h * 0.13f, zIndex = 10, iconType = CardIconType.SHIELD, color = 0xFF00897B.toInt()),
                CardElement.IconElement("shield2", w * 0.50f, h * 0.01f, w * 0.10f, h * 0.13f, zIndex = 10, iconType = CardIconType.SHIELD, color = 0xFF00897B.toInt()),
                CardElement.TextElement("net", w * 0.20f, h * 0.12f, w * 0.60f, h * 0.12f, zIndex = 10, boundField = BoundField.NETWORK_NAME, fontSizeSp = 16f, color = 0xFF004D40.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.FieldBoxElement("user_box", w * 0.22f, h * 0.26f, w * 0.56f, h * 0.14f, zIndex = 15, boundField = BoundField.USERNAME, icon = CardIconType.USER, iconColor = 0xFF00897B.toInt(), boxBorderColor = 0xFF00897B.toInt(), boxCornerRadius = 12f, textSizeSp = 13f, textBold = true, label = "\u0627\u0644\u0627\u0633\u0645", labelColor = 0xFF004D40.toInt(), labelSizeSp = 11f),
                CardElement.FieldBoxElement("pass_box", w * 0.22f, h * 0.44f, w * 0.56f, h * 0.14f, zIndex = 15, boundField = BoundField.PASSWORD, icon = CardIconType.LOCK, iconColor = 0xFF00897B.toInt(), boxBorderColor = 0xFF00897B.toInt(), boxCornerRadius = 12f, textSizeSp = 13f, label = "\u0627\u0644\u0631\u0645\u0632", labelColor = 0xFF004D40.toInt(), labelSizeSp = 11f),
                CardElement.TextElement("data_lbl", w * 0.01f, h * 0.10f, w * 0.18f, h * 0.10f, zIndex = 10, boundField = BoundField.DATA_LIMIT, fontSizeSp = 9f, color = 0xFFFFFFFF.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("dur_lbl", w * 0.01f, h * 0.30f, w * 0.18f, h * 0.10f, zIndex = 10, boundField = BoundField.NONE, staticText = "\u0627\u0644\u0648\u0642\u062A", fontSizeSp = 8f, color = 0xFFB2DFDB.toInt(), align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("dur_val", w * 0.01f, h * 0.38f, w * 0.18f, h * 0.12f, zIndex = 10, boundField = BoundField.DURATION, fontSizeSp = 10f, color = 0xFFFFFFFF.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("val_lbl", w * 0.01f, h * 0.52f, w * 0.18f, h * 0.10f, zIndex = 10, boundField = BoundField.NONE, staticText = "\u0627\u0644\u0635\u0644\u0627\u062D\u064A\u0629", fontSizeSp = 8f, color = 0xFFB2DFDB.toInt(), align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("extra2", w * 0.01f, h * 0.60f, w * 0.18f, h * 0.10f, zIndex = 10, boundField = BoundField.EXTRA2, fontSizeSp = 10f, color = 0xFFFFFFFF.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.BadgeElement("price", w * 0.30f, h * 0.72f, w * 0.40f, h * 0.22f, zIndex = 20, boundField = BoundField.PRICE, badgeShape = BadgeShape.ROUNDED_RECT, fillColor = 0xFF00897B.toInt(), textColor = 0xFFFFFFFF.toInt(), textSizeSp = 22f, textBold = true, subtitleText = "", subtitleColor = 0xFFB2DFDB.toInt(), subtitleSizeSp = 10f),
                CardElement.TextElement("phone_lbl", w * 0.82f, h * 0.10f, w * 0.17f, h * 0.8f, zIndex = 10, boundField = BoundField.EXTRA1, fontSizeSp = 7f, color = 0xFFB2DFDB.toInt(), align = PrintConfig.TextAlign.CENTER),
                CardElement.IconElement("phone_ico", w * 0.86f, h * 0.85f, w * 0.08f, h * 0.10f, zIndex = 10, iconType = CardIconType.WHATSAPP, color = 0xFF76FF03.toInt())
            ),
            isBuiltIn = true,
            3,
            17
        )
    }

    // -- Minimal Clean --
    fun minimalClean(): CardTemplate {
        // Unit scale. The layout pairs each field with a static label. Labels take x 0.60–0.95,
        // right-aligned, and values take 0.05–0.57, left-aligned, leaving a 0.03 gap. The rows are
        // at y 0.22 and 0.34, each 0.10 tall.
        val w = 1f; val h = 1f
        // There is no badge: the price is a plain TextElement on the left at y 0.50, opposite
        // duration on the right. Two lines frame the middle: a solid one at 0.18 under the network
        // name (thickness 0.5) and a dashed one at 0.64 above the data line (0.3). pass_val binds
        // PASSWORD through a TextElement, which the check in all() would count, but the id is
        // listed, so all() makes it compact anyway.
        return CardTemplate(
            id = "builtin_minimal",
            name = "\u0628\u0633\u064A\u0637 \u0648\u0646\u0638\u064A\u0641",
            category = TemplateCategory.MINIMAL,
            colorTheme = ColorTheme.coolBlue,
            elements = listOf(
                CardElement.ShapeElement("bg", 0f, 0f, w, h, zIndex = 0, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFFFFFFFF.toInt(), strokeColor = 0xFFBDBDBD.toInt(), strokeWidth = 0.8f, cornerRadius = 0.04f),
                CardElement.TextElement("net", w * 0.05f, h * 0.05f, w * 0.9f, h * 0.12f, zIndex = 10, boundField = BoundField.NETWORK_NAME, fontSizeSp = 13f, color = 0xFF1565C0.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.DecorativeLineElement("line1", w * 0.1f, h * 0.18f, w * 0.8f, 0f, zIndex = 5, color = 0xFF1565C0.toInt(), thickness = 0.5f),
                CardElement.TextElement("user_lbl", w * 0.6f, h * 0.22f, w * 0.35f, h * 0.10f, zIndex = 10, boundField = BoundField.NONE, staticText = "\u0627\u0644\u0645\u0633\u062A\u062E\u062F\u0645:", fontSizeSp = 9f, color = 0xFF757575.toInt(), align = PrintConfig.TextAlign.RIGHT),
                CardElement.TextElement("user_val", w * 0.05f, h * 0.22f, w * 0.52f, h * 0.10f, zIndex = 10, boundField = BoundField.USERNAME, fontSizeSp = 14f, color = 0xFF212121.toInt(), bold = true, align = PrintConfig.TextAlign.LEFT),
                CardElement.TextElement("pass_lbl", w * 0.6f, h * 0.34f, w * 0.35f, h * 0.10f, zIndex = 10, boundField = BoundField.NONE, staticText = "\u0643\u0644\u0645\u0629 \u0627\u0644\u0633\u0631:", fontSizeSp = 9f, color = 0xFF757575.toInt(), align = PrintConfig.TextAlign.RIGHT),
                CardElement.TextElement("pass_val", w * 0.05f, h * 0.34f, w * 0.52f, h * 0.10f, zIndex = 10, boundField = BoundField.PASSWORD, fontSizeSp = 14f, color = 0xFF212121.toInt(), bold = false, align = PrintConfig.TextAlign.LEFT),
                CardElement.TextElement("dur", w * 0.55f, h * 0.50f, w * 0.4f, h * 0.10f, zIndex = 10, boundField = BoundField.DURATION, fontSizeSp = 9f, color = 0xFF757575.toInt(), align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("price", w * 0.05f, h * 0.50f, w * 0.4f, h * 0.10f, zIndex = 10, boundField = BoundField.PRICE, fontSizeSp = 11f, color = 0xFF1565C0.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.DecorativeLineElement("line2", w * 0.1f, h * 0.64f, w * 0.8f, 0f, zIndex = 5, color = 0xFFBDBDBD.toInt(), thickness = 0.3f, lineStyle = LineStyle.DASHED),
                CardElement.TextElement("data", w * 0.05f, h * 0.68f, w * 0.9f, h * 0.10f, zIndex = 10, boundField = BoundField.DATA_LIMIT, fontSizeSp = 9f, color = 0xFF757575.toInt(), align = PrintConfig.TextAlign.CENTER)
            ),
            isBuiltIn = true,
            3,
            17
        )
    }

    // -- Premium Gold --
    fun premiumGold(): CardTemplate {
        // Unit scale. The gold accent bar covers y 0–0.25 with a horizontal gradient. The STAR
        // icon at x 0.45–0.55 is centred on 0.50. The network name sits at 0.15–0.23 inside the
        // bar, in the same dark color as the background fill.
        val w = 1f; val h = 1f
        // Each label sits above and to the right of its value. The username label is at y
        // 0.25–0.31 on x 0.64–0.92, and the value at 0.29–0.37 on 0.07–0.55; the password pair
        // repeats this 0.20 lower. Fractional sizes such as 9.5 and 7.5 sp are used, and EXTRA1 at
        // 6 sp is the smallest font in this layout. The price badge (x 0.08–0.38, y 0.64–0.76)
        // shares its row with duration on 0.56–0.90. Listed, so compact.
        return CardTemplate(
            id = "builtin_premium_gold",
            name = "\u0630\u0647\u0628\u064A \u0641\u0627\u062E\u0631",
            category = TemplateCategory.PREMIUM,
            colorTheme = ColorTheme.elegantBlack,
            elements = listOf(
                CardElement.ShapeElement("bg", 0f, 0f, w, h, zIndex = 0, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFF0A0A0A.toInt(), strokeColor = 0xFFFFD700.toInt(), strokeWidth = 1.5f, cornerRadius = 0.05f),
                CardElement.ShapeElement("gold_accent", 0f, 0f, w, h * 0.25f, zIndex = 1, shapeType = ShapeType.RECT, fillColor = 0xFFFFD700.toInt(), gradientEnabled = true, gradientColor1 = 0xFFFFD700.toInt(), gradientColor2 = 0xFFB8860B.toInt(), gradientDir = GradientDir.HORIZONTAL),
                CardElement.IconElement("star", w * 0.45f, h * 0.03f, w * 0.10f, h * 0.12f, zIndex = 10, iconType = CardIconType.STAR, color = 0xFF0A0A0A.toInt()),
                CardElement.TextElement("net", w * 0.10f, h * 0.15f, w * 0.8f, h * 0.08f, zIndex = 10, boundField = BoundField.NETWORK_NAME, fontSizeSp = 9.5f, color = 0xFF0A0A0A.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                // Username label and value
                CardElement.TextElement("user_lbl", w * 0.64f, h * 0.25f, w * 0.28f, h * 0.06f, zIndex = 10, boundField = BoundField.NONE, staticText = "\u0627\u0644\u0645\u0633\u062A\u062E\u062F\u0645", fontSizeSp = 7.5f, color = 0xFFFFD700.toInt(), align = PrintConfig.TextAlign.RIGHT),
                CardElement.TextElement("user", w * 0.07f, h * 0.29f, w * 0.48f, h * 0.08f, zIndex = 10, boundField = BoundField.USERNAME, fontSizeSp = 9.5f, color = 0xFFFFD700.toInt(), bold = true, align = PrintConfig.TextAlign.LEFT),
                // Password label and value
                CardElement.TextElement("pass_lbl", w * 0.64f, h * 0.45f, w * 0.28f, h * 0.06f, zIndex = 10, boundField = BoundField.NONE, staticText = "\u0643\u0644\u0645\u0629 \u0627\u0644\u0633\u0631", fontSizeSp = 7.5f, color = 0xFFE0C068.toInt(), align = PrintConfig.TextAlign.RIGHT),
                CardElement.TextElement("pass", w * 0.07f, h * 0.49f, w * 0.48f, h * 0.08f, zIndex = 10, boundField = BoundField.PASSWORD, fontSizeSp = 9.5f, color = 0xFFE0C068.toInt(), bold = false, align = PrintConfig.TextAlign.LEFT),
                CardElement.DecorativeLineElement("sep", w * 0.05f, h * 0.62f, w * 0.9f, 0f, zIndex = 5, color = 0xFFFFD700.toInt(), thickness = 0.6f),
                CardElement.TextElement("dur", w * 0.56f, h * 0.66f, w * 0.34f, h * 0.08f, zIndex = 10, boundField = BoundField.DURATION, fontSizeSp = 8.5f, color = 0xFFE0C068.toInt(), align = PrintConfig.TextAlign.CENTER),
                CardElement.BadgeElement("price", w * 0.08f, h * 0.64f, w * 0.30f, h * 0.12f, zIndex = 20, boundField = BoundField.PRICE, badgeShape = BadgeShape.ROUNDED_RECT, fillColor = 0xFFFFD700.toInt(), textColor = 0xFF0A0A0A.toInt(), textSizeSp = 12f, textBold = true, subtitleText = "", subtitleColor = 0xFF333333.toInt(), subtitleSizeSp = 8f),
                CardElement.TextElement("data", w * 0.05f, h * 0.79f, w * 0.9f, h * 0.07f, zIndex = 10, boundField = BoundField.DATA_LIMIT, fontSizeSp = 7.5f, color = 0xFF888888.toInt(), align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("extra1", w * 0.05f, h * 0.89f, w * 0.9f, h * 0.06f, zIndex = 10, boundField = BoundField.EXTRA1, fontSizeSp = 6f, color = 0xFF666666.toInt(), align = PrintConfig.TextAlign.CENTER)
            ),
            isBuiltIn = true,
            3,
            17
        )
    }

    // -- Gradient Wave --
    fun gradientWave(): CardTemplate {
        // Unit scale. Two CIRCLE decorations fill opposite corners: one at x 0–0.35, y 0–0.50 and
        // one at x 0.65–1.0, y 0.50–1.0. Both use fill 0x20FFFFFF, alpha 32 of 255 (about 13
        // percent), a value that fits in Int without toInt().
        val w = 1f; val h = 1f
        // Both field boxes span x 0.10–0.90, at y 0.22–0.36 and 0.40–0.54, with 0x30FFFFFF
        // backgrounds (about 19 percent). The price badge at x 0.35–0.65 is centred at 0.50 and
        // sits at 0.58–0.76. Duration and data split the row at 0.80 into halves 0.05–0.50 and
        // 0.50–0.95. The EXTRA1 color 0x80FFFFFF needs toInt() because alpha 0x80 puts it above
        // Int.MAX_VALUE; that alpha is 128 of 255, about half. Listed, so compact.
        return CardTemplate(
            id = "builtin_gradient_wave",
            name = "\u0645\u0648\u062C\u0629 \u0645\u062A\u062F\u0631\u062C\u0629",
            category = TemplateCategory.MODERN,
            colorTheme = ColorTheme.purpleRoyal,
            elements = listOf(
                CardElement.ShapeElement("bg", 0f, 0f, w, h, zIndex = 0, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFF7B1FA2.toInt(), cornerRadius = 0.06f, gradientEnabled = true, gradientColor1 = 0xFF7B1FA2.toInt(), gradientColor2 = 0xFF1565C0.toInt(), gradientDir = GradientDir.DIAGONAL_TL_BR),
                CardElement.ShapeElement("deco1", 0f, 0f, w * 0.35f, h * 0.50f, zIndex = 1, shapeType = ShapeType.CIRCLE, fillColor = 0x20FFFFFF),
                CardElement.ShapeElement("deco2", w * 0.65f, h * 0.50f, w * 0.35f, h * 0.50f, zIndex = 1, shapeType = ShapeType.CIRCLE, fillColor = 0x20FFFFFF),
                CardElement.TextElement("net", w * 0.10f, h * 0.05f, w * 0.80f, h * 0.12f, zIndex = 10, boundField = BoundField.NETWORK_NAME, fontSizeSp = 16f, color = 0xFFFFFFFF.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.FieldBoxElement("user", w * 0.10f, h * 0.22f, w * 0.80f, h * 0.14f, zIndex = 15, boundField = BoundField.USERNAME, icon = CardIconType.USER, iconColor = 0xFFCE93D8.toInt(), boxBackgroundColor = 0x30FFFFFF, boxBorderColor = 0xFFCE93D8.toInt(), boxCornerRadius = 12f, textColor = 0xFFFFFFFF.toInt(), textSizeSp = 14f, textBold = true, label = "\u0627\u0644\u0645\u0633\u062A\u062E\u062F\u0645", labelColor = 0xFFCE93D8.toInt()),
                CardElement.FieldBoxElement("pass", w * 0.10f, h * 0.40f, w * 0.80f, h * 0.14f, zIndex = 15, boundField = BoundField.PASSWORD, icon = CardIconType.LOCK, iconColor = 0xFFCE93D8.toInt(), boxBackgroundColor = 0x30FFFFFF, boxBorderColor = 0xFFCE93D8.toInt(), boxCornerRadius = 12f, textColor = 0xFFFFFFFF.toInt(), textSizeSp = 14f, label = "\u0627\u0644\u0631\u0645\u0632", labelColor = 0xFFCE93D8.toInt()),
                CardElement.BadgeElement("price", w * 0.35f, h * 0.58f, w * 0.30f, h * 0.18f, zIndex = 20, boundField = BoundField.PRICE, badgeShape = BadgeShape.ROUNDED_RECT, fillColor = 0xFFE040FB.toInt(), textColor = 0xFFFFFFFF.toInt(), textSizeSp = 20f, textBold = true, subtitleText = "", subtitleColor = 0xFFFFFFFF.toInt(), subtitleSizeSp = 9f),
                CardElement.TextElement("dur", w * 0.05f, h * 0.80f, w * 0.45f, h * 0.08f, zIndex = 10, boundField = BoundField.DURATION, fontSizeSp = 9f, color = 0xFFCE93D8.toInt(), align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("data", w * 0.50f, h * 0.80f, w * 0.45f, h * 0.08f, zIndex = 10, boundField = BoundField.DATA_LIMIT, fontSizeSp = 9f, color = 0xFFCE93D8.toInt(), align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("extra1", w * 0.05f, h * 0.90f, w * 0.90f, h * 0.08f, zIndex = 10, boundField = BoundField.EXTRA1, fontSizeSp = 7f, color = 0x80FFFFFF.toInt(), align = PrintConfig.TextAlign.CENTER)
            ),
            isBuiltIn = true,
            3,
            17
        )
    }

    // -- Corporate Blue --
    fun corporateBlue(): CardTemplate {
        // Unit scale. The header spans y 0–0.30 with a vertical gradient. The GLOBE icon at x
        // 0.42–0.58, y 0.02–0.18, is centred on 0.50 above the network name at 0.16–0.26.
        val w = 1f; val h = 1f
        // Same label/value grid as the minimal layout. Labels sit on x 0.60–0.95, right-aligned,
        // and values on 0.05–0.57. The rows are at y 0.34 and 0.45, each 0.08 tall, so they are
        // 0.03 apart. A solid separator at 0.58 comes before duration (right) and data (left) at
        // 0.62. Below them are the price badge at x 0.30–0.70, y 0.73–0.91, and EXTRA1 at
        // 0.93–0.99. Listed, so compact.
        return CardTemplate(
            id = "builtin_corporate",
            name = "\u0623\u0632\u0631\u0642 \u0645\u0624\u0633\u0633\u064A",
            category = TemplateCategory.CLASSIC,
            colorTheme = ColorTheme.corporateBlue,
            elements = listOf(
                CardElement.ShapeElement("bg", 0f, 0f, w, h, zIndex = 0, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFFFFFFFF.toInt(), strokeColor = 0xFF1565C0.toInt(), strokeWidth = 1f, cornerRadius = 0.04f),
                CardElement.ShapeElement("header", 0f, 0f, w, h * 0.30f, zIndex = 1, shapeType = ShapeType.RECT, fillColor = 0xFF1565C0.toInt(), gradientEnabled = true, gradientColor1 = 0xFF1565C0.toInt(), gradientColor2 = 0xFF0D47A1.toInt(), gradientDir = GradientDir.VERTICAL),
                CardElement.IconElement("globe", w * 0.42f, h * 0.02f, w * 0.16f, h * 0.16f, zIndex = 10, iconType = CardIconType.GLOBE, color = 0xFFFFFFFF.toInt()),
                CardElement.TextElement("net", w * 0.10f, h * 0.16f, w * 0.80f, h * 0.10f, zIndex = 10, boundField = BoundField.NETWORK_NAME, fontSizeSp = 13f, color = 0xFFFFFFFF.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("user_lbl", w * 0.60f, h * 0.34f, w * 0.35f, h * 0.08f, zIndex = 10, boundField = BoundField.NONE, staticText = "\u0627\u0633\u0645 \u0627\u0644\u0645\u0633\u062A\u062E\u062F\u0645:", fontSizeSp = 8f, color = 0xFF1565C0.toInt(), align = PrintConfig.TextAlign.RIGHT),
                CardElement.TextElement("user", w * 0.05f, h * 0.34f, w * 0.52f, h * 0.08f, zIndex = 10, boundField = BoundField.USERNAME, fontSizeSp = 14f, color = 0xFF212121.toInt(), bold = true, align = PrintConfig.TextAlign.LEFT),
                CardElement.TextElement("pass_lbl", w * 0.60f, h * 0.45f, w * 0.35f, h * 0.08f, zIndex = 10, boundField = BoundField.NONE, staticText = "\u0643\u0644\u0645\u0629 \u0627\u0644\u0633\u0631:", fontSizeSp = 8f, color = 0xFF1565C0.toInt(), align = PrintConfig.TextAlign.RIGHT),
                CardElement.TextElement("pass", w * 0.05f, h * 0.45f, w * 0.52f, h * 0.08f, zIndex = 10, boundField = BoundField.PASSWORD, fontSizeSp = 14f, color = 0xFF212121.toInt(), align = PrintConfig.TextAlign.LEFT),
                CardElement.DecorativeLineElement("sep", w * 0.05f, h * 0.58f, w * 0.9f, 0f, zIndex = 5, color = 0xFF1565C0.toInt(), thickness = 0.5f),
                CardElement.TextElement("dur", w * 0.55f, h * 0.62f, w * 0.4f, h * 0.08f, zIndex = 10, boundField = BoundField.DURATION, fontSizeSp = 9f, color = 0xFF616161.toInt(), align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("data", w * 0.05f, h * 0.62f, w * 0.4f, h * 0.08f, zIndex = 10, boundField = BoundField.DATA_LIMIT, fontSizeSp = 9f, color = 0xFF616161.toInt(), align = PrintConfig.TextAlign.CENTER),
                CardElement.BadgeElement("price", w * 0.30f, h * 0.73f, w * 0.40f, h * 0.18f, zIndex = 20, boundField = BoundField.PRICE, badgeShape = BadgeShape.ROUNDED_RECT, fillColor = 0xFF1565C0.toInt(), textColor = 0xFFFFFFFF.toInt(), textSizeSp = 18f, textBold = true, subtitleText = "", subtitleColor = 0xFFBBDEFB.toInt(), subtitleSizeSp = 9f),
                CardElement.TextElement("extra1", w * 0.05f, h * 0.93f, w * 0.9f, h * 0.06f, zIndex = 10, boundField = BoundField.EXTRA1, fontSizeSp = 7f, color = 0xFF9E9E9E.toInt(), align = PrintConfig.TextAlign.CENTER)
            ),
            isBuiltIn = true,
            3,
            17
        )
    }

    // -- Neon Tech --
    fun neonTech(): CardTemplate {
        // Unit scale. The top neon line at y 0.08 runs across x 0.05–0.95 and passes through the
        // band of the network name, which occupies y 0.01–0.11. The SIGNAL icon covers 0.02–0.15
        // on the left.
        val w = 1f; val h = 1f
        // Two boxes at x 0.08–0.92, y 0.16–0.32 and 0.36–0.52, carry the plain labels USER and
        // PASS, both on 0x1A1A2E fill. The username box uses green borders and a USER icon; the
        // password box uses cyan borders and a KEY icon. A dashed line at 0.56 comes before
        // duration and data at 0.60. The price badge at x 0.25–0.75 uses the background color
        // 0x0D1117 for its text. Listed, so compact.
        return CardTemplate(
            id = "builtin_neon_tech",
            name = "\u0646\u064A\u0648\u0646 \u062A\u0642\u0646\u064A",
            category = TemplateCategory.DARK,
            colorTheme = ColorTheme.neonDark,
            elements = listOf(
                CardElement.ShapeElement("bg", 0f, 0f, w, h, zIndex = 0, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFF0D1117.toInt(), strokeColor = 0xFF00E676.toInt(), strokeWidth = 1.2f, cornerRadius = 0.05f),
                CardElement.DecorativeLineElement("neon_top", w * 0.05f, h * 0.08f, w * 0.90f, 0f, zIndex = 5, color = 0xFF00FFFF.toInt(), thickness = 1f),
                CardElement.IconElement("signal", w * 0.02f, h * 0.02f, w * 0.10f, h * 0.13f, zIndex = 10, iconType = CardIconType.SIGNAL, color = 0xFF00E676.toInt()),
                CardElement.TextElement("net", w * 0.15f, h * 0.01f, w * 0.70f, h * 0.10f, zIndex = 10, boundField = BoundField.NETWORK_NAME, fontSizeSp = 14f, color = 0xFF00E676.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                // User box with neon border
                CardElement.FieldBoxElement("user", w * 0.08f, h * 0.16f, w * 0.84f, h * 0.16f, zIndex = 15, boundField = BoundField.USERNAME, icon = CardIconType.USER, iconColor = 0xFF00E676.toInt(), boxBackgroundColor = 0xFF1A1A2E.toInt(), boxBorderColor = 0xFF00E676.toInt(), boxBorderWidth = 1.5f, boxCornerRadius = 8f, textColor = 0xFF76FF03.toInt(), textSizeSp = 15f, textBold = true, label = "USER", labelColor = 0xFF00E676.toInt(), labelSizeSp = 8f),
                // Pass box
                CardElement.FieldBoxElement("pass", w * 0.08f, h * 0.36f, w * 0.84f, h * 0.16f, zIndex = 15, boundField = BoundField.PASSWORD, icon = CardIconType.KEY, iconColor = 0xFF00FFFF.toInt(), boxBackgroundColor = 0xFF1A1A2E.toInt(), boxBorderColor = 0xFF00FFFF.toInt(), boxBorderWidth = 1.5f, boxCornerRadius = 8f, textColor = 0xFF76FF03.toInt(), textSizeSp = 15f, label = "PASS", labelColor = 0xFF00FFFF.toInt(), labelSizeSp = 8f),
                CardElement.DecorativeLineElement("neon_mid", w * 0.05f, h * 0.56f, w * 0.90f, 0f, zIndex = 5, color = 0xFF00E676.toInt(), thickness = 0.5f, lineStyle = LineStyle.DASHED),
                CardElement.TextElement("dur", w * 0.55f, h * 0.60f, w * 0.4f, h * 0.10f, zIndex = 10, boundField = BoundField.DURATION, fontSizeSp = 9f, color = 0xFF00FFFF.toInt(), align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("data", w * 0.05f, h * 0.60f, w * 0.4f, h * 0.10f, zIndex = 10, boundField = BoundField.DATA_LIMIT, fontSizeSp = 9f, color = 0xFF00FFFF.toInt(), align = PrintConfig.TextAlign.CENTER),
                CardElement.BadgeElement("price", w * 0.25f, h * 0.72f, w * 0.50f, h * 0.18f, zIndex = 20, boundField = BoundField.PRICE, badgeShape = BadgeShape.ROUNDED_RECT, fillColor = 0xFF00E676.toInt(), textColor = 0xFF0D1117.toInt(), textSizeSp = 20f, textBold = true, subtitleText = "", subtitleColor = 0xFF0D1117.toInt(), subtitleSizeSp = 9f),
                CardElement.TextElement("extra1", w * 0.05f, h * 0.92f, w * 0.9f, h * 0.06f, zIndex = 10, boundField = BoundField.EXTRA1, fontSizeSp = 7f, color = 0xFF555555.toInt(), align = PrintConfig.TextAlign.CENTER)
            ),
            isBuiltIn = true,
            3,
            17
        )
    }

    // -- تراث عربي --
    fun arabicHeritage(): CardTemplate {
        // Unit scale. The header is inset 0.03 on each side it borders: x 0.03–0.97, y 0.03–0.27.
        // The two STAR icons at x 0.05–0.15 and 0.85–0.95 mirror each other, and the network name
        // fills the 0.15–0.85 gap between them.
        val w = 1f; val h = 1f
        // The first gold line at y 0.17 coincides with the top of the static subtitle (0.17–0.25),
        // inside the header. The boxes run across x 0.08–0.80, and the CIRCLE price badge starts
        // at 0.80, 0.17 wide and 0.27 tall. The bottom bar repeats the header's inset at x
        // 0.03–0.97, y 0.80–0.97, holding EXTRA1 on 0.05–0.80 and a WHATSAPP icon on 0.82–0.89.
        // The background stroke of 2 is matched only by executiveMono's. Listed, so compact.
        return CardTemplate(
            id = "builtin_arabic_heritage",
            name = "\u062A\u0631\u0627\u062B \u0639\u0631\u0628\u064A",
            category = TemplateCategory.PREMIUM,
            colorTheme = ColorTheme.arabicHeritage,
            elements = listOf(
                CardElement.ShapeElement("bg", 0f, 0f, w, h, zIndex = 0, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFFFAF0E6.toInt(), strokeColor = 0xFF006B3F.toInt(), strokeWidth = 2f, cornerRadius = 0.05f),
                CardElement.ShapeElement("header", w * 0.03f, h * 0.03f, w * 0.94f, h * 0.24f, zIndex = 1, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFF006B3F.toInt(), cornerRadius = 0.04f, gradientEnabled = true, gradientColor1 = 0xFF006B3F.toInt(), gradientColor2 = 0xFF004D2C.toInt(), gradientDir = GradientDir.HORIZONTAL),
                CardElement.IconElement("star1", w * 0.05f, h * 0.04f, w * 0.10f, h * 0.13f, zIndex = 10, iconType = CardIconType.STAR, color = 0xFFDAA520.toInt()),
                CardElement.IconElement("star2", w * 0.85f, h * 0.04f, w * 0.10f, h * 0.13f, zIndex = 10, iconType = CardIconType.STAR, color = 0xFFDAA520.toInt()),
                CardElement.TextElement("net", w * 0.15f, h * 0.05f, w * 0.70f, h * 0.10f, zIndex = 10, boundField = BoundField.NETWORK_NAME, fontSizeSp = 15f, color = 0xFFFFFFFF.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.DecorativeLineElement("gold_sep1", w * 0.10f, h * 0.17f, w * 0.80f, 0f, zIndex = 5, color = 0xFFDAA520.toInt(), thickness = 0.8f),
                CardElement.TextElement("subtitle", w * 0.15f, h * 0.17f, w * 0.70f, h * 0.08f, zIndex = 10, boundField = BoundField.NONE, staticText = "\u062e\u062f\u0645\u0627\u062a \u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a", fontSizeSp = 9f, color = 0xFFC5A55A.toInt(), align = PrintConfig.TextAlign.CENTER),
                CardElement.FieldBoxElement("user", w * 0.08f, h * 0.30f, w * 0.72f, h * 0.14f, zIndex = 15, boundField = BoundField.USERNAME, icon = CardIconType.USER, iconColor = 0xFF006B3F.toInt(), boxBackgroundColor = 0xFFFFFFFF.toInt(), boxBorderColor = 0xFFC5A55A.toInt(), boxBorderWidth = 1.5f, boxCornerRadius = 10f, textColor = 0xFF2E1503.toInt(), textSizeSp = 14f, textBold = true, label = "\u0627\u0644\u0627\u0633\u0645", labelColor = 0xFF006B3F.toInt()),
                CardElement.FieldBoxElement("pass", w * 0.08f, h * 0.47f, w * 0.72f, h * 0.14f, zIndex = 15, boundField = BoundField.PASSWORD, icon = CardIconType.LOCK, iconColor = 0xFF006B3F.toInt(), boxBackgroundColor = 0xFFFFFFFF.toInt(), boxBorderColor = 0xFFC5A55A.toInt(), boxBorderWidth = 1.5f, boxCornerRadius = 10f, textColor = 0xFF2E1503.toInt(), textSizeSp = 14f, label = "\u0627\u0644\u0631\u0645\u0632", labelColor = 0xFF006B3F.toInt()),
                CardElement.BadgeElement("price", w * 0.80f, h * 0.32f, w * 0.17f, h * 0.27f, zIndex = 20, boundField = BoundField.PRICE, badgeShape = BadgeShape.CIRCLE, fillColor = 0xFFDAA520.toInt(), textColor = 0xFF2E1503.toInt(), textSizeSp = 18f, textBold = true, subtitleText = "", subtitleColor = 0xFF2E1503.toInt(), subtitleSizeSp = 8f),
                CardElement.DecorativeLineElement("gold_sep2", w * 0.10f, h * 0.65f, w * 0.80f, 0f, zIndex = 5, color = 0xFFC5A55A.toInt(), thickness = 0.5f),
                CardElement.TextElement("dur", w * 0.55f, h * 0.68f, w * 0.4f, h * 0.08f, zIndex = 10, boundField = BoundField.DURATION, fontSizeSp = 9f, color = 0xFF5D4037.toInt(), align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("data", w * 0.05f, h * 0.68f, w * 0.4f, h * 0.08f, zIndex = 10, boundField = BoundField.DATA_LIMIT, fontSizeSp = 9f, color = 0xFF5D4037.toInt(), align = PrintConfig.TextAlign.CENTER),
                CardElement.ShapeElement("bottom_bar", w * 0.03f, h * 0.80f, w * 0.94f, h * 0.17f, zIndex = 1, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFF006B3F.toInt(), cornerRadius = 0.04f),
                CardElement.IconElement("phone_ico", w * 0.82f, h * 0.83f, w * 0.07f, h * 0.10f, zIndex = 10, iconType = CardIconType.WHATSAPP, color = 0xFF76FF03.toInt()),
                CardElement.TextElement("extra1", w * 0.05f, h * 0.83f, w * 0.75f, h * 0.10f, zIndex = 10, boundField = BoundField.EXTRA1, fontSizeSp = 8f, color = 0xFFC5A55A.toInt(), align = PrintConfig.TextAlign.CENTER)
            ),
            isBuiltIn = true,
            3,
            17
        )
    }

    // -- Blank: Clean (white bg, dark text) --
    fun blankClean(): CardTemplate {
        // Unit scale. This layout has no header shape: a white background with a 0.8 light-grey
        // stroke, the network name at y 0.05–0.17, and two boxes across x 0.08–0.92. The boxes sit
        // at 0.25–0.41 and 0.48–0.64, 0.07 apart.
        val w = 1f; val h = 1f
        // The boxes set neither boxBackgroundColor nor textColor here. The price is a TextElement
        // on x 0.60–0.95, opposite duration on 0.05–0.50, both at 0.72–0.82, and there is no
        // data-limit or EXTRA1 element. The id is not listed and pass_box binds PASSWORD, so all()
        // passes compact = false.
        return CardTemplate(
            id = "builtin_blank_clean",
            name = "\u0641\u0627\u0631\u063A - \u0646\u0638\u064A\u0641",
            category = TemplateCategory.MINIMAL,
            colorTheme = ColorTheme.coolBlue,
            elements = listOf(
                CardElement.ShapeElement("bg", 0f, 0f, w, h, zIndex = 0, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFFFFFFFF.toInt(), strokeColor = 0xFFE0E0E0.toInt(), strokeWidth = 0.8f, cornerRadius = 0.04f),
                CardElement.TextElement("network", w * 0.05f, h * 0.05f, w * 0.90f, h * 0.12f, zIndex = 5, boundField = BoundField.NETWORK_NAME, fontSizeSp = 14f, color = 0xFF333333.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.FieldBoxElement("user_box", w * 0.08f, h * 0.25f, w * 0.84f, h * 0.16f, zIndex = 10, boundField = BoundField.USERNAME, icon = CardIconType.USER, iconColor = 0xFF999999.toInt(), boxBorderColor = 0xFFCCCCCC.toInt(), boxCornerRadius = 8f, textSizeSp = 14f, textBold = true),
                CardElement.FieldBoxElement("pass_box", w * 0.08f, h * 0.48f, w * 0.84f, h * 0.16f, zIndex = 10, boundField = BoundField.PASSWORD, icon = CardIconType.LOCK, iconColor = 0xFF999999.toInt(), boxBorderColor = 0xFFCCCCCC.toInt(), boxCornerRadius = 8f, textSizeSp = 14f, textBold = false),
                CardElement.TextElement("price", w * 0.60f, h * 0.72f, w * 0.35f, h * 0.10f, zIndex = 10, boundField = BoundField.PRICE, fontSizeSp = 14f, color = 0xFF333333.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("dur", w * 0.05f, h * 0.72f, w * 0.45f, h * 0.10f, zIndex = 10, boundField = BoundField.DURATION, fontSizeSp = 10f, color = 0xFF666666.toInt(), bold = false, align = PrintConfig.TextAlign.CENTER)
            ),
            isBuiltIn = true,
            3,
            17
        )
    }

    // -- Blank: Username only (white bg, single large username box) --
    fun blankUsernameOnly(): CardTemplate {
        // Unit scale. A single username box, 0.22 tall at y 0.30–0.52, takes the place of the two
        // 0.16-tall boxes in the clean blank layout. Its text is 16 sp against 14 there.
        val w = 1f; val h = 1f
        // No element here binds PASSWORD or PRICE. Below the box come only duration (x 0.55–0.95)
        // and data (0.05–0.45) at y 0.60–0.70. The id is not in usernameOnlyDesigns, so all()
        // reaches compact = true because the password check finds nothing.
        return CardTemplate(
            id = "builtin_blank_username",
            name = "\u0641\u0627\u0631\u063a - \u0645\u0633\u062a\u062e\u062f\u0645 \u0641\u0642\u0637",
            category = TemplateCategory.MINIMAL,
            colorTheme = ColorTheme.coolBlue,
            elements = listOf(
                CardElement.ShapeElement("bg", 0f, 0f, w, h, zIndex = 0, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFFFFFFFF.toInt(), strokeColor = 0xFFE0E0E0.toInt(), strokeWidth = 0.8f, cornerRadius = 0.04f),
                CardElement.TextElement("network", w * 0.05f, h * 0.05f, w * 0.90f, h * 0.15f, zIndex = 5, boundField = BoundField.NETWORK_NAME, fontSizeSp = 16f, color = 0xFF333333.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.FieldBoxElement("user_box", w * 0.08f, h * 0.30f, w * 0.84f, h * 0.22f, zIndex = 10, boundField = BoundField.USERNAME, icon = CardIconType.USER, iconColor = 0xFF999999.toInt(), boxBorderColor = 0xFFCCCCCC.toInt(), boxCornerRadius = 10f, textSizeSp = 16f, textBold = true),
                CardElement.TextElement("dur", w * 0.55f, h * 0.60f, w * 0.4f, h * 0.10f, zIndex = 10, boundField = BoundField.DURATION, fontSizeSp = 10f, color = 0xFF666666.toInt(), bold = false, align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("data", w * 0.05f, h * 0.60f, w * 0.4f, h * 0.10f, zIndex = 10, boundField = BoundField.DATA_LIMIT, fontSizeSp = 10f, color = 0xFF666666.toInt(), bold = false, align = PrintConfig.TextAlign.CENTER)
            ),
            isBuiltIn = true,
            3,
            17
        )
    }

    // -- Blank: Modern Username (blue header + circle price badge) --
    fun blankModernUsername(): CardTemplate {
        // Unit scale. w * 0f and w * 1f in the bottom bar reduce to 0 and w, giving a full-width
        // bar at y 0.88–1.0, as in the two ISP layouts.
        val w = 1f; val h = 1f
        // The header is a ROUNDED_RECT at y 0–0.22 with a horizontal gradient from 0x1565C0 to
        // 0x42A5F5. The username box (x 0.06–0.74, y 0.32–0.52) and the CIRCLE price badge (x
        // 0.76–0.97, y 0.30–0.54) share a vertical centre of 0.42. Duration and data sit at 0.62,
        // and EXTRA1 sits inside the bar at 0.89–0.98. There is no PASSWORD binding, so all()
        // gives compact = true via the check.
        return CardTemplate(
            id = "builtin_blank_modern_username",
            name = "\u0641\u0627\u0631\u063A - \u0645\u0633\u062A\u062E\u062F\u0645 \u0639\u0635\u0631\u064A",
            category = TemplateCategory.MODERN,
            colorTheme = ColorTheme.corporateBlue,
            elements = listOf(
                CardElement.ShapeElement("bg", 0f, 0f, w, h, zIndex = 0, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFFFFFFFF.toInt(), strokeColor = 0xFF1976D2.toInt(), strokeWidth = 1.5f, cornerRadius = 0.05f),
                CardElement.ShapeElement("header", 0f, 0f, w, h * 0.22f, zIndex = 1, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFF1565C0.toInt(), cornerRadius = 0.05f, gradientEnabled = true, gradientColor1 = 0xFF1565C0.toInt(), gradientColor2 = 0xFF42A5F5.toInt(), gradientDir = GradientDir.HORIZONTAL),
                CardElement.TextElement("network", w * 0.05f, h * 0.03f, w * 0.90f, h * 0.16f, zIndex = 5, boundField = BoundField.NETWORK_NAME, fontSizeSp = 16f, color = 0xFFFFFFFF.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.FieldBoxElement("user_box", w * 0.06f, h * 0.32f, w * 0.68f, h * 0.20f, zIndex = 10, boundField = BoundField.USERNAME, icon = CardIconType.USER, iconColor = 0xFF1565C0.toInt(), boxBorderColor = 0xFF1976D2.toInt(), boxCornerRadius = 12f, textSizeSp = 16f, textBold = true),
                CardElement.BadgeElement("price_badge", w * 0.76f, h * 0.30f, w * 0.21f, h * 0.24f, zIndex = 20, boundField = BoundField.PRICE, badgeShape = BadgeShape.CIRCLE, fillColor = 0xFF1565C0.toInt(), textColor = 0xFFFFFFFF.toInt(), textSizeSp = 20f, textBold = true, subtitleText = "", subtitleColor = 0xFFFFFFFF.toInt(), subtitleSizeSp = 8f),
                CardElement.TextElement("dur", w * 0.55f, h * 0.62f, w * 0.4f, h * 0.10f, zIndex = 10, boundField = BoundField.DURATION, fontSizeSp = 10f, color = 0xFF424242.toInt(), bold = false, align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("data", w * 0.05f, h * 0.62f, w * 0.4f, h * 0.10f, zIndex = 10, boundField = BoundField.DATA_LIMIT, fontSizeSp = 10f, color = 0xFF424242.toInt(), bold = false, align = PrintConfig.TextAlign.CENTER),
                CardElement.ShapeElement("bottom_bar", w * 0f, h * 0.88f, w * 1f, h * 0.12f, zIndex = 1, shapeType = ShapeType.RECT, fillColor = 0xFFF5F5F5.toInt()),
                CardElement.TextElement("extra1", w * 0.05f, h * 0.89f, w * 0.9f, h * 0.09f, zIndex = 10, boundField = BoundField.EXTRA1, fontSizeSp = 8f, color = 0xFF616161.toInt(), align = PrintConfig.TextAlign.CENTER)
            ),
            isBuiltIn = true,
            3,
            17
        )
    }

    // -- ISP layout (thin top accent, rounded price badge, brand mark) --
    fun galnemexNetIsp(): CardTemplate {
        // Unit scale. A blue accent strip 0.04 tall along the top edge takes the place of a
        // header. The network name below it, at 0.06–0.20 and 18 sp, uses a size shared only with
        // the username-only variant that follows. A grey line at 0.21 closes it off.
        val w = 1f; val h = 1f
        // The price badge (x 0.76–0.97, y 0.25–0.56) spans the two boxes exactly: its top matches
        // the username box's top at 0.25, and its bottom matches the password box's bottom at
        // 0.56. The password text is 13 sp against 14 for the username. A fixed brand word at x
        // 0.03–0.28, y 0.78–0.86, sits just above the bottom bar at 0.88. colorTheme is
        // classicGold, while the element colors set here are blue and grey. Not listed and binds
        // PASSWORD, so compact = false in all().
        return CardTemplate(
            id = "builtin_galnemex_net",
            name = "\u0648\u0627\u062D\u0629 \u0648\u064A\u0628 ISP",
            category = TemplateCategory.CLASSIC,
            colorTheme = ColorTheme.classicGold,
            elements = listOf(
                CardElement.ShapeElement("bg", 0f, 0f, w, h, zIndex = 0, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFFFFFFFF.toInt(), strokeColor = 0xFF333333.toInt(), strokeWidth = 1.2f, cornerRadius = 0.04f),
                CardElement.ShapeElement("top_accent", 0f, 0f, w, h * 0.04f, zIndex = 1, shapeType = ShapeType.RECT, fillColor = 0xFF1565C0.toInt()),
                CardElement.TextElement("network", w * 0.05f, h * 0.06f, w * 0.90f, h * 0.14f, zIndex = 5, boundField = BoundField.NETWORK_NAME, fontSizeSp = 18f, color = 0xFF212121.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.DecorativeLineElement("sep1", w * 0.10f, h * 0.21f, w * 0.80f, 0f, zIndex = 3, color = 0xFFBDBDBD.toInt(), thickness = 0.6f),
                CardElement.FieldBoxElement("user_box", w * 0.06f, h * 0.25f, w * 0.68f, h * 0.14f, zIndex = 10, boundField = BoundField.USERNAME, icon = CardIconType.USER, iconColor = 0xFF757575.toInt(), boxBorderColor = 0xFF9E9E9E.toInt(), boxCornerRadius = 10f, textSizeSp = 14f, textBold = true),
                CardElement.FieldBoxElement("pass_box", w * 0.06f, h * 0.42f, w * 0.68f, h * 0.14f, zIndex = 10, boundField = BoundField.PASSWORD, icon = CardIconType.LOCK, iconColor = 0xFF757575.toInt(), boxBorderColor = 0xFF9E9E9E.toInt(), boxCornerRadius = 10f, textSizeSp = 13f, textBold = false),
                CardElement.BadgeElement("price_badge", w * 0.76f, h * 0.25f, w * 0.21f, h * 0.31f, zIndex = 20, boundField = BoundField.PRICE, badgeShape = BadgeShape.ROUNDED_RECT, fillColor = 0xFF1565C0.toInt(), textColor = 0xFFFFFFFF.toInt(), textSizeSp = 24f, textBold = true, subtitleText = "", subtitleColor = 0xFFFFFFFF.toInt(), subtitleSizeSp = 10f),
                CardElement.DecorativeLineElement("sep2", w * 0.06f, h * 0.60f, w * 0.88f, 0f, zIndex = 3, color = 0xFFBDBDBD.toInt(), thickness = 0.6f),
                CardElement.TextElement("dur", w * 0.55f, h * 0.63f, w * 0.4f, h * 0.10f, zIndex = 10, boundField = BoundField.DURATION, fontSizeSp = 10f, color = 0xFF424242.toInt(), bold = false, align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("data", w * 0.05f, h * 0.63f, w * 0.4f, h * 0.10f, zIndex = 10, boundField = BoundField.DATA_LIMIT, fontSizeSp = 10f, color = 0xFF424242.toInt(), bold = false, align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("brand", w * 0.03f, h * 0.78f, w * 0.25f, h * 0.08f, zIndex = 10, boundField = BoundField.NONE, staticText = "OASIS", fontSizeSp = 10f, color = 0xFF1565C0.toInt(), bold = true, align = PrintConfig.TextAlign.LEFT),
                CardElement.ShapeElement("bottom_bar", w * 0f, h * 0.88f, w * 1f, h * 0.12f, zIndex = 1, shapeType = ShapeType.RECT, fillColor = 0xFFF5F5F5.toInt()),
                CardElement.TextElement("extra1", w * 0.05f, h * 0.89f, w * 0.9f, h * 0.09f, zIndex = 10, boundField = BoundField.EXTRA1, fontSizeSp = 8f, color = 0xFF616161.toInt(), align = PrintConfig.TextAlign.CENTER)
            ),
            isBuiltIn = true,
            3,
            17
        )
    }

    // -- ISP layout, username only (green accent, larger username box) --
    fun galnemexNetUsernameOnly(): CardTemplate {
        // Unit scale. Same frame as the previous ISP layout, with the accent, price badge and
        // brand word in green 0x2E7D32 instead of blue.
        val w = 1f; val h = 1f
        // With the password box gone, the username box grows to 0.18 tall at y 0.30–0.48 with 16
        // sp text. The badge at 0.28–0.52 is centred at 0.40 against the box's 0.39. The second
        // line, the duration/data row and the brand word move up to 0.56, 0.60 and 0.74. There is
        // no PASSWORD binding and the id is not listed, so compact = true through the check.
        return CardTemplate(
            id = "builtin_galnemex_username",
            name = "\u0648\u0627\u062D\u0629 \u0648\u064A\u0628 - \u0645\u0633\u062a\u062e\u062f\u0645 \u0641\u0642\u0637",
            category = TemplateCategory.CLASSIC,
            colorTheme = ColorTheme.classicGold,
            elements = listOf(
                CardElement.ShapeElement("bg", 0f, 0f, w, h, zIndex = 0, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFFFFFFFF.toInt(), strokeColor = 0xFF333333.toInt(), strokeWidth = 1.2f, cornerRadius = 0.04f),
                CardElement.ShapeElement("top_accent", 0f, 0f, w, h * 0.04f, zIndex = 1, shapeType = ShapeType.RECT, fillColor = 0xFF2E7D32.toInt()),
                CardElement.TextElement("network", w * 0.05f, h * 0.06f, w * 0.90f, h * 0.14f, zIndex = 5, boundField = BoundField.NETWORK_NAME, fontSizeSp = 18f, color = 0xFF212121.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.DecorativeLineElement("sep1", w * 0.10f, h * 0.21f, w * 0.80f, 0f, zIndex = 3, color = 0xFFBDBDBD.toInt(), thickness = 0.6f),
                CardElement.FieldBoxElement("user_box", w * 0.06f, h * 0.30f, w * 0.68f, h * 0.18f, zIndex = 10, boundField = BoundField.USERNAME, icon = CardIconType.USER, iconColor = 0xFF757575.toInt(), boxBorderColor = 0xFF9E9E9E.toInt(), boxCornerRadius = 10f, textSizeSp = 16f, textBold = true),
                CardElement.BadgeElement("price_badge", w * 0.76f, h * 0.28f, w * 0.21f, h * 0.24f, zIndex = 20, boundField = BoundField.PRICE, badgeShape = BadgeShape.ROUNDED_RECT, fillColor = 0xFF2E7D32.toInt(), textColor = 0xFFFFFFFF.toInt(), textSizeSp = 22f, textBold = true, subtitleText = "", subtitleColor = 0xFFFFFFFF.toInt(), subtitleSizeSp = 9f),
                CardElement.DecorativeLineElement("sep2", w * 0.06f, h * 0.56f, w * 0.88f, 0f, zIndex = 3, color = 0xFFBDBDBD.toInt(), thickness = 0.6f),
                CardElement.TextElement("dur", w * 0.55f, h * 0.60f, w * 0.4f, h * 0.10f, zIndex = 10, boundField = BoundField.DURATION, fontSizeSp = 10f, color = 0xFF424242.toInt(), bold = false, align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("data", w * 0.05f, h * 0.60f, w * 0.4f, h * 0.10f, zIndex = 10, boundField = BoundField.DATA_LIMIT, fontSizeSp = 10f, color = 0xFF424242.toInt(), bold = false, align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("brand", w * 0.03f, h * 0.74f, w * 0.25f, h * 0.08f, zIndex = 10, boundField = BoundField.NONE, staticText = "OASIS", fontSizeSp = 10f, color = 0xFF2E7D32.toInt(), bold = true, align = PrintConfig.TextAlign.LEFT),
                CardElement.ShapeElement("bottom_bar", w * 0f, h * 0.88f, w * 1f, h * 0.12f, zIndex = 1, shapeType = ShapeType.RECT, fillColor = 0xFFF5F5F5.toInt()),
                CardElement.TextElement("extra1", w * 0.05f, h * 0.89f, w * 0.9f, h * 0.09f, zIndex = 10, boundField = BoundField.EXTRA1, fontSizeSp = 8f, color = 0xFF616161.toInt(), align = PrintConfig.TextAlign.CENTER)
            ),
            isBuiltIn = true,
            3,
            17
        )
    }

    // -- Receipt Strip: receipt-style layout with a dashed tear line --
    fun receiptStrip(): CardTemplate {
        // Unit scale. The dashed tear line at y 0.08 runs across x 0.04–0.96, through the band of
        // the static header label at 0.03–0.10. The label's zIndex of 5 is above the line's 2.
        val w = 1f; val h = 1f
        // Labels and values alternate in one full-width column at x 0.08–0.92. USERNAME sits at
        // 0.24–0.29 with its value at 0.28–0.38, and PASSWORD at 0.41–0.46 with its value at
        // 0.45–0.55, so each value overlaps its label by 0.01. Duration (left-aligned, 0.08–0.46)
        // and data (right-aligned, 0.54–0.92) mirror each other, and the price badge is centred at
        // x 0.28–0.72. The first trailing constructor argument is 2 here, where the other
        // factories pass 3. Listed, so compact.
        return CardTemplate(
            id = "builtin_receipt_strip",
            name = "\u0625\u064A\u0635\u0627\u0644 \u0630\u0643\u064A",
            category = TemplateCategory.MINIMAL,
            colorTheme = ColorTheme.corporateBlue,
            elements = listOf(
                CardElement.ShapeElement("bg", 0f, 0f, w, h, zIndex = 0, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFFFFFFFF.toInt(), strokeColor = 0xFFCBD5E1.toInt(), strokeWidth = 0.9f, cornerRadius = 0.03f),
                CardElement.DecorativeLineElement("tear_top", w * 0.04f, h * 0.08f, w * 0.92f, 0f, zIndex = 2, color = 0xFF94A3B8.toInt(), thickness = 0.45f, lineStyle = LineStyle.DASHED),
                CardElement.TextElement("receipt_label", w * 0.08f, h * 0.03f, w * 0.84f, h * 0.07f, zIndex = 5, boundField = BoundField.NONE, staticText = "SMART PASS", fontSizeSp = 8f, color = 0xFF64748B.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("net", w * 0.10f, h * 0.11f, w * 0.80f, h * 0.10f, zIndex = 5, boundField = BoundField.NETWORK_NAME, fontSizeSp = 14f, color = 0xFF0F172A.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("user_lbl", w * 0.08f, h * 0.24f, w * 0.84f, h * 0.05f, zIndex = 5, boundField = BoundField.NONE, staticText = "USERNAME", fontSizeSp = 7f, color = 0xFF94A3B8.toInt(), align = PrintConfig.TextAlign.LEFT),
                CardElement.TextElement("user", w * 0.08f, h * 0.28f, w * 0.84f, h * 0.10f, zIndex = 5, boundField = BoundField.USERNAME, fontSizeSp = 15f, color = 0xFF111827.toInt(), bold = true, align = PrintConfig.TextAlign.LEFT),
                CardElement.TextElement("pass_lbl", w * 0.08f, h * 0.41f, w * 0.84f, h * 0.05f, zIndex = 5, boundField = BoundField.NONE, staticText = "PASSWORD", fontSizeSp = 7f, color = 0xFF94A3B8.toInt(), align = PrintConfig.TextAlign.LEFT),
                CardElement.TextElement("pass", w * 0.08f, h * 0.45f, w * 0.84f, h * 0.1f, zIndex = 5, boundField = BoundField.PASSWORD, fontSizeSp = 15f, color = 0xFF1D4ED8.toInt(), bold = true, align = PrintConfig.TextAlign.LEFT),
                CardElement.DecorativeLineElement("divider", w * 0.08f, h * 0.60f, w * 0.84f, 0f, zIndex = 2, color = 0xFFE2E8F0.toInt(), thickness = 0.6f),
                CardElement.TextElement("dur", w * 0.08f, h * 0.65f, w * 0.38f, h * 0.08f, zIndex = 5, boundField = BoundField.DURATION, fontSizeSp = 8.5f, color = 0xFF475569.toInt(), align = PrintConfig.TextAlign.LEFT),
                CardElement.TextElement("data", w * 0.54f, h * 0.65f, w * 0.38f, h * 0.08f, zIndex = 5, boundField = BoundField.DATA_LIMIT, fontSizeSp = 8.5f, color = 0xFF475569.toInt(), align = PrintConfig.TextAlign.RIGHT),
                CardElement.BadgeElement("price", w * 0.28f, h * 0.76f, w * 0.44f, h * 0.16f, zIndex = 10, boundField = BoundField.PRICE, badgeShape = BadgeShape.ROUNDED_RECT, fillColor = 0xFF0F172A.toInt(), textColor = 0xFFFFFFFF.toInt(), textSizeSp = 18f, textBold = true, subtitleText = "", subtitleColor = 0xFFCBD5E1.toInt(), subtitleSizeSp = 8f)
            ),
            isBuiltIn = true,
            2,
            17
        )
    }

    // -- Glass Studio: translucent info panel over a gradient --
    fun glassStudio(): CardTemplate {
        // Unit scale. The translucent panel covers x 0.08–0.92, y 0.08–0.84, with fill 0x33FFFFFF
        // (about 20 percent) and stroke 0x66FFFFFF (102 of 255, 40 percent). The WIFI icon at y
        // 0.02–0.18 straddles the panel's top edge.
        val w = 1f; val h = 1f
        // The boxes run across x 0.14–0.86, at y 0.34–0.48 and 0.52–0.66. Their backgrounds are
        // 0x22FFFFFF (about 13 percent) and their borders 0x80FFFFFF, which needs toInt(). The
        // price badge at x 0.34–0.66, y 0.72–0.86, ends 0.02 below the panel's bottom at 0.84, and
        // its fill 0xCCFFFFFF is 80 percent opaque. The boxes and the badge share zIndex 10.
        // Listed, so compact.
        return CardTemplate(
            id = "builtin_glass_studio",
            name = "\u0633\u062A\u0648\u062F\u064A\u0648 \u0632\u062C\u0627\u062C\u064A",
            category = TemplateCategory.MODERN,
            colorTheme = ColorTheme.purpleRoyal,
            elements = listOf(
                CardElement.ShapeElement("bg", 0f, 0f, w, h, zIndex = 0, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFF1D4ED8.toInt(), cornerRadius = 0.06f, gradientEnabled = true, gradientColor1 = 0xFF1D4ED8.toInt(), gradientColor2 = 0xFF7C3AED.toInt(), gradientDir = GradientDir.DIAGONAL_TL_BR),
                CardElement.ShapeElement("glass_panel", w * 0.08f, h * 0.08f, w * 0.84f, h * 0.76f, zIndex = 1, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0x33FFFFFF, strokeColor = 0x66FFFFFF, strokeWidth = 1.1f, cornerRadius = 0.08f),
                CardElement.IconElement("wifi", w * 0.42f, h * 0.02f, w * 0.16f, h * 0.16f, zIndex = 8, iconType = CardIconType.WIFI, color = 0xFFFFFFFF.toInt()),
                CardElement.TextElement("net", w * 0.12f, h * 0.18f, w * 0.76f, h * 0.1f, zIndex = 8, boundField = BoundField.NETWORK_NAME, fontSizeSp = 15f, color = 0xFFFFFFFF.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.FieldBoxElement("user", w * 0.14f, h * 0.34f, w * 0.72f, h * 0.14f, zIndex = 10, boundField = BoundField.USERNAME, icon = CardIconType.USER, iconColor = 0xFFFFFFFF.toInt(), boxBackgroundColor = 0x22FFFFFF, boxBorderColor = 0x80FFFFFF.toInt(), boxCornerRadius = 12f, textColor = 0xFFFFFFFF.toInt(), textSizeSp = 14f, textBold = true, label = "\u0627\u0644\u062D\u0633\u0627\u0628", labelColor = 0xFFDDE7FF.toInt()),
                CardElement.FieldBoxElement("pass", w * 0.14f, h * 0.52f, w * 0.72f, h * 0.14f, zIndex = 10, boundField = BoundField.PASSWORD, icon = CardIconType.LOCK, iconColor = 0xFFFFFFFF.toInt(), boxBackgroundColor = 0x22FFFFFF, boxBorderColor = 0x80FFFFFF.toInt(), boxCornerRadius = 12f, textColor = 0xFFFFFFFF.toInt(), textSizeSp = 14f, label = "\u0627\u0644\u0631\u0645\u0632", labelColor = 0xFFDDE7FF.toInt()),
                CardElement.BadgeElement("price", w * 0.34f, h * 0.72f, w * 0.32f, h * 0.14f, zIndex = 10, boundField = BoundField.PRICE, badgeShape = BadgeShape.ROUNDED_RECT, fillColor = 0xCCFFFFFF.toInt(), textColor = 0xFF312E81.toInt(), textSizeSp = 18f, textBold = true, subtitleText = "", subtitleColor = 0xFF4338CA.toInt(), subtitleSizeSp = 8f),
                CardElement.TextElement("extra1", w * 0.12f, h * 0.89f, w * 0.76f, h * 0.06f, zIndex = 8, boundField = BoundField.EXTRA1, fontSizeSp = 7f, color = 0xFFE5E7EB.toInt(), align = PrintConfig.TextAlign.CENTER)
            ),
            isBuiltIn = true,
            3,
            17
        )
    }

    // -- Split Diagonal: gradient panel over a dark body --
    fun splitDiagonal(): CardTemplate {
        // Unit scale. The gradient panel covers the top-left block, x 0–0.72 and y 0–0.52. The
        // SHIELD icon inside it uses the background's 0x111827 as its color. The right-aligned
        // network name runs to 0.88, past the panel's right edge.
        val w = 1f; val h = 1f
        // The username text (x 0.10–0.90, y 0.42–0.52) ends exactly at the panel's bottom edge,
        // and its span crosses the panel's right edge at 0.72. An accent line at 0.56 separates it
        // from the password at 0.60–0.69. Duration and data sit at 0.76, and the price badge at x
        // 0.33–0.67, y 0.86–0.98. Listed, so compact.
        return CardTemplate(
            id = "builtin_split_diagonal",
            name = "\u062A\u0642\u0633\u064A\u0645 \u0642\u0637\u0631\u064A",
            category = TemplateCategory.PREMIUM,
            colorTheme = ColorTheme.warmOrange,
            elements = listOf(
                CardElement.ShapeElement("bg", 0f, 0f, w, h, zIndex = 0, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFF111827.toInt(), cornerRadius = 0.05f),
                CardElement.ShapeElement("orange_panel", 0f, 0f, w * 0.72f, h * 0.52f, zIndex = 1, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFFFF6D00.toInt(), cornerRadius = 0.1f, gradientEnabled = true, gradientColor1 = 0xFFFF6D00.toInt(), gradientColor2 = 0xFFFFB74D.toInt(), gradientDir = GradientDir.DIAGONAL_TL_BR),
                CardElement.IconElement("shield", w * 0.06f, h * 0.05f, w * 0.14f, h * 0.14f, zIndex = 8, iconType = CardIconType.SHIELD, color = 0xFF111827.toInt()),
                CardElement.TextElement("net", w * 0.22f, h * 0.08f, w * 0.66f, h * 0.1f, zIndex = 8, boundField = BoundField.NETWORK_NAME, fontSizeSp = 15f, color = 0xFFFFFFFF.toInt(), bold = true, align = PrintConfig.TextAlign.RIGHT),
                CardElement.TextElement("user", w * 0.10f, h * 0.42f, w * 0.80f, h * 0.1f, zIndex = 8, boundField = BoundField.USERNAME, fontSizeSp = 16f, color = 0xFFFFFFFF.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.DecorativeLineElement("accent", w * 0.15f, h * 0.56f, w * 0.70f, 0f, zIndex = 5, color = 0xFFFFB74D.toInt(), thickness = 0.7f),
                CardElement.TextElement("pass", w * 0.10f, h * 0.60f, w * 0.80f, h * 0.09f, zIndex = 8, boundField = BoundField.PASSWORD, fontSizeSp = 14f, color = 0xFFFFB74D.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("dur", w * 0.10f, h * 0.76f, w * 0.35f, h * 0.08f, zIndex = 8, boundField = BoundField.DURATION, fontSizeSp = 9f, color = 0xFFCBD5E1.toInt(), align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("data", w * 0.55f, h * 0.76f, w * 0.35f, h * 0.08f, zIndex = 8, boundField = BoundField.DATA_LIMIT, fontSizeSp = 9f, color = 0xFFCBD5E1.toInt(), align = PrintConfig.TextAlign.CENTER),
                CardElement.BadgeElement("price", w * 0.33f, h * 0.86f, w * 0.34f, h * 0.12f, zIndex = 10, boundField = BoundField.PRICE, badgeShape = BadgeShape.ROUNDED_RECT, fillColor = 0xFFFF6D00.toInt(), textColor = 0xFFFFFFFF.toInt(), textSizeSp = 16f, textBold = true, subtitleText = "", subtitleColor = 0xFFFFE0B2.toInt(), subtitleSizeSp = 8f)
            ),
            isBuiltIn = true,
            3,
            17
        )
    }

    // -- Mono Panel: dark card with an inner panel and white price bar --
    fun monoPanel(): CardTemplate {
        // Unit scale. An inner panel inset to x 0.06–0.94, y 0.08–0.90, holds every text element.
        // Network, username and password stack at 0.14, 0.30 and 0.44, with 17 sp and 15 sp for
        // the two credentials.
        val w = 1f; val h = 1f
        // The price has no badge. A white ROUNDED_RECT at y 0.60–0.70 with zIndex 2 has a
        // TextElement at zIndex 6 over it, colored with the background's 0x0B0F14. The text box
        // runs 0.615–0.695, leaving 0.015 above and 0.005 below inside the bar. Duration and data
        // split the row into 0.10–0.48 and 0.52–0.90 at 0.77. Listed, so compact.
        return CardTemplate(
            id = "builtin_mono_panel",
            name = "\u0644\u0648\u062D\u0629 \u0623\u062D\u0627\u062F\u064A\u0629",
            category = TemplateCategory.DARK,
            colorTheme = ColorTheme.elegantBlack,
            elements = listOf(
                CardElement.ShapeElement("bg", 0f, 0f, w, h, zIndex = 0, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFF0B0F14.toInt(), strokeColor = 0xFF3F3F46.toInt(), strokeWidth = 1f, cornerRadius = 0.04f),
                CardElement.ShapeElement("panel", w * 0.06f, h * 0.08f, w * 0.88f, h * 0.82f, zIndex = 1, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFF171C23.toInt(), strokeColor = 0xFF27272A.toInt(), strokeWidth = 0.8f, cornerRadius = 0.06f),
                CardElement.TextElement("net", w * 0.10f, h * 0.14f, w * 0.80f, h * 0.08f, zIndex = 5, boundField = BoundField.NETWORK_NAME, fontSizeSp = 14f, color = 0xFFFFFFFF.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("user", w * 0.10f, h * 0.30f, w * 0.80f, h * 0.10f, zIndex = 5, boundField = BoundField.USERNAME, fontSizeSp = 17f, color = 0xFFFFFFFF.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("pass", w * 0.10f, h * 0.44f, w * 0.80f, h * 0.10f, zIndex = 5, boundField = BoundField.PASSWORD, fontSizeSp = 15f, color = 0xFFA1A1AA.toInt(), align = PrintConfig.TextAlign.CENTER),
                CardElement.ShapeElement("price_bar", w * 0.10f, h * 0.60f, w * 0.80f, h * 0.10f, zIndex = 2, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFFFFFFFF.toInt(), cornerRadius = 0.04f),
                CardElement.TextElement("price", w * 0.10f, h * 0.615f, w * 0.80f, h * 0.08f, zIndex = 6, boundField = BoundField.PRICE, fontSizeSp = 16f, color = 0xFF0B0F14.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("dur", w * 0.10f, h * 0.77f, w * 0.38f, h * 0.08f, zIndex = 5, boundField = BoundField.DURATION, fontSizeSp = 8.5f, color = 0xFF71717A.toInt(), align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("data", w * 0.52f, h * 0.77f, w * 0.38f, h * 0.08f, zIndex = 5, boundField = BoundField.DATA_LIMIT, fontSizeSp = 8.5f, color = 0xFF71717A.toInt(), align = PrintConfig.TextAlign.CENTER)
            ),
            isBuiltIn = true,
            3,
            17
        )
    }

    // -- Orbit Premium: centered layout with translucent orbit circles --
    fun orbitPremium(): CardTemplate {
        // Unit scale. The two CIRCLE orbs are nested: x 0.18–0.82, y 0.05–0.57 and x 0.28–0.72, y
        // 0.15–0.49. Their centres are (0.50, 0.31) and (0.50, 0.32), and their alphas are 0x22
        // and 0x33. The WIFI icon at 0.42–0.58, 0.18–0.34 is centred on x 0.50 inside them.
        val w = 1f; val h = 1f
        // Everything below the orbs is centred on x 0.50: network 0.44–0.54, username 0.60–0.69,
        // password 0.70–0.78, then a price badge at x 0.34–0.66, y 0.82–0.94. There is no
        // duration, data-limit or EXTRA1 element. The id is not listed and the password
        // TextElement binds PASSWORD, so all() passes compact = false.
        return CardTemplate(
            id = "builtin_orbit_premium",
            name = "\u0645\u062F\u0627\u0631 \u0627\u062D\u062A\u0631\u0627\u0641\u064A",
            category = TemplateCategory.PREMIUM,
            colorTheme = ColorTheme.coolBlue,
            elements = listOf(
                CardElement.ShapeElement("bg", 0f, 0f, w, h, zIndex = 0, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFF0F172A.toInt(), cornerRadius = 0.06f, gradientEnabled = true, gradientColor1 = 0xFF0F172A.toInt(), gradientColor2 = 0xFF0EA5E9.toInt(), gradientDir = GradientDir.VERTICAL),
                CardElement.ShapeElement("orb1", w * 0.18f, h * 0.05f, w * 0.64f, h * 0.52f, zIndex = 1, shapeType = ShapeType.CIRCLE, fillColor = 0x22FFFFFF),
                CardElement.ShapeElement("orb2", w * 0.28f, h * 0.15f, w * 0.44f, h * 0.34f, zIndex = 2, shapeType = ShapeType.CIRCLE, fillColor = 0x33FFFFFF),
                CardElement.IconElement("wifi", w * 0.42f, h * 0.18f, w * 0.16f, h * 0.16f, zIndex = 5, iconType = CardIconType.WIFI, color = 0xFFFFFFFF.toInt()),
                CardElement.TextElement("net", w * 0.12f, h * 0.44f, w * 0.76f, h * 0.10f, zIndex = 5, boundField = BoundField.NETWORK_NAME, fontSizeSp = 15f, color = 0xFFFFFFFF.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("user", w * 0.12f, h * 0.60f, w * 0.76f, h * 0.09f, zIndex = 5, boundField = BoundField.USERNAME, fontSizeSp = 16f, color = 0xFFE0F2FE.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("pass", w * 0.12f, h * 0.70f, w * 0.76f, h * 0.08f, zIndex = 5, boundField = BoundField.PASSWORD, fontSizeSp = 13f, color = 0xFFBAE6FD.toInt(), align = PrintConfig.TextAlign.CENTER),
                CardElement.BadgeElement("price", w * 0.34f, h * 0.82f, w * 0.32f, h * 0.12f, zIndex = 8, boundField = BoundField.PRICE, badgeShape = BadgeShape.ROUNDED_RECT, fillColor = 0xFFFFFFFF.toInt(), textColor = 0xFF0F172A.toInt(), textSizeSp = 16f, textBold = true, subtitleText = "", subtitleColor = 0xFF0369A1.toInt(), subtitleSizeSp = 8f)
            ),
            isBuiltIn = true,
            3,
            17
        )
    }

    // -- Ticket Stub: ticket with a perforated price stub --
    fun ticketStub(): CardTemplate {
        // Unit scale. The stub is a RECT from x 0.70 to 1.0 over the full height. The perforation
        // starts at the same x = 0.70, with 0f as its fourth argument and 0.88 as its fifth, the
        // reverse of the horizontal lines here, so it runs down y 0.06–0.94. It uses the
        // background's own color 0xFFFBF1 and is dotted, with dash width and gap both 3.
        val w = 1f; val h = 1f
        // The ticket side uses x 0.04–0.66. The stub column at 0.72–0.98 keeps 0.02 from both stub
        // edges. Inside the stub sit a static label at 0.10–0.17, the price at 0.30–0.60 in 26 sp,
        // a static line at 0.62–0.70, and a WIFI icon at x 0.79–0.91. The icon is centred at 0.85,
        // the stub's own centre, (0.70 + 1.0) / 2. Duration (left-aligned, 0.04–0.34) and data
        // (right-aligned, 0.36–0.66) sit at 0.86. Not listed and binds PASSWORD, so compact =
        // false.
        return CardTemplate(
            id = "builtin_ticket_stub",
            name = "\u062A\u0630\u0643\u0631\u0629 \u062F\u062E\u0648\u0644",
            category = TemplateCategory.MODERN,
            colorTheme = ColorTheme.coolBlue,
            elements = listOf(
                CardElement.ShapeElement("bg", 0f, 0f, w, h, zIndex = 0, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFFFFFBF1.toInt(), strokeColor = 0xFF1E3A5F.toInt(), strokeWidth = 1.2f, cornerRadius = 0.04f),
                CardElement.ShapeElement("stub", w * 0.70f, 0f, w * 0.30f, h, zIndex = 1, shapeType = ShapeType.RECT, fillColor = 0xFF1E3A5F.toInt()),
                CardElement.DecorativeLineElement("perf", w * 0.70f, h * 0.06f, 0f, h * 0.88f, zIndex = 2, color = 0xFFFFFBF1.toInt(), thickness = 1.4f, lineStyle = LineStyle.DOTTED, dashWidth = 3f, dashGap = 3f),
                CardElement.TextElement("label", w * 0.04f, h * 0.06f, w * 0.62f, h * 0.10f, zIndex = 5, boundField = BoundField.NONE, staticText = "WIFI ACCESS TICKET", fontSizeSp = 9f, color = 0xFF1E3A5F.toInt(), bold = true, align = PrintConfig.TextAlign.LEFT),
                CardElement.TextElement("net", w * 0.04f, h * 0.16f, w * 0.62f, h * 0.10f, zIndex = 5, boundField = BoundField.NETWORK_NAME, fontSizeSp = 13f, color = 0xFF334155.toInt(), bold = true, align = PrintConfig.TextAlign.LEFT),
                CardElement.DecorativeLineElement("line1", w * 0.04f, h * 0.30f, w * 0.62f, 0f, zIndex = 4, color = 0xFF1E3A5F.toInt(), thickness = 0.8f),
                CardElement.TextElement("ulabel", w * 0.04f, h * 0.34f, w * 0.30f, h * 0.07f, zIndex = 5, boundField = BoundField.NONE, staticText = "USER", fontSizeSp = 7.5f, color = 0xFF64748B.toInt(), bold = true, align = PrintConfig.TextAlign.LEFT),
                CardElement.TextElement("user", w * 0.04f, h * 0.41f, w * 0.62f, h * 0.13f, zIndex = 5, boundField = BoundField.USERNAME, fontSizeSp = 17f, color = 0xFF0F172A.toInt(), bold = true, align = PrintConfig.TextAlign.LEFT),
                CardElement.TextElement("plabel", w * 0.04f, h * 0.58f, w * 0.30f, h * 0.07f, zIndex = 5, boundField = BoundField.NONE, staticText = "PASSWORD", fontSizeSp = 7.5f, color = 0xFF64748B.toInt(), bold = true, align = PrintConfig.TextAlign.LEFT),
                CardElement.TextElement("pass", w * 0.04f, h * 0.65f, w * 0.62f, h * 0.13f, zIndex = 5, boundField = BoundField.PASSWORD, fontSizeSp = 17f, color = 0xFF0F172A.toInt(), bold = true, align = PrintConfig.TextAlign.LEFT),
                CardElement.DecorativeLineElement("line2", w * 0.04f, h * 0.83f, w * 0.62f, 0f, zIndex = 4, color = 0xFF1E3A5F.toInt(), thickness = 0.8f, lineStyle = LineStyle.DASHED),
                CardElement.TextElement("dur", w * 0.04f, h * 0.86f, w * 0.30f, h * 0.10f, zIndex = 5, boundField = BoundField.DURATION, fontSizeSp = 9f, color = 0xFF475569.toInt(), align = PrintConfig.TextAlign.LEFT),
                CardElement.TextElement("data", w * 0.36f, h * 0.86f, w * 0.30f, h * 0.10f, zIndex = 5, boundField = BoundField.DATA_LIMIT, fontSizeSp = 9f, color = 0xFF475569.toInt(), align = PrintConfig.TextAlign.RIGHT),
                CardElement.TextElement("stub_label", w * 0.72f, h * 0.10f, w * 0.26f, h * 0.07f, zIndex = 6, boundField = BoundField.NONE, staticText = "\u0627\u0644\u0633\u0639\u0631", fontSizeSp = 8f, color = 0xFF93C5FD.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("stub_price", w * 0.72f, h * 0.30f, w * 0.26f, h * 0.30f, zIndex = 6, boundField = BoundField.PRICE, fontSizeSp = 26f, color = 0xFFFFFFFF.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("stub_currency", w * 0.72f, h * 0.62f, w * 0.26f, h * 0.08f, zIndex = 6, boundField = BoundField.NONE, staticText = "", fontSizeSp = 9f, color = 0xFF93C5FD.toInt(), align = PrintConfig.TextAlign.CENTER),
                CardElement.IconElement("stub_icon", w * 0.79f, h * 0.78f, w * 0.12f, h * 0.14f, zIndex = 6, iconType = CardIconType.WIFI, color = 0xFF93C5FD.toInt())
            ),
            isBuiltIn = true,
            3,
            17
        )
    }

    // -- Vibrant Glow: bright gradient with translucent glow circles --
    fun vibrantGlow(): CardTemplate {
        // Unit scale. The glow circles sit at the top right: x 0.35–1.0, y 0–0.65 at alpha 0x33,
        // and x 0.65–0.95, y 0–0.30 at alpha 0x55 (85 of 255, about a third). The second has
        // zIndex 2, above the first. The 36 sp static headline uses 0x44FFFFFF, about 27 percent,
        // which fits in Int without toInt().
        val w = 1f; val h = 1f
        // The boxes span x 0.06–0.94, at 0.40–0.56 and 0.59–0.75, with radius 14 and bold text in
        // both. Duration and data stack on the left at 0.80 and 0.90. The price badge at x
        // 0.62–0.96, y 0.79–0.97, has zIndex 12, above the boxes' 10. Not listed and pass_box
        // binds PASSWORD, so compact = false.
        return CardTemplate(
            id = "builtin_vibrant_glow",
            name = "\u0648\u0647\u062C \u0646\u0627\u0628\u0636",
            category = TemplateCategory.MODERN,
            colorTheme = ColorTheme.purpleRoyal,
            elements = listOf(
                CardElement.ShapeElement("bg", 0f, 0f, w, h, zIndex = 0, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFF6D28D9.toInt(), cornerRadius = 0.07f, gradientEnabled = true, gradientColor1 = 0xFF6D28D9.toInt(), gradientColor2 = 0xFFEC4899.toInt(), gradientDir = GradientDir.DIAGONAL_TL_BR),
                CardElement.ShapeElement("glow", w * 0.35f, 0f, w * 0.65f, h * 0.65f, zIndex = 1, shapeType = ShapeType.CIRCLE, fillColor = 0x33FFFFFF),
                CardElement.ShapeElement("glow2", w * 0.65f, 0f, w * 0.30f, h * 0.30f, zIndex = 2, shapeType = ShapeType.CIRCLE, fillColor = 0x55FFFFFF),
                CardElement.TextElement("net", w * 0.05f, h * 0.06f, w * 0.55f, h * 0.10f, zIndex = 5, boundField = BoundField.NETWORK_NAME, fontSizeSp = 13f, color = 0xFFFFFFFF.toInt(), bold = true, align = PrintConfig.TextAlign.LEFT),
                CardElement.TextElement("headline", w * 0.05f, h * 0.18f, w * 0.55f, h * 0.18f, zIndex = 5, boundField = BoundField.NONE, staticText = "WIFI", fontSizeSp = 36f, color = 0x44FFFFFF, bold = true, align = PrintConfig.TextAlign.LEFT),
                CardElement.FieldBoxElement("user_box", w * 0.06f, h * 0.40f, w * 0.88f, h * 0.16f, zIndex = 10, boundField = BoundField.USERNAME, icon = CardIconType.USER, iconColor = 0xFFFFFFFF.toInt(), boxBackgroundColor = 0x33FFFFFF, boxBorderColor = 0xFFFFFFFF.toInt(), boxBorderWidth = 1.2f, boxCornerRadius = 14f, textColor = 0xFFFFFFFF.toInt(), textSizeSp = 16f, textBold = true),
                CardElement.FieldBoxElement("pass_box", w * 0.06f, h * 0.59f, w * 0.88f, h * 0.16f, zIndex = 10, boundField = BoundField.PASSWORD, icon = CardIconType.LOCK, iconColor = 0xFFFFFFFF.toInt(), boxBackgroundColor = 0x33FFFFFF, boxBorderColor = 0xFFFFFFFF.toInt(), boxBorderWidth = 1.2f, boxCornerRadius = 14f, textColor = 0xFFFFFFFF.toInt(), textSizeSp = 16f, textBold = true),
                CardElement.TextElement("dur", w * 0.04f, h * 0.80f, w * 0.30f, h * 0.10f, zIndex = 8, boundField = BoundField.DURATION, fontSizeSp = 10f, color = 0xFFF8FAFC.toInt(), bold = true, align = PrintConfig.TextAlign.LEFT),
                CardElement.TextElement("data", w * 0.04f, h * 0.90f, w * 0.30f, h * 0.08f, zIndex = 8, boundField = BoundField.DATA_LIMIT, fontSizeSp = 9f, color = 0xFFE0E7FF.toInt(), align = PrintConfig.TextAlign.LEFT),
                CardElement.BadgeElement("price", w * 0.62f, h * 0.79f, w * 0.34f, h * 0.18f, zIndex = 12, boundField = BoundField.PRICE, badgeShape = BadgeShape.ROUNDED_RECT, fillColor = 0xFFFFFFFF.toInt(), textColor = 0xFF6D28D9.toInt(), textSizeSp = 18f, textBold = true, subtitleText = "", subtitleColor = 0xFFEC4899.toInt(), subtitleSizeSp = 9f)
            ),
            isBuiltIn = true,
            3,
            17
        )
    }

    // -- Executive Mono: black-and-white layout with numbered fields --
    fun executiveMono(): CardTemplate {
        // Unit scale. Black bars frame the card: y 0–0.18 on top and 0.82–1.0 at the bottom. The
        // background's 0.02 corner radius is the smallest of these layouts, and its stroke of 2
        // matches arabicHeritage's.
        val w = 1f; val h = 1f
        // colorTheme copies classicGold with nine positional values: the string Mono followed by
        // eight color ints. These replace ColorTheme's first nine constructor properties in
        // declaration order, so reordering those properties would remap the colors without any
        // error. Each field is a row of marker (01., 02.), grey label and 22 sp value: username at
        // 0.32–0.45 and password at 0.62–0.75, with a divider at 0.48. The bottom bar splits into
        // three touching cells: duration 0.04–0.34, price 0.34–0.66 and data 0.66–0.96. Not listed
        // and binds PASSWORD, so compact = false.
        return CardTemplate(
            id = "builtin_executive_mono",
            name = "\u0625\u0643\u0632\u0643\u062a\u064a\u0641 \u0623\u062d\u0627\u062f\u064a",
            category = TemplateCategory.PREMIUM,
            colorTheme = ColorTheme.classicGold.copy(
                "Mono",
                0xFF000000.toInt(),
                0xFF333333.toInt(),
                0xFF000000.toInt(),
                0xFFFFFFFF.toInt(),
                0xFFF5F5F5.toInt(),
                0xFF000000.toInt(),
                0xFF555555.toInt(),
                0xFF000000.toInt()
            ),
            elements = listOf(
                CardElement.ShapeElement("bg", 0f, 0f, w, h, zIndex = 0, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFFFFFFFF.toInt(), strokeColor = 0xFF000000.toInt(), strokeWidth = 2f, cornerRadius = 0.02f),
                CardElement.ShapeElement("topbar", 0f, 0f, w, h * 0.18f, zIndex = 1, shapeType = ShapeType.RECT, fillColor = 0xFF000000.toInt()),
                CardElement.TextElement("net", w * 0.05f, h * 0.03f, w * 0.9f, h * 0.12f, zIndex = 5, boundField = BoundField.NETWORK_NAME, fontSizeSp = 13f, color = 0xFFFFFFFF.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("marker", w * 0.05f, h * 0.22f, w * 0.2f, h * 0.1f, zIndex = 4, boundField = BoundField.NONE, staticText = "01.", fontSizeSp = 11f, color = 0xFF000000.toInt(), bold = true, align = PrintConfig.TextAlign.LEFT),
                CardElement.TextElement("ulabel", w * 0.25f, h * 0.22f, w * 0.4f, h * 0.1f, zIndex = 4, boundField = BoundField.NONE, staticText = "\u0627\u0633\u0645 \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645", fontSizeSp = 9f, color = 0xFF666666.toInt(), align = PrintConfig.TextAlign.LEFT),
                CardElement.TextElement("user", w * 0.05f, h * 0.32f, w * 0.9f, h * 0.13f, zIndex = 5, boundField = BoundField.USERNAME, fontSizeSp = 22f, color = 0xFF000000.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.DecorativeLineElement("div", w * 0.1f, h * 0.48f, w * 0.8f, 0f, zIndex = 4, color = 0xFF000000.toInt(), thickness = 0.6f),
                CardElement.TextElement("marker2", w * 0.05f, h * 0.52f, w * 0.2f, h * 0.1f, zIndex = 4, boundField = BoundField.NONE, staticText = "02.", fontSizeSp = 11f, color = 0xFF000000.toInt(), bold = true, align = PrintConfig.TextAlign.LEFT),
                CardElement.TextElement("plabel", w * 0.25f, h * 0.52f, w * 0.4f, h * 0.1f, zIndex = 4, boundField = BoundField.NONE, staticText = "\u0643\u0644\u0645\u0629 \u0627\u0644\u0633\u0631", fontSizeSp = 9f, color = 0xFF666666.toInt(), align = PrintConfig.TextAlign.LEFT),
                CardElement.TextElement("pass", w * 0.05f, h * 0.62f, w * 0.9f, h * 0.13f, zIndex = 5, boundField = BoundField.PASSWORD, fontSizeSp = 22f, color = 0xFF000000.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.ShapeElement("bottombar", 0f, h * 0.82f, w, h * 0.18f, zIndex = 1, shapeType = ShapeType.RECT, fillColor = 0xFF000000.toInt()),
                CardElement.TextElement("dur", w * 0.04f, h * 0.86f, w * 0.3f, h * 0.11f, zIndex = 6, boundField = BoundField.DURATION, fontSizeSp = 10f, color = 0xFFFFFFFF.toInt(), bold = true, align = PrintConfig.TextAlign.LEFT),
                CardElement.TextElement("price", w * 0.34f, h * 0.85f, w * 0.32f, h * 0.13f, zIndex = 6, boundField = BoundField.PRICE, fontSizeSp = 14f, color = 0xFFFFFFFF.toInt(), bold = true, align = PrintConfig.TextAlign.CENTER),
                CardElement.TextElement("data", w * 0.66f, h * 0.86f, w * 0.3f, h * 0.11f, zIndex = 6, boundField = BoundField.DATA_LIMIT, fontSizeSp = 10f, color = 0xFFFFFFFF.toInt(), bold = true, align = PrintConfig.TextAlign.RIGHT)
            ),
            isBuiltIn = true,
            3,
            17
        )
    }

    // -- Bubble Pop: light card with colored circles and rounded boxes --
    fun bubblePop(): CardTemplate {
        // Unit scale. Three opaque CIRCLE bubbles sit at zIndex 1: x 0.45–1.0, y 0–0.55; x 0–0.50,
        // y 0.50–1.0; and a small one at x 0.55–0.73, y 0.70–0.88. The network name at x 0.20–0.70
        // reaches into the first bubble from 0.45.
        val w = 1f; val h = 1f
        // The boxes span x 0.08–0.92, at 0.38–0.53 and 0.56–0.71, with boxCornerRadius 30 against
        // 8 to 14 in the other layouts. The username box uses orange colors and the password box
        // green. The CIRCLE price badge at x 0.65–0.93, y 0.80–0.96, overlaps the small bubble
        // over x 0.65–0.73, y 0.80–0.88, and its zIndex 12 is above the bubble's 1. Not listed and
        // binds PASSWORD, so compact = false.
        return CardTemplate(
            id = "builtin_bubble_pop",
            name = "\u0641\u0642\u0627\u0639\u0629 \u0645\u0631\u062d\u0629",
            category = TemplateCategory.MODERN,
            colorTheme = ColorTheme.greenFresh,
            elements = listOf(
                CardElement.ShapeElement("bg", 0f, 0f, w, h, zIndex = 0, shapeType = ShapeType.ROUNDED_RECT, fillColor = 0xFFFFF7ED.toInt(), strokeColor = 0xFFFDBA74.toInt(), strokeWidth = 1f, cornerRadius = 0.1f),
                CardElement.ShapeElement("bubble1", w * 0.45f, 0f, w * 0.55f, h * 0.55f, zIndex = 1, shapeType = ShapeType.CIRCLE, fillColor = 0xFFFED7AA.toInt()),
                CardElement.ShapeElement("bubble2", 0f, h * 0.5f, w * 0.5f, h * 0.5f, zIndex = 1, shapeType = ShapeType.CIRCLE, fillColor = 0xFFBBF7D0.toInt()),
                CardElement.ShapeElement("bubble3", w * 0.55f, h * 0.7f, w * 0.18f, h * 0.18f, zIndex = 1, shapeType = ShapeType.CIRCLE, fillColor = 0xFFFCA5A5.toInt()),
                CardElement.IconElement("wifi", w * 0.04f, h * 0.05f, w * 0.14f, h * 0.18f, zIndex = 5, iconType = CardIconType.WIFI, color = 0xFFEA580C.toInt()),
                CardElement.TextElement("net", w * 0.2f, h * 0.07f, w * 0.5f, h * 0.13f, zIndex = 5, boundField = BoundField.NETWORK_NAME, fontSizeSp = 14f, color = 0xFF7C2D12.toInt(), bold = true, align = PrintConfig.TextAlign.LEFT),
                CardElement.TextElement("title", w * 0.04f, h * 0.25f, w * 0.92f, h * 0.1f, zIndex = 5, boundField = BoundField.NONE, staticText = "\u2726 \u062a\u0641\u0636\u0651\u0644 \u0628\u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u2726", fontSizeSp = 11f, color = 0xFF92400E.toInt(), align = PrintConfig.TextAlign.CENTER),
                CardElement.FieldBoxElement("user", w * 0.08f, h * 0.38f, w * 0.84f, h * 0.15f, zIndex = 10, boundField = BoundField.USERNAME, icon = CardIconType.USER, iconColor = 0xFFEA580C.toInt(), boxBackgroundColor = 0xFFFFFFFF.toInt(), boxBorderColor = 0xFFFB923C.toInt(), boxBorderWidth = 1.5f, boxCornerRadius = 30f, textColor = 0xFF7C2D12.toInt(), textSizeSp = 15f, textBold = true),
                CardElement.FieldBoxElement("pass", w * 0.08f, h * 0.56f, w * 0.84f, h * 0.15f, zIndex = 10, boundField = BoundField.PASSWORD, icon = CardIconType.LOCK, iconColor = 0xFF16A34A.toInt(), boxBackgroundColor = 0xFFFFFFFF.toInt(), boxBorderColor = 0xFF4ADE80.toInt(), boxBorderWidth = 1.5f, boxCornerRadius = 30f, textColor = 0xFF14532D.toInt(), textSizeSp = 15f, textBold = true),
                CardElement.TextElement("dur", w * 0.05f, h * 0.78f, w * 0.3f, h * 0.1f, zIndex = 8, boundField = BoundField.DURATION, fontSizeSp = 10f, color = 0xFF92400E.toInt(), align = PrintConfig.TextAlign.LEFT),
                CardElement.TextElement("data", w * 0.05f, h * 0.88f, w * 0.3f, h * 0.1f, zIndex = 8, boundField = BoundField.DATA_LIMIT, fontSizeSp = 9f, color = 0xFF166534.toInt(), align = PrintConfig.TextAlign.LEFT),
                CardElement.BadgeElement("price", w * 0.65f, h * 0.8f, w * 0.28f, h * 0.16f, zIndex = 12, boundField = BoundField.PRICE, badgeShape = BadgeShape.CIRCLE, fillColor = 0xFFEA580C.toInt(), textColor = 0xFFFFFFFF.toInt(), textSizeSp = 16f, textBold = true, subtitleText = "", subtitleColor = 0xFFFFFFFF.toInt(), subtitleSizeSp = 8f)
            ),
            isBuiltIn = true,
            3,
            17
        )
    }
}
