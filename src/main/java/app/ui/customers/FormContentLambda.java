/*
 * Stores the arguments for one of two composables and replays them when invoked with a Composer.
 * The first constructor sets kind 0 and is replayed through
 * CustomerManagementKt.AccountDetailPane. The second sets kind 1 and is replayed through
 * DeviceCustomerDialogKt.deviceCustomerDialog. Several fields are typed Object and hold different
 * values depending on the kind; invoke casts them back according to kind. Each field must
 * therefore be read under the same kind that wrote it.
 */
package app.ui.customers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.galnemex.mikrotik.data.db.CustomerProfile;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;

import app.network2.ConnectionMode;
import app.network2.MacDeviceUser;
import app.network2.MacLoginServer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormContentLambda implements Function2 {
   /**
    * 0 for the account pane and 1 for the device dialog; it is set by the constructor and decides
    * how the Object fields are read.
    */
   public final int kind;
   public final CustomerProfile profile;
   public final List firstList;
   public final List secondList;
   public final Function0 onAction1;
   public final Function0 onAction2;
   /**
    * Kind 0 stores the add-user action here; kind 1 stores the DeviceCustomerPrefill.
    */
   public final Object prefillOrAddUser;
   /**
    * Kind 0 stores the add-server action; kind 1 stores the ConnectionMode.
    */
   public final Object modeOrAddServer;
   /**
    * Kind 0 stores the edit-server action; kind 1 stores the users list.
    */
   public final Object usersOrEditServer;
   /**
    * Kind 0 stores the delete-server action; kind 1 stores the clients list.
    */
   public final Object clientsOrDeleteServer;
   public final MacDeviceUser device;
   /**
    * Kind 0 stores the selected MacLoginServer; kind 1 stores the second extra list.
    */
   public final Object serverOrExtraList;
   public final boolean flag;
   public final String title;
   public final boolean enabled;
   /**
    * Kind 0 stores the first action; kind 1 stores the first label string.
    */
   public final Object labelOrFirstAction;
   /**
    * Kind 0 stores the second action; kind 1 stores the second label string.
    */
   public final Object labelOrSecondAction;
   public final Function1 callback;
   /**
    * Typed Function so it can hold either the kind 0 connect action or the kind 1 four-argument
    * submit action.
    */
   public final Function submitOrConnect;
   /**
    * Kind 0 stores the disconnect action; kind 1 stores the first extra list.
    */
   public final Object listOrDisconnect;
   /**
    * Kind 0 stores the Modifier; kind 1 stores the value callback.
    */
   public final Object modifierOrCallback;
   public final int changed;
   public final int changedFlags;

   public FormContentLambda(
      CustomerProfile profile,
      List firstList,
      List secondList,
      Function0 onAction1,
      Function0 onAction2,
      Function0 onAddUser,
      Function0 onAddServer,
      Function0 onEditServer,
      Function0 onDeleteServer,
      MacDeviceUser device,
      MacLoginServer server,
      boolean flag,
      String title,
      boolean enabled,
      Function0 firstAction,
      Function0 secondAction,
      Function1 callback,
      Function0 onConnect,
      Function0 onDisconnect,
      Modifier modifier,
      int changed,
      int changedFlags
   ) {
      // Fixes kind 0, so invoke later reads the shared slots as actions, a server and a Modifier.
      this.kind = 0;
      this.profile = profile;
      this.firstList = firstList;
      this.secondList = secondList;
      this.onAction1 = onAction1;
      this.onAction2 = onAction2;
      this.prefillOrAddUser = onAddUser;
      this.modeOrAddServer = onAddServer;
      this.usersOrEditServer = onEditServer;
      this.clientsOrDeleteServer = onDeleteServer;
      this.device = device;
      this.serverOrExtraList = server;
      this.flag = flag;
      this.title = title;
      this.enabled = enabled;
      this.labelOrFirstAction = firstAction;
      this.labelOrSecondAction = secondAction;
      this.callback = callback;
      this.submitOrConnect = onConnect;
      this.listOrDisconnect = onDisconnect;
      this.modifierOrCallback = modifier;
      this.changed = changed;
      this.changedFlags = changedFlags;
   }

   public FormContentLambda(
      CustomerProfile profile,
      DeviceCustomerPrefill prefill,
      MacDeviceUser device,
      List firstList,
      List secondList,
      ConnectionMode connectionMode,
      List users,
      Function1 callback,
      List clients,
      String title,
      boolean flag,
      String firstLabel,
      String secondLabel,
      boolean enabled,
      Function0 onAction1,
      Function0 onAction2,
      kotlin.jvm.functions.Function4 submitAction,
      List firstExtraList,
      List secondExtraList,
      Function1 valueCallback,
      int changed,
      int changedFlags
   ) {
      // Fixes kind 1, so invoke later reads the same slots as the prefill, mode, lists, labels and
      // callbacks.
      this.kind = 1;
      this.profile = profile;
      this.prefillOrAddUser = prefill;
      this.device = device;
      this.firstList = firstList;
      this.secondList = secondList;
      this.modeOrAddServer = connectionMode;
      this.usersOrEditServer = users;
      this.callback = callback;
      this.clientsOrDeleteServer = clients;
      this.title = title;
      this.flag = flag;
      this.labelOrFirstAction = firstLabel;
      this.labelOrSecondAction = secondLabel;
      this.enabled = enabled;
      this.onAction1 = onAction1;
      this.onAction2 = onAction2;
      this.submitOrConnect = submitAction;
      this.listOrDisconnect = firstExtraList;
      this.serverOrExtraList = secondExtraList;
      this.modifierOrCallback = valueCallback;
      this.changed = changed;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object arg2) {
      switch (this.kind) {
         case 0: {
            // The casts mirror the first constructor's assignments. A slot filled under the other
            // kind would throw ClassCastException here, except for null values.
            Function0 onAddUser = (Function0)this.prefillOrAddUser;
            Function0 onAddServer = (Function0)this.modeOrAddServer;
            Function0 onEditServer = (Function0)this.usersOrEditServer;
            Function0 onDeleteServer = (Function0)this.clientsOrDeleteServer;
            MacLoginServer selectedServer = (MacLoginServer)this.serverOrExtraList;
            Function0 firstAction = (Function0)this.labelOrFirstAction;
            Function0 secondAction = (Function0)this.labelOrSecondAction;
            Function0 onConnect = (Function0)this.submitOrConnect;
            Function0 onDisconnect = (Function0)this.listOrDisconnect;
            Modifier modifier = (Modifier)this.modifierOrCallback;
            Composer composer = (Composer)composerArg;
            ((Number)arg2).intValue();
            // Bit 0 is OR-ed in to force recomposition; for example, 8 becomes 9 before
            // conversion.
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
            // Arguments must follow AccountDetailPane's parameter order, with the Composer and
            // masks last.
            CustomerManagementKt.AccountDetailPane(
               this.profile,
               this.firstList,
               this.secondList,
               this.onAction1,
               this.onAction2,
               onAddUser,
               onAddServer,
               onEditServer,
               onDeleteServer,
               this.device,
               selectedServer,
               this.flag,
               this.title,
               this.enabled,
               firstAction,
               secondAction,
               this.callback,
               onConnect,
               onDisconnect,
               modifier,
               composer,
               updateChangedFlags,
               updateChangedFlags1
            );
            break;
         }
         default: {
            // The casts mirror the second constructor; for example, the value in serverOrExtraList
            // is read as a List here and not as a server.
            DeviceCustomerPrefill prefill = (DeviceCustomerPrefill)this.prefillOrAddUser;
            ConnectionMode connectionMode = (ConnectionMode)this.modeOrAddServer;
            List users = (List)this.usersOrEditServer;
            List clients = (List)this.clientsOrDeleteServer;
            String firstLabel = (String)this.labelOrFirstAction;
            String secondLabel = (String)this.labelOrSecondAction;
            kotlin.jvm.functions.Function4 submitAction = (kotlin.jvm.functions.Function4)this.submitOrConnect;
            List firstExtraList = (List)this.listOrDisconnect;
            List secondExtraList = (List)this.serverOrExtraList;
            Function1 valueCallback = (Function1)this.modifierOrCallback;
            Composer composer = (Composer)composerArg;
            ((Number)arg2).intValue();
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
            // Arguments must follow deviceCustomerDialog's parameter order, with the Composer and
            // masks last.
            DeviceCustomerDialogKt.deviceCustomerDialog(
               this.profile,
               prefill,
               this.device,
               this.firstList,
               this.secondList,
               connectionMode,
               users,
               this.callback,
               clients,
               this.title,
               this.flag,
               firstLabel,
               secondLabel,
               this.enabled,
               this.onAction1,
               this.onAction2,
               submitAction,
               firstExtraList,
               secondExtraList,
               valueCallback,
               composer,
               updateChangedFlags,
               updateChangedFlags1
            );
            break;
         }
      }

      return Unit.INSTANCE;
   }
}
