/*
 * Empty view model for the splash screen, adding nothing to its base.
 */
package com.dornenor.camera.ui.splash;

import com.dornenor.camera.base.ui.BaseViewModel;

public class SplashViewModel extends BaseViewModel {
}
