/*
 * Maps layout resources to the ViewDataBinding classes that wrap them, for the androidx data
 * binding runtime. getDataBinder first turns a layout resource id into a local number from 1 to 86
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then switches on that number, and the root view's tag must
 * equal the expected "layout/<name>_0" string before the binding object is built. getLayoutId goes
 * the other way, from a tag string back to the resource id, through the InnerLayoutIdLookup table.
 * convertBrIdToString turns a binding-variable id into its name, and collectDependencies returns
 * six further mappers that the runtime can consult for layouts this class does not list.
 */
package com.dornenor.camera;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.databinding.CartBinding;
import com.dornenor.camera.databinding.HomeBinding;
import com.dornenor.camera.databinding.SizeBinding;
import com.dornenor.camera.databinding.FilterSettingsBinding;
import com.dornenor.camera.databinding.AlbumBinding;
import com.dornenor.camera.databinding.AddressListBinding;
import com.dornenor.camera.databinding.LottieSplashBinding;
import com.dornenor.camera.databinding.EditBinding;
import com.dornenor.camera.databinding.ProfileItemBinding;
import com.dornenor.camera.databinding.WebPageBinding;
import com.dornenor.camera.databinding.DressingBinding;
import com.dornenor.camera.databinding.ContentBinding;
import com.dornenor.camera.databinding.ImageButtonBinding;
import com.dornenor.camera.databinding.ProgressItemBinding;
import com.dornenor.camera.databinding.RecyclerFrameBinding;
import com.dornenor.camera.databinding.TextPairBinding;
import com.dornenor.camera.databinding.ProgressTextBinding;
import com.dornenor.camera.databinding.IconTextBinding;
import com.dornenor.camera.databinding.InfoPanelBinding;
import com.dornenor.camera.databinding.ItemPrintCountBinding;
import com.dornenor.camera.databinding.ItemButtonBarBinding;
import com.dornenor.camera.databinding.ItemContentTextBinding;
import com.dornenor.camera.databinding.ItemImagePairBinding;
import com.dornenor.camera.databinding.ItemContentBinding;
import com.dornenor.camera.databinding.ItemBannerBinding;
import com.dornenor.camera.databinding.ItemDetailBinding;
import com.dornenor.camera.databinding.InfoCardBindingImpl;
import com.dornenor.camera.databinding.TabListBindingImpl;
import com.dornenor.camera.databinding.EditPageBindingImpl;
import com.dornenor.camera.databinding.BadgeItemBindingImpl;
import com.dornenor.camera.databinding.PreviewItemBindingImpl;
import com.dornenor.camera.databinding.StatusItemBindingImpl;
import com.dornenor.camera.databinding.CameraFragmentBinding;
import com.dornenor.camera.databinding.PrintOrderDetailBinding2;
import com.dornenor.camera.databinding.EPhotoDetailBinding;
import com.dornenor.camera.databinding.CameraPreviewBinding;
import com.dornenor.camera.databinding.FrameChoiceBinding;
import com.dornenor.camera.databinding.PreviewSettingsBinding;
import com.dornenor.camera.databinding.CancelOrderBinding;
import com.dornenor.camera.databinding.FilterOptionsBinding;
import com.dornenor.camera.databinding.EditorBinding;
import com.dornenor.camera.databinding.TwoTextBindingImpl;
import com.dornenor.camera.databinding.LinearLayoutBindingImpl;
import com.dornenor.camera.databinding.CheckoutBindingImpl;
import com.dornenor.camera.databinding.SettingsBindingImpl;
import com.dornenor.camera.databinding.OrderItemBindingImpl;
import com.dornenor.camera.databinding.CardItemBindingImpl;
import com.dornenor.camera.databinding.LottieItemBindingImpl;
import com.dornenor.camera.databinding.ConstraintItemBindingImpl;
import com.dornenor.camera.databinding.RecyclerBindingImpl;
import com.dornenor.camera.databinding.CheckItemBinding;
import com.dornenor.camera.databinding.RelativeListBinding;
import com.dornenor.camera.databinding.ProfileBinding;
import com.dornenor.camera.databinding.SingleImageBinding;
import com.dornenor.camera.databinding.LottieRelativeBinding;
import com.dornenor.camera.databinding.MainActivityBinding2;
import com.dornenor.camera.databinding.OrderItemBinding;
import com.dornenor.camera.databinding.BannerBinding2;
import com.dornenor.camera.databinding.HomeFragmentBinding;
import com.dornenor.camera.databinding.SplashBinding;
import com.dornenor.camera.databinding.ScrollBinding;
import com.dornenor.camera.databinding.TitleBinding;
import com.dornenor.camera.databinding.SearchBinding2;
import com.dornenor.camera.databinding.LogoutBinding;
import com.dornenor.camera.databinding.MenuGridBinding;
import com.dornenor.camera.databinding.LinearTextBinding;
import com.dornenor.camera.databinding.RelativeTextBinding2;
import com.dornenor.camera.databinding.FaceBeautyBinding2;
import com.dornenor.camera.databinding.LottieOverlayBinding2;
import com.dornenor.camera.databinding.SearchTabBinding;
import com.dornenor.camera.databinding.CardItemBinding;
import com.dornenor.camera.databinding.ContentTextBinding;
import com.dornenor.camera.databinding.TitleBarBinding;
import com.dornenor.camera.databinding.ToolbarBinding3;
import com.dornenor.camera.databinding.EditBackgroundBindingImpl;
import com.dornenor.camera.databinding.CheckableItemBindingImpl;
import com.dornenor.camera.databinding.ImageTextBindingImpl;
import com.dornenor.camera.databinding.LoadingBindingImpl;
import com.dornenor.camera.databinding.TipBindingImpl;
import com.dornenor.camera.databinding.SettingsListBindingImpl;
import com.dornenor.camera.databinding.ProfileBindingImpl;
import com.dornenor.camera.databinding.IDSizeBindingImpl;
import com.dornenor.camera.databinding.AlbumItemBinding2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and filled once, in a static initializer, so all
 * instances answer the same way. Each of the 86 layouts must appear in four places for a lookup to
 * succeed end to end: a LAYOUT_ constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the
 * single-view getDataBinder, and a tag entry in InnerLayoutIdLookup. A layout left out of any one
 * of these makes the matching method return null or 0 rather than fail loudly.
 */
public class LayoutDataBinderMapper extends DataBinderMapper {

  /**
   * The local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder relies on that, treating 0 as "not one of ours", so no constant may ever be 0.
   */
  private static final int LAYOUT_ACTIVITYABTESTPAY = 1;

  /**
   * The constants run from 1 to 86 with no gaps, in the alphabetical order of their layout names.
   * A new layout can take the next free number, 87, without renumbering the others, because the
   * numbers are only used inside this class.
   */
  private static final int LAYOUT_ACTIVITYABOUTAPP = 2;

  private static final int LAYOUT_ACTIVITYADDADDRESS = 3;

  private static final int LAYOUT_ACTIVITYADDRESSLIST = 4;

  private static final int LAYOUT_ACTIVITYALBUM = 5;

  /**
   * The local number for the activity_c layout, as named. The switch turns it into a
   * CameraPreviewBinding once the tag "layout/activity_c_0" matches.
   */
  private static final int LAYOUT_ACTIVITYC = 6;

  private static final int LAYOUT_ACTIVITYCAMERAFACE = 7;

  private static final int LAYOUT_ACTIVITYCAMERAPREVIEW = 8;

  private static final int LAYOUT_ACTIVITYCART = 9;

  private static final int LAYOUT_ACTIVITYCOMPRESS = 10;

  private static final int LAYOUT_ACTIVITYCOMPRESSSUC = 11;

  private static final int LAYOUT_ACTIVITYCONVERTSUC = 12;

  private static final int LAYOUT_ACTIVITYEDIT = 13;

  /**
   * ACTIVITYEDIT2, numbered 14, is kept apart from ACTIVITYEDIT, numbered 13. The two layouts
   * resolve to different binding classes: EditBinding for this one and EditorBinding for the
   * other.
   */
  private static final int LAYOUT_ACTIVITYEDIT2 = 14;

  private static final int LAYOUT_ACTIVITYEPHOTODETAIL = 15;

  private static final int LAYOUT_ACTIVITYFORMATCONVERT = 16;

  private static final int LAYOUT_ACTIVITYGUIDE = 17;

  private static final int LAYOUT_ACTIVITYLOGOUT = 18;

  private static final int LAYOUT_ACTIVITYMAIN = 19;

  private static final int LAYOUT_ACTIVITYPHOTOMASKPARALLELRESULT = 20;

  private static final int LAYOUT_ACTIVITYPREVIEWNEW = 21;

  private static final int LAYOUT_ACTIVITYPRINTORDERDETAIL = 22;

  private static final int LAYOUT_ACTIVITYSEARCH = 23;

  private static final int LAYOUT_ACTIVITYSETTING = 24;

  private static final int LAYOUT_ACTIVITYSPLASH = 25;

  private static final int LAYOUT_ACTIVITYSYSPERMISSION = 26;

  private static final int LAYOUT_ACTIVITYTUTORIAL = 27;

  private static final int LAYOUT_ACTIVITYVIPPAYMENT = 28;

  private static final int LAYOUT_ACTIVITYWEB = 29;

  private static final int LAYOUT_ADDRESSEDITRECYCLEVIEWCONTENT = 30;

  private static final int LAYOUT_ALBUMFRAGMENTIMAGELIST = 31;

  private static final int LAYOUT_ALBUMFRAGMENTIMAGEPREVIEW = 32;

  private static final int LAYOUT_ALBUMPOP = 33;

  private static final int LAYOUT_ALBUMVM = 34;

  private static final int LAYOUT_ALBUMVMCHECK = 35;

  private static final int LAYOUT_ALBUMVMMEDIA = 36;

  private static final int LAYOUT_DIALOGABTESTLEAVE = 37;

  private static final int LAYOUT_DIALOGADDPRINT = 38;

  private static final int LAYOUT_DIALOGALERT = 39;

  private static final int LAYOUT_DIALOGCANCELORDER = 40;

  private static final int LAYOUT_DIALOGCHECKOUT = 41;

  private static final int LAYOUT_DIALOGCOMMON = 42;

  private static final int LAYOUT_DIALOGCOMMONCHANGECLOTHES = 43;

  private static final int LAYOUT_DIALOGCUSTOMSIZE = 44;

  private static final int LAYOUT_DIALOGDETAINMENT = 45;

  private static final int LAYOUT_DIALOGPBPREVIEW = 46;

  private static final int LAYOUT_DIALOGPSERMISSIONEXPLAIN = 47;

  private static final int LAYOUT_DIALOGRETAIN = 48;

  private static final int LAYOUT_DIALOGTUTORIAL = 49;

  private static final int LAYOUT_FRAGMENTCHOSEBACKGRDOUND = 50;

  private static final int LAYOUT_FRAGMENTDRESSING = 51;

  private static final int LAYOUT_FRAGMENTFACABEAUTY = 52;

  private static final int LAYOUT_FRAGMENTMAIN = 53;

  private static final int LAYOUT_FRAGMENTMORESIZE = 54;

  /**
   * FRAGMENTORDER2 is numbered 55 and is the only order fragment listed here. Its case builds a
   * SettingsListBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTORDER2 = 55;

  private static final int LAYOUT_FRAGMENTPHOTOS = 56;

  private static final int LAYOUT_FRAGMENTPROFILE = 57;

  private static final int LAYOUT_FRAGMENTSPECIFICATION = 58;

  private static final int LAYOUT_FRAGMENTTOOLS = 59;

  private static final int LAYOUT_GRIDITEMMAIN = 60;

  private static final int LAYOUT_GRIDITEMMAIN1 = 61;

  private static final int LAYOUT_ITEMABTESTPAY = 62;

  private static final int LAYOUT_ITEMCOMPRESSIMG = 63;

  private static final int LAYOUT_ITEMHISTORY = 64;

  private static final int LAYOUT_ITEMHOT = 65;

  private static final int LAYOUT_ITEMIMGMSG = 66;

  private static final int LAYOUT_ITEMMAINTOPFUN = 67;

  private static final int LAYOUT_ITEMMAKINGPHOTOLOADING = 68;

  private static final int LAYOUT_ITEMORDERLIST = 69;

  private static final int LAYOUT_ITEMPERMISSIONEXPLAIN = 70;

  private static final int LAYOUT_ITEMPROFILE = 71;

  private static final int LAYOUT_LISTITEMCLOTHES = 72;

  private static final int LAYOUT_LISTITEMMAINSPLICT = 73;

  private static final int LAYOUT_LISTITEMMORESIZE = 74;

  private static final int LAYOUT_LISTITEMORDER = 75;

  private static final int LAYOUT_LISTITEMSPECIFICATION = 76;

  private static final int LAYOUT_ORDERRECYCLEVIEWITEM = 77;

  private static final int LAYOUT_PERMISSIONDENIEDLAYOUT = 78;

  private static final int LAYOUT_PRINTORDERDETAIL = 79;

  private static final int LAYOUT_PRINTRECYCLEVIEWCONTENT = 80;

  private static final int LAYOUT_PRINTRECYCLEVIEWCONTENTZNTJ = 81;

  private static final int LAYOUT_PRINTRECYCLEVIEWFOOT = 82;

  private static final int LAYOUT_PRINTRECYCLEVIEWHEAD = 83;

  private static final int LAYOUT_UPDATARECYCLEVIEWITEM = 84;

  private static final int LAYOUT_VIEWEXPLANDMENU = 85;

  /**
   * The highest local number is 86. It equals the number of layouts and the capacity passed to
   * both lookup tables below, so all three have to change together when a layout is added.
   */
  private static final int LAYOUT_VIEWTABITEM = 86;

  /**
   * Keyed by the real R.layout resource id and valued with the dense local number. The capacity of
   * 86 preallocates room for every entry, so filling the array in the static block never makes it
   * grow. A key that was never put reads back as 0, which is the "unknown layout" signal that
   * getDataBinder tests for.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(86);

  static {
    // Runs once, when the class is initialized and before any method can read the table. If the
    // same resource id were put twice, SparseIntArray would keep only the last local number, so
    // each R.layout id must appear exactly once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ab_test_pay, LAYOUT_ACTIVITYABTESTPAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_app, LAYOUT_ACTIVITYABOUTAPP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_addaddress, LAYOUT_ACTIVITYADDADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_addresslist, LAYOUT_ACTIVITYADDRESSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album, LAYOUT_ACTIVITYALBUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_c, LAYOUT_ACTIVITYC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_face, LAYOUT_ACTIVITYCAMERAFACE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_preview, LAYOUT_ACTIVITYCAMERAPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cart, LAYOUT_ACTIVITYCART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compress, LAYOUT_ACTIVITYCOMPRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compress_suc, LAYOUT_ACTIVITYCOMPRESSSUC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_convert_suc, LAYOUT_ACTIVITYCONVERTSUC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit, LAYOUT_ACTIVITYEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit2, LAYOUT_ACTIVITYEDIT2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ephoto_detail, LAYOUT_ACTIVITYEPHOTODETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_format_convert, LAYOUT_ACTIVITYFORMATCONVERT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logout, LAYOUT_ACTIVITYLOGOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_mask_parallel_result, LAYOUT_ACTIVITYPHOTOMASKPARALLELRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview_new, LAYOUT_ACTIVITYPREVIEWNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_print_orderdetail, LAYOUT_ACTIVITYPRINTORDERDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sys_permission, LAYOUT_ACTIVITYSYSPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tutorial, LAYOUT_ACTIVITYTUTORIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_payment, LAYOUT_ACTIVITYVIPPAYMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_edit_recycleview_content, LAYOUT_ADDRESSEDITRECYCLEVIEWCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.album_fragment_image_list, LAYOUT_ALBUMFRAGMENTIMAGELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.album_fragment_image_preview, LAYOUT_ALBUMFRAGMENTIMAGEPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.album_pop, LAYOUT_ALBUMPOP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.album_vm, LAYOUT_ALBUMVM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.album_vm_check, LAYOUT_ALBUMVMCHECK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.album_vm_media, LAYOUT_ALBUMVMMEDIA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ab_test_leave, LAYOUT_DIALOGABTESTLEAVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_print, LAYOUT_DIALOGADDPRINT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_alert, LAYOUT_DIALOGALERT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cancelorder, LAYOUT_DIALOGCANCELORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_checkout, LAYOUT_DIALOGCHECKOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common, LAYOUT_DIALOGCOMMON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_changeclothes, LAYOUT_DIALOGCOMMONCHANGECLOTHES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_customsize, LAYOUT_DIALOGCUSTOMSIZE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_detainment, LAYOUT_DIALOGDETAINMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pb_preview, LAYOUT_DIALOGPBPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_psermission_explain, LAYOUT_DIALOGPSERMISSIONEXPLAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_retain, LAYOUT_DIALOGRETAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tutorial, LAYOUT_DIALOGTUTORIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chose_backgrdound, LAYOUT_FRAGMENTCHOSEBACKGRDOUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dressing, LAYOUT_FRAGMENTDRESSING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_facabeauty, LAYOUT_FRAGMENTFACABEAUTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more_size, LAYOUT_FRAGMENTMORESIZE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order2, LAYOUT_FRAGMENTORDER2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photos, LAYOUT_FRAGMENTPHOTOS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_specification, LAYOUT_FRAGMENTSPECIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tools, LAYOUT_FRAGMENTTOOLS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_item_main, LAYOUT_GRIDITEMMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_item_main1, LAYOUT_GRIDITEMMAIN1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ab_test_pay, LAYOUT_ITEMABTESTPAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_compress_img, LAYOUT_ITEMCOMPRESSIMG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history, LAYOUT_ITEMHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot, LAYOUT_ITEMHOT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_img_msg, LAYOUT_ITEMIMGMSG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_top_fun, LAYOUT_ITEMMAINTOPFUN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_making_photo_loading, LAYOUT_ITEMMAKINGPHOTOLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_list, LAYOUT_ITEMORDERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_permission_explain, LAYOUT_ITEMPERMISSIONEXPLAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile, LAYOUT_ITEMPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_clothes, LAYOUT_LISTITEMCLOTHES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_main_splict, LAYOUT_LISTITEMMAINSPLICT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_more_size, LAYOUT_LISTITEMMORESIZE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_order, LAYOUT_LISTITEMORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_specification, LAYOUT_LISTITEMSPECIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_recycleview_item, LAYOUT_ORDERRECYCLEVIEWITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.permission_denied_layout, LAYOUT_PERMISSIONDENIEDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.print_order_detail, LAYOUT_PRINTORDERDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.print_recycleview_content, LAYOUT_PRINTRECYCLEVIEWCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.print_recycleview_content_zntj, LAYOUT_PRINTRECYCLEVIEWCONTENTZNTJ);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.print_recycleview_foot, LAYOUT_PRINTRECYCLEVIEWFOOT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.print_recycleview_head, LAYOUT_PRINTRECYCLEVIEWHEAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.updata_recycleview_item, LAYOUT_UPDATARECYCLEVIEWITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_expland_menu, LAYOUT_VIEWEXPLANDMENU);
        // The last mapping, view_tab_item to 86. Every value put here is one of the 86 constants,
        // so any positive number read back always has a matching case in the switch.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tab_item, LAYOUT_VIEWTABITEM);
  }

  /**
   * Builds the binding for a layout whose root is a single view. For example, with layoutId equal
   * to R.layout.activity_cart, the lookup yields 9, which selects the LAYOUT_ACTIVITYCART case. If
   * the view's tag is "layout/activity_cart_0", a new CartBinding(component, view) is returned. A
   * layout id missing from the table skips all of this and yields null, which the caller can treat
   * as "not handled by this mapper".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translating the resource id first lets the switch use small, fixed case labels. R.layout
    // values are not compile-time constants in every build setup, so the resource ids could not
    // appear directly as case labels.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts known here go on to the tag checks. For an unknown id the result is 0, so the
    // view is never touched and its tag may be null without error.
    if(localizedLayoutId > 0) {
      // If the layout is known and view is null, getTag throws a NullPointerException here. The
      // caller therefore has to pass the inflated root view.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag cannot be checked against the expected string.
      // The method stops here with a RuntimeException instead of building a binding over a view it
      // cannot verify.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. This is harmless only because the static table can yield
      // nothing but 0 or one of the 86 case numbers, so every positive value lands in a case.
      switch(localizedLayoutId) {
        // Each case has the same shape: it compares the tag, builds the binding on a match, and
        // otherwise throws. The throw ends every case, so control never falls through into the
        // next layout's block. The braces give each case its own scope.
        case  LAYOUT_ACTIVITYABTESTPAY: {
          // The literal is the receiver of equals, so a tag of any type is accepted. A tag that is
          // not a String, or is a String with a different name or suffix, is simply not equal.
          // Only the "_0" form is accepted for each layout here.
          if ("layout/activity_ab_test_pay_0".equals(tag)) {
            return new com.dornenor.camera.databinding.SettingsFragmentBinding(component, view);
          }
          // A wrong tag on a known layout is reported rather than returned as null. The message
          // includes the received tag, so a layout resource that has been swapped or retagged
          // shows up at bind time instead of yielding a binding over the wrong views.
          throw new IllegalArgumentException("The tag for activity_ab_test_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYABOUTAPP: {
          if ("layout/activity_about_app_0".equals(tag)) {
            return new com.dornenor.camera.databinding.SelectPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDADDRESS: {
          if ("layout/activity_addaddress_0".equals(tag)) {
            return new com.dornenor.camera.databinding.AddAddressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_addaddress is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDRESSLIST: {
          if ("layout/activity_addresslist_0".equals(tag)) {
            return new AddressListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_addresslist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALBUM: {
          if ("layout/activity_album_0".equals(tag)) {
            return new AlbumBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_album is invalid. Received: " + tag);
        }
        // For the activity_c layout, a view tagged "layout/activity_c_0" is wrapped in
        // CameraPreviewBinding. The class name and the layout name differ, and the switch, not the
        // names, decides which binding class belongs to which layout.
        case  LAYOUT_ACTIVITYC: {
          if ("layout/activity_c_0".equals(tag)) {
            return new CameraPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_c is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERAFACE: {
          if ("layout/activity_camera_face_0".equals(tag)) {
            return new CameraFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_face is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERAPREVIEW: {
          if ("layout/activity_camera_preview_0".equals(tag)) {
            return new ContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCART: {
          if ("layout/activity_cart_0".equals(tag)) {
            return new CartBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPRESS: {
          if ("layout/activity_compress_0".equals(tag)) {
            return new FilterOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_compress is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPRESSSUC: {
          if ("layout/activity_compress_suc_0".equals(tag)) {
            return new ProgressTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_compress_suc is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONVERTSUC: {
          if ("layout/activity_convert_suc_0".equals(tag)) {
            return new IconTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_convert_suc is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDIT: {
          if ("layout/activity_edit_0".equals(tag)) {
            return new EditorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit is invalid. Received: " + tag);
        }
        // The activity_edit2 layout is wrapped in EditBinding, while activity_edit, two cases
        // above, gets EditorBinding. Swapping these two return lines would bind each layout with
        // the other's field set.
        case  LAYOUT_ACTIVITYEDIT2: {
          if ("layout/activity_edit2_0".equals(tag)) {
            return new EditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEPHOTODETAIL: {
          if ("layout/activity_ephoto_detail_0".equals(tag)) {
            return new EPhotoDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ephoto_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORMATCONVERT: {
          if ("layout/activity_format_convert_0".equals(tag)) {
            return new FrameChoiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_format_convert is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDE: {
          if ("layout/activity_guide_0".equals(tag)) {
            return new BannerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGOUT: {
          if ("layout/activity_logout_0".equals(tag)) {
            return new LogoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logout is invalid. Received: " + tag);
        }
        // The main activity layout, local number 19, is bound with MainActivityBinding2 when its
        // root tag is exactly "layout/activity_main_0".
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainActivityBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOMASKPARALLELRESULT: {
          if ("layout/activity_photo_mask_parallel_result_0".equals(tag)) {
            return new CardItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_mask_parallel_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEWNEW: {
          if ("layout/activity_preview_new_0".equals(tag)) {
            return new PreviewSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRINTORDERDETAIL: {
          if ("layout/activity_print_orderdetail_0".equals(tag)) {
            return new PrintOrderDetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_print_orderdetail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new SearchBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ProgressItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        // The splash layout returns LinearLayoutBindingImpl, one of the classes with the Impl
        // suffix. From this method's side it is constructed exactly like the others, with the same
        // two arguments.
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new LinearLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYSPERMISSION: {
          if ("layout/activity_sys_permission_0".equals(tag)) {
            return new OrderItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sys_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTUTORIAL: {
          if ("layout/activity_tutorial_0".equals(tag)) {
            return new ScrollBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPPAYMENT: {
          if ("layout/activity_vip_payment_0".equals(tag)) {
            return new HomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new WebPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSEDITRECYCLEVIEWCONTENT: {
          if ("layout/address_edit_recycleview_content_0".equals(tag)) {
            return new InfoCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_edit_recycleview_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ALBUMFRAGMENTIMAGELIST: {
          if ("layout/album_fragment_image_list_0".equals(tag)) {
            return new EditPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for album_fragment_image_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ALBUMFRAGMENTIMAGEPREVIEW: {
          if ("layout/album_fragment_image_preview_0".equals(tag)) {
            return new ToolbarBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for album_fragment_image_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ALBUMPOP: {
          if ("layout/album_pop_0".equals(tag)) {
            return new RecyclerFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for album_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_ALBUMVM: {
          if ("layout/album_vm_0".equals(tag)) {
            return new ConstraintItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for album_vm is invalid. Received: " + tag);
        }
        case  LAYOUT_ALBUMVMCHECK: {
          if ("layout/album_vm_check_0".equals(tag)) {
            return new ImageButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for album_vm_check is invalid. Received: " + tag);
        }
        // The album_vm_media tag yields AlbumItemBinding2. The three album_vm layouts, numbered 34
        // to 36, each map to a different binding class, so their cases cannot be merged.
        case  LAYOUT_ALBUMVMMEDIA: {
          if ("layout/album_vm_media_0".equals(tag)) {
            return new AlbumItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for album_vm_media is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGABTESTLEAVE: {
          if ("layout/dialog_ab_test_leave_0".equals(tag)) {
            return new LottieOverlayBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ab_test_leave is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDPRINT: {
          if ("layout/dialog_add_print_0".equals(tag)) {
            return new SizeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_print is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGALERT: {
          if ("layout/dialog_alert_0".equals(tag)) {
            return new ItemButtonBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCANCELORDER: {
          if ("layout/dialog_cancelorder_0".equals(tag)) {
            return new CancelOrderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cancelorder is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHECKOUT: {
          if ("layout/dialog_checkout_0".equals(tag)) {
            return new CheckoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_checkout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMON: {
          if ("layout/dialog_common_0".equals(tag)) {
            return new LottieItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
        }
        // dialog_common and dialog_common_changeclothes share a prefix but are separate resources
        // with separate local numbers, 42 and 43. Only an exact tag match selects this case's
        // LottieRelativeBinding.
        case  LAYOUT_DIALOGCOMMONCHANGECLOTHES: {
          if ("layout/dialog_common_changeclothes_0".equals(tag)) {
            return new LottieRelativeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_changeclothes is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCUSTOMSIZE: {
          if ("layout/dialog_customsize_0".equals(tag)) {
            return new SearchTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_customsize is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDETAINMENT: {
          if ("layout/dialog_detainment_0".equals(tag)) {
            return new LottieSplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_detainment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPBPREVIEW: {
          if ("layout/dialog_pb_preview_0".equals(tag)) {
            return new ItemImagePairBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pb_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPSERMISSIONEXPLAIN: {
          if ("layout/dialog_psermission_explain_0".equals(tag)) {
            return new RelativeListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_psermission_explain is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRETAIN: {
          if ("layout/dialog_retain_0".equals(tag)) {
            return new FilterSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_retain is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTUTORIAL: {
          if ("layout/dialog_tutorial_0".equals(tag)) {
            return new ItemBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOSEBACKGRDOUND: {
          if ("layout/fragment_chose_backgrdound_0".equals(tag)) {
            return new EditBackgroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chose_backgrdound is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRESSING: {
          if ("layout/fragment_dressing_0".equals(tag)) {
            return new DressingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dressing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFACABEAUTY: {
          if ("layout/fragment_facabeauty_0".equals(tag)) {
            return new FaceBeautyBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_facabeauty is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new HomeFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORESIZE: {
          if ("layout/fragment_more_size_0".equals(tag)) {
            return new RecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more_size is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDER2: {
          if ("layout/fragment_order2_0".equals(tag)) {
            return new SettingsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTOS: {
          if ("layout/fragment_photos_0".equals(tag)) {
            return new StatusItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photos is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new ProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPECIFICATION: {
          if ("layout/fragment_specification_0".equals(tag)) {
            return new TabListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_specification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLS: {
          if ("layout/fragment_tools_0".equals(tag)) {
            return new MenuGridBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tools is invalid. Received: " + tag);
        }
        case  LAYOUT_GRIDITEMMAIN: {
          if ("layout/grid_item_main_0".equals(tag)) {
            return new TextPairBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_item_main is invalid. Received: " + tag);
        }
        // grid_item_main1 (61) and grid_item_main (60) are distinct layouts. Their tags differ
        // only by the "1" before "_0", and equals compares the whole string, so one tag can never
        // match the other's case.
        case  LAYOUT_GRIDITEMMAIN1: {
          if ("layout/grid_item_main1_0".equals(tag)) {
            return new TwoTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_item_main1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMABTESTPAY: {
          if ("layout/item_ab_test_pay_0".equals(tag)) {
            return new SingleImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ab_test_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMPRESSIMG: {
          if ("layout/item_compress_img_0".equals(tag)) {
            return new SettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_compress_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORY: {
          if ("layout/item_history_0".equals(tag)) {
            return new ItemContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOT: {
          if ("layout/item_hot_0".equals(tag)) {
            return new ContentTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMGMSG: {
          if ("layout/item_img_msg_0".equals(tag)) {
            return new ItemPrintCountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_img_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINTOPFUN: {
          if ("layout/item_main_top_fun_0".equals(tag)) {
            return new PreviewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_top_fun is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAKINGPHOTOLOADING: {
          if ("layout/item_making_photo_loading_0".equals(tag)) {
            return new CheckItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_making_photo_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERLIST: {
          if ("layout/item_order_list_0".equals(tag)) {
            return new ProfileItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERMISSIONEXPLAIN: {
          if ("layout/item_permission_explain_0".equals(tag)) {
            return new BadgeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_permission_explain is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILE: {
          if ("layout/item_profile_0".equals(tag)) {
            return new ImageTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCLOTHES: {
          if ("layout/list_item_clothes_0".equals(tag)) {
            return new SplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_clothes is invalid. Received: " + tag);
        }
        // The layout name list_item_main_splict is used exactly as spelled in the resource, both
        // in the tag literal here and in InnerLayoutIdLookup. Correcting the spelling in only one
        // place would break the match.
        case  LAYOUT_LISTITEMMAINSPLICT: {
          if ("layout/list_item_main_splict_0".equals(tag)) {
            return new RelativeTextBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_main_splict is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMORESIZE: {
          if ("layout/list_item_more_size_0".equals(tag)) {
            return new IDSizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_more_size is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMORDER: {
          if ("layout/list_item_order_0".equals(tag)) {
            return new OrderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_order is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSPECIFICATION: {
          if ("layout/list_item_specification_0".equals(tag)) {
            return new TitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_specification is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERRECYCLEVIEWITEM: {
          if ("layout/order_recycleview_item_0".equals(tag)) {
            return new ProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_recycleview_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PERMISSIONDENIEDLAYOUT: {
          if ("layout/permission_denied_layout_0".equals(tag)) {
            return new ItemContentTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for permission_denied_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRINTORDERDETAIL: {
          if ("layout/print_order_detail_0".equals(tag)) {
            return new ItemDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for print_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_PRINTRECYCLEVIEWCONTENT: {
          if ("layout/print_recycleview_content_0".equals(tag)) {
            return new CheckableItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for print_recycleview_content is invalid. Received: " + tag);
        }
        // print_recycleview_content_zntj, numbered 81, is a separate layout from
        // print_recycleview_content, numbered 80, and builds an InfoPanelBinding. The two tags
        // differ only by the suffix before "_0".
        case  LAYOUT_PRINTRECYCLEVIEWCONTENTZNTJ: {
          if ("layout/print_recycleview_content_zntj_0".equals(tag)) {
            return new InfoPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for print_recycleview_content_zntj is invalid. Received: " + tag);
        }
        case  LAYOUT_PRINTRECYCLEVIEWFOOT: {
          if ("layout/print_recycleview_foot_0".equals(tag)) {
            return new LinearTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for print_recycleview_foot is invalid. Received: " + tag);
        }
        case  LAYOUT_PRINTRECYCLEVIEWHEAD: {
          if ("layout/print_recycleview_head_0".equals(tag)) {
            return new TitleBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for print_recycleview_head is invalid. Received: " + tag);
        }
        case  LAYOUT_UPDATARECYCLEVIEWITEM: {
          if ("layout/updata_recycleview_item_0".equals(tag)) {
            return new TipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for updata_recycleview_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEXPLANDMENU: {
          if ("layout/view_expland_menu_0".equals(tag)) {
            return new CardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_expland_menu is invalid. Received: " + tag);
        }
        // The final case, local number 86. A matching "layout/view_tab_item_0" tag yields
        // LoadingBindingImpl, and any other tag throws.
        case  LAYOUT_VIEWTABITEM: {
          if ("layout/view_tab_item_0".equals(tag)) {
            return new LoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_tab_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every case
    // above either returns or throws. A null here means "not a layout of this mapper", not that
    // the tag was bad.
    return null;
  }

  /**
   * The overload for layouts made of several root views. It applies the same known-layout and
   * null-tag checks, but only to the first view. It returns null on every path, so none of the 86
   * layouts is ever built through this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns before anything else for a null or empty array, so views[0] below is never read out
    // of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same translation as in the single-view method. An unknown resource id gives 0 and skips
    // the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. Any further views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown layouts and for known ones whose first view has a non-null tag.
    return null;
  }

  /**
   * The reverse of the tag check in getDataBinder: it turns a tag string such as
   * "layout/dialog_alert_0" back into R.layout.dialog_alert. It returns 0, never a real resource
   * id, for a null tag or any string that is not in the table.
   */
  @Override
  public int getLayoutId(String tag) {
    // Tested first so that a missing tag gives 0 and never reaches the HashMap lookup. This keeps
    // the result for null the same as for an unrecognized string.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys initializes that nested class and fills its
    // map. The JVM does this once, so the 86 strings are built only when a tag is first looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The boxed Integer is unboxed only after the null check, so an unknown tag returns 0 instead
    // of throwing a NullPointerException. For example, "layout/album_pop_1" is not in the table
    // and gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup. For example, 2 gives
   * "onClick" and 5 gives "viewModel". Any id outside 0 to 5 returns null, which SparseArray.get
   * gives for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here initializes InnerBrLookup, which fills its six entries at that moment
    // and not when the outer class loads.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of six other modules. The runtime can consult them for layouts and
   * variable ids that this class does not list. A new list and new mapper instances are created on
   * every call, so nothing is shared between callers through this method.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six adds below, so the list never needs to grow. Adding a
    // dependency means raising this number as well.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The mapper of the androidx data binding base adapters comes first. The remaining five belong
    // to the library modules imported by package name in the lines that follow.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Each dependency is named by its full package path, not imported. Several of them share the
    // simple name DataBinderMapperImpl, so they could not all be imported under one name.
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.flyco.tablayout.DataBinderMapperImpl());
    result.add(new com.hd.rectificationlib.DataBinderMapperImpl());
    result.add(new com.solnero.common.DataBinderMapperImpl());
    result.add(new com.solnero.permissionmanager.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table of binding-variable ids. As a nested static class it is initialized only when
   * convertBrIdToString first reads sKeys, not when LayoutDataBinderMapper itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * The six names are keyed by the dense ids 0 to 5. The capacity of 6 preallocates exactly that
     * many slots.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 is "_all", the data binding library's reserved name for "every property". The named
      // variables follow from 1 upward, in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "idSize");
      sKeys.put(2, "onClick");
      sKeys.put(3, "orderInfo");
      sKeys.put(4, "startEnable");
      sKeys.put(5, "viewModel");
    }
  }

  /**
   * Holds the tag-to-resource table used only by getLayoutId. Placing it in its own nested class
   * delays building the 86 strings until a tag is first looked up.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With a capacity of 86, HashMap rounds its table up to 128 buckets, and the default load
     * factor of 0.75 sets the resize threshold at 96. All 86 entries therefore fit without a
     * rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(86);

    static {
      // Each key is the same literal that the matching case in getDataBinder compares against, and
      // each value is the resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to a local number. The
      // two tables must stay in step: a tag listed here but absent from the switch would make
      // getLayoutId succeed while getDataBinder returned null.
      sKeys.put("layout/activity_ab_test_pay_0", R.layout.activity_ab_test_pay);
      sKeys.put("layout/activity_about_app_0", R.layout.activity_about_app);
      sKeys.put("layout/activity_addaddress_0", R.layout.activity_addaddress);
      sKeys.put("layout/activity_addresslist_0", R.layout.activity_addresslist);
      sKeys.put("layout/activity_album_0", R.layout.activity_album);
      sKeys.put("layout/activity_c_0", R.layout.activity_c);
      sKeys.put("layout/activity_camera_face_0", R.layout.activity_camera_face);
      sKeys.put("layout/activity_camera_preview_0", R.layout.activity_camera_preview);
      sKeys.put("layout/activity_cart_0", R.layout.activity_cart);
      sKeys.put("layout/activity_compress_0", R.layout.activity_compress);
      sKeys.put("layout/activity_compress_suc_0", R.layout.activity_compress_suc);
      sKeys.put("layout/activity_convert_suc_0", R.layout.activity_convert_suc);
      sKeys.put("layout/activity_edit_0", R.layout.activity_edit);
      sKeys.put("layout/activity_edit2_0", R.layout.activity_edit2);
      sKeys.put("layout/activity_ephoto_detail_0", R.layout.activity_ephoto_detail);
      sKeys.put("layout/activity_format_convert_0", R.layout.activity_format_convert);
      sKeys.put("layout/activity_guide_0", R.layout.activity_guide);
      sKeys.put("layout/activity_logout_0", R.layout.activity_logout);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_photo_mask_parallel_result_0", R.layout.activity_photo_mask_parallel_result);
      sKeys.put("layout/activity_preview_new_0", R.layout.activity_preview_new);
      sKeys.put("layout/activity_print_orderdetail_0", R.layout.activity_print_orderdetail);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_sys_permission_0", R.layout.activity_sys_permission);
      sKeys.put("layout/activity_tutorial_0", R.layout.activity_tutorial);
      sKeys.put("layout/activity_vip_payment_0", R.layout.activity_vip_payment);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/address_edit_recycleview_content_0", R.layout.address_edit_recycleview_content);
      sKeys.put("layout/album_fragment_image_list_0", R.layout.album_fragment_image_list);
      sKeys.put("layout/album_fragment_image_preview_0", R.layout.album_fragment_image_preview);
      sKeys.put("layout/album_pop_0", R.layout.album_pop);
      sKeys.put("layout/album_vm_0", R.layout.album_vm);
      sKeys.put("layout/album_vm_check_0", R.layout.album_vm_check);
      sKeys.put("layout/album_vm_media_0", R.layout.album_vm_media);
      sKeys.put("layout/dialog_ab_test_leave_0", R.layout.dialog_ab_test_leave);
      sKeys.put("layout/dialog_add_print_0", R.layout.dialog_add_print);
      sKeys.put("layout/dialog_alert_0", R.layout.dialog_alert);
      sKeys.put("layout/dialog_cancelorder_0", R.layout.dialog_cancelorder);
      sKeys.put("layout/dialog_checkout_0", R.layout.dialog_checkout);
      sKeys.put("layout/dialog_common_0", R.layout.dialog_common);
      sKeys.put("layout/dialog_common_changeclothes_0", R.layout.dialog_common_changeclothes);
      sKeys.put("layout/dialog_customsize_0", R.layout.dialog_customsize);
      sKeys.put("layout/dialog_detainment_0", R.layout.dialog_detainment);
      sKeys.put("layout/dialog_pb_preview_0", R.layout.dialog_pb_preview);
      sKeys.put("layout/dialog_psermission_explain_0", R.layout.dialog_psermission_explain);
      sKeys.put("layout/dialog_retain_0", R.layout.dialog_retain);
      sKeys.put("layout/dialog_tutorial_0", R.layout.dialog_tutorial);
      sKeys.put("layout/fragment_chose_backgrdound_0", R.layout.fragment_chose_backgrdound);
      sKeys.put("layout/fragment_dressing_0", R.layout.fragment_dressing);
      sKeys.put("layout/fragment_facabeauty_0", R.layout.fragment_facabeauty);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_more_size_0", R.layout.fragment_more_size);
      sKeys.put("layout/fragment_order2_0", R.layout.fragment_order2);
      sKeys.put("layout/fragment_photos_0", R.layout.fragment_photos);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_specification_0", R.layout.fragment_specification);
      sKeys.put("layout/fragment_tools_0", R.layout.fragment_tools);
      sKeys.put("layout/grid_item_main_0", R.layout.grid_item_main);
      sKeys.put("layout/grid_item_main1_0", R.layout.grid_item_main1);
      sKeys.put("layout/item_ab_test_pay_0", R.layout.item_ab_test_pay);
      sKeys.put("layout/item_compress_img_0", R.layout.item_compress_img);
      sKeys.put("layout/item_history_0", R.layout.item_history);
      sKeys.put("layout/item_hot_0", R.layout.item_hot);
      sKeys.put("layout/item_img_msg_0", R.layout.item_img_msg);
      sKeys.put("layout/item_main_top_fun_0", R.layout.item_main_top_fun);
      sKeys.put("layout/item_making_photo_loading_0", R.layout.item_making_photo_loading);
      sKeys.put("layout/item_order_list_0", R.layout.item_order_list);
      sKeys.put("layout/item_permission_explain_0", R.layout.item_permission_explain);
      sKeys.put("layout/item_profile_0", R.layout.item_profile);
      sKeys.put("layout/list_item_clothes_0", R.layout.list_item_clothes);
      sKeys.put("layout/list_item_main_splict_0", R.layout.list_item_main_splict);
      sKeys.put("layout/list_item_more_size_0", R.layout.list_item_more_size);
      sKeys.put("layout/list_item_order_0", R.layout.list_item_order);
      sKeys.put("layout/list_item_specification_0", R.layout.list_item_specification);
      sKeys.put("layout/order_recycleview_item_0", R.layout.order_recycleview_item);
      sKeys.put("layout/permission_denied_layout_0", R.layout.permission_denied_layout);
      sKeys.put("layout/print_order_detail_0", R.layout.print_order_detail);
      sKeys.put("layout/print_recycleview_content_0", R.layout.print_recycleview_content);
      sKeys.put("layout/print_recycleview_content_zntj_0", R.layout.print_recycleview_content_zntj);
      sKeys.put("layout/print_recycleview_foot_0", R.layout.print_recycleview_foot);
      sKeys.put("layout/print_recycleview_head_0", R.layout.print_recycleview_head);
      sKeys.put("layout/updata_recycleview_item_0", R.layout.updata_recycleview_item);
      sKeys.put("layout/view_expland_menu_0", R.layout.view_expland_menu);
      // The last of the 86 tag entries. Because HashMap.put replaces the value for an existing
      // key, a repeated tag string would silently keep only the later resource id, so every tag
      // must stay unique.
      sKeys.put("layout/view_tab_item_0", R.layout.view_tab_item);
    }
  }
}
