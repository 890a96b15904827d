/*
 * Builds a PoisonousBloodBalanceScreen from balance entries and a status string, then passes it to
 * the Minecraft client.
 */
package com.evtenor.poisonousblood.client;

import com.evtenor.poisonousblood.balance.PoisonousBloodBalanceEntry;

import java.util.List;

import net.minecraft.client.Minecraft;

public final class PoisonousBloodClientHandlers {
    /**
     * The private constructor means this static-only holder is never instantiated.
     */
    private PoisonousBloodClientHandlers() {
    }

    public static void openBalance(List<PoisonousBloodBalanceEntry> entries, String status) {
        // Entries and status are passed on unchecked, so null or empty input goes straight to the
        // screen.
        Minecraft.m_91087_().m_91152_(new PoisonousBloodBalanceScreen(entries, status));
    }
}
