/*
 * Holds the logs screen's composable bodies as static ComposableLambda wrappers, each created once
 * when the class initializes and then shared by every caller. Each wrapper pairs a fixed integer
 * key with a body from LogScreenLambda, LogScreenLambdaGroup or SwitchIconLambda. For the bodies
 * shown here, the key equals the one that body passes to traceEventStart, so wrapper and trace
 * events line up. The false argument creates each wrapper untracked.
 */
package app.ui.logs;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Abstract and made only of static fields, so it serves as a holder and cannot be instantiated
 * directly.
 */
public abstract class LogScreenComposables {
	public static final ComposableLambda lambda$neg655061082 = ComposableLambdaKt.composableLambdaInstance(-655061082, false, LogScreenLambdaGroup.LAMBDA_1);
	/**
	 * Wraps the session-expired title text; the next field wraps the matching message.
	 */
	public static final ComposableLambda lambda$300145426 = ComposableLambdaKt.composableLambdaInstance(300145426, false, LogScreenLambda.SESSION_EXPIRED_TITLE);
	public static final ComposableLambda lambda$167821681 = ComposableLambdaKt.composableLambdaInstance(167821681, false, LogScreenLambda.SESSION_EXPIRED_MESSAGE);
	public static final ComposableLambda accountListLambda = ComposableLambdaKt.composableLambdaInstance(246737904, false, LogScreenLambdaGroup.LAMBDA_4);
	public static final ComposableLambda lambda$17291721 = ComposableLambdaKt.composableLambdaInstance(17291721, false, LogScreenLambdaGroup.LAMBDA_5);
	public static final ComposableLambda errorBannerLambda = ComposableLambdaKt.composableLambdaInstance(-1656722191, false, LogScreenLambdaGroup.LAMBDA_6);
	public static final ComposableLambda lambda$neg1886168374 = ComposableLambdaKt.composableLambdaInstance(-1886168374, false, LogScreenLambdaGroup.LAMBDA_7);
	/**
	 * Its body draws the nav_logs string as text.
	 */
	public static final ComposableLambda navLogsLambda = ComposableLambdaKt.composableLambdaInstance(634804101, false, LogScreenLambda.LOGS_TITLE);
	/**
	 * Despite the field name, its body draws the back icon with the action_back string as its
	 * description.
	 */
	public static final ComposableLambda dialogLambda = ComposableLambdaKt.composableLambdaInstance(1331915467, false, LogScreenLambda.BACK_ICON);
	public static final ComposableLambda lambda$neg1629118185 = ComposableLambdaKt.composableLambdaInstance(-1629118185, false, LogScreenLambda.FIRST_ACTION_ICON);
	public static final ComposableLambda lambda$neg164279538 = ComposableLambdaKt.composableLambdaInstance(-164279538, false, LogScreenLambda.SECOND_ACTION_ICON);
	public static final ComposableLambda lambda$1307999055 = ComposableLambdaKt.composableLambdaInstance(1307999055, false, LogScreenLambda.THIRD_ACTION_ICON);
	/**
	 * The only entry backed by SwitchIconLambda, which draws a refresh icon sized to the switch
	 * icon size.
	 */
	public static final ComposableLambda lambda$458743364 = ComposableLambdaKt.composableLambdaInstance(458743364, false, SwitchIconLambda.INSTANCE);
	public static final ComposableLambda lambda$neg42411055 = ComposableLambdaKt.composableLambdaInstance(-42411055, false, LogScreenLambda.EXPORT_ICON);
	/**
	 * Draws the refresh icon labelled with action_refresh; the export entry just above uses
	 * log_export.
	 */
	public static final ComposableLambda refreshLambda = ComposableLambdaKt.composableLambdaInstance(-1752366542, false, LogScreenLambda.REFRESH_ICON);
	public static final ComposableLambda lambda$1741098397 = ComposableLambdaKt.composableLambdaInstance(1741098397, false, LogScreenLambdaGroup.LAMBDA_16);
	public static final ComposableLambda lambda$neg1806582124 = ComposableLambdaKt.composableLambdaInstance(-1806582124, false, LogScreenLambda.STATUS_ICON);
	/**
	 * This field and the next two wrap the search field parts: the hint text, a search icon and a
	 * close icon.
	 */
	public static final ComposableLambda lambda$15270112 = ComposableLambdaKt.composableLambdaInstance(15270112, false, LogScreenLambda.SEARCH_HINT);
	public static final ComposableLambda lambda$1940087070 = ComposableLambdaKt.composableLambdaInstance(1940087070, false, LogScreenLambda.SEARCH_LEADING_ICON);
	public static final ComposableLambda lambda$60755525 = ComposableLambdaKt.composableLambdaInstance(60755525, false, LogScreenLambda.SEARCH_TRAILING_ICON);
	public static final ComposableLambda lambda$826591407 = ComposableLambdaKt.composableLambdaInstance(826591407, false, LogScreenLambdaGroup.LAMBDA_21);
	public static final ComposableLambda lambda$505656614 = ComposableLambdaKt.composableLambdaInstance(505656614, false, LogScreenLambdaGroup.LAMBDA_22);
}
