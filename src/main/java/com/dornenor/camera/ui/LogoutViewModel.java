/*
 * Empty view model for the logout page, adding nothing to BaseViewModel.
 */
package com.dornenor.camera.ui;

import com.dornenor.camera.base.ui.BaseViewModel;

public class LogoutViewModel extends BaseViewModel<Object> {
}
