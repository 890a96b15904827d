/*
 * Holds the deferred register for the poisonous_blood namespace, which adds the blood_toxin mob
 * effect built by BloodToxinMobEffect. REGISTRY has to be attached to the mod event bus before
 * BLOOD_TOXIN can resolve.
 */
package com.evtenor.poisonousblood.init;

import com.evtenor.poisonousblood.potion.BloodToxinMobEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class PoisonousBloodMobEffects {
    public static final DeferredRegister<MobEffect> REGISTRY =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "poisonous_blood");

    public static final RegistryObject<MobEffect> BLOOD_TOXIN =
            REGISTRY.register("blood_toxin", BloodToxinMobEffect::new);

    private PoisonousBloodMobEffects() {
    }
}
