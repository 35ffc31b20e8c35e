// Plain stand-in for Forge 47 (see README): the common setup, fired on the mod bus after the registries.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/**
 * No enqueueWork here, which Forge's setup event offers.
 */
public class FMLCommonSetupEvent extends Event {
}
