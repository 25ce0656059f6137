/*
 * Draws a family of small Compose pieces for dashboard dialogs, the dashboard screen, the login,
 * registration and password-recovery screens and the remote-access hub, all tied to one shared
 * MutableState. MenuStateLambda is a two-argument composable lambda: invoke receives the current
 * Composer and a boxed change mask, and caseIndex picks which piece to emit. Most branches follow
 * the same path: skip if nothing changed, open a trace section, remember a click action built from
 * the state, emit an IconButton or TextButton, then close the trace. Other branches read the state
 * directly to pick a visibility icon or format a counter. Several button branches build a nested
 * MenuStateLambda over the same state for their icon content.
 */
package app.dashboard;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import app.ui.remoteaccess.HubLambdas;
import com.galnemex.mikrotik.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.icons.AppIcons;
import ui.registration.AuthComposableSingletons;
import ui.registration.ComposableSingletons;
import ui.registration.StateSetterAction;
import kotlin.text.StringsKt;
import app.compose.lowered.ColorSchemeKt;
import kotlin.jvm.functions.Function3;

/**
 * Implements the Function2 shape Compose uses for composable lambdas: the first argument must be a
 * Composer and the second a boxed Number carrying the $changed bits. A single instance is
 * immutable, so Compose can invoke the same object on every recomposition and get the same branch
 * each time.
 */
public final class MenuStateLambda implements Function2 {
          /**
           * Fixed branch selector. The values 0 to 28 each have their own branch, and any other
           * value, including 29 or a negative number, falls through to the default branch. Both
           * the constructor and the nested branches set it, so the set of values in use is spread
           * across callers.
           */
          public final int caseIndex;
          /**
           * The one state object that every branch works with. It is either handed to a remembered
           * action or read directly. Its value type depends on the branch. Cases 12, 14, 17, 20
           * and 22 unbox it as a Boolean, and cases 16 and 19 cast it to String. A value of
           * another type throws ClassCastException, and a null throws when it is unboxed or when
           * its length is taken.
           */
          public final MutableState state;

         /**
          * Stores the state and the selector without checking either one. An out-of-range
          * caseIndex is not rejected here; it simply selects the default branch later.
          */
         public MenuStateLambda(MutableState state, int caseIndex) {
                    this.caseIndex = caseIndex;
                    this.state = state;
          }

          @Override
          public final Object invoke(Object composerObj, Object changedObj) {
                    switch (this.caseIndex) {
                              case 0:
                                        Composer composerAdd = (Composer) composerObj;
                                        // The $changed bits describe which of this lambda's inputs
                                        // the caller saw change. They are also forwarded to the
                                        // trace call.
                                        int compositeKeyHashCode3 = ((Number) changedObj).intValue();
                                        // When the low two bits equal 2, the caller has reported
                                        // that nothing changed. If the composer is also in
                                        // skipping mode, the group's previous output is kept. For
                                        // example, a mask of 2 while skipping jumps to the group
                                        // end, while a mask of 0 or a non-skipping composer
                                        // redraws the button.
                                        if ((compositeKeyHashCode3 & 3) == 2 && composerAdd.getSkipping()) {
                                                  composerAdd.skipToGroupEnd();
                                        } else {
                                                  // Tracing is optional. The start and end calls are
                                                  // both guarded by the same isTraceInProgress check,
                                                  // so they stay paired. The integer key and the label
                                                  // only identify this lambda to profiling tools and
                                                  // do not affect the UI.
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventStart(-2006111175, compositeKeyHashCode3, -1, "com.galnemex.mikrotik.ui.dashboard.AddSingleCardDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DashboardDialogs.kt:1243)");
                                                  }
                                                  // The replace group gives the remembered slot below
                                                  // a fixed position keyed by this constant. The
                                                  // startReplaceGroup call must be balanced by
                                                  // endReplaceGroup before the button is emitted, or
                                                  // the slot table would be left unbalanced.
                                                  composerAdd.startReplaceGroup(1694412935);
                                                  // rememberedValue returns the Composer.Empty
                                                  // sentinel on the first composition of this slot.
                                                  // Afterwards it returns whatever was stored, so the
                                                  // reference comparison below only succeeds once.
                                                  Object nodeFactoryRememberedValue3 = composerAdd.rememberedValue();
                                                  Composer.Companion companion3 = Composer.Companion;
                                                  if (nodeFactoryRememberedValue3 == companion3.getEmpty()) {
                                                            // On the first composition the action is built over
                                                            // the shared state with selector 3 and stored in the
                                                            // slot. Later compositions reuse that same instance,
                                                            // so IconButton sees an unchanged onClick and can
                                                            // skip its own work.
                                                            nodeFactoryRememberedValue3 = new MutableStateToggleAction(this.state, 3);
                                                            composerAdd.updateRememberedValue(nodeFactoryRememberedValue3);
                                                  }
                                                  Function0 toggleSecretAction3 = (Function0) nodeFactoryRememberedValue3;
                                                  composerAdd.endReplaceGroup();
                                                  // The remembered action becomes onClick. The null
                                                  // arguments and the last mask leave modifier,
                                                  // enabled, colors and interactionSource at their
                                                  // defaults. The content is the shared
                                                  // dashboardLambda31 singleton, which is not bound to
                                                  // this instance's state.
                                                  IconButtonKt.IconButton(toggleSecretAction3, null, false, null, null, (Function2) DashboardComposableSingletons.dashboardLambda31, composerAdd, 196614, 30);
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventEnd();
                                                  }
                                        }
                                        // Composable lambdas return Unit, and the value is ignored
                                        // by the caller.
                                        return Unit.INSTANCE;
                              // Same shape as case 0, but the action uses selector 4 and the
                              // content is dashboardLambda32. The different group key keeps this
                              // slot separate from case 0's if both appear in one parent.
                              case 1:
                                        Composer composerAdd2 = (Composer) composerObj;
                                        int compositeKeyHashCode4 = ((Number) changedObj).intValue();
                                        if ((compositeKeyHashCode4 & 3) == 2 && composerAdd2.getSkipping()) {
                                                  composerAdd2.skipToGroupEnd();
                                        } else {
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventStart(-1093028387, compositeKeyHashCode4, -1, "com.galnemex.mikrotik.ui.dashboard.AddSingleCardDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DashboardDialogs.kt:1283)");
                                                  }
                                                  // Its own replace-group key means the action
                                                  // remembered here is never confused with the one
                                                  // from case 0, even though both have the
                                                  // MutableStateToggleAction type.
                                                  composerAdd2.startReplaceGroup(1694484199);
                                                  Object nodeFactoryRememberedValue4 = composerAdd2.rememberedValue();
                                                  Composer.Companion companion4 = Composer.Companion;
                                                  if (nodeFactoryRememberedValue4 == companion4.getEmpty()) {
                                                            nodeFactoryRememberedValue4 = new MutableStateToggleAction(this.state, 4);
                                                            composerAdd2.updateRememberedValue(nodeFactoryRememberedValue4);
                                                  }
                                                  Function0 toggleSecretAction4 = (Function0) nodeFactoryRememberedValue4;
                                                  composerAdd2.endReplaceGroup();
                                                  // The icon shown comes from dashboardLambda32, a
                                                  // singleton, so its look does not depend on
                                                  // this.state.
                                                  IconButtonKt.IconButton(toggleSecretAction4, null, false, null, null, (Function2) DashboardComposableSingletons.dashboardLambda32, composerAdd2, 196614, 30);
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventEnd();
                                                  }
                                        }
                                        return Unit.INSTANCE;
                              // Same icon-button shape with selector 7 and content
                              // dashboardLambda49. Its trace label points at AddSingleCardV7Dialog
                              // rather than AddSingleCardDialog.
                              case 2:
                                        Composer composerAdd3 = (Composer) composerObj;
                                        int compositeKeyHashCode6 = ((Number) changedObj).intValue();
                                        if ((compositeKeyHashCode6 & 3) == 2 && composerAdd3.getSkipping()) {
                                                  composerAdd3.skipToGroupEnd();
                                        } else {
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventStart(-791617300, compositeKeyHashCode6, -1, "com.galnemex.mikrotik.ui.dashboard.AddSingleCardV7Dialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DashboardDialogs.kt:1647)");
                                                  }
                                                  composerAdd3.startReplaceGroup(-1303748248);
                                                  Object nodeFactoryRememberedValue7 = composerAdd3.rememberedValue();
                                                  Composer.Companion companion7 = Composer.Companion;
                                                  if (nodeFactoryRememberedValue7 == companion7.getEmpty()) {
                                                            // The action is built once for this slot. If a later
                                                            // composition passes a different state object, the
                                                            // stored action keeps the first one, because no
                                                            // changed() check guards this remember.
                                                            nodeFactoryRememberedValue7 = new MutableStateToggleAction(this.state, 7);
                                                            composerAdd3.updateRememberedValue(nodeFactoryRememberedValue7);
                                                  }
                                                  Function0 toggleSecretAction7 = (Function0) nodeFactoryRememberedValue7;
                                                  composerAdd3.endReplaceGroup();
                                                  // Content dashboardLambda49 is passed as a Function2
                                                  // and drawn inside the button's default layout.
                                                  IconButtonKt.IconButton(toggleSecretAction7, null, false, null, null, (Function2) DashboardComposableSingletons.dashboardLambda49, composerAdd3, 196614, 30);
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventEnd();
                                                  }
                                        }
                                        return Unit.INSTANCE;
                              // Same icon-button shape as case 2, but for a second button in the
                              // same dialog: selector 8 with content dashboardLambda52.
                              case 3:
                                        Composer composerAdd4 = (Composer) composerObj;
                                        int compositeKeyHashCode7 = ((Number) changedObj).intValue();
                                        if ((compositeKeyHashCode7 & 3) == 2 && composerAdd4.getSkipping()) {
                                                  composerAdd4.skipToGroupEnd();
                                        } else {
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventStart(751660048, compositeKeyHashCode7, -1, "com.galnemex.mikrotik.ui.dashboard.AddSingleCardV7Dialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DashboardDialogs.kt:1677)");
                                                  }
                                                  composerAdd4.startReplaceGroup(-1303690270);
                                                  Object nodeFactoryRememberedValue8 = composerAdd4.rememberedValue();
                                                  Composer.Companion companion8 = Composer.Companion;
                                                  if (nodeFactoryRememberedValue8 == companion8.getEmpty()) {
                                                            // Selector 8 differs from case 2's 7, so the two
                                                            // buttons in one dialog trigger different behaviour
                                                            // on the same state.
                                                            nodeFactoryRememberedValue8 = new MutableStateToggleAction(this.state, 8);
                                                            composerAdd4.updateRememberedValue(nodeFactoryRememberedValue8);
                                                  }
                                                  Function0 toggleSecretAction8 = (Function0) nodeFactoryRememberedValue8;
                                                  composerAdd4.endReplaceGroup();
                                                  IconButtonKt.IconButton(toggleSecretAction8, null, false, null, null, (Function2) DashboardComposableSingletons.dashboardLambda52, composerAdd4, 196614, 30);
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventEnd();
                                                  }
                                        }
                                        return Unit.INSTANCE;
                              // Icon button for AddSingleHotspotCardDialog: selector 10 with
                              // content dashboardLambda67.
                              case 4:
                                        Composer composerAdd5 = (Composer) composerObj;
                                        int compositeKeyHashCode9 = ((Number) changedObj).intValue();
                                        if ((compositeKeyHashCode9 & 3) == 2 && composerAdd5.getSkipping()) {
                                                  composerAdd5.skipToGroupEnd();
                                        } else {
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventStart(-2017930370, compositeKeyHashCode9, -1, "com.galnemex.mikrotik.ui.dashboard.AddSingleHotspotCardDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DashboardDialogs.kt:2058)");
                                                  }
                                                  composerAdd5.startReplaceGroup(-1087850317);
                                                  Object nodeFactoryRememberedValue10 = composerAdd5.rememberedValue();
                                                  Composer.Companion companion10 = Composer.Companion;
                                                  if (nodeFactoryRememberedValue10 == companion10.getEmpty()) {
                                                            // This remember follows the same single-build rule
                                                            // as the earlier icon buttons. Selector 10
                                                            // distinguishes this action from the dialog-card
                                                            // ones.
                                                            nodeFactoryRememberedValue10 = new MutableStateToggleAction(this.state, 10);
                                                            composerAdd5.updateRememberedValue(nodeFactoryRememberedValue10);
                                                  }
                                                  Function0 toggleSecretAction10 = (Function0) nodeFactoryRememberedValue10;
                                                  composerAdd5.endReplaceGroup();
                                                  IconButtonKt.IconButton(toggleSecretAction10, null, false, null, null, (Function2) DashboardComposableSingletons.dashboardLambda67, composerAdd5, 196614, 30);
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventEnd();
                                                  }
                                        }
                                        return Unit.INSTANCE;
                              // Icon button for CardRenewalControls using selector 12. The local
                              // named compositeKeyHashCode is in fact the Composer and is used
                              // only as one.
                              case 5:
                                        Composer compositeKeyHashCode = (Composer) composerObj;
                                        int compositeKeyHashCode2 = ((Number) changedObj).intValue();
                                        if ((compositeKeyHashCode2 & 3) == 2 && compositeKeyHashCode.getSkipping()) {
                                                  compositeKeyHashCode.skipToGroupEnd();
                                        } else {
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventStart(-171822236, compositeKeyHashCode2, -1, "com.galnemex.mikrotik.ui.dashboard.CardRenewalControls.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DashboardDialogs.kt:571)");
                                                  }
                                                  compositeKeyHashCode.startReplaceGroup(-167669532);
                                                  Object nodeFactoryRememberedValue = compositeKeyHashCode.rememberedValue();
                                                  Composer.Companion companion = Composer.Companion;
                                                  if (nodeFactoryRememberedValue == companion.getEmpty()) {
                                                            // The number 12 here belongs to
                                                            // MutableStateToggleAction. It is unrelated to the
                                                            // 12 that case 25 passes to StateSetterAction and to
                                                            // nested case 12 of this class.
                                                            nodeFactoryRememberedValue = new MutableStateToggleAction(this.state, 12);
                                                            compositeKeyHashCode.updateRememberedValue(nodeFactoryRememberedValue);
                                                  }
                                                  Function0 toggleSecretAction = (Function0) nodeFactoryRememberedValue;
                                                  compositeKeyHashCode.endReplaceGroup();
                                                  // Content dashboardLambda15 provides the icon. The
                                                  // action, not the icon, is what carries this.state.
                                                  IconButtonKt.IconButton(toggleSecretAction, null, false, null, null, (Function2) DashboardComposableSingletons.dashboardLambda15, compositeKeyHashCode, 196614, 30);
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventEnd();
                                                  }
                                        }
                                        return Unit.INSTANCE;
                              // First text-button branch. It uses ButtonKt.TextButton, whose
                              // content is a Function3 receiving the row scope, with
                              // ComposableSingletons3.lambdaE. The action is
                              // MutableStateToggleAction with selector 28.
                              case 6:
                                        Composer hashCode = (Composer) composerObj;
                                        int compositeKeyHashCode8 = ((Number) changedObj).intValue();
                                        if ((compositeKeyHashCode8 & 3) == 2 && hashCode.getSkipping()) {
                                                  hashCode.skipToGroupEnd();
                                        } else {
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventStart(485028283, compositeKeyHashCode8, -1, "com.galnemex.mikrotik.ui.dashboard.DashboardScreen.<anonymous> (DashboardScreen.kt:263)");
                                                  }
                                                  hashCode.startReplaceGroup(-435983877);
                                                  Object nodeFactoryRememberedValue9 = hashCode.rememberedValue();
                                                  Composer.Companion companion9 = Composer.Companion;
                                                  if (nodeFactoryRememberedValue9 == companion9.getEmpty()) {
                                                            // The action is remembered once with no changed()
                                                            // guard, like the icon branches above.
                                                            nodeFactoryRememberedValue9 = new MutableStateToggleAction(this.state, 28);
                                                            hashCode.updateRememberedValue(nodeFactoryRememberedValue9);
                                                  }
                                                  Function0 toggleSecretAction9 = (Function0) nodeFactoryRememberedValue9;
                                                  hashCode.endReplaceGroup();
                                                  // TextButton has more optional parameters than
                                                  // IconButton, so its default mask is 510 rather than
                                                  // 30. onClick is still the only non-default input
                                                  // besides the content.
                                                  ButtonKt.TextButton(toggleSecretAction9, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons3.lambdaE, hashCode, 805306374, 510);
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventEnd();
                                                  }
                                        }
                                        return Unit.INSTANCE;
                              // Text button whose remembered action is rebuilt whenever the state
                              // object itself changes. It uses StateToggleAction with selector 3
                              // and content lambdaM.
                              case 7:
                                        Composer hashCode2 = (Composer) composerObj;
                                        int compositeKeyHashCode10 = ((Number) changedObj).intValue();
                                        if ((compositeKeyHashCode10 & 3) == 2 && hashCode2.getSkipping()) {
                                                  hashCode2.skipToGroupEnd();
                                        } else {
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventStart(-1992614667, compositeKeyHashCode10, -1, "com.galnemex.mikrotik.ui.dashboard.DashboardScreen.<anonymous> (DashboardScreen.kt:730)");
                                                  }
                                                  hashCode2.startReplaceGroup(-435276700);
                                                  // The state field is read through an Object-typed
                                                  // local so that changed() can compare it against the
                                                  // value recorded at the last composition of this
                                                  // slot.
                                                  Object hashCode3 = state;
                                                  // changed() returns true on the first composition
                                                  // and whenever a different state instance arrives.
                                                  // It also records the new instance for the next
                                                  // comparison.
                                                  boolean compositeKeyHashCode11 = hashCode2.changed(hashCode3);
                                                  Object nodeFactoryRememberedValue11 = hashCode2.rememberedValue();
                                                  // The action is rebuilt if either the state instance
                                                  // changed or the slot is still Empty. For example,
                                                  // replacing the MutableState object allocates one
                                                  // new StateToggleAction, while changing only the
                                                  // value inside it does not.
                                                  if (compositeKeyHashCode11 || nodeFactoryRememberedValue11 == Composer.Companion.getEmpty()) {
                                                            // StateToggleAction is a different class from
                                                            // MutableStateToggleAction, so selector 3 here does
                                                            // not mean the same thing as case 0's selector 3.
                                                            nodeFactoryRememberedValue11 = new StateToggleAction((MutableState) hashCode3, 3);
                                                            hashCode2.updateRememberedValue(nodeFactoryRememberedValue11);
                                                  }
                                                  Function0 toggleAction = (Function0) nodeFactoryRememberedValue11;
                                                  hashCode2.endReplaceGroup();
                                                  // This call passes 805306368 as its mask, where case
                                                  // 6 passes 805306374. That matches this branch
                                                  // tracking the state through changed() instead of
                                                  // treating its inputs as fixed.
                                                  ButtonKt.TextButton(toggleAction, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons3.lambdaM, hashCode2, 805306368, 510);
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventEnd();
                                                  }
                                        }
                                        return Unit.INSTANCE;
                              // Same changed()-guarded shape as case 7, with StateToggleAction
                              // selector 4 and content lambdaQ, for a second text button on the
                              // dashboard screen.
                              case 8:
                                        Composer hashCode4 = (Composer) composerObj;
                                        int compositeKeyHashCode12 = ((Number) changedObj).intValue();
                                        if ((compositeKeyHashCode12 & 3) == 2 && hashCode4.getSkipping()) {
                                                  hashCode4.skipToGroupEnd();
                                        } else {
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventStart(-278860040, compositeKeyHashCode12, -1, "com.galnemex.mikrotik.ui.dashboard.DashboardScreen.<anonymous> (DashboardScreen.kt:814)");
                                                  }
                                                  hashCode4.startReplaceGroup(-435164834);
                                                  Object hashCode5 = state;
                                                  // The guard compares the same state field again, so
                                                  // each of cases 7 and 8 keeps its own recorded
                                                  // instance in its own group.
                                                  boolean compositeKeyHashCode13 = hashCode4.changed(hashCode5);
                                                  Object nodeFactoryRememberedValue12 = hashCode4.rememberedValue();
                                                  if (compositeKeyHashCode13 || nodeFactoryRememberedValue12 == Composer.Companion.getEmpty()) {
                                                            nodeFactoryRememberedValue12 = new StateToggleAction((MutableState) hashCode5, 4);
                                                            hashCode4.updateRememberedValue(nodeFactoryRememberedValue12);
                                                  }
                                                  Function0 toggleAction2 = (Function0) nodeFactoryRememberedValue12;
                                                  hashCode4.endReplaceGroup();
                                                  // lambdaQ supplies the label. Its Function3
                                                  // signature lets it place children in the button's
                                                  // row.
                                                  ButtonKt.TextButton(toggleAction2, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons3.lambdaQ, hashCode4, 805306368, 510);
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventEnd();
                                                  }
                                        }
                                        return Unit.INSTANCE;
                              // Text button for DashboardUnifiedHeader using StateToggleAction
                              // selector 5. It is remembered once with no changed() check, unlike
                              // cases 7 and 8.
                              case 9:
                                        Composer hashCode6 = (Composer) composerObj;
                                        int compositeKeyHashCode14 = ((Number) changedObj).intValue();
                                        if ((compositeKeyHashCode14 & 3) == 2 && hashCode6.getSkipping()) {
                                                  hashCode6.skipToGroupEnd();
                                        } else {
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventStart(665859209, compositeKeyHashCode14, -1, "com.galnemex.mikrotik.ui.dashboard.DashboardUnifiedHeader.<anonymous> (DashboardScreen.kt:1724)");
                                                  }
                                                  hashCode6.startReplaceGroup(-355266203);
                                                  Object nodeFactoryRememberedValue15 = hashCode6.rememberedValue();
                                                  Composer.Companion companion11 = Composer.Companion;
                                                  if (nodeFactoryRememberedValue15 == companion11.getEmpty()) {
                                                            // Only the first composition builds this action.
                                                            // Later ones reuse it even across recompositions of
                                                            // the header.
                                                            nodeFactoryRememberedValue15 = new StateToggleAction(this.state, 5);
                                                            hashCode6.updateRememberedValue(nodeFactoryRememberedValue15);
                                                  }
                                                  Function0 toggleAction3 = (Function0) nodeFactoryRememberedValue15;
                                                  hashCode6.endReplaceGroup();
                                                  // lambdaW provides the label, and the mask matches
                                                  // the other remember-once text buttons.
                                                  ButtonKt.TextButton(toggleAction3, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons3.lambdaW, hashCode6, 805306374, 510);
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventEnd();
                                                  }
                                        }
                                        return Unit.INSTANCE;
                              // Text button for SingleCardTemplatePicker with StateToggleAction
                              // selector 15. The label content comes from
                              // SingleCardLambdas.lambda3 rather than the dashboard singletons.
                              case 10:
                                        Composer composerAdd8 = (Composer) composerObj;
                                        int compositeKeyHashCode15 = ((Number) changedObj).intValue();
                                        if ((compositeKeyHashCode15 & 3) == 2 && composerAdd8.getSkipping()) {
                                                  composerAdd8.skipToGroupEnd();
                                        } else {
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventStart(1343559544, compositeKeyHashCode15, -1, "com.galnemex.mikrotik.ui.dashboard.SingleCardTemplatePicker.<anonymous> (SingleCardTemplatePicker.kt:106)");
                                                  }
                                                  composerAdd8.startReplaceGroup(1714978449);
                                                  Object nodeFactoryRememberedValue16 = composerAdd8.rememberedValue();
                                                  Composer.Companion companion12 = Composer.Companion;
                                                  if (nodeFactoryRememberedValue16 == companion12.getEmpty()) {
                                                            // Selector 15 is remembered once in this slot, keyed
                                                            // by group 1714978449.
                                                            nodeFactoryRememberedValue16 = new StateToggleAction(this.state, 15);
                                                            composerAdd8.updateRememberedValue(nodeFactoryRememberedValue16);
                                                  }
                                                  Function0 toggleAction4 = (Function0) nodeFactoryRememberedValue16;
                                                  composerAdd8.endReplaceGroup();
                                                  // SingleCardLambdas.lambda3 is a Function3 content
                                                  // lambda drawn in the TextButton's row.
                                                  ButtonKt.TextButton(toggleAction4, null, false, null, null, null, null, null, null, (Function3) SingleCardLambdas.lambda3, composerAdd8, 805306374, 510);
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventEnd();
                                                  }
                                        }
                                        return Unit.INSTANCE;
                              // Text button in AccountLoginScreen. Like cases 7 and 8, it rebuilds
                              // its action when the state instance changes. It uses selector 18
                              // and AuthComposableSingletons.lambdaFooter as content.
                              case 11:
                                        Composer composerAdd9 = (Composer) composerObj;
                                        int compositeKeyHashCode16 = ((Number) changedObj).intValue();
                                        if ((compositeKeyHashCode16 & 3) == 2 && composerAdd9.getSkipping()) {
                                                  composerAdd9.skipToGroupEnd();
                                        } else {
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventStart(2000809420, compositeKeyHashCode16, -1, "com.galnemex.mikrotik.ui.registration.AccountLoginScreen.<anonymous>.<anonymous> (AccountLoginScreen.kt:329)");
                                                  }
                                                  composerAdd9.startReplaceGroup(-2135729675);
                                                  // Here changed() reads this.state directly rather
                                                  // than through a local. The effect is the same: a
                                                  // new MutableState object forces a new action.
                                                  boolean stateChanged = composerAdd9.changed(this.state);
                                                  Object nodeFactoryRememberedValue17 = composerAdd9.rememberedValue();
                                                  if (stateChanged || nodeFactoryRememberedValue17 == Composer.Companion.getEmpty()) {
                                                            nodeFactoryRememberedValue17 = new StateToggleAction(this.state, 18);
                                                            composerAdd9.updateRememberedValue(nodeFactoryRememberedValue17);
                                                  }
                                                  Function0 toggleAction5 = (Function0) nodeFactoryRememberedValue17;
                                                  composerAdd9.endReplaceGroup();
                                                  // The label comes from lambdaFooter, and the mask is
                                                  // 805306368 as in the other changed()-guarded
                                                  // branches.
                                                  ButtonKt.TextButton(toggleAction5, null, false, null, null, null, null, null, null, (Function3) AuthComposableSingletons.lambdaFooter, composerAdd9, 805306368, 510);
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventEnd();
                                                  }
                                        }
                                        return Unit.INSTANCE;
                              // Content-only branch: it emits a single Icon and no button. It
                              // reads the state as a Boolean on every composition. Because the
                              // read happens inside this lambda, a change to the value recomposes
                              // just this scope. Case 13 nests it as the IconButton content.
                              case 12:
                                        Composer hashCode7 = (Composer) composerObj;
                                        int compositeKeyHashCode17 = ((Number) changedObj).intValue();
                                        if ((compositeKeyHashCode17 & 3) == 2 && hashCode7.getSkipping()) {
                                                  hashCode7.skipToGroupEnd();
                                        } else {
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventStart(-732672782, compositeKeyHashCode17, -1, "com.galnemex.mikrotik.ui.registration.AccountLoginScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccountLoginScreen.kt:418)");
                                                  }
                                                  // true selects visibilityIcon and false selects
                                                  // visibilityOffIcon. For example, a value of false
                                                  // draws the crossed-out variant until the state
                                                  // becomes true.
                                                  ImageVector iconVector4 = ((Boolean) this.state.getValue()).booleanValue() ? AppIcons.visibilityIcon() : AppIcons.visibilityOffIcon();
                                                  // The accessibility label is looked up from
                                                  // resources through the composer, so it follows the
                                                  // current locale on each composition.
                                                  String stringResource = StringResources_androidKt.stringResource(R.string.toggle_password_visibility, hashCode7, 0);
                                                  // The tint is taken from the theme's
                                                  // onSurfaceVariant color, and the modifier is left
                                                  // at its default. The last two ints are the Icon
                                                  // call's change and default masks.
                                                  IconKt.Icon_ww6aTOc(iconVector4, stringResource, (Modifier) null, ColorSchemeKt.getOnSurfaceVariant_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(hashCode7, MaterialTheme.$stable)), hashCode7, 0, 4);
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventEnd();
                                                  }
                                        }
                                        return Unit.INSTANCE;
                              // Password-visibility button for the login screen. The onClick is
                              // StateToggleAction selector 21. The content is a nested
                              // MenuStateLambda on case 12 over the same state, so the button and
                              // its icon share one state object.
                              case 13:
                                        Composer hashCode8 = (Composer) composerObj;
                                        int intValue = ((Number) changedObj).intValue();
                                        if ((intValue & 3) == 2 && hashCode8.getSkipping()) {
                                                  hashCode8.skipToGroupEnd();
                                        } else {
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventStart(297784879, intValue, -1, "com.galnemex.mikrotik.ui.registration.AccountLoginScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccountLoginScreen.kt:417)");
                                                  }
                                                  hashCode8.startReplaceGroup(1375232411);
                                                  Object nodeFactoryRememberedValue18 = hashCode8.rememberedValue();
                                                  // A single local alias ensures that the action and
                                                  // the nested icon lambda receive the same state
                                                  // reference.
                                                  MutableState hashCode10 = state;
                                                  if (nodeFactoryRememberedValue18 == Composer.Companion.getEmpty()) {
                                                            // The action is built once, with no changed() check,
                                                            // keyed by group 1375232411.
                                                            nodeFactoryRememberedValue18 = new StateToggleAction(hashCode10, 21);
                                                            hashCode8.updateRememberedValue(nodeFactoryRememberedValue18);
                                                  }
                                                  Function0 toggleSecretAction11 = (Function0) nodeFactoryRememberedValue18;
                                                  hashCode8.endReplaceGroup();
                                                  // rememberComposableLambda keeps one content lambda
                                                  // per call site under key -732672782, the same key
                                                  // case 12 traces with, and it updates that lambda's
                                                  // captured block each time. The icon content keeps a
                                                  // stable identity, so the button itself does not
                                                  // have to redraw when only the icon changes.
                                                  IconButtonKt.IconButton(toggleSecretAction11, null, false, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-732672782, true, new MenuStateLambda(hashCode10, 12), hashCode8, 54), hashCode8, 196614, 30);
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventEnd();
                                                  }
                                        }
                                        return Unit.INSTANCE;
                              // Second visibility icon on the login screen. It is identical in
                              // logic to case 12 but carries its own trace key, -1241249348, so
                              // that case 15 can nest it under that key.
                              case 14:
                                        Composer hashCode9 = (Composer) composerObj;
                                        int compositeKeyHashCode19 = ((Number) changedObj).intValue();
                                        if ((compositeKeyHashCode19 & 3) == 2 && hashCode9.getSkipping()) {
                                                  hashCode9.skipToGroupEnd();
                                        } else {
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventStart(-1241249348, compositeKeyHashCode19, -1, "com.galnemex.mikrotik.ui.registration.AccountLoginScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccountLoginScreen.kt:184)");
                                                  }
                                                  // Chooses the icon from the current Boolean value. A
                                                  // null value inside the state would throw when it is
                                                  // unboxed.
                                                  ImageVector iconVector5 = ((Boolean) this.state.getValue()).booleanValue() ? AppIcons.visibilityIcon() : AppIcons.visibilityOffIcon();
                                                  String stringResource2 = StringResources_androidKt.stringResource(R.string.toggle_password_visibility, hashCode9, 0);
                                                  // Same themed tint and default modifier as case 12,
                                                  // so both login icons look alike.
                                                  IconKt.Icon_ww6aTOc(iconVector5, stringResource2, (Modifier) null, ColorSchemeKt.getOnSurfaceVariant_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(hashCode9, MaterialTheme.$stable)), hashCode9, 0, 4);
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventEnd();
                                                  }
                                        }
                                        return Unit.INSTANCE;
                              // Button that pairs with case 14: StateToggleAction selector 23 as
                              // onClick and a nested MenuStateLambda(state, 14) as content.
                              case 15:
                                        Composer hashCode11 = (Composer) composerObj;
                                        int compositeKeyHashCode20 = ((Number) changedObj).intValue();
                                        if ((compositeKeyHashCode20 & 3) == 2 && hashCode11.getSkipping()) {
                                                  hashCode11.skipToGroupEnd();
                                        } else {
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventStart(-808890401, compositeKeyHashCode20, -1, "com.galnemex.mikrotik.ui.registration.AccountLoginScreen.<anonymous>.<anonymous>.<anonymous> (AccountLoginScreen.kt:183)");
                                                  }
                                                  hashCode11.startReplaceGroup(2092087148);
                                                  Object nodeFactoryRememberedValue19 = hashCode11.rememberedValue();
                                                  MutableState hashCode12 = state;
                                                  if (nodeFactoryRememberedValue19 == Composer.Companion.getEmpty()) {
                                                            // Selector 23 differs from case 13's 21, so the two
                                                            // login visibility buttons can act on their states
                                                            // differently.
                                                            nodeFactoryRememberedValue19 = new StateToggleAction(hashCode12, 23);
                                                            hashCode11.updateRememberedValue(nodeFactoryRememberedValue19);
                                                  }
                                                  Function0 toggleSecretAction12 = (Function0) nodeFactoryRememberedValue19;
                                                  hashCode11.endReplaceGroup();
                                                  // The nested lambda is remembered under key
                                                  // -1241249348, matching case 14's trace key, and
                                                  // receives the same state instance that the action
                                                  // holds.
                                                  IconButtonKt.IconButton(toggleSecretAction12, null, false, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1241249348, true, new MenuStateLambda(hashCode12, 14), hashCode11, 54), hashCode11, 196614, 30);
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventEnd();
                                                  }
                                        }
                                        return Unit.INSTANCE;
                              // Character counter. It trims leading and trailing whitespace from
                              // the String value and shows the remaining length over 300. For
                              // example, "  abc " becomes "abc" and is shown as "3/300". An empty
                              // or all-blank value shows "0/300".
                              case 16:
                                        Composer composer = (Composer) composerObj;
                                        int intValue2 = ((Number) changedObj).intValue();
                                        if ((intValue2 & 3) == 2 && composer.getSkipping()) {
                                                  composer.skipToGroupEnd();
                                        } else {
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventStart(-1149533206, intValue2, -1, "com.galnemex.mikrotik.ui.registration.AccountLoginScreen.<anonymous>.<anonymous>.<anonymous> (AccountLoginScreen.kt:207)");
                                                  }
                                                  // The count is only formatted for display, and 300
                                                  // is a fixed part of the label. The color comes from
                                                  // the theme, and the mask 131066 leaves the other
                                                  // text-style parameters at their defaults.
                                                  TextKt.Text__4IGK_g(StringsKt.trim((String) this.state.getValue()).toString().length() + "/300", null, ColorSchemeKt.getOnSurfaceVariant_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventEnd();
                                                  }
                                        }
                                        return Unit.INSTANCE;
                              // Visibility icon for ForgotPasswordScreen, nested by case 18.
                              // Unlike cases 12, 14, 20 and 22, it passes no content description
                              // and does not look up a themed tint.
                              case 17:
                                        Composer composerAdd11 = (Composer) composerObj;
                                        int compositeKeyHashCode24 = ((Number) changedObj).intValue();
                                        if ((compositeKeyHashCode24 & 3) == 2 && composerAdd11.getSkipping()) {
                                                  composerAdd11.skipToGroupEnd();
                                        } else {
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventStart(-338879227, compositeKeyHashCode24, -1, "com.galnemex.mikrotik.ui.registration.ForgotPasswordScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ForgotPasswordScreen.kt:226)");
                                                  }
                                                  // The icon flips with the Boolean value in the same
                                                  // way as the other visibility icons. The null
                                                  // description and the 0L color argument, together
                                                  // with the masks, leave those parameters at their
                                                  // defaults.
                                                  IconKt.Icon_ww6aTOc(((Boolean) this.state.getValue()).booleanValue() ? AppIcons.visibilityIcon() : AppIcons.visibilityOffIcon(), (String) null, (Modifier) null, 0L, composerAdd11, 48, 12);
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventEnd();
                                                  }
                                        }
                                        return Unit.INSTANCE;
                              // Password-visibility button for ForgotPasswordScreen:
                              // StateToggleAction selector 28 as onClick and case 17 as nested
                              // content.
                              case 18:
                                        Composer hashCode13 = (Composer) composerObj;
                                        int compositeKeyHashCode25 = ((Number) changedObj).intValue();
                                        if ((compositeKeyHashCode25 & 3) == 2 && hashCode13.getSkipping()) {
                                                  hashCode13.skipToGroupEnd();
                                        } else {
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventStart(-1908741592, compositeKeyHashCode25, -1, "com.galnemex.mikrotik.ui.registration.ForgotPasswordScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ForgotPasswordScreen.kt:225)");
                                                  }
                                                  hashCode13.startReplaceGroup(904137277);
                                                  Object nodeFactoryRememberedValue20 = hashCode13.rememberedValue();
                                                  Composer.Companion companion15 = Composer.Companion;
                                                  if (nodeFactoryRememberedValue20 == companion15.getEmpty()) {
                                                            // This 28 belongs to StateToggleAction, not to case
                                                            // 6's MutableStateToggleAction, and it is built once
                                                            // for this slot.
                                                            nodeFactoryRememberedValue20 = new StateToggleAction(this.state, 28);
                                                            hashCode13.updateRememberedValue(nodeFactoryRememberedValue20);
                                                  }
                                                  Function0 toggleSecretAction13 = (Function0) nodeFactoryRememberedValue20;
                                                  hashCode13.endReplaceGroup();
                                                  // The content lambda is remembered under -338879227,
                                                  // matching case 17's trace key. Both the action and
                                                  // the icon read this.state.
                                                  IconButtonKt.IconButton(toggleSecretAction13, null, false, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-338879227, true, new MenuStateLambda(this.state, 17), hashCode13, 54), hashCode13, 196614, 30);
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventEnd();
                                                  }
                                        }
                                        return Unit.INSTANCE;
                              // Conditional button for CountryPickerDialog. It is emitted only
                              // while the String state is non-empty, and its onClick is
                              // StateSetterAction selector 0.
                              case 19:
                                        Composer composerAdd13 = (Composer) composerObj;
                                        int compositeKeyHashCode26 = ((Number) changedObj).intValue();
                                        if ((compositeKeyHashCode26 & 3) == 2 && composerAdd13.getSkipping()) {
                                                  composerAdd13.skipToGroupEnd();
                                        } else {
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventStart(2004469063, compositeKeyHashCode26, -1, "com.galnemex.mikrotik.ui.registration.CountryPickerDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RegistrationScreen.kt:505)");
                                                  }
                                                  // For example, an empty value emits nothing, and
                                                  // "ab" shows the button. The check runs on every
                                                  // composition, so the button appears and disappears
                                                  // as the text changes.
                                                  if (((String) this.state.getValue()).length() > 0) {
                                                            // The replace group is opened only inside the
                                                            // non-empty branch. The remembered action therefore
                                                            // lives in a group that exists only while the button
                                                            // is shown, and a fresh action is built each time
                                                            // the button reappears.
                                                            composerAdd13.startReplaceGroup(2048409702);
                                                            Object nodeFactoryRememberedValue21 = composerAdd13.rememberedValue();
                                                            Composer.Companion companion17 = Composer.Companion;
                                                            if (nodeFactoryRememberedValue21 == companion17.getEmpty()) {
                                                                      nodeFactoryRememberedValue21 = new StateSetterAction(this.state, 0);
                                                                      composerAdd13.updateRememberedValue(nodeFactoryRememberedValue21);
                                                            }
                                                            Function0 stateSetterAction = (Function0) nodeFactoryRememberedValue21;
                                                            composerAdd13.endReplaceGroup();
                                                            // ComposableSingletons.composableLambda12 draws the
                                                            // button's icon. Trace start and end still run when
                                                            // the string is empty.
                                                            IconButtonKt.IconButton(stateSetterAction, null, false, null, null, (Function2) ComposableSingletons.composableLambda12, composerAdd13, 196614, 30);
                                                  }
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventEnd();
                                                  }
                                        }
                                        return Unit.INSTANCE;
                              // Visibility icon for RegistrationScreen, nested by case 21. It uses
                              // the same Boolean read, resource description and themed tint as
                              // case 12.
                              case 20:
                                        Composer composerAdd14 = (Composer) composerObj;
                                        int compositeKeyHashCode27 = ((Number) changedObj).intValue();
                                        if ((compositeKeyHashCode27 & 3) == 2 && composerAdd14.getSkipping()) {
                                                  composerAdd14.skipToGroupEnd();
                                        } else {
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventStart(-514004070, compositeKeyHashCode27, -1, "com.galnemex.mikrotik.ui.registration.RegistrationScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RegistrationScreen.kt:228)");
                                                  }
                                                  // The icon is recomputed from the state on each
                                                  // composition of this scope, so no remembered value
                                                  // is needed here.
                                                  ImageVector iconVector6 = ((Boolean) this.state.getValue()).booleanValue() ? AppIcons.visibilityIcon() : AppIcons.visibilityOffIcon();
                                                  String stringResource3 = StringResources_androidKt.stringResource(R.string.toggle_password_visibility, composerAdd14, 0);
                                                  // Same Icon call as the login variants, so both
                                                  // screens share one look.
                                                  IconKt.Icon_ww6aTOc(iconVector6, stringResource3, (Modifier) null, ColorSchemeKt.getOnSurfaceVariant_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composerAdd14, MaterialTheme.$stable)), composerAdd14, 0, 4);
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventEnd();
                                                  }
                                        }
                                        return Unit.INSTANCE;
                              // RegistrationScreen visibility button. It uses a StateSetterAction
                              // with selector 3 rather than a StateToggleAction, and nests case 20
                              // as its content.
                              case 21:
                                        Composer hashCode14 = (Composer) composerObj;
                                        int compositeKeyHashCode28 = ((Number) changedObj).intValue();
                                        if ((compositeKeyHashCode28 & 3) == 2 && hashCode14.getSkipping()) {
                                                  hashCode14.skipToGroupEnd();
                                        } else {
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventStart(2040244157, compositeKeyHashCode28, -1, "com.galnemex.mikrotik.ui.registration.RegistrationScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RegistrationScreen.kt:227)");
                                                  }
                                                  hashCode14.startReplaceGroup(-1595968091);
                                                  Object nodeFactoryRememberedValue22 = hashCode14.rememberedValue();
                                                  Composer.Companion companion19 = Composer.Companion;
                                                  if (nodeFactoryRememberedValue22 == companion19.getEmpty()) {
                                                            // StateSetterAction selector 3 is built once for
                                                            // this slot and shares the state instance with the
                                                            // nested icon.
                                                            nodeFactoryRememberedValue22 = new StateSetterAction(this.state, 3);
                                                            hashCode14.updateRememberedValue(nodeFactoryRememberedValue22);
                                                  }
                                                  Function0 stateSetterAction2 = (Function0) nodeFactoryRememberedValue22;
                                                  hashCode14.endReplaceGroup();
                                                  // The nested content is remembered under -514004070,
                                                  // the trace key of case 20.
                                                  IconButtonKt.IconButton(stateSetterAction2, null, false, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-514004070, true, new MenuStateLambda(this.state, 20), hashCode14, 54), hashCode14, 196614, 30);
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventEnd();
                                                  }
                                        }
                                        return Unit.INSTANCE;
                              // Second RegistrationScreen visibility icon, nested by case 23. Its
                              // logic matches case 20 under its own trace key, 671071099.
                              case 22:
                                        Composer composerAdd15 = (Composer) composerObj;
                                        int compositeKeyHashCode29 = ((Number) changedObj).intValue();
                                        if ((compositeKeyHashCode29 & 3) == 2 && composerAdd15.getSkipping()) {
                                                  composerAdd15.skipToGroupEnd();
                                        } else {
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventStart(671071099, compositeKeyHashCode29, -1, "com.galnemex.mikrotik.ui.registration.RegistrationScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RegistrationScreen.kt:191)");
                                                  }
                                                  // The Boolean value picks the icon, and a
                                                  // non-Boolean value throws ClassCastException here.
                                                  ImageVector iconVector7 = ((Boolean) this.state.getValue()).booleanValue() ? AppIcons.visibilityIcon() : AppIcons.visibilityOffIcon();
                                                  String stringResource4 = StringResources_androidKt.stringResource(R.string.toggle_password_visibility, composerAdd15, 0);
                                                  // Themed tint and localized description match the
                                                  // other registration icon.
                                                  IconKt.Icon_ww6aTOc(iconVector7, stringResource4, (Modifier) null, ColorSchemeKt.getOnSurfaceVariant_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composerAdd15, MaterialTheme.$stable)), composerAdd15, 0, 4);
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventEnd();
                                                  }
                                        }
                                        return Unit.INSTANCE;
                              // Second RegistrationScreen visibility button: StateSetterAction
                              // selector 4 with case 22 as content, under group key -1596036521.
                              case 23:
                                        Composer hashCode15 = (Composer) composerObj;
                                        int compositeKeyHashCode30 = ((Number) changedObj).intValue();
                                        if ((compositeKeyHashCode30 & 3) == 2 && hashCode15.getSkipping()) {
                                                  hashCode15.skipToGroupEnd();
                                        } else {
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventStart(-1069647970, compositeKeyHashCode30, -1, "com.galnemex.mikrotik.ui.registration.RegistrationScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RegistrationScreen.kt:190)");
                                                  }
                                                  hashCode15.startReplaceGroup(-1596036521);
                                                  Object nodeFactoryRememberedValue23 = hashCode15.rememberedValue();
                                                  Composer.Companion companion21 = Composer.Companion;
                                                  if (nodeFactoryRememberedValue23 == companion21.getEmpty()) {
                                                            // Selector 4 distinguishes this button's action from
                                                            // case 21's selector 3, even though both work on the
                                                            // same kind of state.
                                                            nodeFactoryRememberedValue23 = new StateSetterAction(this.state, 4);
                                                            hashCode15.updateRememberedValue(nodeFactoryRememberedValue23);
                                                  }
                                                  Function0 stateSetterAction3 = (Function0) nodeFactoryRememberedValue23;
                                                  hashCode15.endReplaceGroup();
                                                  // Content is remembered under 671071099 so that it
                                                  // lines up with case 22's trace key.
                                                  IconButtonKt.IconButton(stateSetterAction3, null, false, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(671071099, true, new MenuStateLambda(this.state, 22), hashCode15, 54), hashCode15, 196614, 30);
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventEnd();
                                                  }
                                        }
                                        return Unit.INSTANCE;
                              // First remote-access hub text button. It uses StateSetterAction
                              // selector 11 and the label hubLabelLine171.
                              case 24:
                                        Composer composerAdd16 = (Composer) composerObj;
                                        int compositeKeyHashCode31 = ((Number) changedObj).intValue();
                                        if ((compositeKeyHashCode31 & 3) == 2 && composerAdd16.getSkipping()) {
                                                  composerAdd16.skipToGroupEnd();
                                        } else {
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventStart(1737084343, compositeKeyHashCode31, -1, "com.galnemex.mikrotik.ui.remoteaccess.RemoteAccessHubScreen.<anonymous> (RemoteAccessHubScreen.kt:171)");
                                                  }
                                                  composerAdd16.startReplaceGroup(-436358152);
                                                  Object nodeFactoryRememberedValue24 = composerAdd16.rememberedValue();
                                                  Composer.Companion companion23 = Composer.Companion;
                                                  if (nodeFactoryRememberedValue24 == companion23.getEmpty()) {
                                                            // This action is built once per slot. Cases 24, 25,
                                                            // 26, 27, 28 and the default branch each use a
                                                            // different selector on the same state.
                                                            nodeFactoryRememberedValue24 = new StateSetterAction(this.state, 11);
                                                            composerAdd16.updateRememberedValue(nodeFactoryRememberedValue24);
                                                  }
                                                  Function0 stateSetterAction4 = (Function0) nodeFactoryRememberedValue24;
                                                  composerAdd16.endReplaceGroup();
                                                  // hubLabelLine171 is passed without a cast, unlike
                                                  // the dashboard labels, which are cast to Function3.
                                                  ButtonKt.TextButton(stateSetterAction4, null, false, null, null, null, null, null, null, HubLambdas.hubLabelLine171, composerAdd16, 805306374, 510);
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventEnd();
                                                  }
                                        }
                                        return Unit.INSTANCE;
                              // Hub text button using StateSetterAction selector 12 and label
                              // hubLabelLine192. The Composer local is named
                              // compositeKeyHashCode32 but is used only as the composer.
                              case 25:
                                        Composer compositeKeyHashCode32 = (Composer) composerObj;
                                        int compositeKeyHashCode33 = ((Number) changedObj).intValue();
                                        if ((compositeKeyHashCode33 & 3) == 2 && compositeKeyHashCode32.getSkipping()) {
                                                  compositeKeyHashCode32.skipToGroupEnd();
                                        } else {
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventStart(-76708360, compositeKeyHashCode33, -1, "com.galnemex.mikrotik.ui.remoteaccess.RemoteAccessHubScreen.<anonymous> (RemoteAccessHubScreen.kt:192)");
                                                  }
                                                  compositeKeyHashCode32.startReplaceGroup(-436329129);
                                                  Object nodeFactoryRememberedValue25 = compositeKeyHashCode32.rememberedValue();
                                                  Composer.Companion companion25 = Composer.Companion;
                                                  if (nodeFactoryRememberedValue25 == companion25.getEmpty()) {
                                                            // Selector 12 on StateSetterAction is separate from
                                                            // case 5's MutableStateToggleAction 12.
                                                            nodeFactoryRememberedValue25 = new StateSetterAction(this.state, 12);
                                                            compositeKeyHashCode32.updateRememberedValue(nodeFactoryRememberedValue25);
                                                  }
                                                  Function0 stateSetterAction5 = (Function0) nodeFactoryRememberedValue25;
                                                  compositeKeyHashCode32.endReplaceGroup();
                                                  // The label is hubLabelLine192, and the masks match
                                                  // the other hub buttons.
                                                  ButtonKt.TextButton(stateSetterAction5, null, false, null, null, null, null, null, null, HubLambdas.hubLabelLine192, compositeKeyHashCode32, 805306374, 510);
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventEnd();
                                                  }
                                        }
                                        return Unit.INSTANCE;
                              case 26:
                                        // Cases 26 to 28 are handled by private helpers that have
                                        // the same shape as the hub branches, and their Unit
                                        // result is returned directly.
                                        return drawRemoteAccessButton216(composerObj, changedObj);
                              case 27:
                                        return drawRemoteAccessButton240(composerObj, changedObj);
                              case 28:
                                        return drawRemoteAccessButton123(composerObj, changedObj);
                              // Catches caseIndex 29 and any value outside 0 to 28, and draws the
                              // hub button that uses StateSetterAction selector 22 and
                              // hubLabelLine147. A mistyped selector therefore draws this button
                              // instead of failing.
                              default:
                                        Composer hashCode16 = (Composer) composerObj;
                                        int compositeKeyHashCode38 = ((Number) changedObj).intValue();
                                        if ((compositeKeyHashCode38 & 3) == 2 && hashCode16.getSkipping()) {
                                                  hashCode16.skipToGroupEnd();
                                        } else {
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventStart(-744090250, compositeKeyHashCode38, -1, "com.galnemex.mikrotik.ui.remoteaccess.RemoteAccessHubScreen.<anonymous> (RemoteAccessHubScreen.kt:147)");
                                                  }
                                                  hashCode16.startReplaceGroup(-436392677);
                                                  Object nodeFactoryRememberedValue29 = hashCode16.rememberedValue();
                                                  Composer.Companion companion33 = Composer.Companion;
                                                  if (nodeFactoryRememberedValue29 == companion33.getEmpty()) {
                                                            // Built once in group -436392677 and reused on later
                                                            // compositions of this slot.
                                                            nodeFactoryRememberedValue29 = new StateSetterAction(this.state, 22);
                                                            hashCode16.updateRememberedValue(nodeFactoryRememberedValue29);
                                                  }
                                                  Function0 stateSetterAction9 = (Function0) nodeFactoryRememberedValue29;
                                                  hashCode16.endReplaceGroup();
                                                  // hubLabelLine147 provides the label for this
                                                  // fallback hub button.
                                                  ButtonKt.TextButton(stateSetterAction9, null, false, null, null, null, null, null, null, HubLambdas.hubLabelLine147, hashCode16, 805306374, 510);
                                                  if (ComposerKt.isTraceInProgress()) {
                                                            ComposerKt.traceEventEnd();
                                                  }
                                        }
                                        return Unit.INSTANCE;
                    }
          }

          /**
           * Handles case 26: a hub text button with StateSetterAction selector 13 and label
           * hubLabelLine216. It follows the same skip, trace, remember and emit order as the
           * inline hub branches.
           */
          private final Object drawRemoteAccessButton216(Object composerObj, Object changedObj) {
                    Composer composer = (Composer) composerObj;
                    int changed = ((Number) changedObj).intValue();
                    // The same no-change skip rule applies here, so an unchanged caller leaves
                    // this button as it was.
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                              composer.skipToGroupEnd();
                    } else {
                              if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventStart(-1890501063, changed, -1, "com.galnemex.mikrotik.ui.remoteaccess.RemoteAccessHubScreen.<anonymous> (RemoteAccessHubScreen.kt:216)");
                              }
                              composer.startReplaceGroup(-436295111);
                              Object nodeFactoryRememberedValue = composer.rememberedValue();
                              if (nodeFactoryRememberedValue == Composer.Companion.getEmpty()) {
                                        // Selector 13 is remembered once in group -436295111.
                                        nodeFactoryRememberedValue = new StateSetterAction(this.state, 13);
                                        composer.updateRememberedValue(nodeFactoryRememberedValue);
                              }
                              Function0 stateSetterAction = (Function0) nodeFactoryRememberedValue;
                              composer.endReplaceGroup();
                              // The button is labelled by hubLabelLine216.
                              ButtonKt.TextButton(stateSetterAction, null, false, null, null, null, null, null, null, HubLambdas.hubLabelLine216, composer, 805306374, 510);
                              if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventEnd();
                              }
                    }
                    return Unit.INSTANCE;
          }

          /**
           * Handles case 27: StateSetterAction selector 14 and label hubLabelLine240, with the
           * same order of steps as the helper above.
           */
          private final Object drawRemoteAccessButton240(Object composerObj, Object changedObj) {
                    Composer composer = (Composer) composerObj;
                    int changed = ((Number) changedObj).intValue();
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                              composer.skipToGroupEnd();
                    } else {
                              if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventStart(590673530, changed, -1, "com.galnemex.mikrotik.ui.remoteaccess.RemoteAccessHubScreen.<anonymous> (RemoteAccessHubScreen.kt:240)");
                              }
                              composer.startReplaceGroup(-436261802);
                              Object nodeFactoryRememberedValue = composer.rememberedValue();
                              if (nodeFactoryRememberedValue == Composer.Companion.getEmpty()) {
                                        // Built on the first composition only and keyed by group
                                        // -436261802.
                                        nodeFactoryRememberedValue = new StateSetterAction(this.state, 14);
                                        composer.updateRememberedValue(nodeFactoryRememberedValue);
                              }
                              Function0 stateSetterAction = (Function0) nodeFactoryRememberedValue;
                              composer.endReplaceGroup();
                              // The button is labelled by hubLabelLine240.
                              ButtonKt.TextButton(stateSetterAction, null, false, null, null, null, null, null, null, HubLambdas.hubLabelLine240, composer, 805306374, 510);
                              if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventEnd();
                              }
                    }
                    return Unit.INSTANCE;
          }

          /**
           * Handles case 28: StateSetterAction selector 21 and label hubLabelLine123.
           */
          private final Object drawRemoteAccessButton123(Object composerObj, Object changedObj) {
                    Composer composer = (Composer) composerObj;
                    int changed = ((Number) changedObj).intValue();
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                              composer.skipToGroupEnd();
                    } else {
                              if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventStart(1155874943, changed, -1, "com.galnemex.mikrotik.ui.remoteaccess.RemoteAccessHubScreen.<anonymous> (RemoteAccessHubScreen.kt:123)");
                              }
                              composer.startReplaceGroup(-436427911);
                              Object nodeFactoryRememberedValue = composer.rememberedValue();
                              if (nodeFactoryRememberedValue == Composer.Companion.getEmpty()) {
                                        // Selector 21 on StateSetterAction is remembered once in
                                        // group -436427911.
                                        nodeFactoryRememberedValue = new StateSetterAction(this.state, 21);
                                        composer.updateRememberedValue(nodeFactoryRememberedValue);
                              }
                              Function0 stateSetterAction = (Function0) nodeFactoryRememberedValue;
                              composer.endReplaceGroup();
                              // The button is labelled by hubLabelLine123, and the helper then
                              // returns Unit like every other branch.
                              ButtonKt.TextButton(stateSetterAction, null, false, null, null, null, null, null, null, HubLambdas.hubLabelLine123, composer, 805306374, 510);
                              if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventEnd();
                              }
                    }
                    return Unit.INSTANCE;
          }
}
