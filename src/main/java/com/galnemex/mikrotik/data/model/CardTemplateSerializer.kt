/*
 * Converts CardTemplate objects to and from org.json text. serialize writes the template's scalar
 * fields, its color theme and each element, storing every color as an 8-digit hex string and every
 * enum by its constant name; deserialize reads the same keys back. Problems are handled at two
 * levels. Structural problems reject the whole template with null: bad JSON, too many elements, an
 * unknown element type or repeated element ids. A single field that is missing, non-finite, out of
 * range or names an unknown enum constant is clamped or replaced by a default instead. The private
 * helpers hex, parseHex, finiteFloat and enumOrDefault keep the two directions in step.
 */
package com.galnemex.mikrotik.data.model

import android.net.Uri

import com.galnemex.mikrotik.data.model.PrintConfig.TextAlign

import java.util.UUID

import org.json.JSONArray
import org.json.JSONObject

/**
 * Defensive org.json (de)serialization for [CardTemplate]: every field read is
 * bounded/clamped, and an enum name that no longer exists (or any other field
 * being missing/blank/unparseable) degrades that one field to a default
 * instead of failing the load.
 */
object CardTemplateSerializer {

    /** Max template JSON chars accepted by [deserialize]. */
    const val MAX_JSON_CHARS = 1_000_000

    /** Max grid columns / rows a template can declare. */
    const val MAX_COLUMNS = 5
    /**
     * The lower bounds pair with the MAX constants in the coerceIn calls of deserialize, so a
     * stored columns value of 0 becomes 1 and 9 becomes 5.
     */
    const val MIN_COLUMNS = 1
    /**
     * Rows use the same scheme: a stored 40 is read back as 30, and a missing value takes the
     * default of 17 before clamping.
     */
    const val MAX_ROWS = 30
    const val MIN_ROWS = 1

    /** Max character length kept (after trimming) for a template [CardTemplate.name]. */
    const val MAX_TEMPLATE_NAME_CHARS = 120

    /** Max elements in a single template (checked BEFORE any parse loop runs). */
    const val MAX_ELEMENTS = 250

    /**
     * The keys written here must stay identical to the ones deserialize reads. Enums are written
     * with .name, so enumOrDefault can look them up again with enumValueOf; renaming a constant
     * makes old blobs fall back to that field's default.
     */
    fun serialize(template: CardTemplate): String {
        val root = JSONObject()
        root.put("id", template.id)
        root.put("name", template.name)
        root.put("category", template.category.name)
        root.put("columns", template.columns)
        root.put("rows", template.rows)
        root.put("isBuiltIn", template.isBuiltIn)
        root.put("isAdvanced", template.isAdvanced)
        root.put("theme", serializeTheme(template.colorTheme))
        val arr = JSONArray()
        for (element in template.elements) {
            arr.put(serializeElement(element))
        }
        // The elements are written in list order, and deserialize rebuilds the list in the same
        // order.
        root.put("elements", arr)
        return root.toString()
    }

    /**
     * Parses a single template from JSON. Returns null when the blob is
     * blank, over [MAX_JSON_CHARS], unparseable, has more than
     * [MAX_ELEMENTS] elements, contains an element of unknown type, or has
     * elements sharing the same id. Individual fields never throw.
     */
    fun deserialize(json: String): CardTemplate? {
        // This cheap check runs before any parsing, so an oversized or blank blob never reaches
        // the JSONObject constructor.
        if (json.isBlank() || json.length > MAX_JSON_CHARS) return null
        // Any exception thrown inside, such as a JSONException for malformed text, becomes a
        // failed Result, and getOrNull at the end turns it into null.
        return runCatching {
            val obj = JSONObject(json)
            // optJSONObject yields null when "theme" is missing or is not an object; in both cases
            // classicGold is used.
            val colorTheme = obj.optJSONObject("theme")?.let(::deserializeTheme)
                ?: ColorTheme.classicGold
            // A missing "elements" array yields an empty list, and a template with zero elements
            // is still accepted.
            val elArr = obj.optJSONArray("elements") ?: JSONArray()
            // The element limit is checked on the raw array length, before any element is parsed.
            if (elArr.length() > MAX_ELEMENTS) return@runCatching null
            val elements = buildList {
                for (i in 0 until elArr.length()) {
                    // getJSONObject throws when an entry is not an object; that failure is caught
                    // by runCatching and the template becomes null. A null from deserializeElement
                    // (unknown type) exits through the labelled return, which buildList allows
                    // because it is inline.
                    val element = deserializeElement(elArr.getJSONObject(i))
                        ?: return@runCatching null
                    add(element)
                }
            }
            // Elements without an id were already given random UUIDs, so only ids that are
            // actually stored can collide here.
            val seenIds = elements.map { it.id }
            // Example: ids ["a","b","a"] give a set of size 2 against 3 elements, so the template
            // is rejected.
            if (seenIds.toSet().size != elements.size) {
                return@runCatching null
            }
            // The id falls back to a fresh UUID when it is missing or blank. The name is trimmed
            // before it is cut to MAX_TEMPLATE_NAME_CHARS, so leading spaces do not use up the
            // limit.
            CardTemplate(
                id = obj.optString("id", UUID.randomUUID().toString())
                    .ifBlank { UUID.randomUUID().toString() },
                name = obj.optString("name", "").trim()
                    .take(MAX_TEMPLATE_NAME_CHARS),
                category = obj.optString("category")
                    .enumOrDefault(TemplateCategory.CLASSIC),
                columns = obj.optInt("columns", 3)
                    .coerceIn(MIN_COLUMNS, MAX_COLUMNS),
                rows = obj.optInt("rows", 17)
                    .coerceIn(MIN_ROWS, MAX_ROWS),
                isBuiltIn = obj.optBoolean("isBuiltIn", false),
                isAdvanced = obj.optBoolean("isAdvanced", true),
                colorTheme = colorTheme,
                elements = elements
            )
        }.getOrNull()
    }

    // ── internals ─────────────────────────────────────────────────────────────

    private fun serializeTheme(t: ColorTheme): JSONObject = JSONObject().apply {
        // The theme name is stored as plain text, and the eight colors go through hex so that
        // parseHex can read them back.
        put("name", t.name)
        put("primary", hex(t.primary))
        put("secondary", hex(t.secondary))
        put("accent", hex(t.accent))
        put("background", hex(t.background))
        put("surface", hex(t.surface))
        put("textPrimary", hex(t.textPrimary))
        put("textSecondary", hex(t.textSecondary))
        put("border", hex(t.border))
    }

    /**
     * Each color has its own fallback, so one corrupt or missing entry changes only that color and
     * leaves the others as stored.
     */
    private fun deserializeTheme(obj: JSONObject): ColorTheme = ColorTheme(
        name = obj.optString("name", ""),
        primary = obj.parseHex("primary", 0xFF000000.toInt()),
        secondary = obj.parseHex("secondary", 0xFF888888.toInt()),
        accent = obj.parseHex("accent", 0xFF0066CC.toInt()),
        background = obj.parseHex("background", 0xFFFFFFFF.toInt()),
        surface = obj.parseHex("surface", 0xFFEEEEEE.toInt()),
        textPrimary = obj.parseHex("textPrimary", 0xFF000000.toInt()),
        textSecondary = obj.parseHex("textSecondary", 0xFF444444.toInt()),
        border = obj.parseHex("border", 0xFF000000.toInt())
    )

    /**
     * The when has no else branch, so a new CardElement subtype fails to compile until it is given
     * a tag here. That tag also needs a matching branch in deserializeElement, or templates
     * containing the new subtype will load as null.
     */
    private fun elementTypeName(element: CardElement): String = when (element) {
        is CardElement.TextElement -> "text"
        is CardElement.ImageElement -> "image"
        is CardElement.ShapeElement -> "shape"
        is CardElement.QrCodeElement -> "qr"
        is CardElement.IconElement -> "icon"
        is CardElement.BadgeElement -> "badge"
        is CardElement.DecorativeLineElement -> "line"
        is CardElement.FieldBoxElement -> "fieldbox"
    }

    /**
     * The shared geometry keys come first, then the keys for the element's own type. Short keys
     * are only unique within one type: "st" is staticText for text but scaleType for image, and
     * "ls" is lineStyle for line but labelSizeSp for fieldbox. They are read according to the
     * "type" tag.
     */
    private fun serializeElement(element: CardElement): JSONObject {
        val obj = JSONObject()
        obj.put("type", elementTypeName(element))
        obj.put("id", element.id)
        obj.put("x", element.x)
        obj.put("y", element.y)
        obj.put("w", element.width)
        obj.put("h", element.height)
        obj.put("rot", element.rotation)
        obj.put("op", element.opacity)
        obj.put("z", element.zIndex)
        // This when is also exhaustive over the element types, matching the tags from
        // elementTypeName.
        when (element) {
            is CardElement.TextElement -> {
                obj.put("bf", element.boundField.name)
                obj.put("st", element.staticText)
                obj.put("fs", element.fontSizeSp)
                obj.put("c", hex(element.color))
                obj.put("b", element.bold)
                obj.put("al", element.align.name)
                obj.put("fc", element.fontChoice)
                obj.put("se", element.shadowEnabled)
                obj.put("sc", hex(element.shadowColor))
                obj.put("sdx", element.shadowDx)
                obj.put("sdy", element.shadowDy)
                obj.put("sr", element.shadowRadius)
                obj.put("af", element.autoFit)
            }
            is CardElement.ImageElement -> {
                // A null uri is written as an empty string. When the template is read back,
                // Uri.decode gives an empty string and ifBlank turns it into null again.
                obj.put("uri", Uri.encode(element.uri ?: ""))
                obj.put("st", element.scaleType.name)
            }
            is CardElement.ShapeElement -> {
                obj.put("shape", element.shapeType.name)
                obj.put("fill", hex(element.fillColor))
                obj.put("stroke", hex(element.strokeColor))
                obj.put("sw", element.strokeWidth)
                obj.put("cr", element.cornerRadius)
                obj.put("ge", element.gradientEnabled)
                obj.put("gc1", hex(element.gradientColor1))
                obj.put("gc2", hex(element.gradientColor2))
                obj.put("gd", element.gradientDir.name)
                obj.put("se", element.shadowEnabled)
                obj.put("sc", hex(element.shadowColor))
                obj.put("sr", element.shadowRadius)
                obj.put("sdx", element.shadowDx)
                obj.put("sdy", element.shadowDy)
                obj.put("t", element.text)
                obj.put("fs", element.fontSizeSp)
                obj.put("tc", hex(element.textColor))
                obj.put("tb", element.textBold)
                obj.put("al", element.textAlign.name)
                obj.put("fc", element.fontChoice)
                obj.put("af", element.autoFit)
            }
            is CardElement.QrCodeElement -> {
                obj.put("fg", hex(element.foregroundColor))
                obj.put("bg", hex(element.backgroundColor))
            }
            is CardElement.IconElement -> {
                obj.put("icon", element.iconType.name)
                obj.put("c", hex(element.color))
                obj.put("bg", hex(element.backgroundColor))
            }
            is CardElement.BadgeElement -> {
                obj.put("bs", element.badgeShape.name)
                obj.put("fill", hex(element.fillColor))
                obj.put("stroke", hex(element.strokeColor))
                obj.put("sw", element.strokeWidth)
                obj.put("bf", element.boundField.name)
                obj.put("t", element.text)
                obj.put("tc", hex(element.textColor))
                obj.put("ts", element.textSizeSp)
                obj.put("tb", element.textBold)
                obj.put("sub", element.subtitleText)
                obj.put("subc", hex(element.subtitleColor))
                obj.put("subs", element.subtitleSizeSp)
                obj.put("al", element.textAlign.name)
                obj.put("fc", element.fontChoice)
                obj.put("se", element.shadowEnabled)
                obj.put("sc", hex(element.shadowColor))
                obj.put("af", element.autoFit)
            }
            is CardElement.DecorativeLineElement -> {
                obj.put("c", hex(element.color))
                obj.put("th", element.thickness)
                obj.put("ls", element.lineStyle.name)
                obj.put("dw", element.dashWidth)
                obj.put("dg", element.dashGap)
            }
            is CardElement.FieldBoxElement -> {
                obj.put("bf", element.boundField.name)
                // No icon is written as an empty string, and the fieldbox branch of
                // deserializeElement reads an empty string back as null.
                obj.put("icon", element.icon?.name ?: "")
                obj.put("ic", hex(element.iconColor))
                obj.put("bbg", hex(element.boxBackgroundColor))
                obj.put("bbc", hex(element.boxBorderColor))
                obj.put("bbw", element.boxBorderWidth)
                obj.put("bcr", element.boxCornerRadius)
                obj.put("tc", hex(element.textColor))
                obj.put("ts", element.textSizeSp)
                obj.put("tb", element.textBold)
                obj.put("fc", element.fontChoice)
                obj.put("lbl", element.label)
                obj.put("lc", hex(element.labelColor))
                obj.put("ls", element.labelSizeSp)
                obj.put("al", element.textAlign.name)
                obj.put("af", element.autoFit)
            }
        }
        return obj
    }

    /**
     * Returns null only for an unknown or missing "type", which makes deserialize reject the whole
     * template. Every other field gets a default or is clamped.
     */
    private fun deserializeElement(obj: JSONObject): CardElement? {
        val type = obj.optString("type", "")
        val id = obj.optString("id", UUID.randomUUID().toString())
            .ifBlank { UUID.randomUUID().toString() }
        // Every geometry field is routed through finiteFloat first so a stray
        // Infinity/NaN never slips past coerceIn() into the layout math.
        val x = finiteFloat(obj, "x", 0f).coerceIn(0f, 1f)
        // Positions and sizes are fractions of the card in the range 0..1. coerceInsideCard later
        // tightens them so that the element does not overflow the card.
        val y = finiteFloat(obj, "y", 0f).coerceIn(0f, 1f)
        val w = finiteFloat(obj, "w", 0.1f).coerceIn(0f, 1f)
        val h = finiteFloat(obj, "h", 0.1f).coerceIn(0f, 1f)
        // A rotation outside one full turn either way is clamped to ±360 rather than wrapped, so a
        // stored 400 is read as 360.
        val rot = finiteFloat(obj, "rot", 0f).coerceIn(-360f, 360f)
        val op = finiteFloat(obj, "op", 1f).coerceIn(0f, 1f)
        // optInt also yields the default when "z" is present but not numeric.
        val z = obj.optInt("z", 0).coerceIn(-10_000, 10_000)
        // Each branch repeats the keys of its serializeElement branch, and each field has its own
        // default, so a blob that only has geometry still builds a complete element.
        val candidate: CardElement? = when (type) {
            "text" -> CardElement.TextElement(
                id = id, x = x, y = y, width = w, height = h,
                rotation = rot, opacity = op, zIndex = z,
                boundField = obj.optString("bf").enumOrDefault(BoundField.NONE),
                staticText = obj.optString("st", "").take(500),
                fontSizeSp = finiteFloat(obj, "fs", 16f).coerceIn(4f, 120f),
                color = obj.parseHex("c", 0xFF000000.toInt()),
                bold = obj.optBoolean("b", false),
                align = obj.optString("al").enumOrDefault(TextAlign.CENTER),
                fontChoice = obj.optInt("fc", 0).coerceIn(0, 2),
                shadowEnabled = obj.optBoolean("se", false),
                shadowColor = obj.parseHex("sc", 0x40000000),
                shadowDx = finiteFloat(obj, "sdx", 1f).coerceIn(-40f, 40f),
                shadowDy = finiteFloat(obj, "sdy", 1f).coerceIn(-40f, 40f),
                shadowRadius = finiteFloat(obj, "sr", 2f).coerceIn(0f, 40f),
                autoFit = obj.optBoolean("af", true)
            )
            "image" -> CardElement.ImageElement(
                id = id, x = x, y = y, width = w, height = h,
                rotation = rot, opacity = op, zIndex = z,
                uri = Uri.decode(obj.optString("uri", "")).ifBlank { null },
                scaleType = obj.optString("st").enumOrDefault(ImageScaleType.FILL)
            )
            "shape" -> CardElement.ShapeElement(
                id = id, x = x, y = y, width = w, height = h,
                rotation = rot, opacity = op, zIndex = z,
                shapeType = obj.optString("shape").enumOrDefault(ShapeType.ROUNDED_RECT),
                fillColor = obj.parseHex("fill", 0xFFFFFFFF.toInt()),
                strokeColor = obj.parseHex("stroke", 0xFF000000.toInt()),
                strokeWidth = finiteFloat(obj, "sw", 0f).coerceIn(0f, 20f),
                cornerRadius = finiteFloat(obj, "cr", 0f).coerceIn(0f, 0.5f),
                gradientEnabled = obj.optBoolean("ge", false),
                gradientColor1 = obj.parseHex("gc1", 0xFFFFFFFF.toInt()),
                gradientColor2 = obj.parseHex("gc2", 0xFFCCCCCC.toInt()),
                gradientDir = obj.optString("gd").enumOrDefault(GradientDir.VERTICAL),
                shadowEnabled = obj.optBoolean("se", false),
                shadowColor = obj.parseHex("sc", 0x40000000),
                shadowRadius = finiteFloat(obj, "sr", 4f).coerceIn(0f, 40f),
                shadowDx = finiteFloat(obj, "sdx", 2f).coerceIn(-40f, 40f),
                shadowDy = finiteFloat(obj, "sdy", 2f).coerceIn(-40f, 40f),
                text = obj.optString("t", "").take(500),
                fontSizeSp = finiteFloat(obj, "fs", 14f).coerceIn(4f, 120f),
                textColor = obj.parseHex("tc", 0xFF000000.toInt()),
                textBold = obj.optBoolean("tb", false),
                textAlign = obj.optString("al").enumOrDefault(TextAlign.CENTER),
                fontChoice = obj.optInt("fc", 0).coerceIn(0, 2),
                autoFit = obj.optBoolean("af", true)
            )
            "qr" -> CardElement.QrCodeElement(
                id = id, x = x, y = y, width = w, height = h,
                rotation = rot, opacity = op, zIndex = z,
                foregroundColor = obj.parseHex("fg", 0xFF000000.toInt()),
                backgroundColor = obj.parseHex("bg", 0xFFFFFFFF.toInt())
            )
            "icon" -> CardElement.IconElement(
                id = id, x = x, y = y, width = w, height = h,
                rotation = rot, opacity = op, zIndex = z,
                iconType = obj.optString("icon").enumOrDefault(CardIconType.WIFI),
                color = obj.parseHex("c", 0xFF000000.toInt()),
                backgroundColor = obj.parseHex("bg", 0x00000000)
            )
            "badge" -> CardElement.BadgeElement(
                id = id, x = x, y = y, width = w, height = h,
                rotation = rot, opacity = op, zIndex = z,
                badgeShape = obj.optString("bs").enumOrDefault(BadgeShape.CIRCLE),
                fillColor = obj.parseHex("fill", 0xFFD4A017.toInt()),
                strokeColor = obj.parseHex("stroke", 0xFF000000.toInt()),
                strokeWidth = finiteFloat(obj, "sw", 0f).coerceIn(0f, 20f),
                boundField = obj.optString("bf").enumOrDefault(BoundField.PRICE),
                text = obj.optString("t", "").take(500),
                textColor = obj.parseHex("tc", 0xFFFFFFFF.toInt()),
                textSizeSp = finiteFloat(obj, "ts", 28f).coerceIn(4f, 120f),
                textBold = obj.optBoolean("tb", true),
                subtitleText = obj.optString("sub", "").take(500),
                subtitleColor = obj.parseHex("subc", 0xFFFFFFFF.toInt()),
                subtitleSizeSp = finiteFloat(obj, "subs", 12f).coerceIn(4f, 120f),
                fontChoice = obj.optInt("fc", 0).coerceIn(0, 2),
                shadowEnabled = obj.optBoolean("se", false),
                shadowColor = obj.parseHex("sc", 0x40000000),
                textAlign = obj.optString("al").enumOrDefault(TextAlign.CENTER),
                autoFit = obj.optBoolean("af", true)
            )
            "line" -> CardElement.DecorativeLineElement(
                id = id, x = x, y = y, width = w, height = h,
                rotation = rot, opacity = op, zIndex = z,
                color = obj.parseHex("c", 0xFF888888.toInt()),
                thickness = finiteFloat(obj, "th", 1f).coerceIn(0.1f, 20f),
                lineStyle = obj.optString("ls").enumOrDefault(LineStyle.SOLID),
                dashWidth = finiteFloat(obj, "dw", 5f).coerceIn(0.1f, 100f),
                dashGap = finiteFloat(obj, "dg", 3f).coerceIn(0.1f, 100f)
            )
            "fieldbox" -> CardElement.FieldBoxElement(
                id = id, x = x, y = y, width = w, height = h,
                rotation = rot, opacity = op, zIndex = z,
                boundField = obj.optString("bf").enumOrDefault(BoundField.USERNAME),
                icon = obj.optString("icon", "").let {
                    // This field differs from the others: a blank value means no icon, and an
                    // unknown constant name also gives null instead of a default icon.
                    if (it.isBlank()) null else runCatching { CardIconType.valueOf(it) }.getOrNull()
                },
                iconColor = obj.parseHex("ic", 0xFF888888.toInt()),
                boxBackgroundColor = obj.parseHex("bbg", 0xFFFFFFFF.toInt()),
                boxBorderColor = obj.parseHex("bbc", 0xFF00897B.toInt()),
                boxBorderWidth = finiteFloat(obj, "bbw", 2f).coerceIn(0f, 20f),
                boxCornerRadius = finiteFloat(obj, "bcr", 12f).coerceIn(0f, 100f),
                textColor = obj.parseHex("tc", 0xFF000000.toInt()),
                textSizeSp = finiteFloat(obj, "ts", 18f).coerceIn(4f, 120f),
                textBold = obj.optBoolean("tb", false),
                fontChoice = obj.optInt("fc", 0).coerceIn(0, 2),
                label = obj.optString("lbl", "").take(250),
                labelColor = obj.parseHex("lc", 0xFF000000.toInt()),
                labelSizeSp = finiteFloat(obj, "ls", 14f).coerceIn(4f, 120f),
                textAlign = obj.optString("al").enumOrDefault(TextAlign.LEFT),
                autoFit = obj.optBoolean("af", true)
            )
            else -> null
        }
        // The safe call skips the clamping for unknown types and passes their null straight
        // through to deserialize.
        return candidate?.coerceInsideCard()
    }

    /**
     * Clamps the element's size to the card (decorative lines may collapse to
     * zero in either dimension, other elements keep a 2% minimum), then moves
     * it so the whole rect lies inside the card.
     */
    private fun CardElement.coerceInsideCard(): CardElement {
        // Decorative lines may have a zero width or height, because a horizontal line has no
        // height; every other element keeps at least 0.02 of the card in each direction.
        val minW = if (this is CardElement.DecorativeLineElement) 0f else 0.02f
        val minH = if (this is CardElement.DecorativeLineElement) 0f else 0.02f
        // The size is settled before the position, because the highest allowed x or y depends on
        // the final size.
        val newWidth = width.coerceIn(minW, 1f)
        val newHeight = height.coerceIn(minH, 1f)
        // Example: x = 0.9 and width = 0.3 give an upper bound of 0.7, so the element is moved
        // left to x = 0.7. The coerceAtLeast keeps the bound from going negative.
        val newX = x.coerceIn(0f, (1f - newWidth).coerceAtLeast(0f))
        val newY = y.coerceIn(0f, (1f - newHeight).coerceAtLeast(0f))
        // The clamped size and position are handed to resizeTo and moveTo, in that order, to build
        // the returned element.
        return this.resizeTo(newWidth, newHeight).moveTo(newX, newY)
    }

    /**
     * Negative ARGB values already give 8 hex digits (0xFF000000 becomes "FF000000"). Smaller
     * values are zero-padded, so transparent 0 is written as "00000000" and 0x40000000 as
     * "40000000".
     */
    private fun hex(color: Int): String =
        Integer.toHexString(color).uppercase().padStart(8, '0')

    /**
     * A missing or blank key returns the default, and so does text that is not hexadecimal.
     */
    private fun JSONObject.parseHex(name: String, default: Int): Int {
        val raw = optString(name, "")
        if (raw.isBlank()) return default
        // Parsing as a Long accepts "FF000000" (4278190080), which is too large for an Int; toInt
        // keeps the low 32 bits and gives back the original negative ARGB value.
        return raw.toLongOrNull(16)?.toInt() ?: default
    }

    /**
     * optDouble returns the fallback when the key is missing or not numeric.
     */
    private fun finiteFloat(obj: JSONObject, name: String, fallback: Float): Float {
        val value = obj.optDouble(name, fallback.toDouble()).toFloat()
        // NaN and infinite values become the fallback. So does a double beyond Float range,
        // because, for example, 1e40 turns into Infinity when converted to Float.
        return if (value.isFinite()) value else fallback
    }

    /**
     * reified lets enumValueOf find the constants of T at run time. The lookup is case-sensitive,
     * and a missing key reaches here as an empty string, which always falls back to the default.
     */
    private inline fun <reified T : Enum<T>> String.enumOrDefault(default: T): T =
        runCatching { enumValueOf<T>(this) }.getOrDefault(default)
}
