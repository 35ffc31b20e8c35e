/*
 * Drives the blank tag's binding flow against one shared client. The client's right-click opens a
 * naming screen, and confirming sends a BindTagPacket through TeleportTag.NETWORK. The server then
 * swaps the blank tag for a bound tag whose NBT records the player's block position, dimension,
 * facing, binder, name and time. Assertions read the server-side twin of each client player. Other
 * tests cover packets the server refuses, a full inventory, and the tooltips and names of blank,
 * bound, dead and player tags.
 */
package org.midetec.teleporttag;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.midetec.teleporttag.Game.stack;
import static org.midetec.teleporttag.helper.I18n.t;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Drawn;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.midetec.teleporttag.helper.I18n;
import org.midetec.teleporttag.network.BindTagPacket;

class BindingTest {
    private static final Minecraft MINECRAFT = Minecraft.m_91087_();

    /**
     * Config is reloaded before each test because one test switches the teleport tag off.
     */
    @BeforeEach
    void resetConfig() throws Exception {
        Game.resetConfig();
    }

    /** The client's player in single player, whose twin on the integrated server stands at (12, 65, -3) in the overworld. */
    private static LocalPlayer client(String name) {
        // Game.player puts the twin on the server's player list. The client wraps it and replaces
        // whatever player MINECRAFT held from an earlier test.
        LocalPlayer player = new LocalPlayer(Game.player(name, Level.f_46428_, 12.5, 65, -2.5, 90, 10));
        MINECRAFT.f_91074_ = player;
        return player;
    }

    /**
     * Collects the lines m_7373_ adds for the stack, passing null for the last two arguments. The
     * lines come back as plain strings that keep their § codes, so the expectations spell those
     * codes out.
     */
    private static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, null, lines, null);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void bindingABlankTagThroughTheScreenGivesABoundTag() {
        LocalPlayer client = client("binder");
        ServerPlayer player = client.twin;
        player.setItemInHand(MAIN_HAND, stack(TeleportTag.BLANK_TAG, 1));
        long before = System.currentTimeMillis();

        client.useItem(MAIN_HAND);
        Screen screen = MINECRAFT.screen;
        GuiGraphics graphics = new GuiGraphics();
        // The title is centred on 213, which is half the 427-wide window rounded down. The name
        // box starts filled with "Teleport Point1".
        screen.m_88315_(graphics, 0, 0, 0);
        assertEquals(List.of(new Drawn("§6" + t(I18n.BINDING_TAG), 213, 57), new Drawn("§7" + t(I18n.PLS_INPUT_TELEPORT_NAME) + ":", 155, 82),
                new Drawn("Teleport Point1", 159, 103), new Drawn(t(I18n.CONFIRM_TO_BIND), 180, 143), new Drawn(t(I18n.CANCEL), 250, 143)), graphics.drawn);
        assertFalse(screen.m_7043_());
        // The box is emptied with fifteen presses, one per character of the 15-character default
        // name. The stored TagName "Home" shows that nothing of the default is left.
        for (int i = 0; i < 15; i++) {
            screen.m_7933_(259, 0, 0);
        }
        "Home".chars().forEach(c -> screen.charTyped((char) c, 0));
        screen.m_7933_(257, 0, 0);

        assertNull(MINECRAFT.screen);
        ItemStack bound = player.m_21120_(MAIN_HAND);
        CompoundTag nbt = bound.m_41783_();
        assertSame(TeleportTag.BOUND_TAG.get(), bound.m_41720_());
        // The twin stands at 12.5, 65, -2.5, which is stored as the block 12, 65, -3 with its
        // facing as floats. The display name is the TagName in §b.
        assertEquals(List.of(12, 65, -3, "minecraft:overworld", 90f, 10f, player.m_20149_(), "binder", "Home", "§bHome"),
                List.of(nbt.m_128451_("PosX"), nbt.m_128451_("PosY"), nbt.m_128451_("PosZ"), nbt.m_128461_("Dimension"), nbt.m_128457_("Yaw"),
                        nbt.m_128457_("Pitch"), nbt.m_128461_("BoundTo"), nbt.m_128461_("BoundName"), nbt.m_128461_("TagName"), bound.m_41786_().getString()));
        assertTrue(nbt.m_128454_("BindTime") >= before && nbt.m_128454_("BindTime") <= System.currentTimeMillis());
        assertEquals(List.of("§a" + t(I18n.BINDING_SUCC) + ": §eHome"), player.messages);
    }

    @Test
    void blankTagOpensTheScreenOnlyOnAnEnabledClient() {
        LocalPlayer client = client("sides");
        client.twin.setItemInHand(MAIN_HAND, stack(TeleportTag.BLANK_TAG, 1));
        // On the server side the use is consumed but opens nothing, so only the client's use shows
        // the screen.
        assertEquals(InteractionResult.CONSUME, client.twin.useItem(MAIN_HAND).getResult());
        assertNull(MINECRAFT.screen);

        // With the teleport tag off, the client's use fails without a screen, and the server's use
        // tells the player the tag is disabled.
        Config.TELEPORT_TAG_ENABLE.set(false);
        assertEquals(InteractionResult.FAIL, client.useItem(MAIN_HAND).getResult());
        client.twin.useItem(MAIN_HAND);
        assertNull(MINECRAFT.screen);
        assertEquals(List.of(t(I18n.THE_TAG_DISABLED)), client.twin.messages);
    }

    @Test
    void screenSendsOnConfirmWithinTwentyCharactersAndNothingOnEscCancelOrABlankName() {
        LocalPlayer client = client("screen");
        ServerPlayer player = client.twin;
        player.setItemInHand(OFF_HAND, stack(TeleportTag.BLANK_TAG, 1));
        client.useItem(OFF_HAND);
        // This key press closes the screen without binding. So does the click at 250, 147, the x
        // where the cancel text is centred.
        MINECRAFT.screen.m_7933_(256, 0, 0);
        assertNull(MINECRAFT.screen);
        client.useItem(OFF_HAND);
        MINECRAFT.screen.mouseClicked(250, 147, 0);
        assertNull(MINECRAFT.screen);

        client.useItem(OFF_HAND);
        Screen screen = MINECRAFT.screen;
        EditBox name = (EditBox) screen.children.get(0);
        // A name made only of spaces counts as blank. Neither this key nor a confirm click at 180
        // sends anything, so the screen stays open and the off hand keeps its blank tag.
        name.m_94144_("   ");
        screen.m_7933_(335, 0, 0);
        screen.mouseClicked(180, 147, 0);
        assertSame(screen, MINECRAFT.screen);
        assertSame(TeleportTag.BLANK_TAG.get(), player.m_21120_(OFF_HAND).m_41720_());

        name.m_94144_("");
        // The box is clicked near its drawn text before typing. Of the 26 letters typed, only the
        // first 20 are kept. The off hand's blank tag is used up, and the bound tag turns up in
        // the main hand.
        screen.mouseClicked(160, 100, 0);
        "abcdefghijklmnopqrstuvwxyz".chars().forEach(c -> screen.charTyped((char) c, 0));
        screen.mouseClicked(180, 147, 0);
        assertNull(MINECRAFT.screen);
        assertTrue(player.m_21120_(OFF_HAND).m_41619_());
        assertEquals("abcdefghijklmnopqrst", player.m_21120_(MAIN_HAND).m_41783_().m_128461_("TagName"));
    }

    @Test
    void serverRefusesNoBlankTagOrABadNameAndDropsTheBoundTagFromAFullInventory() {
        ServerPlayer player = client("refused").twin;
        // This packet is sent before any blank tag is held, so the first refusal asks for one. The
        // next two refuse a blank name and a 21-character name, each with a red message ending in
        // a full-width mark, and the blank tag's count stays 1.
        TeleportTag.NETWORK.sendToServer(new BindTagPacket(MAIN_HAND, "Home"));
        ItemStack blank = stack(TeleportTag.BLANK_TAG, 1);
        player.setItemInHand(MAIN_HAND, blank);
        TeleportTag.NETWORK.sendToServer(new BindTagPacket(MAIN_HAND, " "));
        TeleportTag.NETWORK.sendToServer(new BindTagPacket(MAIN_HAND, "x".repeat(21)));
        assertEquals(List.of("§c" + t(I18n.PLS_BLANK_IN_HAND) + "！", "§c" + t(I18n.TAG_NAME_CAN_NOT_BE_BLANK) + "！",
                "§c" + t(I18n.MAX_20_CHAR_NAME) + "！"), player.messages);
        assertEquals(1, blank.m_41613_());

        player.setItemInHand(OFF_HAND, stack(TeleportTag.BLANK_TAG, 1));
        // Slots 0 to 35 are filled so there is no room left, and the bound tag made from the off
        // hand is dropped instead.
        for (int slot = 0; slot < 36; slot++) {
            player.m_150109_().items.set(slot, stack(TeleportTag.NETHER_TAG, 1));
        }
        TeleportTag.NETWORK.sendToServer(new BindTagPacket(InteractionHand.OFF_HAND, "Full"));
        assertEquals("Full", player.dropped.get(0).m_41783_().m_128461_("TagName"));
        assertTrue(player.m_21120_(OFF_HAND).m_41619_());
    }

    @Test
    void tooltipsAndNames() throws Exception {
        assertEquals(List.of("§6" + t(I18n.BLANK_TAG) + "§r", "§7" + t(I18n.RIGHT_CLICK_OPEN_BINDING_SCREEN), "§8" + t(I18n.RECORD_LOCATION_NAME_IT)),
                tooltip(stack(TeleportTag.BLANK_TAG, 1)));
        assertEquals(List.of("§6" + t(I18n.USE_TO_TELEPORT_LAST_DEATH_LOCATION) + "§r"), tooltip(stack(TeleportTag.THE_DEAD_TAG, 1)));

        ServerPlayer player = client("Erin").twin;
        player.setItemInHand(MAIN_HAND, stack(TeleportTag.BLANK_TAG, 1));
        TeleportTag.NETWORK.sendToServer(new BindTagPacket(MAIN_HAND, "Home"));
        ItemStack bound = player.m_21120_(MAIN_HAND);
        // The tooltip shows BindTime to the minute in the default time zone, so the expectation
        // formats it the same way.
        String bindTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(bound.m_41783_().m_128454_("BindTime")));
        assertEquals(List.of("§7§e[12, 65, -3]", "§7" + t(I18n.DIMENSION) + ": §e" + t(I18n.OVERWORLD), "§7" + t(I18n.BINDER) + ": §aErin",
                "§7" + t(I18n.BINDING_TIME) + ": §8" + bindTime, "§6" + t(I18n.USE_TO_TELEPORT_RECORD_LOCATION) + "§r", "§9" + t(I18n.COOLING) + ": §e5s"),
                tooltip(bound));
        // Known dimensions get translated names, while any other id, such as other:moon, is shown
        // as it stands.
        for (String[] dimension : new String[][] {{"minecraft:the_nether", t(I18n.THE_NETHER)}, {"minecraft:the_end", t(I18n.THE_END)}, {"other:moon", "other:moon"}}) {
            bound.m_41783_().m_128359_("Dimension", dimension[0]);
            assertEquals("§7" + t(I18n.DIMENSION) + ": §e" + dimension[1], tooltip(bound).get(1));
        }

        // Without TagName the name is the translated item key. TagName gives "§bHome", and a hover
        // name set with m_41714_ takes its place inside the same §b.
        ItemStack named = stack(TeleportTag.BOUND_TAG, 1);
        assertEquals(t("item.teleporttag.bound_tag"), named.m_41720_().m_7626_(named).getString());
        named.m_41784_().m_128359_("TagName", "Home");
        assertEquals("§bHome", named.m_41720_().m_7626_(named).getString());
        named.m_41714_(Component.m_237113_("Renamed"));
        assertEquals("§bRenamed", named.m_41720_().m_7626_(named).getString());

        player.setItemInHand(MAIN_HAND, stack(TeleportTag.BLANK_TAG, 1));
        // A player tag crafted from the blank tag in Erin's main hand records her as binder and is
        // named after her.
        ItemStack playerTag = Game.craft(player, "player_tag");
        assertEquals(List.of("§7" + t(I18n.BINDER) + ": §aErin", "§6" + t(I18n.USE_TO_TELEPORT_BINDER) + "§r"), tooltip(playerTag));
        assertEquals("§bErin", playerTag.m_41720_().m_7626_(playerTag).getString());
    }
}
