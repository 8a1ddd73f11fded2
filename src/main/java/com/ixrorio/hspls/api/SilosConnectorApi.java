/*
 * Abstract base for connectors that log a user in (by device, guest, OAuth provider or auto login)
 * and keep that session's state. Subclasses implement each login, mapping and account operation
 * and return a HandleResponse. They record results in the shared loginInfo: session id, AES key
 * and IV from the encrypted login answer, member info and a status. The concrete getters and
 * isLoggedIn read that state back. Device and service identifiers are read once at construction,
 * and getErrorMessage turns a caught exception into a HandleResponse carrying a result code.
 */
package com.ixrorio.hspls.api;

import XDR.XDRException;

import android.content.Context;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.auth.OAuthData;
import com.ixrorio.hsp.auth.lnc.LncInfoManager;
import com.ixrorio.hsp.auth.login.DefaultMemberResult;
import com.ixrorio.hsp.auth.login.LoginMemberInfo;
import com.ixrorio.hsp.core.HSPServiceDomain;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.DeviceInfoUtil;
import com.ixrorio.hsp.util.StringUtil;
import com.ixrorio.hsp.xdr.hsp13.response.LoginAnsEncryptData;
import com.ixrorio.hspls.HandleResponse;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.Vector;

/**
 *
 * HSP 0x0D Connector 에서 필요한 IDP Session 정보를 저장하는 Context 객체.
 *
 */
public abstract class SilosConnectorApi {

    /**
     * Stored by ordinal in LoginInfo.loginStatus, so inserting or reordering constants changes
     * what stored values mean and what isLoggedIn reports.
     */
    protected enum LogInStatus {
        Status_NotExistSession,
        Status_Reset,
        Status_NotLogIn,
        Status_DeviceLogIn,
        Status_IDPLogIn,
        Status_IDPAutoLogIn,
        Status_GuestLogIn
    };
    protected static final String TAG = "SilosConnectorApi";

    protected static final String END_POINT = "client";

    public static final String PREF_KEY = "hsp.ixrorio.jp.pref"; //	SharedPreference Key : SilosConnector SessionInfo

    public static final String LOGIN_FACEBOOK_ACCESS_TOKEN 	= "silos.login.facebook.accesstoken";       ///< Facebook Access Token
    public static final String LOGIN_NAVER_ACCESS_TOKEN 	= "silos.login.naver.accesstoken";		    ///< Naver Access Token
    public static final String LOGIN_GOOGLE_ACCESS_TOKEN 	= "silos.login.google.accesstoken";		    ///< Google Access Token
    public static final String LOGIN_OAUTH_PROVIDER			= "login.oauthprovider";                    ///< Active Login Provider

    /**
     * These initializers run when an instance is constructed, so each value is the one the helper
     * returns at that moment and is never refreshed afterwards.
     */
    protected final Context mContext = ResourceUtil.getContext();	///< Application Context
    protected final String mServiceDomain = HSPServiceDomain.getServiceDomain();
    protected final int mGameNo = HSPCore.getInstance().getGameNo();
    protected final String mMachineID = DeviceInfoUtil.getUdid(mContext);
    protected final String mMacAddress = DeviceInfoUtil.getMacAddress(mContext);
    protected final String mDeviceId = DeviceInfoUtil.getDeviceId(mContext);
    protected final String mClientId = LncInfoManager.getIdpClientId();

    /**
     * custom 한 구현에서 사용 하는 key 값.
     */
    public static final String IXRORIO_JP_LOGIN_ACCESS_TOKEN = "login.accesstoken";
    public static final String IXRORIO_JP_LOGIN_ACCESS_SECRET = "login.accesssecret";
    public static final String IXRORIO_JP_LOGIN_TYPE_KEY = "logintype";

    /**
     * wifiMacAddress 값 대문자 여부의 key 값.
     */
    public static final String IXRORIO_JP_WIFI_UPPER_CASE = "wifiUpperCase";

    /**
     * Naver virtual id 의 key 값.
     */
    public static final String IXRORIO_NAVER_VIRTUAL_ID = "ixrorio.naver.virtualid";

    /**
     * Guest Mapping Flag Key.
     * IdPAutoLogin 요청시 사용 하는 custom 한 Attribute Key 값.
     */
    public static final String IXRORIO_JP_LOGIN_MAPPING_KEY = "isMapping";
    public static final String IXRORIO_JP_GUEST_MAPPING_KEY = "guestMapping";

    /**
     * One LoginInfo per connector; subclass login calls write into it and the getters below read
     * from it.
     */
    protected final LoginInfo loginInfo = new LoginInfo();

    /**
     * Mutable session state for the current login, kept together so a new login answer can replace
     * session id, key and IV in one step.
     */
    protected static class LoginInfo {
        protected int loginType; // HSPCore.HSPLoginType
        protected byte[] sessionKey;
        protected byte[] sessionIv;

        protected LoginMemberInfo loginMemberInfo = null;
        protected LoginAnsEncryptData loginEncryptData = null; /** HSP 0x0D Encry Login Data. */
        protected long sessionId 	= 0;
        protected int sequence	= 0;

        /**
         * Starts at Status_NotExistSession, so isLoggedIn returns false until a login sets another
         * status.
         */
        protected int loginStatus = LogInStatus.Status_NotExistSession.ordinal();

        protected String lastLoginIDPUserID = null; //마지막으로 로그인한 IDP UserId

        protected String defaultNickname = null;
        protected String extraData 		= null;
        protected String oAuthAccessToken = null;  // Google, Facebook, naver.

        /**
         * Copies session id, IV and key out of the login answer and keeps the answer itself; a
         * null argument throws NullPointerException when sessionID is read, after loginEncryptData
         * has already been replaced.
         */
        protected void setLoginEncryptData(LoginAnsEncryptData loginEncryptData) {
            this.loginEncryptData = loginEncryptData;
            this.sessionId = loginEncryptData.sessionID;
            setIv(loginEncryptData.aesIv);
            setKey(loginEncryptData.aesKey);
        }

        /**
         * Builds a byte array the same length as the vector and unboxes each element; any element
         * that is not a Byte throws ClassCastException, and a null element throws
         * NullPointerException.
         */
        public void setKey(Vector vectorKey) {
            sessionKey = new byte [vectorKey.size()];
            for ( int i = 0; i <  sessionKey.length; i++ )
                sessionKey[ i ] = ( Byte )vectorKey.get( i );
        }

        public void setIv(Vector vectorIv)
        {
            sessionIv = new byte [ vectorIv.size() ];
            for ( int i = 0; i < sessionIv.length; i++)
                sessionIv[ i ] = ( Byte )vectorIv.get( i );
        }

        /**
         * Device 로그인만 한 경우에는 로그인 상태를 변경하면 안된다.
         * (그 이전에 로그인 한 경우가 있으므로 -> DeviceId 만 변경 되어야 한다.)
         */
        protected void setLoginStatus(int loginStatus) {
            // Only Status_DeviceLogIn is filtered, so Status_Reset, Status_NotLogIn and every
            // other value overwrite the stored status.
            if( loginStatus != LogInStatus.Status_DeviceLogIn.ordinal()	) // Device 로그인만 한 경우
                this.loginStatus = loginStatus;
        }
    }

    protected SilosConnectorApi() {
    }

    public abstract HandleResponse deviceLogin();
    public abstract HandleResponse loginByOAuth(final String provider, final OAuthData oauth, Map<String, String> extraParam);

    public abstract HandleResponse guestLogin();

    public abstract HandleResponse logout();

    public abstract HandleResponse updateLoginStatus(Map<String, String> userData);
    public abstract HSPResult setOnline();

    /**
     * Returns null unless a subclass overrides it, so callers must handle a null response.
     */
    public HandleResponse mapByOAuth(final String provider, final OAuthData oauth, final String overwriteYN) {
        return null;
    }
    public abstract HandleResponse mapByOAuth(final String provider, final OAuthData oauth);
    public abstract HandleResponse importByOAuth(final String provider, final OAuthData oauth);
    public abstract HandleResponse exportByOAuth(final String provider, final OAuthData oauth);
    public abstract HandleResponse withdrawAccount();
    public abstract HandleResponse mappingDeviceToIdp(String provider, OAuthData oauth);
    public abstract HandleResponse getRecommendLoginType();
    /**
     * Returns null unless a subclass overrides it, so callers must handle a null response.
     */
    public HandleResponse idpAutoLogin(Map<String, String> extraParam) {
        return null;
    }
    public abstract HandleResponse checkLoginStatus(Map<String, String> extraParams);

    public abstract HandleResponse releaseDevice();
    public abstract HandleResponse resetDevice();

    public abstract boolean hasLoginAuthData();
    public abstract boolean hasGuestLoginAuthData();

    public abstract void deleteGuestLoginAuthData();

    /**
     * Get SessionAuthData.
     */
    public abstract String getSessionAuthData();

    public boolean isLoggedIn(){
        // True for Status_DeviceLogIn, Status_IDPLogIn, Status_IDPAutoLogIn and Status_GuestLogIn;
        // false for the three states that mean no usable session.
        return (loginInfo.loginStatus != LogInStatus.Status_NotLogIn.ordinal() &&
                loginInfo.loginStatus != LogInStatus.Status_NotExistSession.ordinal() &&
                loginInfo.loginStatus != LogInStatus.Status_Reset.ordinal() );
    }

    public HSPCore.HSPLoginType getLoginType() {
        HSPCore.HSPLoginType loginType;
        if ( loginInfo != null && loginInfo.loginMemberInfo != null )
        {
            // Provider names are compared exactly and case-sensitively, so "Facebook" yields
            // HSP_LOGIN_TYPE_UNKNOWN, while an empty provider is treated as a guest login.
            if ( "gsquare".equals( loginInfo.loginMemberInfo.oAuthProvider ) )
                loginType = HSPCore.HSPLoginType.HSP_LOGIN_TYPE_GSQAURE;
            else if ( "facebook".equals( loginInfo.loginMemberInfo.oAuthProvider ) )
                loginType = HSPCore.HSPLoginType.HSP_LOGIN_TYPE_FACEBOOK;
            else if ( StringUtil.isEmpty( loginInfo.loginMemberInfo.oAuthProvider ) )
                loginType = HSPCore.HSPLoginType.HSP_LOGIN_TYPE_GUEST;
            else
                loginType = HSPCore.HSPLoginType.HSP_LOGIN_TYPE_UNKNOWN;
        }
        else
            loginType = HSPCore.HSPLoginType.HSP_LOGIN_TYPE_UNKNOWN;
        return loginType;
    }

    public LoginMemberInfo getLoginMemberInfo() {
        return loginInfo.loginMemberInfo;
    }

    public String getLastLoginId() {
        return loginInfo.lastLoginIDPUserID;
    }

    public String getDefaultNickname() {
        return loginInfo.defaultNickname;
    }

    public String getExtraData() {
        return loginInfo.extraData;
    }

    public  String getOAuthAccessToken() {
        return loginInfo.oAuthAccessToken;
    }

    public abstract DefaultMemberResult getDefaultMemberResult(boolean unassignedMemberNo);


    protected HandleResponse getErrorMessage(Exception e)
    {
        HandleResponse response =	new HandleResponse() ;
        // SocketTimeoutException and EOFException are subclasses of IOException, so they must be
        // tested before the IOException branch or they would get its code instead.
        if (e instanceof SocketTimeoutException ) {     // 타임아웃
            response.setResultCode(-2147434495);
        }
        else if ( e instanceof EOFException){   // 네트워크는 되나 수신시 데이터가 유실/깨짐
            response.setResultCode(9991);
        }
        else if ( e instanceof IOException) {   // 네트워크그 단절 또는 서버미기동
            response.setResultCode(9998);
        }
        else if ( e instanceof XDRException) {  // XDR 에러
            response.setResultCode(9997);
        }
        else{                                   // 기타에러
            response.setResultCode(9991);
        }
        // getMessage may return null, in which case the result string is null.
        response.setResultString(e.getMessage());
        return response;
    }

}
