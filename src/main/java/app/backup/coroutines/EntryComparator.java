/*
 * Sorts lists of several unrelated record types, with the rule picked by a number fixed at
 * construction. Each call casts both arguments to the type that rule expects and passes the chosen
 * keys to compareValues, which puts nulls first. An argument of the wrong type fails with
 * ClassCastException. JSON errors are rethrown through sneakyThrow without being wrapped.
 */
package app.backup.coroutines;

import items.NamedItem;

import java.io.File;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

import app.settings2.SavedRouter;
import app.settings2.VpnEntry;

import app.router.RogueDhcpAccessObject;
import app.router.RuleCategory;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.comparisons.ComparisonsKt;

import kotlin.text.StringsKt;

/**
 * Comparator whose ordering is selected by {@code sortKind}.
 */
public final class EntryComparator implements Comparator {

    /**
     * Values 0 to 12 pick a case below; any other value, including a negative one, uses the
     * default rule.
     */
    public final int sortKind;

    public EntryComparator(int sortKind) {
        this.sortKind = sortKind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object obj0, Object obj) {
        try {
            switch (this.sortKind) {
                case 0:
                    // Ascending by the entry's integer key; a null key sorts before any number.
                    return ComparisonsKt.compareValues(((Map.Entry<Integer, ?>) obj0).getKey(), ((Map.Entry<Integer, ?>) obj).getKey());
                case 1:
                    return ComparisonsKt.compareValues(((Map.Entry<Integer, ?>) obj0).getKey(), ((Map.Entry<Integer, ?>) obj).getKey());
                case 2:
                    return ComparisonsKt.compareValues(((ButtonLabels2) obj0).label, ((ButtonLabels2) obj).label);
                case 3:
                    return ComparisonsKt.compareValues(((Finding) obj0).title, ((Finding) obj).title);
                case 4:
                    return ComparisonsKt.compareValues(((VpnEntry) obj0).getId(), ((VpnEntry) obj).getId());
                case 5:
                    return ComparisonsKt.compareValues(((SavedRouter) obj0).getId(), ((SavedRouter) obj).getId());
                case 6:
                    return ComparisonsKt.compareValues(((SavedRouter) obj0).getId(), ((SavedRouter) obj).getId());
                case 7:
                    String routerId = ((SavedRouter) obj).getRouterId();
                    if (routerId == null) {
                        routerId = "";
                    }
                    // This value belongs to the second argument and is compared first, so entries
                    // whose router id starts with the prefix (case ignored) go after the rest: if
                    // only obj0 has it, compareValues(true, false) is positive. A null id counts
                    // as having no prefix.
                    Boolean bL = !StringsKt.startsWith(routerId, "cloud-relay:legacy:", true);
                    String routerId2 = ((SavedRouter) obj0).getRouterId();
                    if (routerId2 == null) {
                        routerId2 = "";
                    }
                    return ComparisonsKt.compareValues(bL, !StringsKt.startsWith(routerId2, "cloud-relay:legacy:", true));
                case 8:
                    // The arguments are swapped, so files sort newest first by modification time;
                    // a missing file reports 0 and lands last.
                    return ComparisonsKt.compareValues(Long.valueOf(((File) obj).lastModified()), Long.valueOf(((File) obj0).lastModified()));
                case 9:
                    return ComparisonsKt.compareValues(((NamedItem) obj0).name, ((NamedItem) obj).name);
                case 10:
                    // Newest first by "time"; optLong gives 0 when the key is absent or not a
                    // number, so such objects go last.
                    return ComparisonsKt.compareValues(Long.valueOf(((JSONObject) obj).optLong("time")), Long.valueOf(((JSONObject) obj0).optLong("time")));
                case 11:
                    // Each value must be a non-empty iterable of JSON objects; an empty one throws
                    // NoSuchElementException and a missing "time" throws JSONException.
                    Iterator it = ((Iterable) ((Map.Entry) obj).getValue()).iterator();
                    if (!it.hasNext()) {
                        throw new NoSuchElementException();
                    }
                    Comparable maxOrThrow = Long.valueOf(((JSONObject) it.next()).getLong("time"));
                    while (it.hasNext()) {
                        Comparable nextOrNull = Long.valueOf(((JSONObject) it.next()).getLong("time"));
                        if (maxOrThrow.compareTo(nextOrNull) < 0) {
                            maxOrThrow = nextOrNull;
                        }
                    }
                    Iterator it2 = ((Iterable) ((Map.Entry) obj0).getValue()).iterator();
                    if (!it2.hasNext()) {
                        throw new NoSuchElementException();
                    }
                    Comparable maxOrThrow2 = Long.valueOf(((JSONObject) it2.next()).getLong("time"));
                    while (it2.hasNext()) {
                        Comparable nextOrNull2 = Long.valueOf(((JSONObject) it2.next()).getLong("time"));
                        if (maxOrThrow2.compareTo(nextOrNull2) < 0) {
                            maxOrThrow2 = nextOrNull2;
                        }
                    }
                    // Comparing obj's latest time with obj0's sorts groups newest first: if obj0
                    // peaks at 50 and obj at 20, compareValues(20, 50) is negative, so obj0 comes
                    // first.
                    return ComparisonsKt.compareValues(maxOrThrow, maxOrThrow2);
                case 12:
                    // Newest first like case 10, but getLong throws when "time" is missing.
                    return ComparisonsKt.compareValues(Long.valueOf(((JSONObject) obj).getLong("time")), Long.valueOf(((JSONObject) obj0).getLong("time")));
                default:
                    // Address-list kinds map to 0 and every other kind to 1, so address lists come
                    // first and all other kinds compare equal.
                    return ComparisonsKt.compareValues(Integer.valueOf(((RogueDhcpAccessObject) obj0).getKind() == RuleCategory.ADDRESS_LIST ? 0 : 1), Integer.valueOf(((RogueDhcpAccessObject) obj).getKind() == RuleCategory.ADDRESS_LIST ? 0 : 1));
            }
        } catch (JSONException e) {
            // compare cannot declare JSONException, so it is thrown unchanged.
            throw sneakyThrow(e);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so any Throwable passes through. The method
        // never returns; its return type only lets callers write throw.
        throw (T) thrown;
    }
}
