/*
 * Binds an order row to a single OrderInfo variable. setOrderInfo or setVariable stores the
 * object, sets dirty bit 0x1 and requests a rebind. executeBindings then takes and clears the
 * flags under the lock, reads orderno and statusText, and writes them into countText and
 * phoneText. Other views are mapped but receive no values here.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.R;

public class OrderItemBindingImpl extends OrderDetailBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only slots 3 to 11 come from ids. Slots 1 and 2 are absent, so mapBindings fills them from the
   * views' tags, and slot 0 is the root. The constructor sizes the array at 12.
   */
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.btnEdit, 3);
    sViewsWithIds.put(R.id.kvPlatform, 4);
    sViewsWithIds.put(R.id.kvType, 5);
    sViewsWithIds.put(R.id.kvOrderTime, 6);
    sViewsWithIds.put(R.id.kvReceiver, 7);
    sViewsWithIds.put(R.id.kvPhone, 8);
    sViewsWithIds.put(R.id.kvExpress, 9);
    sViewsWithIds.put(R.id.kvExpressId, 10);
    sViewsWithIds.put(R.id.kvMatter, 11);
  }

  private final LinearLayout mboundView0;

  // bit 0x1: orderInfo changed, bit 0x2: full rebind requested
  private long mDirtyFlags = -1L;

  public OrderItemBindingImpl(
    final androidx.databinding.DataBindingComponent bindingComponent,
    final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private OrderItemBindingImpl(
    final androidx.databinding.DataBindingComponent bindingComponent,
    final View root, final Object[] bindings) {
    super(bindingComponent, root, 0,

      (android.widget.Button) bindings[3],
      (android.widget.TextView) bindings[7],
      (android.widget.TextView) bindings[8],
      (android.widget.TextView) bindings[4],
      (android.widget.TextView) bindings[5],
      (android.widget.TextView) bindings[6],
      (android.widget.TextView) bindings[2],
      (android.widget.TextView) bindings[9],
      (android.widget.TextView) bindings[10],
      (android.widget.TextView) bindings[1],
      (android.view.View) bindings[11]
 );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // These two views are the ones written in executeBindings; their placement tags are cleared
    // once mapping is done.
    this.countText.setTag(null);
    this.phoneText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * The field is written before the flag is set, so the pass started by requestRebind sees the new
   * object. notifyPropertyChanged(3) uses the same id that setVariable accepts.
   */
  public void setOrderInfo(com.dornenor.camera.model.http.bean.OrderListResp.OrderInfo OrderInfo) {
    this.orderInfo = OrderInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and zeroed in one locked step, so a change made during the pass sets
      // a fresh bit and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String orderInfoOrdernoGetOrderno = null;
    java.lang.String orderInfoStatusTextGetStatusText = null;
    com.dornenor.camera.model.http.bean.OrderListResp.OrderInfo orderInfo = this.orderInfo;

    // Mask 0x3 covers both bits. Right after construction the flags are 0x2, and 2 & 3 = 2, so the
    // texts are written, as null if no OrderInfo has been set yet. After setOrderInfo alone the
    // flags are 0x1, which also passes.
    if ((dirtyFlags & 0x3L) != 0) {

        // A null orderInfo leaves both strings null, so the two TextViews are written with null
        // rather than skipped.
        if (orderInfo != null) {
            // read orderInfo.orderno
            orderInfoOrdernoGetOrderno = orderInfo.getOrderno();
            // read orderInfo.statusText
            orderInfoStatusTextGetStatusText = orderInfo.getStatusText();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, orderInfoOrdernoGetOrderno);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, orderInfoStatusTextGetStatusText);
    }
  }

  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 3 is accepted; any other id returns false and leaves orderInfo as it was.
    if (3 == variableId) {
      setOrderInfo((com.dornenor.camera.model.http.bean.OrderListResp.OrderInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
