/*
 * Robolectric tests that drive the catalogue screens against the test server's store: the category
 * tab, the product list's sorting, filtering and paging, search and its saved history, the product
 * details page with follows and the add-to-cart sheet, the followed-products screen, the freight
 * estimate and workstation assembly. Each test opens screens through open, which records their
 * controllers in opened so that closeAll can destroy them after the test. The tests poll with
 * idleUntil for results from the server, then check the bound views and the JSON the store holds.
 * List rows are checked by binding fresh view holders through row and texts, not by scrolling the
 * lists. Tests that seed extra store rows take the store's lock and remove those rows in a finally
 * block.
 */
package com.seltarix.app.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seltarix.app.AppTest;
import com.seltarix.app.R;
import com.seltarix.app.fragment.GoodsCommentFragment;
import com.seltarix.app.fragment.GoodsDetailFragment;
import com.seltarix.app.fragment.GoodsInfoFragment;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventCart;
import com.seltarix.app.model.CategoryMenuModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.utils.FileUtils;
import com.seltarix.app.view.recyclerview.PullLoadMoreRecyclerView;
import com.seltarix.store.Store;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CatalogueJobsTest extends AppTest {
    /**
     * Product titles as the list rows show them, so that the order assertions compare exactly the
     * strings the adapters bind.
     */
    static final String LP200 = "赛塔激光打印机 LP-200", LP200C = "赛塔激光打印机 LP-200C", IJ10 = "佩森喷墨打印机 IJ-10";

    @Test
    public void categoryTabShowsSubCategoriesOfTheSelectedCategory() {
        // The main screen is opened without an intent; the category tab is reached by clicking its
        // bottom button, as a user would.
        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.bottom_category));
        ListView left = main.findViewById(R.id.left_menu);
        // Both the left menu and the grouped list must be filled before the first assertions.
        // groups returns null until then, so the condition never dereferences a missing adapter.
        idleUntil(() -> left.getAdapter() != null && groups(main) != null);
        assertEquals(asList("打印设备", "办公耗材", "电脑配件"), asList(rowText(left, 0), rowText(left, 1), rowText(left, 2)));
        assertEquals("打印机", text(groups(main).getAdapter().getView(0, null, groups(main)), R.id.category_item_title));
        left.performItemClick(left.getAdapter().getView(2, null, left), 2, 2); // left for another before it has loaded
        left.performItemClick(left.getAdapter().getView(1, null, left), 1, 1);
        // This wait succeeds only once the grouped list's first header shows row 1's first group.
        // An answer for row 2 arriving late must therefore not replace what row 1 loaded.
        idleUntil(() -> groups(main) != null && "墨盒硒鼓".equals(text(groups(main).getAdapter().getView(0, null, groups(main)), R.id.category_item_title)));
        GridView grid = groups(main).getAdapter().getView(0, null, groups(main)).findViewById(R.id.category_list_gridview);
        assertEquals("墨盒", text(grid.getAdapter().getView(1, null, grid), R.id.category_item_tv));
        click(grid.getAdapter().getView(1, null, grid).findViewById(R.id.category_item_ll));
        // getNextStartedActivity also removes the intent it returns, so a later call sees only
        // screens started after this click.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryDetailsActivity2.class.getName(), next.getComponent().getClassName());
        // The tapped cell passes its whole category model under the "Category" extra. Its ID, 212,
        // identifies the second cell of the first group.
        assertEquals(212, ((CategoryMenuModel) next.getSerializableExtra("Category")).getProductCategoryID());
    }

    /** The grouped sub-category list once it has been filled. */
    static ListView groups(MainActivity main) {
        ListView v = main.findViewById(R.id.recycler_view);
        // Null stands for "not filled yet", whether the list view is absent or has no adapter.
        return v == null || v.getAdapter() == null ? null : v;
    }

    static String rowText(ListView v, int row) {
        // The left menu's row views are cast straight to TextView, so each row must be a bare
        // TextView. A null convertView makes the adapter build a new row.
        return ((TextView) v.getAdapter().getView(row, null, v)).getText().toString();
    }

    /** Rule: the sort tabs and the drawer's picks go to the store as Order/OrderMethod and Ev; paging stops at the end. */
    @Test
    public void productListSortsFiltersPagesAndTogglesGrid() throws Exception {
        login(newUser(), "demo123");
        CategoryMenuModel printers = null;
        // The loop keeps the last category whose ID is 11 among those the API returns for "1". If
        // none matches, printers stays null and the screen gets a null extra.
        for (CategoryMenuModel c : api().getCategory("1").execute().body()) {
            printers = c.getProductCategoryID() == 11 ? c : printers;
        }
        CategoryDetailsActivity2 a = open(CategoryDetailsActivity2.class, new Intent().putExtra("Category", printers));
        // Rows are read from the RecyclerView inside the pull-to-load view.
        RecyclerView rv = a.pullLoadMoreRecyclerView.getRecyclerView();
        idleUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals(asList(IJ10, LP200, LP200C), texts(rv, R.id.item_title)); // price, low to high
        // A click on the price tab flips the order shown at 95 to high-to-low.
        click(a.goodsPrice);
        idleUntil(() -> texts(rv, R.id.item_title).equals(asList(LP200C, LP200, IJ10)));
        click(a.sellNum);
        idleUntil(() -> texts(rv, R.id.item_title).equals(asList(IJ10, LP200C, LP200))); // sales, high to low
        // After this click the rows carry details_title instead of item_title. The same three
        // products, in the same sales order, are therefore read from the other row layout.
        click(a.grounding);
        assertEquals(asList(IJ10, LP200C, LP200), texts(rv, R.id.details_title));
        click(a.filter);
        // The drawer's content is built only after the filter button is clicked, so its TextViews
        // are searched for once children exist.
        idleUntil(() -> a.navView.getChildCount() > 0);
        click(find(a.navView, TextView.class, "赛塔"));
        click(find(a.navView, TextView.class, "彩色"));
        click(find(a.navView, TextView.class, "确定"));
        // Picking a brand and a colour and confirming narrows the list to the one product matching
        // both.
        idleUntil(() -> texts(rv, R.id.details_title).equals(asList(LP200C)));
        PullLoadMoreRecyclerView list = a.pullLoadMoreRecyclerView;
        loadMore(list);
        idleUntil(() -> list.getChildAt(1).getVisibility() == View.GONE);
        assertEquals(asList(LP200C), texts(rv, R.id.details_title));
    }

    @Test
    public void searchByHotWordAndTypedWordSavesHistoryAndOpensResults() throws Exception {
        SearchActivity s = open(SearchActivity.class, null);
        // The hot-word panel needs more than one child before the wanted word can be found in it.
        idleUntil(() -> s.hotKeyword.getChildCount() > 1);
        click(find(s.hotKeyword, TextView.class, "打印机"));
        RecyclerView rv = s.searchRecyclerView.getRecyclerView();
        idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        // A hot word runs the same search as a typed one; the results are read from each row's
        // search_format view.
        assertEquals(asList("激光打印机", "喷墨打印机"), texts(rv, R.id.search_format));
        loadMore(s.searchRecyclerView); // the only page came: no more is asked for
        assertEquals(View.GONE, s.searchRecyclerView.getChildAt(1).getVisibility());
        s.searchKeyword.setText("硒鼓");
        click(s.findViewById(R.id.right_text));
        // The typed word is sent by the right-hand title button. The same RecyclerView is refilled
        // with the new results.
        idleUntil(() -> texts(rv, R.id.search_format).equals(asList("硒鼓")));
        FileUtils prefs = new FileUtils(s, "cache_data");
        // The history is saved under "search_history" in the "cache_data" prefs. After both
        // searches the stored value equals just the typed word.
        idleUntil(() -> prefs.getString("search_history", "").equals("硒鼓"));
        SearchActivity again = open(SearchActivity.class, null);
        // A second search screen reads that saved history back as exactly one row.
        assertEquals(1, again.historyRecyclerView.getAdapter().getCount());
        // The row is bound from the first screen's results list, so its click starts the next
        // screen from s.
        click(row(rv, 0).findViewById(R.id.search_result_rl));
        // The result screen is opened with the very intent the row click started, including its
        // extras.
        CategoryDetailsActivity list = open(CategoryDetailsActivity.class, shadowOf(s).getNextStartedActivity());
        RecyclerView found = list.pullLoadMoreRecyclerView.getRecyclerView();
        // Both the result list and the filter drawer's adapter must exist before the drawer's
        // first group is bound at 137.
        idleUntil(() -> found.getAdapter().getItemCount() == 1 && list.filterRecyclerView.getAdapter() != null);
        assertEquals(asList("LP-200 原装硒鼓 T-200"), texts(found, R.id.item_title));
        // the filter drawer: an ink-jet pick leaves nothing of this laser toner, a reset brings it back
        View group = list.filterRecyclerView.getAdapter().getView(0, null, list.filterRecyclerView);
        GridView values = group.findViewById(R.id.productextend_child_gridview);
        // The option is looked for in the second cell of the first filter group's value grid.
        click(find(values.getAdapter().getView(1, null, values), TextView.class, "喷墨"));
        click(list.findViewById(R.id.submit_text));
        // Submitting that pick empties the list.
        idleUntil(() -> found.getAdapter().getItemCount() == 0);
        click(list.findViewById(R.id.submit_reset));
        // Reset clears the picks, and a submit must follow before the list is reloaded with its
        // one row.
        click(list.findViewById(R.id.submit_text));
        idleUntil(() -> found.getAdapter().getItemCount() == 1);
    }

    /** Rule: 加载更多 appends the next page alone, and a new search after paging starts at page 1. */
    @Test
    public void searchPageTwoAddsOnlyItsRowsAndANewSearchStartsAtPageOne() throws Exception {
        // The test holds the store's own seed arrays, so rows added to them are the rows the
        // server searches.
        JsonArray categories = server.store.seedList("categories"), products = server.store.seedList("products");
        // Changes to the shared seed lists are made while holding the store's lock.
        synchronized (server.store) {
            // Each new product gets its own category. With 51 matches, the first page holds 50 and
            // the second holds 1.
            for (int i = 0; i < 51; i++) { // a row a category: two pages of 50
                JsonObject c = new JsonObject(), p = new JsonObject();
                c.addProperty("productCategoryID", 9000 + i);
                c.addProperty("productCategoryName", "分页" + i);
                c.addProperty("parentID", -1);
                p.addProperty("productID", 9000 + i);
                p.addProperty("productCategoryID", 9000 + i);
                p.addProperty("productName", "分页货品");
                p.addProperty("state", "Y");
                categories.add(c);
                products.add(p);
            }
        }
        try {
            SearchActivity s = open(SearchActivity.class, null);
            RecyclerView rv = s.searchRecyclerView.getRecyclerView();
            s.searchKeyword.setText("分页货品");
            click(s.findViewById(R.id.right_text));
            // The first answer must be exactly one full page of 50.
            idleUntil(() -> rv.getAdapter().getItemCount() == 50);
            loadMore(s.searchRecyclerView);
            drain();
            // Exactly 51 after the second load shows that page two was appended alone, neither
            // replacing nor repeating page one.
            assertEquals(51, rv.getAdapter().getItemCount());
            s.searchKeyword.setText("硒鼓");
            click(s.findViewById(R.id.right_text));
            drain();
            // A single row for the new word shows the search restarted at page 1 instead of asking
            // for page 3.
            assertEquals(asList("硒鼓"), texts(rv, R.id.search_format));
        } finally {
            // The last 51 entries are removed from each list, which assumes nothing else was
            // appended after the seeded rows. This restores the seed for later tests even when an
            // assertion fails.
            synchronized (server.store) {
                for (int i = 0; i < 51; i++) {
                    categories.remove(categories.size() - 1);
                    products.remove(products.size() - 1);
                }
            }
        }
    }

    /** Rule: an empty keyword sends nothing and says so. */
    @Test
    public void searchWithEmptyKeywordSendsNothing() {
        SearchActivity s = open(SearchActivity.class, null);
        // No text has been typed, so the keyword is empty when the search button is clicked.
        click(s.findViewById(R.id.right_text));
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        // The results list stays hidden and the hot and history panel stays shown, so nothing from
        // a search replaced it.
        assertEquals(View.GONE, s.searchRecyclerView.getVisibility());
        assertEquals(View.VISIBLE, s.hotHistory.getVisibility());
    }

    @Test
    public void productDetailsShowsAllPartsFollowsAndAddsToCart() throws Exception {
        String name = newUser();
        login(name, "demo123");
        List<String> carts = new ArrayList<>();
        Object sub = new Object() {
            @Subscribe
            public void cart(BusEventCart e) {
                carts.add(e.getValue());
            }
        };
        AppBus.getInstance().register(sub);
        ProductDetailsActivity a = open(ProductDetailsActivity.class, new Intent().putExtra("VProductID", "101"));
        // The info fragment must exist and have built its format dialog before any of the clicks
        // below.
        idleUntil(() -> fragment(a, GoodsInfoFragment.class) != null && fragment(a, GoodsInfoFragment.class).getFormatDialog() != null);
        GoodsInfoFragment info = fragment(a, GoodsInfoFragment.class);
        View v = info.getView();
        assertEquals(LP200, text(v, R.id.tv_goods_title));
        assertEquals("A4 黑白", text(v, R.id.tv_current_goods));
        // The image pager is the first child of the vp_item_goods_img container. Its adapter and
        // the recommendation grid's adapter both fill after loading.
        idleUntil(() -> ((ViewPager) ((ViewGroup) v.findViewById(R.id.vp_item_goods_img)).getChildAt(0)).getAdapter() != null
                && ((GridView) v.findViewById(R.id.vp_recommend)).getAdapter() != null);
        // The seeded product has two images.
        assertEquals(2, ((ViewPager) ((ViewGroup) v.findViewById(R.id.vp_item_goods_img)).getChildAt(0)).getAdapter().getCount());
        GridView links = v.findViewById(R.id.vp_recommend);
        assertEquals("LP-200 原装硒鼓 T-200", text(links.getAdapter().getView(0, null, links), R.id.recommend_title));
        click(v.findViewById(R.id.replace_goods));
        // The replace button swaps the recommended set: two entries, with LP200C first.
        idleUntil(() -> links.getAdapter().getCount() == 2 && LP200C.equals(text(links.getAdapter().getView(0, null, links), R.id.recommend_title)));
        // html returns the first WebView's last loaded data, so each tab click is checked by the
        // HTML it loads.
        assertTrue(html(v).contains("每分钟 30 页"));
        click(v.findViewById(R.id.tv_customer_service));
        assertTrue(html(v).contains("全国联保"));
        TextView feature = v.findViewById(R.id.tv_feature_service);
        click(feature);
        assertTrue(html(v).contains("规格参数")); // content2
        // The selected tab is marked by the guide01 colour.
        assertEquals(v.getResources().getColor(R.color.guide01), feature.getCurrentTextColor());
        View detail = fragment(a, GoodsDetailFragment.class).getView();
        // The detail fragment has tab buttons of its own, with the same IDs, and loads the same
        // service HTML.
        click(detail.findViewById(R.id.tv_customer_service));
        assertTrue(html(detail).contains("全国联保"));
        // follow, then unfollow
        click(a.productLike);
        // Following is checked twice: by the top drawable of the like button and by the user's
        // favorites count in the store.
        idleUntil(() -> liked(a));
        assertEquals(1, Store.list(server.store.users.get(name), "favorites").size());
        click(a.productLike);
        idleUntil(() -> !liked(a));
        assertEquals(0, Store.list(server.store.users.get(name), "favorites").size());
        // add to cart: the spec sheet with a service and a count of 3
        click(a.addShoppingcart);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        GridView services = sheet.findViewById(R.id.goods_service_gv);
        // Checks the second service in the sheet.
        click(services.getAdapter().getView(1, null, services).findViewById(R.id.format_item_cb));
        click(sheet.findViewById(R.id.iv_plus));
        // Two plus clicks raise the count from 1 to 3, the value the cart line must carry.
        click(sheet.findViewById(R.id.iv_plus));
        click(sheet.findViewById(R.id.add_shoppingcart));
        idleUntil(() -> !carts.isEmpty());
        // The cart line is looked up by productid "101" in the user's cart list in the store.
        JsonObject line = Store.find(Store.list(server.store.users.get(name), "cart"), "productid", "101");
        assertEquals("3", line.get("count").getAsString());
        assertEquals("上门安装", line.get("servicename").getAsString());
        // another spec reloads the page with that product
        click(a.addShoppingcart);
        // The same sheet Dialog is shown again, so its views are read from the sheet reference
        // kept earlier.
        idleUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        GridView specs = sheet.findViewById(R.id.goods_format_gv);
        click(find(specs.getAdapter().getView(1, null, specs), TextView.class, "A4 彩色"));
        // Picking another spec reloads the page with that product: both the title and the
        // current-spec text change.
        idleUntil(() -> LP200C.equals(text(v, R.id.tv_goods_title)) && "A4 彩色".equals(text(v, R.id.tv_current_goods)));
        click(a.findViewById(R.id.ic_product_cart));
        // The cart icon starts the shopping cart screen. The wait uses peek, which leaves the
        // intent for the assertion to take.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(ShoppingCartActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        AppBus.getInstance().unregister(sub);
    }

    /**
     * Rule: a quantity picked on a product's page stays with that page while another product's page
     * comes and goes; that page may be left before the store has answered its add to cart.
     */
    @Test
    public void aQuantityStaysWithItsOwnProductPageAndAPageMayBeLeftRightAfterAdding() throws Exception {
        String name = newUser();
        login(name, "demo123");
        // The same array is read again at 290 and 294, so lines the server adds appear in it.
        JsonArray cart = Store.list(server.store.users.get(name), "cart");
        ProductDetailsActivity printer = open(ProductDetailsActivity.class, new Intent().putExtra("VProductID", "101"));
        idleUntil(() -> fragment(printer, GoodsInfoFragment.class) != null && fragment(printer, GoodsInfoFragment.class).getFormatDialog() != null);
        click(printer.addShoppingcart);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.iv_plus));
        click(sheet.findViewById(R.id.iv_plus));
        // The sheet is closed without adding, leaving its count at 3.
        sheet.dismiss();
        // a recommended product's page, opened over the first and then closed
        ActivityController<ProductDetailsActivity> paper = Robolectric.buildActivity(ProductDetailsActivity.class, new Intent().putExtra("VProductID", "107")).setup();
        idleUntil(() -> fragment(paper.get(), GoodsInfoFragment.class) != null && fragment(paper.get(), GoodsInfoFragment.class).getFormatDialog() != null);
        click(paper.get().addShoppingcart);
        // The wait is for a dialog other than the first page's sheet, namely the second page's own
        // sheet.
        idleUntil(() -> ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().isShowing());
        // The add is clicked, and the page is paused, stopped and destroyed before anything is
        // idled. The store's answer therefore arrives after the page is gone.
        ShadowDialog.getLatestDialog().findViewById(R.id.add_shoppingcart).performClick();
        paper.pause().stop().destroy();
        drain();
        // The second page added its default count of 1.
        assertEquals("1", Store.find(cart, "productid", "107").get("count").getAsString());
        click(printer.addShoppingcart);
        idleUntil(sheet::isShowing);
        // The first page's sheet still holds the 3 set before the other page opened, and that is
        // the count stored at 295.
        click(sheet.findViewById(R.id.add_shoppingcart));
        idleUntil(() -> Store.find(cart, "productid", "101") != null);
        assertEquals("3", Store.find(cart, "productid", "101").get("count").getAsString());
    }

    /** Rule: comments come ten a page and paging stops after the last one. */
    @Test
    public void commentsPageUntilTheLast() throws Exception {
        // The number of comments seeded for product 107 is read straight from the store.
        int all = Store.find(server.store.seedList("products"), "productID", "107").getAsJsonArray("comments").size();
        ProductDetailsActivity a = open(ProductDetailsActivity.class, new Intent().putExtra("VProductID", "107"));
        idleUntil(() -> fragment(a, GoodsCommentFragment.class) != null);
        PullLoadMoreRecyclerView list = fragment(a, GoodsCommentFragment.class).getView().findViewById(R.id.pullLoadMoreRecyclerView);
        RecyclerView rv = list.getRecyclerView();
        // The first page holds ten comments.
        idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        loadMore(list);
        // A single extra load must reach the full count, so the test holds only while the seed has
        // no more than 20 comments.
        idleUntil(() -> rv.getAdapter().getItemCount() == all);
        loadMore(list);
        // A load past the last page hides the pull-to-load view's second child.
        assertEquals(View.GONE, list.getChildAt(1).getVisibility());
    }

    @Test
    public void followedProductsGoToCartOrAreUnfollowed() throws Exception {
        String name = newUser();
        Person p = login(name, "demo123");
        // Two products are followed through the API before the screen opens, so the list starts
        // with two rows.
        api().getRemoveAndfavorites("101_0,105_0", p.getSessionKey()).execute();
        MyCareActivity a = open(MyCareActivity.class, null);
        idleUntil(() -> a.recycler_view.getAdapter().getItemCount() == 2);
        assertEquals(asList(LP200, "LP-200 原装硒鼓 T-200"), texts(a.recycler_view, R.id.item_title));
        click(a.findViewById(R.id.add_shoppingcart));
        // With no row checked, the cart button only shows a toast.
        assertEquals("请选择要操作的商品", ShadowToast.getTextOfLatestToast());
        click(row(a.recycler_view, 0).findViewById(R.id.item_cb));
        click(a.findViewById(R.id.add_shoppingcart));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_ok_btn));
        // Adding a followed product to the cart, after the confirm dialog, also removes it from
        // the list.
        idleUntil(() -> a.recycler_view.getAdapter().getItemCount() == 1);
        JsonObject u = server.store.users.get(name);
        assertEquals("1", Store.find(Store.list(u, "cart"), "productid", "101").get("count").getAsString());
        click(a.allCheck);
        click(a.findViewById(R.id.cancel_care));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_ok_btn));
        // Unfollowing every row hides the bottom bar, and the store's favorites become empty.
        idleUntil(() -> a.bottomCareLl.getVisibility() == View.GONE);
        assertEquals(0, Store.list(u, "favorites").size());
    }

    @Test
    public void freightEstimateForGoodsPickedThroughTheChain() throws Exception {
        login(newUser(), "demo123");
        FreightActivity f = open(FreightActivity.class, null);
        // Each number picks a row on one of the area screens: province, city, district.
        pickArea(f, 0, 1, 0);
        assertEquals("北京市北京郊区昌平区", f.address.getText().toString());
        // With an unknown weight, the goods are picked through a chain of one-wheel pickers. Each
        // pick adds the next level below it.
        click(f.findViewById(R.id.unknown_weight));
        idleUntil(() -> f.parameterLl.getChildCount() == 1);
        pick(f.parameterLl.getChildAt(0).findViewById(R.id.parameter_name), 0); // 钢管
        idleUntil(() -> f.parameterLl.getChildCount() == 2);
        pick(f.parameterLl.getChildAt(1).findViewById(R.id.parameter_name), 0); // DN20
        idleUntil(() -> f.parameterLl.getChildCount() == 3);
        pick(f.parameterLl.getChildAt(2).findViewById(R.id.parameter_name), 1); // 12米, 0.02 t
        // lastPara being set marks that the chain reached its last level.
        idleUntil(() -> field(f, "lastPara") != null);
        f.productNum.setText("10");
        click(f.findViewById(R.id.freight_add));
        idleUntil(() -> f.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals("钢管", text(row(f.recyclerView, 0), R.id.item_title));
        assertEquals("规格:DN20\n长度:12米\n数量:10", text(row(f.recyclerView, 0), R.id.item_content));
        click(f.findViewById(R.id.freight_submit));
        // A good added but not checked does not count, so the submit is refused.
        assertEquals("请选择要估算运费的货物", ShadowToast.getTextOfLatestToast());
        // After an add the chain starts again from its first level.
        idleUntil(() -> f.parameterLl.getChildCount() == 1);
        pick(f.parameterLl.getChildAt(0).findViewById(R.id.parameter_name), 1); // 板材
        idleUntil(() -> f.parameterLl.getChildCount() == 2);
        click(f.findViewById(R.id.freight_add)); // 板材 needs its thickness: the earlier 钢管 is no longer picked
        assertEquals("请继续选择", ShadowToast.getTextOfLatestToast());
        pick(f.parameterLl.getChildAt(1).findViewById(R.id.parameter_name), 1); // 10毫米, 0.16 t
        // The thickness pick sets lastPara to "22".
        idleUntil(() -> "22".equals(field(f, "lastPara")));
        f.productNum.setText("3");
        click(f.findViewById(R.id.freight_add));
        idleUntil(() -> f.recyclerView.getAdapter().getItemCount() == 2);
        // each good weighs its unit weight x its own quantity: 0.02 x 10, then + 0.16 x 3
        click(row(f.recyclerView, 0).findViewById(R.id.item_cb));
        // Checking the first good gives 0.02 t x 10 = 0.2 t.
        assertEquals("总重量：0.2T", f.procuctWeight.getText().toString());
        click(row(f.recyclerView, 1).findViewById(R.id.item_cb));
        // Adding 0.16 t x 3 = 0.48 t gives 0.68 t in total.
        assertEquals("总重量：0.68T", f.procuctWeight.getText().toString());
        click(f.findViewById(R.id.freight_submit));
        idleUntil(() -> f.freightTotal.getText().toString().equals("运费约为：30.60")); // 90 km x 0.5 a t-km x 0.68 t
    }

    /** Rule: the total is mileage x price x weight of the area or its nearest priced parent, rounded; it needs an area. */
    @Test
    public void freightTotalForKnownWeight() throws Exception {
        login(newUser(), "demo123");
        FreightActivity f = open(FreightActivity.class, null);
        f.weightEt.setText("0.333");
        click(f.findViewById(R.id.freight_submit));
        // A known weight is not enough without an area, so the area check comes first.
        assertEquals("请选择配送省市", ShadowToast.getTextOfLatestToast());
        pickArea(f, 1, 0, 0); // 上海市 上海城区 黄浦区: 1200 km x 0.4
        f.weightEt.setText(".");
        // "." is not a valid weight, so the weight check rejects it.
        click(f.findViewById(R.id.freight_submit));
        assertEquals("请填写货物自重", ShadowToast.getTextOfLatestToast());
        f.weightEt.setText("0.333");
        click(f.findViewById(R.id.freight_submit));
        // 1200 km x 0.4 x 0.333 t = 159.84.
        idleUntil(() -> f.freightTotal.getText().toString().equals("运费约为：159.84"));
    }

    @Test
    public void assemblyWalksLevelsPicksPartsAndOrders() throws Exception {
        String name = newUser();
        login(name, "demo123");
        AssembleActivity a = open(AssembleActivity.class, null);
        // The first level's picker row appears once the default type has loaded.
        idleUntil(() -> a.parameterLl.getChildCount() == 1);
        assertEquals("定制工作站", a.itemTitle.getText().toString());
        level(a, 0, "塔式");
        idleUntil(() -> a.parameterLl.getChildCount() == 2);
        level(a, 1, "标准版");
        // Picking the last level loads the parts list of two types.
        idleUntil(() -> a.recyclerView.getAdapter() != null && a.recyclerView.getAdapter().getCount() == 2);
        level(a, 1, "高配版"); // another pick on the last level starts afresh
        idleUntil(() -> a.itemContent.getText().toString().endsWith("高配版") && a.itemAccessories.getText().toString().startsWith("配件"));
        assertEquals(2, a.recyclerView.getAdapter().getCount());
        assertEquals("参数: 【机箱】塔式【配置】高配版", a.itemContent.getText().toString());
        assertEquals("配件: 8G内存;512G固态硬盘", a.itemAccessories.getText().toString()); // the first part of each type
        // 500 the type + 800 the last level + 200 + 450 the parts; points 80 + 20 + 45; the longest lead time
        assertEquals(asList("总计: ¥1950.00", "积分: 145.00", "供货期: 4天"), totals(a));
        // the other disk, through the pick list
        click(a.recyclerView.getAdapter().getView(1, null, a.recyclerView).findViewById(R.id.item_change));
        // The pick list is opened with the intent the change button started.
        AssembleItemActivity parts = (AssembleItemActivity) start(shadowOf(a).getNextStartedActivity());
        click(row(parts.recyclerView, 1).findViewById(R.id.item_rl));
        // The pick list's row click updates the assembly screen directly.
        assertEquals("配件: 8G内存;1T固态硬盘", a.itemAccessories.getText().toString());
        click(a.tvNum.findViewById(R.id.iv_plus));
        // Count 2 doubles a unit of 2300: 500 + 800 + 200 + 800 for the 1T disk. Points 360 / 2 =
        // 180 = 80 + 20 + 80.
        assertEquals(asList("总计: ¥4600.00", "积分: 360.00", "供货期: 6天"), totals(a));
        click(a.findViewById(R.id.add_shopcart));
        idleUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject line = Store.list(server.store.users.get(name), "cart").get(0).getAsJsonObject();
        // The cart stores the unit price and the count separately.
        assertEquals("2300.00", line.get("productprice").getAsString());
        assertEquals("2", line.get("count").getAsString());
        click(a.findViewById(R.id.go_pay));
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(PlaceOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order screen gets count x unit price as totalPrice.
        assertEquals(4600, order.getDoubleExtra("totalPrice", 0), 0.001);
        // another type starts over from its first level
        click(a.findViewById(R.id.item_change));
        AssembleItemActivity types = (AssembleItemActivity) start(shadowOf(a).getNextStartedActivity());
        click(row(types.recyclerView, 1).findViewById(R.id.item_rl));
        // The second type's first level offers 五层, and only one level row is left.
        idleUntil(() -> a.parameterLl.getChildCount() == 1 && find(a.parameterLl, TextView.class, "五层") != null);
        assertEquals("定制文件柜", a.itemTitle.getText().toString());
        // The totals are zeroed for the new type.
        assertEquals("总计: ¥0.00", a.totalMoney.getText().toString());
    }

    /** Rule: the totals are (type + last level + parts) x count, and picking an earlier level starts them over. */
    @Test
    public void assemblyTotalsFollowCountAndLevels() throws Exception {
        login(newUser(), "demo123");
        AssembleActivity a = open(AssembleActivity.class, null);
        idleUntil(() -> a.parameterLl.getChildCount() == 1);
        level(a, 0, "塔式");
        idleUntil(() -> a.parameterLl.getChildCount() == 2);
        level(a, 1, "标准版");
        idleUntil(() -> a.recyclerView.getAdapter() != null && a.recyclerView.getAdapter().getCount() == 2);
        click(a.tvNum.getCountEv());
        Dialog count = ShadowDialog.getLatestDialog();
        ((TextView) count.findViewById(R.id.dialog_alert_content)).setText("3");
        click(count.findViewById(R.id.dialog_alert_ok_btn));
        // (500 + 300 + 200 + 450) x 3; points (30 + 20 + 45) x 3
        assertEquals(asList("总计: ¥4350.00", "积分: 285.00", "供货期: 3天"), totals(a));
        level(a, 0, "机架式");
        // Picking an earlier level zeroes the totals at once, before anything reloads.
        assertEquals(asList("总计: ¥0.00", "积分: 0.00", "供货期: 0天"), totals(a));
        idleUntil(() -> a.parameterLl.getChildCount() == 2 && find(a.parameterLl, TextView.class, "1U") != null);
        level(a, 1, "1U");
        // the 512G disk fits only the tower's levels: 8G and 1T; (500 + 600 + 200 + 800) x 3
        idleUntil(() -> "配件: 8G内存;1T固态硬盘".equals(a.itemAccessories.getText().toString()));
        // 6300 = (500 + 600 + 200 + 800) x 3. The count of 3 survives the level change.
        assertEquals(asList("总计: ¥6300.00", "积分: 450.00", "供货期: 6天"), totals(a));
    }

    static List<String> totals(AssembleActivity a) {
        // The total, points and lead-time labels, in that order.
        return asList(a.totalMoney.getText().toString(), a.integral.getText().toString(), a.period.getText().toString());
    }

    static void level(AssembleActivity a, int level, String option) {
        // The level-th picker row's grid of options.
        GridView g = a.parameterLl.getChildAt(level).findViewById(R.id.parameter_gridview);
        // Every cell is bound and checked. Each cell containing the option text is clicked, and
        // nothing is clicked if none has it.
        for (int i = 0; i < g.getAdapter().getCount(); i++) {
            View v = g.getAdapter().getView(i, null, g);
            if (find(v, TextView.class, option) != null) {
                click(find(v, TextView.class, option));
            }
        }
    }

    /** Picks province, city and district through the address screens the freight screen opens. */
    void pickArea(FreightActivity f, int... rows) throws Exception {
        // Tapping the address starts the first area screen.
        click(f.address);
        Activity from = f;
        for (int i : rows) {
            // Each screen is started by the previous one. If a click starts nothing, next is null
            // and start throws.
            Intent next = shadowOf(from).getNextStartedActivity();
            // Opened through open, so each area screen is destroyed after the test.
            from = start(next);
            RecyclerView rv = from.findViewById(R.id.recyclerView);
            // The list must hold more than i rows before row i can be bound.
            idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > i);
            click(row(rv, i).findViewById(R.id.city));
        }
    }

    /** Starts the screen an intent names, as the system would. */
    Activity start(Intent next) throws Exception {
        // Class.forName loads the named class; asSubclass throws if it is not an Activity.
        return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** Opens a one-wheel picker and submits the option at the index. */
    static void pick(View opener, int index) throws InterruptedException {
        Thread.sleep(850); // the picker takes no taps less than 0.8 s apart
        click(opener);
        Dialog d = ShadowDialog.getLatestDialog();
        // The wheel's value is set directly rather than by scrolling.
        find(d.getWindow().getDecorView(), NumberPicker.class, null).setValue(index);
        click(find(d.getWindow().getDecorView(), TextView.class, "确定"));
    }

    static boolean liked(ProductDetailsActivity a) {
        Drawable top = a.productLike.getCompoundDrawables()[1];
        // Index 1 of the compound drawables is the top one. The button counts as liked only when
        // that drawable was made from ic_product_liked.
        return top != null && shadowOf(top).getCreatedFromResId() == R.drawable.ic_product_liked;
    }

    static String html(View v) {
        // A WebView that has loaded nothing yields an empty string, so the search moves on to the
        // next child.
        if (v instanceof WebView) {
            ShadowWebView.LoadDataWithBaseURL d = shadowOf((WebView) v).getLastLoadDataWithBaseURL();
            return d == null ? "" : d.data;
        }
        // Depth-first, the first non-empty HTML found is returned; the result is empty when there
        // is none.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String h = html(((ViewGroup) v).getChildAt(i));
            if (!h.isEmpty()) {
                return h;
            }
        }
        return "";
    }

    static String text(View v, int id) {
        // Throws if the view lacks the ID or it is not a TextView.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Controllers of the screens open has started, in the order they were opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts a screen; it is destroyed after the test, so that it hears no later test's bus events. */
    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        // Recorded before setup, so the screen is on the list by the time it starts.
        opened.add(c);
        return c.setup().get();
    }

    @After
    public void closeAll() {
        // Pending work is drained before any screen is destroyed.
        drain();
        // Screens are destroyed newest first.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).destroy();
        }
        // Work posted while destroying runs here, not in the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of one view of each row of a list, bound as the list binds them. */
    static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        // Every adapter position is bound, including rows a real screen would not show yet.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(rv, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static View row(RecyclerView rv, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> ad = rv.getAdapter();
        // A new holder is made and bound for each call. It is never attached to the RecyclerView,
        // and clicks on it reach whatever listeners the bind set.
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(i));
        ad.bindViewHolder(h, i);
        return h.itemView;
    }

    /** What scrolling to the list's end does. */
    static void loadMore(PullLoadMoreRecyclerView v) throws Exception {
        // loadMore is private and found by reflection. Anything it throws comes back wrapped in an
        // InvocationTargetException.
        Method m = PullLoadMoreRecyclerView.class.getDeclaredMethod("loadMore");
        m.setAccessible(true);
        m.invoke(v);
    }
}
