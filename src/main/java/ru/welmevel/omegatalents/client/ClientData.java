/*
 * Holds the last double that a ResponseDamagePacket delivered to the client, starting at 1.0.
 */
package ru.welmevel.omegatalents.client;

public class ClientData {
    public static double lastDamage = 1.0;
}
