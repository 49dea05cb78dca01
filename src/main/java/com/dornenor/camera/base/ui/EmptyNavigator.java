/*
 * Marker navigator with no methods, for ViewModels that need no callbacks.
 */
package com.dornenor.camera.base.ui;

public interface EmptyNavigator {
}
