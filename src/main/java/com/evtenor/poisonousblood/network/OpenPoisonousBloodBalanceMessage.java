/*
 * Server-to-client packet that carries the balance entries and a status line for the editor
 * screen. Each entry holds a key, category, label, value, default, min, max and step. On arrival,
 * handle queues work on the main thread and, on a client dist only, looks up
 * PoisonousBloodClientHandlers.openBalance by reflection, so this class never links directly
 * against client code. If that class or method cannot be reached, the packet does nothing. Encode
 * and decode must keep the same field order and string bounds, and decode rejects counts outside 0
 * to 64.
 */
package com.evtenor.poisonousblood.network;

import com.evtenor.poisonousblood.balance.PoisonousBloodBalanceEntry;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

public class OpenPoisonousBloodBalanceMessage {
    private static final int MAX_ENTRIES = 64;
    private static final int KEY_LENGTH = 96;
    private static final int CATEGORY_LENGTH = 64;
    private static final int LABEL_LENGTH = 128;

    private final List<PoisonousBloodBalanceEntry> entries;
    private final String status;

    public OpenPoisonousBloodBalanceMessage(List<PoisonousBloodBalanceEntry> entries, String status) {
        // Both the list and the status are copied or defaulted, so a null list becomes empty and a
        // null status becomes "".
        this.entries = entries == null ? List.of() : new ArrayList<>(entries);
        this.status = status == null ? "" : status;
    }

    public static void encode(OpenPoisonousBloodBalanceMessage message, FriendlyByteBuf buffer) {
        // The status is cut to LABEL_LENGTH, the bound decode reads it with.
        buffer.m_130072_(clamp(message.status, LABEL_LENGTH), LABEL_LENGTH);
        // Only the first 64 entries in list order are sent, so 80 entries arrive as 64.
        int count = Math.min(message.entries.size(), MAX_ENTRIES);
        buffer.m_130130_(count);
        for (int i = 0; i < count; i++) {
            PoisonousBloodBalanceEntry entry = message.entries.get(i);
            buffer.m_130072_(clamp(entry.key(), KEY_LENGTH), KEY_LENGTH);
            buffer.m_130072_(clamp(entry.category(), CATEGORY_LENGTH), CATEGORY_LENGTH);
            buffer.m_130072_(clamp(entry.label(), LABEL_LENGTH), LABEL_LENGTH);
            // These five doubles must stay in the order the constructor in decode takes them.
            buffer.writeDouble(entry.value());
            buffer.writeDouble(entry.defaultValue());
            buffer.writeDouble(entry.min());
            buffer.writeDouble(entry.max());
            buffer.writeDouble(entry.step());
        }
    }

    public static OpenPoisonousBloodBalanceMessage decode(FriendlyByteBuf buffer) {
        String status = buffer.m_130136_(LABEL_LENGTH);
        int count = readCount(buffer, MAX_ENTRIES);
        List<PoisonousBloodBalanceEntry> entries = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Java evaluates arguments left to right, so the reads consume the buffer in the order
            // encode wrote it.
            entries.add(new PoisonousBloodBalanceEntry(
                    buffer.m_130136_(KEY_LENGTH),
                    buffer.m_130136_(CATEGORY_LENGTH),
                    buffer.m_130136_(LABEL_LENGTH),
                    buffer.readDouble(),
                    buffer.readDouble(),
                    buffer.readDouble(),
                    buffer.readDouble(),
                    buffer.readDouble()
            ));
        }
        return new OpenPoisonousBloodBalanceMessage(entries, status);
    }

    public static void handle(OpenPoisonousBloodBalanceMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            // On a non-client dist the queued work does nothing.
            if (FMLEnvironment.dist.isClient()) {
                invokeClient(message.entries, message.status);
            }
        });
        context.setPacketHandled(true);
    }

    private static void invokeClient(List<PoisonousBloodBalanceEntry> entries, String status) {
        try {
            // The handler class is resolved by name only when a packet arrives.
            Class<?> type = Class.forName("com.evtenor.poisonousblood.client.PoisonousBloodClientHandlers");
            Method method = type.getMethod("openBalance", List.class, String.class);
            // The null receiver means openBalance must be static and take a List and a String.
            method.invoke(null, entries, status);
        } catch (ReflectiveOperationException | LinkageError | RuntimeException ignored) {
            // The client handler is optional; failures to reach it are ignored.
        }
    }

    private static int readCount(FriendlyByteBuf buffer, int max) {
        // This bounds check matches the one in ApplyPoisonousBloodBalanceMessage.
        int count = buffer.m_130242_();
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
