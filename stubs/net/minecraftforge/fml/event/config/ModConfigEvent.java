// Plain stand-in for Forge 47 (see README): a config's load or reload.
package net.minecraftforge.fml.event.config;

import net.minecraftforge.eventbus.api.Event;

/**
 * No Loading or Reloading subclasses here, unlike Forge.
 */
public class ModConfigEvent extends Event {
}
