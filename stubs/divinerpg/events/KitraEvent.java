// Stand-in for DivineRPG's KitraEvent: only the class that the mod's mixin targets.
package divinerpg.events;

public class KitraEvent {
}
