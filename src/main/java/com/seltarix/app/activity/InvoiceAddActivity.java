/*
 * Form for creating or editing one invoice header of type 0 or 1. onCreate takes an InvoiceModel
 * from the position extra. A model with a nonzero ID supplies the ID and type; otherwise the type
 * comes from the ViewType extra and the ID stays 0. setView shows the VAT section for type 1 and
 * fills the fields from the model. On save, check copies the field texts into the member strings
 * and validates them, then addInvoice sends those strings and, on code 200, reopens
 * InvoiceActivity with the same type.
 */
package com.seltarix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.InvoiceModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.utils.DensityUtils;

import retrofit2.Response;

public class InvoiceAddActivity extends BaseActivity {
    TextView headTips;
    LinearLayout indexactivityToprlRl;
    EditText invoiceCompany;
    EditText paragraph;
    LinearLayout valueAddedInvoice;
    EditText companyAddress;
    EditText companyTel;
    EditText cardBank;
    EditText cardNumber;
    private BaseApi api;
    private ApiService ipService;
    private Person user;
    /**
     * Stays 0 for a new record, and is then sent as the string "0".
     */
    private int InvoiceID=0;
    /**
     * These strings are filled by check just before each save and sent by addInvoice.
     */
    private String InvoiceName="";
    private String InvoiceVATCode="";
    private String InvoiceVATRegAddr="";
    private String InvoiceVATRegTel="";
    private String InvoiceVATBank="";
    private String InvoiceVATBankAccount="";
    private int invoiceType=0;
    /**
     * Set only by check when it returns false, naming the first missing field.
     */
    private String errorMsg;
    private InvoiceModel model;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_add_layout);
        ButterKnife.bind(this);
        headTips.setText("编辑发票");
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        // Null when opened from the add button, which passes only ViewType.
        model= (InvoiceModel) getIntent().getSerializableExtra("position");
        user=InitUserPrefer();
        api=BaseApi.getInstance();
        ipService=api.create(ApiService.class);
        // For example, editing a type-1 record with ID 15 gives InvoiceID 15 and type 1, while the
        // add button with ViewType 0 leaves the ID at 0 and sets type 0.
        if(model!=null&&model.getInvoiceID()!=0){
            InvoiceID=model.getInvoiceID();
            invoiceType=model.getInvoiceType();
        }else {
            invoiceType=getIntent().getIntExtra("ViewType",0);
        }

        setView();
    }
    private void setView(){
        // A type other than 0 or 1 leaves the section as the layout declares it.
        if(invoiceType==0){
            valueAddedInvoice.setVisibility(View.GONE);
        }else if(invoiceType==1){
            valueAddedInvoice.setVisibility(View.VISIBLE);
        }
        // A model whose ID is 0 still fills the form here, but its type was taken from the intent
        // instead.
        if(model!=null){
            // Null or empty values become "" before they reach the fields.
            model.setInvoiceVATCompanyName(TextUtils.isEmpty(model.getInvoiceName())?"":model.getInvoiceName());
            invoiceCompany.setText(TextUtils.isEmpty(model.getInvoiceName())?"":model.getInvoiceName());
            paragraph.setText(TextUtils.isEmpty(model.getInvoiceVATCode())?"":model.getInvoiceVATCode());
            // The VAT fields are filled only for type 1; for type 0 they stay hidden and empty.
            if(invoiceType==1){
                companyAddress.setText(TextUtils.isEmpty(model.getInvoiceVATRegAddr())?"":model.getInvoiceVATRegAddr());
                companyTel.setText(TextUtils.isEmpty(model.getInvoiceVATRegTel())?"":model.getInvoiceVATRegTel());
                cardBank.setText(TextUtils.isEmpty(model.getInvoiceVATBank())?"":model.getInvoiceVATBank());
                cardNumber.setText(TextUtils.isEmpty(model.getInvoiceVATBankAccount())?"":model.getInvoiceVATBankAccount());
            }
        }
    }
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
            case R.id.invoice_save:
                // addInvoice runs only when every required field is present; otherwise errorMsg
                // holds the message for the first empty one.
                if(check()){
                    addInvoice();
                }else {
                    DensityUtils.showToast(mContext,errorMsg);
                }
                break;
        }
    }
/**
 * Sends every field. For type 0 the VAT values keep their initial "" because check() reads them
 * only for type 1. Without a stored user the session key is empty, and the store refuses it.
 */
private void addInvoice(){
    // The arguments are positional, so their order must match the parameters of addinvoiceinfo.
    ipService.addinvoiceinfo(
            user == null ? "" : user.getSessionKey(),
            String.valueOf(InvoiceID),
            InvoiceName,
            InvoiceVATCode,
            InvoiceVATRegAddr,
            InvoiceVATRegTel,
            InvoiceVATBank,
            InvoiceVATBankAccount,
            String.valueOf(invoiceType)).enqueue(new MyCallBack<CodeModel>() {
        @Override
        public void onSuc(Response<CodeModel> response) {
            // Code 200 reopens the list with this type. Any other code shows a failure message.
            if(response.body().getCode()==200){
                Intent intent=new Intent(mContext,InvoiceActivity.class);
                intent.putExtra("ViewType",invoiceType);
                startActivity(intent);
            }else {
                DensityUtils.showToast(mContext,"操作失败");
            }
        }

        @Override
        public void onFail(String erro) {
            // A failed call shows the same message as a reply with another code, and the form
            // stays open for another try.
            DensityUtils.showToast(mContext,"操作失败");
        }
    });
}
    private boolean check(){
        // Fields are read again on every save, so edits made after a failed check are picked up.
        InvoiceName=invoiceCompany.getText().toString();
        InvoiceVATCode=paragraph.getText().toString();
        // Checks run in screen order and stop at the first empty field, which gets the focus:
        // name, VAT code, then for type 1 address, phone, bank and account.
        if(TextUtils.isEmpty(InvoiceName)){
            errorMsg=getResources().getString(R.string.company_tv);
            invoiceCompany.requestFocus();
            return  false;
        }
        if(TextUtils.isEmpty(InvoiceVATCode)){
            errorMsg=getResources().getString(R.string.paragraph_hint);
            paragraph.requestFocus();
            return false;
        }
        // Only type 1 overwrites the four VAT strings; for other types they keep their earlier
        // values.
        if(invoiceType==1){
            InvoiceVATRegAddr=companyAddress.getText().toString();
            InvoiceVATRegTel=companyTel.getText().toString();
            InvoiceVATBank=cardBank.getText().toString();
            InvoiceVATBankAccount=cardNumber.getText().toString();
            if(TextUtils.isEmpty(InvoiceVATRegAddr)){
                errorMsg=getResources().getString(R.string.address_hint);
                companyAddress.requestFocus();
                return false;
            }
            if(TextUtils.isEmpty(InvoiceVATRegTel)){
                errorMsg=getResources().getString(R.string.company_tel_hint);
                companyTel.requestFocus();
                return false;
            }
            if(TextUtils.isEmpty(InvoiceVATBank)){
                errorMsg=getResources().getString(R.string.card_bank_hint);
                cardBank.requestFocus();
                return false;
            }
            if(TextUtils.isEmpty(InvoiceVATBankAccount)){
                errorMsg=getResources().getString(R.string.card_number_hint);
                cardNumber.requestFocus();
                return false;
            }

        }
        return true;
    }
}
