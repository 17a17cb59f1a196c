/*
 * Sends analytics events to the server through Api.eventMark. Callers take the single instance
 * from getInstance and call one of the mark methods, which fill an EventMarkModel and pass it to
 * eventMark. eventMark adds event_key, then url, button_name, or button_name plus game_type
 * depending on the key, and mark adds device and user fields before sending. The switch lists the
 * same strings that EventKey constants carry, and results and errors are only logged.
 */
package com.qw.coldplay.other.evevt_mark;

import android.util.Log;

import com.qw.coldplay.net.Api;
import com.qw.coldplay.net.ApiClient;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EventMarkManger  {

    /**
     * Created once per instance from ApiClient.retrofitNoLog(); every event goes through it.
     */
    private Api mApi;

    private EventMarkManger(){
        mApi = ApiClient.retrofitNoLog().create(Api.class);
    }

    private static EventMarkManger instance;

    /**
     * Created on the first call and reused afterward.
     */
    public static EventMarkManger getInstance(){
        if (instance== null){
            instance = new EventMarkManger();
        }
        return instance;

    }

    public void markKey(String key){
        EventMarkModel mark = new EventMarkModel();
        mark.setEventKey(key);
        eventMark(mark);
    }


    /**
     * url is sent only for keys in the jump group of the switch; markUrl("app_home_view", u) sends
     * no url.
     */
    public void markUrl(String key,String url){
        EventMarkModel mark = new EventMarkModel();
        mark.setEventKey(key);
        mark.setUrl(url);
        eventMark(mark);
    }


    public void markBtnName(String key,String btnName){
        EventMarkModel mark = new EventMarkModel();
        mark.setEventKey(key);
        mark.setButtonName(btnName);
        eventMark(mark);
    }

    /**
     * type goes out as game_type only for keys in the game group of the switch; for any other key
     * it is dropped.
     */
    public void markBtnNameAndType(String key,String btnName,String type){
        EventMarkModel mark = new EventMarkModel();
        mark.setEventKey(key);
        mark.setButtonName(btnName);
        mark.setType(type);
        eventMark(mark);
    }


    private void eventMark(EventMarkModel eventMarkModel) {
        Log.d("eventMark","埋点-eventMark- ："+eventMarkModel.getEventKey());
        HashMap<String, String> params = new HashMap<>();

        params.put("event_key",eventMarkModel.getEventKey());
        // The key must be non-null, since switching on a null String throws NullPointerException.
        // The keys listed first fall through into default and, like unknown keys, send only
        // event_key plus the public fields.
        switch (eventMarkModel.getEventKey()){

            case "app_launch_first":
            case "app_launch":
            case "app_home_view":
            case "app_home_brick_view":
            case "app_home_search_click":
            case "app_gamelab_view":
            case "app_login_view":
            case "app_login_code_send":
            case "app_login_code_success":
            case "app_message_view":
            case "app_mine_view":
            case "app_mine_edit_view":
            case "app_home_sign_click":
            case "app_home_refresh_click":
            case "app_home_around_user_click":
            case "app_home_firstmoment_view":
            case "app_home_firstmoment_click":

            default:
                //发送其他
                break;
            // Jump events add url; for example, app_home_banner_click sends event_key and url.
            case "app_launch_ad_view":
            case "app_launch_ad_click":
            case "app_home_brick_click":
            case "app_home_banner_view":
            case "app_home_banner_click":
            case "app_mine_banner_view":
            case "app_mine_banner_click":
            case "app_adfeeds_view":
            case "app_adfeeds_click":
            case "app_webview":
                //发送跳转
                // 传参：eventKey：事件key，url：跳转链接
                params.put("url", eventMarkModel.getUrl());
                break;

            case "app_tab_click":
            case "app_home_gameclass_click":
            case "app_gamelab_click":
            case "app_gamegroup_view":
            case "app_gameplot_view":
            case "app_gameplot_chatroom_click":
                //发送按钮名称
                //传参：eventKey：事件key，button_name：按钮名称
                params.put("button_name", eventMarkModel.getButtonName());
                break;

            // app_home_game_view in this group is the string of
            // EventKey.APP_HOME_AROUND_GAME_VIEW.
            case "app_home_around_game_click":
            case "app_home_game_view":
            case "app_home_game_click":
            case "app_userpage_file_game_view":
            case "app_userpage_file_game_click":
            case "app_userpage_moments_game_view":
            case "app_userpage_moments_game_click":
                //游戏打点
                //传参：button_name:游戏名，game_type：游戏类型
                params.put("button_name", eventMarkModel.getButtonName());
                params.put("game_type", eventMarkModel.getType());
                break;
        }

        mark(params);
    }



    /**
     * Added after the event fields, so a key with the same name would be overwritten, though none
     * overlap. customer_id falls back to an empty string when no user model or id is stored, and
     * udid reads the stored value with an empty default.
     */
    private void addPublicParam(Map<String, String> params){

        params.put("os","1");
        params.put("app_market_channel","oppo");
        params.put("package_name","com.qw.coldplay");
        params.put("app_version","1.4.0");
        params.put("customer_id", SPUtils.getUserModel()==null || SPUtils.getUserModel().getId() == null ? "" : SPUtils.getUserModel().getId());
        params.put("udid",(String)SPUtils.get("udid",""));

    }


    private void mark(Map<String, String> params) {
        addPublicParam(params);

        // subscribeOn runs the request on the IO scheduler and observeOn delivers the callbacks on
        // the main thread. Nothing is returned to the caller, so failures reach only the log.
        mApi.eventMark(params).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<HttpResult>() {
                    @Override
                    public void onCompleted() {
                        Log.d("event_mark", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("event_mark", "onError: "+e.getMessage());

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        Log.d("event_mark", "onNext: "+httpResult.getCode());
                    }
                });
    }


}
