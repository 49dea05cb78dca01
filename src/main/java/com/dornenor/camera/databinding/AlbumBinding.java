/*
 * Binds an album screen's seventeen-slot view tree and routes five click commands from
 * AlbumViewModel to its buttons. mapBindings fills slots 6 to 16 from the listed ids and slots 0
 * to 5 from view tags, and the private constructor passes them to AlbumBinding2 and then clears
 * the tags of the tag-found views. setViewModel stores the model and sets bit 0x1, invalidateAll
 * sets bit 0x2, and both schedule a rebind. executeBindings takes and clears the flags under the
 * lock, then, when either bit is set, reads the model's commands and attaches them to the views.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.binding.command.BindingCommand;
import com.dornenor.camera.base.ui.binding.viewadapter.view.ViewAdapter;
import com.dornenor.camera.ui.album.AlbumViewModel;

public class AlbumBinding extends AlbumBinding2  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // view id -> index in the bindings array
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each value is the slot that the private constructor casts and passes to the parent; slots 1
    // to 5 have no entry because those views are found through their binding tags instead.
    sViewsWithIds.put(R.id.rl2, 6);
    sViewsWithIds.put(R.id.viewPager, 7);
    sViewsWithIds.put(R.id.tabContainer, 8);
    sViewsWithIds.put(R.id.bottomLayout, 9);
    sViewsWithIds.put(R.id.tab1, 10);
    sViewsWithIds.put(R.id.statsTV2, 11);
    sViewsWithIds.put(R.id.statsTV1, 12);
    sViewsWithIds.put(R.id.rl3, 13);
    sViewsWithIds.put(R.id.ivEmpty, 14);
    sViewsWithIds.put(R.id.contentLayout, 15);
    sViewsWithIds.put(R.id.tvCount, 16);
  }

  private final FrameLayout rootFrame;

  // state field flags
  private long dirtyFlags = 0xffffffffffffffffL;
  public AlbumBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  /**
   * The argument order must follow the parent constructor's parameter list; for example slot 4
   * goes first as a TextView and slot 7 goes last as the ViewPager.
   */
  private AlbumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (TextView) bindings[4]
      , (Button) bindings[5]
      , (LinearLayout) bindings[15]
      , (TextView) bindings[16]
      , (ImageButton) bindings[3]
      , (ImageView) bindings[14]
      , (ImageButton) bindings[1]
      , (ImageButton) bindings[2]
      , (LinearLayout) bindings[8]
      , (LinearLayout) bindings[9]
      , (TextView) bindings[12]
      , (RelativeLayout) bindings[6]
      , (RelativeLayout) bindings[13]
      , (TextView) bindings[11]
      , (TextView) bindings[10]
      , (ViewPager) bindings[7]);
    // These five views were located by binding tags, so their tags are cleared once mapping is
    // done; the views found only by id are left as they are.
    this.btnConfirm.setTag(null);
    this.tvTitle.setTag(null);
    this.dBtn.setTag(null);
    this.backBtn.setTag(null);
    this.fBtn.setTag(null);
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    setRootTag(root);
    // This overwrites the all-ones starting flags with bit 0x2 and schedules the first
    // executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
          return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (5 == variableId) {
      setViewModel((AlbumViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(AlbumViewModel viewModel) {
    // mViewModel is declared in the parent; executeBindings reads it back on the next pass, so a
    // model set after one pass takes effect on the following one.
    this.mViewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Property id 5 is the same id that setVariable accepts, so listeners on this binding learn
    // that the view model changed.
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying the flags to a local and zeroing the field in one locked block means a change that
    // arrives during the pass sets the field again and schedules another pass, instead of being
    // lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    AlbumViewModel viewModel = this.mViewModel;
    BindingCommand viewModelNext = null;
    BindingCommand viewModelEdit = null;
    BindingCommand viewModelMore = null;
    BindingCommand viewModelDelete = null;
    BindingCommand viewModelPre = null;

    // Mask 0x3 covers both the view-model bit and the invalidate bit, so either one makes the pass
    // reread the commands.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model all five commands stay null and are still passed to ViewAdapter below.
        if (viewModel != null) {
          // read viewModel.next
          viewModelNext = viewModel.next;
          // read viewModel.edit
          viewModelEdit = viewModel.edit;
          // read viewModel.more
          viewModelMore = viewModel.more;
          // read viewModel.delete
          viewModelDelete = viewModel.delete;
          // read viewModel.pre
          viewModelPre = viewModel.pre;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // backBtn gets pre and fBtn gets next; btnConfirm, tvTitle and dBtn get edit, more and delete.
      ViewAdapter.onClickCommand(this.btnConfirm, viewModelEdit, false, 0);
      ViewAdapter.onClickCommand(this.tvTitle, viewModelMore, false, 0);
      ViewAdapter.onClickCommand(this.dBtn, viewModelDelete, false, 0);
      ViewAdapter.onClickCommand(this.backBtn, viewModelPre, false, 0);
      ViewAdapter.onClickCommand(this.fBtn, viewModelNext, false, 0);
    }
  }

}
