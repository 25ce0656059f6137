/*
 * Zero-argument action that writes to a shared Compose integer state; actionType picks the write.
 */
package app.login;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CounterIncrementer implements Function0 {
    public final int actionType;
    public final MutableIntState counter;

    public CounterIncrementer(MutableIntState mutableIntState, int i) {
        this.actionType = i;
        this.counter = mutableIntState;
    }

    @Override
    public final Object invoke() {
        // 0 adds one, for example 3 becomes 4. 1 and any value above 4 set 1, while 2, 3 and 4 set
        // 0. The write is not atomic, so two overlapping case-0 calls can lose an increment.
        switch (this.actionType) {
            case 0:
                MutableIntState counter = this.counter;
                // The value is read and written back as two separate steps.
                counter.setIntValue(counter.getIntValue() + 1);
                break;
            case 1:
                this.counter.setIntValue(1);
                break;
            case 2:
                this.counter.setIntValue(0);
                break;
            case 3:
                this.counter.setIntValue(0);
                break;
            case 4:
                this.counter.setIntValue(0);
                break;
            default:
                this.counter.setIntValue(1);
                break;
        }
        return Unit.INSTANCE;
    }
}
