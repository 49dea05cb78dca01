/*
 * Bootstraps the login library and keeps the signed-in user. init wires up the shared preferences
 * store, the login helpers, networking and a server-time offset, and must run before the other
 * methods, which read the fields it sets. initUserInfo checks the stored token against the server,
 * falls back to registering an account, and publishes the resulting UserInfo to UserLiveData with
 * the login type saved in LoginLibSp. startLogin chooses a login screen from the saved property
 * and the last login; logout, needBind and getUtime read or reset that same shared state.
 */
package com.bravotra.loginandpaylib;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.bravotra.loginandpaylib.config.LoginLibProperty;
import com.bravotra.loginandpaylib.config.LoginType;
import com.bravotra.loginandpaylib.config.VipType;
import com.bravotra.loginandpaylib.core.OneKeyLoginHelper;
import com.bravotra.loginandpaylib.core.QQLoginHelper;
import com.bravotra.loginandpaylib.core.WechatHelper;
import com.bravotra.loginandpaylib.entity.UserLiveData;
import com.bravotra.loginandpaylib.entity.local.LastLoginMsg;
import com.bravotra.loginandpaylib.entity.local.SomeData;
import com.bravotra.loginandpaylib.entity.response.BaseResponse;
import com.bravotra.loginandpaylib.entity.response.LoginResp;
import com.bravotra.loginandpaylib.entity.response.PersonalInfo;
import com.bravotra.loginandpaylib.entity.response.TimeStamp;
import com.bravotra.loginandpaylib.entity.response.UserInfo;
import com.bravotra.loginandpaylib.listener.OnInitUserInfoListener;
import com.bravotra.loginandpaylib.listener.OnLoginListener;
import com.bravotra.loginandpaylib.listener.OnPersonalInfoListener;
import com.bravotra.loginandpaylib.network.observer.BaseObserver;
import com.bravotra.loginandpaylib.network.repository.LoginRepository;
import com.bravotra.loginandpaylib.ui.activity.PhoneLoginActivity;
import com.bravotra.loginandpaylib.ui.activity.ThirdLoginActivity;
import com.bravotra.loginandpaylib.utils.ActivityManager;
import com.bravotra.loginandpaylib.utils.LoginLibSp;
import com.bravotra.loginandpaylib.utils.ToastUtil;
import com.bravotra.networklib.config.NetworkConfig;
import com.bravotra.networklib.config.NetworkLib;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class LoginEntry {

    private static final String TAG = "LoginEntry";
    private OnLoginListener mOnLoginListener;
    private LoginLibProperty mProperty;
    private OneKeyLoginHelper mOneKeyLoginHelper;
    private WechatHelper mWechatHelper;
    private QQLoginHelper mQqHelper;
    private UserLiveData mUserLiveData;

    /**
     * Double-checked locking: volatile makes a fully built instance visible to other threads, and
     * the second null check inside the lock stops two threads from each creating one.
     */
    private static volatile LoginEntry sInstance;
    private LoginEntry(){}
    public static LoginEntry getInstance(){
        if(sInstance == null){
            synchronized (LoginEntry.class){
                if(sInstance == null){
                    sInstance = new LoginEntry();
                }
            }
        }
        return sInstance;
    }

    /**
     * LoginLibSp is set up first because later steps, such as the time-offset callback, write to
     * it.
     */
    public void init(Application application, LoginLibProperty property){
        LoginLibSp.initLoginLibSp(application);
        this.mProperty = property;
        mUserLiveData = UserLiveData.getInstance();
        mOneKeyLoginHelper = new OneKeyLoginHelper();
        mOneKeyLoginHelper.init(application);

        // The WeChat and QQ helpers are created only for a non-empty app id; otherwise they stay
        // null and getWechatHelper or getQqHelper return null.
        if(this.mProperty.getWechatAppId() != null && !this.mProperty.getWechatAppId().isEmpty()){
            mWechatHelper = new WechatHelper(application, this.mProperty.getWechatAppId());
        }

        if(this.mProperty.getQqAppId() != null && !this.mProperty.getQqAppId().isEmpty()){
            mQqHelper = new QQLoginHelper(application, this.mProperty.getQqAppId());
        }
        ActivityManager.getInstance().init(application);
        ToastUtil.init(application);
        // isDebug reads mProperty on each call, so it reflects the property object passed to this
        // init.
        NetworkLib.init(new NetworkConfig() {
            @Override
            public boolean isDebug() {
                return mProperty.isDebug();
            }
        });
        // The request runs asynchronously, so until it succeeds getUtime uses whatever offset was
        // stored before; on failure the stored offset is left unchanged.
        LoginRepository.getInstance()
                .getTimeStamp().subscribe(new BaseObserver<TimeStamp>() {
            @Override
            public void onSuccess(TimeStamp timeStamp) {
                // Stores server seconds minus local seconds: a server utctime of 1000 with a local
                // clock of 990 stores 10.
                LoginLibSp.putDifferentTime(timeStamp.getUtctime() - (System.currentTimeMillis()/1000));
            }

            @Override
            public void onFailure(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    public void initUserInfo(OnInitUserInfoListener listener){
        initUserInfo(false, listener);
    }
    /**
     * Chain: checkToken, then memprofile if the token is valid or virtualactregister if not; a
     * failed LoginResp from either triggers one more virtualactregister, and the final response
     * decides success or failure. Requires UserLiveData to already hold a UserInfo.
     */
    public void initUserInfo(boolean useAndroid, OnInitUserInfoListener listener){
        final UserInfo userInfo = mUserLiveData.getValue();
        LoginRepository.getInstance().checkToken(userInfo.getUsertoken())
                .flatMap(new Function<BaseResponse, ObservableSource<LoginResp>>() {
                    @Override
                    public ObservableSource<LoginResp> apply(BaseResponse baseResponse) throws Exception {
                        if(baseResponse.isSuccess()){
                            return LoginRepository.getInstance().memprofile(userInfo.getUsername(), userInfo.getUsertoken());
                        }
                        else {
                            return LoginRepository.getInstance().virtualactregister(useAndroid);
                        }
                    }
                })
                .flatMap(new Function<LoginResp, ObservableSource<LoginResp>>() {
                    @Override
                    public ObservableSource<LoginResp> apply(LoginResp loginResp) throws Exception {
                        // A successful response is re-emitted as is; Observable.create here emits
                        // one item and never completes.
                        if(loginResp.isSuccess()){
                            return Observable.create(new ObservableOnSubscribe<LoginResp>() {
                                @Override
                                public void subscribe(ObservableEmitter<LoginResp> emitter) throws Exception {
                                    emitter.onNext(loginResp);
                                }
                            });
                        }
                        else {
                            return LoginRepository.getInstance().virtualactregister(useAndroid);
                        }
                    }
                })
                .subscribe(new BaseObserver<LoginResp>() {
                    @Override
                    public void onSuccess(LoginResp loginResp) {
                        if(loginResp.isSuccess()){
                            mUserLiveData.setValue(loginResp.getUserinfo());
                            // Account type 1 maps to PHONE, 3 to WX, 4 to QQ, and any other value,
                            // such as 2, to NONE.
                            LoginLibSp.putLoginType(
                                    loginResp.getUserinfo().getAccounttype() == 1
                                    ?LoginType.PHONE
                                    :loginResp.getUserinfo().getAccounttype() == 3
                                    ?LoginType.WX
                                    :loginResp.getUserinfo().getAccounttype() == 4
                                    ?LoginType.QQ
                                    : LoginType.NONE
                            );
                            listener.success();
                        }
                        else{
                            Log.e(TAG, "初始化用户信息失败");
                            listener.failed();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "初始化用户信息异常");
                        listener.failed();
                    }
                });
    }

    public LoginLibProperty getProperty() {
        return mProperty;
    }


    public LoginType getLoginType(){
        return LoginLibSp.getLoginType();
    }
    public OneKeyLoginHelper getOneKeyLoginHelper() {
        return mOneKeyLoginHelper;
    }

    public WechatHelper getWechatHelper() {
        return mWechatHelper;
    }

    public QQLoginHelper getQqHelper() {
        return mQqHelper;
    }

    public OnLoginListener getOnLoginListener() {
        return mOnLoginListener;
    }

    public UserLiveData getUserLiveData() {
        return mUserLiveData;
    }

    public void setOnLoginListener(OnLoginListener onLoginListener) {
        this.mOnLoginListener = onLoginListener;
    }

    /**
     * Clearing SomeData.isShowOneKeyFail resets that flag for each new login attempt.
     */
    public void startLogin(Context context){
        SomeData.isShowOneKeyFail = false;
        // When the property's checked flag is set, the third-party screen is always used and the
        // last login is ignored.
        if(LoginEntry.getInstance().getProperty().isChecked()){
            ThirdLoginActivity.start(context);
        }else{
            LastLoginMsg lastLoginMsg = LoginLibSp.getLastLoginMsg();
            // A last login by WX or QQ reopens the third-party screen, PHONE reopens the phone
            // screen, and any other type, including NONE, goes to one-key login.
            if(lastLoginMsg.getLoginType() == LoginType.WX || lastLoginMsg.getLoginType() == LoginType.QQ){
                ThirdLoginActivity.start(context);
            }else if(lastLoginMsg.getLoginType() == LoginType.PHONE){
                PhoneLoginActivity.start(context);
            }else{
                LoginEntry.getInstance().getOneKeyLoginHelper().startLogin(context);
            }
        }

    }

    /**
     * Saves NONE as the login type and replaces the live user with an empty UserInfo, which
     * observers receive as the new value.
     */
    public void logout(){
        LoginLibSp.putLoginType(LoginType.NONE);
        mUserLiveData.setValue(new UserInfo());
    }

    /**
     * True only for an unbound user whose VIP type is not NONE; an unbound user with VipType.NONE
     * returns false.
     */
    public boolean needBind(){
        UserInfo userInfo = mUserLiveData.getValue();
        return !userInfo.isBind() && userInfo.getVipType() != VipType.NONE;
    }

    /**
     * The listener is called only on success; a failure is logged and the listener never hears
     * back.
     */
    public void getPersonalInfo(String usertoken, OnPersonalInfoListener listener){
        LoginRepository.getInstance().personalInfo(usertoken)
                .subscribe(new BaseObserver<PersonalInfo>() {
                    @Override
                    public void onSuccess(PersonalInfo personalInfo) {
                        listener.onPersonalInfo(personalInfo);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "获取个人信息失败");
                    }
                });
    }

    /**
     * Local seconds plus the stored offset: a local clock of 990 with an offset of 10 gives 1000.
     */
    public long getUtime(){
        return System.currentTimeMillis()/1000 + LoginLibSp.getDifferentTime();
    }
}
