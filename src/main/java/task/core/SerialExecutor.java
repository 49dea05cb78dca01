/*
 * Executor that runs work on a pool sized to the processor count, or inline on the calling thread
 * when that thread has a current queue that is not already being drained. runSerially keeps queued
 * tasks in order by letting only the first caller drain the deque.
 */
package task.core;

import app.dynamite.parcel.AbstractExecutor;
import common.base.ObjectFactory;

import java.util.Deque;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SerialExecutor extends AbstractExecutor {
    public static final ThreadLocal currentQueue = new ThreadLocal();
    public final ThreadPoolExecutor threadPool;

    public SerialExecutor() {
        ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();
        int cores = Runtime.getRuntime().availableProcessors();
        threadPool = new ThreadPoolExecutor(cores, cores, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue(), new PoolThreadFactory(defaultThreadFactory));
        // Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait instead
        // of spawning threads; the core timeout lets idle threads exit after 60 seconds.
        threadPool.allowCoreThreadTimeOut(true);
    }

    // Runs the task at once unless the queue is already being drained, then runs whatever was queued meanwhile.
    public static void runSerially(Deque deque, Runnable task) {
        ObjectFactory.checkNotNull(deque);
        deque.add(task);
        // Example: on an empty deque the size becomes 1 and this caller drains; if it becomes 2,
        // another caller is already draining and will run the new task.
        if (deque.size() <= 1) {
            do {
                task.run();
                deque.removeFirst();
                task = (Runnable) deque.peekFirst();
            } while (task != null);
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        Deque deque = (Deque) currentQueue.get();
        if (deque != null && deque.size() <= 1) {
            runSerially(deque, runnable);
            return;
        }
        threadPool.execute(new QueuedRunnable(runnable));
    }
}
