/*
 * Turns KitraEvent.getEntityClass into an empty method through a Mixin overwrite, so a client
 * login event passed to it does nothing. The class is marked GradleSideOnly for the server side.
 */
package ru.welmevel.omegatalents.mixin;

import divinerpg.events.KitraEvent;

import net.minecraftforge.client.event.ClientPlayerNetworkEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

import ru.justagod.cutter.GradleSide;
import ru.justagod.cutter.GradleSideOnly;

@GradleSideOnly(GradleSide.SERVER)
@Mixin(KitraEvent.class)
public class KitraEventMixin {
    // Replaces the original handler with a no-op.
    @Overwrite
    public static void getEntityClass(ClientPlayerNetworkEvent.LoggingIn event) {}
}
