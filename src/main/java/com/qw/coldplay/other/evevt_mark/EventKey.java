/*
 * Names the analytics events the app can record, and each constant carries the string sent as
 * event_key. EventMarkManger switches on these strings to choose which extra fields go with an
 * event. Every name is the constant's name in lower case, except APP_HOME_AROUND_GAME_VIEW, which
 * carries app_home_game_view.
 */
package com.qw.coldplay.other.evevt_mark;

public enum  EventKey {

    /**
     * Has no doc comment. EventMarkManger sends it with only event_key and the public fields.
     */
    APP_LAUNCH_FIRST("app_launch_first"),
    /**
     * 启动页
     */
    APP_LAUNCH("app_launch"),
    /**
     * 启动广告页
     */
    APP_LAUNCH_AD_VIEW("app_launch_ad_view"),
    /**
     * 启动广告页
     */
    APP_LAUNCH_AD_CLICK("app_launch_ad_click"),
    /**
     * 切换tab
     */
    APP_TAB_CLICK("app_tab_click"),
    /**
     * 首页
     */
    APP_HOME_VIEW("app_home_view"),

    /**
     * 首页砖石
     */
    APP_HOME_BRICK_VIEW("app_home_brick_view"),
    /**
     * 首页砖石点击
     */
    APP_HOME_BRICK_CLICK("app_home_brick_click"),
    /**
     * 首页banner-view
     */
    APP_HOME_BANNER_VIEW("app_home_banner_view"),
    /**
     * 首页banner-点击
     */
    APP_HOME_BANNER_CLICK("app_home_banner_click"),

    /**
     * 首页签到/已签到
     */
    APP_HOME_SIGN_CLICK("app_home_sign_click"),
    /**
     * 首页刷新
     */
    APP_HOME_REFRESH_CLICK("app_home_refresh_click"),
    /**
     * 首页在线用户-点赞
     */
    APP_HOME_AROUND_USER_CLICK("app_home_around_user_click"),
    /**
     * 首页在线游戏-点赞
     */
    APP_HOME_AROUND_GAME_CLICK("app_home_around_game_click"),
    /**
     * 首页在线游戏
     */
    APP_HOME_AROUND_GAME_VIEW("app_home_game_view"),
    /**
     * 游戏封面-点击
     */
    APP_HOME_GAME_CLICK("app_home_game_click"),
    /**
     * 首页四大天王
     */
    APP_HOME_FIRSTMOMENT_VIEW("app_home_firstmoment_view"),
    /**
     *四大天王-点击
     */
    APP_HOME_FIRSTMOMENT_CLICK("app_home_firstmoment_click"),
    /**
     * 游戏封面-游戏详情
     */
    APP_GAMEPLOT_VIEW("app_gameplot_view"),
    /**
     * 游戏封面-进入聊天室
     */
    APP_GAMEPLOT_CHATROOM_CLICK("app_gameplot_chatroom_click"),
    /**
     * 个人档案-游戏s
     */
    APP_USERPAGE_FILE_GAME_VIEW("app_userpage_file_game_view"),
    /**
     * 个人档案-游戏 点击
     */
    APP_USERPAGE_FILE_GAME_CLICK("app_userpage_file_game_click"),
    /**
     * 个人页面-游戏瞬间-游戏s
     */
    APP_USERPAGE_MOMENTS_GAME_VIEW("app_userpage_moments_game_view"),
    /**
     * 个人页面-游戏瞬间-游戏s-点击
     */
    APP_USERPAGE_MOMENTS_GAME_CLICK("app_userpage_moments_game_click"),
    /**
     * 我的-广告
     */
    APP_MINE_BANNER_VIEW("app_mine_banner_view"),
    /**
     * 我的-广告-点击
     */
    APP_MINE_BANNER_CLICK("app_mine_banner_click"),
    /**
     * 首页信息流广告-曝光
     */
    APP_ADFEEDS_VIEW("app_adfeeds_view"),
    /**
     *首页信息流广告-点击
     */
    APP_ADFEEDS_CLICK("app_adfeeds_click"),
    /**
     *游戏分类-点击
     */
    APP_HOME_GAMECLASS_CLICK("app_home_gameclass_click"),
    /**
     * 首页搜索
     */
    APP_HOME_SEARCH_CLICK("app_home_search_click"),
    /**
     * 游戏实验室-展示
     */
    APP_GAMELAB_VIEW("app_gamelab_view"),
    /**
     *游戏实验室-点击
     */
    APP_GAMELAB_CLICK("app_gamelab_click"),
    /**
     * 游戏公会-view
     */
    APP_GAMEGROUP_VIEW("app_gamegroup_view"),

    /**
     * 登录页面 - 曝光
     */
    APP_LOGIN_VIEW("app_login_view"),
    /**
     * 登录页面 - 发送验证码 - 点击
     */
    APP_LOGIN_CODE_SEND("app_login_code_send"),
    /**
     * 登录页面 - 发送验证码 - 结果
     */
    APP_LOGIN_CODE_SUCCESS("app_login_code_success"),

    /**
     * 消息页面 - 曝光
     */
    APP_MESSAGE_VIEW("app_message_view"),

    /**
     * 我的页面 - 曝光
     */
    APP_MINE_VIEW("app_mine_view"),

    /**
     * 我的页面 - 编辑个人资料 - 曝光
     */
    APP_MINE_EDIT_VIEW("app_mine_edit_view"),


    /**
     * webview页面
     */
    APP_WEBVIEW("app_webview");


    /**
     * Not final, so setEventName can replace it.
     */
    private String eventName;

    /**
     * Runs once per constant when the enum class loads.
     */
    EventKey(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Returns the string EventMarkManger switches on. Passing name() instead would match no case,
     * since name() is upper case.
     */
    public String getEventName() {
        return eventName;
    }

    /**
     * Enum constants are single shared instances, so a new name set here is seen by every user of
     * the constant for the rest of the process.
     */
    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
