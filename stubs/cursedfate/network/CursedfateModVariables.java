// Stand-in of the host (the Cursed Fate mod), not the real class: every player carries PlayerVariables.
package cursedfate.network;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;

public class CursedfateModVariables {
    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY =
            new Capability<>(entity -> entity instanceof Player ? new PlayerVariables() : null);

    public static class PlayerVariables {
        public String Technique = "";
        public ItemStack CursedAccessories = ItemStack.EMPTY;
        public double RCTNumber = 0;
        public double RCTVarient = 0;
        /** The RCT bar as the player's client was last sent it. */
        public double syncedRCTNumber = 0;

        /** Sends the variables to the player's client. */
        public void syncPlayerVariables(Entity entity) {
            syncedRCTNumber = RCTNumber;
        }
    }
}
