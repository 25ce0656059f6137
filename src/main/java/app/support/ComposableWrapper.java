/*
 * Re-invokes one of four composables with arguments captured at construction, as a Function2
 * taking a Composer and a changed value. The constructor chosen fixes kind: a leading Modifier
 * gives 0 (supportShortcut), a leading LogEntry gives 1 (logEntryCard), two Strings give 2
 * (DetailRow) and a Function1 third argument gives 3 (ColorPalette). invoke casts the shared
 * fields back to the types that constructor stored.
 */
package app.support;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.network2.LogEntry;

import app.ui.bridge.BridgeHostsScreenKt;

import app.ui.logs.LogScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.cardgenerator.ElementPropertiesSheetKt;

public final class ComposableWrapper implements Function2 {
   /**
    * Selects the branch in invoke; it is set once by the constructor.
    */
   public final int kind;
   public final Object first;
   /**
    * For kinds 0 and 2 this holds the changed mask and flags holds the defaults; for kinds 1 and 3
    * the roles swap, with flags as the mask and second as the position or selected index.
    */
   public final int second;
   public final Object third;
   public final boolean flag;
   public final int flags;

   public ComposableWrapper(int second, int flags, Function1 third, String first, boolean flag) {
      kind = 3;
      this.first = first;
      this.second = second;
      this.third = third;
      this.flag = flag;
      this.flags = flags;
   }

   /**
    * Differs from the kind 3 constructor only in third being a String rather than a Function1,
    * which is how overload resolution picks kind 2 or 3.
    */
   public ComposableWrapper(int second, int flags, String first, String third, boolean flag) {
      kind = 2;
      this.first = first;
      this.third = third;
      this.flag = flag;
      this.second = second;
      this.flags = flags;
   }

   public ComposableWrapper(Modifier third, String first, boolean flag, int second, int flags) {
      kind = 0;
      this.third = third;
      this.first = first;
      this.flag = flag;
      this.second = second;
      this.flags = flags;
   }

   public ComposableWrapper(LogEntry third, int second, boolean flag, Function0 first, int flags) {
      kind = 1;
      this.third = third;
      this.second = second;
      this.flag = flag;
      this.first = first;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.kind) {
         case 0: {
            Composer composer = (Composer)composerArg;
            Modifier modifier = (Modifier)this.third;
            String text = (String)this.first;
            boolean enabled = this.flag;
            // Each branch ORs 1 into the stored mask before updateChangedFlags normalises it; a
            // stored mask of 6 becomes 7.
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.second | 1);
            int defaults = this.flags;
            SupportUi.supportShortcut(modifier, text, enabled, composer, changed, defaults);
            return Unit.INSTANCE;
         }
         case 1: {
            Composer composer = (Composer)composerArg;
            LogEntry logEntry = (LogEntry)this.third;
            int position = this.second;
            boolean expanded = this.flag;
            Function0 onClick = (Function0)this.first;
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            LogScreenKt.logEntryCard(logEntry, position, expanded, onClick, composer, changed);
            return Unit.INSTANCE;
         }
         case 2: {
            Composer composer = (Composer)composerArg;
            String label = (String)this.first;
            String value = (String)this.third;
            boolean highlighted = this.flag;
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.second | 1);
            int defaults = this.flags;
            BridgeHostsScreenKt.DetailRow(label, value, highlighted, composer, changed, defaults);
            return Unit.INSTANCE;
         }
      }

      // Reached only for kind 3, because kinds 0 to 2 all return inside the switch.
      Composer composer = (Composer)composerArg;
      String text = (String)this.first;
      Function1 onSelect = (Function1)this.third;
      boolean enabled = this.flag;
      int selected = this.second;
      int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      ElementPropertiesSheetKt.ColorPalette(text, selected, onSelect, enabled, composer, changed);
      return Unit.INSTANCE;
   }
}
