package org.midetec.teleporttag;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.Launcher;
import net.minecraftforge.registries.RegistryObject;

/** The mod as the launcher loads it, once for all tests, in a fresh game folder; and players on its server. */
final class Game {
    /**
     * Loaded once, in static initialisation; every test class shares this launcher and server.
     */
    static final Launcher LAUNCHER = load();
    static final MinecraftServer SERVER = LAUNCHER.server;

    private static Launcher load() {
        try {
            Path gameDir = Path.of("target", "test-game");
            // Removing the config file makes the launcher write the defaults afresh, which
            // LoadTest and the config tests read back.
            Files.deleteIfExists(gameDir.resolve("config/teleporttag-common.toml"));
            return Launcher.load(gameDir);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A player online in that dimension, at that spot, facing that way. */
    static ServerPlayer player(String name, ResourceKey<Level> dimension, double x, double y, double z, float yRot, float xRot) {
        // Players join the server's list and stay there, so each test uses a name of its own.
        ServerPlayer player = new ServerPlayer(SERVER.m_129880_(dimension), name);
        player.moveTo(player.m_9236_(), x, y, z, yRot, xRot);
        SERVER.m_6846_().players.add(player);
        return player;
    }

    static ItemStack stack(RegistryObject<Item> item, int count) {
        return new ItemStack(item.get(), count);
    }

    /** The player's dimension, position and facing, as "the_nether 101.0 71.0 -10.0 30.0 5.0". */
    static String where(Player player) {
        Vec3 pos = player.m_20182_();
        // Only the dimension path is shown, and doubles and floats print with ".0", as in "101.0".
        return player.m_9236_().m_46472_().m_135782_().path() + " " + pos.f_82479_ + " " + pos.f_82480_ + " " + pos.f_82481_
                + " " + player.m_146908_() + " " + player.m_146909_();
    }

    /** The crafting grid with one of the mod's shapeless recipes: takes its ingredient from the main hand and gives the crafted stack. */
    static ItemStack craft(ServerPlayer player, String recipe) throws Exception {
        JsonObject json;
        // A recipe file that does not exist gives a null stream, which fails here.
        try (Reader file = new InputStreamReader(Game.class.getResourceAsStream("/data/teleporttag/recipes/" + recipe + ".json"), StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(file).getAsJsonObject();
        }
        ItemStack ingredient = player.m_21120_(InteractionHand.MAIN_HAND);
        // The main hand must hold the recipe's first ingredient; one of it is used up.
        assertEquals(json.getAsJsonArray("ingredients").get(0).getAsJsonObject().get("item").getAsString(), ingredient.m_41720_().registryName.toString());
        ingredient.m_41774_(1);
        ItemStack result = new ItemStack((Item) LAUNCHER.items.get(new ResourceLocation(json.getAsJsonObject("result").get("item").getAsString())), 1);
        // Runs the item's hook with the crafter, as crafting does; the player tag learns its
        // binder only here.
        result.m_41720_().m_7836_(result, player.m_9236_(), player);
        return result;
    }

    /** Right-click with what the main hand holds, then hold it for a second (20 ticks). */
    static void use(ServerPlayer player) {
        player.useItem(InteractionHand.MAIN_HAND);
        tick(20);
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            SERVER.tick();
        }
    }

    /** Back to the defaults that the config file was written with; the first call loads the mod. */
    static void resetConfig() throws Exception {
        // Reads the config file again, so flags set in memory or written by a test go back to the
        // file's values.
        LAUNCHER.commonConfig.load(LAUNCHER.configFile);
    }
}
