/*
 * Base for runners that send callables to an executor through a shared task queue and return a
 * listenable future for each result. submit pairs a CancellingExecutor with a CallableTask, and
 * both share one FutureState and one future, so a cancellation reaches both sides.
 */
package task.core;

import common.base.ObjectFactory;
import task.common.future.CancellationSignal;
import task.common.future.FutureFactory;
import task.common.future.FutureState;
import task.common.future.ListenableFuture;
import task.common.future.SettableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseTaskRunner {
    public final AtomicInteger activeTasks = new AtomicInteger(0);
    public final TaskQueue taskScheduler = new TaskQueue();
    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    public <T> ListenableFuture<T> submit(Executor executor, Callable<T> task,
                                          CancellationSignal cancellationSignal) {
        // Precondition: at least one active task must be counted before anything is submitted.
        ObjectFactory.checkState(activeTasks.get() > 0);
        // An already-cancelled signal short-circuits: the caller gets a future that is cancelled
        // from the start, and nothing is queued.
        if (cancellationSignal.isCancelled()) {
            SettableFuture<T> future = new SettableFuture<>();
            future.setCancelled();
            return future;
        } else {
            FutureState futureState = new FutureState();
            FutureFactory<T> future = new FutureFactory<>(futureState.signal);
            CancellingExecutor taskRunnable = new CancellingExecutor(executor, cancellationSignal, futureState,
                    future);
            taskScheduler.submit(taskRunnable, new CallableTask(this, cancellationSignal, futureState, task, future));
            return future.future;
        }
    }
}
