/*
 * Hosts one fragment whose class name comes from the launching intent's extras, and falls back to
 * ImageListFragment when the name is missing, empty or cannot be instantiated. Every startActivity
 * call is turned into startActivityForResult with request code 1. When a launched screen returns
 * RESULT_OK with a "checkList" string array, the paths are wrapped as MediaItem objects and handed
 * to the current fragment if it implements CheckedItemsReceiver. The MediaPicker result callback
 * is captured in onCreate and put back in onRestart.
 */
package com.dornenor.camera.ui.album2.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bravotra.domain.R;
import com.dornenor.camera.app.base.BaseActivity;
import com.dornenor.camera.ui.album2.MediaPicker;
import com.dornenor.camera.ui.album2.bean.MediaItem;

import java.util.ArrayList;

public final class AlbumActivityV2 extends BaseActivity {
    
    /**
     * Set only by onCreateFragment; onActivityResult delivers returned selections to it.
     */
    private Fragment currentFragment;
    /**
     * Copy of MediaPicker's result callback, taken at creation and written back to MediaPicker on
     * every restart.
     */
    private Function2<? super Activity, ? super ArrayList<String>, Unit> callback;

    /**
     * Instantiates through the fragment manager's factory with this activity's class loader; any
     * exception gives null, which onCreateFragment replaces with the default fragment.
     */
    private Fragment createFragmentByName(String fragmentName) {
        Fragment createdFragment = null;
        try {
            createdFragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), fragmentName);
        } catch (Exception e) { }
        return createdFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only launches made through the startActivity overrides (request code 1) that
        // were confirmed and carry data.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> list = data.getStringArrayListExtra("checkList");
            // A missing "checkList" extra becomes an empty list, so a receiver gets an empty
            // selection rather than null.
            ArrayList<String> paths = list != null ? list : new ArrayList<>();
            ArrayList<MediaItem> mlist = new ArrayList<MediaItem>();
            for(String path : paths){
                MediaItem item = new MediaItem();
                item.setPath(path);
                mlist.add(item);
            }
            Fragment fragment = currentFragment;
            if(fragment!=null){
                // Fragments that do not implement CheckedItemsReceiver ignore the returned paths.
                if(!(fragment instanceof CheckedItemsReceiver)){
                    fragment = null;
                }
                if(fragment!=null){
                    ((CheckedItemsReceiver) fragment).setCheckedItems(mlist);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album2);
        // onCreateFragment also records currentFragment, which result delivery depends on.
        this.replaceFragment(onCreateFragment());
        callback = MediaPicker.INSTANCE.getOnResult();
    }

    public final Fragment onCreateFragment() {
        Bundle extras = getIntent().getExtras();
        // Throws if the activity was started without any extras.
        Intrinsics.checkNotNull(extras);
        String fragmentByName = extras.getString("KEY_FRAGMENT_NAME");
        // An empty name is treated the same as an absent one.
        if (TextUtils.isEmpty(fragmentByName)) {
            fragmentByName = null;
        }
        Fragment fragment;
        if (fragmentByName != null) {
            Intrinsics.checkNotNull(fragmentByName);
            fragment = createFragmentByName(fragmentByName);
        } else {
            fragment = new ImageListFragment();
        }
        if (fragment == null) {
            fragment = new ImageListFragment();
        }
        // The whole extras bundle, including the fragment-name key, becomes the fragment's
        // arguments.
        fragment.setArguments(extras);
        currentFragment = fragment;
        return fragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "AlbumActivity onDestroy() called");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Points the shared MediaPicker back at the callback this activity started with.
        MediaPicker.INSTANCE.setOnResult(callback);
    }

    public final void replaceFragment(Fragment fragment) {
        this.replaceFragment(fragment, R.id.container);
    }

    public final void replaceFragment(Fragment fragment, int containerId) {
        FragmentTransaction up = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(up, "supportFragmentManager.beginTransaction()");
        Intrinsics.checkNotNull(fragment);
        up.replace(containerId, fragment);
        // Allows the replace even after instance state is saved, in which case it may not survive
        // a restore.
        up.commitAllowingStateLoss();
    }

    @Override
    public void startActivity(Intent intent) {
        // Request code 1 is the only code onActivityResult handles.
        startActivityForResult(intent, 1);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        startActivityForResult(intent, 1, options);
    }

    public static final Companion Companion = new Companion();

    public static final String TAG = "AlbumActivity";
    
    public static final class Companion { 
        private Companion() { }
    }
}
