// Stand-in for the Bukkit server API: the server's main thread and tasks off it.
package org.bukkit.scheduler;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final ExecutorService mainThread = Executors.newSingleThreadExecutor(r -> new Thread(r, "Server thread"));

    /** A task handed over once the server has stopped is dropped. */
    public void runTask(JavaPlugin plugin, Runnable task) {
        try {
            mainThread.execute(task);
        } catch (RejectedExecutionException e) {
            return;
        }
    }

    public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
        Thread thread = new Thread(task, "Async task");
        thread.setDaemon(true);
        thread.start();
    }

    /** Runs the task on the main thread and waits for it; its failure is thrown here. */
    public void runAndWait(Runnable task) {
        try {
            mainThread.submit(task).get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    public void shutdown() {
        mainThread.shutdown();
    }
}
