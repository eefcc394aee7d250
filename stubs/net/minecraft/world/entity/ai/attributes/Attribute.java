// Stand-in for Minecraft 1.20.1's Attribute: a named value with a default, synced to clients when syncable.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    final double defaultValue;
    private boolean syncable;

    protected Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    /** setSyncable */
    public Attribute m_22084_(boolean syncable) {
        this.syncable = syncable;
        return this;
    }

    boolean isClientSyncable() { return syncable; }

    double sanitizeValue(double value) { return value; }

    @Override
    public String toString() { return descriptionId; }
}
