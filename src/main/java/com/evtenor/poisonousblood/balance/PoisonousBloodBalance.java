/*
 * Keeps a fixed table of numeric tuning settings, each with a current value, default, range and
 * step, and persists them to a JSON file in the Forge config directory. Every public accessor
 * first calls ensureLoaded, which reads the file once and rewrites it. set clamps and snaps each
 * value and records whether it differs from its default. The file stores current values plus
 * "_defaults" and "_edited" sections so a later load can tell real user edits from stale defaults.
 * All public methods are synchronized on the class, which guards the map, the edited set and the
 * loaded flag together.
 */
package com.evtenor.poisonousblood.balance;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraftforge.fml.loading.FMLPaths;

public final class PoisonousBloodBalance {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Insertion order follows the add calls below, so entries(), keys() and the saved JSON all
     * list settings in this order.
     */
    private static final LinkedHashMap<String, PoisonousBloodBalanceEntry> VALUES = new LinkedHashMap<>();
    /**
     * Keys whose current value differs from the default; saved as "_edited" so a later load keeps
     * them even if the default in the table changes.
     */
    private static final Set<String> EDITED = new HashSet<>();
    private static boolean loaded;

    static {
        // Switches are stored as 0 or 1 with step 1, and getBoolean reads them as true at 0.5 or
        // above.
        add("passive.enabled", "1 passive gate", "death painting toxin enabled", 1.0D, 0.0D, 1.0D, 1.0D);
        add("target.affect_players", "1 passive gate", "affect players", 1.0D, 0.0D, 1.0D, 1.0D);
        add("target.affect_mobs", "1 passive gate", "affect non-player mobs", 1.0D, 0.0D, 1.0D, 1.0D);
        add("trigger.innate_damage_only", "1 passive gate", "only innate damage applies toxin", 1.0D, 0.0D, 1.0D, 1.0D);
        add("trigger.minimum_hit_damage", "1 passive gate", "minimum hit damage to apply", 0.0D, 0.0D, 100.0D, 0.25D);
        add("stacking.duration_ticks", "2 stacking", "toxin duration ticks", 140.0D, 20.0D, 2400.0D, 5.0D);
        add("stacking.stack_interval_ticks", "2 stacking", "ticks before same attacker can add a stack", 12.0D, 0.0D, 400.0D, 1.0D);
        add("stacking.max_amplifier", "2 stacking", "maximum amplifier", 4.0D, 0.0D, 20.0D, 1.0D);
        add("stacking.initial_amplifier", "2 stacking", "first hit amplifier", 0.0D, 0.0D, 20.0D, 1.0D);
        add("stacking.refresh_without_stack", "2 stacking", "refresh duration during stack throttle", 1.0D, 0.0D, 1.0D, 1.0D);
        add("damage.tick_interval_ticks", "3 toxin damage", "damage pulse interval ticks", 40.0D, 1.0D, 400.0D, 1.0D);
        add("damage.base_tick_damage", "3 toxin damage", "base damage each pulse", 0.35D, 0.0D, 100.0D, 0.05D);
        add("damage.per_amplifier_damage", "3 toxin damage", "extra damage per amplifier", 0.15D, 0.0D, 100.0D, 0.05D);
        add("damage.health_floor", "3 toxin damage", "minimum health when cannot kill", 1.0D, 0.0D, 200.0D, 0.5D);
        add("damage.can_kill", "3 toxin damage", "toxin can kill", 0.0D, 0.0D, 1.0D, 1.0D);
        add("movement.slow_per_amplifier", "4 movement", "movement slow per amplifier", 0.03D, 0.0D, 0.5D, 0.005D);
        add("movement.max_slow", "4 movement", "maximum total movement slow", 0.75D, 0.0D, 0.99D, 0.01D);
        add("display.show_particles", "5 display", "show effect particles", 1.0D, 0.0D, 1.0D, 1.0D);
        add("display.show_icon", "5 display", "show effect icon", 1.0D, 0.0D, 1.0D, 1.0D);
        add("rct.enabled", "6 rct efficiency", "slow rct bar for death painting", 1.0D, 0.0D, 1.0D, 1.0D);
        add("rct.held_bar_gain_multiplier", "6 rct efficiency", "held rct bar gain multiplier", 0.80D, 0.0D, 1.0D, 0.05D);
        add("rct.burst_bar_gain_multiplier", "6 rct efficiency", "burst rct bar gain multiplier", 0.80D, 0.0D, 1.0D, 0.05D);
        add("rct.giving_bar_gain_multiplier", "6 rct efficiency", "giving rct bar gain multiplier", 0.80D, 0.0D, 1.0D, 0.05D);
    }

    private PoisonousBloodBalance() {
    }

    /**
     * Returns a copy, so callers cannot alter the shared map through the list.
     */
    public static synchronized List<PoisonousBloodBalanceEntry> entries() {
        ensureLoaded();
        return new ArrayList<>(VALUES.values());
    }

    public static synchronized List<String> keys() {
        ensureLoaded();
        return new ArrayList<>(VALUES.keySet());
    }

    public static synchronized double get(String key) {
        ensureLoaded();
        PoisonousBloodBalanceEntry entry = VALUES.get(key);
        // An unknown key yields 0.0, which getInt turns into 0 and getBoolean into false.
        return entry == null ? 0.0D : entry.value();
    }

    public static synchronized int getInt(String key) {
        return (int) Math.round(get(key));
    }

    public static synchronized boolean getBoolean(String key) {
        return get(key) >= 0.5D;
    }

    /**
     * Keys not in the table are skipped by set, and the file is written once after all values are
     * applied.
     */
    public static synchronized void apply(Map<String, Double> values) {
        ensureLoaded();
        for (Map.Entry<String, Double> entry : values.entrySet()) {
            set(entry.getKey(), entry.getValue());
        }
        save();
    }

    /**
     * This method changes memory only; apply and resetAll are the public methods that save
     * afterward.
     */
    public static synchronized void set(String key, double value) {
        ensureLoaded();
        PoisonousBloodBalanceEntry entry = VALUES.get(key);
        if (entry == null) {
            return;
        }
        PoisonousBloodBalanceEntry updated = withValue(entry, value);
        VALUES.put(key, updated);
        // The check runs on the clamped value, so setting a key back to its default clears its
        // edited mark.
        if (same(updated.value(), updated.defaultValue())) {
            EDITED.remove(key);
        } else {
            EDITED.add(key);
        }
    }

    public static synchronized void resetAll() {
        ensureLoaded();
        for (Map.Entry<String, PoisonousBloodBalanceEntry> entry : new ArrayList<>(VALUES.entrySet())) {
            VALUES.put(entry.getKey(), withValue(entry.getValue(), entry.getValue().defaultValue()));
        }
        EDITED.clear();
        save();
    }

    public static synchronized void reload() {
        // Clearing the flag makes ensureLoaded read the file again; keys missing from the file
        // keep their in-memory values.
        loaded = false;
        ensureLoaded();
    }

    private static void add(String key, String category, String label, double value, double min, double max,
                            double step) {
        // The starting value doubles as the default, so every entry begins unedited.
        VALUES.put(key, new PoisonousBloodBalanceEntry(key, category, label, value, value, min, max, step));
    }

    private static PoisonousBloodBalanceEntry withValue(PoisonousBloodBalanceEntry entry, double value) {
        // Clamp, snap to the nearest step, then clamp again. For example, stacking.duration_ticks
        // (20 to 2400, step 5) given 137 gives 137/5 = 27.4, which rounds to 27, so the result is
        // 135.
        double clamped = Math.max(entry.min(), Math.min(entry.max(), value));
        if (entry.step() > 0.0D) {
            clamped = Math.round(clamped / entry.step()) * entry.step();
        }
        // Snapping can land just past a bound through floating-point error or when a bound is not
        // a multiple of the step, so the value is clamped again.
        clamped = Math.max(entry.min(), Math.min(entry.max(), clamped));
        return new PoisonousBloodBalanceEntry(entry.key(), entry.category(), entry.label(), clean(clamped),
                entry.defaultValue(), entry.min(), entry.max(), entry.step());
    }

    private static void ensureLoaded() {
        if (loaded) {
            return;
        }
        // The flag is set before reading, so an unreadable file is not retried on every call and
        // the table values stay in use.
        loaded = true;
        Path path = path();
        // With no file yet, the defaults are written out and used as they are.
        if (!Files.isRegularFile(path)) {
            save();
            return;
        }
        try {
            JsonObject object = GSON.fromJson(Files.readString(path, StandardCharsets.UTF_8), JsonObject.class);
            // Gson returns null for an empty file; all values stay as they are and the file is not
            // rewritten.
            if (object == null) {
                return;
            }
            JsonObject defaults = object.has("_defaults") && object.get("_defaults").isJsonObject()
                    ? object.getAsJsonObject("_defaults") : null;
            JsonObject edited = object.has("_edited") && object.get("_edited").isJsonObject()
                    ? object.getAsJsonObject("_edited") : null;
            for (Map.Entry<String, PoisonousBloodBalanceEntry> entry : new ArrayList<>(VALUES.entrySet())) {
                String key = entry.getKey();
                // Keys that are absent or not plain values in the file keep their current
                // in-memory value.
                JsonElement saved = object.get(key);
                if (saved == null || !saved.isJsonPrimitive()) {
                    continue;
                }
                try {
                    double savedValue = saved.getAsDouble();
                    Double oldDefault = defaultValue(defaults, key);
                    boolean userEdited = editedValue(edited, key);
                    // An explicit "_edited" true wins. Otherwise, a saved value that differs from
                    // the recorded old default counts as an edit. For example, saved 140 with old
                    // default 140 is not an edit, so a new table default of 160 replaces it.
                    if (!userEdited && oldDefault != null) {
                        userEdited = !same(savedValue, oldDefault);
                    }
                    // Files with neither section fall back to comparing the saved value against
                    // the current table default.
                    if (edited == null && oldDefault == null) {
                        userEdited = !same(savedValue, entry.getValue().defaultValue());
                    }
                    if (userEdited) {
                        VALUES.put(key, withValue(entry.getValue(), savedValue));
                        EDITED.add(key);
                    } else {
                        // Unedited keys take the current table default, so changed defaults reach
                        // existing config files.
                        VALUES.put(key, withValue(entry.getValue(), entry.getValue().defaultValue()));
                        EDITED.remove(key);
                    }
                } catch (RuntimeException ignored) {
                }
            }
            // Rewrites the file so new keys, current defaults and the edit marks are all recorded.
            save();
        } catch (IOException | RuntimeException ignored) {
        }
    }

    /**
     * The file is rebuilt from memory. "_edited" lists only keys marked true, so an absent key
     * reads back as unedited.
     */
    private static void save() {
        JsonObject object = new JsonObject();
        JsonObject defaults = new JsonObject();
        JsonObject edited = new JsonObject();
        for (PoisonousBloodBalanceEntry entry : VALUES.values()) {
            object.addProperty(entry.key(), entry.value());
            defaults.addProperty(entry.key(), entry.defaultValue());
            if (EDITED.contains(entry.key())) {
                edited.addProperty(entry.key(), true);
            }
        }
        object.add("_defaults", defaults);
        object.add("_edited", edited);
        try {
            Path path = path();
            Files.createDirectories(path.getParent());
            // Write failures are ignored, and the in-memory values stay in effect.
            Files.writeString(path, GSON.toJson(object), StandardCharsets.UTF_8);
        } catch (IOException ignored) {
        }
    }

    private static Path path() {
        return FMLPaths.CONFIGDIR.get().resolve("poisonous_blood_balance.json");
    }

    private static double clean(double value) {
        // Rounds to four decimals, so 0.35000000000000003 becomes 0.35 in memory and in the file.
        return Math.round(value * 10000.0D) / 10000.0D;
    }

    private static boolean same(double a, double b) {
        // Both values are rounded first, so float noise below four decimals never counts as an
        // edit.
        return Math.abs(clean(a) - clean(b)) <= 0.0001D;
    }

    /**
     * Returns null when the value is missing or not a number, which ensureLoaded treats as no
     * recorded default.
     */
    private static Double defaultValue(JsonObject object, String key) {
        if (object == null || !object.has(key)) {
            return null;
        }
        JsonElement element = object.get(key);
        if (element == null || !element.isJsonPrimitive()) {
            return null;
        }
        try {
            return element.getAsDouble();
        } catch (RuntimeException ignored) {
            return null;
        }
    }

    /**
     * Anything missing, non-primitive or unreadable counts as not edited.
     */
    private static boolean editedValue(JsonObject object, String key) {
        if (object == null || !object.has(key)) {
            return false;
        }
        JsonElement element = object.get(key);
        if (element == null || !element.isJsonPrimitive()) {
            return false;
        }
        try {
            return element.getAsBoolean();
        } catch (RuntimeException ignored) {
            return false;
        }
    }
}
