/*
 * Tests BindingVisibilityPredicate, which is built either from the screen state, where it applies
 * the type filter, or from a query string, where it applies a text search. binding and state fill
 * every other field with fixed values, so only the type, the disabled flag and the comment vary
 * between cases.
 */
package ui.ipbindings

import app.network2.BindingMode
import app.network2.IpBinding
import app.network2.ServerType
import app.ui.common.ToastType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BindingVisibilityPredicateTest {

    private fun binding(type: String?, disabled: Boolean?, comment: String? = null) =
        IpBinding("*1", "10.0.0.5", "AA:BB:CC:00:11:22", "hs1", comment, type, disabled, ServerType.Hotspot, emptyMap())

    /**
     * Only the filter differs between the states built here; every other field is empty or fixed.
     */
    private fun state(filter: BindingsFilter) = IpBindingsUiState(
        false, emptyList(), emptyList(), 0, 0, "", filter, BindingSort.IpAsc, false, false, emptyList(), false,
        "", "", "", "", BindingMode.Regular, false, emptySet(), null, null, null, ToastType.SUCCESS, false
    )

    @Test
    fun filterMatchesTypeCaseInsensitivelyAndTreatsMissingDisabledAsEnabled() {
        val bypassed = binding("Bypassed", null)
        val regular = binding("regular", false)
        val disabled = binding("blocked", true)
        val untyped = binding(null, null)
        val all = listOf(bypassed, regular, disabled, untyped)

        // All keeps every binding, including the one with no type.
        assertEquals(all, all.filter(BindingVisibilityPredicate(state(BindingsFilter.All))))
        // The type is compared regardless of case, so Bypassed matches the bypassed filter.
        assertEquals(listOf(bypassed), all.filter(BindingVisibilityPredicate(state(BindingsFilter.Bypassed))))
        // The untyped binding is left out: a missing type matches none of the specific filters.
        assertEquals(listOf(regular), all.filter(BindingVisibilityPredicate(state(BindingsFilter.Regular))))
        // Only the binding whose disabled flag is true passes. A null flag, as on the bypassed and
        // untyped bindings, reads as enabled.
        assertEquals(listOf(disabled), all.filter(BindingVisibilityPredicate(state(BindingsFilter.Disabled))))
    }

    @Test
    fun queryLooksInEveryFieldButNotAcrossThem() {
        val b = binding("regular", false, comment = "Lobby AP")
        // A blank query keeps every binding.
        assertTrue(BindingVisibilityPredicate("  ")(b))
        assertTrue(BindingVisibilityPredicate("lobby")(b))
        // Part of the MAC is enough to match; the query need not be a whole field.
        assertTrue(BindingVisibilityPredicate("aa:bb")(b))
        assertTrue(BindingVisibilityPredicate("hs1")(b))
        // The separator between fields keeps "hs1" and the comment from joining into one match.
        assertFalse(BindingVisibilityPredicate("hs1lobby")(b))
        // The query is taken as given: callers lowercase it first.
        assertFalse(BindingVisibilityPredicate("Lobby")(b))
    }
}
