/*
 * Callback that takes nothing and returns a value, used for results and for command guards.
 */
package com.dornenor.camera.base.ui.binding.command;

public interface BindingFunction<T> {
    T call();
}
