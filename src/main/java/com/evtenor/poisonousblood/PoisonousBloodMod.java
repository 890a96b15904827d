/*
 * Forge mod entry point: its constructor registers the mob effect registry on the mod event bus,
 * then sets up networking.
 */
package com.evtenor.poisonousblood;

import com.evtenor.poisonousblood.init.PoisonousBloodMobEffects;
import com.evtenor.poisonousblood.network.PoisonousBloodNetwork;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(PoisonousBloodMod.MODID)
public class PoisonousBloodMod {
    public static final String MODID = "poisonous_blood";

    public PoisonousBloodMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        PoisonousBloodMobEffects.REGISTRY.register(modBus);
        PoisonousBloodNetwork.init();
    }
}
