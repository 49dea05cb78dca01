/*
 * Exercises the size search screen under Robolectric against the stub server. signIn grants the
 * camera and storage permissions, registers one camera and initializes the SDK config, then waits
 * until LoginManager holds a user with a username. The first test loads two size lists into a
 * plain activity so that their sizes reach the cache the search reads. It then checks the hot
 * words, a typed term with two hits, the camera launch with its side effects, and a term with no
 * hits. The second test goes through the custom size dialog instead.
 */
package com.dornenor.camera.search;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenor.camera.AppSession;
import com.dornenor.camera.R;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.base.ui.utils.Sp;
import com.dornenor.camera.databinding.RecyclerBinding;
import com.dornenor.camera.databinding.SearchBinding;
import com.dornenor.camera.ui.camera.CameraActivity;
import com.dornenor.camera.ui.edit.EditStateManager;
import com.dornenor.camera.ui.main.SizeAdapter;
import com.dornenor.camera.ui.main.SizeListFragment;
import com.dornenor.camera.ui.search.SearchActivity;
import com.dornenor.camera.ui.utils.LoginManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Searching the cached sizes by name finds a hit that opens the camera, each hot word finds its size; a word with no hit shows the empty view. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppSession.startServer();
    }

    /** The device account the app signs in with (search asks for a login without user data). */
    private static void signIn() throws InterruptedException {
        // The permissions are granted before anything asks for them, and ShadowCamera gets camera
        // 0 so that code opening a camera finds one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        CameraApplicationBase.getInstance().initSdkConfig();
        // Both a missing user and an empty username count as not signed in; if idleUntil gives up,
        // the assertion fails with this label.
        assertTrue("device account", AppSession.idleUntil(() -> LoginManager.INSTANCE.getUserInfo() != null
                && !TextUtils.isEmpty(LoginManager.INSTANCE.getUserInfo().getUsername())));
    }

    @Test
    public void searchHitOpensCameraAndMissShowsEmptyView() throws Exception {
        signIn();
        // The home page's passport list fills the Room cache the search reads.
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The two lists are added in turn, and each must reach its expected count, 4 and then 6,
        // before the search starts, so that the cache holds both sets.
        SizeListFragment passports = SizeListFragment.newInstance(3);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, passports).commitNow();
        RecyclerView homeList = ((RecyclerBinding) DataBindingUtil.getBinding(passports.requireView())).recyclerView;
        assertTrue("sizes cached", AppSession.idleUntil(() -> homeList.getAdapter().getItemCount() == 4));
        SizeListFragment others = SizeListFragment.newInstance(5);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, others).commitNow();
        RecyclerView othersList = ((RecyclerBinding) DataBindingUtil.getBinding(others.requireView())).recyclerView;
        assertTrue("other sizes cached", AppSession.idleUntil(() -> othersList.getAdapter().getItemCount() == 6));

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchBinding binding = search.getViewDataBinding();
        RecyclerView results = binding.resultList;
        // Each hot word finds its size.
        for (String word : new String[]{"身份证", "驾驶证", "简历照"}) {
            // The row index comes from the hot word array itself, so the test does not depend on
            // the array's order; each word must yield exactly one visible result titled with that
            // word.
            int index = Arrays.asList(search.getResources().getStringArray(R.array.stringarray_hot)).indexOf(word);
            AppSession.tap(AppSession.row(binding.hotList, index));
            assertTrue(word, AppSession.idleUntil(() -> results.getVisibility() == View.VISIBLE
                    && results.getAdapter().getItemCount() == 1 && word.equals(((SizeAdapter) results.getAdapter()).getItem(0).getTitle())));
        }
        // Typing a term also searches, with no tap needed; this term matches two sizes, and 美国签证
        // is listed first.
        binding.searchInput.setText("签证");
        assertTrue("hits shown", AppSession.idleUntil(() -> results.getVisibility() == View.VISIBLE
                && results.getAdapter().getItemCount() == 2));
        assertEquals("美国签证", ((SizeAdapter) results.getAdapter()).getItem(0).getTitle());

        Thread.sleep(900); // the app's double-tap guard
        // A click on the first hit is expected to open CameraActivity; peekNextStartedActivity
        // leaves the intent in place, so repeated polling does not consume it.
        AppSession.row(results, 0).performClick();
        assertTrue("camera opened", AppSession.idleUntil(() -> {
            Intent next = shadowOf(search).peekNextStartedActivity();
            return next != null && CameraActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        // Opening the camera also stores the chosen size in the edit state and that size's title
        // under the searchHistory preference.
        assertEquals("美国签证", EditStateManager.getInstance().getIdSize().getTitle());
        assertEquals("美国签证", Sp.getString("searchHistory"));

        // A term with no hit shows resultContainer and hides the result list.
        binding.searchInput.setText("没有这种尺寸");
        assertTrue("empty view", AppSession.idleUntil(() -> binding.resultContainer.getVisibility() == View.VISIBLE
                && results.getVisibility() == View.GONE));
    }

    @Test
    public void customSizeNeedsBothFieldsAndReachesCamera() throws Exception {
        signIn();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Tapping the search bar opens the custom size dialog; idling the main looper lets it show
        // before getLatestDialog reads it.
        search.getViewDataBinding().searchBar.performClick();
        shadowOf(getMainLooper()).idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // In this dialog editInput takes the width and searchInput takes the height.
        EditText width = dialog.findViewById(R.id.editInput);
        EditText height = dialog.findViewById(R.id.searchInput);
        View confirm = dialog.findViewById(R.id.confirmButton);

        // Confirm stays off while there is a width but no height, and it turns on once both fields
        // hold values, here 25 and 35.
        width.setText("25");
        assertTrue("an empty height keeps confirm off", !confirm.isEnabled());
        height.setText("35");
        assertTrue("25x35 mm is accepted", confirm.isEnabled());
        confirm.performClick();
        shadowOf(getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns; afterwards the edit state must
        // hold a size titled 自定义尺寸 with a width of 25 mm and a result code of 413.
        Intent started = shadowOf(search).getNextStartedActivity();
        assertNotNull("camera opened", started);
        assertEquals(CameraActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("自定义尺寸", EditStateManager.getInstance().getIdSize().getTitle());
        assertEquals(25, EditStateManager.getInstance().getIdSize().getWidth_mm());
        assertEquals(413, EditStateManager.getInstance().getResultCode());
    }
}
