// Stand-in for Forge's ClientPlayerNetworkEvent: only the login event's type, which a mixin names.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
    public static class LoggingIn extends ClientPlayerNetworkEvent {
    }
}
