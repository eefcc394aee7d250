// The stand-in host's start-up: loads the mod as Forge does, then runs one server and this machine's client.
package host;

import divinerpg.registries.AttributesRegistry;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

import pro.komaru.tridot.common.registry.item.AttributeRegistry;

public final class Host {
    private static Host instance;

    public final MinecraftServer server = new MinecraftServer();
    public final Minecraft client = Minecraft.m_91087_();

    private Host() {}

    /** Loads the @Mod class once per run, as the game does at its start, and returns the running host. */
    public static synchronized Host start(Class<?> modClass) {
        if (instance == null) {
            instance = new Host();
            instance.load(modClass);
        }
        return instance;
    }

    private void load(Class<?> modClass) {
        IEventBus modBus = new EventBus();
        AttributesRegistry.register(modBus);
        AttributeRegistry.register(modBus);
        new FMLJavaModLoadingContext(modBus);
        try {
            modClass.getConstructor().newInstance();
            for (Class<?> type : classesBeside(modClass)) {
                if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) MinecraftForge.EVENT_BUS.register(type);
            }
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not load " + modClass, e);
        }
        modBus.post(new RegisterEvent());
        modBus.post(new EntityAttributeModificationEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new RegisterKeyMappingsEvent());
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.commands));
    }

    /** The classes of the mod's package and below, found in its classes folder as Forge scans a mod's jar. */
    private static List<Class<?>> classesBeside(Class<?> modClass) throws IOException, URISyntaxException, ClassNotFoundException {
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<String> names;
        try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', '/')))) {
            names = files.map(file -> root.relativize(file).toString())
                    .filter(name -> name.endsWith(".class") && !name.contains("-"))
                    .map(name -> name.substring(0, name.length() - 6).replace('/', '.')).toList();
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) classes.add(Class.forName(name, false, modClass.getClassLoader()));
        return classes;
    }

    /** A player with this many XP levels logs in, with this machine's client connected as them; the tick syncs the client. */
    public ServerPlayer join(String name, int levels) {
        ServerPlayer player = server.m_6846_().login(name, true);
        player.f_36078_ = levels;
        tick();
        return player;
    }

    /** One game tick: the server's, then the client's. */
    public void tick() {
        server.tick();
        client.tick();
    }
}
