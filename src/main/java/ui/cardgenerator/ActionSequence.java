/*
 * Combines two no-argument callbacks into one Function0 that runs before and then after, and
 * returns Unit. Every branch value, including default, takes that same path, so an exception
 * thrown by before stops after from running.
 */
package ui.cardgenerator;

public final class ActionSequence implements kotlin.jvm.functions.Function0<Object> {
  public final int branch;
  public final kotlin.jvm.functions.Function0<?> after; public final kotlin.jvm.functions.Function0<?> before;

  public ActionSequence(kotlin.jvm.functions.Function0<?> on, kotlin.jvm.functions.Function0<?> noteOnChange, int value) {
    this.branch = value;
    // The first constructor argument is stored as after and the second as before, so invoke runs
    // them in the reverse of the order they are passed.
    this.after = on;
    this.before = noteOnChange;
  }

  @Override
  public final Object invoke() {
    switch (this.branch) {
      case 2: {
        this.before.invoke();
        this.after.invoke();
        break;
      }
      case 0: {
        this.before.invoke();
        this.after.invoke();
        break;
      }
      case 1: {
        this.before.invoke();
        this.after.invoke();
        break;
      }
      case 3: {
        this.before.invoke();
        this.after.invoke();
        break;
      }
      default: {
        this.before.invoke();
        this.after.invoke();
      }
    }
    return kotlin.Unit.INSTANCE;
  }
}
