/*
 * Callbacks for each step of a photo flow, from capture through upload, plus edit and next.
 */
package app.ui.album;

public interface PhotoFlowCallbacks {
    void onPhotoTaken();
    void onCropDone();
    void onFilterApplied();
    void onUploaded();
    void edit();
    void next();
}
