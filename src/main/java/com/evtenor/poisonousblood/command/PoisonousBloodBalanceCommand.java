/*
 * Registers a chat command, gated by the source's m_6761_(2) check, that opens the balance editor
 * on the calling player's client. Its "reset" child first calls PoisonousBloodBalance.resetAll.
 * Both paths end in open, which sends the current entries with a status line and reports any
 * failure back to the source.
 */
package com.evtenor.poisonousblood.command;

import com.mojang.brigadier.CommandDispatcher;
import com.evtenor.poisonousblood.balance.PoisonousBloodBalance;
import com.evtenor.poisonousblood.network.OpenPoisonousBloodBalanceMessage;
import com.evtenor.poisonousblood.network.PoisonousBloodNetwork;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "poisonous_blood")
public final class PoisonousBloodBalanceCommand {
    private PoisonousBloodBalanceCommand() {
    }

    @SubscribeEvent
    public static void registerCommand(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        // The requires predicate sits on the root node, so it also gates the reset child. The bare
        // command opens with an empty status.
        dispatcher.register(Commands.m_82127_("poisonousblood")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> open(ctx.getSource(), ""))
                .then(Commands.m_82127_("reset").executes(ctx -> {
                    // The reset runs before open, so the entries sent to the client already hold
                    // the reset values.
                    PoisonousBloodBalance.resetAll();
                    return open(ctx.getSource(), "reset to defaults");
                }))
        );
    }

    private static int open(CommandSourceStack source, String status) {
        ServerPlayer player;
        // When the source cannot produce a player, m_81375_ throws. The command then fails with 0
        // instead of propagating the exception.
        try {
            player = source.m_81375_();
        } catch (Exception ignored) {
            source.m_81352_(Component.m_237113_("This command must be run by a player."));
            return 0;
        }

        // sendToPlayer returns false when the player's connection lacks the channel, so a client
        // without the addon gets an error text rather than the packet. A return of 1 signals
        // success to Brigadier.
        if (!PoisonousBloodNetwork.sendToPlayer(player, new OpenPoisonousBloodBalanceMessage(PoisonousBloodBalance.entries(), status))) {
            source.m_81352_(Component.m_237113_("Poisonous Blood balance GUI requires the client addon."));
            return 0;
        }
        return 1;
    }
}
