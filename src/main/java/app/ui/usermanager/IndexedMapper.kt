package app.ui.usermanager

import app.network2.MultiLambda
import app.ui.logs.SwitchLambda
import ui.networktools.UiMapper
import ui.accesspoints.MappingLambda
import ui.alerts.NavigationLambda

/** Looks up the list item at the given index and passes it to the lambda picked by [variant]. */
class IndexedMapper(
    private val variant: Int,
    private val transform: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any {
    /**
     * An index outside the list throws an out-of-bounds exception. The result is a lazy list key,
     * so a transform that gives null throws.
     */
    override fun invoke(index: Int): Any = when (variant) {
        // Variant picks the type that transform is cast to. Variants 0–5 use SwitchLambda, 6–11
        // MappingLambda, 13–17 NavigationLambda, 18–20 UiMapper, 21–22 MultiLambda; 12, 23 and
        // above (plus negatives) call transform as it is. A transform of
        // another type throws a cast exception.
        0 -> (transform as SwitchLambda)(items[index])
        1 -> (transform as SwitchLambda)(items[index])
        2 -> (transform as SwitchLambda)(items[index])
        3 -> (transform as SwitchLambda)(items[index])
        4 -> (transform as SwitchLambda)(items[index])
        5 -> (transform as SwitchLambda)(items[index])
        6 -> (transform as MappingLambda)(items[index])
        7 -> (transform as MappingLambda)(items[index])
        8 -> (transform as MappingLambda)(items[index])
        9 -> (transform as MappingLambda)(items[index])
        10 -> (transform as MappingLambda)(items[index])
        11 -> (transform as MappingLambda)(items[index])
        12 -> transform(items[index])
        13 -> (transform as NavigationLambda)(items[index])
        14 -> (transform as NavigationLambda)(items[index])
        15 -> (transform as NavigationLambda)(items[index])
        16 -> (transform as NavigationLambda)(items[index])
        17 -> (transform as NavigationLambda)(items[index])
        18 -> (transform as UiMapper)(items[index])
        19 -> (transform as UiMapper)(items[index])
        20 -> (transform as UiMapper)(items[index])
        21 -> (transform as MultiLambda)(items[index])
        22 -> (transform as MultiLambda)(items[index])
        23 -> (transform as (Any?) -> Any?)(items[index])
        24 -> (transform as (Any?) -> Any?)(items[index])
        25 -> transform(items[index])
        26 -> transform(items[index])
        27 -> transform(items[index])
        28 -> transform(items[index])
        else -> transform(items[index])
    }!!
}
