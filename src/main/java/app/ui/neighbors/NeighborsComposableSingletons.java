/*
 * Builds a ComposableLambda around each shared content block of the neighbors screen, once when
 * the class is loaded, so every composition reuses the same objects. Each wrapper gets a fixed
 * integer key and false as its tracked flag. The wrapped blocks are the static NeighborsLambdas
 * instances plus the single-instance classes NeighborsContentLambda, CardDrawer,
 * TrailingIconLambda and SmallIconLambda. The last six fields are extra names for objects already
 * built above them.
 */
package app.ui.neighbors;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NeighborsComposableSingletons {
    /**
     * For every block whose body is shown here, the key given to composableLambdaInstance is the
     * same number that block passes to traceEventStart. When changing one, change the other too.
     */
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-1431593019, false, NeighborsContentLambda.instance);
    public static final ComposableLambda sessionTitleText = ComposableLambdaKt.composableLambdaInstance(-1704969511, false, NeighborsLambdas.sessionTitleLambda);
    public static final ComposableLambda sessionMessageText = ComposableLambdaKt.composableLambdaInstance(766810522, false, NeighborsLambdas.sessionMessageLambda);
    public static final ComposableLambda cardDrawerLambda = ComposableLambdaKt.composableLambdaInstance(739601670, false, CardDrawer.instance);
    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(-1712321792, false, NeighborsLambdas.backIconLambda);
    /**
     * searchIcon wraps searchHintTextLambda, which is kind 12 and draws the search icon.
     * searchHintText further down wraps searchHintLambda, which is kind 6 and draws the hint text.
     */
    public static final ComposableLambda searchIcon = ComposableLambdaKt.composableLambdaInstance(482836276, false, NeighborsLambdas.searchHintTextLambda);
    public static final ComposableLambda sortIcon = ComposableLambdaKt.composableLambdaInstance(1127874862, false, NeighborsLambdas.sortIconLambda);
    public static final ComposableLambda sortIpText = ComposableLambdaKt.composableLambdaInstance(-923036618, false, NeighborsLambdas.sortIpLambda);
    public static final ComposableLambda sortMacText = ComposableLambdaKt.composableLambdaInstance(-765502099, false, NeighborsLambdas.sortMacLambda);
    public static final ComposableLambda moreIcon = ComposableLambdaKt.composableLambdaInstance(2101639895, false, NeighborsLambdas.moreIconLambda);
    public static final ComposableLambda exportCsvText = ComposableLambdaKt.composableLambdaInstance(-1729270817, false, NeighborsLambdas.exportCsvLambda);
    public static final ComposableLambda listIcon = ComposableLambdaKt.composableLambdaInstance(1129083810, false, NeighborsLambdas.listIconLambda);
    public static final ComposableLambda shareCsvText = ComposableLambdaKt.composableLambdaInstance(-662453418, false, NeighborsLambdas.shareCsvLambda);
    public static final ComposableLambda shareIcon = ComposableLambdaKt.composableLambdaInstance(1732240985, false, NeighborsLambdas.shareIconLambda);
    public static final ComposableLambda refreshIcon = ComposableLambdaKt.composableLambdaInstance(694849373, false, NeighborsLambdas.refreshIconLambda);
    public static final ComposableLambda searchHintText = ComposableLambdaKt.composableLambdaInstance(-1734185653, false, NeighborsLambdas.searchHintLambda);
    public static final ComposableLambda searchFieldIcon = ComposableLambdaKt.composableLambdaInstance(1385998157, false, NeighborsLambdas.searchIconLambda);
    public static final ComposableLambda closeIcon = ComposableLambdaKt.composableLambdaInstance(1779113542, false, NeighborsLambdas.closeIconLambda);
    /**
     * Unlike the NeighborsLambdas entries, this entry and the next wrap their own single-instance
     * classes; both draw a 14-unit icon.
     */
    public static final ComposableLambda trailingIcon = ComposableLambdaKt.composableLambdaInstance(-767501591, false, TrailingIconLambda.instance);
    public static final ComposableLambda smallIcon = ComposableLambdaKt.composableLambdaInstance(-2089012348, false, SmallIconLambda.instance);
    /**
     * The names under which other screens read fields above: the top bar title (NeighborsScreen.kt:131,
     * lambda-4), its back icon, and the export menu's items.
     */
    public static final ComposableLambda lambdaEmptyPreview = cardDrawerLambda;
    /**
     * Java initializes static fields in textual order, so each alias must stay below the field it
     * names; moved above it, the alias would read null. Each alias holds the same reference, so
     * both names see one ComposableLambda.
     */
    public static final ComposableLambda lambdaBackIcon = backIcon;
    public static final ComposableLambda lambdaExportCsv = exportCsvText;
    public static final ComposableLambda lambdaListIcon = listIcon;
    public static final ComposableLambda lambdaShareCsv = shareCsvText;
    public static final ComposableLambda lambdaShareIcon = shareIcon;
}
