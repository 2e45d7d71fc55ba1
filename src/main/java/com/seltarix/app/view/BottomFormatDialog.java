/*
 * Builds a full-width product option sheet anchored to the bottom of the screen and keeps it in
 * step with one product through update. The constructor inflates the layout and wires two grid
 * adapters, the quantity widget and the buttons, and each of these reports back to the one
 * CheckListener. update must run with the product data before the sheet is useful. It fills the
 * format and service grids, the price, title, image, supply text and button label, and resets the
 * quantity to 1. The quantity can change by the plus/minus widget, by typing, or by the calculator
 * popup; the widget and calculator paths report the result through alertTotal.
 */
package com.seltarix.app.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.adapter.MyGoodsFormatAdapter;
import com.seltarix.app.adapter.MyGoodsServiceAdapter;
import com.seltarix.app.model.ProductGuiGe;
import com.seltarix.app.model.ProductInfoModel;
import com.seltarix.app.model.ProductServiceModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.ImageLoderUtils;

import java.util.ArrayList;

public class BottomFormatDialog {

    private Dialog mDialog;
    private Context mContext;
    private CheckListener mListener;
    private DisplayMetrics dm;

    private ImageView product_img;
    private TextView product_title;
    private TextView add_shoppingcart;
    private TextView product_price;
    private GridViewForScrollView format_gv;
    private GridViewForScrollView service_gv;
    private PlusReduceMedicinesView tv_num;
    private LinearLayout service_ll;
    private MyGoodsFormatAdapter myFormatAdapter;
    private MyGoodsServiceAdapter mySeriveAdapter;
    private TextView goods_gh_time;
    private TextView calculate;
    /**
     * Commitment options split from the product's comma-separated text. The same list object is
     * handed to each CalculateDialogAlert, so refilling it in place changes what a later popup
     * offers.
     */
    private ArrayList<String> list2 = new ArrayList<>();
    /**
     * Null until the calculate label is first clicked; each click replaces it with a new popup.
     */
    private CalculateDialogAlert alert;

    public BottomFormatDialog(Context mContext, CheckListener mListener) {
        this.mContext = mContext;
        this.mListener = mListener;
        // Cached so initDialog can size the content to the full screen width.
        dm = mContext.getResources().getDisplayMetrics();
        initDialog();
    }

    /**
     * Refreshes every view from one product. When called again for another product it overwrites
     * all text and resets the quantity, while grid contents come only from the given lists.
     */
    public void update(ArrayList<ProductGuiGe> mData, ArrayList<ProductServiceModel> mServiceModels, ProductInfoModel productInfoModel) {
        if (myFormatAdapter != null)
            myFormatAdapter.update(productInfoModel, mData);
        // An empty service list hides the whole service row rather than showing an empty grid.
        if (mServiceModels.size() > 0){
            service_ll.setVisibility(View.VISIBLE);
            if (mySeriveAdapter != null)
                mySeriveAdapter.update(mServiceModels);
        } else {
            service_ll.setVisibility(View.GONE);
        }

        // A product with no commitment text hides the calculate label; list2 is then left as it
        // was, not cleared.
        if (!TextUtils.isEmpty(productInfoModel.getCommitment())) {
            list2.clear();
            calculate.setVisibility(View.VISIBLE);
            // For example "a,b" yields two spinner entries; String.split drops trailing empty
            // pieces, so "a,b," also gives two.
            String[] commitments = productInfoModel.getCommitment().split(",");
            for(String str : commitments){
                list2.add(str);
            }
            if (alert != null)
                alert.update(list2);
        }else {
            calculate.setVisibility(View.GONE);
        }
        product_price.setText("￥" + DensityUtils.priceFormat(productInfoModel.getMarketPrice()));
        product_title.setText(productInfoModel.getProductName());
        // Both the stored count and the shown text go back to 1. Setting the text also runs
        // MyTextWatcher, which parses it to the same 1.
        tv_num.setCurrentCount(1);
        tv_num.getCountEv().setText("1");
        ImageLoderUtils.setRoundImage(mContext, productInfoModel.getPicture(), R.drawable.ic_default_img, product_img);
        // Only the exact string "Y" counts as in stock. Any other value, including null, shows the
        // arrival time followed by a days suffix.
        if (TextUtils.equals("Y", productInfoModel.getIsStock())) {
            goods_gh_time.setText("供货时间: 有现货");
        } else {
            goods_gh_time.setText("供货时间: " + productInfoModel.getArrivalTime() + "天");
        }

        // A zero market price switches the action label from add-to-cart to a price-inquiry label;
        // the click handler is the same either way.
        if (productInfoModel.getMarketPrice() != 0) {
            add_shoppingcart.setText("加入购物车");
        } else {
            add_shoppingcart.setText("询价");
        }
    }


    private void initDialog() {

        // The window gravity set below makes the sheet sit on the lower edge of the screen; its
        // width is dm.widthPixels and its height wraps the content.
        mDialog = new Dialog(mContext, R.style.list_dialog_Style);
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.activity_goodsformat_new_layout, null);
        mDialog.setContentView(view, new ViewGroup.LayoutParams(dm.widthPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        product_price = (TextView) view.findViewById(R.id.product_price);
        product_title = (TextView) view.findViewById(R.id.product_title);
        product_img = (ImageView) view.findViewById(R.id.format_image);
        calculate = (TextView) view.findViewById(R.id.calculate);
        tv_num = (PlusReduceMedicinesView) view.findViewById(R.id.tv_num);
        goods_gh_time = (TextView) view.findViewById(R.id.goods_gh_time);
        add_shoppingcart = (TextView) view.findViewById(R.id.add_shoppingcart);
        format_gv = (GridViewForScrollView) view.findViewById(R.id.goods_format_gv);
        // Both grid adapters are given the same mListener as this sheet.
        myFormatAdapter = new MyGoodsFormatAdapter(mContext, mListener);
        format_gv.setAdapter(myFormatAdapter);

        service_ll = (LinearLayout) view.findViewById(R.id.service_ll);
        service_gv = (GridViewForScrollView) view.findViewById(R.id.goods_service_gv);
        mySeriveAdapter = new MyGoodsServiceAdapter(mContext, mListener);
        service_gv.setAdapter(mySeriveAdapter);


        // Typed text drives the count through MyTextWatcher, while plus/minus presses arrive
        // through MyChange.
        tv_num.getCountEv().addTextChangedListener(new MyTextWatcher());
        tv_num.setChangeMedicinesCountLintener(new MyChange());

        add_shoppingcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told first and the sheet closes after. No count is passed here,
                // so the caller relies on the values it got from alertTotal.
                mListener.addShop();
                mDialog.dismiss();
            }
        });

        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A fresh popup is built on every click with the current list2, so commitments
                // loaded by a later update are included.
                alert = new CalculateDialogAlert(mContext, list2, new CalculateDialogAlert.DialogAlertOKListener() {
                    @Override
                    public void alertOk(int num) {
                        // Counts above 9999 are clamped. For example, a computed 12000 shows a
                        // toast, sets both the field and the count to 9999, and reports 9999.
                        if (num <= 9999) {
                            tv_num.getCountEv().setText(num + "");
                            tv_num.setCurrentCount(num);
                            mListener.alertTotal(num);
                        } else {
                            DensityUtils.showToast(mContext, "最大数量9999");
                            tv_num.getCountEv().setText("9999");
                            tv_num.setCurrentCount(9999);
                            mListener.alertTotal(9999);
                        }
                    }

                    @Override
                    public void alertCanncel() {

                    }
                });
                alert.show();

            }
        });

        // top_close reports a cancel before closing. It can be found through mDialog because
        // setContentView has already run.
        mDialog.findViewById(R.id.top_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.alertCanncel();
                mDialog.dismiss();

            }
        });

    }

    /**
     * Guarded so a second call while the sheet is visible does nothing.
     */
    public void show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Only the text is set here; MyTextWatcher then parses it into the widget's current count, and
     * alertTotal is not called.
     */
    public void upNum(int number) {
        tv_num.getCountEv().setText(number + "");
    }

    public interface CheckListener {
        void alertParamType(int clickType);

        void alertServiceType(int clickType);

        void alertTotal(int index);

        void addShop();

        void alertCanncel();
    }

    /**
     * Reports each plus/minus result to the listener, lifting 0 to 1 so this path never reports a
     * zero total.
     */
    class MyChange implements PlusReduceMedicinesView.ChangeMedicinesCountLintener {

        @Override
        public void changeCountSuccess(int realCount) {
            if (realCount == 0) {
                realCount = 1;
            }
            mListener.alertTotal(realCount);
        }
    }

    //内容变化监听
    class MyTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clearing the field sets the count to 1 while the field itself stays empty.
            if (TextUtils.isEmpty(s.toString())) {
                tv_num.setCurrentCount(1);
            } else {
                // A leading zero is dropped by keeping everything after it, e.g. "05"
                // becomes "5". setText re-enters this method, so the return stops the stale text
                // from being parsed.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    tv_num.getCountEv().setText(s.subSequence(1, s.length()));
                    tv_num.getCountEv().setSelection(1);
                    return;
                }
                // A lone "0" is parsed as 0 here, since the leading-zero rule needs more than one
                // character.
                tv_num.setCurrentCount(Integer.valueOf(s.toString()));
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    }
}
