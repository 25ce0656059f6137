package app.login;

public final class ActionHolder implements j8.a_2 {
    public final boolean alwaysRun;
    public final j8.a_2 action;
    public final boolean checkEnabled;

    public ActionHolder(boolean alwaysRun, boolean checkEnabled, j8.a_2 action) {
        this.alwaysRun = alwaysRun;
        this.checkEnabled = checkEnabled;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // The action runs when alwaysRun is set or checkEnabled is clear; only alwaysRun false
        // with checkEnabled true suppresses it.
        if (this.alwaysRun || !this.checkEnabled) {
            this.action.invoke();
        }
        return v7.y.a;
    }
}
