// Stand-in of the host (the Cursed Fate mod), not the real class: its innate technique damage type.
package cursedfate.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class CursedfateModDamageTypes {
    public static final ResourceKey<DamageType> INNATE = ResourceKey.m_135785_(Registries.f_268580_,
            new ResourceLocation("cursedfate", "innate"));
}
