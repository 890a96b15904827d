/*
 * A harmful effect that deals repeated damage scaled by amplifier and lowers one attribute, with
 * every number read from balance config at call time. m_6584_ decides on which durations m_6742_
 * runs, and m_7048_ replaces the constructor's fixed -0.03 amount with a capped per-amplifier
 * slow. An empty curative list means no item removes it.
 */
package com.evtenor.poisonousblood.potion;

import com.evtenor.poisonousblood.balance.PoisonousBloodBalance;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

public class BloodToxinMobEffect extends MobEffect {
	private static final UUID SPEED_MODIFIER_ID = UUID.fromString("a4e18bd8-50b2-4c72-8df8-f9a3f5a83361");

	public BloodToxinMobEffect() {
		super(MobEffectCategory.HARMFUL, 0x5C1028);
		m_19472_(Attributes.f_22279_, SPEED_MODIFIER_ID.toString(), -0.03D, AttributeModifier.Operation.MULTIPLY_TOTAL);
	}

	@Override
	public List<ItemStack> getCurativeItems() {
		return new ArrayList<>();
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		float floor = (float) Math.max(0.0D, PoisonousBloodBalance.get("damage.health_floor"));
		boolean canKill = PoisonousBloodBalance.getBoolean("damage.can_kill");
		// Returns when m_5776_ is true, or when killing is off and health is already at or below
		// the floor.
		if (entity.m_9236_().m_5776_() || (!canKill && entity.m_21223_() <= floor))
			return;

		float rawDamage = (float) Math.max(0.0D, PoisonousBloodBalance.get("damage.base_tick_damage")
				+ PoisonousBloodBalance.get("damage.per_amplifier_damage") * (amplifier + 1));
		// Without kill permission, damage never takes health below the floor
		float damage = canKill ? rawDamage : Math.min(entity.m_21223_() - floor, rawDamage);
		// A zero result, from the floor being reached or zero config, skips the hit; e.g. health
		// 5, floor 4, raw 3 deals 1.
		if (damage > 0)
			entity.m_6469_(entity.m_269291_().m_269425_(), damage);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// Clamped to at least 1 so zero or negative config cannot divide by zero; interval 20
		// passes durations 40 and 20 but not 39.
		int interval = Math.max(1, PoisonousBloodBalance.getInt("damage.tick_interval_ticks"));
		return duration % interval == 0;
	}

	@Override
	public double m_7048_(int amplifier, AttributeModifier modifier) {
		// Only the modifier carrying SPEED_MODIFIER_ID is rescaled: per 0.05, max 0.2, amplifier 4
		// gives -0.2 rather than -0.25.
		if (SPEED_MODIFIER_ID.equals(modifier.m_22209_())) {
			double perAmplifier = Math.max(0.0D, PoisonousBloodBalance.get("movement.slow_per_amplifier"));
			double maxSlow = Math.max(0.0D, PoisonousBloodBalance.get("movement.max_slow"));
			return -Math.min(maxSlow, perAmplifier * (amplifier + 1));
		}
		return super.m_7048_(amplifier, modifier);
	}
}
