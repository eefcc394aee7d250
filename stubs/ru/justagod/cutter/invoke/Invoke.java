// Stand-in for Cutter's Invoke: in the uncut build, as in the plugin's development run, every block runs.
package ru.justagod.cutter.invoke;

import java.util.function.Supplier;

public class Invoke {
    public static void server(Runnable block) { block.run(); }

    public static void client(Runnable block) { block.run(); }

    public static <T> T clientValue(Supplier<T> block) { return block.get(); }
}
