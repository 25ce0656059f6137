/*
 * Static helpers shared across screens: IPv4 parsing and range matching, overflow-aware decimal
 * parsers, ISO-8601 duration parsing, byte and short array copying, concatenation and hashing,
 * GF(2^8) matrix addition, locale-aware resource lookup, and turning a ledger prefill into a
 * ledger entry. The abstract class only declares record callbacks, and all logic lives in
 * @JvmStatic companion functions, so Java callers reach them as static methods. Helpers build on
 * each other: isValidIpRange and isIpInRange go through parseIpv4, parseIsoDuration goes through
 * parseLongSafe, convertToDuration and the durationFrom* constructors, and formatDays and
 * getLocalizedString go through applyLocaleContext. The file-level suppression lets it call
 * internal standard-library members such as the Duration constructor, Result.Failure,
 * convertDurationUnit and checkRadix.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.accesspoints

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.os.Parcelable
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.db.CustomerLedgerEntry
import com.galnemex.mikrotik.data.db.CustomerProfile
import com.galnemex.mikrotik.data.db.LedgerDirection
import com.galnemex.mikrotik.data.db.LedgerEntryType
import com.galnemex.mikrotik.data.db.LedgerSourceBackend
import app.ui.customers.LedgerPrefill
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import app.settings2.AppLanguagePrefs
import app.network2.CurrencySpec
import app.network2.DeviceModel
import app.network2.HotspotRepository
import app.network2.parseQuantity
import java.util.Locale
import kotlin.math.roundToLong
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.convertDurationUnit
import kotlin.text.checkRadix
import kotlin.time.toTimeUnit

/**
 * Subclasses supply the five callbacks, which take untyped arguments; nothing in this file calls
 * them.
 */
abstract class CoroutineUtils {

    abstract fun onMergeRecords(record: Any?, previous: Any?)

    abstract fun onInterruptRecords(record: Any?, thread: Thread?)

    abstract fun onCompareRecords(schema: Any?, expected: Any?, update: Any?): Boolean

    abstract fun onEqualRecords(schema: Any?, expected: Any?, update: Any?): Boolean

    abstract fun onHashRecords(schema: Any?, expected: Any?, update: Any?): Boolean

    companion object {

        /**
         * Back from a screen: the previous entry when there is one, otherwise the start route.
         */
        @JvmStatic
        fun navigateBack(navController: androidx.navigation.NavController) {
            if (!navController.popBackStack()) navController.navigate("dashboard")
        }

        /**
         * Writes a failure that the caller catches (an export with no app to take it) to Logcat
         * instead of letting it end the screen.
         */
        @JvmStatic
        fun logError(error: Throwable) {
            android.util.Log.e("Export", error.message, error)
        }

        /**
         * A null array hashes to 0, and an empty one to 1 because the seed is size + 1. Elements
         * are folded from last to first, and overflow wraps. Example: [2] starts at 2, and 2 * 257
         * = 514 xor 2 gives 512.
         */
        @JvmStatic
        fun hashIntArray(data: IntArray?): Int {
            if (data == null) {
                return 0
            }
            var index = data.size
            var result = index + 1
            while (--index >= 0) {
                result = result * 257 xor data[index]
            }
            return result
        }

        /**
         * A missing key reaches parseQuantity as an empty string rather than being rejected here.
         */
        @JvmStatic
        fun parseLongEntry(key: String, entries: Map<String, String>): Long? =
            parseQuantity(entries[key].orEmpty(), DeviceModel.SIZE)

        @JvmStatic
        fun compareGreaterOrEqual(first: Long?, second: Long?): Boolean? {
            // The zero check runs before the null check, so (null, 0) returns false, not null.
            if (second == 0L) {
                return false
            }
            if (first == null || second == null) {
                return null
            }
            return first >= second
        }

        /** IPv4 string → Long */
        @JvmStatic
        fun parseIpv4(raw: String): Long? {
            // The input is trimmed once as a whole, and it needs exactly four dot-separated parts.
            val parts = raw.trim().split('.')
            if (parts.size != 4) return null
            // The return inside the inline map exits parseIpv4 itself. toLongOrNull accepts forms
            // such as "010" or "+1", and the range check below limits each octet.
            val octets = parts.map { it.toLongOrNull() ?: return null }
            if (octets.any { it !in 0L..255L }) return null
            return ((octets[0] shl 24) + (octets[1] shl 16) + (octets[2] shl 8) + octets[3]) and 0xFFFFFFFFL
        }

        @JvmStatic
        fun isFlagSet(flags: Int): Boolean {
            // Only bit 15 is tested; all other bits of flags are ignored.
            return (flags and 0x8000) != 0
        }

        /** plain IP, CIDR, or hyphenated range */
        @JvmStatic
        fun isValidIpRange(raw: String): Boolean {
            val value = raw.trim()
            if (value.isBlank()) return false
            // The slash form is checked first, so a value with both '/' and '-' is judged as CIDR
            // only. The prefix must be 0 to 32.
            if (value.contains('/')) {
                val parts = value.split('/', limit = 2)
                val bits = parts.getOrNull(1)?.trim()?.toIntOrNull() ?: return false
                if (bits !in 0..32) return false
                return parseIpv4(parts.firstOrNull().orEmpty()) != null
            }
            // Both ends must parse, but their order is not checked here; isIpInRange accepts
            // reversed ends.
            if (value.contains('-')) {
                val parts = value.split('-', limit = 2)
                val start = parseIpv4(parts.getOrNull(0).orEmpty())
                val end = parseIpv4(parts.getOrNull(1).orEmpty())
                return start != null && end != null
            }
            return parseIpv4(value) != null
        }

        /**
         * The stdlib iterator builder runs block lazily, resuming it on each hasNext or next call
         * until it yields.
         */
        @JvmStatic
        fun <T> createCoroutineHolder(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> = iterator(block)

        @JvmStatic
        fun applyLocaleContext(context: Context): Context {
            // A language value not matched by a branch returns the caller's context untouched,
            // with no new configuration.
            val locale = when (AppLanguagePrefs.getAppLanguage(context)) {
                "" -> Locale.forLanguageTag("")
                "" -> Locale.forLanguageTag("")
                else -> return context
            }
            // The current configuration is copied so that its other settings survive. Locale,
            // locale list and layout direction are set together so that right-to-left scripts flip
            // the layout. The returned context is new, and the passed one is not changed.
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            configuration.setLocales(LocaleList(locale))
            configuration.setLayoutDirection(locale)
            return context.createConfigurationContext(configuration)
        }

        @JvmStatic
        fun normalizeTime(value: String?): String {
            val match = Regex("").matchEntire((value ?: "").trim()) ?: return ""
            val hour = match.groupValues[1].toIntOrNull() ?: return ""
            val minute = match.groupValues[2].toIntOrNull() ?: return ""
            // The third group is optional; a missing or blank seconds group counts as 0.
            val second = match.groupValues.getOrNull(3)?.takeIf { it.isNotBlank() }?.toIntOrNull() ?: 0
            // Hours must be 0 to 23 and minutes and seconds 0 to 59, so 24:00 is rejected.
            if (hour !in 0..23 || minute !in 0..59 || second !in 0..59) return ""
            return String.format(Locale.US, "", hour, minute, second)
        }

        /** Parses a signed decimal, clamping over-long digit strings to the Long range. */
        @JvmStatic
        fun parseLongSafe(raw: String): Long {
            val length = raw.length
            // The sign is skipped when counting digits. Any all-digit run longer than 16 digits is
            // mapped to Long.MIN_VALUE for a leading '-', else Long.MAX_VALUE, and
            // convertToDuration later coerces it to its limit.
            val start = if (length > 0 && "+-".contains(raw[0])) 1 else 0
            if (length - start > 16 && (start..raw.lastIndex).all { raw[it] in '0'..'9' }) {
                return if (raw[0] == '-') Long.MIN_VALUE else Long.MAX_VALUE
            }
            // Shorter input goes through toLong, which throws NumberFormatException on an empty
            // string or non-digits; a leading '+' is dropped first.
            return if (raw.startsWith("+")) raw.drop(1).toLong() else raw.toLong()
        }

        /** Clears the thread's interrupt flag before blocking. */
        @JvmStatic
        fun runBlockingOnMain(block: suspend CoroutineScope.() -> Unit) {
            // runBlocking then blocks the calling thread until block and its children complete; no
            // thread or dispatcher switch happens here.
            Thread.interrupted()
            runBlocking { block() }
        }

        @JvmStatic
        fun throwOnFailure(result: Any?) {
            // Only internal Result.Failure instances rethrow their exception; any other value,
            // including null, returns normally. createFailure produces exactly this boxed form.
            if (result is Result.Failure) {
                throw result.exception
            }
        }

        @JvmStatic
        fun convertToDuration(value: Long, sourceUnit: DurationUnit): Duration {
            // The largest nanosecond count Duration stores is converted into sourceUnit. Values
            // within it are stored exactly as nanoseconds. Example: 5 SECONDS becomes
            // 5_000_000_000 ns.
            val maxNsInUnit = convertDurationUnit(4611686018426999999L, DurationUnit.NANOSECONDS, sourceUnit)
            if (-maxNsInUnit <= value && value <= maxNsInUnit) {
                return durationFromNanos(convertDurationUnit(value, sourceUnit, DurationUnit.NANOSECONDS))
            }
            // Larger values go through TimeUnit.convert, which saturates at Long bounds. The
            // result is clamped to the packed-millisecond limit that durationFromUnits accepts.
            val millis = DurationUnit.MILLISECONDS.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
            return durationFromUnits(millis.coerceIn(-4611686018427387903L, 4611686018427387903L))
        }

        @JvmStatic
        fun toLedgerEntry(
            source: LedgerPrefill,
            customerId: Long,
            fallbackCurrency: CurrencySpec,
            amountCents: Long?,
            notes: String,
        ): CustomerLedgerEntry {
            // A custom currency is used only when both label and scale are present: the label is
            // trimmed and cut to 16 characters, and the scale is clamped to 0..6. Otherwise
            // fallbackCurrency applies.
            val label = source.currencyLabel
            val scale = source.currencyScale
            val ledgerCurrency = if (label != null && scale != null) {
                CurrencySpec(label.trim().take(16), scale.coerceIn(0, 6))
            } else {
                fallbackCurrency
            }
            // The mapping goes by enum position, so reordering constants in the source enums
            // silently changes the mapped type or backend. Any further ordinal throws.
            val type = when (source.action.ordinal) {
                0 -> LedgerEntryType.CARD_CREATE
                1 -> LedgerEntryType.CARD_RENEW
                else -> throw NoWhenBranchMatchedException()
            }
            val backend = when (source.backend.ordinal) {
                0 -> LedgerSourceBackend.HOTSPOT
                1 -> LedgerSourceBackend.USER_MANAGER_V6
                2 -> LedgerSourceBackend.USER_MANAGER_V7
                else -> throw NoWhenBranchMatchedException()
            }
            // Every entry is written as a DEBIT, and a null amountCents passes through as a null
            // amountMinor.
            return CustomerLedgerEntry(
                customerId = customerId,
                amountMinor = amountCents,
                currencyLabel = ledgerCurrency.label,
                currencyScale = ledgerCurrency.scale,
                direction = LedgerDirection.DEBIT,
                entryType = type,
                sourceBackend = backend,
                sourceOperationId = source.sourceOperationId,
                subscriberUsername = source.username,
                profileName = source.profileName,
                routerKey = source.routerKey,
                routerLabel = source.routerLabel,
                notes = notes,
                occurredAt = source.occurredAt,
            )
        }

        @JvmStatic
        fun parseUInt(value: String): UInt? {
            // Empty input and a lone sign give null. A '-' or any other character below '0' other
            // than a leading '+' also gives null.
            checkRadix(10)
            val length = value.length
            if (length == 0) {
                return null
            }
            var result = 0
            val firstChar = value[0]
            var index: Int
            if (firstChar < '0') {
                index = 1
                if (length == 1 || firstChar != '+') {
                    return null
                }
            } else {
                index = 0
            }
            // The first cutoff is coarse. Only when result passes it is the exact bound 0xFFFFFFFF
            // / 10 = 429496729 computed, and exceeding that bound means the next multiply
            // overflows.
            var maxCutoff = 119304647
            while (index < length) {
                // Character.digit also accepts non-ASCII decimal digits, not only '0' to '9'.
                val digit = Character.digit(value[index].code, 10)
                if (digit < 0) {
                    return null
                }
                if (java.lang.Integer.compareUnsigned(result, maxCutoff) > 0) {
                    if (maxCutoff != 119304647) {
                        return null
                    }
                    maxCutoff = java.lang.Integer.divideUnsigned(-1, 10)
                    if (java.lang.Integer.compareUnsigned(result, maxCutoff) > 0) {
                        return null
                    }
                }
                val next = result * 10
                result = digit + next
                // Wraparound after the addition shows up as result being below next. Example:
                // "4294967296" reaches 429496729, then 4294967290 + 6 wraps to 0, which is below
                // next, so the result is null.
                if (java.lang.Integer.compareUnsigned(result, next) < 0) {
                    return null
                }
                index++
            }
            return result.toUInt()
        }

        @JvmStatic
        fun parseULong(value: String): ULong? {
            checkRadix(10)
            val length = value.length
            if (length == 0) {
                return null
            }
            var index = 0
            val firstChar = value[0]
            if (firstChar < '0') {
                index = 1
                if (length == 1 || firstChar != '+') {
                    return null
                }
            }
            val radix = 10L
            var result = 0L
            // This is the same two-step cutoff scheme as parseUInt. The exact bound is
            // 18446744073709551615 / 10 = 1844674407370955161.
            var maxCutoff = 512409557603043100L
            while (index < length) {
                val digit = Character.digit(value[index].code, 10)
                if (digit < 0) {
                    return null
                }
                if (java.lang.Long.compareUnsigned(result, maxCutoff) > 0) {
                    if (maxCutoff != 512409557603043100L) {
                        return null
                    }
                    maxCutoff = java.lang.Long.divideUnsigned(-1L, radix)
                    if (java.lang.Long.compareUnsigned(result, maxCutoff) > 0) {
                        return null
                    }
                }
                val next = result * radix
                // The digit is masked to an unsigned value before the unsigned sum, and the
                // comparison below catches a carry past 64 bits.
                result = (digit.toLong() and 0xFFFFFFFFL) + next
                if (java.lang.Long.compareUnsigned(result, next) < 0) {
                    return null
                }
                index++
            }
            return result.toULong()
        }

        @JvmStatic
        fun transposeMatrix(input: Array<ShortArray>): Array<ShortArray> {
            // The matrix must be rectangular and non-empty; input[0] throws on an empty array. The
            // result swaps rows and columns.
            val result = Array(input[0].size) { ShortArray(input.size) }
            for (i in input.indices) {
                for (j in 0 until input[0].size) {
                    result[j][i] = input[i][j]
                }
            }
            return result
        }

        /** Parses an ISO-8601 duration such as "PT1H30M" or "-P2DT5.5S". */
        @JvmStatic
        fun parseIsoDuration(raw: String): Duration {
            val length = raw.length
            if (length == 0) {
                throw IllegalArgumentException("The string is empty")
            }
            val sign = raw[0]
            // An optional leading sign applies to the whole duration. Example: "-P2DT5.5S" negates
            // 2 days plus 5.5 seconds at the end.
            val startIndex = if (sign != '+' && sign != '-') 0 else 1
            val isNegative = startIndex > 0 && raw.startsWith('-')
            if (length <= startIndex) {
                throw IllegalArgumentException("No components")
            }
            if (raw[startIndex] != 'P') {
                throw IllegalArgumentException()
            }
            var index = startIndex + 1
            // A bare "P" is rejected, and so is "PT" at the 'T' check below.
            if (index == length) {
                throw IllegalArgumentException()
            }
            var prevUnit: DurationUnit? = null
            var result = Duration.ZERO
            var isTimeComponent = false
            while (index < length) {
                if (raw[index] == 'T') {
                    // 'T' may appear only once and must be followed by a component.
                    if (isTimeComponent || ++index == length) {
                        throw IllegalArgumentException()
                    }
                    isTimeComponent = true
                    continue
                }
                var componentEnd = index
                while (componentEnd < raw.length) {
                    val char = raw[componentEnd]
                    // A numeric run may contain signs and dots, so a component such as "PT-5S" is
                    // accepted here. An empty run means a unit letter came without a number.
                    if (char !in '0'..'9' && !"+-.".contains(char)) {
                        break
                    }
                    componentEnd++
                }
                val numStr = raw.substring(index, componentEnd)
                if (numStr.isEmpty()) {
                    throw IllegalArgumentException()
                }
                index += numStr.length
                if (index < 0 || index >= raw.length) {
                    throw IllegalArgumentException("Missing unit for value $numStr")
                }
                val unitChar = raw[index]
                index++
                val unit = if (!isTimeComponent) {
                    // Before 'T', only D is accepted. After it, H, M and S are accepted, so years,
                    // months and weeks are rejected.
                    if (unitChar != 'D') {
                        throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $unitChar")
                    }
                    DurationUnit.DAYS
                } else {
                    when (unitChar) {
                        'H' -> DurationUnit.HOURS
                        'M' -> DurationUnit.MINUTES
                        'S' -> DurationUnit.SECONDS
                        else -> throw IllegalArgumentException("Invalid duration ISO time unit: $unitChar")
                    }
                }
                // DurationUnit values rise from NANOSECONDS to DAYS, so each component must use a
                // strictly smaller unit. This rejects both "PT5S1H" and repeats such as "PT1H1H".
                if (prevUnit != null && prevUnit <= unit) {
                    throw IllegalArgumentException("Unexpected order of duration components")
                }
                val dotIndex = numStr.indexOf('.')
                // Only seconds take fractions, and only with a digit before the dot. Example:
                // "5.5" adds 5 s, then 0.5 s rounded to 500_000_000 ns. ".5" skips this branch and
                // reaches parseLongSafe.
                if (unit == DurationUnit.SECONDS && dotIndex > 0) {
                    val intPartStr = numStr.substring(0, dotIndex)
                    val wholePart = result + convertToDuration(parseLongSafe(intPartStr), unit)
                    val fraction = numStr.substring(dotIndex).toDouble()
                    val fractionInNanos = convertDurationUnit(fraction, unit, DurationUnit.NANOSECONDS)
                    if (fractionInNanos.isNaN()) {
                        throw IllegalArgumentException("Duration value cannot be NaN.")
                    }
                    val roundedNanos = fractionInNanos.roundToLong()
                    // A rounded fraction outside the nanosecond range falls back to a
                    // millisecond-based Duration.
                    result = wholePart + if (-4611686018426999999L <= roundedNanos && roundedNanos < 4611686018427000000L) {
                        durationFromNanos(roundedNanos)
                    } else {
                        durationFromMillis(convertDurationUnit(fraction, unit, DurationUnit.MILLISECONDS).roundToLong())
                    }
                } else {
                    result += convertToDuration(parseLongSafe(numStr), unit)
                }
                prevUnit = unit
            }
            return if (isNegative) -result else result
        }

        @JvmStatic
        fun parseRouterBoolean(raw: String?): Boolean {
            // Matching ignores case, and null or values such as "on" give false.
            return raw?.lowercase() in setOf("yes", "true", "1")
        }

        /** Element-wise sum over GF(2^8). */
        @JvmStatic
        fun addMatrices(a: Array<ShortArray>, b: Array<ShortArray>): Array<ShortArray> {
            // Only the first rows are compared for width, so every row is assumed to have the same
            // length.
            if (a.size != b.size || a[0].size != b[0].size) {
                throw RuntimeException("Addition is not possible!")
            }
            val result = Array(a.size) { ShortArray(a[0].size) }
            for (i in a.indices) {
                for (j in 0 until a[0].size) {
                    // Example: 0x53 xor 0xCA = 0x99.
                    result[i][j] = (a[i][j].toInt() xor b[i][j].toInt()).toShort()
                }
            }
            return result
        }

        @JvmStatic
        fun addMatrixWithTranspose(matrix: Array<ShortArray>): Array<ShortArray> {
            // The result M + Mᵀ is symmetric with a zero diagonal, because x xor x = 0.
            if (matrix.size != matrix[0].size) {
                throw RuntimeException("Addition is not possible!")
            }
            return addMatrices(matrix, transposeMatrix(matrix))
        }

        @JvmStatic
        fun formatDays(context: Context, quantity: Int, vararg formatArgs: Any?): String {
            val localizedContext = applyLocaleContext(context)
            // quantity only selects the plural form; placeholder values come from formatArgs.
            return localizedContext.resources.getQuantityString(R.plurals.card_duration_days, quantity, *formatArgs)
        }

        @JvmStatic
        fun getLocalizedString(context: Context, resId: Int, vararg formatArgs: Any?): String {
            val localizedContext = applyLocaleContext(context)
            return localizedContext.getString(resId, *formatArgs)
        }

        @JvmStatic
        fun requireValidWindow(size: Int, step: Int) {
            // A violation throws IllegalArgumentException, with the message chosen by whether size
            // and step are equal.
            require(size > 0 && step > 0) {
                if (size != step) "Both size $size and step $step must be greater than zero."
                else "size $size must be greater than zero."
            }
        }

        @JvmStatic
        fun copyBytes(source: ByteArray?): ByteArray? {
            // Null passes through; otherwise a new array is returned, so callers may change it
            // freely.
            return source?.copyOf()
        }

        @JvmStatic
        fun copyShorts(source: ShortArray?): ShortArray? {
            return source?.copyOf()
        }

        @JvmStatic
        fun concatBytes(one: ByteArray?, other: ByteArray?): ByteArray? {
            // Both null gives null. If only one is null, a copy of the other is returned, so the
            // result never aliases an input.
            when {
                one == null -> return copyBytes(other)
                other == null -> return copyBytes(one)
                else -> {
                    val result = ByteArray(one.size + other.size)
                    System.arraycopy(one, 0, result, 0, one.size)
                    System.arraycopy(other, 0, result, one.size, other.size)
                    return result
                }
            }
        }

        @JvmStatic
        fun concatAllBytes(arrays: Array<ByteArray>): ByteArray {
            // The first pass sizes the output and the second copies each array in order at a
            // running offset.
            var totalSize = 0
            for (arr in arrays) totalSize += arr.size

            val result = ByteArray(totalSize)
            var index = 0
            for (arr in arrays) {
                System.arraycopy(arr, 0, result, index, arr.size)
                index += arr.size
            }
            return result
        }

        @JvmStatic
        fun isIpInRange(rawRange: String, rawIp: String): Boolean {
            // An unparsable IP never matches.
            val ip = parseIpv4(rawIp) ?: return false
            val range = rawRange.trim()
            if (range.contains('/')) {
                val parts = range.split('/', limit = 2)
                val network = parseIpv4(parts.getOrNull(0).orEmpty()) ?: return false
                val bits = parts.getOrNull(1)?.trim()?.toIntOrNull() ?: return false
                if (bits !in 0..32) return false
                // Example: /24 gives 0xFFFFFFFF shl 8, masked to 0xFFFFFF00. /0 uses mask 0, so
                // every IP matches.
                val mask = if (bits == 0) 0L else (4294967295L shl (32 - bits)) and 0xFFFFFFFFL
                return (ip and mask) == (network and mask)
            }
            if (range.contains('-')) {
                val parts = range.split('-', limit = 2)
                val start = parseIpv4(parts.getOrNull(0).orEmpty()) ?: return false
                val end = parseIpv4(parts.getOrNull(1).orEmpty()) ?: return false
                val minimum = minOf(start, end)
                val maximum = maxOf(start, end)
                return ip in minimum..maximum
            }
            return parseIpv4(range) == ip
        }

        @JvmStatic
        fun copyRange(source: ByteArray, startIndex: Int, endIndex: Int): ByteArray {
            // The output always has length endIndex - startIndex. If endIndex passes the source
            // end, the tail stays zero. Example: size 4 and range 2..6 give four bytes, with only
            // two copied.
            val rangeSize = rangeLength(startIndex, endIndex)
            val output = ByteArray(rangeSize)
            System.arraycopy(source, startIndex, output, 0, minOf(source.size - startIndex, rangeSize))
            return output
        }

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // toIndex equal to size is allowed, as the bound is exclusive.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        /**
         * Pairs with throwOnFailure, which rethrows the wrapped exception.
         */
        @JvmStatic
        fun createFailure(exception: Throwable): Any = Result.Failure(exception)

        /** MAC → customer name for the router's active auto-login devices; MACs shared by several names are left out. */
        @JvmStatic
        fun associateCustomers(routerKey: String, profiles: List<CustomerProfile>): Map<String, String> = profiles
            .filter { profile ->
                profile.isAutoLoginDevice &&
                    profile.archivedAt == null &&
                    profile.routerKey == routerKey &&
                    !profile.name.isBlank()
            }
            .mapNotNull { profile ->
                runCatching { HotspotRepository.normalizeMac(profile.deviceMac) }
                    .getOrNull()
                    ?.let { mac -> mac to profile.name }
            }
            .groupBy({ it.first }, { it.second })
            .mapNotNull { (mac, names) ->
                names.singleOrNull()?.let { name -> mac to name }
            }
            .toMap()

        /**
         * A left shift with the low bit set marks the raw value as milliseconds. Example: 3
         * becomes raw 7.
         */
        @JvmStatic
        fun durationFromUnits(value: Long): Duration = Duration((value shl 1) + 1)

        /**
         * Values within about ±4.6e12 ms fit as nanoseconds after × 1_000_000; larger ones are
         * clamped and kept as milliseconds. Example: 1500 ms becomes 1_500_000_000 ns.
         */
        @JvmStatic
        fun durationFromMillis(value: Long): Duration =
            if (-4611686018426L <= value && value < 4611686018427L) durationFromNanos(value * 1_000_000)
            else durationFromUnits(value.coerceIn(-4611686018427387903L, 4611686018427387903L))

        /**
         * The low bit 0 marks nanoseconds. Example: 3 becomes raw 6.
         */
        @JvmStatic
        fun durationFromNanos(value: Long): Duration = Duration(value shl 1)

        @JvmStatic
        fun formatByteSize(bytes: Long): String {
            // Thresholds are binary powers from 1024 up to 1024⁴, and a value is divided by the
            // largest one it reaches. Example: 1572864 bytes gives 1.5 in the 1048576 branch.
            // Values under 1024 print as plain digits.
            return when {
                bytes <= 0L -> ""
                bytes >= 1099511627776L -> String.format(Locale.US, "", bytes.toDouble() / 1099511627776L)
                bytes >= 1073741824L -> String.format(Locale.US, "", bytes.toDouble() / 1073741824L)
                bytes >= 1048576L -> String.format(Locale.US, "", bytes.toDouble() / 1048576L)
                bytes >= 1024L -> String.format(Locale.US, "", bytes.toDouble() / 1024L)
                else -> bytes.toString()
            }
        }

        @JvmStatic
        fun rangeLength(fromIndex: Int, toIndex: Int): Int {
            val rangeSize = toIndex - fromIndex
            // Zero length is allowed; a reversed range throws IllegalArgumentException.
            require(rangeSize >= 0) { "$fromIndex > $toIndex" }
            return rangeSize
        }

        @JvmStatic
        fun <T> getParcelableCompat(bundle: Bundle, key: String?, clazz: Class<T>): T? {
            // API 34 and above uses the typed getter. Older versions check the type by hand, so a
            // mismatch returns null instead of throwing ClassCastException.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                return bundle.getParcelable(key, clazz)
            }
            @Suppress("DEPRECATION")
            val value: Parcelable? = bundle.getParcelable(key)
            @Suppress("UNCHECKED_CAST")
            return if (clazz.isInstance(value)) value as T else null
        }

        @JvmStatic
        fun hashBytes(data: ByteArray?): Int {
            if (data == null) {
                return 0
            }
            var index = data.size
            var result = index + 1
            while (--index >= 0) {
                // Bytes are sign-extended. Example: [-1] starts at 2, and 2 * 257 = 514 xor -1
                // gives -515.
                result = result * 257 xor data[index].toInt()
            }
            return result
        }
    }
}
