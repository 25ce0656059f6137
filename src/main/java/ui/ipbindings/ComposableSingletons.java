package ui.ipbindings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Holds one ComposableLambda per constant slot. They are built once at class load so that every
 * recomposition passes the same instances and callers can skip. Each integer is the group key of
 * its lambda, and a lambda with its own trace call uses the same key there, for example 647761306
 * in TrailingIconLambda. Changing a key alters group identity and drops remembered state under
 * that slot. The false argument marks the lambdas as not tracked, which fits here because they
 * capture nothing. Slot numbers follow declaration order and are referenced by name from the
 * screen code. Reordering fields is harmless, but renaming one breaks its callers.
 */
public abstract class ComposableSingletons {
    /**
     * Static initialisation runs in declaration order. A holder such as DashboardStrings or
     * ButtonLabels must have its slot fields set before this class loads, or a null lambda is
     * stored.
     */
    public static final ComposableLambda composableSlot1 = ComposableLambdaKt.composableLambdaInstance(1245632212, false, DashboardStrings.slot1);
    public static final ComposableLambda composableSlot2 = ComposableLambdaKt.composableLambdaInstance(-78119141, false, ButtonLabels.slot2);
    public static final ComposableLambda composableSlot3 = ComposableLambdaKt.composableLambdaInstance(-68348580, false, ButtonLabels.slot3);
    public static final ComposableLambda composableSlot4 = ComposableLambdaKt.composableLambdaInstance(348217897, false, DashboardStrings.slot4);
    public static final ComposableLambda composableSlot5 = ComposableLambdaKt.composableLambdaInstance(-2023201480, false, DashboardStrings.slot5);
    public static final ComposableLambda composableSlot6 = ComposableLambdaKt.composableLambdaInstance(-1319661507, false, Finding.INSTANCE);
    public static final ComposableLambda composableSlot7 = ComposableLambdaKt.composableLambdaInstance(1839092424, false, ButtonLabels.slot7);
    public static final ComposableLambda composableSlot8 = ComposableLambdaKt.composableLambdaInstance(279274434, false, ButtonLabels.slot8);
    public static final ComposableLambda composableSlot9 = ComposableLambdaKt.composableLambdaInstance(-1249927690, false, ButtonLabels.slot9);
    public static final ComposableLambda composableSlot10 = ComposableLambdaKt.composableLambdaInstance(-1671663201, false, ButtonLabels.slot10);
    public static final ComposableLambda composableSlot11 = ComposableLambdaKt.composableLambdaInstance(2056033008, false, ButtonLabels.slot11);
    public static final ComposableLambda composableSlot12 = ComposableLambdaKt.composableLambdaInstance(1337811448, false, ButtonLabels.slot12);
    public static final ComposableLambda composableSlot13 = ComposableLambdaKt.composableLambdaInstance(-562461445, false, ButtonLabels.slot13);
    public static final ComposableLambda composableSlot14 = ComposableLambdaKt.composableLambdaInstance(52148143, false, ButtonLabels.slot14);
    public static final ComposableLambda composableSlot15 = ComposableLambdaKt.composableLambdaInstance(-749001230, false, ButtonLabels.slot15);
    public static final ComposableLambda composableSlot16 = ComposableLambdaKt.composableLambdaInstance(-898621250, false, ButtonLabels.slot16);
    public static final ComposableLambda composableSlot17 = ComposableLambdaKt.composableLambdaInstance(-181206879, false, ButtonLabels.slot17);
    public static final ComposableLambda composableSlot18 = ComposableLambdaKt.composableLambdaInstance(-1375036378, false, DashboardStrings.slot18);
    public static final ComposableLambda composableSlot19 = ComposableLambdaKt.composableLambdaInstance(1072882584, false, ButtonLabels.slot19);
    /**
     * Slots 20 to 22 point to the icon singletons in this package. Their keys must stay equal to
     * the traceEventStart keys in those classes.
     */
    public static final ComposableLambda composableSlot20 = ComposableLambdaKt.composableLambdaInstance(647761306, false, TrailingIconLambda.INSTANCE);
    public static final ComposableLambda composableSlot21 = ComposableLambdaKt.composableLambdaInstance(-1365885805, false, SecondaryIconLambda.INSTANCE);
    /**
     * Slot 22 draws the 14 dp sort icon.
     */
    public static final ComposableLambda composableSlot22 = ComposableLambdaKt.composableLambdaInstance(1656915735, false, InfoIconLambda.INSTANCE);
    public static final ComposableLambda composableSlot23 = ComposableLambdaKt.composableLambdaInstance(-1135364024, false, ButtonLabels.slot23);
    public static final ComposableLambda composableSlot24 = ComposableLambdaKt.composableLambdaInstance(-822638273, false, ButtonLabels.slot24);
    public static final ComposableLambda composableSlot25 = ComposableLambdaKt.composableLambdaInstance(-1227468864, false, ButtonLabels.slot25);
    public static final ComposableLambda composableSlot26 = ComposableLambdaKt.composableLambdaInstance(-1632299455, false, ButtonLabels.slot26);
    public static final ComposableLambda composableSlot27 = ComposableLambdaKt.composableLambdaInstance(-2037130046, false, ButtonLabels.slot27);
    /**
     * Slots 28, 29 and 32 wrap whole singleton objects, not slot fields, so they follow the same
     * rule of stable, capture-free content.
     */
    public static final ComposableLambda composableSlot28 = ComposableLambdaKt.composableLambdaInstance(1335659078, false, Callbacks.INSTANCE);
    public static final ComposableLambda composableSlot29 = ComposableLambdaKt.composableLambdaInstance(-1608873902, false, ButtonLabels2.INSTANCE);
    public static final ComposableLambda composableSlot30 = ComposableLambdaKt.composableLambdaInstance(-1057788018, false, ButtonLabels.slot30);
    public static final ComposableLambda composableSlot31 = ComposableLambdaKt.composableLambdaInstance(-154867440, false, ButtonLabels.slot31);
    public static final ComposableLambda composableSlot32 = ComposableLambdaKt.composableLambdaInstance(-1973237020, false, CardPaints.INSTANCE);
    public static final ComposableLambda composableSlot33 = ComposableLambdaKt.composableLambdaInstance(-166153757, false, ButtonLabels.slot33);
    public static final ComposableLambda composableSlot34 = ComposableLambdaKt.composableLambdaInstance(-459224550, false, ButtonLabels.slot34);
    public static final ComposableLambda composableSlot35 = ComposableLambdaKt.composableLambdaInstance(-1325937303, false, ButtonLabels.slot35);
    public static final ComposableLambda composableSlot36 = ComposableLambdaKt.composableLambdaInstance(-1108227607, false, DashboardStrings.slot36);
    public static final ComposableLambda composableSlot37 = ComposableLambdaKt.composableLambdaInstance(175824740, false, ButtonLabels.slot37);
    public static final ComposableLambda composableSlot38 = ComposableLambdaKt.composableLambdaInstance(1680284704, false, ButtonLabels.slot38);
    public static final ComposableLambda composableSlot39 = ComposableLambdaKt.composableLambdaInstance(445905056, false, DashboardStrings.slot39);
    public static final ComposableLambda composableSlot40 = ComposableLambdaKt.composableLambdaInstance(1764596571, false, ButtonLabels.slot40);
    public static final ComposableLambda composableSlot41 = ComposableLambdaKt.composableLambdaInstance(-571644860, false, ButtonLabels.slot41);
    public static final ComposableLambda composableSlot42 = ComposableLambdaKt.composableLambdaInstance(-1603106077, false, ButtonLabels.slot42);
    public static final ComposableLambda composableSlot43 = ComposableLambdaKt.composableLambdaInstance(-970236709, false, ButtonLabels.slot43);
    public static final ComposableLambda composableSlot44 = ComposableLambdaKt.composableLambdaInstance(743533098, false, DashboardStrings.slot44);
    public static final ComposableLambda composableSlot45 = ComposableLambdaKt.composableLambdaInstance(-1115297763, false, DashboardStrings.slot45);
    /**
     * Slots the Java screens of this package read by name; their bodies are in IpBindingsScreenLabels.
     * A slot the screen passes straight to a Button or IconButton is typed as that raw function
     * type, so the call compiles without a cast.
     */
    public static final ComposableLambda titleContent = ComposableLambdaKt.composableLambdaInstance(-2079761572, false, IpBindingsScreenLabels.titleContent);
    public static final Function2 fabContent = ComposableLambdaKt.composableLambdaInstance(-24049040, false, IpBindingsScreenLabels.fabContent);
    public static final Function3 errorButtonContent = ComposableLambdaKt.composableLambdaInstance(2062376675, false, IpBindingsScreenLabels.errorButtonContent);
    public static final Function3 textButtonContent = ComposableLambdaKt.composableLambdaInstance(-1636791216, false, IpBindingsScreenLabels.textButtonContent);
}
