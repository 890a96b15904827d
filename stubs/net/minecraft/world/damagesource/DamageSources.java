// Stand-in of the host (Minecraft 1.20.1), not the real class.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageSources {
    private static final ResourceKey<DamageType> MAGIC = ResourceKey.m_135785_(Registries.f_268580_,
            new ResourceLocation("minecraft", "magic"));

    /** magic */
    public DamageSource m_269425_() {
        return new DamageSource(MAGIC, null);
    }
}
