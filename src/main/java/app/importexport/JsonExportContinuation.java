/*
 * Saved state for a suspended importBackupObject call, keeping the JSON payload, an options map,
 * intermediate payload objects, counters and strings between suspensions. On resume it stores the
 * result, sets the top bit of resumeFlags and calls importBackupObject again with null arguments
 * and itself, so the call continues from the saved fields.
 */
package app.importexport;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Map;
import org.json.JSONObject;

public final class JsonExportContinuation extends ContinuationImpl {
    public ImportExportViewModel exporter;
    public Object stage;
    public Map options;
    public Object payloadA;
    public Object payloadB;
    public Object payloadC;
    public Object payloadD;
    public int index;
    public JSONObject payload;
    public int count;
    public String name;
    public Object payloadE;
    public String path;
    public String label;
    public int resumeFlags;
    public int total;
    public Object result;
    public final ImportExportViewModel owner;

    public JsonExportContinuation(ImportExportViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeFlags |= 0x80000000;
        return this.owner.importBackupObject(null, null, this);
    }
}
