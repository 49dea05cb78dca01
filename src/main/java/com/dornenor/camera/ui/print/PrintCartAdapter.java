/*
 * Drives the print cart list: a RecyclerView adapter whose data list holds a header entry at
 * position 0, CartPrintItem rows, and a footer entry at the last position, with rows flagged
 * isZNTJ shown in their own layout. getItemViewType picks the view type by position and flag,
 * getLayoutId maps that type to a layout, and bind fills each view according to its binding class.
 * Selection and per-photo print counts live in the shared selectedItems list. bind reads that list
 * to restore checkbox state, and the click handlers change it before reporting through
 * PrintCartListener. setListener must be called before rows bind, since bind and its handlers call
 * the listener without a check.
 */
package com.dornenor.camera.ui.print;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.adapter.BaseMultipleBindingAdapter;
import com.dornenor.camera.databinding.ItemCardBinding;
import com.dornenor.camera.databinding.LabelBinding;
import com.dornenor.camera.databinding.ListItemInfoBinding;
import com.dornenor.camera.databinding.TitleItemBinding;
import com.dornenor.camera.model.print.CartPrintItem;
import com.dornenor.camera.ui.utils.PrivacyInfoHelper;
import com.dornenor.camera.utils.AppUtils2;
import com.dornenor.camera.widget.LinkTextBuilder;

import java.util.ArrayList;

public class PrintCartAdapter extends BaseMultipleBindingAdapter<Object> {
    /**
     * View type codes, where only their distinctness matters. Item is 10002, footer 10003 and zntj
     * 10004, so the declaration order differs from the numeric order.
     */
    private int TYPE_HEADER = 10001;
    private int TYPE_ITEM = TYPE_HEADER + 1;
    private int TYPE_ZNTJ = TYPE_HEADER + 3;
    private int TYPE_FOOTER = TYPE_HEADER + 2;

    @Override
    public int getLayoutId(int viewType) {
        // Any type other than header, footer or item falls through to the zntj layout, so
        // TYPE_ZNTJ needs no branch of its own.
        if (viewType == TYPE_HEADER)
            return R.layout.print_recycleview_head;
        else if (viewType == TYPE_FOOTER)
            return R.layout.print_recycleview_foot;
        else if (viewType == TYPE_ITEM)
            return R.layout.print_recycleview_content;
        else
            return R.layout.print_recycleview_content_zntj;
    }

    /**
     * Callbacks to the host screen: addPrint from the header button, onCheckout when a row's
     * checkbox changes, onSubAddClick after a count change, isAllSelect whenever the selected
     * count is compared with the row count, and zntj when a zntj row is tapped.
     */
    public interface PrintCartListener {
        void addPrint();
        void onCheckout(boolean isChecked, int position);

        void onSubAddClick(int position, int newCount);

        void isAllSelect(boolean isSelected);

        void zntj();
    }

    private Context context;
    private PrintCartListener listener;

    public PrintCartAdapter(Context context) {
        this.context = context;
    }

    /**
     * Rows the user has checked. They are the same CartPrintItem objects as in the data list, so
     * setPrintCount on an entry here also changes the item that is displayed. bind and
     * updatePrintCount match rows to entries by image URL, not by position.
     */
    private ArrayList<CartPrintItem> selectedItems = new ArrayList<>();
    /**
     * Moves the all-selected threshold from size - 2 to size - 3 so that one zntj row is left out.
     * getItemViewType only ever sets it to true, and only setHasZntjItem can clear it.
     */
    private boolean hasZntjItem = false;

    public void setHasZntjItem(boolean hasZntjItem) {
        this.hasZntjItem = hasZntjItem;
    }

    /**
     * Returns the live list, so callers see later selection changes, and anything they change
     * affects checkbox state on the next bind.
     */
    public ArrayList<CartPrintItem> getSelectedItems() {
        return selectedItems;
    }

    private boolean addButtonHidden = false;

    /**
     * bind reads this flag, so the header row must be rebound before the change shows.
     */
    public void hideAddButton() {
        addButtonHidden = true;
        notifyItemChanged(0);          // 仅刷新 header
    }

    @Override
    public void bind(ViewDataBinding binding, Object data, int position) {
        // Header-style row. The container's click calls addPrint only when
        // AppUtils2.isClickAllowed passes, while the analytics tracking call runs on every click.
        if (binding instanceof TitleItemBinding) {
            ((TitleItemBinding) binding).label.setVisibility(View.VISIBLE);
            TitleItemBinding titleItemBinding = (TitleItemBinding) binding;
            titleItemBinding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if(AppUtils2.isClickAllowed())
                    {
                        listener.addPrint();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // isShowAdd carries addButtonHidden, so a true value makes the container GONE.
            boolean isShowAdd = addButtonHidden;
            if (isShowAdd) {
                titleItemBinding.container.setVisibility(View.GONE);
            } else {
                titleItemBinding.container.setVisibility(View.VISIBLE);
            }
        } else if (binding instanceof LabelBinding) {
            LabelBinding labelBinding = (LabelBinding) binding;
            // Builds the agreement line with two links. The boolean argument chooses which of the
            // two PrivacyInfoHelper URLs each link opens.
            LinkTextBuilder builder = LinkTextBuilder.create();
            builder.append("购买前请先点击阅读");
            builder.addLink(" 用户协议 ", "用户协议", PrivacyInfoHelper.instance.getPrivacyOrAgreementUrl(context,false));
            builder.append("和");
            builder.addLink(" 隐私政策 ", "隐私政策", PrivacyInfoHelper.instance.getPrivacyOrAgreementUrl(context,true));
            builder.applyTo(labelBinding.titleText);
        } else if (binding instanceof ListItemInfoBinding) {
            // Zntj row. It shows the size title, background name, pixel and physical size, and the
            // pdCount price. Tapping it only forwards to listener.zntj and does no selection
            // handling.
            ListItemInfoBinding listItemInfoBinding = (ListItemInfoBinding) binding;
            CartPrintItem cartItem = (CartPrintItem) getData().get(position);
            listItemInfoBinding.tvStatus.setText(cartItem.getIdSize().getTitle());
            listItemInfoBinding.tvName.setText(cartItem.getCurrentBgColor());
            listItemInfoBinding.tvNote.setText(cartItem.getIdSize().getPixel());
            listItemInfoBinding.tvAddress.setText(cartItem.getIdSize().getSize());
            listItemInfoBinding.tvPhone.setText(String.format(context.getResources().getString(R.string.print_price), cartItem.getPdCount()));
            // The image is keyed by the current background color. isZZFW rows take it from the
            // dressing image map instead of the plain one.
            String imgUrl = cartItem.getImages().get(cartItem.getCurrentBgColor());
            if (cartItem.isZZFW()) {
                imgUrl = cartItem.getDressingImages().get(cartItem.getCurrentBgColor());
            }
            Glide.with(listItemInfoBinding.ivAvatar).load(imgUrl).into(listItemInfoBinding.ivAvatar);
            listItemInfoBinding.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    listener.zntj();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            // Regular cart row. tvHint also stores the row's print count: it is set from
            // getPrintCount here, and the count buttons parse it back to an int.
            ItemCardBinding itemCardBinding = (ItemCardBinding) binding;
            CartPrintItem cartItem = (CartPrintItem) getData().get(position);
            String imgUrl = cartItem.getImages().get(cartItem.getCurrentBgColor());
            Log.e("yl", "head_img:" + imgUrl);
            if (cartItem.isZZFW()) {
                imgUrl = cartItem.getDressingImages().get(cartItem.getCurrentBgColor());
            }
            Log.e("yl", "head_img:" + imgUrl);
            Glide.with(itemCardBinding.ivArrow).load(imgUrl).into(itemCardBinding.ivArrow);
            itemCardBinding.tvAction.setText(cartItem.getIdSize().getTitle());
            itemCardBinding.tvTitle.setText(cartItem.getCurrentBgColor());
            itemCardBinding.tvStatus.setText(cartItem.getIdSize().getPixel());
            itemCardBinding.tvSubtitle.setText(cartItem.getIdSize().getSize());
            itemCardBinding.tvPrice.setText(String.format(context.getResources().getString(R.string.print_price), cartItem.getPdCount()));
            itemCardBinding.tvHint.setText(cartItem.getPrintCount() + "");
            // The preview shows the composed image for the current background, using the dressing
            // compose map for isZZFW rows.
            itemCardBinding.tvDescription.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    String imgUrl = cartItem.getComposeImages().get(cartItem.getCurrentBgColor());
                    if (cartItem.isZZFW()) {
                        imgUrl = cartItem.getDressingComposeImages().get(cartItem.getCurrentBgColor());
                    }
                    showPreviewDialog(imgUrl);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // Restores checkbox state on rebind. If every cart row is selected, the box is checked
            // and the host is told. That means data size minus header and footer, and minus one
            // more when a zntj row exists; for example, 6 entries with a zntj row need 3 selected.
            // Otherwise an empty selection clears the box, and any other selection checks it only
            // when a selected item has the same image URL.
            if ((hasZntjItem && selectedItems.size() == getData().size() - 3) || (!hasZntjItem && selectedItems.size() == getData().size() - 2)) {
                listener.isAllSelect(true);
                itemCardBinding.cbSelected.setChecked(true);
            } else if (selectedItems.isEmpty()) {
                itemCardBinding.cbSelected.setChecked(false);
            } else {
                for (int i = 0; i < selectedItems.size(); i++) {
                    CartPrintItem selectItem = selectedItems.get(i);
                    String selectImgUrl = selectItem.getImages().get(selectItem.getCurrentBgColor());
                    // The map used for each selected item is chosen by this row's isZZFW flag, not
                    // by the selected item's own flag.
                    if (cartItem.isZZFW()) {
                        selectImgUrl = selectItem.getDressingImages().get(selectItem.getCurrentBgColor());
                    }

                    if (TextUtils.equals(imgUrl, selectImgUrl)) {
                        itemCardBinding.cbSelected.setChecked(true);
                        break;
                    }
                    // Reaching the last entry without a match means this row is not selected.
                    if (i == selectedItems.size() - 1) {
                        itemCardBinding.cbSelected.setChecked(false);
                    }
                }
            }
            // The badge icon shows whether the count can still go down: counts above 1 get the
            // selected icon.
            if (Integer.parseInt(itemCardBinding.tvHint.getText().toString()) > 1) {
                itemCardBinding.ivBadge.setImageResource(R.drawable.ic_info_selected);
            } else {
                itemCardBinding.ivBadge.setImageResource(R.drawable.ic_info_un_selected);
            }
            // Decrement button. The row is selected first if needed, because updatePrintCount only
            // writes counts into items already in selectedItems.
            itemCardBinding.ivBadge.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (!itemCardBinding.cbSelected.isChecked()) {
                        selectedItems.add(cartItem);
                        itemCardBinding.cbSelected.setChecked(true);
                        if ((hasZntjItem && selectedItems.size() == getData().size() - 3) || (!hasZntjItem && selectedItems.size() == getData().size() - 2)) {
                            listener.isAllSelect(true);
                        } else {
                            listener.isAllSelect(false);
                        }
                        listener.onCheckout(itemCardBinding.cbSelected.isChecked(), position);
                    }
                    // The floor is 1. From a count of 2, the new value 1 is stored and the badge
                    // turns inactive. From 1, the new value 0 matches neither branch, so nothing
                    // changes and no count callback fires.
                    int newCount = Integer.parseInt(itemCardBinding.tvHint.getText().toString()) - 1;
                    if (newCount > 1) {
                        itemCardBinding.tvHint.setText(newCount + "");
                        itemCardBinding.ivBadge.setImageResource(R.drawable.ic_info_selected);
                        String imgUrl = cartItem.getImages().get(cartItem.getCurrentBgColor());
                        if (cartItem.isZZFW()) {
                            imgUrl = cartItem.getDressingImages().get(cartItem.getCurrentBgColor());
                        }
                        updatePrintCount(imgUrl, cartItem.isZZFW(), newCount);
                        // Reports this row's new count, while the increment handler reports the
                        // total across all selected rows.
                        listener.onSubAddClick(position, newCount);
                    } else if (newCount == 1) {
                        itemCardBinding.tvHint.setText(newCount + "");
                        itemCardBinding.ivBadge.setImageResource(R.drawable.ic_info_un_selected);
                        String imgUrl = cartItem.getImages().get(cartItem.getCurrentBgColor());
                        if (cartItem.isZZFW()) {
                            imgUrl = cartItem.getDressingImages().get(cartItem.getCurrentBgColor());
                        }
                        updatePrintCount(imgUrl, cartItem.isZZFW(), newCount);
                        listener.onSubAddClick(position, newCount);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // Increment button, which also selects the row first. There is no upper bound: a hint
            // of 3 becomes 4, and 4 is written to the matching selected items.
            itemCardBinding.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (!itemCardBinding.cbSelected.isChecked()) {
                        selectedItems.add(cartItem);
                        itemCardBinding.cbSelected.setChecked(true);
                        if ((hasZntjItem && selectedItems.size() == getData().size() - 3) || (!hasZntjItem && selectedItems.size() == getData().size() - 2)) {
                            listener.isAllSelect(true);
                        } else {
                            listener.isAllSelect(false);
                        }
                        listener.onCheckout(itemCardBinding.cbSelected.isChecked(), position);
                    }
                    int newCount = Integer.parseInt(itemCardBinding.tvHint.getText().toString());
                    itemCardBinding.tvHint.setText((newCount + 1) + "");
                    itemCardBinding.ivBadge.setImageResource(R.drawable.ic_info_selected);
                    String imgUrl = cartItem.getImages().get(cartItem.getCurrentBgColor());
                    if (cartItem.isZZFW()) {
                        imgUrl = cartItem.getDressingImages().get(cartItem.getCurrentBgColor());
                    }
                    updatePrintCount(imgUrl, cartItem.isZZFW(), newCount + 1);
                    // Passes the sum over all selected items; for example, counts 2 and 4 give 6.
                    listener.onSubAddClick(position, getTotalPrintCount());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // The CheckBox has already toggled when onClick runs, so isChecked is the new state.
            // Checked adds the item and rechecks the all-selected threshold; unchecked removes it
            // and always clears all-select.
            itemCardBinding.cbSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (itemCardBinding.cbSelected.isChecked()) {
                        selectedItems.add(cartItem);
                        if ((hasZntjItem && selectedItems.size() == getData().size() - 3) || (!hasZntjItem && selectedItems.size() == getData().size() - 2)) {
                            listener.isAllSelect(true);
                        } else {
                            listener.isAllSelect(false);
                        }
                    } else {
                        selectedItems.remove(cartItem);
                        listener.isAllSelect(false);
                    }
                    listener.onCheckout(itemCardBinding.cbSelected.isChecked(), position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // Binding the last cart row, the one before the footer, pushes the current total
            // count, so the host gets a total once the list reaches its end.
            if (position == getData().size() - 2) {
                listener.onSubAddClick(position, getTotalPrintCount());
            }
        }
    }

    /**
     * Opens a centered, cancelable dialog showing imageUrl, closed by its close button or by
     * cancel. Window attributes are applied before show: width from a dimension resource, height
     * wrapping the content.
     */
    private void showPreviewDialog(String imageUrl) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View dialogView = inflater.inflate(R.layout.dialog_image_preview, null);

        Dialog previewDialog = new Dialog(this.context, R.style.PreviewDialogTheme);
        previewDialog.setContentView(dialogView);

        // 设置对话框样式和位置
        Window window = previewDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        previewDialog.setCancelable(true);

        // 获取关闭按钮和图片视图
        ImageView close = dialogView.findViewById(R.id.close);
        ImageView previewImage = dialogView.findViewById(R.id.preview_image);

        // 设置关闭按钮点击事件
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                previewDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 加载图片
        Glide.with(previewImage)
                .load(imageUrl)
                .into(previewImage);

        // 设置对话框宽度
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = this.context.getResources().getDimensionPixelSize(R.dimen.dp2px_360); // 使用dp值定义宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        previewDialog.show();
    }

    /**
     * Writes newCount into every selected item whose image URL equals imgUrl, taking the URL from
     * the plain or dressing map according to isZZFW. More than one item can match. An unselected
     * row has no entry here, so its count is not stored.
     */
    private void updatePrintCount(String imgUrl, boolean isZZFW, int newCount) {
        for (int i = 0; i < selectedItems.size(); i++) {
            CartPrintItem selectItem = selectedItems.get(i);
            String selectImgUrl = selectItem.getImages().get(selectItem.getCurrentBgColor());
            if (isZZFW) {
                selectImgUrl = selectItem.getDressingImages().get(selectItem.getCurrentBgColor());
            }
            if (TextUtils.equals(imgUrl, selectImgUrl)) {
                selectItem.setPrintCount(newCount);
            }
        }
    }

    /**
     * Sums getPrintCount over selectedItems only, so unselected rows add nothing and an empty
     * selection gives 0.
     */
    private int getTotalPrintCount() {
        int totalPrintCount = 0;
        for (int i = 0; i < selectedItems.size(); i++) {
            CartPrintItem selectItem = selectedItems.get(i);
            totalPrintCount += selectItem.getPrintCount();
        }
        return totalPrintCount;
    }

    public void setListener(PrintCartListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Position fixes the row kind: 0 is the header, the last index is the footer, and every
        // entry between them must be a CartPrintItem for the cast. With a single entry, position 0
        // is reported as the header.
        if (position == 0)
            return TYPE_HEADER;
        if (getData().size() - 1 == position)
            return TYPE_FOOTER;
        if (((CartPrintItem) getData().get(position)).isZNTJ()) {
            // Records that a zntj row exists so the all-selected checks subtract it.
            hasZntjItem = true;
            return TYPE_ZNTJ;
        }
        return TYPE_ITEM;
    }
}
