/*
 * Runs a single navigation step as a coroutine body. create copies the lambda for a new
 * continuation, invoke builds that copy and runs invokeSuspend on it at once, and invokeSuspend
 * performs the NavController call for the index. No branch ever suspends, so the whole step
 * finishes inside the invoke call on the caller's thread.
 */
package app.navigation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import ui.accesspoints.CoroutineUtils;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function2;

/**
 * One-shot navigation coroutines. Index 0 opens "template_gallery", indexes 1 and 2 leave the screen
 * (back, else the dashboard), and any other value opens "customer_management".
 */
public final class NavSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int index;
    public final NavController navController;

    public NavSetupCoroutine(NavController navController, Continuation continuation, int i) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, continuation);
        this.index = i;
        this.navController = navController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.index) {
            case 0:
                return new NavSetupCoroutine(this.navController, continuation, 0);
            case 1:
                return new NavSetupCoroutine(this.navController, continuation, 1);
            case 2:
                return new NavSetupCoroutine(this.navController, continuation, 2);
            // Any index other than 0, 1 or 2 is copied as 3. All such values take the same default
            // branch, so behaviour does not change. For example, index 7 copies as 3 and still
            // opens customer_management.
            default:
                return new NavSetupCoroutine(this.navController, continuation, 3);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, or the cast below throws
        // ClassCastException. Apart from that cast it is not used.
        Continuation continuation = (Continuation) obj2;
        switch (this.index) {
            case 0:
                NavSetupCoroutine navSetupCoroutine = (NavSetupCoroutine) create((CoroutineScope) obj, continuation);
                Unit unit = Unit.INSTANCE;
                // The result of invokeSuspend is discarded and Unit is returned. That holds only
                // because no branch returns COROUTINE_SUSPENDED. The work runs on the fresh copy,
                // not on this instance.
                navSetupCoroutine.invokeSuspend(unit);
                return unit;
            case 1:
                NavSetupCoroutine navSetupCoroutine2 = (NavSetupCoroutine) create((CoroutineScope) obj, continuation);
                Unit unit2 = Unit.INSTANCE;
                navSetupCoroutine2.invokeSuspend(unit2);
                return unit2;
            case 2:
                NavSetupCoroutine navSetupCoroutine3 = (NavSetupCoroutine) create((CoroutineScope) obj, continuation);
                Unit unit3 = Unit.INSTANCE;
                navSetupCoroutine3.invokeSuspend(unit3);
                return unit3;
            default:
                NavSetupCoroutine navSetupCoroutine4 = (NavSetupCoroutine) create((CoroutineScope) obj, continuation);
                Unit unit4 = Unit.INSTANCE;
                navSetupCoroutine4.invokeSuspend(unit4);
                return unit4;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.index) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The value passed in is Unit from invoke, and it goes through
                // CoroutineUtils.throwOnFailure before any navigation.
                CoroutineUtils.throwOnFailure(obj);
                // Navigates to the route with the NavBlock option builder of index 20, which pops
                // "classic_templates" inclusively.
                this.navController.navigate("template_gallery", new NavBlock(20));
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                // Cases 1 and 2 make the same CoroutineUtils.navigateBack call and differ only in
                // index.
                CoroutineUtils.navigateBack(this.navController);
                return Unit.INSTANCE;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                CoroutineUtils.navigateBack(this.navController);
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                // NavActionLambda(0) is passed as the Function1 options builder for this navigate
                // call.
                this.navController.navigate("customer_management", (kotlin.jvm.functions.Function1) new NavActionLambda(0));
                return Unit.INSTANCE;
        }
    }
}
