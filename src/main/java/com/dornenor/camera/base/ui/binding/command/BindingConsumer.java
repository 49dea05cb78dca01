/*
 * Callback that receives one value, used by a binding command's one-argument form.
 */
package com.dornenor.camera.base.ui.binding.command;

public interface BindingConsumer<T> {
    void call(T data);
}
