/*
 * Shows the ShoppingCartModel items passed in the starting Intent under "orede_data" as a vertical
 * RecyclerView list, with the item count in the header's right text.
 */
package com.seltarix.app.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.adapter.MerchBillAdapter;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.model.ShoppingCartModel;
import com.seltarix.app.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**商品清单
 */
public class MerchBillActivty extends BaseActivity {
    @BindView(R.id.head_tips)
    TextView headTips;
    @BindView(R.id.indexactivity_toprl_rl)
    LinearLayout indexactivityToprlRl;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MerchBillAdapter billAdapter;
    /**
     * Replaced in onCreate by the list from the Intent, so this empty initial list is never shown.
     */
    private List<ShoppingCartModel> orderList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_recyclerview_layout2);
        ButterKnife.bind(this);
        headTips.setText(R.string.merchbill);
        rightText.setVisibility(View.VISIBLE);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        // Precondition: the starting Intent carries a serialized list under this exact key,
        // because size() on the next line needs it non-null.
        orderList=(List<ShoppingCartModel>) getIntent().getSerializableExtra("orede_data");
        // Three items give the text 共3件.
        rightText.setText("共"+orderList.size()+"件");
        setView();
    }
    /**
     * Runs after orderList is assigned, so the adapter receives the passed items.
     */
    private void setView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        billAdapter= new MerchBillAdapter(mContext);
        recyclerView.setAdapter(billAdapter);
        billAdapter.updateList(orderList);
    }

    /**
     * Bound to the view with id back.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        getBack();
    }
}
