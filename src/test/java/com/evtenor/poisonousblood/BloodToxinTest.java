/*
 * Checks the blood toxin. A hit with innate damage from a player set up by bloodUser puts
 * BLOOD_TOXIN on the victim, and each level tick then drives damage pulses and a slow until the
 * effect ends. attacker, victim and source are shared fields that a parameterized setup or a test
 * may replace before hit() deals its 4 damage. Other tests cover each condition that stops the
 * toxin, stacking per attacker, the refresh rule, the health floor and scaling by amplifier.
 */
package com.evtenor.poisonousblood;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.params.provider.Arguments.arguments;

import com.evtenor.poisonousblood.balance.PoisonousBloodBalance;
import com.evtenor.poisonousblood.init.PoisonousBloodMobEffects;

import cursedfate.init.CursedfateModDamageTypes;

import example.ExampleHost;

import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

class BloodToxinTest extends HostTest {
    /**
     * A damage type that is not innate, for cases where innate damage is needed or switched off.
     */
    private static final ResourceKey<DamageType> PLAYER_ATTACK =
            ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", "player_attack"));
    private final Level level = new Level(false);
    private final ServerPlayer attacker = ExampleHost.bloodUser(level);
    /**
     * Neither field is final, so setups can swap in another victim or damage source.
     */
    private LivingEntity victim = new LivingEntity(level);
    private DamageSource source = new DamageSource(CursedfateModDamageTypes.INNATE, attacker);

    private MobEffectInstance hit() {
        victim.m_6469_(source, 4.0F);
        // Returns null when the hit gave no toxin.
        return victim.m_21124_(PoisonousBloodMobEffects.BLOOD_TOXIN.get());
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) {
            level.tick();
        }
    }

    @Test
    void innateHitGivesAToxinThatPulsesAndSlowsUntilItEnds() {
        MobEffectInstance toxin = hit();
        assertEquals(0, toxin.m_19564_());
        assertEquals(140, toxin.getDuration());
        assertTrue(toxin.isVisible() && toxin.showIcon());
        // Milk does not remove the toxin.
        victim.curePotionEffects(new ItemStack(Items.MILK_BUCKET));
        assertNotNull(victim.m_21124_(PoisonousBloodMobEffects.BLOOD_TOXIN.get()));
        // At amplifier 0 the base speed 0.1 loses 3%, which gives 0.097.
        assertEquals(0.1D * (1 - 0.03D), victim.getAttributeValue(Attributes.f_22279_), 1e-9);

        ticks(20);
        // Health is 16 after the 4-damage hit, and for 20 ticks no pulse lands.
        assertEquals(16.0F, victim.m_21223_());
        ticks(1);
        assertEquals(15.5F, victim.m_21223_(), 1e-6);
        ticks(119);
        // The drop from 15.5 to 14.5 over 119 more ticks is two more pulses of 0.5.
        assertEquals(14.5F, victim.m_21223_(), 1e-6);
        assertNull(victim.m_21124_(PoisonousBloodMobEffects.BLOOD_TOXIN.get()));
        // After 140 ticks the effect is gone and the speed is back to 0.1.
        assertEquals(0.1D, victim.getAttributeValue(Attributes.f_22279_), 1e-9);
    }

    static Stream<Arguments> noToxin() {
        // Each setup breaks one condition, and hit() must then return null.
        return Stream.of(
                arguments("another technique", (Consumer<BloodToxinTest>) t -> ExampleHost.variables(t.attacker).Technique = "Ten Shadows"),
                arguments("no Death Painting", (Consumer<BloodToxinTest>) t -> ExampleHost.variables(t.attacker).CursedAccessories = ItemStack.EMPTY),
                arguments("damage not innate", (Consumer<BloodToxinTest>) t -> t.source = new DamageSource(PLAYER_ATTACK, t.attacker)),
                arguments("below the minimum hit", (Consumer<BloodToxinTest>) t -> PoisonousBloodBalance.set("trigger.minimum_hit_damage", 5.0D)),
                arguments("passive off", (Consumer<BloodToxinTest>) t -> PoisonousBloodBalance.set("passive.enabled", 0.0D)),
                arguments("player victim, players off", (Consumer<BloodToxinTest>) t -> {
                    PoisonousBloodBalance.set("target.affect_players", 0.0D);
                    // Switching off players alone is not enough for this case: the victim must
                    // also become a Player.
                    t.victim = new Player(t.level);
                }),
                arguments("mob victim, mobs off", (Consumer<BloodToxinTest>) t -> PoisonousBloodBalance.set("target.affect_mobs", 0.0D)),
                arguments("self-harm", (Consumer<BloodToxinTest>) t -> t.victim = t.attacker),
                arguments("client-side level", (Consumer<BloodToxinTest>) t -> t.victim = new LivingEntity(new Level(true))));
    }

    @ParameterizedTest(name = "{0}")
    @MethodSource
    void noToxin(String name, Consumer<BloodToxinTest> setup) {
        // The setup runs before hit(), so changed fields and balance values are in place for the
        // hit.
        setup.accept(this);
        assertNull(hit());
    }

    @Test
    void anyDamageTypeCountsWhenInnateOnlyIsOff() {
        PoisonousBloodBalance.set("trigger.innate_damage_only", 0.0D);
        source = new DamageSource(PLAYER_ATTACK, attacker);
        assertNotNull(hit());
    }

    @Test
    void eachAttackerStacksOncePerIntervalUpToTheMaximum() {
        // The worked stacking sequence with a maximum of 2 is as follows. The attacker's first hit
        // gives amplifier 0. A second hit 5 ticks later is throttled but brings the duration back
        // to 140. Another attacker then adds a stack, giving 1. Twelve ticks after its first hit,
        // the 12-tick default interval, the first attacker adds one more, giving 2. A later hit
        // stays at 2.
        PoisonousBloodBalance.set("stacking.max_amplifier", 2.0D);
        ServerPlayer other = ExampleHost.bloodUser(level);
        ticks(20);
        assertEquals(0, hit().m_19564_());
        ticks(5);
        MobEffectInstance refreshed = hit();
        assertEquals(0, refreshed.m_19564_());
        assertEquals(140, refreshed.getDuration());
        ticks(1);
        source = new DamageSource(CursedfateModDamageTypes.INNATE, other);
        assertEquals(1, hit().m_19564_());
        ticks(6);
        source = new DamageSource(CursedfateModDamageTypes.INNATE, attacker);
        assertEquals(2, hit().m_19564_());
        ticks(12);
        assertEquals(2, hit().m_19564_());
    }

    @Test
    void aThrottledHitDoesNotRefreshWhenRefreshIsOff() {
        PoisonousBloodBalance.set("stacking.refresh_without_stack", 0.0D);
        hit();
        ticks(5);
        // With refresh off, the throttled hit leaves the duration at 140 - 5 = 135.
        assertEquals(135, hit().getDuration());
    }

    @Test
    void pulsesStopAtTheHealthFloorUnlessTheToxinCanKill() {
        hit();
        victim.setHealth(1.3F);
        ticks(21);
        // From 1.3, a 0.5 pulse would leave 0.8, but health stops at the default floor of 1.0 and
        // stays there through the next pulse.
        assertEquals(1.0F, victim.m_21223_(), 1e-6);
        ticks(40);
        assertEquals(1.0F, victim.m_21223_(), 1e-6);
        PoisonousBloodBalance.set("damage.can_kill", 1.0D);
        victim.setHealth(0.4F);
        ticks(40);
        // With can_kill on, a pulse takes 0.4 health down to 0.
        assertEquals(0.0F, victim.m_21223_());
    }

    @Test
    void higherAmplifiersHitHarderAndSlowUpToTheMaximum() {
        PoisonousBloodBalance.set("stacking.initial_amplifier", 2.0D);
        PoisonousBloodBalance.set("movement.slow_per_amplifier", 0.3D);
        hit();
        // At amplifier 2 the slow is 0.3 x 3 = 0.9, which is cut to 0.75.
        assertEquals(0.1D * (1 - 0.75D), victim.getAttributeValue(Attributes.f_22279_), 1e-9);
        ticks(21);
        // A pulse is 0.35 + 0.15 x 3 = 0.8; the 0.5 pulse at amplifier 0 fits the same form, 0.35
        // + 0.15 x 1.
        assertEquals(16.0F - (0.35F + 0.15F * 3), victim.m_21223_(), 1e-6);
    }
}
