// Plain stand-in for Forge 47 (see README): the server starting, fired on the game's bus.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

/**
 * No getServer here, which Forge's event offers.
 */
public class ServerStartingEvent extends Event {
}
