/*
 * Wraps either a no-argument action or a one-argument consumer, each optionally guarded by a
 * Boolean function. execute() runs only the action and execute(T) runs only the consumer, so
 * calling the form that was not supplied does nothing.
 */
package com.dornenor.camera.base.ui.binding.command;

/**
 * 通用的绑定命令, 用于在xml中绑定方法
 */
public class BindingCommand<T> {

    private BindingAction execute;
    private BindingConsumer<T> consumer;
    private BindingFunction<Boolean> canExecute0;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }
    public BindingCommand(BindingConsumer<T> consumer) {
        this.consumer = consumer;
    }

    public BindingCommand(BindingAction execute, BindingFunction<Boolean> function) {
        this.execute = execute;
        this.canExecute0 = function;
    }

    public BindingCommand(BindingConsumer<T> consumer, BindingFunction<Boolean> function) {
        this.consumer = consumer;
        this.canExecute0 = function;
    }

    /**
     * A missing guard counts as allowed. The guard is asked on each execute, after the null check,
     * so its answer can change between calls and it is not consulted when nothing would run.
     */
    private boolean canExecute0() {
        if (canExecute0 == null) {
            return true;
        }
        return canExecute0.call();
    }

    public void execute() {
        if (execute != null && canExecute0()) {
            execute.call();
        }
    }

    public void execute(T data) {
        if (consumer != null && canExecute0()) {
            consumer.call(data);
        }
    }
}
