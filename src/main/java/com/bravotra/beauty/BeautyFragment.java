/*
 * Shows a photo in a VirtualVideo preview and runs face detection on it for beauty editing.
 * newInstance stores the image path and default color, and onViewCreated reads them back.
 * initViews then wires the DragMediaView overlay, and initDetector builds the detector and calls
 * loadImage. loadImage builds a scene with the photo as its last media item, fitted into the
 * container, and later code relies on that position. Background changes, beauty filters, retries
 * and snapshots all act on that shared scene. Snapshots work on a copy of it, off the UI thread.
 */
package com.bravotra.beauty;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bravotra.beauty.face2.FaceDetectorManager;
import com.bravotra.beauty.face.FaceInfo2;
import com.bravotra.beauty.face.FaceList;
import com.bravotra.beauty.render.FaceRenderer;
import com.bravotra.beauty.widget.DragMediaView;
import com.vecore.VirtualVideo;
import com.vecore.VirtualVideoView;
import com.vecore.base.lib.utils.ThreadPoolUtils;
import com.vecore.exception.InvalidArgumentException;
import com.vecore.exception.InvalidStateException;
import com.vecore.models.MediaObject;
import com.vecore.models.Scene;
import com.vecore.models.VisualFilterConfig;

import java.util.ArrayList;

public class BeautyFragment extends Fragment {
    /**
     * Called by generateSnapshot on the UI thread, with either the rendered bitmap or a failure
     * message.
     */
    public interface SnapshotCallback {
        void onSuccess(Bitmap bitmap);
        void onFailure(String errorMessage);
    }
    /**
     * The photo's fitted show rect as fractions of the container (0..1), saved by loadImage so
     * restoreShowRect can put the image back after it has been moved.
     */
    private final RectF faceRect = new RectF();
    private ViewGroup previewContainer;
    private DragMediaView dragMediaView;
    private VirtualVideo virtualVideo;
    private Scene scene;
    private VirtualVideoView previewView;
    /**
     * A value of 0 is never applied as is: loadImage passes Integer.MIN_VALUE to the scene
     * instead.
     */
    private int defaultColor;
    private String imagePath;
    private boolean backgroundSet;
    private FaceRenderer faceDetector;
    private com.bravotra.beauty.widget.DragMediaView.FaceDrawer drawFaceListener;
    private FaceList beautyParams;//全局美颜参数
    /**
     * Set when the user picks a face in the overlay, when detection finds exactly one face, or
     * through setCurrentFace.
     */
    private FaceInfo2 currentFace;
    private FaceInfoListener faceInfoListener;
    private FaceCountListener faceCountListener;
    /**
     * Holds the last gradient built by applyBackgroundColors; that bitmap is recycled once it has
     * been wrapped in a MediaObject.
     */
    private Bitmap backgroundBitmap;

    private void initViews(View view) {
        previewContainer = view.findViewById(R.id.rl_video);
        previewView = view.findViewById(R.id.virtual_video);
        dragMediaView = view.findViewById(R.id.drag_media_view);
        dragMediaView.setDraggable(false);
        dragMediaView.setListener(new DragMediaView.MediaCallback() {
            // One rect is reused across touch updates, so a drag allocates nothing per event.
            final RectF normalizedRect = new RectF();

            @Override
            public void onTouchStart() {
            }

            @Override
            public boolean onRectUpdated(RectF rect) {
                // normalize the rect to the container size
                int width = previewContainer.getWidth();
                int height = previewContainer.getHeight();
                // Divides pixel edges by the container size, for example a left edge of 108 px in
                // a 1080 px wide container gives 0.1; the float edges keep this from being integer
                // division.
                normalizedRect.set(rect.left / width, rect.top / height, rect.right / width, rect.bottom / height);

                // The photo is always the last media item, because a gradient background is
                // inserted at index 0.
                MediaObject image = scene.getAllMedia().get(scene.getAllMedia().size() - 1);
                image.setShowRectF(normalizedRect);
                image.refresh();
                return true;
            }

            @Override
            public void onItemSelected(FaceInfo2 item) {
                currentFace = item;
                if (faceInfoListener != null) {
                    faceInfoListener.onFaceChanged(currentFace);
                }
            }

            @Override
            public ArrayList<FaceInfo2> getItems() {
                // Before initDetector has run there is no detector, so the overlay gets null.
                if (faceDetector != null) {
                    return faceDetector.getFaces();
                }
                return null;
            }
        });
        dragMediaView.setDrawFaceListener(drawFaceListener);
    }

    private void initDetector() {
        FaceDetectorManager.getInstance().initDetector(getContext());
        beautyParams = new FaceList();
        faceDetector = new FaceRenderer();
        faceDetector.setCallback(() -> {
            if (dragMediaView.isDrawFace()) {
                ArrayList<FaceInfo2> items = faceDetector.getFaces();
                // Exactly one face becomes the current face automatically; with several faces the
                // user picks one through the overlay's onItemSelected.
                if (items.size() == 1) {
                    currentFace = items.get(0);
                } else {
                    if (items.size() <= 0) {
                        // retry detection up to 3 times before reporting that no face was found
                        if (++detectAttempts <= 3) {
                            // detectAttempts only ever grows, so once three retries are spent,
                            // every later empty result shows the toast instead of retrying.
                            retryDetect();
                        }else{
                            Toast.makeText(getContext(), "No face is detected!", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Redraws the overlay so zero or several face boxes are shown.
                    dragMediaView.invalidate();
                }
            }
            // The count is reported after every detector callback, whether or not face drawing is
            // on.
            if (faceCountListener != null) {
                faceCountListener.onFaceCount(faceDetector.getFaces().size());
            }
        });
        // Called last because loadImage uses the views from initViews and attaches the
        // faceDetector created just above as the media's draw listener.
        loadImage(defaultColor);
    }

    private void applyBackgroundColors(int[] colors) {
        // Two colors make a vertical gradient, one makes a solid color; setBackgroundColors only
        // lets lengths 1 and 2 through.
        boolean gradient = 2 == colors.length;
        int width = previewContainer.getWidth();
        int height = previewContainer.getHeight();
        if(gradient){
            // The gradient is sized to the container's current pixel size and built on the calling
            // thread.
            backgroundBitmap = createGradientBitmap(width, height, colors);
        }

        boolean finalGradient = gradient;
        final Bitmap gradientBitmap = backgroundBitmap;
        ThreadPoolUtils.executeEx(new Runnable() {
            @Override
            public void run() {
                try{
                    // remove the background media first if exists
                    if(2 == scene.getAllMedia().size()){
                        // With two media items, index 0 is the earlier gradient background and the
                        // photo is index 1, so the old background is dropped before a new one is
                        // applied.
                        scene.getAllMedia().remove(0);
                    }
                    if(finalGradient){
                        MediaObject bgMedia = new MediaObject(gradientBitmap);
                        // Inserting at index 0 keeps the photo last, which the rect, refresh and
                        // filter code depend on.
                        scene.getAllMedia().add(0, bgMedia);
                        gradientBitmap.recycle();
                    }else {
                        // A solid color goes on the scene itself, and no background media is left
                        // after the removal above.
                        scene.setBackground(colors[0]);
                    }
                    // The preview is a View, so the rebuild has to run on the UI thread; reset,
                    // add and build make it pick up the changed media list.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                previewView.reset();
                                virtualVideo.reset();
                                virtualVideo.addScene(scene);
                                virtualVideo.build(previewView);
                            } catch (InvalidStateException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    private Bitmap createGradientBitmap(int width, int height, int[] colors) {
        // ARGB_4444 stores 2 bytes per pixel, half the memory of ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // Draws from top (y=0) to bottom (y=height); with null positions the colors are spread
        // evenly, and CLAMP holds the end colors.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, height, colors, null, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawRect(0, 0, width, height, paint);
        return bitmap;
    }

    /**
     * The values go in the argument Bundle so they survive fragment recreation; onViewCreated
     * reads them under the same keys.
     */
    public static BeautyFragment newInstance(String filePath, int defaultColor) {
        Bundle args = new Bundle();
        args.putString("image_path_key", filePath);
        args.putInt("default_color_key", defaultColor);
        BeautyFragment fragment = new BeautyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadImage(int defaultColor) {
        // Posted to the container so it runs after layout, when getWidth and getHeight are no
        // longer 0.
        previewContainer.post(() -> {
            int color = defaultColor;
            try {
                MediaObject media = new MediaObject(getContext(), imagePath);
                media.setExtraDrawListener(faceDetector);
                if (scene == null) {
                    scene = VirtualVideo.createScene();
                    scene.setBackground(0 == color?Integer.MIN_VALUE:color);
                } else {
                    // On a reload the old media is cleared and the photo is loaded again from
                    // imagePath.
                    scene.getAllMedia().clear();
                    if (backgroundSet) {
                        scene.setBackground(0 == color?Integer.MIN_VALUE:color);
                    }
                }
                scene.addMedia(media);
                float asp = previewContainer.getWidth() * 1.0F / previewContainer.getHeight();
                float mediaAsp = media.getWidth() * 1.0f / media.getHeight();
                RectF rectF;
                // When the container is wider than the photo, for example 1920x1080 (asp 1.7778)
                // with a square photo (mediaAsp 1), left = 0.7778/2/1.7778 = 0.21875 and right =
                // 0.78125.
                if (asp > mediaAsp) {
                    // view is wider than the media: fill the height and center horizontally
                    rectF = new RectF((asp - mediaAsp) / 2 / asp, 0, (asp + mediaAsp) / 2 / asp, 1);
                } else {
                    // Fills the width and centers vertically: a 1080x1920 container (asp 0.5625)
                    // with a square photo gives top = (1.7778-1)/2*0.5625 = 0.21875 and bottom =
                    // 0.78125, a height fraction of asp/mediaAsp.
                    rectF = new RectF(0, (1 / asp - 1 / mediaAsp) / 2 * asp, 1, (1 / asp + 1 / mediaAsp) / 2 * asp);
                }
                media.setShowRectF(rectF);

                // The overlay gets the same rect in container pixels, so its face boxes line up
                // with the rendered photo.
                dragMediaView.setData(new RectF(rectF.left * previewContainer.getWidth(), rectF.top * previewContainer.getHeight(),
                        rectF.right * previewContainer.getWidth(), rectF.bottom * previewContainer.getHeight()));
                faceRect.set(rectF);
                Log.d("BeautyPreview", "width2 = " + previewView.getWidth() + ", height2 = " + previewView.getHeight() + ", rectF = " + rectF + ", asp = " + asp + ", mediaAsp = " + mediaAsp);
                // Created once and then reused; each reload only resets it and rebuilds it.
                if (virtualVideo == null) {
                    virtualVideo = new VirtualVideo();
                }
                previewView.reset();
                virtualVideo.reset();
                // Both aspect ratios are set to the container's, so the normalized show rect maps
                // straight onto container pixels.
                previewView.setPreviewAspectRatio(asp);
                virtualVideo.setPreviewAspectRatio(asp);


                virtualVideo.addScene(scene);
                virtualVideo.build(previewView);
            } catch (InvalidArgumentException | InvalidStateException e) {
                e.printStackTrace();
            }
        });
    }

    public FaceInfo2 getCurrentFace() {
        return currentFace;
    }

    public void setBackgroundColors(int[] colors) {
        // Only 1 or 2 colors are accepted; any other length shows a toast and leaves the
        // background as it is.
        if (colors.length <=0 || 2 < colors.length) {
            Toast.makeText(getContext(), "Parameter color's length must be in [1, 2]!", Toast.LENGTH_SHORT).show();
        } else {
            applyBackgroundColors(colors);
        }
    }

    public FaceList getBeautyParams() {
        return beautyParams;
    }

    private int detectAttempts = 0;

    /**
     * Needs the scene built by loadImage. It moves the photo back to its fitted rect, sets the
     * renderer's last frame key to -1 and refreshes the photo, so its draw listener (the renderer)
     * runs again.
     */
    public void retryDetect() {
        if(faceDetector != null){
            restoreShowRect();
            faceDetector.setLastFrameKey(-1L);
            MediaObject image = scene.getAllMedia().get(scene.getAllMedia().size() - 1);
            image.refresh();
        }
    }

    public void generateSnapshot(int[] colors, SnapshotCallback callback) {
        // Runs on a pool thread, so the scene copy and snapshot rendering stay off the UI thread.
        ThreadPoolUtils.executeEx(() -> {
            VirtualVideo video = new VirtualVideo();
            // work on a copy of the scene so the preview scene keeps its background
            Scene sceneCopy = scene.copy();
            video.addScene(sceneCopy);
            // The copy keeps the media order, so its last item is the photo.
            MediaObject image = sceneCopy.getAllMedia().get(sceneCopy.getAllMedia().size() - 1);
            image.setShowRectF(null);
            if (colors != null) {
                // One color drops any gradient media in the copy and sets a solid background. Any
                // other non-null array is drawn as a gradient sized to the photo's own width and
                // height.
                if (1 == colors.length) {
                    if (1 < sceneCopy.getAllMedia().size()) {
                        sceneCopy.getAllMedia().remove(0);
                    }
                    sceneCopy.setBackground(colors[0]);
                } else {
                    if (1 < sceneCopy.getAllMedia().size()) {
                        sceneCopy.getAllMedia().remove(0);
                    }
                    try {
                        Bitmap bgBm = createGradientBitmap(image.getWidth(), image.getHeight(), colors);
                        MediaObject bgImage = new MediaObject(bgBm);
                        sceneCopy.getAllMedia().add(0, bgImage);
                        bgBm.recycle();
                    } catch (InvalidArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The output has the image's native size, and the callback receives it on the UI
            // thread. Once the fragment is detached, the callback is not called.
            Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            boolean success = video.getSnapshot(getContext(), 1.0f, bitmap, true);
            // The video is released after the snapshot has been rendered into the bitmap.
            video.release();
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> {
                if (callback != null) {
                    if (success) {
                        callback.onSuccess(bitmap);
                    } else {
                        callback.onFailure("VirtualVideo generate snapshot failure!");
                    }
                }
            });
        });

    }

    /**
     * Puts the photo back to the rect saved by loadImage and moves the overlay rect to match, in
     * container pixels.
     */
    public void restoreShowRect() {
        MediaObject image = scene.getAllMedia().get(scene.getAllMedia().size() - 1);
        if(image != null){
            dragMediaView.setData(new RectF(faceRect.left * previewContainer.getWidth(), faceRect.top * previewContainer.getHeight(),
                    faceRect.right * previewContainer.getWidth(), faceRect.bottom * previewContainer.getHeight()));
            image.setShowRectF(faceRect);
            image.refresh();
        }
    }

    public void setDrawFaceEnabled(boolean enabled) {
        dragMediaView.setDrawFace(enabled);
    }

    /**
     * Builds a filter list with SkinBeauty first: its constructor takes beautyParams' width ratio,
     * whitening takes the height ratio and ruddy takes the scale. Each face's adjustment and extra
     * adjustment follow when present, and the list replaces the photo's filters.
     */
    public void applyBeautyFilters(){
        MediaObject image = scene.getAllMedia().get(scene.getAllMedia().size() - 1);
        ArrayList<VisualFilterConfig> items = new ArrayList<>();
        VisualFilterConfig.SkinBeauty beauty = new VisualFilterConfig.SkinBeauty(beautyParams.getWidthRatio());
        beauty.setWhitening(beautyParams.getHeightRatio());
        beauty.setRuddy(beautyParams.getScale());
        items.add(beauty);
        ArrayList<FaceInfo2> faces = beautyParams.getFaces();
        if (faces != null && faces.size() > 0) {
            for (FaceInfo2 face : faces) {
                VisualFilterConfig.FaceAdjustment adjustment = face.getAdjustment();
                if (adjustment != null) {
                    items.add(adjustment);
                }
                VisualFilterConfig.FaceAdjustmentExtra extra = face.getAdjustmentExtra();
                if (extra != null) {
                    items.add(extra);
                }
            }
        }
        try {
            image.changeFilterList(items);
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
    }

    public void setCurrentFace(FaceInfo2 face){
        currentFace = face;
    }

    /**
     * The listener is only read in initViews, so it must be set before the view is created to take
     * effect.
     */
    public void setDrawFaceListener(DragMediaView.FaceDrawer listener){
        drawFaceListener = listener;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_beauty, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (previewView != null) {
            previewView.cleanUp();
            previewView = null;
        }
        if (virtualVideo != null) {
            virtualVideo.release();
            virtualVideo = null;
        }
        FaceDetectorManager.getInstance().release();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            imagePath = getArguments().getString("image_path_key");
            defaultColor = getArguments().getInt("default_color_key");
        }

        // Fails fast without a path, so callers must go through newInstance with a non-empty path.
        if (TextUtils.isEmpty(imagePath)) {
            throw new IllegalArgumentException("Image path should not be empty!");
        }

        // initViews must run first, because initDetector and loadImage use previewContainer,
        // previewView and dragMediaView.
        initViews(view);

        initDetector();
    }

    public void setFaceInfoListener(FaceInfoListener listener) {
        this.faceInfoListener = listener;
    }

    public interface FaceInfoListener {
        void onFaceChanged(FaceInfo2 item);
    }

    /**
     * Only valid after onViewCreated, because faceDetector is created in initDetector.
     */
    public ArrayList<FaceInfo2> getFaces() {
        return faceDetector.getFaces();
    }

    public interface FaceCountListener {
        void onFaceCount(int count);
    }

    public void setFaceCountListener(FaceCountListener faceCountListener) {
        this.faceCountListener = faceCountListener;
    }
}
