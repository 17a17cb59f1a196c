/*
 * Gathers screen navigation into static methods. Each builds an explicit Intent for the target
 * activity, puts the extras that activity reads, and starts it. Extra keys are plain strings
 * written here, so a rename on either side breaks the hand-off, and the key "id" carries a long, a
 * String or an int depending on the target. Starting for a result needs an Activity, which is why
 * toLogin and toUserRemarks take one; the four login steps share startWithUser.
 */
package com.qw.coldplay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.mvp.model.mine.UserHostModel;
import com.qw.coldplay.ui.activity.Main5TabActivity;
import com.qw.coldplay.ui.activity.WebActivity;
import com.qw.coldplay.ui.activity.home.CommentChildActivity;
import com.qw.coldplay.ui.activity.home.GameCommunityActivity;
import com.qw.coldplay.ui.activity.home.PostDetailsActivity;
import com.qw.coldplay.ui.activity.home.PostDynamicsActivity;
import com.qw.coldplay.ui.activity.home.SearchActivity;
import com.qw.coldplay.ui.activity.im.ChatActivity;
import com.qw.coldplay.ui.activity.im.ChatManageActivity;
import com.qw.coldplay.ui.activity.im.InteractiveActivity;
import com.qw.coldplay.ui.activity.login.LoginActivity;
import com.qw.coldplay.ui.activity.login.LoginInputActivity;
import com.qw.coldplay.ui.activity.login.LoginSelectGameActivity;
import com.qw.coldplay.ui.activity.login.LoginSelectTagActivity;
import com.qw.coldplay.ui.activity.login.LoginUploadPhotoActivity;
import com.qw.coldplay.ui.activity.mine.AddGameActivity;
import com.qw.coldplay.ui.activity.mine.AdviceActivity;
import com.qw.coldplay.ui.activity.mine.FriendActivity;
import com.qw.coldplay.ui.activity.mine.GameConfigActivity;
import com.qw.coldplay.ui.activity.mine.PersonalDataActivity;
import com.qw.coldplay.ui.activity.mine.PersonalMoreActivity;
import com.qw.coldplay.ui.activity.mine.PersonalPageActivity;
import com.qw.coldplay.ui.activity.mine.SettingActivity;
import com.qw.coldplay.ui.activity.mine.ShieldListActivity;
import com.qw.coldplay.ui.activity.mine.UserRemarksActivity;
import com.qw.coldplay.ui.activity.mine.VisitActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 类描述：页面跳转，extras 的名字与各目标页读取的一致
 */
public class IntentManager {

    /**
     * 主页（四个 tab）。已在栈中时回到原实例，不再叠一个
     */
    public static void toMain(Context context) {
        Intent intent = new Intent(context, Main5TabActivity.class);
        // CLEAR_TOP finishes the activities above an existing Main5TabActivity, and SINGLE_TOP
        // makes that instance receive the intent through onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 登录，request 1000：主页的 onActivityResult 据此切 tab，登录成功 result 为 1
     */
    public static void toLogin(Activity activity) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), 1000);
    }

    /**
     * 填写基本资料
     */
    public static void toLoginInput(Activity activity, BaseUserModel user) {
        startWithUser(activity, LoginInputActivity.class, user);
    }

    /**
     * 上传照片
     */
    public static void toLoginUploadPhoto(Activity activity, BaseUserModel user) {
        startWithUser(activity, LoginUploadPhotoActivity.class, user);
    }

    /**
     * 选择标签
     */
    public static void toLoginSelectTag(Activity activity, BaseUserModel user) {
        startWithUser(activity, LoginSelectTagActivity.class, user);
    }

    /**
     * 选择游戏
     */
    public static void toLoginSelectGame(Activity activity, BaseUserModel user) {
        startWithUser(activity, LoginSelectGameActivity.class, user);
    }

    /**
     * The user goes in under "current_user" for each login step; putExtra accepts a BaseUserModel
     * only because it is Serializable or Parcelable.
     */
    private static void startWithUser(Activity activity, Class<?> cls, BaseUserModel user) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra("current_user", user);
        activity.startActivity(intent);
    }

    /**
     * 网页
     */
    public static void toWeb(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web_url", url);
        context.startActivity(intent);
    }

    /**
     * 发布动态
     */
    public static void toPost(Context context) {
        context.startActivity(new Intent(context, PostDynamicsActivity.class));
    }

    /**
     * 动态详情，showKeyBoard 为 true 时进入即弹出评论键盘
     */
    public static void toPostDetails(Context context, Long postId, int masterUserId, boolean showKeyBoard) {
        Intent intent = new Intent(context, PostDetailsActivity.class);
        // The cast unboxes postId, so a null postId throws NullPointerException before anything
        // starts, and the extra is stored as a primitive long.
        intent.putExtra("id", (long) postId);
        intent.putExtra("masterUserId", masterUserId);
        intent.putExtra("showKeyBoard", showKeyBoard);
        context.startActivity(intent);
    }

    /**
     * 子评论
     */
    public static void toCommentChild(Activity activity, int parentUserId, long parentId, int masterUserId, int clickPosition) {
        Intent intent = new Intent(activity, CommentChildActivity.class);
        intent.putExtra("parentUserId", parentUserId);
        // parentId is a long while the user ids are ints, so the target has to read it as a long.
        intent.putExtra("parentId", parentId);
        intent.putExtra("masterUserId", masterUserId);
        intent.putExtra("clickPosition", clickPosition);
        activity.startActivity(intent);
    }

    /**
     * 个人主页，hostUserId 为 -1 时是当前用户
     */
    public static void toPersonalPage(Activity activity, boolean mine, int hostUserId) {
        Intent intent = new Intent(activity, PersonalPageActivity.class);
        intent.putExtra("mine", mine);
        intent.putExtra("hostUserId", hostUserId);
        activity.startActivity(intent);
    }

    /**
     * 个人主页的更多
     */
    public static void toPersonalMore(Activity activity, UserHostModel data) {
        Intent intent = new Intent(activity, PersonalMoreActivity.class);
        // The whole UserHostModel travels in the Intent, so it must stay Serializable or
        // Parcelable.
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    /**
     * 备注，request 100：PersonalMoreActivity 据此取回 "remark"
     */
    public static void toUserRemarks(Activity activity, String userId) {
        Intent intent = new Intent(activity, UserRemarksActivity.class);
        intent.putExtra("id", userId);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * 编辑个人资料
     */
    public static void toPersonalData(Activity activity) {
        activity.startActivity(new Intent(activity, PersonalDataActivity.class));
    }

    /**
     * 聊天，C2C 时 id 为对方的 IM 账号
     */
    public static void toChat(Context context, TIMConversationType type, String id, String chatName) {
        // Only type, id and name are set on the new ChatInfo; type picks the kind of conversation,
        // for example C2C.
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(type);
        chatInfo.setId(id);
        chatInfo.setChatName(chatName);
        Intent intent = new Intent(context, ChatActivity.class);
        // "chatInfo" is the same key toChatManage uses, so both targets read the same extra.
        intent.putExtra("chatInfo", chatInfo);
        context.startActivity(intent);
    }

    /**
     * 聊天管理
     */
    public static void toChatManage(Activity activity, ChatInfo chatInfo) {
        Intent intent = new Intent(activity, ChatManageActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        activity.startActivity(intent);
    }

    /**
     * 互动消息
     */
    public static void toInteractive(Activity activity) {
        activity.startActivity(new Intent(activity, InteractiveActivity.class));
    }

    /**
     * 游戏社区
     */
    public static void toGameCommunity(Activity activity, int gameId) {
        Intent intent = new Intent(activity, GameCommunityActivity.class);
        intent.putExtra("gameId", gameId);
        activity.startActivity(intent);
    }

    /**
     * 搜索
     */
    public static void toSearch(Activity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    /**
     * 设置
     */
    public static void toSetting(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    /**
     * 屏蔽列表
     */
    public static void toShield(Activity activity) {
        activity.startActivity(new Intent(activity, ShieldListActivity.class));
    }

    /**
     * 意见反馈
     */
    public static void toAdvice(Activity activity) {
        activity.startActivity(new Intent(activity, AdviceActivity.class));
    }

    /**
     * 关注 / 粉丝，index 1 关注 2 粉丝
     */
    public static void toFriend(Activity activity, int index) {
        Intent intent = new Intent(activity, FriendActivity.class);
        // FRIEND_INDEX and VISIT_TYPE are upper case, unlike the other keys, and must match the
        // target exactly; the index or type is not checked here.
        intent.putExtra("FRIEND_INDEX", index);
        activity.startActivity(intent);
    }

    /**
     * 访客 / 足迹，type 3 访客 4 足迹
     */
    public static void toVisit(Activity activity, int type) {
        Intent intent = new Intent(activity, VisitActivity.class);
        intent.putExtra("VISIT_TYPE", type);
        activity.startActivity(intent);
    }

    /**
     * 添加游戏，all 为 false 时是选择游戏
     */
    public static void toAddGame(Activity activity, boolean all) {
        Intent intent = new Intent(activity, AddGameActivity.class);
        intent.putExtra("all", all);
        activity.startActivity(intent);
    }

    /**
     * 游戏资料，type 1 添加 2 编辑
     */
    public static void toConfigGame(Activity activity, int gameId, int type) {
        Intent intent = new Intent(activity, GameConfigActivity.class);
        // Here "id" is an int game id; the same key name holds a long in toPostDetails and a
        // String in toUserRemarks, which is safe only because each target reads its own type.
        intent.putExtra("id", gameId);
        // type goes through unchecked, so a value other than 1 or 2 reaches the target as is.
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }
}
