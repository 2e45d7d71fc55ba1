/*
 * Declares the HTTP contract the app uses to reach its backend. Retrofit turns each annotated
 * method into a request for one relative path, resolved against the base URL of the Retrofit
 * instance that builds the implementation, and returns an unsent Call that the caller must execute
 * or enqueue. The three sign-in methods (password, mobile code and token exchange) return Person,
 * while most account-bound methods carry a session key as a query parameter next to their own
 * fields. Response bodies are converted into the model types by the converter registered on that
 * Retrofit instance. The exception is ResponseBody, which arrives raw and, with @Streaming,
 * unbuffered.
 */
package com.seltarix.app.http;

import com.seltarix.app.model.AddressCityModel;
import com.seltarix.app.model.AddressDetailsModel;
import com.seltarix.app.model.AddressModel;
import com.seltarix.app.model.AreaPriceModel;
import com.seltarix.app.model.BillingTableModel;
import com.seltarix.app.model.CategoryMenuModel;
import com.seltarix.app.model.ChildTypeModel;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.DiyTypeAccessoriesModel;
import com.seltarix.app.model.DiyTypeModel;
import com.seltarix.app.model.DiyTypeParameterModel;
import com.seltarix.app.model.DocCategoryModel;
import com.seltarix.app.model.DocListModel;
import com.seltarix.app.model.DocNodeModel;
import com.seltarix.app.model.ExpensesModel;
import com.seltarix.app.model.GetItemModel;
import com.seltarix.app.model.InquiryListModel;
import com.seltarix.app.model.InquiryTypeModel;
import com.seltarix.app.model.InvoiceModel;
import com.seltarix.app.model.LogisticsModel;
import com.seltarix.app.model.MyAccountModel;
import com.seltarix.app.model.MyCareModel;
import com.seltarix.app.model.MyCommentModel;
import com.seltarix.app.model.MyIntegralModel;
import com.seltarix.app.model.MyMessageModel;
import com.seltarix.app.model.NodeInfoModel;
import com.seltarix.app.model.OrderInfoModel;
import com.seltarix.app.model.OrderListModel;
import com.seltarix.app.model.PayMethodModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.PersonInfo;
import com.seltarix.app.model.ProductExtendChildModel;
import com.seltarix.app.model.ProductExtendModel;
import com.seltarix.app.model.ProductGuiGe;
import com.seltarix.app.model.ProductImgModel;
import com.seltarix.app.model.ProductInfoModel;
import com.seltarix.app.model.ProductLinkModel;
import com.seltarix.app.model.ProductListModel;
import com.seltarix.app.model.ProductServiceModel;
import com.seltarix.app.model.ProductVolumListModel;
import com.seltarix.app.model.ROrderInfoModel;
import com.seltarix.app.model.ROrderItemOrderModel;
import com.seltarix.app.model.ROrderListModel;
import com.seltarix.app.model.SearchProductModel;
import com.seltarix.app.model.ServiceListModel;
import com.seltarix.app.model.ShareModel;
import com.seltarix.app.model.ShoppingCartModel;
import com.seltarix.app.model.SystemSettingModel;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    // 获取系统配置
    @GET("Setting/GetSystemSetting")
    Call<SystemSettingModel> getSystemSetting(@Query("sessionKey") String sessionKey);

    // 获取首页导航图标
    @GET("CateItem/GetIndexBanner")
    Call<List<DocNodeModel>> getIndexBanner();

    // 获取文档下载信息
    @GET("downloadfile")
    Call<CodeModel> downloadfile(@Query("sessionKey") String sessionKey, @Query("docId") String docId);

    // 获取文档一级分类
    @GET("UserInfo/GetUserDocCategory")
    Call<List<DocCategoryModel>> getUserDocCategory(@Query("sessionKey") String sessionKey);

    // 获取RM列表
    @GET("UserInfo/GetUserDownDocList")
    Call<List<DocListModel>> getUserDownDoc(@Query("sessionKey") String sessionKey, @Query("CateGoryName") String CateGoryName, @Query("PageNum") int PageNum, @Query("PageSize") int PageSize);

    // 文件下载
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * Looks up a price record for one area. The AreaID is sent as text, so a numeric id must be
     * converted by the caller, and a null id drops the parameter entirely. The result decodes into
     * a single AreaPriceModel rather than a list. A reply the converter cannot map to that type is
     * reported as a failure of the Call, not as a successful response, so callers handle it in the
     * failure path.
     */
    @GET("BigLogistics/GetAreaPrice")
    Call<AreaPriceModel> getAreaPrice(@Query("AreaID") String AreaID);

    // 用类型获取其它内容
    @GET("CateItem/GetItemInfo")
    Call<List<DocNodeModel>> getItemInfo(@Query("ItemID") String ItemID);

    // 获取零件缺省内容
    @GET("BigLogistics/GetItem")
    Call<GetItemModel> getItem(@Query("CID") String CID);

    // 获取模型
    @GET("diy/GetDiyType")
    Call<List<DiyTypeModel>> getDiyType();

    // 获取模型参数
    @GET("diy/GetDiyTypeParameter")
    Call<List<DiyTypeParameterModel>> getTypeParameter(@Query("NodeID") String NodeID, @Query("ParentID") String ParentID);

    // 获取模型所需零件
    @GET("diy/GetDiyTypeAccessories")
    Call<List<DiyTypeAccessoriesModel>> getTypeAccessories(@Query("CategoryID") String CategoryID, @Query("AccessoriesTypeID") String AccessoriesTypeID);

    // 加入购物车
    @FormUrlEncoded
    @POST("diy/AddCar")
    Call<CodeModel> getAddCar(@Query("sessionKey") String sessionKey, @Field("NodeID") String NodeID, @Field("Number") int Number, @Field("Paramater") Integer[] Paramater, @Field("Accessories") Integer[] Accessories, @Field("AccessoriesName") String AccessoriesName, @Field("ParamaterName") String ParamaterName);

    // 发起咨询服务提交
    @FormUrlEncoded
    @POST("OnlineService/AddService")
    Call<CodeModel> getAddService(@Query("sessionKey") String sessionKey, @Field("Content") String Content, @Field("ServiceType") String ServiceType, @Field("orderNo") String orderNo, @Field("productNo") String productNo);

    // 在线咨询回复提交
    @FormUrlEncoded
    @POST("OnlineService/AddReview")
    Call<CodeModel> getAddReview(@Query("sessionKey") String sessionKey, @Field("Content") String Content, @Field("ServiceID") String ServiceID);

    // 在线咨询列表
    @GET("OnlineService/GetUserServiceList")
    Call<ServiceListModel> getUserServiceList(@Query("sessionKey") String sessionKey, @Query("PageNum") int PageNum, @Query("PageSize") int PageSize);

    // 获取咨询分类类型
    @GET("Inquiry/GetSubInquiryTypeList")
    Call<List<InquiryTypeModel>> getInquiryType(@Query("sessionKey") String sessionKey);

    // 获取咨询详情
    @GET("Inquiry/GetSubInquiryList")
    Call<List<InquiryListModel>> getInquiryList(@Query("sessionkey") String sessionkey, @Query("iType") String iType);

    // 获取咨询未读次数
    @GET("Inquiry/Count")
    Call<CodeModel> getInquiryCount(@Query("sessionKey") String sessionKey, @Query("iType") String iType);

    // 提交咨询
    @FormUrlEncoded
    @POST("Inquiry/SubInquiry")
    Call<CodeModel> getSubInquiry(@Query("sessionKey") String sessionKey, @Field("Content") String Content, @Field("ArrayPhoto") String[] ArrayPhoto, @Field("ArrayVideo") String[] ArrayVideo, @Field("DoType") String DoType, @Field("MessageID") String MessageID);


    // 设置咨询已读
    @GET("Inquiry/SetInquiryType")
    Call<CodeModel> getSetInquiryType(@Query("sessionkey") String sessionkey, @Query("TypeName") int TypeName, @Query("MessageID") int MessageID);

    //获取手机验证码
    @FormUrlEncoded
    @POST("register/GetMobileCode")
    Call<CodeModel> getMobileCode(@Field("Mobile") String Mobile, @Field("Token") String Token, @Field("DeviceNo") String DeviceNo);

    //注册账号
    @FormUrlEncoded
    @POST("register/add")
    Call<CodeModel> getRegister(@Query("MobileCode") String MobileCode, @Field("UserName") String UserName, @Field("Password") String Password, @Field("Mobile") String Mobileph, @Field("IDNumber") String IDNumber);

    /**
     * Sends a device number under the lowercase deviceNo query key and decodes the reply as a
     * CodeModel. getMobileCode below also carries a device number, but as a form field named
     * DeviceNo in a POST body, next to Mobile and Token. The two keys differ in case and in
     * location, query here and form body there, and each must stay exactly as written for the
     * server to find its value.
     */
    @GET("register/GetSendMobileCodeToke")
    Call<CodeModel> getSendMobileCodeToke(@Query("deviceNo") String deviceNo);

    /**
     * Password login in which the identifier, the password value, the device type and the client
     * id are all GET query parameters. They are therefore percent-encoded into the request URL
     * itself, and no body is sent. Whatever string the caller passes as hashedPassword goes out
     * unchanged, since an interface method applies no transformation. The reply decodes into
     * Person, the same type returned by getMobileLogin and getExchangeToken.
     */
    @GET("Account/login")
    Call<Person> getLogin(@Query("loginIdorEmail") String loginIdorEmail, @Query("hashedPassword") String hashedPassword, @Query("deviceType") String deviceType, @Query("clientId") String clientId);

    /**
     * Code-based login with the same deviceType and clientId keys and the same Person result as
     * getLogin. Here the user is identified by loginmobile and mobilecode, both lowercase, instead
     * of a login id and password. As with getLogin, the values travel in the URL query of a GET. A
     * null code is omitted rather than sent empty, so the server then sees a request without that
     * key at all.
     */
    @GET("Account/MobileLogin")
    Call<Person> getMobileLogin(@Query("loginmobile") String loginmobile, @Query("mobilecode") String mobilecode, @Query("deviceType") String deviceType, @Query("clientId") String clientId);

    @POST("Account/ExchangeToken")
    Call<Person> getExchangeToken(@Query("SessionKeys") String SessionKeys, @Query("deviceType") String deviceType, @Query("UserName") String UserName);

    /**
     * Checks a key passed under the single strKey query parameter. It answers with a CodeModel
     * rather than a Person, so it reports a status instead of returning new login data. The key
     * goes out under strKey, not under any of the session-key spellings used by the other methods,
     * so a caller must pass it here explicitly.
     */
    @GET("Account/ValidLogin")
    Call<CodeModel> getValidLogin(@Query("strKey") String strKey);

    // 校验用户
    @GET("Register/ValidateUser")
    Call<CodeModel> getValidateUser(@Query("ValiStr") String ValiStr);

    // 找回密码 第一步
    @GET("Account/ForgetPassword/APP/Step1")
    Call<CodeModel> getStep1(@Query("mobile") String mobile, @Query("mobilecode") String mobilecode);

    // 找回密码 第二步
    @GET("Account/ForgetPassword/APP/Step2")
    Call<CodeModel> getStep2(@Query("token") String token, @Query("newpassword") String newpassword);

    // 获取个人信息
    @GET("UserInfo/GetUesrInfo")
    Call<PersonInfo> getUesrInfo(@Query("sessionkey") String sessionkey);

    // 修改个人信息
    @POST("UserInfo/UpdateUserInfo")
    Call<CodeModel> getUpdateUserInfo(@Query("sessionKey") String sessionKey, @Body RequestBody requestBody);

    // 注销用户
    @POST("UserInfo")
    Call<CodeModel> logoffUser(@Query("sessionKey") String sessionKey);

    // 验证手机验证码
    @GET("UserInfo/ValiMobileCode")
    Call<CodeModel> valiMobileCode(@Query("sessionKey") String sessionKey, @Query("MobileCode") String MobileCode);

    // 修改密码
    @GET("UserInfo/ChangePassWord")
    Call<CodeModel> changePassWord(@Query("sessionKey") String sessionKey, @Query("MobileCode") String MobileCode, @Query("NewPassWord") String NewPassWord);

    // 修改绑定手机
    @GET("UserInfo/ChangeMobile")
    Call<CodeModel> changeMobile(@Query("sessionKey") String sessionKey, @Query("MobileCode") String MobileCode, @Query("Mobile") String Mobile);

    // 修改绑定邮箱
    @GET("UserInfo/ChangeEmail")
    Call<CodeModel> changeEmail(@Query("sessionKey") String sessionKey, @Query("Email") String Email);

    // 修改支付密码
    @GET("UserInfo/ChangePayPassWord")
    Call<CodeModel> changePayPassWord(@Query("sessionKey") String sessionKey, @Query("MobileCode") String MobileCode, @Query("NewPayPassword") String NewPayPassword);

    // 添加购物车
    @GET("shopcar/AddShopCar")
    Call<CodeModel> getAddShopCar(@Query("sessionKey") String sessionKey, @Query("pid") String pid, @Query("sid") String sid, @Query("productname") String productname, @Query("num") String num);

    // 请求购物车
    @GET("shopcar/GetUserShopCar")
    Call<List<ShoppingCartModel>> getUserShopCar(@Query("sessionKey") String sessionKey);

    // 商品图
    @GET("Product/GetProductImg")
    Call<List<ProductImgModel>> getProductImg(@Query("TProductID") String TProductID);

    //商品信息
    @GET("Product/GetProductInfo")
    Call<ProductInfoModel> getProductInfo(@Query("ProductID") String ProductID);

    //分类基本扩展信息
    @GET("Product/GetProductExtend")
    Call<List<ProductExtendModel>> getProductExtend(@Query("cateid") String cateid);

    // 分类基本扩展信息值
    @GET("Product/GetProductExtendValue")
    Call<List<ProductExtendChildModel>> getExtendValue(@Query("ExtendID") String ExtendID);

    /**
     * Fetches linked products for the value in ProductStr. The whole string goes out as one query
     * parameter, unlike the Integer[] and String[] parameters elsewhere that expand into repeated
     * keys. A caller with several ids must therefore join them into one string, in the format the
     * server reads, before calling. Retrofit percent-encodes the value, so the server receives the
     * original text after decoding.
     */
    @GET("Product/GetProductLink")
    Call<List<ProductLinkModel>> getProductLink(@Query("ProductStr") String ProductStr);

    // 商品列表
    @GET("Product/GetProductList")
    Call<List<ProductListModel>> getProductList(@Query("keySearchs") String keySearchs, @Query("sessionKey") String sessionKey, @Query("Cateid") String Cateid, @Query("Ev") String Ev, @Query("Order") String Order, @Query("OrderMethod") String OrderMethod, @Query("PageNum") int PageNum, @Query("PageSize") int PageSize);

    // 二级分类 diy
    @GET("CateItem/GetCategory")
    Call<List<CategoryMenuModel>> getCategory(@Query("parentid") String ParentId);

    // 三级分类 搜索界面
    @GET("CateItem/GetCategory")
    Call<List<CategoryMenuModel>> getSearch(@Query("parentid") String parentid, @Query("isLastLevel") String isLastLevel, @Query("RecordSize") String RecordSize);

    // 零件图
    @GET("BigLogistics/GetChildType")
    Call<List<ChildTypeModel>> getChildType(@Query("ParentID") String ParentID);

    // 获取商品Vom
    @GET("Product/GetVolumListPageApp")
    Call<ProductVolumListModel> getVolumList(@Query("VProductID") String VProductID, @Query("PageNum") int PageNum, @Query("PageSize") int PageSize);

    // 获取商品可用服务
    @GET("Product/GetProductService")
    Call<List<ProductServiceModel>> getProductService(@Query("SProductID") String SProductID);

    // 收藏
    @GET("UserInfo/GetUserFavorites")
    Call<MyCareModel> getUserFavorites(@Query("sessionKey") String sessionKey, @Query("PageNum") int PageNum, @Query("PageSize") int PageSize);

    // 规格商品
    @GET("Product/GetGuiGeByProductID")
    Call<List<ProductGuiGe>> getGuiGeByProductID(@Query("GProductID") String GProductID);

    // 增加地址
    @FormUrlEncoded
    @POST("UserAddress/AddOrUpdateUserAddress")
    Call<AddressDetailsModel> getAddOrUpdate(@Query("sessionkey") String sessionkey, @Field("addressid") String addressid, @Field("pvalue") String pvalue, @Field("cvalue") String cvalue, @Field("avalue") String avalue, @Field("address") String address, @Field("people") String people, @Field("mobile") String mobile, @Field("isdefault") String isdefault);

    // 删除地址
    @GET("UserAddress/DeleteUserAddress")
    Call<CodeModel> getDeleteAddress(@Query("sessionkey") String sessionkey, @Query("addressid") String addressid);

    // 地址信息界面
    @GET("UserAddress/GetUserAddressInfo")
    Call<AddressDetailsModel> getAddressInfo(@Query("sessionkey") String sessionkey, @Query("addressid") String addressid);

    // 地址列表
    @GET("UserAddress/GetUserAddressList")
    Call<List<AddressModel>> getAddressList(@Query("sessionkey") String sessionkey);

    // 获取城市
    @GET("UserAddress/GetCity")
    Call<List<AddressCityModel>> getCity(@Query("sessionKey") String sessionKey, @Query("ParentID") String ParentID);

    // 获取城市信息
    @GET("BigLogistics/GetCityInfo")
    Call<AddressCityModel> getCityInfo(@Query("CityID") String CityID);

    //获取物流信息
    @GET("Logistics/GetLogisticsByAddressID")
    Call<LogisticsModel> getLogistics(@Query("sessionKey") String sessionKey, @Query("Addressid") String Addressid);

    /**
     * Area-based counterpart of getLogistics. Both send the session key and decode a
     * LogisticsModel, but this one selects by AreaID instead of Addressid, so it works from an
     * area id alone without a saved address id. As elsewhere, a null AreaID drops the key, and the
     * request then reaches the server with only the session key.
     */
    @GET("Logistics/GetLogisticsByAreaID")
    Call<LogisticsModel> getLogisticsByAreaID(@Query("sessionKey") String sessionKey, @Query("AreaID") String AreaID);

    // 提交订单
    @POST("Order/AddOrder/APP")
    Call<CodeModel> addOrder(@Query("sessionKey") String sessionKey, @Body RequestBody addorder);

    // 修改订单地址
    @POST("Order/ChangeOrderAddress")
    Call<CodeModel> changeOrderAddress(@Query("sessionKey") String sessionKey, @Body RequestBody changeOrderAddress);

    /**
     * Like addOrder and changeOrderAddress, this sends a RequestBody that the caller builds, so
     * the payload bytes and the media type are entirely the caller's choice. Retrofit passes that
     * body through without a converter and adds only the sessionKey query parameter. Whether the
     * change was accepted has to be read from the decoded CodeModel, or from errorBody() when the
     * status is not successful.
     */
    @POST("Order/ChangeOrderDe")
    Call<CodeModel> changeOrderDe(@Query("sessionKey") String sessionKey, @Body RequestBody changeOrderDe);

    // 发票信息
    @GET("InVoice/GetInvoiceInfo")
    Call<CodeModel> getinvoiceinfo(@Query("sessionKey") String sessionKey, @Query("InvoceID") String InvoceID);

    // 发票列表
    @GET("InVoice/GetInvoiceList")
    Call<List<InvoiceModel>> getinvoicelist(@Query("sessionKey") String sessionKey, @Query("InvoiceTypeID") String InvoiceTypeID);

    // 发票添加
    @FormUrlEncoded
    @POST("InVoice/AddUserInvoice")
    Call<CodeModel> addinvoiceinfo(@Query("sessionKey") String sessionKey, @Field("InvoiceID") String InvoiceID, @Field("InvoiceName") String InvoiceName, @Field("InvoiceVATCode") String InvoiceVATCode, @Field("InvoiceVATRegAddr") String InvoiceVATRegAddr, @Field("InvoiceVATRegTel") String InvoiceVATRegTel, @Field("InvoiceVATBank") String InvoiceVATBank, @Field("InvoiceVATBankAccount") String InvoiceVATBankAccount, @Field("InvoiceType") String InvoiceType);

    // 删除发票
    @GET("InVoice/DeleteUserInvoice")
    Call<CodeModel> getdeleteinvoice(@Query("sessionKey") String sessionKey, @Query("InvoiceID") String InvoiceID);

    // 支付方式
    @GET("Billing/GetPayMethod")
    Call<List<PayMethodModel>> getPayMethod(@Query("sessionKey") String sessionKey);

    // 计算运费
    @POST("Billing/GetBillingTable")
    Call<BillingTableModel> getBillingTable(@Query("sessionKey") String sessionKey, @Body RequestBody billingTable);

    // 获取订单信息
    @GET("order/GetOrderList")
    Call<OrderListModel> getOrderList(@Query("sessionKey") String sessionKey, @Query("Op") String Op, @Query("OrderNo") String OrderNo, @Query("PageSize") int PageSize, @Query("PageNum") int PageNum);

    // 订单详情
    @GET("Order/GetOrderInfo")
    Call<OrderInfoModel> getOrderInfo(@Query("sessionKey") String sessionKey, @Query("OrderID") String OrderID);

    // 撤单
    @GET("Order/CancelOrder")
    Call<CodeModel> getCancelOrder(@Query("sessionKey") String sessionKey, @Query("OrderID") String OrderID);

    // 删除订单
    @POST("Order/Delete")
    Call<CodeModel> getDelete(@Query("sessionKey") String sessionKey, @Query("OrderID") String OrderID);

    // 获取用户等级名称
    @GET("UserInfo/GetUserLevelName")
    Call<String> getLevelName(@Query("sessionkey") String sessionkey, @Query("UserLevelID") String UserLevelID);

    // 确认收货
    @GET("Order/SureDeli")
    Call<CodeModel> getSureDeli(@Query("sessionKey") String sessionKey, @Query("OrderID") String OrderID);

    // 获取消息
    @GET("Message/GetUserMessage")
    Call<MyMessageModel> getUserMessage(@Query("sessionKey") String sessionKey, @Query("PageNum") int PageNum, @Query("PageSize") int PageSize);

    // 设置消息已读时间
    @GET("Message/SetMessageReadTime")
    Call<CodeModel> getReadTime(@Query("sessionKey") String sessionKey, @Query("ServerID") int ServerID);

    // 批量加入购物车
    @GET("UserInfo/AddMoreShopCar")
    Call<CodeModel> getAddMoreShopCar(@Query("sessionKey") String sessionKey, @Query("pids") String pids);

    // 购物车删除并加入收藏
    @GET("shopcar/RemoveAndfavorites")
    Call<CodeModel> getRemoveAndfavorites(@Query("pids") String pids, @Query("sessionKey") String sessionKey);

    //批量加入购物车并删除收藏
    @GET("UserInfo/AddShopCarAndRemove")
    Call<CodeModel> getAddShopCarAndRemove(@Query("sessionKey") String sessionKey, @Query("pids") String pids);

    // 购物车商品个数
    @GET("ShopCar/Count")
    Call<CodeModel> getShopCarCount(@Query("sessionKey") String sessionKey);

    // 删除购物车
    @GET("shopcar/DeleteShopCar")
    Call<CodeModel> getDeleteShopCar(@Query("sessionKey") String sessionKey, @Query("pid") String pid, @Query("sid") String sid);

    //购物车商品数量增减
    @GET("ShopCar/EditcarCount")
    Call<CodeModel> getEditcarCount(@Query("sessionKey") String sessionKey, @Query("EditCount") String EditCount, @Query("CarID") String CarID);

    //获取收藏状态
    @GET("UserInfo/GetUserfavoritesState")
    Call<CodeModel> getFavoritesState(@Query("ProductID") String ProductID, @Query("sessionKey") String sessionKey);

    //删除收藏
    @GET("UserInfo/DeleteUserFavorites")
    Call<CodeModel> getDeleteFavoritesState(@Query("ids") String ids, @Query("sessionKey") String sessionKey);

    // 获取用户账户流水
    @GET("UserInfo/GetUserAccountList")
    Call<MyAccountModel> getUserAccountList(@Query("sessionkey") String sessionkey, @Query("month") String month, @Query("PageNum") int PageNum, @Query("PageSize") int PageSize);

    // 获取个人总消费
    @GET("UserInfo/GetTotalExpenses")
    Call<CodeModel> getTotalExpenses(@Query("sessionKey") String sessionKey, @Query("Month") String month);

    // 获取消费流水
    @GET("UserInfo/Expenses")
    Call<ExpensesModel> getExpenses(@Query("sessionKey") String sessionKey, @Query("Month") String month, @Query("PageNum") int PageNum, @Query("PageSize") int PageSize);

    //获取积分类型
    @GET("cateitem")
    Call<List<DocNodeModel>> getcateitem(@Query("PNodeID") String PNodeID, @Query("PageSize") String PageSize, @Query("PageNum") String PageNum);

    // 获取用户积分及成长值
    @GET("UserInfo/GetUserPointAndChengZhang")
    Call<CodeModel> getChengZhang(@Query("ZT") String ZT, @Query("sessionKey") String sessionKey);

    // 积分流水
    @GET("UserInfo/GetUserPointsList")
    Call<MyIntegralModel> getPointsList(@Query("sessionKey") String sessionKey, @Query("Month") String month, @Query("PageNum") int PageNum, @Query("PageSize") int PageSize);

    // 按分组名获取节点信息
    @GET("CateItem/GetNodeInfo")
    Call<List<DocCategoryModel>> getNodeInfo2(@Query("NodeGroupName") String NodeGroupName);

    // 通过分类及分类名获取其分类内容
    @GET("CateItem/GetNodeInfoByIndexName")
    Call<NodeInfoModel> getNodeInfo(@Query("NodeIndexName") String NodeIndexName);

    // 显示下一级目录项
    @GET("CateItem/GetPageItemInfoByNodeID")
    Call<List<DocNodeModel>> getPageItemInfoByNodeID(@Query("PNodeID") String PNodeID, @Query("PageNum") int PageNum, @Query("PageSize") int PageSize);

    //未读消息
    @GET("Message/GetNoneMessageCount")
    Call<CodeModel> getNoneMessageCount(@Query("sessionKey") String sessionKey);

    //取消订单
    @GET("Order/WithDraw")
    Call<CodeModel> getWithDraw(@Query("sessionKey") String sessionKey, @Query("OrderID") String OrderID);

    // 确认已支付
    @POST("Order/SurePaied")
    Call<CodeModel> surePaied(@Query("sessionKey") String sessionKey, @Body RequestBody SurePaied);

    // 退款
    @GET("Order/Refund")
    Call<CodeModel> getRefund(@Query("sessionKey") String sessionKey, @Query("OrderID") String OrderID);

    // 取消退货申请
    @GET("ROrder/CancelApply")
    Call<CodeModel> getCancelApply(@Query("sessionkey") String sessionKey, @Query("ROrderID") String ROrderID);

    // 退货单列表
    @GET("ROrder/GetROrderList")
    Call<ROrderListModel> getROrderList(@Query("sessionkey") String sessionKey, @Query("PageNum") int PageNum, @Query("PageSize") int PageSize);

    // 退货支付方
    @GET("ROrder/OutMethod")
    Call<CodeModel> getOutMethod(@Query("sessionKey") String sessionKey, @Query("method") String method, @Query("ROrderID") String ROrderID);

    // 退货详情
    @GET("ROrder/GetROrderInfo")
    Call<ROrderInfoModel> getROrderInfo(@Query("sessionkey") String sessionKey, @Query("ROrderID") String ROrderID);

    //添加退货
    @POST("ROrder/AddRORder")
    Call<CodeModel> getAddRORder(@Query("sessionKey") String sessionKey, @Body RequestBody AddRORder);

    // 退货服务项
    @GET("ROrder/GetOrderItem")
    Call<List<ROrderItemOrderModel>> getOrderItem(@Query("sessionkey") String sessionKey, @Query("OrderItemID") String OrderItemID);

    // 评论商品
    @POST("Comment/CommentProduct")
    Call<CodeModel> commentProduct(@Query("sessionKey") String sessionKey, @Body RequestBody commentProduct);

    // 获取评论列表
    @GET("Comment/GetCommentList")
    Call<MyCommentModel> getCommentList(@Query("sessionKey") String sessionKey, @Query("Rs") String Rs, @Query("PageNum") int PageNum, @Query("PageSize") int PageSize);

    // 退货收货
    @GET("ROrder/SureDeli")
    Call<CodeModel> getRSureDeli(@Query("SessionKey") String SessionKey, @Query("ROrderID") String ROrderID);

    // 退货 完成
    @GET("ROrder/Complate")
    Call<CodeModel> getComplate(@Query("sessionKey") String sessionKey, @Query("ROrderID") String ROrderID);


    // 退货图片上传
    @Multipart
    @POST("ROrder/UploadPhoto")
    Call<CodeModel> getUploadPhoto(@Query("sessionKey") String sessionKey, @Part MultipartBody.Part img);

    //发起支付
    @GET("apppay")
    Call<CodeModel> getGoPay(@Query("SessionKey") String SessionKey, @Query("OrderID") String SORderID, @Query("CZAmount") double CZAmount, @Query("PayType") String PayType, @Query("UserID") String UserID, @Query("PayModelID") Integer PayModelID, @Query("CallBackUrl") String CallBackUrl);

    //  上传用户头像
    @Multipart
    @POST("UserInfo/UpdateUserPhoto")
    Call<CodeModel> updateUserPhoto(@Query("sessionKey") String sessionKey, @Part MultipartBody.Part img);

    // 搜索商品
    @GET("Product/SearchProductList2")
    Call<SearchProductModel> getSearchProduct(@Query("Searchkeyword") String Searchkeyword, @Query("PageNum") int PageNum, @Query("PageSize") int PageSize);

    //获取单个文档信息
    @GET("CateItem/GetItemInfoByNodeID")
    Call<List<DocNodeModel>> getItemInfoByNodeID(@Query("nodeid") String nodeid);

    //获取首页RM
    @GET("CateItem")
    Call<List<DocNodeModel>> getAppversion(@Query("ItemID") String ItemID);

    // 获取分享内容
    @GET("Share")
    Call<ShareModel> getShare(@Query("shareType") String shareType, @Query("userId") String userId, @Query("productId") String productId);
}
