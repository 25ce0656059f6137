/*
 * Runs as a suspending effect that fills blank form fields with default choices when a new entry
 * is being created. create builds a fresh copy of the captured lists and states bound to a new
 * continuation. invoke makes that copy and runs its body immediately. The body writes at most once
 * into each of the three shared MutableState holders, and leaves any field that already has text.
 */
package app.ui.customers;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.text.StringsKt;
import ui.accesspoints.CoroutineUtils;

import app.network2.MacLoginServer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

public final class PrefillDefaultsEffect extends SuspendLambda implements Function2<Object, Object, Object> {
   public final boolean editing;
   public final List accountNames;
   public final List phoneNumbers;
   public final List servers;
   /**
    * Shared with the form: the effect reads this value and may write the first account name into
    * it.
    */
   public final MutableState nameState;
   public final MutableState phoneState;
   /**
    * Holds the server's name as text, not the MacLoginServer object itself.
    */
   public final MutableState serverState;

   public PrefillDefaultsEffect(boolean editing, List accountNames, List phoneNumbers, List servers, MutableState nameState, MutableState phoneState, MutableState serverState, Continuation completion) {
      super(2, completion);
      this.editing = editing;
      this.accountNames = accountNames;
      this.phoneNumbers = phoneNumbers;
      this.servers = servers;
      this.nameState = nameState;
      this.phoneState = phoneState;
      this.serverState = serverState;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      MutableState phoneState = this.phoneState;
      MutableState serverState = this.serverState;
      return new PrefillDefaultsEffect(this.editing, this.accountNames, this.phoneNumbers, this.servers, this.nameState, phoneState, serverState, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // A new instance is used for each run, so this object's captured state is never run
      // directly.
      PrefillDefaultsEffect effect = (PrefillDefaultsEffect)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      // The body does not suspend, so it finishes before Unit is returned.
      effect.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineUtils.throwOnFailure(result);
      // Only fill empty fields with the first available choice when creating a new entry
      if (!this.editing) {
         MutableState nameState = this.nameState;
         if (StringsKt.isBlank((String)nameState.getValue())) {
            // Nulls are dropped before the first entry is taken; for example, [null, "a"] gives
            // "a", and an empty or all-null list leaves the field as it is.
            String firstName = (String)CollectionsKt.firstOrNull(CollectionsKt.filterNotNull(this.accountNames));
            if (firstName != null) {
               nameState.setValue(firstName);
            }
         }

         MutableState phoneState = this.phoneState;
         if (StringsKt.isBlank((String)phoneState.getValue())) {
            String firstPhone = (String)CollectionsKt.firstOrNull(CollectionsKt.filterNotNull(this.phoneNumbers));
            if (firstPhone != null) {
               phoneState.setValue(firstPhone);
            }
         }

         MutableState serverState = this.serverState;
         if (StringsKt.isBlank((String)serverState.getValue())) {
            // The server list is not null-filtered; if its first element is null, firstOrNull
            // returns null and the field stays unchanged.
            MacLoginServer firstServer = (MacLoginServer)CollectionsKt.firstOrNull(this.servers);
            if (firstServer != null) {
               serverState.setValue(firstServer.name);
            }
         }
      }

      return Unit.INSTANCE;
   }
}
