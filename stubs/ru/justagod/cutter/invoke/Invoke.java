package ru.justagod.cutter.invoke;

/** Replacement for the cutter tool's Invoke: one process plays the server side, so a server task runs at once. */
public class Invoke {
    public static void server(Runnable task) {
        task.run();
    }
}
