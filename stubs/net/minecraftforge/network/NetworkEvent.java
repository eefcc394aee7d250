// Stand-in for Forge's NetworkEvent: the context a packet handler gets.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        /** sender is the client's player on the server, null for a packet that reached a client. */
        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public ServerPlayer getSender() { return sender; }

        /** The host delivers packets on its main thread, so the work runs at once. */
        public void enqueueWork(Runnable work) { work.run(); }

        /** Every packet here reaches its handler, so the host has no use for the flag. */
        public void setPacketHandled(boolean handled) {}
    }
}
