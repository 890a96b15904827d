// Stand-in of the host (Minecraft 1.20.1), not the real class.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final Entity attacker;

    public DamageSource(ResourceKey<DamageType> type, Entity attacker) {
        this.type = type;
        this.attacker = attacker;
    }

    /** getEntity: the attacker, or null. */
    public Entity m_7639_() {
        return attacker;
    }

    /** is */
    public boolean m_276093_(ResourceKey<DamageType> key) {
        return type.equals(key);
    }

    /** getMsgId: the type's path, such as magic. */
    public String m_19385_() {
        return type.location().path();
    }
}
