/*
 * Drives a product search screen with an input box, a row of hot keywords fetched from the server,
 * a stored search history and a paged result list. A search can start from the keyboard search
 * action, the right_text button, a hot keyword or a history entry. Each of these sets keyword,
 * hides the hot/history panel, shows the result list and calls getSearch. getSearch shares
 * search_list and mCount with these callers and with load-more, so clearing search_list before a
 * call is what resets paging to page 1. Typed searches are also saved to a comma-separated history
 * string by updateLocalData, which runs on a background task.
 */
package com.seltarix.app.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltarix.app.R;
import com.seltarix.app.adapter.SearchHistoryAdapter;
import com.seltarix.app.adapter.SearchResultAdapter;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.http.MyListCallBack;
import com.seltarix.app.model.DocNodeModel;
import com.seltarix.app.model.SearchProductModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.FileUtils;
import com.seltarix.app.view.ListScrollview;
import com.seltarix.app.view.recyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

public class SearchActivity extends BaseActivity {

    /**
     * SearchActivity_ViewBinding fills the fields up to topSearchLl when ButterKnife.bind runs in
     * onCreate, and its unbind sets them back to null.
     */
    EditText searchKeyword;
    ListScrollview historyRecyclerView;
    PullLoadMoreRecyclerView searchRecyclerView;

    LinearLayout hotKeyword;
    ScrollView hotHistory;
    LinearLayout topSearchLl;

    /**
     * Server-provided hot keyword nodes; setHotView never shows element 0 as a keyword, because
     * the section label takes that position.
     */
    private List<DocNodeModel> hot_list = new ArrayList<>();
    /**
     * Filled once in setData from the stored string and emptied by clear_history; updateLocalData
     * writes only the store, not this list.
     */
    private List<String> history_list = new ArrayList<>();
    /**
     * Holds every result fetched for the current keyword across pages; getSearch treats an empty
     * list as the signal to restart at page 1.
     */
    private List<SearchProductModel.ResultBean> search_list = new ArrayList<>();
    private SearchHistoryAdapter historyAdapter;
    private SearchResultAdapter resultAdapter;
    private String keyword;
    /**
     * Next page to request; getSearch resets it to 1 on a fresh search and advances it only after
     * a successful page that is not the last.
     */
    private int mCount = 1;//当前页
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private BaseApi api;
    private ApiService ipService;
    private FileUtils fileUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_layout);
        ButterKnife.bind(this);
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        // Opens the cache_data store holding the search_history string that setData reads and
        // updateLocalData rewrites.
        fileUtils = new FileUtils(this, "cache_data");
        // setView runs first because the history and hot keyword callbacks set up in setData call
        // getSearch, which needs searchRecyclerView and resultAdapter configured.
        setView();
        setData();
    }

    private void setView() {
        searchRecyclerView.setPullRefreshEnable(false);//禁止下拉
        searchRecyclerView.setFooterViewText(R.string.load_more_text);
        searchRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Load-more fires with search_list already non-empty, so getSearch keeps mCount
                // and fetches the next page.
                getSearch();
            }
        });
        recyclerView = searchRecyclerView.getRecyclerView();
        layoutManager = new LinearLayoutManager(SearchActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Tapping a result opens CategoryDetailsActivity with the current keyword and the
        // product's category id as a string.
        resultAdapter = new SearchResultAdapter(mContext, new SearchResultAdapter.CheckListener() {
            @Override
            public void check(int position, SearchProductModel.ResultBean model) {
                Intent in = new Intent(mContext, CategoryDetailsActivity.class);
                in.putExtra("keySearchs", keyword);
                in.putExtra("Cateid", "" + model.getProductCategoryID());
                startActivity(in);
            }
        });

        searchRecyclerView.setAdapter(resultAdapter);

        searchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        DensityUtils.HideSoftInput(mContext, searchKeyword.getWindowToken());
                        keyword = searchKeyword.getText().toString();
                        // An empty box only shows a toast and leaves the current results and
                        // panels as they are.
                        if (!TextUtils.isEmpty(keyword)) {
                            // Clearing both the list and the adapter makes getSearch restart at
                            // page 1 and show only this keyword's results.
                            search_list.clear();
                            if (resultAdapter != null) {
                                resultAdapter.clearData();
                            }
                            hotHistory.setVisibility(View.GONE);
                            searchRecyclerView.setVisibility(View.VISIBLE);
                            getSearch();
                            // Only searches submitted from the keyboard or right_text are saved to
                            // history; hot keyword and history taps are not saved.
                            updateLocalData(keyword);
                        } else {
                            DensityUtils.showToast(mContext, "请输入搜索关键词");
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

    }

    private void setData() {
        setHotList();
        String s = fileUtils.getString("search_history", "");
        // With no stored history, historyAdapter stays null and the history view gets no adapter;
        // onViewClicked checks for that null.
        if (TextUtils.isEmpty(s) == false) {
            // The stored string is newest first, so the list keeps that order; for example "b,a"
            // becomes [b, a].
            String[] history = s.split(",");
            if (history != null && history.length > 0) {
                for (int i = 0; i < history.length; i++) {
                    history_list.add(history[i]);
                }
                historyAdapter = new SearchHistoryAdapter(mContext, history_list, new SearchHistoryAdapter.CheckListener() {
                    @Override
                    public void check(int position, String key_word) {
                        // A tapped entry resets paging by clearing search_list and then searches
                        // without calling updateLocalData, so the stored order does not change.
                        keyword = key_word;
                        searchKeyword.setText(keyword);
                        searchKeyword.setSelection(keyword.length());
                        if (!TextUtils.isEmpty(keyword)) {
                            search_list.clear();
                            hotHistory.setVisibility(View.GONE);
                            searchRecyclerView.setVisibility(View.VISIBLE);
                            getSearch();
                        }
                    }
                });
                historyRecyclerView.setAdapter(historyAdapter);
            }
        }
    }

    private void setHotList() {
        // Asks for up to 10 items on page 1 for node "392"; a failure is ignored, which leaves the
        // hot keyword row empty.
        ipService.getPageItemInfoByNodeID("392", 10, 1)
                .enqueue(new MyListCallBack<DocNodeModel>() {
                    @Override
                    public void onSuc(Response<List<DocNodeModel>> response) {
                        hot_list.addAll(response.body());
                        if (hot_list.size() > 0) {
                            setHotView();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });
    }

    private void setHotView() {
        // Adds one TextView per hot_list element. Position 0 becomes a 14sp label with no click
        // handler, and the rest become 12sp clickable chips showing node titles. With 4 nodes, the
        // row shows the label followed by the titles of nodes 1 to 3.
        for (int i = 0; i < hot_list.size(); i++) {
            TextView textView = new TextView(this);
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            if (i == 0) {
                textView.setText(R.string.hot_keyword);
                textView.setTextSize(14);
            } else {
                textView.setText(hot_list.get(i).getTitle());
                textView.setTextSize(12);
                textView.setPadding(DensityUtils.dip2px(mContext, 12), 0, DensityUtils.dip2px(mContext, 12), 0);
                textView.setBackground(getResources().getDrawable(R.drawable.hot_keyword_shape_bg));
                textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The chip's text is the node title, so it becomes the keyword as it is.
                        keyword = textView.getText().toString();
                        searchKeyword.setText(keyword);
                        searchKeyword.setSelection(keyword.length());
                        if (!TextUtils.isEmpty(keyword)) {
                            search_list.clear();
                            if (resultAdapter != null) {
                                resultAdapter.clearData();
                            }
                            hotHistory.setVisibility(View.GONE);
                            searchRecyclerView.setVisibility(View.VISIBLE);
                            getSearch();
                        }
                    }
                });
            }
            // Every view, label included, is 26dp high with a 12dp gap on its right.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dip2px(mContext, 26));
            lp.setMargins(0, 0, DensityUtils.dip2px(mContext, 12), 0);
            textView.setLayoutParams(lp);
            hotKeyword.addView(textView);
        }
    }

    /**
     * Requests page mCount for keyword. A new search (its callers clear search_list first) starts
     * at page 1 with load-more on. Each success that leaves pages remaining advances mCount and
     * appends that page alone to the list, and the last page turns off load-more. With totalPage
     * 3, pages 1, 2 and 3 are fetched; after page 3 mCount stays 3 and load-more is disabled.
     */
    private void getSearch() {
        if (search_list.isEmpty()) {
            mCount = 1;
            // Turns load-more back on after a previous keyword's last page may have turned it off.
            searchRecyclerView.setPushRefreshEnable(true);
        }
        ipService.getSearchProduct(keyword, 50, mCount).enqueue(new MyCallBack<SearchProductModel>() {
            @Override
            public void onSuc(Response<SearchProductModel> response) {
                SearchProductModel model = response.body();
                // A missing or empty result shows a toast and leaves mCount and load-more
                // unchanged.
                if (model != null && model.getResult() != null && model.getResult().size() > 0) {
                    search_list.addAll(model.getResult());
                    if (mCount == 1 && model.getResult().size() == 0) {
                        DensityUtils.showToast(mContext, "暂无数据");
                    }
                    // The adapter gets only this page, while search_list accumulates every page.
                    resultAdapter.addAllData(model.getResult());

                    if (mCount < model.getTotalPage()) {
                        mCount++;
                    } else {
                        searchRecyclerView.setPushRefreshEnable(false);
                    }
                } else {
                    DensityUtils.showToast(mContext, "暂无相关产品");
                }
                // The loading state ends on both success and failure, so the footer can accept the
                // next load-more pull.
                searchRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onFail(String msg) {
                searchRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Handles clicks on top_back, clear_history and right_text, which SearchActivity_ViewBinding
     * routes here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
            case R.id.clear_history:
                // With an empty list nothing happens, and the store is left untouched as well.
                if (history_list.size() > 0) {
                    history_list.clear();
                    fileUtils.getDel("search_history");
                    if (historyAdapter != null) {
                        historyAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.right_text:
                // Runs the same path as the keyboard search action, except that the soft keyboard
                // is not hidden here.
                keyword = searchKeyword.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    search_list.clear();
                    if (resultAdapter != null) {
                        resultAdapter.clearData();
                    }
                    hotHistory.setVisibility(View.GONE);
                    searchRecyclerView.setVisibility(View.VISIBLE);
                    getSearch();
                    updateLocalData(keyword);
                } else {
                    DensityUtils.showToast(mContext, "请输入搜索关键词");
                }
                break;
        }
    }

    /**
     * Keeps at most 10 entries, newest first, in one comma-separated string. With 10 stored
     * entries "j,...,a" and new keyword "k", the text after the last comma is cut off and k is
     * prepended, giving "k,j,...,b". A keyword that is already present stays in its place, and the
     * same string is saved again.
     */
    public void updateLocalData(final String keyword) {
        // The read-modify-write runs off the main thread; onPostExecute does nothing.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                String localData = fileUtils.getString("search_history", "");
                if (TextUtils.isEmpty(localData)) {
                    localData = keyword;
                } else {
                    if (Arrays.asList(localData.split(",")).contains(keyword) == false) {
                        String[] history = localData.split(",");
                        if (history.length >= 10) {
                            localData = localData.substring(0, localData.lastIndexOf(","));
                        }
                        localData = keyword + "," + localData;
                    }
                }
                fileUtils.saveString("search_history", localData);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {

            }
        }.execute();
    }
}
