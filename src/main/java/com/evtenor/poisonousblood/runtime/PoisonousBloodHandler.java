/*
 * Applies the blood toxin to a hurt entity when its attacker passes the bridge's
 * technique-and-accessory check. A chain of early returns filters by config toggles, target type,
 * hit size, self-damage and, optionally, damage type. applyToxin then picks the new amplifier,
 * using per-attacker tick stamps in the victim's persistent data to limit how often each attacker
 * can raise it.
 */
package com.evtenor.poisonousblood.runtime;

import com.evtenor.poisonousblood.balance.PoisonousBloodBalance;
import com.evtenor.poisonousblood.init.PoisonousBloodMobEffects;

import java.util.Locale;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "poisonous_blood")
public final class PoisonousBloodHandler {
	private static final ResourceKey<DamageType> CURSEDFATE_INNATE = ResourceKey.m_135785_(Registries.f_268580_,
			new ResourceLocation("cursedfate", "innate"));
	private static final String LAST_STACK_TAG = "PoisonousBloodLastStack";

	private PoisonousBloodHandler() {}

	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		LivingEntity victim = event.getEntity();
		// The cheap config and event checks come first, so the reflective bridge lookup runs only
		// for hits that pass them all.
		if (victim.m_9236_().m_5776_() || !PoisonousBloodBalance.getBoolean("passive.enabled"))
			return;
		if (victim instanceof Player && !PoisonousBloodBalance.getBoolean("target.affect_players"))
			return;
		if (!(victim instanceof Player) && !PoisonousBloodBalance.getBoolean("target.affect_mobs"))
			return;
		if (event.getAmount() < PoisonousBloodBalance.get("trigger.minimum_hit_damage"))
			return;

		DamageSource source = event.getSource();
		// m_7639_ must be a LivingEntity other than the victim; anything else, null included, ends
		// here.
		if (!(source.m_7639_() instanceof LivingEntity attacker) || attacker == victim)
			return;
		if (PoisonousBloodBalance.getBoolean("trigger.innate_damage_only") && !isCursedFateInnate(source))
			return;
		if (!CursedFateBridge.hasBloodManipulationDeathPainting(attacker))
			return;

		applyToxin(attacker, victim);
	}

	private static void applyToxin(LivingEntity attacker, LivingEntity victim) {
		long now = victim.m_9236_().m_46467_();
		// Last tick each attacker added a stack, keyed by attacker UUID
		CompoundTag lastStacks = victim.getPersistentData().m_128469_(LAST_STACK_TAG);
		String attackerId = attacker.m_20149_();
		long lastStackTick = lastStacks.m_128454_(attackerId);

		MobEffectInstance existing = victim.m_21124_(PoisonousBloodMobEffects.BLOOD_TOXIN.get());
		int maxAmplifier = Math.max(0, PoisonousBloodBalance.getInt("stacking.max_amplifier"));
		// -1 marks no current toxin; an existing amplifier above the configured max is clamped
		// down to it.
		int currentAmplifier = existing == null ? -1 : Math.min(existing.m_19564_(), maxAmplifier);
		int stackInterval = Math.max(0, PoisonousBloodBalance.getInt("stacking.stack_interval_ticks"));
		int duration = Math.max(1, PoisonousBloodBalance.getInt("stacking.duration_ticks"));
		int initialAmplifier = Math.min(maxAmplifier, Math.max(0, PoisonousBloodBalance.getInt("stacking.initial_amplifier")));
		// A fresh toxin always stacks; otherwise this attacker's last stack must be at least
		// stackInterval ticks back, e.g. interval 20 with the last stack at 100 blocks a hit at
		// 115 but not at 120. The stamp is per attacker while the amplifier is shared, so two
		// attackers can each add a stack within one interval.
		boolean canStack = currentAmplifier < 0 || now - lastStackTick >= stackInterval;

		// A throttled hit either does nothing or, with refresh enabled, re-applies the effect at
		// the same amplifier.
		if (!canStack && !PoisonousBloodBalance.getBoolean("stacking.refresh_without_stack"))
			return;

		// With max 4 and initial 0: no toxin gives 0, 2 gives 3, 4 stays 4, and a throttled 2
		// stays 2.
		int nextAmplifier = canStack
				? (currentAmplifier < 0 ? initialAmplifier : Math.min(maxAmplifier, currentAmplifier + 1))
				: Math.max(0, currentAmplifier);

		if (canStack) {
			// Stamped only when a stack was allowed, so refresh-only hits do not push back this
			// attacker's next stack.
			lastStacks.m_128356_(attackerId, now);
			victim.getPersistentData().m_128365_(LAST_STACK_TAG, lastStacks);
		}

		victim.m_147207_(new MobEffectInstance(PoisonousBloodMobEffects.BLOOD_TOXIN.get(), duration, nextAmplifier, false,
				PoisonousBloodBalance.getBoolean("display.show_particles"), PoisonousBloodBalance.getBoolean("display.show_icon")), attacker);
	}

	private static boolean isCursedFateInnate(DamageSource source) {
		if (source == null)
			return false;
		// Falls back to comparing the m_19385_ string, lower-cased, with three spellings of the
		// innate id.
		if (source.m_276093_(CURSEDFATE_INNATE))
			return true;

		String key = source.m_19385_() == null ? "" : source.m_19385_().toLowerCase(Locale.ROOT);
		return "innate".equals(key) || "cursedfate:innate".equals(key) || "cursedfate.innate".equals(key);
	}
}
