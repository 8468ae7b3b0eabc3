/*
 * Declares the Retrofit contract for the app's server. Each method maps one relative endpoint path
 * to a typed call, and Retrofit generates the implementation that turns the arguments into an HTTP
 * request and parses the reply into the declared type. Most calls are form-encoded POSTs, where
 * the @Field names are the exact wire keys. A few calls upload multipart bodies, and one is a GET.
 * Every method returns an RxJava Observable of BaseEntity wrapping its payload type, so with
 * Retrofit's RxJava adapter no request is made until the Observable is subscribed, and each new
 * subscription sends the request again.
 */
package com.zenverex.tchat.net;

import com.xg.xroot.internet.bean.BaseEntity;
import com.zenverex.tchat.bean.AccountBean;
import com.zenverex.tchat.bean.ActivitySetBean;
import com.zenverex.tchat.bean.AgainInfoBean;
import com.zenverex.tchat.bean.AllCityBean;
import com.zenverex.tchat.bean.AnyoneDynamicBean;
import com.zenverex.tchat.bean.ApplyForMeBean;
import com.zenverex.tchat.bean.ApplyMeBean;
import com.zenverex.tchat.bean.ApplyOrderBean;
import com.zenverex.tchat.bean.BannerBean;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.BaseListBean;
import com.zenverex.tchat.bean.BlackBean;
import com.zenverex.tchat.bean.BuyTimeOrderBean;
import com.zenverex.tchat.bean.CityBean;
import com.zenverex.tchat.bean.CodeBean;
import com.zenverex.tchat.bean.CompleteOrderBean;
import com.zenverex.tchat.bean.DistrictBean;
import com.zenverex.tchat.bean.DoingOrderBean;
import com.zenverex.tchat.bean.ErrorOrderBean;
import com.zenverex.tchat.bean.ErrorOrderDetailBean;
import com.zenverex.tchat.bean.FriendApplyBean;
import com.zenverex.tchat.bean.FriendListBean;
import com.zenverex.tchat.bean.FriendSentBean;
import com.zenverex.tchat.bean.GameDetailBean;
import com.zenverex.tchat.bean.GameManageBean;
import com.zenverex.tchat.bean.GiftBean;
import com.zenverex.tchat.bean.GiftRecordBean;
import com.zenverex.tchat.bean.GroupPersonBean;
import com.zenverex.tchat.bean.HaveTimeBean;
import com.zenverex.tchat.bean.HobbyBean;
import com.zenverex.tchat.bean.ImgWallBean;
import com.zenverex.tchat.bean.InMoneyBean;
import com.zenverex.tchat.bean.InfoBean;
import com.zenverex.tchat.bean.LoginBean;
import com.zenverex.tchat.bean.MemberDetailBean;
import com.zenverex.tchat.bean.NearbyBean;
import com.zenverex.tchat.bean.NearbyOrderBean;
import com.zenverex.tchat.bean.OrderBean;
import com.zenverex.tchat.bean.OrderManageBean;
import com.zenverex.tchat.bean.OrganizeOrderBean;
import com.zenverex.tchat.bean.PersonLabelBean;
import com.zenverex.tchat.bean.ProvinceBean;
import com.zenverex.tchat.bean.RuleBean;
import com.zenverex.tchat.bean.SaleDetailBean;
import com.zenverex.tchat.bean.SaleTimeBean;
import com.zenverex.tchat.bean.SearchBean;
import com.zenverex.tchat.bean.ShareFirstBean;
import com.zenverex.tchat.bean.ShareSecondBean;
import com.zenverex.tchat.bean.SunburnDetailBean;
import com.zenverex.tchat.bean.TotalNumBean;
import com.zenverex.tchat.bean.UserInfoBean;
import com.zenverex.tchat.bean.WithdrawListBean;
import com.zenverex.tchat.bean.WxBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ApiService {
    /**
     * Sends the five registration values as form fields. smsCode is passed through exactly as
     * given, and getCode is the call here that asks auth/code/sms for a code by mobile number.
     */
    @FormUrlEncoded
    @POST("auth/register")
    Observable<BaseEntity<BaseBean>> register(@Field("userName") String userName,
                                               @Field("password") String password,
                                               @Field("provinceId") String provinceId,
                                               @Field("cityId") String cityId,
                                               @Field("smsCode") String smsCode);

    /**
     * The reply payload is a plain String, not a bean, so callers read the result directly from
     * the BaseEntity wrapper.
     */
    @FormUrlEncoded
    @POST("auth/code/sms")
    Observable<BaseEntity<String>> getCode(@Field("mobile") String mobile);

    /**
     * Wire keys are case-sensitive. login sends username while register sends userName, so each
     * must keep its own spelling even if the Java parameter names change.
     */
    @FormUrlEncoded
    @POST("auth/login")
    Observable<BaseEntity<LoginBean>> login(@Field("username")String username,
                                             @Field("password") String password);

    /**
     * Unlike the other calls, the token travels here as an ordinary form field named token.
     */
    @FormUrlEncoded
    @POST("auth/logout")
    Observable<BaseEntity<BaseBean>> logout(@Field("token")String token);

    /**
     * Returns the same LoginBean type as login, so one handler can consume both a fresh login and
     * a refreshed one.
     */
    @FormUrlEncoded
    @POST("auth/refreshToken")
    Observable<BaseEntity<LoginBean>> refreshToken(@Field("refreshToken")String refreshToken);

    /**
     * Resetting needs no old password, only the SMS code, the username and the new password.
     * Compare changePwd, which sends oldPwd and confirmPwd instead.
     */
    @FormUrlEncoded
    @POST("auth/resetPwd")
    Observable<BaseEntity<BaseBean>> resetPwd(@Field("smsCode") String smsCode,
                                               @Field("username") String username,
                                               @Field("newPwd") String newPwd);

    /**
     * A POST with no declared body parameters. Retrofit still sends an empty request body for it.
     */
    @POST("user/me")
    Observable<BaseEntity<InfoBean>> getMyInfo();

    /**
     * All six profile values are Strings. A null argument drops that key from the form, so a
     * caller can send only the fields it has.
     */
    @FormUrlEncoded
    @POST("user/update")
    Observable<BaseEntity<BaseBean>> updateUserInfo(@Field("nickName") String nickName,
                                                     @Field("sex") String sex,
                                                     @Field("birthday") String birthday,
                                                     @Field("weight") String weight,
                                                     @Field("height") String height,
                                                     @Field("age") String age);

    @GET("user/isComplete")
    Observable<BaseEntity<BaseBean>> userInfoIsComplete();

    /**
     * Posts a single type selector to funds and receives a String payload, not a structured bean.
     */
    @FormUrlEncoded
    @POST("funds")
    Observable<BaseEntity<String>> getFound(@Field("type") String type);

    /**
     * The id field selects whose fund record is returned as an AccountBean.
     */
    @FormUrlEncoded
    @POST("funds/getFunds")
    Observable<BaseEntity<AccountBean>> getAccount(@Field("id") String id);

    /**
     * Shares its ActivitySetBean result type with getBaseSet, but reads from project/getProjects
     * rather than project/getBaseProjects.
     */
    @POST("project/getProjects")
    Observable<BaseEntity<ActivitySetBean>> getActivitySet();

    /**
     * Region lookups chain together: provinceId values from this list feed getCityList, and cityId
     * values from that list feed getDistrict.
     */
    @POST("region/getAllProvince")
    Observable<BaseEntity<List<ProvinceBean>>> getAllProvince();

    @FormUrlEncoded
    @POST("region/getCityList")
    Observable<BaseEntity<List<CityBean>>> getCityList(@Field("provinceId") String provinceId);

    @FormUrlEncoded
    @POST("region/getDistrict")
    Observable<BaseEntity<List<DistrictBean>>> getDistrict(@Field("cityId") String cityId);

    /**
     * This call and the two that follow are paged with page and size and share the InMoneyBean
     * payload type. They differ only in their funds endpoint: outlay, order income and recruited
     * income.
     */
    @FormUrlEncoded
    @POST("funds/getOutlayDetails")
    Observable<BaseEntity<InMoneyBean>> getOutcome(@Field("page") int page,
                                                    @Field("size") int size);

    @FormUrlEncoded
    @POST("funds/getOrdersIncome")
    Observable<BaseEntity<InMoneyBean>> getIncome(@Field("page") int page,
                                                   @Field("size") int size);

    @FormUrlEncoded
    @POST("funds/getRecruitedIncome")
    Observable<BaseEntity<InMoneyBean>> getPersonIncome(@Field("page") int page,
                                                         @Field("size") int size);

    /**
     * Posts to the same withdraw path as withdrawWx but also sends accountName. All values are
     * Strings, so the amount is formatted by the caller.
     */
    @FormUrlEncoded
    @POST("withdraw")
    Observable<BaseEntity<BaseBean>> withdraw(@Field("money") String money,
                                               @Field("payeeAccount") String payeeAccount,
                                               @Field("accountName") String accountName,
                                               @Field("channel")String channel);

    /**
     * Paged list of past withdrawals, using the same page and size pair as the other paged calls.
     */
    @FormUrlEncoded
    @POST("withdraw/searchRecord")
    Observable<BaseEntity<WithdrawListBean>> getWithdrawList(@Field("page") int page,
                                                              @Field("size") int size);

    /**
     * Same endpoint as withdraw, without the accountName key. The server tells the two forms apart
     * only by the fields that arrive and by the channel value.
     */
    @FormUrlEncoded
    @POST("withdraw")
    Observable<BaseEntity<BaseBean>> withdrawWx(@Field("money") String money,
                                                 @Field("payeeAccount") String payeeAccount,
                                                 @Field("channel")String channel);

    @Multipart
    @POST("user/updateIcon")
    Observable<BaseEntity<String>> updateIcon(@Part MultipartBody.Part file);

    /**
     * Takes no filter and returns a list, whereas getTypeBanner returns a single BannerBean chosen
     * by bannerType.
     */
    @POST("banner/getIndexBanner")
    Observable<BaseEntity<List<BannerBean>>> getIndexBanner();

    @FormUrlEncoded
    @POST("banner/getTypeBanner")
    Observable<BaseEntity<BannerBean>> getTypeBanner(@Field("bannerType") String bannerType);

    /**
     * Paged search of abnormal orders, filtered by orderType and isAgree. A null filter String is
     * simply left out of the form.
     */
    @FormUrlEncoded
    @POST("orders/search/abnormal")
    Observable<BaseEntity<BaseListBean<ErrorOrderBean>>> getErrorOrder(@Field("orderType") String orderType,
                                                                        @Field("isAgree") String isAgree,
                                                                        @Field("page") int page,
                                                                        @Field("size") int size);

    /**
     * Looks up one complaint by complaintId, not by an order id.
     */
    @FormUrlEncoded
    @POST("orders/complaintInfo")
    Observable<BaseEntity<ErrorOrderDetailBean>> errorOrderInfo(@Field("complaintId")String complaintId);

    /**
     * Reads the apply-order detail for one orderId.
     */
    @FormUrlEncoded
    @POST("orders/search/applyOInfo")
    Observable<BaseEntity<ApplyOrderBean>> getSingleApplyDetail(@Field("orderId") String orderId);

    /**
     * This call, agreeBeforeEnd and refuseBeforeEnd all key on userOrderId, which is a different
     * identifier from the orderId used by the apply calls below.
     */
    @FormUrlEncoded
    @POST("orders/applyEndSaletime")
    Observable<BaseEntity<BaseBean>> applyEndOrder(@Field("userOrderId") String userOrderId);

    /**
     * Accepts an early end of a sale-time order identified by userOrderId.
     */
    @FormUrlEncoded
    @POST("orders/beforeEndSaleTime")
    Observable<BaseEntity<BaseBean>> agreeBeforeEnd(@Field("userOrderId") String userOrderId);

    /**
     * Rejects an early end of the same userOrderId.
     */
    @FormUrlEncoded
    @POST("orders/refuseEndSaleTime")
    Observable<BaseEntity<BaseBean>> refuseBeforeEnd(@Field("userOrderId") String userOrderId);

    /**
     * Posts to orders/oneRenewal, whereas getAgainDInfo posts to orders/renewalOrder and returns
     * renewal details instead of a bare BaseBean.
     */
    @FormUrlEncoded
    @POST("orders/oneRenewal")
    Observable<BaseEntity<BaseBean>> oneRenewal(@Field("userOrderId") String userOrderId);

    /**
     * Despite the posted path, this call returns an AgainInfoBean payload rather than a plain
     * acknowledgement.
     */
    @FormUrlEncoded
    @POST("orders/renewalOrder")
    Observable<BaseEntity<AgainInfoBean>> getAgainDInfo(@Field("userOrderId") String userOrderId);

    /**
     * This call, agreeApplyOrder and deleteOrder all send the same orderId plus orderType pair.
     * orderType must accompany the id because the same id field is used across order kinds.
     */
    @FormUrlEncoded
    @POST("orders/refuseApplyOrder")
    Observable<BaseEntity<BaseBean>> refuseApplyOrder(@Field("orderId") String orderId,
                                                       @Field("orderType") String orderType);

    /**
     * Accepts an application on the order given by orderId and orderType.
     */
    @FormUrlEncoded
    @POST("orders/agreeApplyOrder")
    Observable<BaseEntity<BaseBean>> agreeApplyOrder(@Field("orderId") String orderId,
                                                      @Field("orderType") String orderType);

    /**
     * Deletes by orderId and orderType, not by userOrderId.
     */
    @FormUrlEncoded
    @POST("orders/deleteOrder")
    Observable<BaseEntity<BaseBean>> deleteOrder(@Field("orderId") String orderId,
                                                  @Field("orderType") String orderType);

    /**
     * Returns an OrderManageBean for one userOrderId.
     */
    @FormUrlEncoded
    @POST("orders/orderManagement")
    Observable<BaseEntity<OrderManageBean>> orderManagement(@Field("userOrderId")String userOrderId);

    /**
     * The wire path is spelled orders/delectNotes and must stay exactly as written for the request
     * to match the server route.
     */
    @FormUrlEncoded
    @POST("orders/delectNotes")
    Observable<BaseEntity<BaseBean>> delNotes(@Field("userOrderId")String userOrderId);

    /**
     * Path segments are case-sensitive, so complaints/UserComplaint keeps its capital letters.
     * Only the accused user and a reason are sent.
     */
    @FormUrlEncoded
    @POST("complaints/UserComplaint")
    Observable<BaseEntity<BaseBean>> UserComplaint(@Field("accusedId") String accusedId,
                                                    @Field("reason") String reason);

    /**
     * An order complaint adds userOrderId and intention on top of the fields sent by
     * UserComplaint.
     */
    @FormUrlEncoded
    @POST("complaints/OrderComplaint")
    Observable<BaseEntity<BaseBean>> OrderComplaint(@Field("userOrderId") String userOrderId,
                                                     @Field("accusedId") String accusedId,
                                                     @Field("reason") String reason,
                                                     @Field("intention") String intention);

    /**
     * Coordinates are Strings, and latitude is the first parameter here. getNearPeople takes
     * longitude first, so callers must keep the argument order straight for each method.
     */
    @FormUrlEncoded
    @POST("orders/searchNear")
    Observable<BaseEntity<List<NearbyOrderBean>>> getNearbyOrder(@Field("latitude") String latitude,
                                                                  @Field("longitude") String longitude,
                                                                  @Field("orderType") String orderType);

    /**
     * Fetches the full hobby list. Ids from it are what updateHobby sends back.
     */
    @POST("hobby/getHobbyAll")
    Observable<BaseEntity<List<HobbyBean>>> getHobbyAll();

    /**
     * Fetches every person label as a list.
     */
    @POST("label/getLabelAll")
    Observable<BaseEntity<List<PersonLabelBean>>> getLabelAll();

    /**
     * Filters cities by the initials field. getHotCity returns the same AllCityBean type with no
     * filter.
     */
    @FormUrlEncoded
    @POST("region/getPinyin")
    Observable<BaseEntity<List<AllCityBean>>> getAllCity(@Field("initials") String initials);

    /**
     * Returns hot cities, with no parameters sent.
     */
    @POST("region/getHotCity")
    Observable<BaseEntity<List<AllCityBean>>> getHotCity();

    /**
     * All chosen ids travel in a single String field, so the caller joins them before the call.
     */
    @FormUrlEncoded
    @POST("user/updateHobby")
    Observable<BaseEntity<BaseBean>> updateHobby(@Field("ids") String ids);

    /**
     * Parameter order is remark first, then friendId. Swapping the arguments would still compile,
     * because both are Strings.
     */
    @FormUrlEncoded
    @POST("friendship/updateRemark")
    Observable<BaseEntity<BaseBean>> updateRemark(@Field("remark") String remark,
                                                   @Field("friendId") String friendId);

    /**
     * Sends the feedback text together with a contact value.
     */
    @FormUrlEncoded
    @POST("feedback")
    Observable<BaseEntity<BaseBean>> feedback(@Field("content") String content,
                                               @Field("contact") String contact);

    /**
     * aliPay and wxPay send the same type and money fields to different payment paths. aliPay
     * returns a String payload, while wxPay returns a WxBean.
     */
    @FormUrlEncoded
    @POST("alipay/appPay")
    Observable<BaseEntity<String>> aliPay(@Field("type") String type,
                                           @Field("money") String money);

    /**
     * Returns a structured WxBean instead of the String that aliPay returns.
     */
    @FormUrlEncoded
    @POST("wxPay/appPay")
    Observable<BaseEntity<WxBean>> wxPay(@Field("type") String type,
                                          @Field("money") String money);

    /**
     * Posts fifteen fields to addBuyTime at the root path, with no module prefix. It carries two
     * coordinate pairs: areaLongitude and areaLatitude for the venue, plus longitude and latitude
     * as separate keys. Every value is a String, so numbers and dates are formatted by the caller.
     */
    @FormUrlEncoded
    @POST("addBuyTime")
    Observable<BaseEntity<BaseBean>> releaseBuyTime(@Field("startTime") String startTime,
                                                     @Field("endTime") String endTime,
                                                     @Field("area") String area,
                                                     @Field("description") String description,
                                                     @Field("price") String price,
                                                     @Field("stillMan") String stillMan,
                                                     @Field("stillWoman") String stillWoman,
                                                     @Field("projects") String projects,
                                                     @Field("projectName") String projectName,
                                                     @Field("drinkDescription") String drinkDescription,
                                                     @Field("areaLongitude") String areaLongitude,
                                                     @Field("areaLatitude") String areaLatitude,
                                                     @Field("longitude") String longitude,
                                                     @Field("latitude") String latitude,
                                                     @Field("districtId") String districtId);

    @FormUrlEncoded
    @POST("saletime/addSaleTime")
    Observable<BaseEntity<BaseBean>> releaseSaleTime(@Field("startTime") String startTime,
                                                      @Field("endtime") String endTime,
                                                      @Field("area") String area,
                                                      @Field("description") String description,
                                                      @Field("price") String price,
                                                      @Field("alreadyMan") String alreadyMan,
                                                      @Field("alreadyWoman") String alreadyWoman,
                                                      @Field("projects") String projects,
                                                      @Field("projectName") String projectName,
                                                      @Field("drinkDescription") String drinkDescription,
                                                      @Field("longitude") String longitude,
                                                      @Field("latitude") String latitude,
                                                      @Field("districtId") String districtId);

    /**
     * Applies to a buy-time order, sending the target userId and orderId, the head counts and an
     * advice note.
     */
    @FormUrlEncoded
    @POST("buyTime/apply")
    Observable<BaseEntity<BaseBean>> applyBuyTime(@Field("userId") String userId,
                                                   @Field("orderId") String orderId,
                                                   @Field("applyMan") String applyMan,
                                                   @Field("applyWoman") String applyWoman,
                                                   @Field("advice") String advice);

    /**
     * Sends the same fields as applyBuyTime plus applyStartdate, applyEnddate and applyAddress, to
     * the saletime module.
     */
    @FormUrlEncoded
    @POST("saletime/applySaleTime")
    Observable<BaseEntity<BaseBean>> applySaleTime(@Field("userId") String userId,
                                                    @Field("orderId") String orderId,
                                                    @Field("applyMan") String applyMan,
                                                    @Field("applyWoman") String applyWoman,
                                                    @Field("applyStartdate") String applyStartdate,
                                                    @Field("applyEnddate") String applyEnddate,
                                                    @Field("advice") String advice,
                                                    @Field("applyAddress") String applyAddress);

    /**
     * Takes no input and returns the order counts in a TotalNumBean.
     */
    @POST("orders/getAllOrderNum")
    Observable<BaseEntity<TotalNumBean>> getAllOrderNum();

    /**
     * Paged order search filtered by orderStatus and orderType. The payload is a BaseListBean
     * parameterized by OrderBean.
     */
    @FormUrlEncoded
    @POST("orders/search")
    Observable<BaseEntity<BaseListBean<OrderBean>>> orderSearch(@Field("orderStatus") String orderStatus,
                                                                 @Field("orderType") String orderType,
                                                                 @Field("page") int page,
                                                                 @Field("size") int size);

    /**
     * Paged list of applications made on one orderId.
     */
    @FormUrlEncoded
    @POST("orders/search/applyforme")
    Observable<BaseEntity<ApplyForMeBean>> applyForMe(@Field("orderId") String orderId,
                                                       @Field("page") int page,
                                                       @Field("size") int size);

    /**
     * Java picks between the two searchBuyTime overloads by argument count. This short form sends
     * only city, page and size to the same endpoint as the filtered form.
     */
    @FormUrlEncoded
    @POST("searchBuyTime")
    Observable<BaseEntity<BaseListBean<HaveTimeBean>>> searchBuyTime(@Field("city") String city,
                                                                      @Field("page") int page,
                                                                      @Field("size") int size);

    /**
     * Filtered search with twelve String filters plus paging. Any filter passed as null is omitted
     * from the form, so an unused bound is simply left out.
     */
    @FormUrlEncoded
    @POST("searchBuyTime")
    Observable<BaseEntity<BaseListBean<HaveTimeBean>>> searchBuyTime(@Field("projectIds") String projectIds,
                                                                      @Field("minPeople") String minPeople,
                                                                      @Field("maxPeople") String maxPeople,
                                                                      @Field("minPrice") String minPrice,
                                                                      @Field("maxPrice") String maxPrice,
                                                                      @Field("searchStartDate") String searchStartDate,
                                                                      @Field("searchEndDate") String searchEndDate,
                                                                      @Field("city") String city,
                                                                      @Field("sex")String sex,
                                                                      @Field("minAge")String minAge,
                                                                      @Field("maxAge")String maxAge,
                                                                      @Field("districtIds")String districtIds,
                                                                      @Field("page") int page,
                                                                      @Field("size") int size);

    /**
     * Short form of searchSaleTime, sending only city plus paging. It shares its endpoint with the
     * filtered overload below.
     */
    @FormUrlEncoded
    @POST("saletime/searchSaleTime")
    Observable<BaseEntity<BaseListBean<SaleTimeBean>>> searchSaleTime(@Field("city") String city,
                                                                       @Field("page") int page,
                                                                       @Field("size") int size);

    /**
     * Sends the same twelve filters as the filtered searchBuyTime, to the saletime search path,
     * and returns SaleTimeBean rows.
     */
    @FormUrlEncoded
    @POST("saletime/searchSaleTime")
    Observable<BaseEntity<BaseListBean<SaleTimeBean>>> searchSaleTime(@Field("projectIds") String projectIds,
                                                                       @Field("minPeople") String minPeople,
                                                                       @Field("maxPeople") String maxPeople,
                                                                       @Field("minPrice") String minPrice,
                                                                       @Field("maxPrice") String maxPrice,
                                                                       @Field("searchStartDate") String searchStartDate,
                                                                       @Field("searchEndDate") String searchEndDate,
                                                                       @Field("city") String city,
                                                                       @Field("sex")String sex,
                                                                       @Field("minAge")String minAge,
                                                                       @Field("maxAge")String maxAge,
                                                                       @Field("districtIds")String districtIds,
                                                                       @Field("page") int page,
                                                                       @Field("size") int size);
    /**
     * Fetches a single buy-time order by orderId.
     */
    @FormUrlEncoded
    @POST("searchBuyTimeOne")
    Observable<BaseEntity<BuyTimeOrderBean>> getBuyTimeOrder(@Field("orderId") String orderId);

    /**
     * Fetches sale-time detail for one orderId.
     */
    @FormUrlEncoded
    @POST("saletime/saleTimeDetail")
    Observable<BaseEntity<SaleDetailBean>> saleTimeDetail(@Field("orderId") String orderId);

    /**
     * Lists pending friend requests, with no parameters.
     */
    @POST("friendship/searchApply")
    Observable<BaseEntity<List<FriendApplyBean>>> getApplyFriends();

    /**
     * Lists current friends, with no parameters.
     */
    @POST("friendship/searchIsFriend")
    Observable<BaseEntity<List<FriendListBean>>> getFriendList();

    /**
     * Accepting keys on applyUserId, while disagreeApply keys on a field named Id. The two calls
     * identify a request differently.
     */
    @FormUrlEncoded
    @POST("friendship/agree")
    Observable<BaseEntity<BaseBean>> agreeApply(@Field("applyUserId") String applyUserId);

    @FormUrlEncoded
    @POST("friendship/disagree")
    Observable<BaseEntity<BaseBean>> disagreeApply(@Field("Id") String Id);

    /**
     * Fetches the explanation attached to the request from friendId.
     */
    @FormUrlEncoded
    @POST("friendship/showExplanation")
    Observable<BaseEntity<ApplyMeBean>> showExplanation(@Field("friendId") String friendId);

    /**
     * Returns a boxed Boolean payload telling whether friendId is a friend.
     */
    @FormUrlEncoded
    @POST("friendship/isFriendShip")
    Observable<BaseEntity<Boolean>> checkIsFriend(@Field("friendId") String friendId);

    /**
     * Removes the friend given by friendId.
     */
    @FormUrlEncoded
    @POST("friendship/deleteFriend")
    Observable<BaseEntity<BaseBean>> deleteFriend(@Field("friendId") String friendId);

    /**
     * The status field travels with friendId to friendship/setBlack. blackList reads the resulting
     * list.
     */
    @FormUrlEncoded
    @POST("friendship/setBlack")
    Observable<BaseEntity<BaseBean>> setBlack(@Field("friendId") String friendId,
                                               @Field("status") String status);

    /**
     * Sends the explanation and remark together with the friend request.
     */
    @FormUrlEncoded
    @POST("friendship/addFriends")
    Observable<BaseEntity<BaseBean>> addFriends(@Field("friendId") String friendId,
                                                 @Field("explanation") String explanation,
                                                 @Field("remark") String remark);

    /**
     * Paged list of friends' states.
     */
    @FormUrlEncoded
    @POST("state/searchFriendsState")
    Observable<BaseEntity<BaseListBean<FriendSentBean>>> getFriendsState(@Field("page") int page,
                                                                          @Field("size") int size);

    /**
     * Publishes an activity with fifteen String fields. Like releaseBuyTime, it sends both a venue
     * coordinate pair and a separate longitude and latitude pair.
     */
    @FormUrlEncoded
    @POST("activity/addActivity")
    Observable<BaseEntity<BaseBean>> releaseOrganize(@Field("title") String title,
                                                      @Field("startTime") String startTime,
                                                      @Field("area") String area,
                                                      @Field("districtId") String districtId,
                                                      @Field("description") String description,
                                                      @Field("price") String price,
                                                      @Field("rule") String rule,
                                                      @Field("totalPlayer") String totalPlayer,
                                                      @Field("projects") String projects,
                                                      @Field("projectName") String projectName,
                                                      @Field("drinkDescription") String drinkDescription,
                                                      @Field("areaLongitude") String areaLongitude,
                                                      @Field("areaLatitude") String areaLatitude,
                                                      @Field("longitude") String longitude,
                                                      @Field("latitude") String latitude);

    /**
     * This call and the activity calls below identify the activity by activityId. sunburnDetails
     * and updateOrderStatus use orderId instead.
     */
    @FormUrlEncoded
    @POST("activity/getActivity")
    Observable<BaseEntity<GameDetailBean>> getOrganizeDetail(@Field("activityId") String activityId);

    /**
     * Asks to become leader of the activity.
     */
    @FormUrlEncoded
    @POST("activity/applyLeader")
    Observable<BaseEntity<BaseBean>> applyLeader(@Field("activityId") String activityId);

    /**
     * Hands over leadership of the activity.
     */
    @FormUrlEncoded
    @POST("activity/demiseLeader")
    Observable<BaseEntity<BaseBean>> demiseLeader(@Field("activityId") String activityId);

    /**
     * Ends the activity given by activityId.
     */
    @FormUrlEncoded
    @POST("activity/endActivity")
    Observable<BaseEntity<BaseBean>> endActivity(@Field("activityId") String activityId);

    /**
     * Both details and realTotalMoney are sent as Strings, so the caller serializes the details
     * and formats the money.
     */
    @FormUrlEncoded
    @POST("activity/sunburn")
    Observable<BaseEntity<BaseBean>> sunburn(@Field("activityId") String activityId,
                                              @Field("details") String details,
                                              @Field("realTotalMoney") String realTotalMoney);

    /**
     * Despite the Java method name, this call posts to activity/cancelActivity.
     */
    @FormUrlEncoded
    @POST("activity/cancelActivity")
    Observable<BaseEntity<BaseBean>> deleteOrganizeOrder(@Field("activityId") String activityId);

    /**
     * Keyed by orderId, not activityId.
     */
    @FormUrlEncoded
    @POST("activity/sunburnDetails")
    Observable<BaseEntity<SunburnDetailBean>> sunburnDetails(@Field("orderId") String orderId);

    /**
     * Lists GameManageBean entries selected by the type field.
     */
    @FormUrlEncoded
    @POST("activity/managerList")
    Observable<BaseEntity<List<GameManageBean>>> managerList(@Field("type") String type);

    /**
     * Sends an isAgree value for one orderId.
     */
    @FormUrlEncoded
    @POST("activity/updateOrderStatus")
    Observable<BaseEntity<BaseBean>> updateOrderStatus(@Field("orderId") String orderId,
                                                        @Field("isAgree") String isAgree);

    /**
     * Withdraws the caller from the activity.
     */
    @FormUrlEncoded
    @POST("activity/logoutActivity")
    Observable<BaseEntity<BaseBean>> logoutActivity(@Field("activityId") String activityId);

    /**
     * Joins the activity, with an advice note.
     */
    @FormUrlEncoded
    @POST("activity/applyActivity")
    Observable<BaseEntity<BaseBean>> applyOrganize(@Field("activityId") String activityId,
                                                    @Field("advice") String advice);

    /**
     * Short overload that sends only city and paging, like the other search pairs.
     */
    @FormUrlEncoded
    @POST("activity/searchActivity")
    Observable<BaseEntity<BaseListBean<OrganizeOrderBean>>> getOrganizeList(@Field("city") String city,
                                                                             @Field("page") int page,
                                                                             @Field("size") int size);

    /**
     * Filtered overload. Null filters are omitted, and page and size are always sent.
     */
    @FormUrlEncoded
    @POST("activity/searchActivity")
    Observable<BaseEntity<BaseListBean<OrganizeOrderBean>>> getOrganizeList(@Field("projectIds") String projectIds,
                                                                             @Field("minPeople") String minPeople,
                                                                             @Field("maxPeople") String maxPeople,
                                                                             @Field("minPrice") String minPrice,
                                                                             @Field("maxPrice") String maxPrice,
                                                                             @Field("searchStartDate") String searchStartDate,
                                                                             @Field("searchEndDate") String searchEndDate,
                                                                             @Field("city") String city,
                                                                             @Field("sex")String sex,
                                                                             @Field("minAge")String minAge,
                                                                             @Field("maxAge")String maxAge,
                                                                             @Field("districtIds")String districtIds,
                                                                             @Field("page") int page,
                                                                             @Field("size") int size);

    @POST("state/createState")
    @Multipart
    Observable<BaseEntity<BaseBean>> createState(@Part("content") RequestBody content,
                                                  @Part("area") RequestBody area,
                                                  @Part("longitude") RequestBody longitude,
                                                  @Part("latitude") RequestBody latitude,
                                                  @Part("status") RequestBody status,
                                                  @PartMap Map<String, RequestBody> map );

    /**
     * Deletes one state by stateId.
     */
    @FormUrlEncoded
    @POST("state/deleteState")
    Observable<BaseEntity<BaseBean>> deleteState(@Field("stateId") String stateId);

    /**
     * Paged states of the user given by friendId.
     */
    @FormUrlEncoded
    @POST("state/searchAnotherState")
    Observable<BaseEntity<AnyoneDynamicBean>> searchAnotherState(@Field("friendId") String friendId,
                                                                  @Field("page") int page,
                                                                  @Field("size") int size);

    /**
     * The wire key is viewrole, all lowercase.
     */
    @FormUrlEncoded
    @POST("user/setStateRole")
    Observable<BaseEntity<BaseBean>> setStateRole(@Field("viewrole") String viewrole);

    /**
     * Returns the blocked list, with no parameters.
     */
    @POST("friendship/blackList")
    Observable<BaseEntity<List<BlackBean>>> blackList();

    /**
     * The whole upload is described by the map. Every entry becomes a part named by its key, so
     * the key chosen by the caller is the server-side name.
     */
    @POST("wall/addPic")
    @Multipart
    Observable<BaseEntity<BaseBean>> addPic(@PartMap Map<String, RequestBody> partMap);

    /**
     * Lists the picture wall of userId. The id of each entry is what removePic takes.
     */
    @FormUrlEncoded
    @POST("wall/showPic")
    Observable<BaseEntity<List<ImgWallBean>>> showPic(@Field("userId") String userId);

    /**
     * Removes one picture by id.
     */
    @FormUrlEncoded
    @POST("wall/removePic")
    Observable<BaseEntity<BaseBean>> removePic(@Field("id") String id);

    /**
     * Overloads share gift/sendGift. This one omits userId, and number is an int, so it is always
     * sent.
     */
    @FormUrlEncoded
    @POST("gift/sendGift")
    Observable<BaseEntity<BaseBean>> sendGift(@Field("reId") String reId,
                                               @Field("giftId") String giftId,
                                               @Field("number") int number);

    /**
     * Adds userId before reId. Java picks the overload by argument count, four here versus three.
     */
    @FormUrlEncoded
    @POST("gift/sendGift")
    Observable<BaseEntity<BaseBean>> sendGift(@Field("userId") String userId,
                                               @Field("reId")String reId,
                                               @Field("giftId")String giftId,
                                               @Field("number")int number);

    /**
     * Returns the gift catalogue.
     */
    @POST("gift/getGiftList")
    Observable<BaseEntity<List<GiftBean>>> getGiftList();

    /**
     * getMemberDetails and getSavingDetails return the same MemberDetailBean type from different
     * recharge paths.
     */
    @FormUrlEncoded
    @POST("recharge/getMemberDetails")
    Observable<BaseEntity<MemberDetailBean>> getMemberDetails(@Field("page") int page,
                                                               @Field("size") int size);

    /**
     * Paged saving details, sharing the page and size convention.
     */
    @FormUrlEncoded
    @POST("recharge/getSavingDetails")
    Observable<BaseEntity<MemberDetailBean>> getSavingDetails(@Field("page") int page,
                                                               @Field("size") int size);

    /**
     * Returns the group members for teamId.
     */
    @FormUrlEncoded
    @POST("teamInfo")
    Observable<BaseEntity<GroupPersonBean>> getGroupPerson(@Field("teamId")String teamId);

    /**
     * Despite the Java method name, this call posts to muteTeam with teamId and status.
     */
    @FormUrlEncoded
    @POST("muteTeam")
    Observable<BaseEntity<BaseBean>> setGroupNotice(@Field("teamId")String teamId, @Field("status") String status);

    /**
     * Fetches another user's profile by id.
     */
    @FormUrlEncoded
    @POST("user/getUserInfo")
    Observable<BaseEntity<UserInfoBean>> getUserInfo(@Field("id") String id);

    /**
     * The Java parameters lg and la map to the longitude and latitude keys, and longitude comes
     * first in the argument list.
     */
    @FormUrlEncoded
    @POST("user/nearPeople")
    Observable<BaseEntity<BaseListBean<NearbyBean>>> getNearPeople(@Field("longitude")String lg,
                                                                    @Field("latitude") String la,
                                                                    @Field("page") int page,
                                                                    @Field("size") int size);

    /**
     * The payload is a boxed Integer count.
     */
    @POST("user/getStateNum")
    Observable<BaseEntity<Integer>> getStateNum();

    /**
     * Reads gift records, with no parameters.
     */
    @POST("gift/giftRecord")
    Observable<BaseEntity<GiftRecordBean>> giftRecord();

    /**
     * Shares the money key with withdraw but goes to the gift module.
     */
    @FormUrlEncoded
    @POST("gift/withdraw")
    Observable<BaseEntity<BaseBean>> giftWithdraw(@Field("money")String money);

    /**
     * Same ActivitySetBean type as getActivitySet, but a different path.
     */
    @POST("project/getBaseProjects")
    Observable<BaseEntity<ActivitySetBean>> getBaseSet();

    /**
     * Returns a CodeBean, with no input.
     */
    @POST("getQrCode")
    Observable<BaseEntity<CodeBean>> getQrCode();

    /**
     * Paged list for recruitAllUser. getRecruitByUser narrows it to one id.
     */
    @FormUrlEncoded
    @POST("user/recruitAllUser")
    Observable<BaseEntity<ShareFirstBean>> recruitAllUser(@Field("page")int page, @Field("size") int size);

    /**
     * Adds an id field to page and size.
     */
    @FormUrlEncoded
    @POST("user/getRecruitByUser")
    Observable<BaseEntity<ShareSecondBean>> getRecruitByUser(@Field("page")int page,
                                                              @Field("size") int size,
                                                              @Field("id")String id);

    /**
     * Returns the activity rules list.
     */
    @POST("activity/getRules")
    Observable<BaseEntity<List<RuleBean>>> getRules();

    /**
     * Returns an Integer percentage for one activityId.
     */
    @FormUrlEncoded
    @POST("activity/getAgreeEndPercentage")
    Observable<BaseEntity<Integer>> getAgreePer(@Field("activityId") String activityId);

    /**
     * labels is one String while number is an int, so number is always sent. userOrderId ties the
     * evaluation to an order.
     */
    @FormUrlEncoded
    @POST("user/evalUser")
    Observable<BaseEntity<BaseBean>> evalUser(@Field("id")String id,
                                               @Field("labels")String labels,
                                               @Field("number") int number,
                                               @Field("userOrderId") String userOrderId);

    /**
     * Returns in-progress order details for a userOrderId.
     */
    @FormUrlEncoded
    @POST("orders/carryOnOrderInfo")
    Observable<BaseEntity<DoingOrderBean>> carryOnOrderInfo(@Field("userOrderId") String userOrderId);

    /**
     * Returns completed order details for a userOrderId.
     */
    @FormUrlEncoded
    @POST("orders/completeOrderInfo")
    Observable<BaseEntity<CompleteOrderBean>> completeOrderInfo(@Field("userOrderId") String userOrderId);

    /**
     * Matches on text within cityId and returns a list of SearchBean.
     */
    @FormUrlEncoded
    @POST("orders/searchBlurry")
    Observable<BaseEntity<List<SearchBean>>> searchBlurry(@Field("text") String text,
                                                           @Field("cityId") String cityId);

    /**
     * Sends old, new and confirmation passwords. Only resetPwd works from an SMS code instead.
     */
    @FormUrlEncoded
    @POST("user/changePwd")
    Observable<BaseEntity<BaseBean>> changePwd(@Field("oldPwd") String oldPwd,
                                                @Field("newPwd") String newPwd,
                                                @Field("confirmPwd") String confirmPwd);

    /**
     * Returns a boxed Integer from a path whose mixed capitals must match exactly.
     */
    @POST("orders/countPublishedNOTCompleted")
    Observable<BaseEntity<Integer>> countPublishedNOTCompleted();
}
