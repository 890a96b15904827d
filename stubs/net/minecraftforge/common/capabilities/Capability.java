// Stand-in of the host (Forge's capabilities), not the real class. The function stands in for the
// AttachCapabilitiesEvent listener of the mod that owns the capability: what it gives an entity, or null.
package net.minecraftforge.common.capabilities;

import java.util.function.Function;

import net.minecraft.world.entity.Entity;

public final class Capability<T> {
    private final Function<Entity, T> attach;

    public Capability(Function<Entity, T> attach) {
        this.attach = attach;
    }

    public T attach(Entity entity) {
        return attach.apply(entity);
    }
}
