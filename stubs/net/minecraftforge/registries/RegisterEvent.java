// Plain stand-in for Forge 47 (see README): fired on the mod bus once for each registry, for mods to fill it.
package net.minecraftforge.registries;

import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final ResourceKey<? extends Registry<?>> registryKey;
    private final Map<ResourceLocation, Object> registry;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey, Map<ResourceLocation, Object> registry) {
        this.registryKey = registryKey;
        this.registry = registry;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() {
        return registryKey;
    }

    /** Puts the value into the registry under that name; an item takes the name as its own. */
    public void register(ResourceLocation name, Object value) {
        // Unlike Forge, this takes no registry key and never checks the event's registry.
        if (value instanceof Item item) {
            item.registryName = name;
        }
        registry.put(name, value);
    }
}
