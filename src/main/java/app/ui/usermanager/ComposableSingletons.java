/*
 * Creates composable lambda instances and keeps them in static fields, so every reader shares the
 * same objects. Each field wraps a content block with ComposableLambdaKt.composableLambdaInstance;
 * the block comes either from a holder class's static field or from a singleton's INSTANCE. The
 * first argument is the instance's group key and the second is its tracking flag. Fields
 * initialize top to bottom on first use of any member, so reading one getter creates all 117
 * instances and initializes every class the initializers name. Screens read the fields directly or
 * through the getters that follow them.
 */
package app.ui.usermanager;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Abstract and holding only static members, so it cannot be instantiated directly and serves as a
 * namespace for the shared instances.
 */
public abstract class ComposableSingletons {
    /**
     * The runtime opens the lambda's group under this key. Changing a key makes it see a different
     * group at that spot, which drops remembered state inside it. Reading
     * MergedContentLambdas.lambda1 here initializes that class first, so its block exists before
     * it is wrapped.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(316463107, false, MergedContentLambdas.lambda1);
    /**
     * The same false flag is passed for every field. With tracking off, the instance does not
     * record the scopes that invoke it, which suits a block fixed for the life of the class.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(320806679, false, SharedContentLambdas.lambda2);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-87216936, false, SharedContentLambdas.lambda3);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1976002797, false, SharedContentLambdas.lambda4);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(285734721, false, SharedContentLambdas.lambda5);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-922248849, false, PooledContentLambdas.lambda6);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(1753480311, false, PooledContentLambdas.lambda7);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-1749424390, false, PooledContentLambdas.lambda8);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-262022226, false, PooledContentLambdas.lambda9);
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(700920177, false, SharedContentLambdas.lambda10);
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(731558773, false, SharedContentLambdas.lambda11);
    /**
     * From here some fields wrap a dedicated singleton's INSTANCE instead of a field of a shared
     * holder class. The wrapping call is the same either way.
     */
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(403072075, false, Lambda12Content.INSTANCE);
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(1888982217, false, MergedContentLambdas.lambda13);
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(-98887641, false, SharedContentLambdas.lambda14);
    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(-928536634, false, IconLambda15.INSTANCE);
    public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(1834675816, false, IconSize18Composable.INSTANCE);
    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(-1987776068, false, DeselectAllIcon.INSTANCE);
    public static final ComposableLambda lambda18 = ComposableLambdaKt.composableLambdaInstance(1292086833, false, Lambda18Content.INSTANCE);
    public static final ComposableLambda lambda19 = ComposableLambdaKt.composableLambdaInstance(-8740056, false, Lambda19Content.INSTANCE);
    public static final ComposableLambda lambda20 = ComposableLambdaKt.composableLambdaInstance(1791054121, false, Lambda20Content.INSTANCE);
    public static final ComposableLambda lambda21 = ComposableLambdaKt.composableLambdaInstance(-1072362828, false, Lambda21Content.INSTANCE);
    public static final ComposableLambda lambda22 = ComposableLambdaKt.composableLambdaInstance(-946590188, false, Lambda22Content.INSTANCE);
    public static final ComposableLambda lambda23 = ComposableLambdaKt.composableLambdaInstance(126160207, false, Lambda23Content.INSTANCE);
    public static final ComposableLambda lambda24 = ComposableLambdaKt.composableLambdaInstance(6322512, false, Lambda24Content.INSTANCE);
    public static final ComposableLambda lambda25 = ComposableLambdaKt.composableLambdaInstance(-1441559278, false, MergedContentLambdas.lambda25);
    public static final ComposableLambda lambda26 = ComposableLambdaKt.composableLambdaInstance(784369872, false, MergedContentLambdas.lambda26);
    public static final ComposableLambda lambda27 = ComposableLambdaKt.composableLambdaInstance(932189260, false, SharedContentLambdas.lambda27);
    public static final ComposableLambda lambda28 = ComposableLambdaKt.composableLambdaInstance(-108102579, false, IconSize20Lambda.INSTANCE);
    public static final ComposableLambda lambda29 = ComposableLambdaKt.composableLambdaInstance(-1018567098, false, IconSize18Lambda.INSTANCE);
    public static final ComposableLambda lambda30 = ComposableLambdaKt.composableLambdaInstance(195373713, false, Lambda30Content.INSTANCE);
    public static final ComposableLambda lambda31 = ComposableLambdaKt.composableLambdaInstance(623976812, false, Lambda31Content.INSTANCE);
    public static final ComposableLambda lambda32 = ComposableLambdaKt.composableLambdaInstance(1972346368, false, Lambda32Content.INSTANCE);
    public static final ComposableLambda lambda33 = ComposableLambdaKt.composableLambdaInstance(212047755, false, Lambda33Content.INSTANCE);
    public static final ComposableLambda lambda34 = ComposableLambdaKt.composableLambdaInstance(1633428324, false, SharedContentLambdas.lambda34);
    public static final ComposableLambda lambda35 = ComposableLambdaKt.composableLambdaInstance(-1365084058, false, ComposableIconLambda.INSTANCE);
    public static final ComposableLambda lambda36 = ComposableLambdaKt.composableLambdaInstance(826065284, false, SharedContentLambdas.lambda36);
    public static final ComposableLambda lambda37 = ComposableLambdaKt.composableLambdaInstance(167643544, false, MergedContentLambdas.lambda37);
    public static final ComposableLambda lambda38 = ComposableLambdaKt.composableLambdaInstance(-1385131607, false, MergedContentLambdas.lambda38);
    public static final ComposableLambda lambda39 = ComposableLambdaKt.composableLambdaInstance(1122850052, false, SharedContentLambdas.lambda39);
    public static final ComposableLambda lambda40 = ComposableLambdaKt.composableLambdaInstance(-1318376749, false, SharedContentLambdas.lambda40);
    public static final ComposableLambda lambda41 = ComposableLambdaKt.composableLambdaInstance(1171087252, false, SharedContentLambdas.lambda41);
    public static final ComposableLambda lambda42 = ComposableLambdaKt.composableLambdaInstance(-1746562711, false, MergedContentLambdas.lambda42);
    public static final ComposableLambda lambda43 = ComposableLambdaKt.composableLambdaInstance(1504752186, false, MergedContentLambdas.lambda43);
    public static final ComposableLambda lambda44 = ComposableLambdaKt.composableLambdaInstance(1203994069, false, SharedContentLambdas.lambda44);
    public static final ComposableLambda lambda45 = ComposableLambdaKt.composableLambdaInstance(703335136, false, MergedContentLambdas.lambda45);
    public static final ComposableLambda lambda46 = ComposableLambdaKt.composableLambdaInstance(-1519240335, false, MergedContentLambdas.lambda46);
    public static final ComposableLambda lambda47 = ComposableLambdaKt.composableLambdaInstance(1509985356, false, SharedContentLambdas.lambda47);
    public static final ComposableLambda lambda48 = ComposableLambdaKt.composableLambdaInstance(2009543503, false, MergedContentLambdas.lambda48);
    public static final ComposableLambda lambda49 = ComposableLambdaKt.composableLambdaInstance(146275104, false, MergedContentLambdas.lambda49);
    public static final ComposableLambda lambda50 = ComposableLambdaKt.composableLambdaInstance(839996347, false, SharedContentLambdas.lambda50);
    public static final ComposableLambda lambda51 = ComposableLambdaKt.composableLambdaInstance(106083408, false, MergedContentLambdas.lambda51);
    public static final ComposableLambda lambda52 = ComposableLambdaKt.composableLambdaInstance(-1757184991, false, MergedContentLambdas.lambda52);
    public static final ComposableLambda lambda53 = ComposableLambdaKt.composableLambdaInstance(-1063463748, false, SharedContentLambdas.lambda53);
    public static final ComposableLambda lambda54 = ComposableLambdaKt.composableLambdaInstance(-1797376687, false, MergedContentLambdas.lambda54);
    public static final ComposableLambda lambda55 = ComposableLambdaKt.composableLambdaInstance(634322210, false, MergedContentLambdas.lambda55);
    public static final ComposableLambda lambda56 = ComposableLambdaKt.composableLambdaInstance(1328043453, false, SharedContentLambdas.lambda56);
    public static final ComposableLambda lambda57 = ComposableLambdaKt.composableLambdaInstance(-1281023908, false, SharedContentLambdas.lambda57);
    public static final ComposableLambda lambda58 = ComposableLambdaKt.composableLambdaInstance(1163596012, false, SharedContentLambdas.lambda58);
    public static final ComposableLambda lambda59 = ComposableLambdaKt.composableLambdaInstance(-953971939, false, Lambda59Content.INSTANCE);
    public static final ComposableLambda lambda60 = ComposableLambdaKt.composableLambdaInstance(-1311813096, false, Lambda60Content.INSTANCE);
    public static final ComposableLambda lambda61 = ComposableLambdaKt.composableLambdaInstance(-286359464, false, MergedContentLambdas.lambda61);
    public static final ComposableLambda lambda62 = ComposableLambdaKt.composableLambdaInstance(1978688207, false, MergedContentLambdas.lambda62);
    public static final ComposableLambda lambda63 = ComposableLambdaKt.composableLambdaInstance(351012343, false, MergedContentLambdas.lambda63);
    public static final ComposableLambda lambda64 = ComposableLambdaKt.composableLambdaInstance(566597870, false, MergedContentLambdas.lambda64);
    public static final ComposableLambda lambda65 = ComposableLambdaKt.composableLambdaInstance(-820870491, false, PooledContentLambdas.lambda65);
    public static final ComposableLambda lambda66 = ComposableLambdaKt.composableLambdaInstance(1333620464, false, Lambda66Content.INSTANCE);
    public static final ComposableLambda lambda67 = ComposableLambdaKt.composableLambdaInstance(504731611, false, MergedContentLambdas.lambda67);
    public static final ComposableLambda lambda68 = ComposableLambdaKt.composableLambdaInstance(-1525188014, false, MergedContentLambdas.lambda68);
    public static final ComposableLambda lambda69 = ComposableLambdaKt.composableLambdaInstance(-557173466, false, PooledContentLambdas.lambda69);
    public static final ComposableLambda lambda70 = ComposableLambdaKt.composableLambdaInstance(986209212, false, MergedContentLambdas.lambda70);
    /**
     * GroupedContentLambdas supplies blocks only within lambda71 through lambda99, interleaved
     * with pooled and singleton entries.
     */
    public static final ComposableLambda lambda71 = ComposableLambdaKt.composableLambdaInstance(-1972493723, false, GroupedContentLambdas.lambda71);
    public static final ComposableLambda lambda72 = ComposableLambdaKt.composableLambdaInstance(-548881487, false, GroupedContentLambdas.lambda72);
    /**
     * From lambda73 to lambda90 the fields mostly alternate between a PooledContentLambdas block
     * and a singleton INSTANCE. lambda87 and lambda88 are two pooled blocks in a row.
     */
    public static final ComposableLambda lambda73 = ComposableLambdaKt.composableLambdaInstance(969117126, false, PooledContentLambdas.lambda73);
    public static final ComposableLambda lambda74 = ComposableLambdaKt.composableLambdaInstance(1459426278, false, IconLambda74.INSTANCE);
    public static final ComposableLambda lambda75 = ComposableLambdaKt.composableLambdaInstance(-641541116, false, PooledContentLambdas.lambda75);
    public static final ComposableLambda lambda76 = ComposableLambdaKt.composableLambdaInstance(-1025367580, false, IconLambda76.INSTANCE);
    public static final ComposableLambda lambda77 = ComposableLambdaKt.composableLambdaInstance(481352921, false, PooledContentLambdas.lambda77);
    public static final ComposableLambda lambda78 = ComposableLambdaKt.composableLambdaInstance(-2011478505, false, IconLambda78.INSTANCE);
    public static final ComposableLambda lambda79 = ComposableLambdaKt.composableLambdaInstance(-1234045601, false, PooledContentLambdas.lambda79);
    public static final ComposableLambda lambda80 = ComposableLambdaKt.composableLambdaInstance(687452991, false, IconLambda80.INSTANCE);
    public static final ComposableLambda lambda81 = ComposableLambdaKt.composableLambdaInstance(-396302128, false, PooledContentLambdas.lambda81);
    public static final ComposableLambda lambda82 = ComposableLambdaKt.composableLambdaInstance(584448654, false, IconLambda82.INSTANCE);
    public static final ComposableLambda lambda83 = ComposableLambdaKt.composableLambdaInstance(373159894, false, PooledContentLambdas.lambda83);
    public static final ComposableLambda lambda84 = ComposableLambdaKt.composableLambdaInstance(97369526, false, IconSize16Composable.INSTANCE);
    public static final ComposableLambda lambda85 = ComposableLambdaKt.composableLambdaInstance(1675841617, false, PooledContentLambdas.lambda85);
    public static final ComposableLambda lambda86 = ComposableLambdaKt.composableLambdaInstance(859794387, false, IconSize20Composable.INSTANCE);
    public static final ComposableLambda lambda87 = ComposableLambdaKt.composableLambdaInstance(1616762481, false, PooledContentLambdas.lambda87);
    public static final ComposableLambda lambda88 = ComposableLambdaKt.composableLambdaInstance(1510277889, false, PooledContentLambdas.lambda88);
    public static final ComposableLambda lambda89 = ComposableLambdaKt.composableLambdaInstance(-563955265, false, IconSize20AltComposable.INSTANCE);
    public static final ComposableLambda lambda90 = ComposableLambdaKt.composableLambdaInstance(-1053859615, false, PooledContentLambdas.lambda90);
    public static final ComposableLambda lambda91 = ComposableLambdaKt.composableLambdaInstance(9364329, false, GroupedContentLambdas.lambda91);
    public static final ComposableLambda lambda92 = ComposableLambdaKt.composableLambdaInstance(1394785528, false, GroupedContentLambdas.lambda92);
    public static final ComposableLambda lambda93 = ComposableLambdaKt.composableLambdaInstance(410333053, false, Lambda93Content.INSTANCE);
    public static final ComposableLambda lambda94 = ComposableLambdaKt.composableLambdaInstance(-2055726672, false, GroupedContentLambdas.lambda94);
    public static final ComposableLambda lambda95 = ComposableLambdaKt.composableLambdaInstance(-1288551807, false, GroupedContentLambdas.lambda95);
    public static final ComposableLambda lambda96 = ComposableLambdaKt.composableLambdaInstance(1292803244, false, AnswerPlaceholderText.INSTANCE);
    public static final ComposableLambda lambda97 = ComposableLambdaKt.composableLambdaInstance(-1727679969, false, GroupedContentLambdas.lambda97);
    public static final ComposableLambda lambda98 = ComposableLambdaKt.composableLambdaInstance(1606864119, false, GroupedContentLambdas.lambda98);
    public static final ComposableLambda lambda99 = ComposableLambdaKt.composableLambdaInstance(1135323014, false, GroupedContentLambdas.lambda99);
    public static final ComposableLambda lambda100 = ComposableLambdaKt.composableLambdaInstance(318414519, false, SharedContentLambdas.lambda100);
    public static final ComposableLambda lambda101 = ComposableLambdaKt.composableLambdaInstance(2125623164, false, MergedContentLambdas.lambda101);
    public static final ComposableLambda lambda102 = ComposableLambdaKt.composableLambdaInstance(1477805246, false, MergedContentLambdas.lambda102);
    public static final ComposableLambda lambda103 = ComposableLambdaKt.composableLambdaInstance(1404587934, false, SharedContentLambdas.lambda103);
    public static final ComposableLambda lambda104 = ComposableLambdaKt.composableLambdaInstance(1903144736, false, SharedContentLambdas.lambda104);
    public static final ComposableLambda lambda105 = ComposableLambdaKt.composableLambdaInstance(210030201, false, SharedContentLambdas.lambda105);
    public static final ComposableLambda lambda106 = ComposableLambdaKt.composableLambdaInstance(1035842615, false, IconLambda106.INSTANCE);
    public static final ComposableLambda lambda107 = ComposableLambdaKt.composableLambdaInstance(-365687266, false, SharedContentLambdas.lambda107);
    public static final ComposableLambda lambda108 = ComposableLambdaKt.composableLambdaInstance(1710543630, false, SharedContentLambdas.lambda108);
    public static final ComposableLambda lambda109 = ComposableLambdaKt.composableLambdaInstance(-2014151860, false, SharedContentLambdas.lambda109);
    public static final ComposableLambda lambda110 = ComposableLambdaKt.composableLambdaInstance(-319743314, false, SharedContentLambdas.lambda110);
    public static final ComposableLambda lambda111 = ComposableLambdaKt.composableLambdaInstance(189035500, false, SharedContentLambdas.lambda111);
    /**
     * Fields under the names that the screens read, which the first commit's holder lacks. The
     * user editor's icon button (UserManagerScreen.kt:2931) is lambda106's icon; the session card's
     * kick button draws CloseSessionButtonContent; the rest have their bodies in SharedContentLambdas.
     */
    public static final ComposableLambda editorIconButtonContent = lambda106;
    /**
     * editorIconButtonContent, declared just above, is the lambda106 object itself under a second
     * name, with no call of its own. It must stay below lambda106, because Java rejects a
     * simple-name read of a static field in an initializer that comes before that field's
     * declaration. This field and the five after it are new instances with keys of their own.
     */
    public static final ComposableLambda sessionKickAction = ComposableLambdaKt.composableLambdaInstance(-1752223338, false, CloseSessionButtonContent.INSTANCE);
    /**
     * Each of these fields reads a SharedContentLambdas field of the same name, so renaming one
     * means renaming both sides.
     */
    public static final ComposableLambda deleteButtonContent = ComposableLambdaKt.composableLambdaInstance(-677936190, false, SharedContentLambdas.deleteButtonContent);
    public static final ComposableLambda bulkDeleteLabel = ComposableLambdaKt.composableLambdaInstance(1638494022, false, SharedContentLambdas.bulkDeleteLabel);
    public static final ComposableLambda maintenanceButtonContent = ComposableLambdaKt.composableLambdaInstance(-1122845836, false, SharedContentLambdas.maintenanceButtonContent);
    public static final ComposableLambda fabContent = ComposableLambdaKt.composableLambdaInstance(796113727, false, SharedContentLambdas.fabContent);
    public static final ComposableLambda heroRefreshIcon = ComposableLambdaKt.composableLambdaInstance(234380200, false, SharedContentLambdas.heroRefreshIcon);

    /**
     * Plain accessors for some of the fields. Each returns the stored instance, so callers using a
     * getter and callers reading the field share one object. A getter adds no laziness: calling it
     * triggers the same class initialization as reading a field.
     */
    public static ComposableLambda getLambda39() {
        return lambda39;
    }

    public static ComposableLambda getLambda44() {
        return lambda44;
    }

    public static ComposableLambda getLambda47() {
        return lambda47;
    }

    public static ComposableLambda getLambda50() {
        return lambda50;
    }

    public static ComposableLambda getLambda53() {
        return lambda53;
    }

    public static ComposableLambda getLambda56() {
        return lambda56;
    }

    public static ComposableLambda getLambda57() {
        return lambda57;
    }

    public static ComposableLambda getLambda58() {
        return lambda58;
    }

    public static ComposableLambda getLambda59() {
        return lambda59;
    }

    public static ComposableLambda getLambda60() {
        return lambda60;
    }

    public static ComposableLambda getLambda61() {
        return lambda61;
    }

    public static ComposableLambda getLambda62() {
        return lambda62;
    }

    public static ComposableLambda getLambda63() {
        return lambda63;
    }

    public static ComposableLambda getLambda64() {
        return lambda64;
    }

    public static ComposableLambda getLambda65() {
        return lambda65;
    }

    public static ComposableLambda getLambda66() {
        return lambda66;
    }

    public static ComposableLambda getLambda67() {
        return lambda67;
    }

    public static ComposableLambda getLambda68() {
        return lambda68;
    }

    public static ComposableLambda getLambda69() {
        return lambda69;
    }

    /**
     * The icons that IconSize18Lambda and IconSize20Lambda (lambda29, lambda28) draw. The first
     * commit does not say which icons they are, and no screen reads those two fields.
     */
    public static ImageVector getIcon18() {
        throw new IllegalStateException("the icon of ComposableSingletons.lambda29 is not in the first commit");
    }

    public static ImageVector getIcon20() {
        throw new IllegalStateException("the icon of ComposableSingletons.lambda28 is not in the first commit");
    }
}
