/*
 * Client-to-server packet that carries either edited balance values keyed by name or a reset flag.
 * On the main thread, the server handler drops the packet unless the sender exists and passes
 * m_20310_(2). It then resets or applies, and replies with an OpenPoisonousBloodBalanceMessage
 * holding fresh entries, so the editor redraws with the stored values. Encoding caps the packet at
 * 64 entries and 96-character keys, and decoding rejects counts outside 0 to 64.
 */
package com.evtenor.poisonousblood.network;

import com.evtenor.poisonousblood.balance.PoisonousBloodBalance;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ApplyPoisonousBloodBalanceMessage {
    private static final int MAX_ENTRIES = 64;
    private static final int KEY_LENGTH = 96;

    private final Map<String, Double> values;
    private final boolean reset;

    public ApplyPoisonousBloodBalanceMessage(Map<String, Double> values, boolean reset) {
        // The copy keeps insertion order, and that order decides which entries survive the
        // 64-entry cap in encode. A null map becomes an empty map.
        this.values = values == null ? Map.of() : new LinkedHashMap<>(values);
        this.reset = reset;
    }

    public static void encode(ApplyPoisonousBloodBalanceMessage message, FriendlyByteBuf buffer) {
        buffer.writeBoolean(message.reset);
        // The count is written before the entries, and the loop stops once count entries are
        // written, so the prefix always matches the body. For example, 70 values give a count of
        // 64 and the last 6 are not sent.
        int count = Math.min(message.values.size(), MAX_ENTRIES);
        buffer.m_130130_(count);

        int written = 0;
        for (Map.Entry<String, Double> entry : message.values.entrySet()) {
            // The post-increment compares the old value, which allows exactly count writes.
            if (written++ >= count) {
                break;
            }
            // The key is cut to KEY_LENGTH, the same bound decode reads it with.
            buffer.m_130072_(clamp(entry.getKey(), KEY_LENGTH), KEY_LENGTH);
            buffer.writeDouble(entry.getValue());
        }
    }

    public static ApplyPoisonousBloodBalanceMessage decode(FriendlyByteBuf buffer) {
        boolean reset = buffer.readBoolean();
        int count = readCount(buffer, MAX_ENTRIES);
        Map<String, Double> values = new LinkedHashMap<>();
        for (int i = 0; i < count; i++) {
            // If a key repeats, put keeps the later value.
            values.put(buffer.m_130136_(KEY_LENGTH), buffer.readDouble());
        }
        return new ApplyPoisonousBloodBalanceMessage(values, reset);
    }

    public static void handle(ApplyPoisonousBloodBalanceMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The permission check runs inside the queued work, on the main thread, using the sender
        // from the context.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null || !player.m_20310_(2)) {
                return;
            }

            if (message.reset) {
                PoisonousBloodBalance.resetAll();
            } else {
                PoisonousBloodBalance.apply(message.values);
            }
            PoisonousBloodNetwork.sendToPlayer(player,
                    new OpenPoisonousBloodBalanceMessage(PoisonousBloodBalance.entries(),
                            message.reset ? "reset to defaults" : "saved"));
        });
        // The packet is marked handled at once, before the queued work has run.
        context.setPacketHandled(true);
    }

    private static int readCount(FriendlyByteBuf buffer, int max) {
        int count = buffer.m_130242_();
        // The count is checked before any entry is read, so an out-of-range count throws instead
        // of driving the loop.
        if (count < 0 || count > max) {
            throw new IllegalArgumentException("Poisonous Blood balance packet count out of bounds");
        }
        return count;
    }

    private static String clamp(String value, int max) {
        String text = value == null ? "" : value;
        return text.length() <= max ? text : text.substring(0, max);
    }
}
