// Stand-in of the host (Minecraft 1.20.1 with Forge), not the real class: knows the network channels of its other
// side (a client with the mod has poisonous_blood:main, a vanilla client none).
package net.minecraft.network;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class Connection {
    public final Set<ResourceLocation> remoteChannels;

    public Connection(Set<ResourceLocation> remoteChannels) {
        this.remoteChannels = Set.copyOf(remoteChannels);
    }
}
