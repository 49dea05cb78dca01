/*
 * Shows the address list held in PrintSession and lets the user open the add/edit form or pick an
 * entry. The adapter is created once, then refilled from the session's current value in both
 * onCreate and onResume, so returning from AddAddressActivity shows the list as it is at that
 * moment. An observer on the session LiveData refreshes the rows whenever a new successful value
 * arrives and shows a toast otherwise.
 */
package com.dornenor.camera.ui.address;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseActivity;
import com.dornenor.camera.base.ui.ToolBarConfig;
import com.dornenor.camera.base.ui.utils.decoration.Y_Divider;
import com.dornenor.camera.base.ui.utils.decoration.Y_DividerBuilder;
import com.dornenor.camera.base.ui.utils.decoration.Y_DividerItemDecoration;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.base.utils.ToastUtil;
import com.dornenor.camera.databinding.ButtonListBinding;
import com.dornenor.camera.model.http.bean.AddressBaseBean;
import com.dornenor.camera.ui.print.PrintSession;

public class EditAddressActivity extends BaseActivity<ButtonListBinding, AddAddressViewModel> implements AddressAdapter.AddressActionListener {

    /**
     * Created lazily on the first initRecycleView call; later calls only replace its data.
     */
    private AddressAdapter addressRecyclerViewAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addresslist;
    }

    @Override
    protected ToolBarConfig getToolBarConfig() {
        return new ToolBarConfig()
                .setTitle(getString(R.string.addr_title))
                .setNavButton(R.drawable.ic_back);
    }

    @Override
    public String getPageName() {
        return getString(R.string.addr_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
        setListener();

    }

    private void initData() {
        initRecycleView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initRecycleView();
    }


    /**
     * Runs on every resume. The layout manager, divider and adapter are attached only while the
     * adapter is still null, so repeated calls do not stack decorations.
     */
    public void initRecycleView() {
        if (addressRecyclerViewAdapter == null) {
            addressRecyclerViewAdapter = new AddressAdapter(this);
            getViewDataBinding().listView.setLayoutManager(new LinearLayoutManager(this));
            getViewDataBinding().listView.addItemDecoration(new Y_DividerItemDecoration(getActivity()) {
                @Override
                public Y_Divider getDivider(int itemPosition) {
                    // 最后一项不画底部分割线
                    return new Y_DividerBuilder()
                            .setBottomSideLine(itemPosition != addressRecyclerViewAdapter.getItemCount() - 1,
                                    getResources().getColor(R.color.light_blue_100), 1, 13, 13)
                            .create();
                }
            });
            getViewDataBinding().listView.setAdapter(addressRecyclerViewAdapter);
        }
        addressRecyclerViewAdapter.getData().clear();
        // With no loaded value the list stays empty.
        if (PrintSession.getInstance().getAddressLiveData().getValue() != null) {
            addressRecyclerViewAdapter.getData().addAll(PrintSession.getInstance().getAddressLiveData().getValue().getAddress());
        }

        addressRecyclerViewAdapter.notifyDataSetChanged();

        // Registers this activity for the adapter's row actions, which arrive through onEditClick
        // and onSelectClick.
        addressRecyclerViewAdapter.setListener(this);
    }

    public void setListener() {
        getViewDataBinding().actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.get().goActivity(getActivity(), AddAddressActivity.class);
            }
        });
        // The observer is bound to this activity's lifecycle. A null or unsuccessful value, which
        // the view model posts after any failed request, only shows a toast and leaves the current
        // rows in place.
        PrintSession.getInstance().getAddressLiveData().observe(this, new Observer<AddressBaseBean>() {
            @Override
            public void onChanged(AddressBaseBean addressBaseBean) {
                if (addressBaseBean != null && addressBaseBean.isSuccess()) {
                    addressRecyclerViewAdapter.getData().clear();
                    // Reads the value from the session again instead of using the callback
                    // argument.
                    addressRecyclerViewAdapter.getData().addAll(PrintSession.getInstance().getAddressLiveData().getValue().getAddress());
                    addressRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show("地址获取失败");
                }
            }
        });
    }

    @Override
    public void onEditClick(int position) {
        // Opens AddAddressActivity with the value the adapter reports for the tapped row. That
        // activity matches its int extra against address ids and treats -1 as a new entry.
        Router.get().goActivity(getActivity(), AddAddressActivity.class, position);
    }

    @Override
    public void onSelectClick(int position) {
        // Selecting an entry only closes the list; nothing here stores which address was picked.
        finish();
    }

}
