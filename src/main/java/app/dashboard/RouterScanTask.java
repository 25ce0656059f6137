/*
 * Runs one of many short coroutine bodies from a single SuspendLambda class: labels picks the body
 * and profile holds the object it acts on, usually a view model whose refresh or start method is
 * called. A caller builds an instance with a label and a target. The coroutine machinery then
 * calls create to get a fresh copy and calls invokeSuspend on that copy to run the body; invoke
 * chains both steps so the instance can be used as a two-argument function. Most bodies return
 * Unit. Label 19 returns a request result or an empty list, label 25 returns whether a router
 * accepts a TCP connection, and the default body returns a Boolean comparison.
 */
package app.dashboard;

import androidx.compose.runtime.MutableFloatState;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.flow.CoroutineStart;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.logging.Logger;
import app.routes.Clipboard;
import app.settings2.SavedRouter;
import app.tasks.RequestTask;
import app.telegram.NonFatalLogger;
import app.ui.bridge.BridgeHostsViewModel;
import app.ui.roguedhcp.RogueDhcpViewModel;
import app.ui.extrasettings.ExtraSettingsCoroutine;
import app.ui.extrasettings.ExtraSettingsListViewModel;
import app.ui.extrasettings.ExtraSettingsViewModel;
import app.ui.extrasettings.StateCollector;
import app.ui.extrasettings.CollectSuspendLambda;
import app.ui.files.FilesViewModel;
import app.ui.logs.LogsViewModel;
import app.ui.usermanager.UsersViewModel;
import app.ui.cardmanagement.CardManagementActions;
import app.backup.ui.AutoBackupViewModel;
import kotlin.io.CloseableKt;
import firewall.FirewallViewModel;
import app.lang.Failure;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.CancellationException;
import kotlin.jvm.functions.Function2;
import ui.accesspoints.ApDiscoveryViewModel;
import ui.accesspoints.CoroutineUtils;
import ui.alerts.AlertsViewModel;
import ui.automation.AutomationViewModel;
import ui.broadband.AddSecretViewModel;
import ui.cardgenerator.CardGeneratorPresenter;
import ui.cardgenerator.CardGeneratorViewModel;
import ui.cardgenerator.LoadTemplatesAction;
import ui.hotspot.ClientListViewModel;
import ui.hotspot.HostsViewModel;
import ui.hotspot.HostsViewModel2;
import ui.hotspot.HotspotViewModel;
import ui.ipbindings.IpBindingsViewModel;
import splash.SplashViewModel;
import kotlinx.coroutines.BuildersKt;

// One suspend lambda class shared by many call sites; labels selects which body runs.
public final class RouterScanTask extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Selects the body in invoke, create and invokeSuspend. Values 0 to 25 each fix a target type,
     * and any other value, such as the 26 set by the two-argument constructor, takes the default
     * branches.
     */
    public final int labels;
    /**
     * The object the selected body works on. Create and invokeSuspend cast it to the type for the
     * current label, so a label paired with the wrong kind of object fails with ClassCastException
     * as soon as create runs.
     */
    public Object profile;

    /**
     * Runs the body by first calling create, so the instance that executes is a fresh copy rather
     * than this one. The receiver is cast to CoroutineScope for labels 0 to 25 and to
     * CoroutineStart for any other label.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.labels) {
            case 19:
            case 25:
                // Labels 19 and 25 return what invokeSuspend produced (the request value or an
                // empty list for 19, a Boolean for 25), so callers see the real result instead of
                // Unit.
                return ((RouterScanTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                {
                    // These bodies always complete with Unit.
                    RouterScanTask task = (RouterScanTask) create((CoroutineScope) obj, (Continuation) obj2);
                    task.invokeSuspend(Unit.INSTANCE);
                    return Unit.INSTANCE;
                }
            default:
                // The default branch passes on the Boolean computed by the default body.
                return ((RouterScanTask) create((CoroutineStart) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Builds an arity-2 lambda with the label stored as given. A label outside 0 to 25 falls into
     * the default branches, which then treat obj as a CoroutineStart.
     */
    public RouterScanTask(Object obj, Continuation continuation, int i) {
        super(2, continuation);
        this.labels = i;
        this.profile = obj;
    }

    /**
     * Builds the default-branch variant: labels is fixed at 26 and profile stays null until create
     * copies the receiver into a new instance. The value of i is the arity handed to
     * SuspendLambda.
     */
    public RouterScanTask(int i, Continuation continuation) {
        super(i, continuation);
        this.labels = 26;
    }

    /**
     * Returns a new instance with the same label and profile, so state from one run never carries
     * into another. For labels 0 to 25 the obj argument is ignored and only the stored profile is
     * reused.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.labels) {
            case 0:
                return new RouterScanTask((DashboardViewModel) this.profile, continuation, 0);
            case 1:
                return new RouterScanTask((RogueDhcpViewModel) this.profile, continuation, 1);
            case 2:
                return new RouterScanTask((ExtraSettingsViewModel) this.profile, continuation, 2);
            case 3:
                return new RouterScanTask((ExtraSettingsListViewModel) this.profile, continuation, 3);
            case 4:
                return new RouterScanTask((FilesViewModel) this.profile, continuation, 4);
            case 5:
                return new RouterScanTask((FirewallViewModel) this.profile, continuation, 5);
            case 6:
                return new RouterScanTask((ClientListViewModel) this.profile, continuation, 6);
            case 7:
                return new RouterScanTask((HostsViewModel) this.profile, continuation, 7);
            case 8:
                return new RouterScanTask((HotspotViewModel) this.profile, continuation, 8);
            case 9:
                return new RouterScanTask((HostsViewModel2) this.profile, continuation, 9);
            case 10:
                return new RouterScanTask((SplashViewModel) this.profile, continuation, 10);
            case 11:
                return new RouterScanTask((IpBindingsViewModel) this.profile, continuation, 11);
            case 12:
                return new RouterScanTask((LogsViewModel) this.profile, continuation, 12);
            case 13:
                return new RouterScanTask((UsersViewModel) this.profile, continuation, 13);
            case 14:
                return new RouterScanTask((ApDiscoveryViewModel) this.profile, continuation, 14);
            case 15:
                return new RouterScanTask((AlertsViewModel) this.profile, continuation, 15);
            case 16:
                return new RouterScanTask((AutomationViewModel) this.profile, continuation, 16);
            case 17:
                return new RouterScanTask((AutoBackupViewModel) this.profile, continuation, 17);
            case 18:
                return new RouterScanTask((BridgeHostsViewModel) this.profile, continuation, 18);
            case 19:
                return new RouterScanTask((RequestTask) this.profile, continuation, 19);
            case 20:
                return new RouterScanTask((AddSecretViewModel) this.profile, continuation, 20);
            case 21:
                return new RouterScanTask((CardGeneratorPresenter) this.profile, continuation, 21);
            case 22:
                return new RouterScanTask((CardGeneratorViewModel) this.profile, continuation, 22);
            case 23:
                return new RouterScanTask((CardManagementActions) this.profile, continuation, 23);
            case 24:
                return new RouterScanTask((MutableFloatState) this.profile, continuation, 24);
            case 25:
                return new RouterScanTask((SavedRouter) this.profile, continuation, 25);
            default:
                // For the default label the receiver becomes the copy's profile. For example,
                // create(CoroutineStart.START, c) yields a copy whose invokeSuspend returns false.
                RouterScanTask routerscantask = new RouterScanTask(2, continuation);
                routerscantask.profile = obj;
                return routerscantask;
        }
    }

    /**
     * Each case first passes the resume value to CoroutineUtils.throwOnFailure, then acts on
     * profile. No case suspends, so every body returns its final value on the first call.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        Object failure;
        switch (this.labels) {
            case 0:
                CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                DashboardViewModel remoteaccessviewmodel = (DashboardViewModel) this.profile;
                // Clears the refreshing flag before reloading. Launch only schedules VersionItem
                // variant 5 on the view model's scope and returns at once, so loadDashboard is
                // called without waiting for that coroutine.
                remoteaccessviewmodel.setRefreshing(false);
                BuildersKt.launch(ViewModelKt.getViewModelScope(remoteaccessviewmodel), EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new VersionItem(remoteaccessviewmodel, null, 5));
                remoteaccessviewmodel.loadDashboard();
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutinesingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                ((RogueDhcpViewModel) this.profile).restartJob();
                return Unit.INSTANCE;
            case 2:
                CoroutineSingletons coroutinesingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                ExtraSettingsViewModel extrasettingsviewmodel = (ExtraSettingsViewModel) this.profile;
                // The three launches only schedule coroutines on the view model's scope. The
                // StateCollector and ExtraSettingsCoroutine bodies therefore run alongside
                // startLoading and startRefresh rather than finishing between them.
                extrasettingsviewmodel.startEnableAll();
                BuildersKt.launch(ViewModelKt.getViewModelScope(extrasettingsviewmodel), EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StateCollector(extrasettingsviewmodel, null, 0));
                BuildersKt.launch(ViewModelKt.getViewModelScope(extrasettingsviewmodel), EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StateCollector(extrasettingsviewmodel, null, 1));
                extrasettingsviewmodel.startLoading();
                BuildersKt.launch(ViewModelKt.getViewModelScope(extrasettingsviewmodel), EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ExtraSettingsCoroutine(extrasettingsviewmodel, null, 1));
                extrasettingsviewmodel.startRefresh();
                return Unit.INSTANCE;
            case 3:
                CoroutineSingletons coroutinesingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                ExtraSettingsListViewModel extrasettingslistviewmodel = (ExtraSettingsListViewModel) this.profile;
                // Refresh is called before CollectSuspendLambda variants 0 and 1 are scheduled,
                // and neither collector is awaited before Unit is returned.
                extrasettingslistviewmodel.refresh();
                BuildersKt.launch(ViewModelKt.getViewModelScope(extrasettingslistviewmodel), EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CollectSuspendLambda(extrasettingslistviewmodel, null, 0));
                BuildersKt.launch(ViewModelKt.getViewModelScope(extrasettingslistviewmodel), EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CollectSuspendLambda(extrasettingslistviewmodel, null, 1));
                return Unit.INSTANCE;
            case 4:
                CoroutineSingletons coroutinesingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                ((FilesViewModel) this.profile).refresh();
                return Unit.INSTANCE;
            case 5:
                CoroutineSingletons coroutinesingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                ((FirewallViewModel) this.profile).refresh();
                return Unit.INSTANCE;
            case 6:
                CoroutineSingletons coroutinesingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                ((ClientListViewModel) this.profile).refresh();
                return Unit.INSTANCE;
            case 7:
                CoroutineSingletons coroutinesingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                ((HostsViewModel) this.profile).refresh();
                return Unit.INSTANCE;
            case 8:
                CoroutineSingletons coroutinesingletons9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                ((HotspotViewModel) this.profile).refresh();
                return Unit.INSTANCE;
            case 9:
                CoroutineSingletons coroutinesingletons10 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                HostsViewModel2 hostsviewmodel = (HostsViewModel2) this.profile;
                // Both refresh paths are started from this one body, with refreshAsync called
                // before refresh on the same view model.
                hostsviewmodel.refreshAsync();
                hostsviewmodel.refresh();
                return Unit.INSTANCE;
            // Sets the splash screen's destination to the route that Clipboard.defaultRoute
            // returns for a null argument.
            case 10:
                CoroutineSingletons coroutinesingletons11 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                ((SplashViewModel) this.profile).setDestinationRoute(Clipboard.defaultRoute(null));
                return Unit.INSTANCE;
            case 11:
                CoroutineSingletons coroutinesingletons12 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                ((IpBindingsViewModel) this.profile).refresh();
                return Unit.INSTANCE;
            case 12:
                CoroutineSingletons coroutinesingletons13 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                ((LogsViewModel) this.profile).refresh();
                return Unit.INSTANCE;
            case 13:
                CoroutineSingletons coroutinesingletons14 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                UsersViewModel usersviewmodel = (UsersViewModel) this.profile;
                // When isBusy is true the body makes no call and still completes with Unit, so a
                // trigger while the flag is set has no effect.
                if (!usersviewmodel.isBusy) {
                    usersviewmodel.startSyncIfIdle();
                }
                return Unit.INSTANCE;
            case 14:
                CoroutineSingletons coroutinesingletons15 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                ApDiscoveryViewModel apdiscoveryviewmodel = (ApDiscoveryViewModel) this.profile;
                apdiscoveryviewmodel.reloadAll();
                apdiscoveryviewmodel.refreshAll();
                return Unit.INSTANCE;
            case 15:
                CoroutineSingletons coroutinesingletons16 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                ((AlertsViewModel) this.profile).startPolling();
                return Unit.INSTANCE;
            case 16:
                CoroutineSingletons coroutinesingletons17 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                ((AutomationViewModel) this.profile).refresh();
                return Unit.INSTANCE;
            case 17:
                CoroutineSingletons coroutinesingletons18 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                ((AutoBackupViewModel) this.profile).runBackupCheck();
                return Unit.INSTANCE;
            case 18:
                CoroutineSingletons coroutinesingletons19 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                ((BridgeHostsViewModel) this.profile).refresh();
                return Unit.INSTANCE;
            case 19:
                CoroutineSingletons coroutinesingletons20 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                RequestTask requesttask = (RequestTask) this.profile;
                try {
                    // Whatever execute returns, including a value that is itself a Failure,
                    // reaches the check below; exceptions reach the same check after being wrapped
                    // by createFailure.
                    failure = RequestTask.execute(requesttask);
                } catch (Throwable th) {
                    Logger logger = NonFatalLogger.SANITIZE_PATTERN;
                    // Cancellation is rethrown rather than wrapped, so cancelling the caller's
                    // coroutine stops this body instead of turning into an empty list.
                    if (th instanceof CancellationException) {
                        throw th;
                    }
                    failure = CoroutineUtils.createFailure(th);
                }
                // A failed request yields an empty list.
                return failure instanceof Failure ? EmptyList.INSTANCE : failure;
            case 20:
                CoroutineSingletons coroutinesingletons21 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                ((AddSecretViewModel) this.profile).reload();
                return Unit.INSTANCE;
            case 21:
                CoroutineSingletons coroutinesingletons22 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                ((CardGeneratorPresenter) this.profile).reset();
                return Unit.INSTANCE;
            case 22:
                CoroutineSingletons coroutinesingletons23 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                CardGeneratorViewModel cardgeneratorviewmodel = (CardGeneratorViewModel) this.profile;
                cardgeneratorviewmodel.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(cardgeneratorviewmodel), EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadTemplatesAction(cardgeneratorviewmodel, null));
                return Unit.INSTANCE;
            case 23:
                CoroutineSingletons coroutinesingletons24 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                ((CardManagementActions) this.profile).refresh();
                return Unit.INSTANCE;
            // Writes 0.0f into the float state held as profile, so anything reading that state
            // sees the reset value next time.
            case 24:
                CoroutineSingletons coroutinesingletons25 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                ((MutableFloatState) this.profile).setFloatValue(0.0f);
                return Unit.INSTANCE;
            case 25:
                CoroutineSingletons coroutinesingletons26 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                // Reachability check: can a TCP connection to the router be opened within 5 seconds?
                try {
                    // The socket is created outside the inner try, so a failure while creating it
                    // skips closeFinally and goes straight to the outer catch, which returns
                    // false.
                    Socket socket = new Socket();
                    SavedRouter savedrouter = (SavedRouter) this.profile;
                    try {
                        // Connect blocks the thread running this body for up to 5000 ms. The
                        // address and credentials are read inside the inner try, so failures there
                        // are handled the same way: a host that cannot be resolved makes connect
                        // throw, and port 70000 makes InetSocketAddress throw
                        // IllegalArgumentException. Either way the socket is closed and the outer
                        // catch returns false.
                        socket.connect(new InetSocketAddress(savedrouter.getCredentials().getHost(), savedrouter.getCredentials().getPort()), 5000);
                    } catch (Throwable th2) {
                        try {
                            // Rethrowing inside try/finally lets closeFinally close the socket
                            // while the original error keeps propagating to the outer catch.
                            throw th2;
                        } finally {
                            CloseableKt.closeFinally(socket, th2);
                        }
                    }
                    // On success the socket is closed at once; only the fact that the connection
                    // opened is reported.
                    socket.close();
                    return Boolean.TRUE;
                } catch (Exception unused) {
                    return Boolean.FALSE;
                }
            default:
                CoroutineSingletons coroutinesingletons27 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                // Default body: true for any profile other than CoroutineStart.START, including
                // null, and false only for START itself.
                return Boolean.valueOf(((CoroutineStart) this.profile) != CoroutineStart.START);
        }
    }
}
