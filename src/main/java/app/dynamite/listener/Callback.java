/*
 * Declares a one-method callback that receives a single value of type S.
 */
package app.dynamite.listener;

public interface Callback<S> {
    void accept(S isSelected);
}
