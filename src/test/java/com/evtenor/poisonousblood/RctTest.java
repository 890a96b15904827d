/*
 * Checks the mixin on Cursed Fate's RCTProcedure. For a player with Death Painting and this
 * technique, it scales the bar gain of one tick by a multiplier chosen by RCTVarient, and the
 * client is sent the result. gainOfOneTick sets the variant, runs one tick on the world field and
 * returns the change in RCTNumber. Setups may swap the world field for a client-side level.
 */
package com.evtenor.poisonousblood;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.params.provider.Arguments.arguments;

import com.evtenor.poisonousblood.balance.PoisonousBloodBalance;

import cursedfate.network.CursedfateModVariables;
import cursedfate.procedures.RCTProcedure;

import example.ExampleHost;

import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/** Cursed Fate's RCT tick, with the mod's mixin config added by the host. */
class RctTest extends HostTest {
    private final Level level = new Level(false);
    private final ServerPlayer player = ExampleHost.bloodUser(level);
    private final CursedfateModVariables.PlayerVariables vars = ExampleHost.variables(player);
    /**
     * Not final, so a setup can replace it with a client-side level.
     */
    private LevelAccessor world = level;

    private double gainOfOneTick(double variant) {
        vars.RCTVarient = variant;
        double before = vars.RCTNumber;
        RCTProcedure.execute(world, 0, 0, 0, player);
        return vars.RCTNumber - before;
    }

    @Test
    void deathPaintingSlowsTheBarAndTheClientIsSentIt() {
        vars.RCTNumber = 10;
        RCTProcedure.execute(level, 0, 0, 0, player);
        // From 10, one tick adds 0.8 x 2.5 = 2.0, and the synced value matches the new bar.
        assertEquals(10 + 0.8 * RCTProcedure.GAIN, vars.RCTNumber, 1e-9);
        assertEquals(vars.RCTNumber, vars.syncedRCTNumber);
        vars.RCTNumber = 99;
        RCTProcedure.execute(level, 0, 0, 0, player);
        // From 99 the gain is first capped to 1 by the bar's top of 100 and then scaled by 0.8,
        // which gives 99.8.
        assertEquals(99.8, vars.RCTNumber, 1e-9);
    }

    @Test
    void eachVariantHasItsOwnMultiplier() {
        PoisonousBloodBalance.set("rct.burst_bar_gain_multiplier", 0.4);
        PoisonousBloodBalance.set("rct.giving_bar_gain_multiplier", 0.2);
        // Variants 0, 1 and 2 use the held, burst and giving multipliers: 0.8 by default, then 0.4
        // and 0.2 as set here.
        assertEquals(0.8 * RCTProcedure.GAIN, gainOfOneTick(0), 1e-9);
        assertEquals(0.4 * RCTProcedure.GAIN, gainOfOneTick(1), 1e-9);
        assertEquals(0.2 * RCTProcedure.GAIN, gainOfOneTick(2), 1e-9);
    }

    /**
     * Each setup removes one condition of the slowdown, so variant 0 gets the full 2.5.
     */
    static Stream<Arguments> fullGain() {
        return Stream.of(
                arguments("rct off", (Consumer<RctTest>) t -> PoisonousBloodBalance.set("rct.enabled", 0.0)),
                arguments("no Death Painting", (Consumer<RctTest>) t -> t.vars.CursedAccessories = ItemStack.EMPTY),
                arguments("another technique", (Consumer<RctTest>) t -> t.vars.Technique = "Ten Shadows"),
                arguments("multiplier 1", (Consumer<RctTest>) t -> PoisonousBloodBalance.set("rct.held_bar_gain_multiplier", 1.0)),
                arguments("client-side level", (Consumer<RctTest>) t -> t.world = new Level(true)));
    }

    @ParameterizedTest(name = "{0}")
    @MethodSource
    void fullGain(String name, Consumer<RctTest> setup) {
        setup.accept(this);
        assertEquals(RCTProcedure.GAIN, gainOfOneTick(0), 1e-9);
    }
}
