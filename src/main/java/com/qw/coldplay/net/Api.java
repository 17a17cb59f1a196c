/*
 * Declares the server's HTTP endpoints as a Retrofit interface that ApiClient's Retrofit instances
 * implement, with Gson decoding each reply into HttpResult, whose type argument is the data
 * payload and whose raw form is used where no payload type is declared. Each method returns an
 * RxJava Observable that sends nothing until subscribed, which the presenters do by passing it to
 * addSubscription. Annotations place arguments: @Query in the URL query, @Path inside the path,
 * @Field in a form body, @Body as a Gson-serialized object and @Part as multipart parts. Every
 * path starts with a slash, so Retrofit resolves it against the host root of the base URL.
 */
package com.qw.coldplay.net;

import com.qw.coldplay.mvp.model.ConfigModel;
import com.qw.coldplay.mvp.model.ImgModel;
import com.qw.coldplay.mvp.model.SearchModel;
import com.qw.coldplay.mvp.model.VersionBean;
import com.qw.coldplay.mvp.model.community.CommunityPostModel;
import com.qw.coldplay.mvp.model.community.DetailsCommentModel;
import com.qw.coldplay.mvp.model.community.FilterDataModel;
import com.qw.coldplay.mvp.model.community.GamePageHeadModel;
import com.qw.coldplay.mvp.model.community.PostCommentModel;
import com.qw.coldplay.mvp.model.community.PostDetailsCommentModel;
import com.qw.coldplay.mvp.model.community.PostTopicModel;
import com.qw.coldplay.mvp.model.home.HomeHeaderModel;
import com.qw.coldplay.mvp.model.home.HomeSignModel;
import com.qw.coldplay.mvp.model.home.NewNearbyModel;
import com.qw.coldplay.mvp.model.home.PlayerModel;
import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.mvp.model.login.LoginModel;
import com.qw.coldplay.mvp.model.login.TagSection;
import com.qw.coldplay.mvp.model.message.ChatGroupModel;
import com.qw.coldplay.mvp.model.message.InteractiveMessageModel;
import com.qw.coldplay.mvp.model.message.MessageNumModel;
import com.qw.coldplay.mvp.model.mine.AddGameTitleModel;
import com.qw.coldplay.mvp.model.mine.FriendModel;
import com.qw.coldplay.mvp.model.mine.GameConfigModel;
import com.qw.coldplay.mvp.model.mine.MineDataModel;
import com.qw.coldplay.mvp.model.mine.MineGame;
import com.qw.coldplay.mvp.model.mine.ShieldUserModel;
import com.qw.coldplay.mvp.model.mine.TagModel;
import com.qw.coldplay.mvp.model.mine.UserDynamic;
import com.qw.coldplay.mvp.model.mine.UserHostModel;
import com.qw.coldplay.rx.HttpResult;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 项目接口
 */

public interface Api {

    //发送验证码
    @POST("/app/api/v1/user/sendVerifyCode")
    Observable<HttpResult> sendCode(@Query("phone") String phone, @Query("sendType") int sendType);

    //登录
    @POST("/app/api/v1/user/login")
    Observable<HttpResult<LoginModel>> login(@Query("phone") String phone, @Query("verifyCode") String verifyCode);

    //退出
    @POST("/app/api/v1/user/quit")
    Observable<HttpResult> logout();

    //大厅
    @GET("/app/home/games")
    Observable<HttpResult<HomeHeaderModel>> getHomeHeader();

    //大厅-附近的人
    @GET("/app/home/users/nearby/v2")
    Observable<HttpResult<List<NewNearbyModel>>> getNewNearby();

    //大厅-附近的人-旧版
    @GET("/app/home/users/nearby")
    Observable<HttpResult<List<PlayerModel>>> getNearby();

    //大厅-你可能喜欢的人
    @GET("/app/home/users/recommended")
    Observable<HttpResult<List<PlayerModel>>> getULike();

    //大厅-搜啊搜
    @GET("/app/home/users/search")
    Observable<HttpResult<List<SearchModel>>> searchUser(@Query("name") String name);

    /**
     * gameId is boxed, so passing null leaves it out of the query entirely, while any number is
     * sent as given.
     */
    @GET("/app/messageCenter/filter")
    Observable<HttpResult<List<FilterDataModel>>> getFilterData(@Query("gameId") Integer gameId);

    /**
     * The whole filter travels as one JSON string under the single form key data, so Retrofit
     * URL-encodes it as a form value rather than sending JSON as the request body.
     */
    @FormUrlEncoded
    @POST("/app/messageCenter/getMessages")
    Observable<HttpResult<List<CommunityPostModel>>> getPostList(@Field("data") String json);

    /**
     * endId is a boxed Long, so a null value is left out of the query; pageNum and gameId are
     * primitives and are always sent.
     */
    @GET("/app/messageCenter/gameMessages")
    Observable<HttpResult<List<CommunityPostModel>>> getGamePosts(@Query("endId") Long endId, @Query("pageNum") int pageNum, @Query("gameId") int gameId);

    //-------------------------------- 心情 start ---------------------------------------------
    //获取推荐列表
    @GET("/app/messageCenter/messages/recommend")
    Observable<HttpResult<List<CommunityPostModel>>> getRecommendFollowList();

    //获取心情列表
    @GET("/app/messageCenter/newListMessages")
    Observable<HttpResult<List<CommunityPostModel>>> getNewPostList(@Query("pageNum") Integer pageNum, @Query("attention") Boolean attention,@Query("endId")Long endId);

    //点赞/取消点赞
    @POST("/app/messageCenter/messages/likeOrUnlike/{id}")
    Observable<HttpResult> like(@Path("id") Long id, @Query("like") Boolean like);

    /**
     * The id is substituted into the URL path; Retrofit throws an IllegalArgumentException for a
     * null id before any request is made.
     */
    @POST("/app/messageCenter/messages/del/{id}")
    Observable<HttpResult> deleteDynamics(@Path("id") Long id);

    @FormUrlEncoded
    @POST("/app/messageCenter/messages")
    Observable<HttpResult> postDynamics(@Field("type") Integer type, @Field("textContent") String text,
                                        @Field("otherContent") String otherContent, @Field("gameId") Integer id);

    @Multipart
    @POST("/app/file/uploadImg")
    Observable<HttpResult<ImgModel>> uploadImg(@Part List<MultipartBody.Part> list);

    /**
     * Shares its URL with reportUser; this variant sends messageId, so a null id is simply dropped
     * from the form body and only content remains.
     */
    @FormUrlEncoded
    @POST("/app/messageCenter/messages/report")
    Observable<HttpResult> report(@Field("messageId") Long id, @Field("content") String content);

    /**
     * Same endpoint as report, but sends toUserId in place of messageId; as an int it is always
     * present in the form body.
     */
    @FormUrlEncoded
    @POST("/app/messageCenter/messages/report")
    Observable<HttpResult> reportUser(@Field("toUserId") int toUserId, @Field("content") String content);
    //-------------------------------- 心情 end ---------------------------------------------

    //话题列表
    @GET("/app/gamestore/recommendGames")
    Observable<HttpResult<List<PostTopicModel>>> getTopic();

    /**
     * Every filter is a form field, and any left null is dropped from the body; platforms,
     * locations and strengths are single strings, so several values must arrive already joined by
     * the caller.
     */
    @FormUrlEncoded
    @POST("/app/api/v1/user/getRecommendUsersByFilter")
    Observable<HttpResult<List<PlayerModel>>> getGamePlayer(@Field("attention") Boolean attention, @Field("gender") String gender,
                                                            @Field("gameId") Integer gameId, @Field("platforms") String platforms,
                                                            @Field("locations") String locations, @Field("strengths") String strengths,
                                                            @Field("pageNum") Integer pageNum);

    //-------------------------------- 评论 start ---------------------------------------------
    //获取帖子评论列表
    @GET("/app/commentCenter/comments")
    Observable<HttpResult<PostDetailsCommentModel>> getComments(@Query("messageId") Long messageId, @Query("endId") Long endId, @Query("masterUserId") Integer masterUserId);

    //获取评论的子评论
    @GET("/app/commentCenter/comments/info")
    Observable<HttpResult<DetailsCommentModel>> getChildComments(@Query("id") Long commentId, @Query("endId") Long endId, @Query("masterUserId") Integer masterUserId);

    //评论点赞/取消点赞
    @POST("/app/commentCenter/comments/likeOrUnlike/{id}")
    Observable<HttpResult> commentLike(@Path("id") Long id, @Query("like") Boolean like);

    //发表评论
    @POST("/app/commentCenter/comments")
    Observable<HttpResult<DetailsCommentModel>> postComment(@Body PostCommentModel postCommentModel);

    //删除评论
    @POST("/app/commentCenter/comments/del/{commentId}")
    Observable<HttpResult<Integer>> deleteComment(@Path("commentId") Long id);
    //-------------------------------- 评论 end ---------------------------------------------

    //-------------------------------- 消息中心-互动消息 start ---------------------------------------------
    //获取互动消息列表
    @GET("/app/api/v1/user/interactiveMessages")
    Observable<HttpResult<List<InteractiveMessageModel>>> getInteractiveList(@Query("endId") Long endId);
    //-------------------------------- 消息中心-互动消息 end ---------------------------------------------
    //获取个人中心游戏
    @GET("/app/api/v1/user/getByHeadInfo")
    Observable<HttpResult<MineDataModel>> getMineGame(@Query("jxwUserToken") String token);

    /**
     * Takes no arguments, so the request names no user; it carries only the headers and cookies
     * that ApiClient attaches to every call.
     */
    @GET("/app/api/v1/user/getByUserInfo")
    Observable<HttpResult<BaseUserModel>> getCurrentUser();

    //获取字典表
    @GET("/app/home/config")
    Observable<HttpResult<ConfigModel>> getConfig();

    //获取用户标签
    @GET("/app/api/v1/tag/listUserTags")
    Observable<HttpResult<List<TagModel>>> getUserTag();

    //获取标签
    @GET("/app/api/v1/tag/all")
    Observable<HttpResult<List<TagSection>>> getTags();

    //修改个人资料
    @POST("/app/api/v1/user/updateByUserInfo")
    Observable<HttpResult> changeMineData(@Body BaseUserModel baseUserModel);

    //获取用户信息
    @GET("/app/api/v1/user/getUser/{coldId}")
    Observable<HttpResult<BaseUserModel>> chatUser(@Path("coldId") int coldId);

    //获取我的游戏列表
    @GET("/app/gamestore/games/user")
    Observable<HttpResult<List<MineGame>>> getMineGameList();

    //获取游戏列表
    @GET("/app/gamestore/games")
    Observable<HttpResult<List<AddGameTitleModel>>> getAddGameList(@Query("all") boolean all);

    //添加游戏
    @POST("/app/gamestore/games")
    Observable<HttpResult> addGames(@Query("ids") String ids);

    //添加游戏配置
    @POST("/app/gamestore/game")
    Observable<HttpResult> addSingleGame(@Body GameConfigModel  gameConfigModel);

    //关注游戏
    @POST("/app/gamestore/followOrUnFollowGame")
    Observable<HttpResult> followGame(@Query("gameId") int gameId, @Query("follow") boolean follow);

    //获取游戏配置
    @GET("/app/gamestore/games/{id}")
    Observable<HttpResult<GameConfigModel>> getGameConfig(@Path("id") int gameId);

    //删除游戏
    @POST("/app/gamestore/game/{id}")
    Observable<HttpResult> deleteGame(@Path("id") int gameId);

    //关注或取消关注用户
    @POST("/app/api/v1/user/likeOrUnlike/{userId}")
    Observable<HttpResult<Integer>> follow(@Path("userId") int id, @Query("like") boolean like);

    // 拉取列表的时候，发送请求，取相关的数据
    @GET("/app/api/v1/user/getHeadDetailInfo")
    Observable<HttpResult<List<FriendModel>>> getList(@Query("type") int type, @Query("page") int page, @Query("size") int size);

    /**
     * No parameters and no body; the reply decodes as an untyped HttpResult, which
     * VisitPresenter.deleteVisiting passes straight to its view.
     */
    @POST("/app/api/v1/footprint/delVisiting")
    Observable<HttpResult> deleteVisiting();

    /**
     * Same shape as deleteVisiting, with no parameters or body; VisitPresenter.deleteFootprint
     * hands its untyped HttpResult to the view.
     */
    @POST("/app/api/v1/footprint/delFootPrint")
    Observable<HttpResult> deleteFootprint();

    //初始化IM
    @GET("/app/im/usersig")
    Observable<HttpResult> imSign(@Query("userId") String userId);

    //上传位置信息
    @FormUrlEncoded
    @POST("/app/home/location")
    Observable<HttpResult> uploadLocation(@Field("longitude") Double longitude, @Field("latitude") Double latitude,
                                          @Field("province") String province, @Field("city") String city, @Field("country") String country);

    //根据游戏id获取游戏信息
    @GET("/app/gamestore/getGameCommunityHeadInfo")
    Observable<HttpResult<GamePageHeadModel>> getGameInfo(@Query("gameId") int gameId);

    //拉取用主页
    @GET("/app/api/v1/user/getPersonalCenter")
    Observable<HttpResult<UserHostModel>> getUserHost(@Query("browseUserId") int browseUserId);

    //拉取用户动态
    @GET("/app/api/v1/user/getNewPersonalMessage")
    Observable<HttpResult<List<UserDynamic>>> getUserDynamic(@Query("browseUserId") int browseUserId,  @Query("messageId") Long msgId,@Query("size") int size);

    /**
     * Differs from getUserDynamic by adding a page parameter and decoding items as
     * CommunityPostModel; a null msgId is dropped from the query, while page and size are always
     * sent.
     */
    @GET("/app/api/v1/user/getNewNewPersonalMessage")
    Observable<HttpResult<List<CommunityPostModel>>> getNewUserDynamic(@Query("browseUserId") int browseUserId,  @Query("messageId") Long msgId, @Query("page") int page, @Query("size") int size);

    //签到
    @POST("/app/api/v1/user/checkin")
    Observable<HttpResult> sign();

    //是否今天签到
    @GET("/app/api/v1/user/account/statistics")
    Observable<HttpResult<HomeSignModel>> isSign();

    //提交建议
    @POST("/app/api/v1/advice/insert")
    Observable<HttpResult> postAdvice(@Query("content") String content);

    //用户是否被拉黑
    @GET("/app/api/v1/user/getUserBlack")
    Observable<HttpResult> userIsBlack(@Query("targetUserId") int targetUserId);

    //拉黑
    @POST("/app/api/v1/addBlack/{blackUserId}")
    Observable<HttpResult> addBlack(@Path("blackUserId") int blackUserId);

    //从黑名单中删除
    @POST("/app/api/v1/delBlack/{blackUserId}")
    Observable<HttpResult> deleteBlack(@Path("blackUserId") int blackUserId);

    //获取黑名单
    @GET("/app/api/v1/getBlackUsers")
    Observable<HttpResult<List<ShieldUserModel>>> getBlackList();

    //获取消息红点
    @GET("/app/api/v1/user/getInteractiveView")
    Observable<HttpResult<MessageNumModel>> msgNum();

    //清除红点
    @POST("/app/api/v1/user/removeRed/{id}")
    Observable<HttpResult> clearDot(@Path("id") Long id);

    /**
     * name travels in the query string of a POST, so Retrofit percent-encodes it into the URL
     * instead of a body; UserRemarksPresenter.remarks is the caller shown.
     */
    @POST("/app/api/v1/remarks/add")
    Observable<HttpResult> addRemark(@Query("toUserId") int toUserId, @Query("name") String name);

    /**
     * gameId goes in the query of a POST, and the reply's data is decoded as a ChatGroupModel.
     */
    @POST("/app/im/gotoGroup")
    Observable<HttpResult<ChatGroupModel>> addGameGroup(@Query("gameId") int gameId);

    //检查App版本
    @GET("/app/v1/appversion/check")
    Observable<HttpResult<VersionBean>> versionCheck();

    //上报用户事件
    @POST("/app/api/v1/newEventTrace")
    Observable<HttpResult> eventMark(@QueryMap() Map<String , String > params);
}
