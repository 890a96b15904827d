// Stand-in of the host (Minecraft 1.20.1 with Forge), not the real class. An entity joins its level as it is made.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class Entity {
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private final Map<Capability<?>, Object> capabilities = new HashMap<>();

    public Entity(Level level) {
        this.level = level;
        level.addFreshEntity(this);
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** getStringUUID */
    public String m_20149_() {
        return uuid.toString();
    }

    /** hasPermissions: only players have any. */
    public boolean m_20310_(int permissionLevel) {
        return false;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        // Any capability asked for is made on the first request and is always present here,
        // whereas in Forge an entity has only the capabilities attached through
        // AttachCapabilitiesEvent, and the rest give an empty LazyOptional.
        return LazyOptional.of((T) capabilities.computeIfAbsent(capability, attached -> attached.attach(this)));
    }

    /** damageSources */
    public DamageSources m_269291_() {
        return DAMAGE_SOURCES;
    }

    /** hurt */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }
}
