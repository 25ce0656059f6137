/*
 * Replays a composable that takes a single list. The constructor records the list, the caller's
 * changed bits and a kind. invoke(composer, changed) forwards that same list, with the given
 * Composer, to the composable the kind selects. Several kinds share one target, so two different
 * kind values can produce an identical call. The second argument is only checked to be an Integer;
 * the target receives the stored flags with bit 0 set.
 */
package ui.diagnostics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.bridge.BridgeHostsScreenKt;
import app.ui.customers.CustomerManagementKt;
import app.ui.files.FilesComponents;
import app.ui.queue.QueueComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.hotspot.HotspotActiveClientsScreenKt;
import ui.hotspot.HotspotHostsComponents;
import ui.upgrade.RouterOsUpgradeScreenKt;

import java.util.List;

/**
 * Recompose callback that re-invokes one of several list-based composables, chosen by {@code kind}.
 */
public final class CompositeScreenLambda implements Function2 {
	public final int kind;
	public final int changedFlags;
	/**
	 * Passed unchanged, as a raw List, to whichever target kind selects. This class never reads
	 * its elements.
	 */
	public final List items;

	public CompositeScreenLambda(List items, int changedFlags, int kind) {
		this.kind = kind;
		this.items = items;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object composer, Object invoke) {
		// Kind, composer and flags are read once before the switch, and the Integer check runs
		// before any branch. A bad second argument therefore fails the same way for every kind.
		int currentKind = this.kind;
		Composer currentComposer = (Composer) composer;
		int flags = changedFlags;
		((Integer) invoke).intValue();
		// The pairs 0/1, 3/4, 5/6, 8/9 and 10/11 each lead to one composable. Kinds 2, 7, 12 and
		// 13 each have their own. For example, kind 4 calls serverDistributionCard, exactly as
		// kind 3 does.
		switch (currentKind) {
		case 0: {
			int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
			DiagnosisScreenKt.ProbeSummaryCard(items, currentComposer, $changed);
			break;
		}
		case 1: {
			int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
			DiagnosisScreenKt.ProbeSummaryCard(items, currentComposer, $changed);
			break;
		}
		case 3: {
			int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
			HotspotActiveClientsScreenKt.serverDistributionCard(items, currentComposer, $changed);
			break;
		}
		case 4: {
			int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
			HotspotActiveClientsScreenKt.serverDistributionCard(items, currentComposer, $changed);
			break;
		}
		case 5: {
			int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
			HotspotActiveClientsScreenKt.topConsumersCard(items, currentComposer, $changed);
			break;
		}
		case 6: {
			int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
			HotspotActiveClientsScreenKt.topConsumersCard(items, currentComposer, $changed);
			break;
		}
		case 7: {
			int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
			HotspotActiveClientsScreenKt.chartsSection(items, currentComposer, $changed);
			break;
		}
		case 8: {
			int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
			HotspotHostsComponents.hostsTopConsumersCard(items, currentComposer, $changed);
			break;
		}
		case 9: {
			int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
			HotspotHostsComponents.hostsTopConsumersCard(items, currentComposer, $changed);
			break;
		}
		case 10: {
			int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
			RouterOsUpgradeScreenKt.installedPackagesCard(items, currentComposer, $changed);
			break;
		}
		case 11: {
			int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
			RouterOsUpgradeScreenKt.installedPackagesCard(items, currentComposer, $changed);
			break;
		}
		case 12: {
			int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
			BridgeHostsScreenKt.BridgePortsSection(items, currentComposer, $changed);
			break;
		}
		case 13: {
			int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
			CustomerManagementKt.CurrencySummaryStrip(items, currentComposer, $changed);
			break;
		}
		// Case 2 sits after case 13, but a Java switch matches labels by value, not by position.
		case 2: {
			int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
			FilesComponents.filesChartsSection(items, currentComposer, $changed);
			break;
		}
		// Any kind above 13 or below 0 lands here and renders QueueListSection.
		default: {
			int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
			QueueComposablesKt.QueueListSection(items, currentComposer, $changed);
			break;
		}
		}
		return Unit.INSTANCE;
	}
}
