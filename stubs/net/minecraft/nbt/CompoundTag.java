// Stand-in of the host (Minecraft 1.20.1), not the real class.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new HashMap<>();

    /** getCompound: a new empty tag, not kept, where absent. */
    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    /** getLong: 0 where absent. */
    public long m_128454_(String key) {
        return tags.get(key) instanceof Long value ? value : 0L;
    }

    /** putLong */
    public void m_128356_(String key, long value) {
        tags.put(key, value);
    }

    /** put */
    public void m_128365_(String key, Tag value) {
        tags.put(key, value);
    }
}
