// Stand-in for Forge's SimpleChannel: encodes each message with its index, decodes it and runs its handler.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Delivers each message in-process at once: it writes the index byte and encoding to a buffer,
 * reads them back and runs the handler on the calling thread, where Forge sends the packet over
 * the connection and handles it on the receiver's network thread.
 */
public class SimpleChannel {
    private record Codec<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Integer> indexes = new HashMap<>();
    private final List<Codec<?>> codecs = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        while (codecs.size() <= index) codecs.add(null);
        codecs.set(index, new Codec<>(encoder, decoder, handler));
        indexes.put(type, index);
    }

    /** From the client: the server runs the handler with the client's player as the sender. */
    public <M> void sendToServer(M message) {
        Minecraft client = Minecraft.m_91087_();
        deliver(message, client.server.m_6846_().m_11259_(client.f_91074_.m_20148_()));
    }

    /** To a player: the handler runs on that player's client, if one is connected. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        LocalPlayer client = target.player().client();
        if (client != null) deliver(message, null);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        Integer index = indexes.get(message.getClass());
        if (index == null) throw new IllegalArgumentException("Unregistered message on " + name + ": " + message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(index);
        ((Codec<M>) codecs.get(index)).encoder().accept(message, buf);
        Codec<Object> codec = (Codec<Object>) codecs.get(buf.readUnsignedByte());
        Object received = codec.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        codec.handler().accept(received, () -> context);
    }
}
