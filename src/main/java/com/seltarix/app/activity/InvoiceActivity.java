/*
 * Shows the signed-in user's saved invoice headers of one type in a list and lets the user edit,
 * delete, pick or add one. onCreate reads the type from the ViewType extra, fetches the list
 * through ApiService with the user's session key, and switches between the loading, content and
 * empty states; onNewIntent fetches again with a new type. Editing and adding open
 * InvoiceAddActivity, deleting asks for confirmation and then calls the server, and picking posts
 * a BusEveInvoiceDetails event on AppBus. This activity is itself subscribed to that event, so
 * picking also closes it.
 */
package com.seltarix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.adapter.InvoiceAdapter;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.http.MyListCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEveInvoiceDetails;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.InvoiceModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.PromptDialogAlert;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class InvoiceActivity extends BaseActivity {

    TextView headTips;
    TextView inquiryAdd;
    LinearLayout indexactivityToprlRl;
    RecyclerView recyclerView;
    /**
     * Local copy of the server list. Positions reported by the adapter index into it, so it is
     * cleared before each fetch and shrinks only after a confirmed delete.
     */
    private List<InvoiceModel> invoice = new ArrayList<InvoiceModel>();
    private BaseApi api;
    private ApiService ipService;
    /**
     * Stays empty when no user is stored; it is sent with every list and delete request.
     */
    private String sessionKey = "";
    private LinearLayoutManager layoutManager;
    private InvoiceAdapter invoiceAdapter;
    private int invoiceType=0;//发票类型，0表示普通，1表示增值
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_recyclerview_layout);
        ButterKnife.bind(this);
        inquiryAdd.setText(R.string.invoice_add);
        headTips.setText(R.string.invoice_info);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        // Registration is undone in onDestroy; it lets setInvoiceView receive the event that check
        // posts from this same screen.
        AppBus.getInstance().register(this);
        invoiceType=getIntent().getIntExtra("ViewType",0);
        vLoading = LoadingLayout.wrap(recyclerView);
        vLoading.showLoading();
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        Person user = InitUserPrefer();
        if (user != null) {
            sessionKey = user.getSessionKey();
            getInvoicData();
        } else {
            // Without a stored user no request is made and the empty state is shown.
            vLoading.showEmpty();
        }
        // The adapter is built here, after the request is queued; the response handler attaches
        // and fills it when the reply arrives.
        setView();
    }
    /**
     * Fires for every BusEveInvoiceDetails posted while registered, including the one posted from
     * check on a tap here, so choosing an invoice closes the list.
     */
    @Subscribe
    public void setInvoiceView(BusEveInvoiceDetails busEveInvoiceDetails) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When this instance is reused, for example when InvoiceAddActivity reopens the list after
        // a save, the type is read from the new intent and the list fetched again.
        invoiceType=intent.getIntExtra("ViewType",0);
        getInvoicData();
    }
    private void getInvoicData() {
        // Clearing first keeps a refetch from appending the same records twice.
        invoice.clear();
        ipService.getinvoicelist(sessionKey, String.valueOf(invoiceType)).enqueue(new MyListCallBack<InvoiceModel>() {
            @Override
            public void onSuc(Response<List<InvoiceModel>> invoicelist) {
                vLoading.showContent();
                invoice.addAll(invoicelist.body());
                // With zero records the adapter is left unchanged and the empty state covers it.
                if (invoice.size() > 0) {
                    recyclerView.setAdapter(invoiceAdapter);
                    invoiceAdapter.updateData(invoice);
                } else {
                    vLoading.showEmpty();
                }
            }

            @Override
            public void onFail(String erro) {
                vLoading.showEmpty();
            }
        });
    }

    private void setView() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        invoiceAdapter = new InvoiceAdapter(mContext, new InvoiceAdapter.InvoiceListener() {
            @Override
            public void edit(int position) {
                Intent intent = new Intent(mContext, InvoiceAddActivity.class);
                // The chosen model travels under the key position; InvoiceAddActivity reads that
                // key and takes the ID and type from it when the ID is nonzero.
                intent.putExtra("position", (Serializable) invoice.get(position));
                startActivity(intent);
            }

            @Override
            public void delete(final int position) {
                new PromptDialogAlert(mContext, "是否删除该条记录", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                    @Override
                    public void alertOk() {
                        // The model is looked up only once the user confirms, using the position
                        // captured when the row was tapped.
                        InvoiceModel model = invoice.get(position);
                        getDelete(model.getInvoiceID(), position);
                    }

                    @Override
                    public void alertCanncel() {

                    }
                }).show();

            }

            @Override
            public void check(int position) {
                InvoiceModel model = invoice.get(position);
                // The name is copied into the VAT company-name field before the model is posted
                // with the event.
                model.setInvoiceVATCompanyName(model.getInvoiceName());
                BusEveInvoiceDetails busEveInvoiceDetails = new BusEveInvoiceDetails(model);
                AppBus.getInstance().post(busEveInvoiceDetails);
            }
        });
        recyclerView.setAdapter(invoiceAdapter);
    }

    /**
     * 删除发票
     *
     * @param InvoiceId
     * @param position
     */
    private void getDelete(int InvoiceId, final int position) {
        ipService.getdeleteinvoice(sessionKey, String.valueOf(InvoiceId)).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> modelResponse) {
                if (modelResponse.body().getCode() == 200) {
                    // The row is removed locally only after the server answers with code 200, so a
                    // failed delete leaves the list unchanged; removing the last row switches to
                    // the empty state.
                    invoice.remove(position);
                    if (invoice.size() > 0) {
                        invoiceAdapter.updateData(invoice);
                    } else {
                        vLoading.showEmpty();
                    }
                } else {
                    DensityUtils.showToast(mContext, "操作失败");
                }
            }

            @Override
            public void onFail(String erro) {
                DensityUtils.showToast(mContext, "操作失败");
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
            case R.id.inquiry_add:
                Intent intent=new Intent(mContext,InvoiceAddActivity.class);
                // Only the type is passed, no model, so InvoiceAddActivity starts a new record
                // with ID 0.
                intent.putExtra("ViewType",invoiceType);
                startActivity(intent);
                break;
        }
    }
}
