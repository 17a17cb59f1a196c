/*
 * Gets one location fix from the AMap SDK after asking for runtime permissions. init requests the
 * coarse-location and phone-state permissions, and only when they are granted does getPositioning
 * run. getPositioning builds a new client for each call, starts a single high-accuracy fix with
 * address data, passes the result to the GaoDeListener and then destroys the client. A denial only
 * shows a toast, so the listener is not called in that case.
 */
package com.qw.coldplay.other.map;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.qw.coldplay.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

public class GaoDeSdk {


    private static GaoDeSdk instance;

    private GaoDeSdk() {
    }

    public static GaoDeSdk getInstance() {

        if (instance == null) {
            instance = new GaoDeSdk();
        }
        return instance;
    }

    public void init(Context context, GaoDeListener gaoDeListener) {
        String[] permissions = new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE};
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .onGranted(granted -> getPositioning(context, gaoDeListener))
                .onDenied(denied -> ToastUtils.showShort("权限申请不通过"))
                .start();
    }


    private void getPositioning(Context context, GaoDeListener gaoDeListener) {
        // The application context is used so that the client does not hold a reference to the
        // calling activity.
        AMapLocationClient mLocationClient = new AMapLocationClient(context.getApplicationContext());

        //异步获取定位结果
        AMapLocationListener mLocationListener = aMapLocation -> {
            // Any non-null result is passed on, including failed fixes, so the listener must check
            // getErrorCode itself, as Main5TabActivity does against code 0.
            if (aMapLocation != null) {
                gaoDeListener.locationSuccess(aMapLocation);
            }
            // The one fix is in, so the client and this listener are released.
            mLocationClient.onDestroy();
        };
// 设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // One-shot mode makes the client report only once, which fits destroying it inside the
        // listener.
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        option.setNeedAddress(true);
        option.setMockEnable(true);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationOption(option);
        mLocationClient.stopLocation();
        mLocationClient.startLocation();
    }


    /**
     * Receives the single result, and only when permissions were granted.
     */
    public interface GaoDeListener {
        void locationSuccess(AMapLocation aMapLocation);
    }
}
