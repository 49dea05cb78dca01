/*
 * Backs the album page with LiveData. getPhotos, getAllIDSize and getIDSize each subscribe and
 * push results into fields the page observes, and delete and export do their work on the io
 * scheduler. Every subscription goes through addToCompositeDisposable. The button commands look up
 * the navigator only when tapped, so the activity has to register before any button fires. Load
 * errors are only printed, which leaves the LiveData at its last value.
 */
package com.dornenor.camera.ui.album;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.lifecycle.MutableLiveData;

import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.base.ui.binding.command.BindingAction;
import com.dornenor.camera.base.ui.binding.command.BindingCommand;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.model.idsize.SIZERepository;
import com.dornenor.repository.database.PhotoDatabaseHolder;
import com.dornenor.repository.database.photo.Photo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * View model of the album page: the saved photos, the known ID sizes, and the page's buttons,
 * which forward to the navigator (AlbumActivity).
 */
public class AlbumViewModel extends BaseViewModel<AlbumNavigator> {

    public final MutableLiveData<Boolean> empty = new MutableLiveData<>();
    public final MutableLiveData<List<Photo>> photosLiveData = new MutableLiveData<>();
    /** Every size, used to find a photo's size by its title. */
    public final MutableLiveData<List<IDSize>> mAllIDSize = new MutableLiveData<>();
    /** The hot sizes; an empty album offers the first of them. */
    public final MutableLiveData<List<IDSize>> idSizeLiveData = new MutableLiveData<>();
    public final MutableLiveData<IDSize> mIDSize = new MutableLiveData<>();
    /**
     * Posted on the main thread after each export. It is true when the bytes were copied, and
     * false when MediaStore gave no uri or any step threw.
     */
    public final MutableLiveData<Boolean> isExported = new MutableLiveData<>();

    /**
     * Each command resolves the navigator at tap time, not when the command is built.
     */
    public BindingCommand pre = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().pre();
        }
    });

    public BindingCommand next = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().next();
        }
    });

    public BindingCommand delete = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().delete();
        }
    });

    public BindingCommand edit = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().edit();
        }
    });

    public BindingCommand more = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().more();
        }
    });

    /**
     * Emits the saved photos, newest first, now and after every change of the photo table.
     */
    public void getPhotos() {
        // setValue may only run on the main thread, hence observeOn before subscribe. An error
        // ends the stream and leaves photosLiveData at its last list.
        addToCompositeDisposable(PhotoDatabaseHolder.getInstance().getDatabase().photoDao().getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(photosLiveData::setValue, Throwable::printStackTrace));
    }

    public void getAllIDSize() {
        // No schedulers are set here, so the repository stream decides the thread. It must deliver
        // on the main thread, since setValue throws elsewhere.
        addToCompositeDisposable(SIZERepository.getInstance().getSizeSearch()
                .subscribe(mAllIDSize::setValue, Throwable::printStackTrace));
    }

    public void getIDSize() {
        // Same threading rule as getAllIDSize: the repository stream must emit on the main thread.
        addToCompositeDisposable(SIZERepository.getInstance().getHotSize()
                .subscribe(idSizeLiveData::setValue, Throwable::printStackTrace));
    }

    /**
     * Nothing is reported back from here. The removal reaches the page through the getPhotos
     * stream.
     */
    public void delete(Photo photo) {
        addToCompositeDisposable(Completable.fromAction(() -> PhotoDatabaseHolder.getInstance().getDatabase().photoDao().delete(photo))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Throwable::printStackTrace));
    }

    /**
     * Copies the photo's file into the shared Pictures collection; isExported tells whether it
     * worked.
     */
    public void export(Photo photo) {
        // Runs on io. The callable returns false when MediaStore refuses the row. Any exception
        // from the file or the streams reaches the error handler, which also posts false.
        addToCompositeDisposable(Single.fromCallable(() -> {
                    File file = new File(photo.path);
                    ContentResolver resolver = CameraApplicationBase.getInstance().getContentResolver();
                    ContentValues values = new ContentValues();
                    // The display name reuses the file's own name, so /x/ID_1.jpg becomes
                    // ID_1.jpg. The MIME type is always JPEG, whatever the file holds.
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    // insert only creates the entry; the bytes are written into it afterwards
                    // through openOutputStream.
                    Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    if (uri == null) {
                        return false;
                    }
                    // Both streams are closed even on failure. A null output stream makes write
                    // throw, and the error handler turns that into false.
                    try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                        byte[] buffer = new byte[8192];
                        // Copies in 8 KB chunks, writing only the n bytes each read filled; read
                        // returns -1 at end of file, which ends the loop.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isExported::setValue, t -> isExported.setValue(false)));
    }
}
