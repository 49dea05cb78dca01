/*
 * Callback the edit view model uses to switch touch input on or off.
 */
package com.dornenor.camera.ui.edit;

public interface EditNavigator {

    void setCanTouchable(boolean canTouchable);

}
