/*
 * Like the binding command, but the wrapped code returns a value to the caller. It holds either a
 * no-argument function or a one-argument SingleFunction, each optionally guarded by a Boolean
 * function checked on every call. When the matching function is absent or the guard says no,
 * execute returns null, so a null result can also mean nothing ran.
 */
package com.dornenor.camera.base.ui.binding.command;

import lib.core.functions.SingleFunction;

/**
 * 通用的绑定命令, 用于在xml中绑定方法
 * 并在执行后返回一个响应，根据响应再继续处理
 */
public class ResponseCommand<T, R> {
    private BindingFunction<R> execute;
    private SingleFunction<T, R> function;

    private BindingFunction<Boolean> canExecute;

    public ResponseCommand(BindingFunction<R> execute) {
        this.execute = execute;
    }

    public ResponseCommand(BindingFunction<R> execute, BindingFunction<Boolean> canExecute) {
        this.execute = execute;
        this.canExecute = canExecute;
    }

    public ResponseCommand(SingleFunction<T, R> function) {
        this.function = function;
    }

    public ResponseCommand(SingleFunction<T, R> function, BindingFunction<Boolean> canExecute) {
        this.function = function;
        this.canExecute = canExecute;
    }

    private boolean canExecute() {
        if (canExecute == null) {
            return true;
        }
        return canExecute.call();
    }

    public R execute() {
        if (execute != null && canExecute()) {
            return execute.call();
        }
        return null;
    }

    /**
     * There is no catch here, so any exception from apply or from the guard passes straight to the
     * caller.
     */
    public R execute(T data) throws Throwable {
        if (function != null && canExecute()) {
            return function.apply(data);
        }
        return null;
    }
}
