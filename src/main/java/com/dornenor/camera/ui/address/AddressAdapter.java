/*
 * Binds each address entry to a list row: it shows contact name and phone, city plus detail, and
 * either a default badge or a one-letter name badge, then wires row and edit clicks. Row clicks
 * store the address id in PrintSession before notifying the listener; edit clicks only notify it.
 * setListener must run before any click, since both handlers call the listener directly.
 */
package com.dornenor.camera.ui.address;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.adapter.BaseMultipleBindingAdapter;
import com.dornenor.camera.databinding.ItemDetailBinding2;
import com.dornenor.camera.model.http.bean.AddressBaseBean;
import com.dornenor.camera.ui.print.PrintSession;

public class AddressAdapter extends BaseMultipleBindingAdapter<Object> {

    /**
     * Returned for every position, so the list has a single view type; getLayoutId ignores the
     * type anyway.
     */
    private int itemViewType = 555555;

    public interface AddressActionListener {
        void onSelectClick(int id);//点击条目
        void onEditClick(int id);//点击编辑
    }

    private AddressActionListener listener;

    public void setListener(AddressActionListener listener) {
        this.listener = listener;
    }

    AddressAdapter(Context context) {
    }


    @Override
    public void bind(ViewDataBinding binding, Object item, int position) {
        if (binding instanceof ItemDetailBinding2) {
            final ItemDetailBinding2 binding1 = (ItemDetailBinding2) binding;
            // Reads from getData() rather than the item argument; every element must be an
            // AddressBean or the cast throws.
            final AddressBaseBean.AddressBean address = (AddressBaseBean.AddressBean) getData().get(position);
            // Two spaces separate name and phone, e.g. name "Li" and mobile "123" give "Li  123";
            // city and detail join with no separator.
            binding1.tvValue1.setText(String.format("%s  %s",address.getContact_name(),address.getContact_mobile()));
            binding1.tvValue2.setText(String.format("%s%s",address.getAddress_city(),address.getAddress_detail()));
            // Only is_default 1 counts as default: it shows tvValue3 and hides tvValue4; any other
            // value shows tvValue4 as a badge holding the first character of the contact name.
            if(address.getIs_default() == 1){
                binding1.tvValue3.setVisibility(View.VISIBLE);
                binding1.tvValue4.setVisibility(View.GONE);
            }else{
                binding1.tvValue3.setVisibility(View.GONE);
                binding1.tvValue4.setVisibility(View.VISIBLE);
                try {
                    // A null or empty contact name makes substring throw; the catch clears the
                    // badge text rather than failing the bind.
                    binding1.tvValue4.setText(address.getContact_name().substring(0,1));
                } catch (Exception e) {
                    binding1.tvValue4.setText("");
                }
            }

            //条目点击
            binding1.rl3.setOnClickListener(new View.OnClickListener(){
               @Override
               @SensorsDataInstrumented
               public void onClick(View view) {
                   // The id is stored in PrintSession before the listener runs, and tracking runs
                   // last, so tracking is skipped if the listener throws.
                   PrintSession.getInstance().setSelectedPosition(address.getId());
                   listener.onSelectClick(address.getId());
                   SensorsDataAutoTrackHelper.trackViewOnClick(view);
               }
           });
           //编辑点击
            binding1.tvValue5.setOnClickListener(new View.OnClickListener() {
              @Override
              @SensorsDataInstrumented
              public void onClick(View view) {
                  listener.onEditClick(address.getId());
                  SensorsDataAutoTrackHelper.trackViewOnClick(view);
              }
          });

        }
    }



    @Override
    public int getLayoutId(int type) {
        return R.layout.address_edit_recycleview_content;
    }

    @Override
    public int getItemViewType(int position) {
        return itemViewType;
    }
}
