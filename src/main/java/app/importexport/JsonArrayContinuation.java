/*
 * Saved state for a suspended importRouters call on an ImportExportViewModel: the JSON array being
 * read, loop counters, text and the last result. On resume it records the result, sets the top bit
 * of resumeFlags and calls importRouters again with itself, so the call continues from these
 * fields.
 */
package app.importexport;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.json.JSONArray;

public final class JsonArrayContinuation extends ContinuationImpl {
    public ImportExportViewModel exporter;
    public JSONArray entries;
    public int index;
    public int count;
    public int total;
    public Object result;
    public String text;
    public int resumeFlags;
    public final ImportExportViewModel owner;

    public JsonArrayContinuation(ImportExportViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeFlags |= 0x80000000;
        return this.owner.importRouters(null, this);
    }
}
