package ru.welmevel.omegatalents;

import com.mojang.logging.LogUtils;

import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

import ru.welmevel.omegatalents.client.ClientUpgradeDataHandler;
import ru.welmevel.omegatalents.client.OTKeyBindings;
import ru.welmevel.omegatalents.network.PacketHandler;
import ru.welmevel.omegatalents.registries.OTAttributeRegistry;
import ru.welmevel.omegatalents.utils.AttachAttributesEvent;
import ru.welmevel.omegatalents.utils.PlayerUpgradeEventHandler;
import ru.justagod.cutter.invoke.Invoke;

@Mod(OmegaTalents.MODID)
public class OmegaTalents {
    public static final String MODID = "omegatalents";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Registers the attribute attach listener, the attribute registry and the packet channel on
     * the mod bus; the upgrade handler goes on the game bus and only on the server side, the key
     * mapping, its tick listener and the clearing of the local player's levels at logout only on
     * the client side.
     */
    public OmegaTalents() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        modEventBus.addListener(AttachAttributesEvent::attachAttribute);

        OTAttributeRegistry.register(modEventBus);
        // Wrapped in Invoke.server so the handler is only created and registered when running on
        // the server.
        Invoke.server(() -> MinecraftForge.EVENT_BUS.register(new PlayerUpgradeEventHandler()));
        MinecraftForge.EVENT_BUS.register(this);
        // The key O opens the upgrade screen, and leaving the game forgets the levels, on the client only.
        Invoke.client(() -> {
            modEventBus.addListener(OTKeyBindings::register);
            MinecraftForge.EVENT_BUS.addListener(OTKeyBindings::onClientTick);
            MinecraftForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.LoggingOut event) -> ClientUpgradeDataHandler.clear());
        });

        modEventBus.addListener(this::commonSetup);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Packet registration runs through enqueueWork, so it happens on the main thread after
        // common setup rather than on a parallel loader thread.
        event.enqueueWork(PacketHandler::register);
        LOGGER.info("OmegaTalents loaded");
    }
}
