/*
 * Builds a right-hand filter panel for one category and fills it in two loading stages that start
 * in the constructor, before show. First the category's groups are requested asynchronously into
 * groups. If any arrive, a background task fetches each group's child values one by one and pairs
 * them in dataModels; the adapter is then built on the UI thread and the waiting view is hidden.
 * Reset clears the static checkEcho held by CategoryDetailsActivity, and submit closes the panel
 * before calling SubmitListener.
 */
package com.seltarix.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.activity.CategoryDetailsActivity;
import com.seltarix.app.adapter.ProductExtendAdapter2;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyListCallBack;
import com.seltarix.app.model.ProductExtendChildModel;
import com.seltarix.app.model.ProductExtendDataModel;
import com.seltarix.app.model.ProductExtendModel;
import com.seltarix.app.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class GoodsFilterDialog {

    private Context mContext;
    private Dialog mDialog;

    private SubmitListener mListener;
    private DisplayMetrics dm;

    private LinearLayout waitting_rl;
    private ListView recycler_view;

    /**
     * Filled by the background task and handed to the adapter once the task ends; each entry pairs
     * one group with its child values, in group order.
     */
    private List<ProductExtendDataModel> dataModels = new ArrayList<>();
    private List<ProductExtendModel> groups = new ArrayList<>();

    /**
     * Null until the child values have loaded, which is why reset checks it before refreshing.
     */
    private ProductExtendAdapter2 dataAdapter;

    private BaseApi api;
    private ApiService ipService;

    // 分类ID
    private String cateid;

    /**
     * Item 初始化
     *
     * @param mContext
     */
    public GoodsFilterDialog(Context mContext,String cateid, SubmitListener mListener) {
        this.mContext = mContext;
        this.mListener = mListener;
        this.cateid = cateid;
        dm = mContext.getResources().getDisplayMetrics();

        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        initDialog();

    }

    /**
     * 初始化弹出框布局
     */
    private void initDialog() {

        mDialog = new Dialog(mContext, R.style.list_dialog_Style);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // 加载布局文件,得到view对象
        View layout = inflater.inflate(
                R.layout.goods_filter_dialog_layout, null);
        // Width is the screen width less the pixel value DensityUtils.dip2px gives for 60, and
        // height fills the screen.
        mDialog.setContentView(layout, new ViewGroup.LayoutParams(dm.widthPixels-DensityUtils.dip2px(mContext,60),
                ViewGroup.LayoutParams.MATCH_PARENT));
        recycler_view = mDialog.findViewById(R.id.recycler_view);
        waitting_rl = mDialog.findViewById(R.id.waitting_rl);
        ImageView top_back = mDialog.findViewById(R.id.top_back);
        TextView submit_text = mDialog.findViewById(R.id.submit_text);
        TextView submit_reset = mDialog.findViewById(R.id.submit_reset);
        top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        submit_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mListener.submit();
            }
        });
        submit_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the static selection set kept on CategoryDetailsActivity, then rebinds
                // the rows if the adapter exists; nothing is fetched again and the dialog stays
                // open.
                CategoryDetailsActivity.checkEcho.clear();
                if (dataAdapter != null) {
                    dataAdapter.notifyDataSetChanged();
                }
            }
        });

        // Loading starts here, during construction, so data may already be in place when show is
        // first called.
        getData();


        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.dialog_anim);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Pins the panel to the top right of the screen, with the dialog_anim window animation.
        window.setGravity(Gravity.TOP|Gravity.RIGHT);
        window.setAttributes(wl);
    }

    public void show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }


    private void getData() {

        // Requests the groups for cateid; the result decides whether the second stage runs at all.
        Call<List<ProductExtendModel>> extendCall = ipService.getProductExtend(cateid);
        extendCall.enqueue(new MyListCallBack<ProductExtendModel>() {

            @Override
            public void onSuc(Response<List<ProductExtendModel>> rsp) {
                List<ProductExtendModel> models = rsp.body();
                // Results are appended to groups, not replacing them. With zero groups the second
                // stage is skipped and the waiting view is hidden.
                groups.addAll(models);
                if (groups.size() > 0) {
                    getExtend();

                } else {
                    waitting_rl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String error) {
                // On failure the waiting view is hidden, no adapter is set, and the list stays
                // empty.
                DensityUtils.showToast(mContext,"加载失败");
                waitting_rl.setVisibility(View.GONE);
            }

        });

    }

    private void getExtend() {
        // Runs the per-group requests off the UI thread because each uses the blocking
        // Call.execute. The adapter is only created in onPostExecute, after every call has
        // finished or one has thrown.
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            private boolean failed;

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // Requests are made one after another in group order. An exception stops the
                    // loop but keeps the entries already added: with three groups and a failure on
                    // the second, the list shows the first group along with a load-failed toast.
                    for (int i = 0; i < groups.size(); i++) {
                        ProductExtendModel model = groups.get(i);
                        Call<List<ProductExtendChildModel>> extendValueCall = ipService.getExtendValue(model.getExtendID() + "");

                        Response<List<ProductExtendChildModel>> rsp = extendValueCall.execute();

                        ProductExtendDataModel dataModel = new ProductExtendDataModel();
                        dataModel.setModel(model);
                        dataModel.setChildModel(rsp.body());
                        dataModels.add(dataModel);
                    }
                }catch (Exception e){
                    failed = true;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Runs on the UI thread; the adapter is set even after a failure, so partial
                // results stay visible.
                if (failed) {
                    DensityUtils.showToast(mContext,"加载失败");
                }
                waitting_rl.setVisibility(View.GONE);
                dataAdapter = new ProductExtendAdapter2(dataModels, mContext);
                recycler_view.setAdapter(dataAdapter);
            }
        };
        task.execute();
    }


    /**
     * 弹窗按钮回调
     */
    public interface SubmitListener {
        void submit();
    }
}
