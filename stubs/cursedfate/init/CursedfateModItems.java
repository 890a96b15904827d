// Stand-in of the host (the Cursed Fate mod), not the real class: its Death Painting accessory.
package cursedfate.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class CursedfateModItems {
    public static final Item DEATH_PAINTING = new Item();

    static {
        ForgeRegistries.ITEMS.register(new ResourceLocation("cursedfate", "death_painting"), DEATH_PAINTING);
    }
}
