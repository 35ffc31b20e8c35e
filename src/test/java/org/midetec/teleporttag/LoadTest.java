/*
 * Checks what loading the mod leaves behind. It registers the seven tags under teleporttag, and
 * the Teleport Tag creative tab holds exactly those items. The config file holds its defaults:
 * every tag enabled, and no dimension crossing for the bound, dead or player tags.
 */
package org.midetec.teleporttag;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.electronwill.nightconfig.toml.TomlParser;

import java.io.Reader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import org.junit.jupiter.api.Test;

class LoadTest {
    private static final List<String> TAGS = List.of("nether_tag", "backhaul_tag", "end_tag", "blank_tag", "bound_tag", "the_dead_tag", "player_tag");

    @Test
    void loadsItemsTabAndConfig() throws Exception {
        for (String name : TAGS) {
            Item item = (Item) Game.LAUNCHER.items.get(new ResourceLocation("teleporttag", name));
            assertEquals(new ResourceLocation("teleporttag", name), item.registryName);
        }
        CreativeModeTab tab = (CreativeModeTab) Game.LAUNCHER.tabs.get(new ResourceLocation("teleporttag:teleport_tag"));
        assertEquals("Teleport Tag", tab.title.getString());
        // The tab's contents are compared as a set, so their order does not matter.
        assertEquals(TAGS.stream().map(name -> Game.LAUNCHER.items.get(new ResourceLocation("teleporttag", name))).collect(Collectors.toSet()), Set.copyOf(tab.contents));

        try (Reader file = Files.newBufferedReader(Game.LAUNCHER.configFile)) {
            // Game deletes the old file before the launcher loads, so this parses the freshly
            // written TOML, which must match these nine keys exactly.
            assertEquals(Map.of("teleportTagEnable", true, "backhaulTagEnable", true, "netherTagEnable", true, "endTagEnable", true,
                    "theDeadTagEnable", true, "playerTagEnable", true, "teleportTagAllowAcrossDimension", false,
                    "theDeadTagAllowAcrossDimension", false, "playerTagAllowAcrossDimension", false), new HashMap<>(new TomlParser().parse(file).valueMap()));
        }
    }
}
