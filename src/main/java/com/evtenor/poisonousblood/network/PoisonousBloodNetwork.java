/*
 * Owns the poisonous_blood:main channel on protocol version "1", registers the two balance packets
 * on it and offers send helpers. acceptMissingOr lets a peer without the channel still connect,
 * which is why sendToPlayer checks that the channel is present before sending. The initialized
 * flag makes repeat calls to init return without registering the ids again.
 */
package com.evtenor.poisonousblood.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class PoisonousBloodNetwork {
    private static final String VERSION = "1";
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("poisonous_blood", "main"),
            () -> VERSION,
            NetworkRegistry.acceptMissingOr(VERSION::equals),
            NetworkRegistry.acceptMissingOr(VERSION::equals)
    );
    private static boolean initialized;

    private PoisonousBloodNetwork() {
    }

    public static void init() {
        if (initialized) {
            return;
        }

        initialized = true;
        // Open gets id 0 (to client) and Apply gets id 1 (to server). Both sides register in this
        // order, so the ids line up.
        int id = 0;
        CHANNEL.registerMessage(id++, OpenPoisonousBloodBalanceMessage.class,
                OpenPoisonousBloodBalanceMessage::encode,
                OpenPoisonousBloodBalanceMessage::decode,
                OpenPoisonousBloodBalanceMessage::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id, ApplyPoisonousBloodBalanceMessage.class,
                ApplyPoisonousBloodBalanceMessage::encode,
                ApplyPoisonousBloodBalanceMessage::decode,
                ApplyPoisonousBloodBalanceMessage::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }

    public static boolean sendToPlayer(ServerPlayer player, Object packet) {
        // Returns false without sending unless the player, its f_8906_ and that object's f_9742_
        // are non-null and isRemotePresent reports the channel there. Callers use false to report
        // that the client addon is missing.
        if (player == null
                || player.f_8906_ == null
                || player.f_8906_.f_9742_ == null
                || !CHANNEL.isRemotePresent(player.f_8906_.f_9742_)) {
            return false;
        }
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
        return true;
    }

    /**
     * Unlike sendToPlayer, this performs no presence check.
     */
    public static void sendToServer(Object packet) {
        CHANNEL.sendToServer(packet);
    }
}
