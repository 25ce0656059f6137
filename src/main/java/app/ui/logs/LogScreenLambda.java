/*
 * Renders one small piece of the logs screen per instance, either an icon or a single line of
 * text, chosen by the variant fixed at construction. Compose calls invoke with the composer and a
 * changed bitmask. The body then either skips its group or draws, and both paths return Unit.
 * LogScreenComposables wraps each singleton below under the same key its branch passes to
 * traceEventStart, one wrapper per singleton.
 */
package app.ui.logs;

import app.compose.lowered.IconKt;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.icons.AppIcons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.galnemex.mikrotik.R;

// Composable singletons of the logs screen, selected by variant.
public final class LogScreenLambda implements Function2 {
	/**
	 * Field names do not always match what is drawn: variant 0 draws the search icon, 1 the filter
	 * icon, 2 a placeholder icon and 5 the visibility-off icon.
	 */
	public static final LogScreenLambda FIRST_ACTION_ICON = new LogScreenLambda(0);
	public static final LogScreenLambda SECOND_ACTION_ICON = new LogScreenLambda(1);
	public static final LogScreenLambda THIRD_ACTION_ICON = new LogScreenLambda(2);
	public static final LogScreenLambda EXPORT_ICON = new LogScreenLambda(3);
	public static final LogScreenLambda REFRESH_ICON = new LogScreenLambda(4);
	public static final LogScreenLambda STATUS_ICON = new LogScreenLambda(5);
	public static final LogScreenLambda SEARCH_HINT = new LogScreenLambda(6);
	public static final LogScreenLambda SEARCH_LEADING_ICON = new LogScreenLambda(7);
	public static final LogScreenLambda SESSION_EXPIRED_TITLE = new LogScreenLambda(8);
	public static final LogScreenLambda SEARCH_TRAILING_ICON = new LogScreenLambda(9);
	public static final LogScreenLambda SESSION_EXPIRED_MESSAGE = new LogScreenLambda(10);
	public static final LogScreenLambda LOGS_TITLE = new LogScreenLambda(11);
	public static final LogScreenLambda BACK_ICON = new LogScreenLambda(12);
	/**
	 * Fixed per instance; the singletons above use the values 0 to 12, one each.
	 */
	public final int variant;

	public LogScreenLambda(int n) {
		this.variant = n;
	}

	/**
	 * Expects a Composer as the first argument and a Number holding the changed bitmask as the
	 * second; any other types make the casts throw ClassCastException.
	 */
	@Override
	public final Object invoke(Object object, Object object2) {
		int n = this.variant;
		// This shared Unit instance is what every branch returns, whether it drew or skipped.
		Unit unit = Unit.INSTANCE;
		switch (n) {
			case 0: {
				Composer composer = (Composer) object;
				int changed = ((Number) object2).intValue();
				// When the low two bits of changed equal 2 and the composer reports it may skip,
				// the whole group is skipped and its earlier output is kept. Any other bit
				// pattern, or a composer that cannot skip, makes the body run.
				if ((changed & 3) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					// Trace start and end are each guarded by isTraceInProgress, so when no trace
					// is running tracing costs only the check; the key matches the one
					// LogScreenComposables registers for this body.
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(-1629118185, changed, -1, "com.galnemex.mikrotik.ui.logs.ComposableSingletons$LogScreenKt.lambda-10.<anonymous> (LogScreen.kt:315)");
					}
					// Decorative icon: the description is null and the changed flag is 48, while
					// the branches that look up a description string pass 0. The default mask 12
					// leaves modifier and tint at their defaults.
					IconKt.Icon_ww6aTOc(AppIcons.searchIcon(), null, null, 0L, composer, 48, 12);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				}
				return unit;
			}
			case 1: {
				Composer composer = (Composer) object;
				int changed = ((Number) object2).intValue();
				if ((changed & 3) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(-164279538, changed, -1, "com.galnemex.mikrotik.ui.logs.ComposableSingletons$LogScreenKt.lambda-11.<anonymous> (LogScreen.kt:318)");
					}
					// Same pattern as variant 0, with the filter icon.
					IconKt.Icon_ww6aTOc(AppIcons.filterIcon(), null, null, 0L, composer, 48, 12);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				}
				return unit;
			}
			case 2: {
				Composer composer = (Composer) object;
				int changed = ((Number) object2).intValue();
				if ((changed & 3) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(1307999055, changed, -1, "com.galnemex.mikrotik.ui.logs.ComposableSingletons$LogScreenKt.lambda-12.<anonymous> (LogScreen.kt:321)");
					}
					// Draws the placeholder icon, again with no description.
					IconKt.Icon_ww6aTOc(AppIcons.placeholderIcon(), null, null, 0L, composer, 48, 12);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				}
				return unit;
			}
			case 3: {
				Composer composer = (Composer) object;
				int changed = ((Number) object2).intValue();
				if ((changed & 3) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(-42411055, changed, -1, "com.galnemex.mikrotik.ui.logs.ComposableSingletons$LogScreenKt.lambda-14.<anonymous> (LogScreen.kt:371)");
					}
					// The description is resolved from log_export through stringResource on every
					// run of this body, so it follows the current configuration.
					IconKt.Icon_ww6aTOc(AppIcons.shareIcon(), StringResources_androidKt.stringResource(R.string.log_export, composer, 0), null, 0L, composer, 0, 12);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				}
				return unit;
			}
			case 4: {
				Composer composer = (Composer) object;
				int changed = ((Number) object2).intValue();
				if ((changed & 3) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(-1752366542, changed, -1, "com.galnemex.mikrotik.ui.logs.ComposableSingletons$LogScreenKt.lambda-15.<anonymous> (LogScreen.kt:375)");
					}
					// Refresh icon described by action_refresh; SwitchIconLambda draws the same
					// icon with no description and a set size.
					IconKt.Icon_ww6aTOc(AppIcons.refreshIcon(), StringResources_androidKt.stringResource(R.string.action_refresh, composer, 0), null, 0L, composer, 0, 12);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				}
				return unit;
			}
			case 5: {
				Composer composer = (Composer) object;
				int changed = ((Number) object2).intValue();
				if ((changed & 3) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(-1806582124, changed, -1, "com.galnemex.mikrotik.ui.logs.ComposableSingletons$LogScreenKt.lambda-17.<anonymous> (LogScreen.kt:405)");
					}
					// Visibility-off icon without a description.
					IconKt.Icon_ww6aTOc(AppIcons.visibilityOffIcon(), null, null, 0L, composer, 48, 12);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				}
				return unit;
			}
			case 6: {
				Composer composer = (Composer) object;
				int changed = ((Number) object2).intValue();
				if ((changed & 3) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(15270112, changed, -1, "com.galnemex.mikrotik.ui.logs.ComposableSingletons$LogScreenKt.lambda-18.<anonymous> (LogScreen.kt:457)");
					}
					// Only the text is passed. The final mask 131070 has every bit but the lowest
					// set, so each argument after the text, written here as null or zero, takes
					// its default.
					TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.logs_search_hint, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				}
				return unit;
			}
			case 7: {
				Composer composer = (Composer) object;
				int changed = ((Number) object2).intValue();
				if ((changed & 3) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(1940087070, changed, -1, "com.galnemex.mikrotik.ui.logs.ComposableSingletons$LogScreenKt.lambda-19.<anonymous> (LogScreen.kt:458)");
					}
					// Draws the same search icon as variant 0, but under its own trace key.
					IconKt.Icon_ww6aTOc(AppIcons.searchIcon(), null, null, 0L, composer, 48, 12);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				}
				return unit;
			}
			case 8: {
				Composer composer = (Composer) object;
				int changed = ((Number) object2).intValue();
				if ((changed & 3) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(300145426, changed, -1, "com.galnemex.mikrotik.ui.logs.ComposableSingletons$LogScreenKt.lambda-2.<anonymous> (LogScreen.kt:187)");
					}
					// Session-expired title text, built the same way as the search hint.
					TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.session_expired_title, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				}
				return unit;
			}
			case 9: {
				Composer composer = (Composer) object;
				int changed = ((Number) object2).intValue();
				if ((changed & 3) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(60755525, changed, -1, "com.galnemex.mikrotik.ui.logs.ComposableSingletons$LogScreenKt.lambda-20.<anonymous> (LogScreen.kt:462)");
					}
					// Close icon without a description.
					IconKt.Icon_ww6aTOc(AppIcons.closeIcon(), null, null, 0L, composer, 48, 12);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				}
				return unit;
			}
			case 10: {
				Composer composer = (Composer) object;
				int changed = ((Number) object2).intValue();
				if ((changed & 3) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(167821681, changed, -1, "com.galnemex.mikrotik.ui.logs.ComposableSingletons$LogScreenKt.lambda-3.<anonymous> (LogScreen.kt:188)");
					}
					// Session-expired message text, the companion to the title drawn by variant 8.
					TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.session_expired_message, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				}
				return unit;
			}
			case 11: {
				Composer composer = (Composer) object;
				int changed = ((Number) object2).intValue();
				if ((changed & 3) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(634804101, changed, -1, "com.galnemex.mikrotik.ui.logs.ComposableSingletons$LogScreenKt.lambda-8.<anonymous> (LogScreen.kt:305)");
					}
					// Title text from nav_logs.
					TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.nav_logs, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				}
				return unit;
			}
			// Catch-all: variant 12, and any value not matched above, draws the back icon.
			default: {
				Composer composer = (Composer) object;
				int changed = ((Number) object2).intValue();
				if ((changed & 3) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(1331915467, changed, -1, "com.galnemex.mikrotik.ui.logs.ComposableSingletons$LogScreenKt.lambda-9.<anonymous> (LogScreen.kt:309)");
					}
					// The back icon carries the action_back description, so accessibility services
					// can announce it, unlike the decorative icons.
					IconKt.Icon_ww6aTOc(AppIcons.backIcon(), StringResources_androidKt.stringResource(R.string.action_back, composer, 0), null, 0L, composer, 0, 12);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				}
				return unit;
			}
		}
	}
}
