// Stand-in of the host (the Cursed Fate mod), not the real class: one tick of the reverse cursed technique.
package cursedfate.procedures;

import cursedfate.network.CursedfateModVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixins;

public class RCTProcedure {
    /** What one tick adds to the RCTNumber bar, which stops at 100. */
    public static final double GAIN = 2.5D;

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        Mixins.inject(RCTProcedure.class, "execute", "HEAD", world, x, y, z, entity);
        if (entity != null) {
            entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY).resolve().ifPresent(vars -> {
                vars.RCTNumber = Math.min(100.0D, vars.RCTNumber + GAIN);
                vars.syncPlayerVariables(entity);
            });
        }
        Mixins.inject(RCTProcedure.class, "execute", "RETURN", world, x, y, z, entity);
    }
}
