// Stand-in of the host (Minecraft 1.20.1), not the real class.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registries {
    /** DAMAGE_TYPE */
    public static final ResourceKey<?> f_268580_ = new ResourceKey<>(new ResourceLocation("minecraft", "root"),
            new ResourceLocation("minecraft", "damage_type"));
}
