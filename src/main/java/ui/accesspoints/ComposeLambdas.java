/*
 * Holds composable lambda objects built once as static final fields, each wrapping a two-argument
 * block from another class in this package under its own key. The JVM builds every field in
 * declaration order the first time any member is used. That also initializes each class whose
 * static member is read here. Screens read the fields directly or through the getters, and every
 * read returns the same object, so comparisons against an earlier call find the lambda unchanged.
 */
package ui.accesspoints;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Composable lambda singletons, created once when the class is initialized and
 * shared by all callers.
 */
public abstract class ComposeLambdas {
    /**
     * Arguments are the group key the lambda opens when it runs, the tracked flag, and the block
     * to call. False means the instance does not record the scopes that read it. That fits here
     * because no field is ever reassigned, so no block change ever has to reach those scopes.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(605566849, false, ContextAction2.lambda1);
    /**
     * Reading BitmapAction.lambda2 initializes BitmapAction if it has not been set up yet. If that
     * class's static setup throws, this class fails with ExceptionInInitializerError, and later
     * uses report NoClassDefFoundError.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1438228075, false, BitmapAction.lambda2);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-153165546, false, BitmapAction.lambda3);
    /**
     * When the block is a named singleton rather than a numbered static, the field number no
     * longer identifies the block. The class name after the key does.
     */
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(998274427, false, ConfirmDeleteLabel.instance);
    /**
     * When the block is a numbered static, its name matches this field's name, so lambda5 wraps
     * ContextAction2.lambda5. To find a body, look up the same name in the class given after the
     * key.
     */
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-1008470966, false, ContextAction2.lambda5);
    /**
     * DialogComposableLambdas supplies numbered blocks here and also the named blocks at the end
     * of this class.
     */
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(257921998, false, DialogComposableLambdas.lambda6);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-1547581297, false, DialogComposableLambdas.lambda7);
    /**
     * ButtonStyles.INSTANCE itself is the block, so this lambda calls that object's invoke. Any
     * state that object holds is shared with every other user of INSTANCE.
     */
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(260651104, false, ButtonStyles.INSTANCE);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-220481425, false, ContextAction2.lambda9);
    /**
     * Each field passes a different key, so two of these lambdas placed at one call site still
     * open distinct groups and keep separate remembered state.
     */
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(1226760947, false, BitmapAction.lambda10);
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(-1783143820, false, BitmapAction.lambda11);
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(-498081291, false, BitmapAction.lambda12);
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(236771685, false, DeleteButtonLabel.INSTANCE);
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(-1407941130, false, ContextAction2.lambda14);
    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(1965125874, false, BitmapAction.lambda15);
    public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(-1158632751, false, BitmapAction.lambda16);
    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(-84264641, false, RangeBypassConfirmLabel.INSTANCE);
    public static final ComposableLambda lambda18 = ComposableLambdaKt.composableLambdaInstance(-565397170, false, ContextAction2.lambda18);
    public static final ComposableLambda lambda19 = ComposableLambdaKt.composableLambdaInstance(881845202, false, BitmapAction.lambda19);
    public static final ComposableLambda lambda20 = ComposableLambdaKt.composableLambdaInstance(-2128059565, false, BitmapAction.lambda20);
    public static final ComposableLambda lambda21 = ComposableLambdaKt.composableLambdaInstance(124697833, false, ContextAction2.lambda21);
    public static final ComposableLambda lambda22 = ComposableLambdaKt.composableLambdaInstance(-1600144405, false, ContextAction2.lambda22);
    public static final ComposableLambda lambda23 = ComposableLambdaKt.composableLambdaInstance(1132160496, false, BitmapAction.lambda23);
    public static final ComposableLambda lambda24 = ComposableLambdaKt.composableLambdaInstance(1107526657, false, BitmapAction.lambda24);
    /**
     * TitleTextContent.INSTANCE is wrapped as is; repeated reads of lambda25 return one wrapper
     * around that one singleton.
     */
    public static final ComposableLambda lambda25 = ComposableLambdaKt.composableLambdaInstance(-1450105767, false, TitleTextContent.INSTANCE);
    public static final ComposableLambda lambda26 = ComposableLambdaKt.composableLambdaInstance(1607464019, false, BitmapAction.lambda26);
    public static final ComposableLambda lambda27 = ComposableLambdaKt.composableLambdaInstance(-897016308, false, BitmapAction.lambda27);
    public static final ComposableLambda lambda28 = ComposableLambdaKt.composableLambdaInstance(684048513, false, BitmapAction.lambda28);
    public static final ComposableLambda lambda29 = ComposableLambdaKt.composableLambdaInstance(2098728746, false, BitmapAction.lambda29);
    public static final ComposableLambda lambda30 = ComposableLambdaKt.composableLambdaInstance(-1161795534, false, BitmapAction.lambda30);
    public static final ComposableLambda lambda31 = ComposableLambdaKt.composableLambdaInstance(-83552523, false, BitmapAction.lambda31);
    public static final ComposableLambda lambda32 = ComposableLambdaKt.composableLambdaInstance(-185234775, false, BitmapAction.lambda32);
    public static final ComposableLambda lambda33 = ComposableLambdaKt.composableLambdaInstance(919180460, false, BitmapAction.lambda33);
    public static final ComposableLambda lambda34 = ComposableLambdaKt.composableLambdaInstance(2044652458, false, BitmapAction.lambda34);
    public static final ComposableLambda lambda35 = ComposableLambdaKt.composableLambdaInstance(-1145899603, false, BitmapAction.lambda35);
    public static final ComposableLambda lambda36 = ComposableLambdaKt.composableLambdaInstance(-20427605, false, BitmapAction.lambda36);
    public static final ComposableLambda lambda37 = ComposableLambdaKt.composableLambdaInstance(1083987630, false, BitmapAction.lambda37);
    public static final ComposableLambda lambda38 = ComposableLambdaKt.composableLambdaInstance(-2085507668, false, BitmapAction.lambda38);
    public static final ComposableLambda lambda39 = ComposableLambdaKt.composableLambdaInstance(-981092433, false, BitmapAction.lambda39);
    public static final ComposableLambda lambda40 = ComposableLambdaKt.composableLambdaInstance(-682158043, false, BitmapAction.lambda40);
    public static final ComposableLambda lambda41 = ComposableLambdaKt.composableLambdaInstance(1739595716, false, BitmapAction.lambda41);
    public static final ComposableLambda lambda42 = ComposableLambdaKt.composableLambdaInstance(-49978361, false, BitmapAction.lambda42);
    public static final ComposableLambda lambda43 = ComposableLambdaKt.composableLambdaInstance(1512264806, false, BitmapAction.lambda43);
    public static final ComposableLambda lambda44 = ComposableLambdaKt.composableLambdaInstance(1500135373, false, BitmapAction.lambda44);
    public static final ComposableLambda lambda45 = ComposableLambdaKt.composableLambdaInstance(1688300570, false, DialogComposableLambdas.lambda45);
    public static final ComposableLambda lambda46 = ComposableLambdaKt.composableLambdaInstance(-1890952009, false, ContextAction2.lambda46);
    public static final ComposableLambda lambda47 = ComposableLambdaKt.composableLambdaInstance(30752428, false, ContextAction2.lambda47);
    public static final ComposableLambda lambda48 = ComposableLambdaKt.composableLambdaInstance(589216198, false, ContextAction2.lambda48);
    public static final ComposableLambda lambda49 = ComposableLambdaKt.composableLambdaInstance(-1605334210, false, DialogComposableLambdas.lambda49);
    public static final ComposableLambda lambda50 = ComposableLambdaKt.composableLambdaInstance(773685159, false, DialogComposableLambdas.lambda50);
    /**
     * The save, saved-ranges, delete, assist and advanced singletons from here down each get their
     * own wrapper and key, even though each block is already a single shared object.
     */
    public static final ComposableLambda lambda51 = ComposableLambdaKt.composableLambdaInstance(-1780132757, false, SaveIconComposable.INSTANCE);
    public static final ComposableLambda lambda52 = ComposableLambdaKt.composableLambdaInstance(174260066, false, SavedRangesIconComposable.INSTANCE);
    public static final ComposableLambda lambda53 = ComposableLambdaKt.composableLambdaInstance(-1210907609, false, DialogComposableLambdas.lambda53);
    public static final ComposableLambda lambda54 = ComposableLambdaKt.composableLambdaInstance(1743552351, false, DeleteIconComposable.INSTANCE);
    public static final ComposableLambda lambda55 = ComposableLambdaKt.composableLambdaInstance(-969799403, false, AssistIpButtonContent.INSTANCE);
    public static final ComposableLambda lambda56 = ComposableLambdaKt.composableLambdaInstance(788129854, false, AdvancedButtonLabel.INSTANCE);
    public static final ComposableLambda lambda57 = ComposableLambdaKt.composableLambdaInstance(1896432124, false, ContextAction2.lambda57);
    public static final ComposableLambda lambda58 = ComposableLambdaKt.composableLambdaInstance(684205235, false, ContextAction2.lambda58);
    public static final ComposableLambda lambda59 = ComposableLambdaKt.composableLambdaInstance(488221373, false, ContextAction2.lambda59);
    public static final ComposableLambda lambda60 = ComposableLambdaKt.composableLambdaInstance(469812214, false, ContextAction2.lambda60);
    public static final ComposableLambda lambda61 = ComposableLambdaKt.composableLambdaInstance(140150392, false, ClearFiltersLabel.INSTANCE);
    public static final ComposableLambda lambda62 = ComposableLambdaKt.composableLambdaInstance(990002939, false, PlainIconLambda.INSTANCE);
    public static final ComposableLambda lambda63 = ComposableLambdaKt.composableLambdaInstance(1993213806, false, DialogComposableLambdas.lambda63);
    public static final ComposableLambda lambda64 = ComposableLambdaKt.composableLambdaInstance(777345625, false, DialogComposableLambdas.lambda64);
    public static final ComposableLambda lambda65 = ComposableLambdaKt.composableLambdaInstance(-41579620, false, TintedIconLambda.INSTANCE);
    public static final ComposableLambda lambda66 = ComposableLambdaKt.composableLambdaInstance(-296643248, false, DialogComposableLambdas.lambda66);
    public static final ComposableLambda lambda67 = ComposableLambdaKt.composableLambdaInstance(-1304788525, false, SizedIconLambda.INSTANCE);
    /**
     * OutlinedButtonIconSlot, like ConfirmDeleteLabel, exposes its singleton as lower-case
     * instance rather than INSTANCE. The field name differs, but it is passed the same way.
     */
    public static final ComposableLambda lambda68 = ComposableLambdaKt.composableLambdaInstance(-7049118, false, OutlinedButtonIconSlot.instance);
    public static final ComposableLambda lambda69 = ComposableLambdaKt.composableLambdaInstance(-1037894571, false, ContextAction2.lambda69);
    public static final ComposableLambda lambda70 = ComposableLambdaKt.composableLambdaInstance(-312424372, false, ContextAction2.lambda70);
    public static final ComposableLambda lambda71 = ComposableLambdaKt.composableLambdaInstance(1180498260, false, SmallIconLambda.INSTANCE);
    public static final ComposableLambda lambda72 = ComposableLambdaKt.composableLambdaInstance(1542942253, false, DialogComposableLambdas.lambda72);
    public static final ComposableLambda lambda73 = ComposableLambdaKt.composableLambdaInstance(-1885365084, false, DialogComposableLambdas.lambda73);
    public static final ComposableLambda lambda74 = ComposableLambdaKt.composableLambdaInstance(-320946366, false, SmallIconLambdaB.INSTANCE);
    public static final ComposableLambda lambda75 = ComposableLambdaKt.composableLambdaInstance(126099031, false, AccessPointIconLambda.INSTANCE);
    public static final ComposableLambda lambda76 = ComposableLambdaKt.composableLambdaInstance(1139573716, false, ClearFiltersButtonContent.INSTANCE);
    public static final ComposableLambda lambda77 = ComposableLambdaKt.composableLambdaInstance(102745494, false, ContextAction2.lambda77);
    public static final ComposableLambda lambda78 = ComposableLambdaKt.composableLambdaInstance(-1637380315, false, ContextAction2.lambda78);
    public static final ComposableLambda lambda79 = ComposableLambdaKt.composableLambdaInstance(-131167692, false, ContextAction2.lambda79);
    public static final ComposableLambda lambda80 = ComposableLambdaKt.composableLambdaInstance(-1959688008, false, DialogComposableLambdas.lambda80);
    /**
     * CardTopLambda.INSTANCE is wrapped here. Its key differs from every other field, so it keeps
     * its own group wherever it is placed.
     */
    public static final ComposableLambda lambda81 = ComposableLambdaKt.composableLambdaInstance(-1787273927, false, CardTopLambda.INSTANCE);
    public static final ComposableLambda lambda82 = ComposableLambdaKt.composableLambdaInstance(-971202486, false, DialogComposableLambdas.lambda82);
    public static final ComposableLambda lambda83 = ComposableLambdaKt.composableLambdaInstance(775889601, false, DialogComposableLambdas.lambda83);
    public static final ComposableLambda lambda84 = ComposableLambdaKt.composableLambdaInstance(-737138022, false, ContextAction2.lambda84);
    public static final ComposableLambda lambda85 = ComposableLambdaKt.composableLambdaInstance(206229355, false, ContextAction2.lambda85);
    public static final ComposableLambda lambda86 = ComposableLambdaKt.composableLambdaInstance(-1222891161, false, DialogComposableLambdas.lambda86);
    public static final ComposableLambda lambda87 = ComposableLambdaKt.composableLambdaInstance(-2045450219, false, DialogComposableLambdas.lambda87);
    public static final ComposableLambda lambda88 = ComposableLambdaKt.composableLambdaInstance(-1697201538, false, DialogComposableLambdas.lambda88);
    public static final ComposableLambda lambda89 = ComposableLambdaKt.composableLambdaInstance(-1598614885, false, ContextAction2.lambda89);
    public static final ComposableLambda lambda90 = ComposableLambdaKt.composableLambdaInstance(1804962986, false, ContextAction2.lambda90);
    public static final ComposableLambda lambda91 = ComposableLambdaKt.composableLambdaInstance(2050051886, false, DialogComposableLambdas.lambda91);
    public static final ComposableLambda lambda92 = ComposableLambdaKt.composableLambdaInstance(2103284938, false, DialogComposableLambdas.lambda92);
    public static final ComposableLambda lambda93 = ComposableLambdaKt.composableLambdaInstance(182208667, false, ContextAction2.lambda93);
    public static final ComposableLambda lambda94 = ComposableLambdaKt.composableLambdaInstance(-1026547448, false, ContextAction2.lambda94);
    public static final ComposableLambda lambda95 = ComposableLambdaKt.composableLambdaInstance(1715717299, false, ContextAction2.lambda95);
    public static final ComposableLambda lambda96 = ComposableLambdaKt.composableLambdaInstance(-1420909272, false, DialogComposableLambdas.lambda96);
    public static final ComposableLambda lambda97 = ComposableLambdaKt.composableLambdaInstance(-2110740762, false, DialogComposableLambdas.lambda97);
    /**
     * Last numbered field. The numbers run from 1 to 98 with no gaps, and the named fields follow.
     */
    public static final ComposableLambda lambda98 = ComposableLambdaKt.composableLambdaInstance(207589649, false, ContextAction2.lambda98);
    /** Contents that screens read under these names; bodies in DialogComposableLambdas. */
    public static final ComposableLambda emptyOptionText = ComposableLambdaKt.composableLambdaInstance(723808615, false, DialogComposableLambdas.emptyOptionText);
    /**
     * Each named field wraps the DialogComposableLambdas block of the same name, so the name alone
     * locates the body.
     */
    public static final ComposableLambda DefaultCredentialsButtonLabel = ComposableLambdaKt.composableLambdaInstance(-1919508152, false, DialogComposableLambdas.DefaultCredentialsButtonLabel);
    public static final ComposableLambda DeviceCredentialsButtonLabel = ComposableLambdaKt.composableLambdaInstance(2020009038, false, DialogComposableLambdas.DeviceCredentialsButtonLabel);
    public static final ComposableLambda fabText = ComposableLambdaKt.composableLambdaInstance(-683407652, false, DialogComposableLambdas.fabText);
    public static final ComposableLambda fabIcon = ComposableLambdaKt.composableLambdaInstance(480291797, false, DialogComposableLambdas.fabIcon);
    public static final ComposableLambda firstApButtonContent = ComposableLambdaKt.composableLambdaInstance(-139599664, false, DialogComposableLambdas.firstApButtonContent);
    public static final ComposableLambda secondApButtonContent = ComposableLambdaKt.composableLambdaInstance(1947165907, false, DialogComposableLambdas.secondApButtonContent);
    public static final ComposableLambda thirdApButtonContent = ComposableLambdaKt.composableLambdaInstance(927388533, false, DialogComposableLambdas.thirdApButtonContent);
    public static final ComposableLambda fourthApButtonContent = ComposableLambdaKt.composableLambdaInstance(487905660, false, DialogComposableLambdas.fourthApButtonContent);
    public static final ComposableLambda fifthApButtonContent = ComposableLambdaKt.composableLambdaInstance(-625299088, false, DialogComposableLambdas.fifthApButtonContent);
    public static final ComposableLambda accessPointsIconContent = ComposableLambdaKt.composableLambdaInstance(-940366983, false, DialogComposableLambdas.accessPointsIconContent);
    public static final ComposableLambda defaultCredentialsButtonContent = ComposableLambdaKt.composableLambdaInstance(-611035684, false, DialogComposableLambdas.defaultCredentialsButtonContent);
    public static final ComposableLambda deviceCredentialsButtonContent = ComposableLambdaKt.composableLambdaInstance(-1904904467, false, DialogComposableLambdas.deviceCredentialsButtonContent);
    public static final ComposableLambda externalBrowserButtonContent = ComposableLambdaKt.composableLambdaInstance(-1177664422, false, DialogComposableLambdas.externalBrowserButtonContent);

    /**
     * Getters exist only for some numbered fields: 2, 3, 6, 7, 10 to 12, 15, 16, 19, 20, 23 and 71
     * to 75. Each returns the field as is, so a getter call and a direct field read give the
     * identical object.
     */
    public static ComposableLambda getLambda10() {
        return lambda10;
    }

    public static ComposableLambda getLambda11() {
        return lambda11;
    }

    public static ComposableLambda getLambda12() {
        return lambda12;
    }

    public static ComposableLambda getLambda15() {
        return lambda15;
    }

    public static ComposableLambda getLambda16() {
        return lambda16;
    }

    public static ComposableLambda getLambda19() {
        return lambda19;
    }

    /**
     * Getters are ordered by name as text, so getLambda2 follows getLambda19. The order has no
     * effect on behavior.
     */
    public static ComposableLambda getLambda2() {
        return lambda2;
    }

    public static ComposableLambda getLambda20() {
        return lambda20;
    }

    public static ComposableLambda getLambda23() {
        return lambda23;
    }

    public static ComposableLambda getLambda3() {
        return lambda3;
    }

    public static ComposableLambda getLambda6() {
        return lambda6;
    }

    public static ComposableLambda getLambda7() {
        return lambda7;
    }

    /**
     * lambda71 wraps SmallIconLambda.INSTANCE, not a numbered static, so this getter hands out the
     * wrapper of that singleton.
     */
    public static ComposableLambda getLambda71() {
        return lambda71;
    }

    public static ComposableLambda getLambda72() {
        return lambda72;
    }

    public static ComposableLambda getLambda73() {
        return lambda73;
    }

    public static ComposableLambda getLambda74() {
        return lambda74;
    }

    /**
     * Like every member here, the first call triggers class initialization, which builds all
     * fields above before the value is returned.
     */
    public static ComposableLambda getLambda75() {
        return lambda75;
    }
}
