/*
 * Defines a named palette of nine packed color Ints and ten fixed presets kept in the companion
 * object. Every preset value is written as a hex literal whose top byte is FF and is turned into
 * an Int with toInt(). ALL gathers the presets in declaration order so callers can enumerate them
 * without naming each one.
 */
package com.galnemex.mikrotik.data.model

/**
 * As a data class, two themes are equal when every field matches, and copy() can derive a variant
 * from a preset. No field has a default, so each constructor call must supply all nine.
 */
data class ColorTheme(
    val name: String,
    val primary: Int,
    val secondary: Int,
    val accent: Int,
    val background: Int,
    val surface: Int,
    val textPrimary: Int,
    val textSecondary: Int,
    val border: Int
) {
    /**
     * The presets are created once, when the companion is first used, and the same instances are
     * then shared by every caller. Every field is a val of String or Int, so a shared preset
     * cannot be changed in place.
     */
    companion object {
        /**
         * Hex literals above Int.MAX_VALUE are typed as Long in Kotlin, so toInt() keeps the low
         * 32 bits. The bit pattern stays the same while the number may become negative; for
         * example, 0xFFFFFFFF.toInt() is -1.
         */
        val classicGold = ColorTheme(
            name = "ذهبي كلاسيكي",
            primary = 0xFFD4A017.toInt(),
            secondary = 0xFFF5E6B8.toInt(),
            accent = 0xFFFFD700.toInt(),
            background = 0xFFFFFFFF.toInt(),
            surface = 0xFFFFF8E1.toInt(),
            textPrimary = 0xFF3E2723.toInt(),
            textSecondary = 0xFF5D4037.toInt(),
            border = 0xFFD4A017.toInt()
        )

        /**
         * Here border repeats the accent value rather than primary, unlike classicGold, where
         * border equals primary.
         */
        val darkMaroon = ColorTheme(
            name = "كستنائي داكن",
            primary = 0xFF800020.toInt(),
            secondary = 0xFFA52A2A.toInt(),
            accent = 0xFFFFD700.toInt(),
            background = 0xFF3E0000.toInt(),
            surface = 0xFF5C0000.toInt(),
            textPrimary = 0xFFFFFFFF.toInt(),
            textSecondary = 0xFFFFCDD2.toInt(),
            border = 0xFFFFD700.toInt()
        )

        val coolBlue = ColorTheme(
            name = "أزرق عصري",
            primary = 0xFF00A8E8.toInt(),
            secondary = 0xFF007EA7.toInt(),
            accent = 0xFF00D4FF.toInt(),
            background = 0xFFE3F2FD.toInt(),
            surface = 0xFFBBDEFB.toInt(),
            textPrimary = 0xFF0D47A1.toInt(),
            textSecondary = 0xFF1565C0.toInt(),
            border = 0xFF0D47A1.toInt()
        )

        val greenFresh = ColorTheme(
            name = "أخضر منعش",
            primary = 0xFF00897B.toInt(),
            secondary = 0xFF4DB6AC.toInt(),
            accent = 0xFF00BFA5.toInt(),
            background = 0xFFE0F2F1.toInt(),
            surface = 0xFFB2DFDB.toInt(),
            textPrimary = 0xFF004D40.toInt(),
            textSecondary = 0xFF00695C.toInt(),
            border = 0xFF00897B.toInt()
        )

        val purpleRoyal = ColorTheme(
            name = "بنفسجي ملكي",
            primary = 0xFF7B1FA2.toInt(),
            secondary = 0xFFAB47BC.toInt(),
            accent = 0xFFE040FB.toInt(),
            background = 0xFFF3E5F5.toInt(),
            surface = 0xFFCE93D8.toInt(),
            textPrimary = 0xFF4A148C.toInt(),
            textSecondary = 0xFF6A1B9A.toInt(),
            border = 0xFF7B1FA2.toInt()
        )

        /**
         * primary, textPrimary and border all hold the same value, so text and outlines drawn with
         * these slots come out in one matching color.
         */
        val neonDark = ColorTheme(
            name = "نيون داكن",
            primary = 0xFF00E676.toInt(),
            secondary = 0xFF1B1F23.toInt(),
            accent = 0xFF00FFFF.toInt(),
            background = 0xFF121212.toInt(),
            surface = 0xFF1E1E2E.toInt(),
            textPrimary = 0xFF00E676.toInt(),
            textSecondary = 0xFF76FF03.toInt(),
            border = 0xFF00E676.toInt()
        )

        /**
         * primary, textPrimary and border share one value here too, so changing only one of them
         * breaks that match.
         */
        val elegantBlack = ColorTheme(
            name = "أسود أنيق",
            primary = 0xFFFFD700.toInt(),
            secondary = 0xFF212121.toInt(),
            accent = 0xFFFFAB00.toInt(),
            background = 0xFF000000.toInt(),
            surface = 0xFF1A1A1A.toInt(),
            textPrimary = 0xFFFFD700.toInt(),
            textSecondary = 0xFFE0C068.toInt(),
            border = 0xFFFFD700.toInt()
        )

        val warmOrange = ColorTheme(
            name = "برتقالي دافئ",
            primary = 0xFFFF6D00.toInt(),
            secondary = 0xFFFF9100.toInt(),
            accent = 0xFFFFAB40.toInt(),
            background = 0xFFFFF3E0.toInt(),
            surface = 0xFFFFE0B2.toInt(),
            textPrimary = 0xFFBF360C.toInt(),
            textSecondary = 0xFFE65100.toInt(),
            border = 0xFFFF6D00.toInt()
        )

        val arabicHeritage = ColorTheme(
            name = "تراث عربي",
            primary = 0xFF006B3F.toInt(),
            secondary = 0xFFC5A55A.toInt(),
            accent = 0xFFDAA520.toInt(),
            background = 0xFFFAF0E6.toInt(),
            surface = 0xFFEDE0CC.toInt(),
            textPrimary = 0xFF2E1503.toInt(),
            textSecondary = 0xFF5D4037.toInt(),
            border = 0xFF006B3F.toInt()
        )

        val corporateBlue = ColorTheme(
            name = "أزرق مؤسسي",
            primary = 0xFF1565C0.toInt(),
            secondary = 0xFF0D47A1.toInt(),
            accent = 0xFF42A5F5.toInt(),
            background = 0xFFFFFFFF.toInt(),
            surface = 0xFFE3F2FD.toInt(),
            textPrimary = 0xFF0D47A1.toInt(),
            textSecondary = 0xFF1976D2.toInt(),
            border = 0xFF1565C0.toInt()
        )

        /**
         * Holds all ten presets in declaration order. A preset declared above but left out of this
         * list cannot be reached through ALL.
         */
        val ALL = listOf(
            classicGold,
            darkMaroon,
            coolBlue,
            greenFresh,
            purpleRoyal,
            neonDark,
            elegantBlack,
            warmOrange,
            arabicHeritage,
            corporateBlue
        )
    }
}
