/*
 * Two shared terminal path segments, Done and Close, each built once with an empty point array and
 * 0.0f as the third argument.
 */
package graphics.path;

import android.graphics.PointF;

public abstract class PathConstants {
    public static final PathSegment closeSegment;
    public static final PathSegment doneSegment;

    static {
        PathVerb pathVerb = PathVerb.Done;
        PointF[] pointFArr = new PointF[0];
        doneSegment = new PathSegment(pathVerb, pointFArr, 0.0f);
        closeSegment = new PathSegment(PathVerb.Close, new PointF[0], 0.0f);
    }
}
