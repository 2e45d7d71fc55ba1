/*
 * Lets the user pick no invoice, a general invoice or a VAT invoice, fill in the buyer's details,
 * see the tax on the invoice amount, and then sends the result back over the AppBus event bus.
 * onCreate reads the spent amount, the rate settings and any earlier invoice from the Intent.
 * setView wires the radio groups and the debounced amount watcher, and setData fills the form from
 * an InvoiceModel, either at start or when a BusEveInvoiceDetails event arrives. The listeners,
 * the Handler and check() share the fields invoiceType, content, taxPrice and tax. On save,
 * check() builds a fresh InvoiceModel from the form, and onViewClicked posts it in a BusEveInvoice
 * and finishes.
 */
package com.seltarix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEveInvoice;
import com.seltarix.app.listener.BusEveInvoiceDetails;
import com.seltarix.app.model.InvoiceModel;
import com.seltarix.app.model.SystemSettingModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.DoubleUtils;
import com.seltarix.app.utils.MoneyEditUtils;
import com.squareup.otto.Subscribe;

/**
 * 功能:发票
 */
public class PlaceInvoiceActivity extends BaseActivity {

    // 视图由 PlaceInvoiceActivity_ViewBinding 绑定
    TextView headTips;
    LinearLayout indexactivityToprlRl;
    RadioGroup invoiceRg;
    LinearLayout addressCardLl;
    RadioGroup invoiceContentRg;
    RelativeLayout scrollViewChlidLayout;
    CheckBox isTax;
    EditText invoiceMoney;
    EditText invoiceCompany;
    EditText paragraph;
    EditText companyAddress;
    EditText companyTel;
    EditText cardBank;
    EditText cardNumber;
    EditText invoiceContent;
    RadioButton noInvoice;
    RadioButton generalInvoice;
    RadioButton valueAddedTax;
    RadioButton detailed;
    RadioButton liftingFittings;
    RadioButton liftingRepair;
    RadioButton hardware;
    TextView taxTv;
    private String errorMsg;
    /**
     * Set only by the invoiceRg listener: -1 for no invoice, 0 for general, 1 for VAT; check()
     * copies it into the model and the check_invoice button passes it on as "ViewType".
     */
    private int invoiceType = -1;//发票类型
    /**
     * Read from the "totalPrice" extra, defaulting to 0 when absent.
     */
    private double totalPrice = 0;//消费金额
    /**
     * Derived in setView as totalPrice / (1 - rate); it stays 0 when no settingModel was passed,
     * so every amount then counts as above it.
     */
    private double taxPrice = 0;//含税发票金额
    /**
     * Holds the most recent tax figure, from either the is_tax click or the debounced Handler;
     * check() stores it with setTaxPrice, so it must be current before saving.
     */
    private double tax = 0;//税金
    private SystemSettingModel settingModel;
    /**
     * Label of the selected content category; check() stores it as the prefix before "-" in the
     * saved content, and setData splits that prefix back off.
     */
    private String  content;
    /**
     * Replaced by a new model on every check() call, even when validation fails, so after a failed
     * save it holds a partly filled model rather than the one loaded at start.
     */
    private InvoiceModel invoice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ButterKnife.bind call must come after setContentView, because the binding looks up
        // views in the inflated layout and fails if a required id is missing.
        setContentView(R.layout.activity_invoice_layout);
        ButterKnife.bind(this);
        headTips.setText(R.string.invoice_info);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        //注册到事件管理器
        AppBus.getInstance().register(this);
        // The details block starts hidden; it becomes visible only when the invoiceRg listener
        // sees the general or VAT button checked.
        scrollViewChlidLayout.setVisibility(View.GONE);
        invoice = (InvoiceModel) getIntent().getSerializableExtra("fromInvoice");
        totalPrice = getIntent().getDoubleExtra("totalPrice",0d);
        settingModel = (SystemSettingModel) getIntent().getSerializableExtra("settingModel");
        // setView has to run before setData: setData checks radio buttons, and only the listeners
        // registered here update invoiceType, visibility and content from those checks.
        setView();
        if (invoice != null) {
            setData();
        }
    }

    @Subscribe
    public void setInvoiceView(BusEveInvoiceDetails busEveInvoiceDetails) {
        invoice = busEveInvoiceDetails.getInvoice();
        setData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //从事件管理器中解绑
        AppBus.getInstance().unregister(this);
    }

    /**
     * Fills the form from the invoice field. Checking a radio button here fires the setView
     * listeners, so invoiceType and the visible sections follow the loaded type. VAT address and
     * bank fields are filled only for type 1. Setting invoiceMoney also triggers the debounced tax
     * recalculation.
     */
    private void setData() {
        if (invoice.getInvoiceType() != -1) {
            if (invoice.getInvoiceType() == 0) {
                generalInvoice.setChecked(true);
            } else if (invoice.getInvoiceType() == 1) {
                valueAddedTax.setChecked(true);
                companyAddress.setText(TextUtils.isEmpty(invoice.getInvoiceVATRegAddr()) ? "" : invoice.getInvoiceVATRegAddr());
                companyTel.setText(TextUtils.isEmpty(invoice.getInvoiceVATRegTel()) ? "" : invoice.getInvoiceVATRegTel());
                cardBank.setText(TextUtils.isEmpty(invoice.getInvoiceVATBank()) ? "" : invoice.getInvoiceVATBank());
                cardNumber.setText(TextUtils.isEmpty(invoice.getInvoiceVATBankAccount()) ? "" : invoice.getInvoiceVATBankAccount());
            }
            invoiceCompany.setText(TextUtils.isEmpty(invoice.getInvoiceVATCompanyName()) ? "" : invoice.getInvoiceVATCompanyName());
            paragraph.setText(TextUtils.isEmpty(invoice.getInvoiceVATCode()) ? "" : invoice.getInvoiceVATCode());
            // A stored price of 0 leaves the amount box as it is, not showing "0.00".
            if (invoice.getInvoicePrice() != 0) {
                invoiceMoney.setText(DensityUtils.priceFormat(invoice.getInvoicePrice()));
            }
            isTax.setChecked(invoice.isTax());
            if (invoice.isTax()) {
                invoiceMoney.setFocusable(false);
            } else {
                invoiceMoney.setFocusableInTouchMode(true);
                invoiceMoney.setFocusable(true);
            }
            if(!TextUtils.isEmpty(invoice.getInvoiceVATContent())){
                // The limit of 2 splits only at the first "-": "A-B-C" gives "A" and "B-C", so a
                // user text that contains dashes survives the round trip from check().
                String[] invoiceStr = invoice.getInvoiceVATContent().split("-", 2);
                if(invoiceStr.length>=2){
                    int index = -1;
                    // Maps the category label to the index of its radio button; a prefix that
                    // matches none of the four labels leaves index at -1, and the second switch
                    // then checks nothing.
                    switch (invoiceStr[0]){
                        case "起重配件":
                        index = 1;
                        break;
                        case "五金配件":
                        index = 3;
                        break;
                        case "明细":
                        index = 0;
                        break;
                        case "起重机维修":
                        index = 2;
                        break;
                    }
                    case_point1:switch(index){
                        case 0:
                        detailed.setChecked(true);
                        break case_point1;
                        case 1:
                        liftingFittings.setChecked(true);
                        break case_point1;
                        case 2:
                        liftingRepair.setChecked(true);
                        break case_point1;
                        case 3:
                        hardware.setChecked(true);
                        break case_point1;
                    }
                // This must follow the radio check above: checking the button makes the content
                // listener overwrite invoiceContent with the bare label, and this line puts the
                // user's text back.
                invoiceContent.setText(invoiceStr[1]);
                }else{
                    // With no "-" in the stored content, the whole string is shown and the
                    // category buttons are left unchanged.
                    invoiceContent.setText(TextUtils.isEmpty(invoice.getInvoiceVATContent()) ? "" : invoice.getInvoiceVATContent());
                }
            }
        } else {
            noInvoice.setChecked(true);
        }
    }

    private void setView() {
        // Default category is the "detailed" label, matching the content kept until the user picks
        // another button.
        content = getResources().getString(R.string.detailed);
        invoiceContent.setText(content);
        if (settingModel != null) {
            // Worked example: a total of 94 and a rate of 0.06 give taxPrice = 94 / 0.94 = 100.
            taxPrice = totalPrice / (1 - settingModel.getShuiLv());
        }
        // MoneyEditUtils.afterDotTwo is applied to the amount box before the watcher is added; the
        // watcher then schedules a tax recalculation on every change.
        MoneyEditUtils.afterDotTwo(invoiceMoney);
        invoiceMoney.addTextChangedListener(watcher);

        invoiceRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.no_invoice:
                        invoiceType = -1;
                        scrollViewChlidLayout.setVisibility(View.GONE);
                        break;
                    case R.id.general_invoice:
                        invoiceType = 0;
                        scrollViewChlidLayout.setVisibility(View.VISIBLE);
                        addressCardLl.setVisibility(View.GONE);
                        break;
                    case R.id.value_added_tax:
                        invoiceType = 1;
                        scrollViewChlidLayout.setVisibility(View.VISIBLE);
                        addressCardLl.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Each category button stores its label in content and shows it in invoiceContent; a
        // checkedId outside the four cases keeps the previous content.
        invoiceContentRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.detailed:
                        // 0明细
                        content = getResources().getString(R.string.detailed);
                        break;
                    case R.id.lifting_fittings:
                        // 1起重配件
                        content = getResources().getString(R.string.lifting_fittings);
                        break;
                    case R.id.lifting_repair:
                        // 2起重机维修
                        content = getResources().getString(R.string.lifting_repair);
                        break;
                    case R.id.hardware:
                        // 3五金配件
                        content = getResources().getString(R.string.hardware);
                        break;
                }
                invoiceContent.setText(content);

            }
        });

    }

    /**
     * Click target for the four views wired in PlaceInvoiceActivity_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
            case R.id.save_invoice:
                if (check()) {
                    // The local BusEveInvoice shadows the field name; this.invoice is the model
                    // check() has just built.
                    BusEveInvoice invoice = new BusEveInvoice();
                    invoice.setInvoice(this.invoice);
                    AppBus.getInstance().post(invoice);
                    // Finishes only after the post, so subscribers receive the invoice while this
                    // screen is still registered.
                    this.finish();
                } else {
                    DensityUtils.showToast(this.mContext, errorMsg);
                }

                break;
            case R.id.is_tax:
                if (isTax.isChecked()) {//含税
                    // With the example numbers, tax = 100 - 94 = 6, the same as taxPrice * rate,
                    // so the Handler's later recalculation agrees with this value.
                    tax = DoubleUtils.sub(taxPrice, totalPrice);

                    taxTv.setText("元 (税金:" + DensityUtils.priceFormat(tax) + "元)");
                    // Setting the text also starts the 800 ms watcher, which recomputes tax from
                    // the new amount.
                    invoiceMoney.setText(DensityUtils.priceFormat(taxPrice));
                    invoiceMoney.setFocusableInTouchMode(false);
                    // While tax is included, the amount is fixed at taxPrice and the user cannot
                    // type into the box.
                    invoiceMoney.setFocusable(false);
                    invoiceMoney.requestFocus();
                } else {
                    tax = 0.00;
                    taxTv.setText("元 (税金:0.00元)");
                    // Clearing the box also fires the watcher, whose Handler pass sets tax to 0
                    // again.
                    invoiceMoney.setText("");
                    invoiceMoney.setFocusableInTouchMode(true);
                    invoiceMoney.setFocusable(true);
                    invoiceMoney.requestFocus();
                }
                break;
            case R.id.check_invoice:
                Intent intent = new Intent(mContext, InvoiceActivity.class);
                intent.putExtra("ViewType", invoiceType);
                startActivity(intent);
                break;
        }
    }

    /**
     * Validates the visible fields in a fixed order and stops at the first empty one, storing its
     * message in errorMsg and focusing that field. With invoiceType -1 it returns true with only
     * the type set. The VAT-only fields are checked after the shared values have already been
     * copied into the model.
     */
    private boolean check() {
        invoice = new InvoiceModel();
        String name = invoiceCompany.getText().toString();
        String paragraphStr = paragraph.getText().toString();
        String money = invoiceMoney.getText().toString();
        String contentStr = invoiceContent.getText().toString();
        invoice.setInvoiceType(invoiceType);
        if (invoiceType != -1) {
            invoice.setTax(isTax.isChecked());
            if (TextUtils.isEmpty(name)) {
                errorMsg = "请输入单位名称";
                invoiceCompany.requestFocus();
                return false;
            } else if (TextUtils.isEmpty(paragraphStr)) {
                errorMsg = "请输入纳税人识别号";
                paragraph.requestFocus();
                return false;
            } else if (TextUtils.isEmpty(money)) {
                errorMsg = "请输入发票金额";
                invoiceMoney.requestFocus();
                return false;
            } else if (TextUtils.isEmpty(contentStr)) {
                errorMsg = "请输入发票内容";
                invoiceContent.requestFocus();
                return false;
            } else {
                invoice.setInvoiceName(name);
                invoice.setInvoiceVATCompanyName(name);
                invoice.setInvoiceVATCode(paragraphStr);
                // The amount is parsed without a guard, so it relies on the box holding a number
                // once it is non-empty.
                invoice.setInvoicePrice(Double.parseDouble(money));
                invoice.setTaxPrice(tax);
                // Stored as "label-text", the format setData splits at the first "-".
                invoice.setInvoiceVATContent(content+"-"+contentStr);
                if (invoiceType == 1) {
                    String address = companyAddress.getText().toString();
                    String tel = companyTel.getText().toString();
                    String bank = cardBank.getText().toString();
                    String number = cardNumber.getText().toString();
                    if (TextUtils.isEmpty(address)) {
                        errorMsg = "请填写公司注册地址";
                        companyAddress.requestFocus();
                        return false;
                    } else if (TextUtils.isEmpty(tel)) {
                        errorMsg = "请填写公司注册电话";
                        companyTel.requestFocus();
                        return false;
                    } else if (TextUtils.isEmpty(bank)) {
                        errorMsg = "请填写发卡行";
                        cardBank.requestFocus();
                        return false;
                    } else if (TextUtils.isEmpty(number)) {
                        errorMsg = "请填写银行帐号";
                        cardNumber.requestFocus();
                        return false;
                    } else {
                        invoice.setInvoiceVATRegAddr(address);
                        invoice.setInvoiceVATRegTel(tel);
                        invoice.setInvoiceVATBank(bank);
                        invoice.setInvoiceVATBankAccount(number);
                    }
                }
            }

        }
        return true;
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Removing the pending run before posting again restarts the 800 ms delay on each
            // keystroke, so only the last edit in a burst triggers a calculation.
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, 800);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Computes tax from the typed amount in two bands. Up to taxPrice it applies the base rate.
     * Above taxPrice it adds the external rate on the excess. Example: rate 0.06, external rate
     * 0.1, taxPrice 100 and an input of 150 give 6 + 50 * 0.1 = 11.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1, sent by mRunnable, triggers the calculation.
            if (1 == msg.what) {
                String money = invoiceMoney.getText().toString();
                // Without settingModel there are no rates, so the tax stays 0.
                if (!TextUtils.isEmpty(money) && settingModel != null) {
                    double mPrice = Double.parseDouble(money);
                    if (mPrice <= taxPrice) {
                        tax = DoubleUtils.mul(mPrice, settingModel.getShuiLv());// 计算税费（税费=输入金额*税率）
                    } else {
                        double baseTax = DoubleUtils.mul(taxPrice, settingModel.getShuiLv());// 计算税费（税费=含税金额*税率）
                        double excess = DoubleUtils.sub(mPrice, taxPrice);// 含税金额以上部分的金额（输入金额-含税金额）
                        double excessTax = DoubleUtils.mul(excess, settingModel.getExternalShuiLv());// 计算税费（税费=超出部分*超额税率）
                        tax = baseTax + excessTax;
                    }
                } else {
                    tax = 0;
                }
                taxTv.setText("元 (税金:" + DensityUtils.priceFormat(tax) + "元)");
            }
        }
    };
    /**
     * Delayed by the watcher; it runs on the Handler's thread and sends the message that starts
     * the tax calculation.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(1);
        }
    };
}
