/*
 * Holds the state of one photo edit session in a lazily created singleton. This state covers file
 * paths keyed by background color, mask URLs, beauty levels, the chosen ID size and dressing
 * options. Callers fill it through chained setters, choose a taskMode, then call startSaveTask. On
 * a background thread that task turns the maps into Photo rows, exports their files and inserts
 * the rows into the photo database, then reports to the registered ResultCallback on the main
 * thread. usedPaths, locked on itself by the save task, deleteOldFilesAsync and both resets,
 * records which files the last save kept so cleanup deletes only the others.
 */
package com.dornenor.camera.ui.edit;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dornenor.camera.base.Constants;
import com.dornenor.camera.base.ui.utils.Sp;
import com.dornenor.camera.base.utils.FileUtil;
import com.dornenor.camera.base.utils.L;
import com.dornenor.camera.base.utils.MyLog;
import com.dornenor.camera.model.facebeauty.BeautyParams;
import com.dornenor.camera.model.http.bean.AppOrderResp;
import com.dornenor.camera.model.http.bean.ClothesBean;
import com.dornenor.camera.model.http.bean.ClothesChangeResult;
import com.dornenor.camera.model.idsize.EditStoreInfo;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.utils.PhotoExporter;
import com.dornenor.repository.database.PhotoDatabaseHolder;
import com.dornenor.repository.database.photo.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EditStateManager {

    /**
     * volatile is what makes the double-checked locking in getInstance sound: without it another
     * thread could see a non-null reference to a not yet fully constructed object.
     */
    private static volatile EditStateManager instance;
    /**
     * Each of the four maps goes from a background color key to a file path. The key becomes
     * Photo.bgColor in batch saves, and LinkedHashMap keeps insertion order, so rows are built in
     * the order entries were added.
     */
    private LinkedHashMap<String, String> primaryPaths;
    private LinkedHashMap<String, String> secondaryPaths;
    private LinkedHashMap<String, String> cropPaths;
    private LinkedHashMap<String, String> backupPaths;
    private int processedCount = 0;
    /**
     * 1 and 2 save the single entryKey entry, 3 and 4 save every entry; 2 and 4 read cropPaths and
     * backupPaths when dressing or keepOriginal is set. Any other value makes the task save
     * nothing.
     */
    private int taskMode = 0;
    private boolean syncing = false;
    private boolean autoSave = true;
    private boolean locked;
    private boolean editing = false;
    private ClothesBean clothesBean;
    private String clothesName;
    private boolean dressing;
    private String poseClothesResID;
    /**
     * Saved as Photo.isBeautiful. Its initial value is false, but reset and resetAll set it to
     * true.
     */
    private boolean keepOriginal;
    private int flag = 0;
    /**
     * These five start from the BeautyParams values at the moment the singleton is built. Later
     * changes there are not seen unless a setter copies them in.
     */
    private float blurLevel = BeautyParams.getInstance().getBlurLevel();
    private float colorLevel = BeautyParams.getInstance().getColorLevel();
    private float beautyRed = BeautyParams.getInstance().getBeautyRed();
    private float beautyEye = BeautyParams.getInstance().getBeautyEye();
    private float cheekThinning = BeautyParams.getInstance().getCheekThinning();
    private int currentPosition;
    private int type;
    private int width;
    private int height;
    private String photoPath;
    private int resultCode = 0;
    private IDSize idSize;
    private int clothesId;
    private int sourceId;
    private String currentColor;
    /**
     * The map key used by saveSingleEntity and stored as that row's bgColor; it is looked up
     * separately from currentColor, which only decides whether the save happens.
     */
    private String entryKey;
    private String maskUrl;
    private String localMaskUrl;
    private String localMaskUrlWithClothes;
    private String bgImagePath;
    /**
     * These three are written to clothesScale, clothesX and clothesY only by a dressed single
     * save; both resets zero them.
     */
    private float edgeSoftness;
    private float edgeSmooth;
    private float edgeShadow;
    /**
     * Also serves as the monitor that serializes the save task, deleteOldFilesAsync and the clears
     * in reset and resetAll.
     */
    private List<String> usedPaths = new ArrayList<>();
    private Constants.FileFromWhere fileFromWhere = Constants.FileFromWhere.FontCamera;
    private int taskStep = 0;
    private AppOrderResp appOrder;
    private ClothesChangeResult clothesChangeResult;

    private ResultCallback listener;

    /**
     * Stored on each saved Photo as pbCount.
     */
    private int cropMode;

    /**
     * How many copies of the photo fit on one print sheet.
     */
    private int pageIndex;


    private EditStateManager() {
    }

    /**
     * The first check skips locking once the instance exists; the second, inside the lock, stops
     * two threads that both saw null from each building one.
     */
    public static EditStateManager getInstance() {
        if (instance == null) {
            synchronized (EditStateManager.class) {
                if (instance == null) {
                    instance = new EditStateManager();
                }
            }
        }
        return instance;
    }

    /**
     * The task empties usedPaths first, under its lock, so that after the save it lists exactly the
     * files this save kept. deleteFiles skips those files and deletes the rest.
     */
    public void startSaveTask() {
        // AsyncTask.execute has to be called from the main thread, and each call starts a new task
        // that reads the fields as they are when it runs.
        new SaveEditDataTask().execute();
    }

    @SuppressLint("StaticFieldLeak")
    class SaveEditDataTask extends AsyncTask<Object, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(Object... objects) {
            synchronized (usedPaths) {
                usedPaths.clear();
                // A size with no background colors cannot produce a row, so the save fails before
                // touching any map.
                if (idSize == null || idSize.getBgcolor() == null || idSize.getBgcolor().isEmpty()) {
                    return false;
                }
                if ((taskMode == 1 || taskMode == 3)
                        && (primaryPaths == null || secondaryPaths == null)) {
                    return false;
                }
                // When dressing or keepOriginal is on, modes 2 and 4 read cropPaths and backupPaths
                // instead, so those two maps must be set.
                if ((taskMode == 4 && (dressing || keepOriginal)) ||
                        (taskMode == 2 && (dressing || keepOriginal))
                ) {
                    if (cropPaths == null || backupPaths == null) {
                        return false;
                    }
                }
                // Example: taskMode 4 with dressing true calls saveEntities(cropPaths,
                // backupPaths, true), so every row gets the clothes mask and the dressing flag;
                // with both flags false it saves primaryPaths and secondaryPaths instead.
                if (taskMode == 1) {
                    saveSingleEntity(primaryPaths, secondaryPaths, false);
                } else if (taskMode == 3) {
                    saveEntities(primaryPaths, secondaryPaths, false);
                } else if (taskMode == 2) {
                    if (dressing || keepOriginal) {
                        saveSingleEntity(cropPaths, backupPaths, true);
                    } else {
                        saveSingleEntity(primaryPaths, secondaryPaths, false);
                    }
                } else if (taskMode == 4) {
                    if (dressing || keepOriginal) {
                        saveEntities(cropPaths, backupPaths, true);
                    } else {
                        saveEntities(primaryPaths, secondaryPaths, false);
                    }
                }
                // Clearing the mode means a second startSaveTask without a new setTaskMode passes
                // the checks, inserts nothing and still reports true.
                taskMode = 0;
                return true;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (listener != null) {
                listener.onResult(aBoolean);
            }
        }
    }

    /**
     * Builds one row per entry of thumbnailMap and pairs it with the originMap entry under the
     * same color key. The whole batch goes in with one insertAll after the loop. Example:
     * thumbnails {red→a.jpg, blue→b.jpg} and origins {red→a0.jpg} give two rows, red with pbPath
     * a0.jpg and blue without, and add a.jpg, a0.jpg and b.jpg to usedPaths.
     */
    private void saveEntities(LinkedHashMap<String, String> thumbnailMap,
                              LinkedHashMap<String, String> originMap, boolean dressingApplied) {
        List<Photo> photoList = new ArrayList<>();
        for (Map.Entry<String, String> entry : thumbnailMap.entrySet()) {
            Photo photoItem = new Photo();
            photoItem.bgColor = entry.getKey();
            photoItem.title = idSize.getTitle();
            photoItem.originPath = photoPath;
            photoItem.currentPosition = currentPosition;
            photoItem.currentType = type;
            photoItem.resPath = localMaskUrl;
            photoItem.httpUrl = maskUrl;
            photoItem.pbCount = cropMode;
            photoItem.width = width;
            photoItem.height = height;
            photoItem.blur = blurLevel;
            photoItem.colorLevel = colorLevel;
            photoItem.cheekingLevel = cheekThinning;
            photoItem.sourceId = sourceId;
            // Taken per entry, so rows of one batch can carry slightly different times.
            photoItem.createTime = System.currentTimeMillis();
            String fullPath = entry.getValue();
            PhotoExporter.getInstance().saveImage(fullPath);
            // Recording the path keeps deleteFiles from removing a file that a row now points to.
            usedPaths.add(fullPath);
            photoItem.path = fullPath;
            // Needs both conditions: a save routed to the crop maps only by keepOriginal is not
            // marked as dressed.
            if (dressingApplied && dressing) {
                photoItem.resPathClothes = localMaskUrlWithClothes;
                photoItem.isDressing = true;
                photoItem.apiclothesId = poseClothesResID;
            }
            photoItem.isBeautiful = keepOriginal;
            String bgKey = entry.getKey();
            if (originMap.containsKey(bgKey)) {
                String originPath = originMap.get(bgKey);
                PhotoExporter.getInstance().copyToPhotos(originPath);
                usedPaths.add(originPath);
                photoItem.pbPath = originPath;
            }
            photoList.add(photoItem);
        }
        PhotoDatabaseHolder.getInstance().getDatabase().photoDao().insertAll(photoList);
    }

    /**
     * Saves at most one row, for entryKey. Unlike saveEntities, a dressed save here also stores
     * the clothes offsets and clothesId.
     */
    protected void saveSingleEntity(LinkedHashMap<String, String> thumbnailMap,
                                    LinkedHashMap<String, String> originMap, boolean dressingApplied) {
        Photo photoItem = new Photo();
        photoItem.bgColor = entryKey;
        photoItem.title = idSize.getTitle();
        photoItem.originPath = photoPath;
        photoItem.currentPosition = currentPosition;
        photoItem.currentType = type;
        photoItem.resPath = localMaskUrl;
        photoItem.httpUrl = maskUrl;
        photoItem.pbCount = cropMode;
        photoItem.width = width;
        photoItem.height = height;
        photoItem.blur = blurLevel;
        photoItem.colorLevel = colorLevel;
        photoItem.cheekingLevel = cheekThinning;
        photoItem.sourceId = sourceId;
        photoItem.createTime = System.currentTimeMillis();
        if (dressingApplied && dressing) {
            photoItem.clothesScale = edgeSoftness;
            photoItem.clothesX = edgeSmooth;
            photoItem.clothesY = edgeShadow;
            photoItem.clothesId = clothesId;
            photoItem.resPathClothes = localMaskUrlWithClothes;
            photoItem.isDressing = true;
            photoItem.apiclothesId = poseClothesResID;
        }
        // The row is inserted only when currentColor is one of the size's background colors.
        // Example: colors [white, blue] and currentColor "red" insert nothing and add nothing to
        // usedPaths, while the task still reports true. A matching color with an entryKey missing
        // from both maps still inserts a row, with no path and no pbPath.
        boolean canSave = currentColor != null && idSize.getBgcolor() != null &&
                idSize.getBgcolor().contains(currentColor);
        if (canSave) {
            if (thumbnailMap.containsKey(entryKey)) {
                String fullPath = thumbnailMap.get(entryKey);
                photoItem.path = fullPath;
                usedPaths.add(fullPath);
                PhotoExporter.getInstance().saveImage(fullPath);
            }
            if (originMap.containsKey(entryKey)) {
                String originPath = originMap.get(entryKey);
                photoItem.pbPath = originPath;
                usedPaths.add(originPath);
                PhotoExporter.getInstance().copyToPhotos(originPath);
            }
            PhotoDatabaseHolder.getInstance().getDatabase().photoDao().insert(photoItem);
        }
    }

    /**
     * Serializes a subset of the session to JSON with Gson and stores it under EDIT_STORE_INFO
     * through Sp. Paths, beauty levels, entryKey, photoPath and taskMode are not part of it, and
     * the full JSON is logged.
     */
    public void saveEditState() {
        EditStoreInfo info = new EditStoreInfo();
        info.setMaskUrl(maskUrl);
        info.setLocalMaskUrl(localMaskUrl);
        info.setLocalMaskUrlWithClothes(localMaskUrlWithClothes);
        info.setSource_id(sourceId);
        info.setWidth(width);
        info.setHeight(height);
        info.setClothesChangeResult(clothesChangeResult);
        info.setClothesName(clothesName);
        info.setDressing(dressing);
        info.setType(type);
        info.setIdSize(idSize);
        info.setCurrentPosition(currentPosition);
        info.setCurrentColor(currentColor);
        String json = new Gson().toJson(info);
        Sp.putString("EDIT_STORE_INFO", json);
        MyLog.e("jsonString = " + json);
    }

    /**
     * If nothing is stored, "{}" parses to an EditStoreInfo with default fields, and those nulls,
     * zeros and false values overwrite the current ones. An exception is printed, and fields
     * already set before it keep their new values.
     */
    public void restoreEditState() {
        try {
            String stored = Sp.getString("EDIT_STORE_INFO");
            String json = TextUtils.isEmpty(stored) ? "{}" : stored;
            EditStoreInfo info = new Gson().fromJson(json, EditStoreInfo.class);
            setMaskUrl(info.getMaskUrl());
            setSourceId(info.getSource_id());
            setWidth(info.getWidth());
            setHeight(info.getHeight());
            setLocalMaskUrl(info.getLocalMaskUrl());
            setClothesChangeResult(info.getClothesChangeResult());
            setMaskUrlWithClothes(info.getMaskUrlWithClothes());
            setLocalMaskUrlWithClothes(info.getLocalMaskUrlWithClothes());
            setDressing(info.isDressing());
            setClothesName(info.getClothesName());
            setType(info.getType());
            setIdSize(info.getIdSize());
            setCurrentPosition(info.getCurrentPosition());
            setCurrentColor(info.getCurrentColor());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Example: with photoPath empty, a size titled "1 inch" with colors [white] passes only if
     * localMaskUrl is set; any non-empty photoPath makes every non-null size pass.
     */
    public boolean isValidSize(IDSize size) {
        return size != null && (!TextUtils.isEmpty(photoPath) ||
                (!TextUtils.isEmpty(localMaskUrl)
                        && !TextUtils.isEmpty(size.getTitle())
                        && size.getBgcolor() != null
                        && size.getBgcolor().size() > 0));
    }

    /**
     * Checks only idSize and the primary and secondary maps, not taskMode or the crop and backup
     * maps that modes 2 and 4 may need.
     */
    public boolean isReady() {
        return idSize != null && primaryPaths != null && secondaryPaths != null;
    }

    public EditStateManager setTaskMode(int mode) {
        taskMode = mode;
        return this;
    }

    public EditStateManager setPrimaryPaths(LinkedHashMap<String, String> map) {
        primaryPaths = map;
        return this;
    }

    public EditStateManager setSecondaryPaths(LinkedHashMap<String, String> map) {
        secondaryPaths = map;
        return this;
    }

    public EditStateManager setCropPaths(LinkedHashMap<String, String> map) {
        cropPaths = map;
        return this;
    }

    public EditStateManager setBackupPaths(LinkedHashMap<String, String> map) {
        backupPaths = map;
        return this;
    }

    /**
     * Deletes every path in the map that the last save did not record. Null values are skipped,
     * and a failure on one file is printed without stopping the loop.
     */
    private void deleteFiles(LinkedHashMap<String, String> pathMap) {
        L.d("deleteData");
        if (pathMap != null) {
            for (Map.Entry<String, String> entry : pathMap.entrySet()) {
                String path = entry.getValue();
                if (usedPaths.contains(path)) {
                    L.d(path);
                } else {
                    try {
                        if (path != null) {
                            L.d("delete==" + path);
                            FileUtil.deleteFile(new File(path));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Run it only after the save has finished, for example from the ResultCallback. Started
     * earlier, it can take the lock first and delete files the save is about to record.
     */
    public void deleteOldFilesAsync() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                synchronized (usedPaths) {
                    deleteFiles(primaryPaths);
                    deleteFiles(secondaryPaths);
                    deleteFiles(cropPaths);
                    deleteFiles(backupPaths);
                    taskMode = 0;
                    // The maps stay set while usedPaths empties, so a second call with no save in
                    // between deletes the files the previous save kept.
                    usedPaths.clear();
                }
            }
        }.start();
    }

    public boolean hasValidSize() {
        return idSize != null && (!TextUtils.isEmpty(photoPath) ||
                (!TextUtils.isEmpty(localMaskUrl)
                        && !TextUtils.isEmpty(idSize.getTitle())
                        && idSize.getBgcolor() != null
                        && idSize.getBgcolor().size() > 0));
    }

    /**
     * Clears the per-photo state but keeps idSize, width, height, currentPosition, type, the
     * beauty levels, flag and resultCode, so the next photo can reuse the same size. It also drops
     * the listener.
     */
    public EditStateManager reset() {
        clothesBean = null;
        poseClothesResID = null;
        dressing = false;
        localMaskUrlWithClothes = null;
        currentColor = "";
        entryKey = "";
        maskUrl = null;
        sourceId = -1;
        localMaskUrl = null;
        listener = null;
        primaryPaths = null;
        keepOriginal = true;
        edgeSoftness = 0;
        edgeSmooth = 0;
        edgeShadow = 0;
        synchronized (usedPaths) {
            usedPaths.clear();
        }
        secondaryPaths = null;
        cropPaths = null;
        backupPaths = null;
        photoPath = "";
        taskMode = 0;
        return this;
    }

    /**
     * Clears everything reset does apart from clothesBean, and also clears idSize, size, position,
     * flag and resultCode; currentPosition becomes -1.
     */
    public EditStateManager resetAll() {
        poseClothesResID = null;
        localMaskUrlWithClothes = null;
        width = 0;
        height = 0;
        currentColor = "";
        entryKey = "";
        idSize = null;
        currentPosition = -1;
        maskUrl = null;
        sourceId = -1;
        localMaskUrl = null;
        listener = null;
        primaryPaths = null;
        dressing = false;
        keepOriginal = true;
        edgeSoftness = 0;
        edgeSmooth = 0;
        edgeShadow = 0;
        synchronized (usedPaths) {
            usedPaths.clear();
        }
        secondaryPaths = null;
        cropPaths = null;
        backupPaths = null;
        photoPath = "";
        taskMode = 0;
        flag = 0;
        resultCode = 0;
        return this;
    }

    public EditStateManager setBlurLevel(float value) {
        this.blurLevel = value;
        return this;
    }

    public EditStateManager setColorLevel(float colorLevel) {
        this.colorLevel = colorLevel;
        return this;
    }

    public EditStateManager setCheekThinning(float cheekThinning) {
        this.cheekThinning = cheekThinning;
        return this;
    }

    public EditStateManager setClothesId(int clothesId) {
        this.clothesId = clothesId;
        return this;
    }

    public EditStateManager setClothesName(String clothesName) {
        this.clothesName = clothesName;
        return this;
    }

    public EditStateManager setEntryKey(String entryKey) {
        this.entryKey = entryKey;
        return this;
    }

    public void setResultCode(int code) {
        resultCode = code;
    }

    public EditStateManager setIdSize(IDSize size) {
        this.idSize = size;
        return this;
    }

    public EditStateManager setType(int type) {
        this.type = type;
        return this;
    }

    public EditStateManager setCurrentPosition(int position) {
        this.currentPosition = position;
        return this;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public EditStateManager setCurrentColor(String color) {
        this.currentColor = color;
        return this;
    }

    public EditStateManager setLocalMaskUrl(String url) {
        this.localMaskUrl = url;
        return this;
    }

    public EditStateManager setMaskUrl(String url) {
        this.maskUrl = url;
        return this;
    }

    public EditStateManager setLocalMaskUrlWithClothes(String url) {
        this.localMaskUrlWithClothes = url;
        return this;
    }

    public EditStateManager setWidth(int width) {
        this.width = width;
        return this;
    }

    public EditStateManager setHeight(int height) {
        this.height = height;
        return this;
    }

    public EditStateManager setPhotoPath(String path) {
        this.photoPath = path;
        return this;
    }

    public EditStateManager setFileFromWhere(Constants.FileFromWhere where) {
        this.fileFromWhere = where;
        return this;
    }

    public void setTaskStep(int step) {
        this.taskStep = step;
    }

    public void setLocked(boolean isLocked) {
        this.locked = isLocked;
    }

    public void setAutoSave(boolean autoSave) {
        this.autoSave = autoSave;
    }

    public void setEditing(boolean edit) {
        this.editing = edit;
    }

    public void setSyncing(boolean syncing) {
        this.syncing = syncing;
    }

    public EditStateManager setBeautyRed(float redValue) {
        this.beautyRed = redValue;
        return this;
    }

    public EditStateManager setBeautyEye(float eyeValue) {
        this.beautyEye = eyeValue;
        return this;
    }

    public void setOnResultListener(ResultCallback callback) {
        this.listener = callback;
    }

    public EditStateManager setDressing(boolean dressing) {
        this.dressing = dressing;
        return this;
    }

    public EditStateManager setKeepOriginal(boolean keep) {
        this.keepOriginal = keep;
        return this;
    }

    public void setClothesBean(ClothesBean bean) {
        this.clothesBean = bean;
    }

    public void setCropMode(int mode) {
        this.cropMode = mode;
    }

    public EditStateManager setMaskUrlWithClothes(String url) {
        return this;
    }

    public EditStateManager setPoseClothesResID(String resId) {
        this.poseClothesResID = resId;
        return this;
    }

    public void setSourceId(int sid) {
        this.sourceId = sid;
    }

    public void setAppOrder(AppOrderResp order) {
        this.appOrder = order;
    }

    public void setClothesChangeResult(ClothesChangeResult result) {
        this.clothesChangeResult = result;
    }

    public ClothesBean getClothesBean() {
        return clothesBean;
    }

    public String getClothesName() {
        return clothesName;
    }

    public boolean isDressing() {
        return dressing;
    }

    public boolean isKeepOriginal() {
        return keepOriginal;
    }

    public boolean isAutoSave() {
        return autoSave;
    }

    /**
     * Return the levels stored here, which can differ from the current BeautyParams values.
     */
    public float getBlurLevel2() {
        return blurLevel;
    }

    public float getColorLevel2() {
        return colorLevel;
    }

    public float getCheekThinning2() {
        return cheekThinning;
    }

    public float getBeautyRed2() {
        return beautyRed;
    }

    public float getBeautyEye2() {
        return beautyEye;
    }

    public boolean isEditing() {
        return editing;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isSyncing() {
        return syncing;
    }

    public int getProcessedCount() {
        return processedCount;
    }

    public int getSourceId() {
        return sourceId;
    }

    public String getCurrentColor() {
        return currentColor;
    }

    public String getMaskUrl() {
        return maskUrl;
    }

    public String getLocalMaskUrl() {
        return localMaskUrl;
    }

    public IDSize getIdSize() {
        return idSize;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getType() {
        return type;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getLocalMaskUrlWithClothes() {
        return localMaskUrlWithClothes;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public int getFlag() {
        return flag;
    }

    public int getCropMode() {
        return cropMode;
    }

    public String getPoseClothesResID() {
        return poseClothesResID;
    }

    public String getBgImagePath() {
        return bgImagePath;
    }

    public LinkedHashMap<String, String> getPrimaryPaths() {
        return primaryPaths;
    }

    public LinkedHashMap<String, String> getSecondaryPaths() {
        return secondaryPaths;
    }

    public String getEntryKey() {
        return entryKey;
    }

    public Constants.FileFromWhere getFileFromWhere() {
        return fileFromWhere;
    }

    public AppOrderResp getAppOrder() {
        return appOrder;
    }

    public int getTaskStep() {
        return taskStep;
    }

    public LinkedHashMap<String, String> getCropPaths() {
        return cropPaths;
    }

    public LinkedHashMap<String, String> getBackupPaths() {
        return backupPaths;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Receives doInBackground's boolean on the main thread: false when a precondition failed, true
     * otherwise even if nothing was inserted.
     */
    public interface ResultCallback {
        void onResult(boolean success);
    }

}
