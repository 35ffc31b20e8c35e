package org.midetec.teleporttag;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.Launcher;
import net.minecraftforge.registries.RegistryObject;

/** The mod as the launcher loads it, once for all tests, in a fresh game folder; and players on its server. */
final class Game {
    static final Launcher LAUNCHER = load();
    static final MinecraftServer SERVER = LAUNCHER.server;

    private static Launcher load() {
        try {
            Path gameDir = Path.of("target", "test-game");
            Files.deleteIfExists(gameDir.resolve("config/teleporttag-common.toml"));
            return Launcher.load(gameDir);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A player online in that dimension, at that spot, facing that way. */
    static ServerPlayer player(String name, ResourceKey<Level> dimension, double x, double y, double z, float yRot, float xRot) {
        ServerPlayer player = new ServerPlayer(SERVER.m_129880_(dimension), name);
        player.moveTo(player.m_9236_(), x, y, z, yRot, xRot);
        SERVER.m_6846_().players.add(player);
        return player;
    }

    static ItemStack stack(RegistryObject<?> item, int count) {
        return new ItemStack(((net.minecraft.world.item.Item) item.get()), count);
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

    /** Back to the defaults that the config file was written with. */
    static void resetConfig() throws Exception {
        LAUNCHER.commonConfig.load(LAUNCHER.configFile);
    }
}
