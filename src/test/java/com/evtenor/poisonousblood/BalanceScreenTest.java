/*
 * Checks the balance command from end to end: the command is typed as the test's player, the
 * screen is drawn into an 854 x 480 image, and the drawn strings are read back. The tests then
 * press the screen's widgets and check the stored balance values and the config file's "_edited"
 * object. The helpers all work through the one client, whose player is set before each test;
 * shown() reads the footer, and widget() finds controls on whatever screen is current. Further
 * tests cover sources the command refuses, an apply message sent by a level-1 player, and packets
 * whose count is out of bounds.
 */
package com.evtenor.poisonousblood;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evtenor.poisonousblood.balance.PoisonousBloodBalance;
import com.evtenor.poisonousblood.client.PoisonousBloodBalanceScreen;
import com.evtenor.poisonousblood.network.ApplyPoisonousBloodBalanceMessage;
import com.evtenor.poisonousblood.network.OpenPoisonousBloodBalanceMessage;
import com.evtenor.poisonousblood.network.PoisonousBloodNetwork;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import example.ExampleHost;

import io.netty.buffer.Unpooled;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The command, the network and the screen as a player clicks it, at 427 x 240. */
class BalanceScreenTest extends HostTest {
    /**
     * matches() needs the whole drawn string to fit, for example "1-3 / 5  page 1/2", which has
     * two spaces before "page".
     */
    private static final Pattern SHOWN = Pattern.compile("(\\d+-\\d+) / (\\d+)  page (\\d+/\\d+)");
    private final Minecraft client = Minecraft.m_91087_();
    private final Level level = new Level(false);
    /**
     * The same player is the command source in typeCommand and, from the setup, the client's
     * player, so both sides act for one ServerPlayer.
     */
    private final ServerPlayer player = ExampleHost.bloodUser(level);

    @BeforeEach
    void playOnThisClient() {
        client.player = player;
        client.m_91152_(null);
    }

    /**
     * The test fails when the dispatcher returns anything other than 1, or when it throws
     * CommandSyntaxException.
     */
    private void typeCommand(String command) throws CommandSyntaxException {
        assertEquals(1, ExampleHost.COMMANDS.execute(command, player.createCommandSourceStack()));
    }

    /**
     * The image is twice the 427 x 240 named in the class comment; the mouse position matters
     * because the search test reads a row's key only while hovering it.
     */
    private List<String> render(int mouseX, int mouseY) {
        return client.render(new BufferedImage(854, 480, BufferedImage.TYPE_INT_ARGB), mouseX, mouseY).drawn;
    }

    /** The rows shown, of how many, and the page, as the screen's footer reads. */
    private String shown() {
        // The footer is trimmed to a shape that callers can split: "1-3 / 5  page 1/2" becomes
        // "1-3 / 5 1/2", and word 2 is the total.
        for (String text : render(0, 0)) {
            Matcher matcher = SHOWN.matcher(text);
            if (matcher.matches()) {
                return matcher.group(1) + " / " + matcher.group(2) + " " + matcher.group(3);
            }
        }
        // Returned when no drawn string matches the footer pattern.
        return "no values";
    }

    /**
     * Takes the first child of the current screen that has the given type, and, when message is
     * not null, exactly that text. If none matches, orElseThrow throws NoSuchElementException.
     */
    private <T extends AbstractWidget> T widget(Class<T> type, String message) {
        return client.screen.children().stream().filter(type::isInstance).map(type::cast)
                .filter(widget -> message == null || widget.getMessage().getString().equals(message))
                .findFirst().orElseThrow();
    }

    private void click(AbstractWidget widget) {
        // Presses one pixel inside the widget's top-left corner, with 0 as the last argument.
        client.screen.m_6375_(widget.getX() + 1, widget.getY() + 1, 0);
    }

    /** The categories stand at the panel's left, 18 pixels apart. */
    private void clickCategory(int index) {
        // Index 0 is pressed at (30, 50) and index 5 at (30, 140).
        client.screen.m_6375_(30, 50 + 18 * index, 0);
    }

    /**
     * Returns only "_edited", whose keys are the values changed from their defaults.
     */
    private JsonObject configEdited() throws Exception {
        return JsonParser.parseString(Files.readString(gameDir.resolve("config/poisonous_blood_balance.json")))
                .getAsJsonObject().getAsJsonObject("_edited");
    }

    @Test
    void commandOpensTheScreenWhoseApplyAndResetTheServerSaves() throws Exception {
        typeCommand("poisonousblood");
        assertInstanceOf(PoisonousBloodBalanceScreen.class, client.screen);
        BufferedImage image = new BufferedImage(854, 480, BufferedImage.TYPE_INT_ARGB);
        List<String> drawn = client.render(image, 0, 0).drawn;
        File png = gameDir.resolve("balance-screen.png").toFile();
        // The image is written as PNG and read back, so the pixel check tests the encoded file
        // rather than the image in memory.
        ImageIO.write(image, "png", png);
        assertEquals(0xFFB83A5A, ImageIO.read(png).getRGB(44, 24));
        assertTrue(drawn.containsAll(List.of("poisonous blood", "1 passive gate", "2 stacking", "3 toxin damage",
                "4 movement", "5 display", "6 rct efficiency", "passive.enabled", "on")), drawn.toString());
        // The first category holds 5 rows shown 3 at a time, which makes 2 pages.
        assertEquals("1-3 / 5 1/2", shown());
        int entries = 0;
        // The loop sums each category's total from the footer. It runs from the last category to
        // the first, so it ends back on category 0, where the "on" toggle is found next.
        for (int category = 5; category >= 0; category--) {
            clickCategory(category);
            entries += Integer.parseInt(shown().split(" ")[2]);
        }
        // 23 is the same count of keys that LoadingAndBalanceFileTest expects from keys().
        assertEquals(23, entries);

        Button toggle = widget(Button.class, "on");
        click(toggle);
        // The toggle only changes its label here; the stored value is 0 only after apply.
        assertEquals("off", toggle.getMessage().getString());
        clickCategory(1);
        EditBox maxAmplifier = widget(EditBox.class, "maximum amplifier");
        maxAmplifier.m_94144_("six");
        // After "six" is given, the box still reads "4", the default amplifier.
        assertEquals("4", maxAmplifier.m_94155_());
        maxAmplifier.m_94144_("6");
        widget(EditBox.class, "ticks before same attacker can add a stack").m_94144_("500");
        // With 500 typed into the interval box, a "!" is among the drawn strings.
        assertTrue(render(0, 0).contains("!"));
        click(widget(Button.class, "apply"));

        assertTrue(render(0, 0).contains("saved"));
        // After apply, only the toggle and the amplifier have changed: the interval stays at 12,
        // and "_edited" holds just those two keys.
        assertEquals(0.0D, PoisonousBloodBalance.get("passive.enabled"));
        assertEquals(6.0D, PoisonousBloodBalance.get("stacking.max_amplifier"));
        assertEquals(12.0D, PoisonousBloodBalance.get("stacking.stack_interval_ticks"));
        assertEquals(Set.of("passive.enabled", "stacking.max_amplifier"), configEdited().keySet());

        click(widget(Button.class, "reset"));
        assertTrue(render(0, 0).contains("reset to defaults"));
        assertEquals(4.0D, PoisonousBloodBalance.get("stacking.max_amplifier"));
        assertEquals(0, configEdited().size());

        // rct.enabled is changed directly, so the reset subcommand has something to undo.
        PoisonousBloodBalance.apply(Map.of("rct.enabled", 0.0D));
        client.m_91152_(null);
        typeCommand("poisonousblood reset");
        // After the screen is cleared, the reset subcommand draws the same message as the reset
        // button.
        assertTrue(render(0, 0).contains("reset to defaults"));
        assertEquals(1.0D, PoisonousBloodBalance.get("rct.enabled"));
    }

    @Test
    void commandRefusesTheConsoleAVanillaClientAndANonOp() throws Exception {
        // The console has no player entity and is given 4 as its second argument.
        CommandSourceStack console = new CommandSourceStack(null, 4);
        CommandSourceStack vanilla = new ServerPlayer(level, 2, new Connection(Set.of())).createCommandSourceStack();
        CommandSourceStack member = new ServerPlayer(level, 1, new Connection(Set.of(ExampleHost.MOD_CHANNEL)))
                .createCommandSourceStack();
        // The console and the client without the mod channel each get a result of 0 and one
        // failure message.
        assertEquals(0, ExampleHost.COMMANDS.execute("poisonousblood", console));
        assertEquals(List.of("This command must be run by a player."), console.failures);
        assertEquals(0, ExampleHost.COMMANDS.execute("poisonousblood", vanilla));
        assertEquals(List.of("Poisonous Blood balance GUI requires the client addon."), vanilla.failures);
        // The level-1 player is stopped before the command runs, so the outcome is a thrown
        // exception rather than a failure message.
        assertThrows(CommandSyntaxException.class, () -> ExampleHost.COMMANDS.execute("poisonousblood", member));
        // None of the three sources opens a screen.
        assertNull(client.screen);
    }

    @Test
    void searchFiltersByKeyOrLabelAndRowsPageByButtonsAndWheel() throws Exception {
        typeCommand("poisonousblood");
        EditBox search = widget(EditBox.class, "search");
        // Search matches a key: "innate_damage" leaves a single row, and hovering it shows the
        // full key.
        search.m_94144_("innate_damage");
        assertEquals("1-1 / 1 1/1", shown());
        Button row = widget(Button.class, "on");
        assertTrue(render(row.getX() + 1, row.getY() + 1).contains("trigger.innate_damage_only"));
        // "non-player" is not part of the key it finds, so this match comes from the row's label.
        search.m_94144_("non-player");
        row = widget(Button.class, "on");
        assertTrue(render(row.getX() + 1, row.getY() + 1).contains("target.affect_mobs"));
        // An empty search brings back the first category's 5 rows.
        search.m_94144_("");
        assertEquals("1-3 / 5 1/2", shown());

        click(widget(Button.class, "page >"));
        // The second page shows rows 3-5, not 4-5, so it still holds three rows by overlapping the
        // first page.
        assertEquals("3-5 / 5 2/2", shown());
        click(widget(Button.class, "page <"));
        assertEquals("1-3 / 5 1/2", shown());
        // A wheel value of -1 moves one page forward, and +1 moves back.
        client.screen.m_6050_(300, 100, -1);
        assertEquals("3-5 / 5 2/2", shown());
        client.screen.m_6050_(300, 100, 1);
        assertEquals("1-3 / 5 1/2", shown());
    }

    @Test
    void anApplyFromANonOpChangesNothing() {
        // The client's player becomes a level-1 player with the mod channel before the message is
        // sent.
        client.player = new ServerPlayer(level, 1, new Connection(Set.of(ExampleHost.MOD_CHANNEL)));
        PoisonousBloodNetwork.sendToServer(new ApplyPoisonousBloodBalanceMessage(Map.of("stacking.max_amplifier", 6.0D), false));
        assertEquals(4.0D, PoisonousBloodBalance.get("stacking.max_amplifier"));
        assertNull(client.screen);
    }

    @Test
    void packetsWithACountOutOfBoundsAreRefused() {
        // Each buffer holds its message's leading fields, then the count under test: 65 for apply
        // and -1 for open. Decoding either one must throw.
        FriendlyByteBuf apply = new FriendlyByteBuf(Unpooled.buffer()).writeBoolean(false).m_130130_(65);
        assertThrows(IllegalArgumentException.class, () -> ApplyPoisonousBloodBalanceMessage.decode(apply));
        FriendlyByteBuf open = new FriendlyByteBuf(Unpooled.buffer()).m_130072_("saved", 128).m_130130_(-1);
        assertThrows(IllegalArgumentException.class, () -> OpenPoisonousBloodBalanceMessage.decode(open));
    }
}
