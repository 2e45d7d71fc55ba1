/*
 * Customer-service hub screen: it reads the shared node info and the logged-in person's profile
 * from the MyApplication singleton, and routes each tapped row to another screen, the phone dialer
 * or the Meiqia chat UI. View fields are filled by ButterKnife.bind, so onCreate must bind before
 * it touches any of them, and every tap arrives through onViewClicked.
 */
package com.seltarix.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.model.NodeInfoModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.PromptDialogAlert;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.HashMap;

public class CustomerCenterActivity  extends BaseActivity {
    TextView headTips;
    LinearLayout indexactivityToprlRl;
    TextView serviceTel;
    LinearLayout serviceLl;
    private NodeInfoModel infoModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_layout);
        ButterKnife.bind(this);
        headTips.setText(R.string.customer);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight,indexactivityToprlRl);
        // Kept in a field so the click handler later uses the same object; when it is null the
        // service row is not made visible here and the dial case does nothing.
        infoModel=MyApplication.instances.info;
        if(infoModel!=null){
            serviceLl.setVisibility(View.VISIBLE);
            serviceTel.setText(infoModel.getNodeName());
        }
    }
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_message_rl:
                Intent intent1=new Intent(mContext,MyMessageActivity.class);
                startActivity(intent1);
                break;
            case R.id.service_ll:
                // The same getNodeName() value is shown in the dialog and dialed, so a null model
                // or an empty value skips the dialog entirely.
                if(infoModel!=null&&!TextUtils.isEmpty(infoModel.getNodeName())){
                    new PromptDialogAlert(mContext,infoModel.getNodeName(), "拨号", "取消",
                            new PromptDialogAlert.DialogAlertOKListener() {
                                @Override
                                public void alertOk() {
                                    // ACTION_DIAL only opens the dialer with the number filled in,
                                    // so no call permission is needed and the user still presses
                                    // call.
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:"+infoModel.getNodeName()));
                                    startActivity(intent);
                                }

                                @Override
                                public void alertCanncel() {

                                }
                            }).show();
                }
                break;
            case R.id.returngoods_rl:
                Intent intent2=new Intent(mContext,ProductExchangeActivity.class);
                startActivity(intent2);
                break;
            case R.id.online_customer_rl:
                // Without a logged-in person the tap does nothing; with one, the profile is handed
                // to the chat SDK so the agent sees name, avatar, id and phone.
                if(MyApplication.instances.personInfo!=null) {
                    HashMap<String, String> clientInfo = new HashMap<>();
                    clientInfo.put("name", MyApplication.instances.personInfo.getUserName()); //用户名称
                    // The avatar is a fixed image-folder address with the stored photo file name
                    // appended.
                    clientInfo.put("avatar", "http://www.shop.example/upload/images/"+MyApplication.instances.personInfo.getUserPhoto()); //用户头像地址
                    clientInfo.put("userId", MyApplication.instances.personInfo.getUserID()+""); //用户编号
                    clientInfo.put("tel", MyApplication.instances.personInfo.getMobile()); //用户手机
                    Intent intent = new MQIntentBuilder(mContext)
                            .setClientInfo(clientInfo) //用户信息
                            .setCustomizedId(MyApplication.instances.personInfo.getUserID() + "") //用户编号
                            .build();
                    startActivity(intent);
                }
                break;
            case R.id.top_back:
                getBack();
                break;
        }
    }
}
