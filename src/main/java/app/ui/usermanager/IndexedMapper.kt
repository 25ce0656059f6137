package app.ui.usermanager

import app.network2.MultiLambda
import app.ui.logs.SwitchLambda
import ui.networktools.UiMapper
import ui.accesspoints.MappingLambda
import ui.alerts.NavigationLambda
import ui.cardgenerator.ActionLambda

/** Looks up the list item at the given index and passes it to the lambda picked by [variant]. */
class IndexedMapper(
    private val variant: Int,
    private val transform: (Any?) -> Any?,
    private val items: List<*>
) : (Any?) -> Any? {
    /**
     * The index must be a Number and is truncated to Int, so 2.9 reads item 2. A non-numeric index
     * throws a cast exception, and an index outside the list throws an out-of-bounds exception.
     */
    override fun invoke(index: Any?): Any? = when (variant) {
        // Variant picks the type that transform is cast to. Variants 0–5 use SwitchLambda, 6–11
        // MappingLambda, 13–17 NavigationLambda, 18–20 UiMapper, 21–22 MultiLambda and 23–24
        // ActionLambda; 12, 25 and above (plus negatives) call transform as it is. A transform of
        // another type throws a cast exception.
        0 -> (transform as SwitchLambda)(items[(index as Number).toInt()])
        1 -> (transform as SwitchLambda)(items[(index as Number).toInt()])
        2 -> (transform as SwitchLambda)(items[(index as Number).toInt()])
        3 -> (transform as SwitchLambda)(items[(index as Number).toInt()])
        4 -> (transform as SwitchLambda)(items[(index as Number).toInt()])
        5 -> (transform as SwitchLambda)(items[(index as Number).toInt()])
        6 -> (transform as MappingLambda)(items[(index as Number).toInt()])
        7 -> (transform as MappingLambda)(items[(index as Number).toInt()])
        8 -> (transform as MappingLambda)(items[(index as Number).toInt()])
        9 -> (transform as MappingLambda)(items[(index as Number).toInt()])
        10 -> (transform as MappingLambda)(items[(index as Number).toInt()])
        11 -> (transform as MappingLambda)(items[(index as Number).toInt()])
        12 -> transform(items[(index as Number).toInt()])
        13 -> (transform as NavigationLambda)(items[(index as Number).toInt()])
        14 -> (transform as NavigationLambda)(items[(index as Number).toInt()])
        15 -> (transform as NavigationLambda)(items[(index as Number).toInt()])
        16 -> (transform as NavigationLambda)(items[(index as Number).toInt()])
        17 -> (transform as NavigationLambda)(items[(index as Number).toInt()])
        18 -> (transform as UiMapper)(items[(index as Number).toInt()])
        19 -> (transform as UiMapper)(items[(index as Number).toInt()])
        20 -> (transform as UiMapper)(items[(index as Number).toInt()])
        21 -> (transform as MultiLambda)(items[(index as Number).toInt()])
        22 -> (transform as MultiLambda)(items[(index as Number).toInt()])
        23 -> (transform as ActionLambda)(items[(index as Number).toInt()])
        24 -> (transform as ActionLambda)(items[(index as Number).toInt()])
        25 -> transform(items[(index as Number).toInt()])
        26 -> transform(items[(index as Number).toInt()])
        27 -> transform(items[(index as Number).toInt()])
        28 -> transform(items[(index as Number).toInt()])
        else -> transform(items[(index as Number).toInt()])
    }
}
