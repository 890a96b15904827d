/*
 * Shrinks gains in a qualifying player's RCT bar over a span bracketed by begin and end on the
 * same thread. begin snapshots the bar and variant in a ThreadLocal; end compares the bar
 * afterwards and scales only the increase by a per-variant multiplier, then writes it back and
 * syncs. An end with no snapshot, or for another entity, does nothing.
 */
package com.evtenor.poisonousblood.runtime;

import com.evtenor.poisonousblood.balance.PoisonousBloodBalance;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public final class PoisonousBloodRctController {
	private static final String RCT_NUMBER_FIELD = "RCTNumber";
	private static final String RCT_VARIANT_FIELD = "RCTVarient";
	private static final double EPSILON = 0.0001D;
	private static final ThreadLocal<RctSnapshot> SNAPSHOT = new ThreadLocal<>();

	private PoisonousBloodRctController() {
	}

	// Records the RCT bar before the tick so end() can scale down what was gained
	public static void begin(LevelAccessor world, Entity entity) {
		// Cleared first so a failed check leaves no stale snapshot from an earlier begin for end
		// to apply.
		SNAPSHOT.remove();
		if (world == null || world.m_5776_() || !(entity instanceof ServerPlayer player)) {
			return;
		}
		if (!PoisonousBloodBalance.getBoolean("rct.enabled") || !CursedFateBridge.hasBloodManipulationDeathPainting(player)) {
			return;
		}

		Optional<Object> variables = CursedFateBridge.getPlayerVariables(player);
		if (variables.isEmpty()) {
			return;
		}

		Object playerVariables = variables.get();
		double startBar = CursedFateBridge.getDoubleField(playerVariables, RCT_NUMBER_FIELD);
		int variant = (int) Math.round(CursedFateBridge.getDoubleField(playerVariables, RCT_VARIANT_FIELD));
		SNAPSHOT.set(new RctSnapshot(player, playerVariables, startBar, variant));
	}

	public static void end(Entity entity) {
		RctSnapshot snapshot = SNAPSHOT.get();
		SNAPSHOT.remove();
		if (snapshot == null || entity != snapshot.player()) {
			return;
		}

		double currentBar = CursedFateBridge.getDoubleField(snapshot.playerVariables(), RCT_NUMBER_FIELD);
		double gained = currentBar - snapshot.startBar();
		if (gained <= EPSILON) {
			return;
		}

		double multiplier = multiplier(snapshot.variant());
		// A multiplier within EPSILON of 1 would leave the gain as it is, so nothing is written.
		if (multiplier >= 1.0D - EPSILON) {
			return;
		}

		// Start 40, current 60, multiplier 0.25 gives 40 + 20 * 0.25 = 45, kept within 0 to 100.
		double adjustedBar = clamp(snapshot.startBar() + (gained * multiplier), 0, 100);
		if (adjustedBar < currentBar - EPSILON
				&& CursedFateBridge.setDoubleField(snapshot.playerVariables(), RCT_NUMBER_FIELD, adjustedBar)) {
			CursedFateBridge.syncPlayerVariables(snapshot.playerVariables(), snapshot.player());
		}
	}

	private static double multiplier(int variant) {
		// Variants 1 and 2 have their own keys; every other value, including 0 from a missing
		// field, uses the held multiplier.
		String key = switch (variant) {
			case 1 -> "rct.burst_bar_gain_multiplier";
			case 2 -> "rct.giving_bar_gain_multiplier";
			default -> "rct.held_bar_gain_multiplier";
		};
		return clamp(PoisonousBloodBalance.get(key), 0, 1);
	}

	private static double clamp(double value, double min, double max) {
		return Math.max(min, Math.min(max, value));
	}

	private record RctSnapshot(ServerPlayer player, Object playerVariables, double startBar, int variant) {
	}
}
