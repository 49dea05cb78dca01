/*
 * Callback from DressingViewModel to its fragment that resets the clothing selection.
 */
package com.dornenor.camera.ui.edit.dressing;

public interface DressingNavigator {

    void clear();
}
