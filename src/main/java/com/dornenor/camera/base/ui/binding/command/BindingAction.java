/*
 * Callback with no argument and no result, run by a binding command.
 */
package com.dornenor.camera.base.ui.binding.command;

/**
 * 接口
 */
public interface BindingAction {
    void call();
}
