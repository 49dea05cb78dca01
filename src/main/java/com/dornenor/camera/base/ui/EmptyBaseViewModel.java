/*
 * ViewModel with no state of its own, using the empty navigator type.
 */
package com.dornenor.camera.base.ui;

public class EmptyBaseViewModel extends BaseViewModel<EmptyNavigator> {

}
