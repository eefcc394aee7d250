// Stand-in for Forge's FMLCommonSetupEvent: the setup both sides run once the registries are filled.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
    /** Runs the work on the loading thread, as Forge does after the parallel setup. */
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
