/*
 * Single-method callback that receives a BindingInfo result when invoked.
 */
package app.observer;

public interface Callback {
    void onResult(BindingInfo bindingInfo);
}
