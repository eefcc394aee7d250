// Stand-in for Forge's ClientPlayerNetworkEvent: the login event's type, which a mixin names, and the logout event the client posts.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
    /**
     * No player or connection here, unlike Forge's login events.
     */
    public static class LoggingIn extends ClientPlayerNetworkEvent {
    }

    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
