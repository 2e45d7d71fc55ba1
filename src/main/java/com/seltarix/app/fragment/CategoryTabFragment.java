/*
 * Shows a two-level category list for the parent ID passed in the fragment arguments. onCreateView
 * shows a waiting dialog and requests the parent's child categories. Once those arrive, a
 * background task fetches each child's own sub-categories one by one and pairs them with the
 * child's name. The groups go to an adapter on the ListView, and tapping an entry opens a details
 * screen for it. The dialog is dismissed whether the load ends empty, fails or completes.
 */
package com.seltarix.app.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seltarix.app.R;
import com.seltarix.app.activity.CategoryDetailsActivity2;
import com.seltarix.app.adapter.CategoryDataAdapter;
import com.seltarix.app.adapter.CategoryDataItemAdapter;
import com.seltarix.app.base.BaseFragment;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyListCallBack;
import com.seltarix.app.model.CategoryMenuModel;
import com.seltarix.app.model.CategoryModel;
import com.seltarix.app.view.WaitingDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class CategoryTabFragment extends BaseFragment {

    /**
     * Despite its name this is a ListView; it receives the adapter built in getSecondCategory.
     */
    ListView recyclerView;
    Unbinder unbinder;
    /**
     * Second-level categories from the first request; getSecondCategory iterates over it, so it
     * must be filled before that runs.
     */
    private List<CategoryMenuModel> list = new ArrayList<>();
    private CategoryDataAdapter dataAdapter;
    /**
     * Groups built in the background, one for each entry of list whose request returned, in the
     * same order as list.
     */
    private List<CategoryModel> categoryList = new ArrayList<>();
    private BaseApi api;
    private ApiService ipService;
    private String parentID;
    /**
     * Argument key under which the caller passes the parent category ID.
     */
    public static final String TAG = "parentID";
    private WaitingDialog waitingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment_category_layout, null);
        unbinder = ButterKnife.bind(this, view);
        waitingDialog = new WaitingDialog(getActivity(), "加载中");
        Bundle bundle = getArguments();
        // The ID is read once here and used only for the first-level request.
        parentID = bundle.getString(TAG);
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        waitingDialog.show();
        getSecondTitle();
        return view;
    }

    private void getSecondTitle() {
        // Clearing first keeps a repeated call from appending the same categories twice.
        list.clear();
        ipService.getCategory(parentID).enqueue(new MyListCallBack<CategoryMenuModel>() {
            @Override
            public void onSuc(Response<List<CategoryMenuModel>> response) {
                list.addAll(response.body());
                // Only a non-empty reply moves on to the second stage; otherwise the dialog closes
                // and nothing is shown.
                if (list.size() > 0)
                    getSecondCategory();
                else {
                    waitingDialog.dismiss();
                }
            }

            @Override
            public void onFail(String msg) {
                waitingDialog.dismiss();
            }
        });

    }

    private void getSecondCategory() {
        categoryList.clear();
        // The per-child requests run synchronously off the main thread because execute() blocks;
        // three children mean three requests in a row before anything is shown.
        new AsyncTask<Void, Void, Void>() {
            private boolean failed;

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // fetch the sub-categories of each second-level category in turn
                    for (int i = 0; i < list.size(); i++) {
                        CategoryMenuModel model = list.get(i);
                        Response<List<CategoryMenuModel>> response = ipService.getCategory("" + model.getProductCategoryID()).execute();
                        if (response != null) {
                            CategoryModel categoryModel = new CategoryModel(model.getProductCategoryName(), response.body());
                            categoryList.add(categoryModel);
                        }
                    }
                } catch (Exception e) {
                    // Any exception ends the loop, but groups added before it are kept and still
                    // shown.
                    failed = true;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                waitingDialog.dismiss();
                // The view may have been destroyed while the task ran; returning here avoids
                // touching the list view after that.
                if (getView() == null) {
                    return;
                }
                if (failed) {
                    Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                }
                // The adapter is set even after a failure, so partial results appear along with
                // the error toast.
                dataAdapter = new CategoryDataAdapter(categoryList, getActivity(), new MyCategoryListener());
                recyclerView.setAdapter(dataAdapter);
                dataAdapter.updateData(categoryList);
            }
        }.execute();
    }

    /**
     * Opens CategoryDetailsActivity2 with the tapped category passed as the "Category" extra.
     */
    private class MyCategoryListener implements CategoryDataItemAdapter.CategoryListener {
        @Override
        public void getCategory(CategoryMenuModel categoryMenuModel) {
            Intent intent = new Intent(getActivity(), CategoryDetailsActivity2.class);
            intent.putExtra("Category", categoryMenuModel);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }


}
