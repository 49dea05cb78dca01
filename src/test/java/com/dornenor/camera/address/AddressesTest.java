/*
 * Walks the address screens against the stub server as a signed-in device user. save fills
 * AddAddressActivity's binding and taps save; the test then reads the list that PrintSession's
 * address LiveData holds after the server answers. Counts and positions are relative to addresses
 * already there, so the account need not be empty. Order matters: the default change, the list
 * screen and the delete all use ids captured from the two adds.
 */
package com.dornenor.camera.address;

import static com.dornenor.camera.AppSession.tap;
import static com.dornenor.camera.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dornenor.camera.databinding.AddAddressBinding2;
import com.dornenor.camera.databinding.ButtonListBinding;
import com.dornenor.camera.model.http.bean.AddressBaseBean;
import com.dornenor.camera.AppSession;
import com.dornenor.camera.ui.address.AddAddressActivity;
import com.dornenor.camera.ui.address.EditAddressActivity;
import com.dornenor.camera.ui.print.PrintSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * Add two addresses (an empty name is refused), make the second the default, delete the
 * first; the address list screen shows what the server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    @BeforeClass
    public static void startServer() {
        AppSession.startServer();
    }

    /**
     * An editId of -1 opens the screen for a new address; any other value is passed as
     * open_activity_int to edit that address. With a null name the text fields are left as they
     * are and only the default switch is set.
     */
    private static AddAddressActivity save(int editId, String name, String phone, String city, String detail, boolean isDefault) {
        Intent intent = new Intent();
        if (editId != -1) {
            intent.putExtra("open_activity_int", editId);
        }
        ActivityController<AddAddressActivity> c = Robolectric.buildActivity(AddAddressActivity.class, intent).setup();
        AddAddressActivity activity = c.get();
        AddAddressBinding2 b = (AddAddressBinding2) activity.getViewDataBinding();
        if (name != null) {
            // the screen's fields in the order it reads them: name, mobile, region, detail
            b.phoneEdit.setText(name);
            b.addressEdit.setText(phone);
            b.regionText.setText(city);
            b.nameEdit.setText(detail);
        }
        b.defaultSwitch.setChecked(isDefault);
        tap(b.saveButton);
        return activity;
    }

    private static List<AddressBaseBean.AddressBean> addresses() {
        return PrintSession.getInstance().getAddressLiveData().getValue().getAddress();
    }

    @Test
    public void addDefaultAndDelete() {
        AppSession.signIn();
        // The LiveData or its value may still be null before any address has been loaded, which
        // counts as zero.
        int before = PrintSession.getInstance().getAddressLiveData() == null || PrintSession.getInstance().getAddressLiveData().getValue() == null
                ? 0 : addresses().size();

        AddAddressActivity empty = save(-1, "", "13800000000", "北京,北京,东城区", "长安街1号", false);
        // An empty name keeps the screen open; this is checked right after the tap, without
        // waiting on the server.
        assertFalse(empty.isFinishing());

        // The save runs when the method reference is formed; waitFor then polls that activity
        // until it finishes after the server's reply.
        waitFor("first address", save(-1, "张三", "13800000000", "北京,北京,东城区", "长安街1号", true)::isFinishing);
        waitFor("second address", save(-1, "李四", "13900000000", "上海,上海,黄浦区", "南京路2号", false)::isFinishing);
        assertEquals(before + 2, addresses().size());
        // New addresses are expected at the end of the list, in the order they were added.
        int first = addresses().get(before).getId();
        int second = addresses().get(before + 1).getId();
        assertEquals("张三", addresses().get(before).getContact_name());
        // getPhotoCount is expected to hold the id of the address saved as default.
        assertEquals(first, PrintSession.getInstance().getPhotoCount());

        EditAddressActivity list = Robolectric.buildActivity(EditAddressActivity.class).setup().get();
        RecyclerView rows = ((ButtonListBinding) list.getViewDataBinding()).listView;
        assertEquals(before + 2, rows.getAdapter().getItemCount());
        assertEquals("one divider between rows", 1, rows.getItemDecorationCount());

        waitFor("new default", save(second, "李四", "13900000000", "上海,上海,黄浦区", "南京路2号", true)::isFinishing);
        assertEquals(second, PrintSession.getInstance().getPhotoCount());
        // Making the second address default clears the flag on the first.
        assertEquals(0, addresses().get(before).getIs_default());

        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent().putExtra("open_activity_int", first)).setup().get();
        // On the edit screen, tapping titleText is expected to delete the address and finish.
        tap(((AddAddressBinding2) edit.getViewDataBinding()).titleText);
        waitFor("delete", edit::isFinishing);
        assertEquals(before + 1, addresses().size());
        assertEquals(second, addresses().get(before).getId());
    }
}
