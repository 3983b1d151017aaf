// Stand-in for Minecraft's ThreadExecutor (intermediary class_4093): tasks queued to run on the main thread.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

public class class_4093 {
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public void execute(Runnable task) { tasks.add(task); }

    /** Runs the queued tasks; false when there were none. */
    public boolean runTasks() {
        if (tasks.isEmpty()) return false;
        while (!tasks.isEmpty()) tasks.poll().run();
        return true;
    }
}
