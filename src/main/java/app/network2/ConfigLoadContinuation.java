/*
 * Resume frame for UserManager.createUsers, saving two lists, a current and an element object, a
 * LinkedHashMap, a target manager, an index and a flag across each suspension.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.LinkedHashMap;
import java.util.List;

public final class ConfigLoadContinuation extends ContinuationImpl {
    public UserManager manager;
    public Object first;
    public Object second;
    public List list;
    public List otherList;
    public Object current;
    public Object element;
    public LinkedHashMap map;
    public UserManager target;
    public int index;
    public boolean flag;
    public Object result;
    public int label;
    public final UserManager owner;

    public ConfigLoadContinuation(UserManager userManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = userManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The zero passed for the int parameter is not the saved index; the index lives in its own
        // field.
        return this.owner.createUsers(null, null, 0, this);
    }
}
