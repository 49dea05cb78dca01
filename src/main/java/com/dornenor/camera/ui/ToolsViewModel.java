/*
 * A PublicViewModel with no added members, offering the same size loading.
 */
package com.dornenor.camera.ui;

public class ToolsViewModel extends PublicViewModel {
    public ToolsViewModel() {

    }

}
