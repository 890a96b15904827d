/*
 * Checks that loading registers the blood toxin and makes the damage handler and the command live.
 * It also checks the balance JSON in the test's game folder: each value at the top level, with
 * "_defaults" and "_edited" objects beside them. Further tests cover clamping and step rounding in
 * set, how reload treats edited and untouched values when a default has changed, and resetAll.
 */
package com.evtenor.poisonousblood;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evtenor.poisonousblood.balance.PoisonousBloodBalance;
import com.evtenor.poisonousblood.init.PoisonousBloodMobEffects;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cursedfate.init.CursedfateModDamageTypes;

import example.ExampleHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadingAndBalanceFileTest extends HostTest {
    private Path file() {
        return gameDir.resolve("config/poisonous_blood_balance.json");
    }

    private JsonObject readFile() throws Exception {
        return JsonParser.parseString(Files.readString(file())).getAsJsonObject();
    }

    @Test
    void loadingRegistersTheEffectAndSubscribesTheHandlers() throws Exception {
        // assertSame requires the registry to hold the very instance the mod's holder returns, not
        // an equal one.
        assertSame(ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("poisonous_blood", "blood_toxin")),
                PoisonousBloodMobEffects.BLOOD_TOXIN.get());
        Level level = new Level(false);
        ServerPlayer player = ExampleHost.bloodUser(level);
        LivingEntity mob = new LivingEntity(level);
        // One innate hit from the blood user gives the toxin, and the command returns 1, so both
        // handlers are subscribed.
        mob.m_6469_(new DamageSource(CursedfateModDamageTypes.INNATE, player), 4.0F);
        assertNotNull(mob.m_21124_(PoisonousBloodMobEffects.BLOOD_TOXIN.get()));
        assertEquals(1, ExampleHost.COMMANDS.execute("poisonousblood", player.createCommandSourceStack()));
    }

    @Test
    void fileHoldsEveryValueWithDefaultsAndEditedMarks() throws Exception {
        // apply writes the file, so reading it right after shows the saved state.
        PoisonousBloodBalance.apply(Map.of("stacking.max_amplifier", 6.0D));
        JsonObject json = readFile();
        assertEquals(23, PoisonousBloodBalance.keys().size());
        for (String key : PoisonousBloodBalance.keys()) {
            assertTrue(json.has(key) && json.getAsJsonObject("_defaults").has(key), key);
        }
        assertEquals(6.0D, json.get("stacking.max_amplifier").getAsDouble());
        assertEquals(4.0D, json.getAsJsonObject("_defaults").get("stacking.max_amplifier").getAsDouble());
        assertTrue(json.getAsJsonObject("_edited").get("stacking.max_amplifier").getAsBoolean());
        // Only the key that differs from its default is marked as edited.
        assertEquals(1, json.getAsJsonObject("_edited").size());
    }

    @Test
    void valuesAreClampedToTheirRangeAndPutOnTheirStep() {
        PoisonousBloodBalance.set("stacking.duration_ticks", 5000.0D);
        PoisonousBloodBalance.set("damage.health_floor", -3.0D);
        PoisonousBloodBalance.set("damage.base_tick_damage", 0.37D);
        // 5000 is cut to the top of the range, 2400.
        assertEquals(2400.0D, PoisonousBloodBalance.get("stacking.duration_ticks"));
        // -3 is raised to 0.
        assertEquals(0.0D, PoisonousBloodBalance.get("damage.health_floor"));
        // 0.37 becomes 0.35.
        assertEquals(0.35D, PoisonousBloodBalance.get("damage.base_tick_damage"));
    }

    @Test
    void editedValuesSurviveAReloadAndChangedDefaultsUntouchedOnesFollowTheDefault() throws Exception {
        // The stored default for health_floor, 2, equals its value and the key is not marked
        // edited, so it follows the current default. movement.max_slow differs from its stored
        // default and is kept.
        Files.writeString(file(), """
                {"stacking.max_amplifier": 6, "damage.health_floor": 2, "movement.max_slow": 0.5,
                 "_defaults": {"stacking.max_amplifier": 3, "damage.health_floor": 2, "movement.max_slow": 0.6},
                 "_edited": {"stacking.max_amplifier": true}}""");
        PoisonousBloodBalance.reload();
        assertEquals(6.0D, PoisonousBloodBalance.get("stacking.max_amplifier"));
        // The untouched value moves to the current default of 1.0.
        assertEquals(1.0D, PoisonousBloodBalance.get("damage.health_floor"));
        assertEquals(0.5D, PoisonousBloodBalance.get("movement.max_slow"));
        // Reload marks max_slow as edited beside the amplifier, so "_edited" holds two keys.
        assertEquals(2, readFile().getAsJsonObject("_edited").size());

        // A file with neither "_defaults" nor "_edited" still gives its top-level value.
        Files.writeString(file(), "{\"stacking.max_amplifier\": 7}");
        PoisonousBloodBalance.reload();
        assertEquals(7.0D, PoisonousBloodBalance.get("stacking.max_amplifier"));
    }

    @Test
    void resetBringsEveryValueBack() throws Exception {
        PoisonousBloodBalance.apply(Map.of("stacking.max_amplifier", 6.0D, "rct.enabled", 0.0D));
        PoisonousBloodBalance.resetAll();
        // Reloading after the reset shows that the defaults were written to the file, not only
        // held in memory.
        PoisonousBloodBalance.reload();
        PoisonousBloodBalance.entries().forEach(entry -> assertEquals(entry.defaultValue(), entry.value(), entry.key()));
        assertEquals(0, readFile().getAsJsonObject("_edited").size());
    }
}
