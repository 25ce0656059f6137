/*
 * Lets a class that implements a composable function type answer calls through the plain FunctionN
 * invoke. Those calls are forwarded to the class's own invoke whose last two parameters are
 * Composer and int. TARGETS scans a class's public methods once, caching every such void invoke by
 * parameter count. invoke then picks the one whose count equals the number of arguments passed, so
 * a Function3 call with scope, composer and changed reaches invoke(RowScope, Composer, int). The
 * result is always Unit.
 */
package app.compose.helpers;

import androidx.compose.runtime.Composer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import kotlin.Unit;

/**
 * The erased FunctionN entry of a class whose supertype is a composable function type. For such a
 * class the Compose compiler emits invoke(..., Composer, int) and a bridge invoke(Object..., Composer,
 * int), but not the invoke(Object...) that FunctionN declares, so a call through the interface (a
 * Java caller, a ComposableLambda, a Kotlin caller of the function type) finds no method. Each such
 * class declares that entry and hands it here, which calls its compiled invoke(..., Composer, int).
 */
public final class ComposableBridge {
    private static final ClassValue<Method[]> TARGETS = new ClassValue<Method[]>() {
        @Override
        protected Method[] computeValue(Class<?> type) {
            // The array is indexed by total parameter count, Composer and int included, so slot 3
            // holds invoke(scope, Composer, int); slots 0 and 1 stay null.
            Method[] byArity = new Method[23];
            for (Method m : type.getMethods()) {
                Class<?>[] p = m.getParameterTypes();
                // Only void methods with a primitive int last qualify. This excludes the
                // Object-returning FunctionN invoke, so the bridge never selects the method that
                // called it.
                if (m.getName().equals("invoke") && m.getReturnType() == void.class && p.length >= 2
                        && p[p.length - 2] == Composer.class && p[p.length - 1] == int.class) {
                    byArity[p.length] = m;
                }
            }
            return byArity;
        }
    };

    private ComposableBridge() {
    }

    public static Object invoke(Object target, Object... args) {
        // args.length includes the composer and the changed flag, matching the index used when the
        // table was built.
        Method m = TARGETS.get(target.getClass())[args.length];
        if (m == null) {
            throw new AbstractMethodError(target.getClass().getName() + " has no composable invoke of arity " + args.length);
        }
        try {
            // A wrong argument type fails here with IllegalArgumentException, since the types are
            // checked only by reflection.
            m.invoke(target, args);
        } catch (InvocationTargetException e) {
            // The target's own exception is unwrapped, so callers see what the composable threw. A
            // checked exception is wrapped in IllegalStateException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return Unit.INSTANCE;
    }
}
