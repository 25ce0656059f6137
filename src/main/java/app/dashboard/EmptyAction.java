package app.dashboard;

import composelambda.NodeFactory;

/**
 * Click handler that does nothing, shared as a single instance.
 */
public final class EmptyAction implements NodeFactory {
   public static final EmptyAction INSTANCE = new EmptyAction();

   @Override
   public final Object invoke() {
      return v7.y.a;
   }
}
