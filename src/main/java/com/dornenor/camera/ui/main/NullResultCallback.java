/*
 * Callback whose invoke does nothing and returns null; its constructor ignores the fragment.
 */
package com.dornenor.camera.ui.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class NullResultCallback implements Function0<Unit> {

    NullResultCallback(MainFragment mainFragment) {}

    @Override
    public Unit invoke() {
        return null;
    }
}
