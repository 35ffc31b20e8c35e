// Plain stand-in for the Forge host (see README): loads the mod as Forge does, on a stand-in server, and prints what it registered.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class Launcher {
    private static final String MOD_CLASS = "org.midetec.teleporttag.TeleportTag";
    private static Launcher loaded;

    public final MinecraftServer server = new MinecraftServer();
    public final Map<ResourceLocation, Object> items = new LinkedHashMap<>();
    public final Map<ResourceLocation, Object> tabs = new LinkedHashMap<>();
    public final Path configFile;
    public final ForgeConfigSpec commonConfig;

    /** Loads the mod with its config under that game folder; the mod loads once per JVM, so later calls give that first load. */
    public static synchronized Launcher load(Path gameDir) throws Exception {
        if (loaded == null) {
            loaded = new Launcher(gameDir);
        }
        return loaded;
    }

    private Launcher(Path gameDir) throws Exception {
        Class<?> modClass = Class.forName(MOD_CLASS);
        String modId = modClass.getAnnotation(Mod.class).value();
        try (Reader modsToml = resource("META-INF/mods.toml")) {
            List<Config> mods = new TomlParser().parse(modsToml).get("mods");
            if (mods.stream().noneMatch(mod -> modId.equals(mod.get("modId")))) {
                throw new IllegalStateException("META-INF/mods.toml does not list the mod " + modId + " of " + MOD_CLASS);
            }
        }
        try (Reader lang = resource("assets/" + modId + "/lang/en_us.json")) {
            Component.LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(lang, new TypeToken<Map<String, String>>() { }.getType()));
        }

        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        IEventBus modBus = context.getModEventBus();
        // Only the item and creative-tab registries get a RegisterEvent here, while Forge posts
        // one for each registry.
        modBus.post(new RegisterEvent(ForgeRegistries.ITEMS, items));
        modBus.post(new RegisterEvent(Registries.f_279569_, tabs));
        configFile = gameDir.resolve("config").resolve(modId + "-common.toml");
        commonConfig = context.configs.get(ModConfig.Type.COMMON);
        commonConfig.load(configFile);
        modBus.post(new FMLCommonSetupEvent());
        // Each tab's contents are built once, at load; the game rebuilds them when the creative
        // screen's parameters change and posts the event again each time.
        tabs.forEach((name, tab) -> {
            ((CreativeModeTab) tab).buildContents();
            modBus.post(new BuildCreativeModeTabContentsEvent(ResourceKey.m_135785_(Registries.f_279569_, name), (CreativeModeTab) tab));
        });
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    private static Reader resource(String name) {
        return new InputStreamReader(Launcher.class.getClassLoader().getResourceAsStream(name), StandardCharsets.UTF_8);
    }

    /** Starts the mod in the working folder and prints its items, creative tabs and config. */
    public static void main(String[] args) throws Exception {
        Launcher launcher = load(Path.of(""));
        System.out.println("Items:");
        launcher.items.forEach((name, item) -> System.out.println("  " + name + ": " + ((Item) item).m_7968_().m_41786_().getString()));
        launcher.tabs.forEach((name, tab) -> {
            System.out.println("Creative tab " + name + ": " + ((CreativeModeTab) tab).title.getString());
            ((CreativeModeTab) tab).contents.forEach(item -> System.out.println("  " + item.m_7968_().m_41786_().getString()));
        });
        System.out.println("Config " + launcher.configFile.toAbsolutePath() + ":");
        launcher.commonConfig.values.forEach((path, value) -> System.out.println("  " + path + " = " + value.get()));
    }
}
