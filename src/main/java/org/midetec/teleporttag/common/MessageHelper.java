/*
 * Wraps a message string with Component.m_237115_ and sends it through m_5661_ only when the
 * entity is a ServerPlayer. Any other entity, or null, gets nothing.
 */
package org.midetec.teleporttag.common;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class MessageHelper {
    public  static void sendMessage(Entity entity, String message) {
        if (entity instanceof ServerPlayer serverPlayer) {
            serverPlayer.m_5661_(Component.m_237115_(message), false);
        }

    }
}
