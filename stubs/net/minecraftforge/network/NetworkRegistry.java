// Stand-in of the host (Forge's network), not the real class.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static final String ABSENT = "ABSENT";

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
                                                 Predicate<String> clientAcceptedVersions,
                                                 Predicate<String> serverAcceptedVersions) {
        // Ignores all three version arguments, unlike Forge, which checks them during the
        // connection handshake.
        return new SimpleChannel(name);
    }

    public static Predicate<String> acceptMissingOr(Predicate<String> versionCheck) {
        return version -> ABSENT.equals(version) || versionCheck.test(version);
    }
}
