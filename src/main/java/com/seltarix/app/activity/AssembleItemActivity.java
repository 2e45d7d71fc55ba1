/*
 * Shows one of two selection lists, chosen by the "typeView" extra, and reports the picked item
 * back over the event bus before closing. onCreate reads the extras into typeList and typeModel
 * for type 0, or into accList, accModel and position for type 1. setView then builds the matching
 * adapter. A tap in type 0 posts the chosen DiyTypeModel itself. A tap in type 1 posts a
 * BusEventAccessories carrying the incoming position and the chosen accessory. Either way the
 * screen finishes right after posting.
 */
package com.seltarix.app.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.adapter.AssembleAdapter;
import com.seltarix.app.adapter.AssembleItemAdapter;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventAccessories;
import com.seltarix.app.model.DiyTypeAccessoriesModel;
import com.seltarix.app.model.DiyTypeModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class AssembleItemActivity extends BaseActivity {
    RecyclerView recyclerView;
    TextView headTips;
    LinearLayout indexactivityToprlRl;

    /**
     * -1 means no type was supplied; any value other than 0 or 1 leaves both adapters unset.
     */
    private int typeView = -1;
    private List<DiyTypeModel> typeList = new ArrayList<>();
    private DiyTypeModel typeModel;
    private List<DiyTypeAccessoriesModel> accList = new ArrayList<>();
    private DiyTypeAccessoriesModel accModel;
    /**
     * Taken from the intent and returned unchanged inside the posted event, whichever row is
     * tapped.
     */
    private int position = 0;
    private AssembleItemAdapter billAdapter;
    private AssembleAdapter assembleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_recyclerview_layout2);
        ButterKnife.bind(this);
        headTips.setText("组装大师");
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        vLoading = LoadingLayout.wrap(recyclerView);
        typeView = getIntent().getIntExtra("typeView", -1);
        if (typeView == 0) {
            // These extras must have been put as Serializable; a missing one comes back null and
            // is passed to the adapter as is.
            typeList = (List<DiyTypeModel>) getIntent().getSerializableExtra("typeList");
            typeModel = (DiyTypeModel) getIntent().getSerializableExtra("typeModel");
        } else if (typeView == 1) {
            accList = (List<DiyTypeAccessoriesModel>) getIntent().getSerializableExtra("accList");
            accModel = (DiyTypeAccessoriesModel) getIntent().getSerializableExtra("accModel");
            position = getIntent().getIntExtra("position", 0);
        } else {
            // For an unknown typeView only the empty state is shown; setView below still installs
            // a layout manager but no adapter.
            vLoading.showEmpty();
        }
        setView();
    }

    private void setView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        if (typeView == 0) {
            billAdapter = new AssembleItemAdapter(mContext, typeList, typeModel);
            recyclerView.setAdapter(billAdapter);
            billAdapter.setCheckInterface(new AssembleItemAdapter.CheckInterface() {
                @Override
                public void checkChild(int position) {
                    // The model itself is posted rather than a wrapper event, so bus subscribers
                    // receive it by the type DiyTypeModel.
                    AppBus.getInstance().post(typeList.get(position));
                    finish();
                }
            });
        } else if (typeView == 1) {
            assembleAdapter = new AssembleAdapter(mContext, accList, 1, accModel);
            recyclerView.setAdapter(assembleAdapter);
            assembleAdapter.setCheckInterface(new AssembleAdapter.CheckInterface() {
                @Override
                public void checkChild(int pos) {
                    // position here is the field from the intent, not the tapped index pos: a
                    // caller sending position 2 with the user tapping row 0 yields an event
                    // holding 2 and accList.get(0).
                    BusEventAccessories ba = new BusEventAccessories(position, accList.get(pos));
                    AppBus.getInstance().post(ba);
                    finish();
                }
            });
        }
    }

    public void onViewClicked() {
        getBack();
    }
}
