// Plain stand-in for Forge 47 (see README): what a packet's handler is handed.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        /** The stand-in runs on one thread, so the work runs at once. */
        public void enqueueWork(Runnable work) {
            // Returns nothing, where Forge returns a future.
            work.run();
        }

        public ServerPlayer getSender() {
            return sender;
        }

        /** Nothing here waits on it. */
        public void setPacketHandled(boolean handled) {
        }
    }
}
