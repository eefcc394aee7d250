/*
 * Checks the loaded mod end to end. Both of its attributes must be in the attribute registry, and
 * a joined player must start at 1.0 regeneration and 0.0 critical chance on the server and at 1.0
 * regeneration on the client. A RequestDamagePacket must bring the server's attack damage back
 * into ClientData. A second test reads the mixin config as text and loads the class it names for
 * the server.
 */
package ru.welmevel.omegatalents;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import ru.welmevel.omegatalents.client.ClientData;
import ru.welmevel.omegatalents.network.PacketHandler;
import ru.welmevel.omegatalents.network.RequestDamagePacket;
import ru.welmevel.omegatalents.registries.OTAttributeRegistry;

class OmegaTalentsTest {
    /**
     * Host.start builds the host and loads the mod only on its first call, then returns that same
     * host to later calls, so players joined by other tests stay in it.
     */
    private final Host host = Host.start(OmegaTalents.class);

    @Test
    void loadedModRegistersItsAttributesAndCarriesPacketsBothWays() {
        assertNotNull(ForgeRegistries.Keys.ATTRIBUTES.get(new ResourceLocation("omegatalents", "regeneration")));
        assertNotNull(ForgeRegistries.Keys.ATTRIBUTES.get(new ResourceLocation("omegatalents", "critical_chance")));

        ServerPlayer player = host.join("Loader", 0);
        LocalPlayer client = host.client.f_91074_;
        assertEquals(1.0D, player.m_21133_(OTAttributeRegistry.REGENERATION.get()));
        assertEquals(0.0D, player.m_21133_(OTAttributeRegistry.CRITICAL_CHANCE.get()));
        assertEquals(1.0D, client.m_21133_(OTAttributeRegistry.REGENERATION.get()));

        // Attack damage is never synced, so only the packet can bring the server's value to the client.
        player.m_21051_(Attributes.f_22281_).m_22125_(new AttributeModifier(UUID.randomUUID(), "sword", 6.0D, AttributeModifier.Operation.ADDITION));
        PacketHandler.sendToServer(new RequestDamagePacket());
        // 7.0 is the base attack damage of 1.0 plus the 6.0 modifier; the check runs with no tick
        // after the send, so it relies on request and reply being handled during the send itself.
        assertEquals(7.0D, ClientData.lastDamage);
        // The reply goes into ClientData only, so the client player's own attribute keeps its base
        // of 1.0.
        assertEquals(1.0D, client.m_21133_(Attributes.f_22281_));
    }

    @Test
    void mixinConfigNamesTheKitraMixinForTheServer() throws IOException, ClassNotFoundException {
        String config = new String(getClass().getResourceAsStream("/omegatalents.mixins.json").readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(config.contains("\"package\": \"ru.welmevel.omegatalents.mixin\""));
        // (?s) lets .* cross line breaks; the server array must hold exactly one entry,
        // KitraEventMixin, with any whitespace around it.
        assertTrue(config.matches("(?s).*\"server\": \\[\\s*\"KitraEventMixin\"\\s*].*"));
        // Throws ClassNotFoundException, failing the test, if no class of that name is on the
        // class path.
        Class.forName("ru.welmevel.omegatalents.mixin.KitraEventMixin");
    }
}
