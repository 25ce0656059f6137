/*
 * Holds shared composable lambdas, each built once when the class is first initialised and reused
 * afterwards. Each entry wraps a body object from DashboardStrings, ButtonLambdas, CardData or
 * IconLambda with an integer key through composableLambdaInstance, with the tracked flag set to
 * false because each body is a fixed object.
 */
package app.support;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Abstract and made only of static members, so it is reached through its fields and never
 * instantiated.
 */
public abstract class SupportUiLambdas {
   /**
    * The fields are final and are assigned only in the static initialiser, so each one keeps the
    * same instance once the class is loaded.
    */
   public static final ComposableLambda lambda0;
   public static final ComposableLambda lambda1;
   public static final ComposableLambda lambda2;
   public static final ComposableLambda lambda3;
   public static final ComposableLambda lambda4;
   public static final ComposableLambda lambda5;
   public static final ComposableLambda lambda6;
   public static final ComposableLambda lambda7;
   public static final ComposableLambda lambda8;
   public static final ComposableLambda lambda9;
   public static final ComposableLambda lambda10;
   public static final ComposableLambda lambda11;
   public static final ComposableLambda lambda12;
   public static final ComposableLambda lambda13;
   public static final ComposableLambda lambda14;
   public static final ComposableLambda lambda15;
   public static final ComposableLambda lambda16;
   public static final ComposableLambda lambda17;
   public static final ComposableLambda lambda18;
   public static final ComposableLambda lambda19;
   public static final ComposableLambda lambda20;
   public static final ComposableLambda lambda21;
   public static final ComposableLambda supportPortalButton;
   public static final ComposableLambda portalButtonContent;

   static {
      // Every key in the 24 entries is distinct; a new entry should use a key that no other entry
      // uses.
      lambda0 = ComposableLambdaKt.composableLambdaInstance(-606888104, false, DashboardStrings.lambda0Body);
      lambda1 = ComposableLambdaKt.composableLambdaInstance(1865889487, false, DashboardStrings.lambda1Body);
      lambda2 = ComposableLambdaKt.composableLambdaInstance(-1095944314, false, DashboardStrings.lambda2Body);
      lambda3 = ComposableLambdaKt.composableLambdaInstance(1433163940, false, ButtonLambdas.lambda3Body);
      lambda4 = ComposableLambdaKt.composableLambdaInstance(-1693512647, false, CardData.INSTANCE);
      lambda5 = ComposableLambdaKt.composableLambdaInstance(-2087843667, false, DashboardStrings.lambda5Body);
      lambda6 = ComposableLambdaKt.composableLambdaInstance(1384676965, false, DashboardStrings.lambda6Body);
      // The key 1691920009 is also the trace key inside IconLambda, so changing one without the
      // other makes the trace events disagree with this entry.
      lambda7 = ComposableLambdaKt.composableLambdaInstance(1691920009, false, IconLambda.INSTANCE);
      lambda8 = ComposableLambdaKt.composableLambdaInstance(50363356, false, DashboardStrings.lambda8Body);
      lambda9 = ComposableLambdaKt.composableLambdaInstance(-863318333, false, ButtonLambdas.lambda9Body);
      lambda10 = ComposableLambdaKt.composableLambdaInstance(1318170704, false, ButtonLambdas.lambda10Body);
      lambda11 = ComposableLambdaKt.composableLambdaInstance(-2096749898, false, DashboardStrings.lambda11Body);
      lambda12 = ComposableLambdaKt.composableLambdaInstance(1959201798, false, DashboardStrings.lambda12Body);
      lambda13 = ComposableLambdaKt.composableLambdaInstance(-1144210995, false, ButtonLambdas.lambda13Body);
      lambda14 = ComposableLambdaKt.composableLambdaInstance(-381602879, false, DashboardStrings.lambda14Body);
      lambda15 = ComposableLambdaKt.composableLambdaInstance(1592289080, false, DashboardStrings.lambda15Body);
      lambda16 = ComposableLambdaKt.composableLambdaInstance(318688305, false, DashboardStrings.lambda16Body);
      lambda17 = ComposableLambdaKt.composableLambdaInstance(-647105738, false, ButtonLambdas.lambda17Body);
      lambda18 = ComposableLambdaKt.composableLambdaInstance(1147079607, false, ButtonLambdas.lambda18Body);
      lambda19 = ComposableLambdaKt.composableLambdaInstance(-1904234950, false, DashboardStrings.lambda19Body);
      lambda20 = ComposableLambdaKt.composableLambdaInstance(1654691434, false, DashboardStrings.lambda20Body);
      lambda21 = ComposableLambdaKt.composableLambdaInstance(1993393121, false, DashboardStrings.lambda21Body);
      // These two entries take their bodies from the DashboardStrings members of the same names;
      // their keys are one and two above the key of lambda21.
      supportPortalButton = ComposableLambdaKt.composableLambdaInstance(1993393122, false, DashboardStrings.supportPortalButton);
      portalButtonContent = ComposableLambdaKt.composableLambdaInstance(1993393123, false, DashboardStrings.portalButtonContent);
   }
}
