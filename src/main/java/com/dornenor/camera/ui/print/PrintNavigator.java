/*
 * Declares a single back() callback for print screens to implement.
 */
package com.dornenor.camera.ui.print;

public interface PrintNavigator {
    void back();
}
