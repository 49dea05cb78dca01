/*
 * Actions CameraActivity performs when its view model, set through setNavigator, asks for them.
 */
package com.dornenor.camera.ui.camera;

public interface CameraNavigator {

    void takePic();

    void album();

    void switchF();

    void switchT();//定时

    void switchC();//翻转

    void back();
}
