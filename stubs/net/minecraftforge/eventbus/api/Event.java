// Stand-in for Forge's Event: the base of every event, with the result a listener may set.
package net.minecraftforge.eventbus.api;

/**
 * No cancelling here, unlike Forge's Event.
 */
public class Event {
    public enum Result { DENY, DEFAULT, ALLOW }

    private Result result = Result.DEFAULT;

    public Result getResult() { return result; }

    public void setResult(Result result) { this.result = result; }
}
