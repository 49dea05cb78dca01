/*
 * One pager page that shows a saved photo. newInstance stores the photo both in the arguments
 * bundle and in a field. When the system recreates the fragment without newInstance, onCreate
 * refills the field from the bundle. onCreateView then loads the photo's path into a fresh
 * ImageView.
 */
package com.dornenor.camera.ui.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dornenor.camera.base.utils.ImageLoader;
import com.dornenor.repository.database.photo.Photo;

/**
 * One page of the album: the saved photo, shown whole.
 */
public class PhotoFragment extends Fragment {
    private static final String ARG_PHOTO = "photo";

    private Photo photo;

    public static PhotoFragment newInstance(Photo photo) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PHOTO, photo);
        fragment.setArguments(args);
        // Setting the field directly lets getPhoto answer even before onCreate has run.
        fragment.photo = photo;
        return fragment;
    }

    public Photo getPhoto() {
        return photo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the field starts null, so the serialized copy is read back from the
        // arguments; this relies on Photo being Serializable.
        if (photo == null && getArguments() != null) {
            photo = (Photo) getArguments().getSerializable(ARG_PHOTO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // With no photo the page stays blank instead of failing.
        if (photo != null) {
            ImageLoader.load(imageView, photo.path);
        }
        return imageView;
    }
}
