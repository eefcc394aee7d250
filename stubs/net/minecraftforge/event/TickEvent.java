// Stand-in for Forge's TickEvent: the client's tick, posted on the game bus.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {
    /**
     * No phase here; Forge's fires at both START and END.
     */
    public static class ClientTickEvent extends TickEvent {
    }
}
