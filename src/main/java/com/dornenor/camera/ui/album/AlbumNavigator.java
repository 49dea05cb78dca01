package com.dornenor.camera.ui.album;

/**
 * Actions of the album page that its view model's commands call back into; AlbumActivity
 * registers itself.
 */
public interface AlbumNavigator {

    void pre();

    void next();

    void delete();

    void edit();

    void export();

    void more();
}
