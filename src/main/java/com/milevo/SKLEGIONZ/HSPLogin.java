/*
 * Connects a native game layer to the HSP platform SDK for sign-in, account linking, account reset
 * and withdrawal, and the terms-consent dialog. Initialize must run first: it reads the game
 * number, id and version, creates the HSPCore singleton and registers this object so a promotion
 * check runs after each login. Each public action starts an asynchronous SDK call, and its
 * callback reports success or failure through a pair of static native methods. On login success
 * the member number, ticket, game-server URL, login type, member id, market code and push flag are
 * copied into fields and passed together to the native side.
 */
package com.milevo.SKLEGIONZ;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.ixrorio.hsp.HSPConfiguration;
import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPMappingType;
import com.ixrorio.hsp.HSPMessage;
import com.ixrorio.hsp.HSPOAuthProvider;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPServiceProperties;
import com.ixrorio.hsp.HSPUtil;
import com.ixrorio.hsp.cgp.HSPCGP;
import com.ixrorio.hsp.cgp.model.PromotionState;
import com.ixrorio.hsp.ui.HSPUiFactory;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.util.PreferenceUtil;

/**
 * Implements the after-login listener so HSPCore calls onAfterLogin once Initialize has registered
 * this object.
 */
public class HSPLogin implements HSPCore.HSPAfterLoginListener
{
	private Activity mOwnerActivity;	// 메인 UI Activity

	// 로그인
	private long mUserHSPMemberNo = 0;			// HSP MemberNo
	private String mUserHSPURL;					// 유저 서버 접속 URL
	private String mUserHSPTicket;				// HSP Ticket
	private String mUserLoginType;				// 로그인 타입
	private String mUserAccountDesc;			// 로그인 계정 아이디
	private String mUserMarket;					// 유저 마켓 타입
	private boolean mUsePush;					// 푸시 사용 유무

	// 게스트 로그인 안내 문자
	private String mGuestAlarmText;

	private boolean mIsTest = false;

	// 게임 정보
	private int mGameNo;						// 게임 번호
	private String mGameId;						// 게임 아이디
	private String mGameVersion;				// 게임 버전

	/**
	 * Empty tag shared by the log calls.
	 */
	private String TAG = "";

	// ------------------------------------------------------------------------
	public void OnResume(Activity activity) {
		// Replaces the activity used by interactive login, toasts, the terms dialog and the
		// market-code lookup; call it on resume so these don't keep pointing at an older activity.
		mOwnerActivity = activity;
	}

	//---------------------------------------------------------------------------------------
	// 초기화
	public boolean Initialize(Context context, String strGuestAlarmText) {
		// 게스트 로그인 안내 설정
		mGuestAlarmText = strGuestAlarmText;
		// The cast means context must be an Activity; any other Context throws ClassCastException
		// here.
		mOwnerActivity = (Activity)context;

		boolean result = true;

		// Game number and id come from the SDK's resources, not the app's.
		mGameNo = context.getResources().getInteger(com.ixrorio.hsp.R.integer.game_no);
		mGameId = context.getResources().getString(com.ixrorio.hsp.R.string.game_id);
		// The version sent to HSPCore is the installed package's versionName; only if the package
		// lookup fails does it fall back to the app's game_version string.
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			mGameVersion = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			mGameVersion = context.getString(R.string.game_version);
			e.printStackTrace();
		}

		// Creation happens only when no singleton exists yet; on a repeat call result stays true,
		// neither native init callback fires and the listener is not added again.
		if(HSPCore.getInstance() == null) {
			result = HSPCore.createInstance(context, mGameNo, mGameId, mGameVersion);
			if(result) {
				nativeOnCompleteInit();
				// 로그인 후 프로모션 체크
				HSPCore.getInstance().addAfterLoginListener(this);
			} else {
				// Creation failure is reported with an empty error code.
				nativeOnFailedInit("");
			}
		}

		return result;
	}

	// ------------------------------------------------------------------------
	// 일반 로그인
	public void LoginNormal() {
		// The true flag asks for an interactive login; failure sends an empty code, whereas
		// LoginGlobal forwards the SDK detail text.
		HSPCore.getInstance().login(mOwnerActivity, true, new HSPCore.HSPLoginCB() {
			@Override
			public void onLogin(HSPResult hspResult, boolean newMember) {
				if(hspResult.isSuccess()) {
					loginSuccess();
				} else {
					nativeOnFailedLogin("");
				}
			}
		});
	}

	// ------------------------------------------------------------------------
	// 자동 로그인
	public void LoginAuto() {
		// If a member number is already known, a silent login is tried first. When that fails it
		// falls back to LoginNormal, so the native side sees only the outcome of the interactive
		// attempt.
		if(IsLogin()) { //로그인 되어있는 상태
			HSPCore.getInstance().login(mOwnerActivity, false, new HSPCore.HSPLoginCB() {
				@Override
				public void onLogin(HSPResult hspResult, boolean newMember) {
					if (hspResult.isSuccess()) {
						loginSuccess();
					} else {
						LoginNormal();
					}
				}
			});
		} else {
			// With no known member, an interactive login starts at once and a failure is reported
			// without retry.
			HSPCore.getInstance().login(mOwnerActivity, true, new HSPCore.HSPLoginCB() {
				@Override
				public void onLogin(HSPResult hspResult, boolean newMember) {
					if (hspResult.isSuccess()) {
						loginSuccess();
					} else {
						nativeOnFailedLogin("");
					}
				}
			});
		}
	}

	// ------------------------------------------------------------------------
	public void HSPLogout()
	{
		// Logout, reset and withdrawal share one pattern: a single SDK call whose result picks the
		// matching complete or failed native method, failures always with an empty code.
		HSPCore.getInstance().logout(new HSPCore.HSPLogoutCB() {
			@Override
			public void onLogout(HSPResult hspResult) {
				if(hspResult.isSuccess()) {
					HSPLogin.nativeOnCompleteLogOut();
				} else {
					HSPLogin.nativeOnFailedLogOut("");
				}
			}
		});
	}

	// ------------------------------------------------------------------------
	// 계정 초기화
	public void HSPResetAcount()
	{
		HSPCore.getInstance().resetAccount(new HSPCore.HSPResetAccountCB() {
			@Override
			public void onAccountReset(HSPResult hspResult) {
				if(hspResult.isSuccess()) {
					HSPLogin.nativeOnCompleteResetAcount();
				} else {
					HSPLogin.nativeOnFailedResetAcount("");
				}
			}
		});
	}

	// ------------------------------------------------------------------------
	// 계정 삭제
	public void HSPDeleteAcount()
	{
		HSPCore.getInstance().withdrawAccount(new HSPCore.HSPWithdrawAccountCB() {
			@Override
			public void onAccountWithdraw(HSPResult hspResult) {
				if(hspResult.isSuccess()) {
					HSPLogin.nativeOnCompleteDeleteAcount();
				} else {
					HSPLogin.nativeOnFailedDeleteAcount("");
				}
			}
		});
	}

	// ------------------------------------------------------------------------
	// 게스트 -> 페이코로 변환
	public void requestGuestToPayco()
	{
		// The three guest conversions map the current guest to the given type and report through
		// that target's own pair of native callbacks; the Payco conversion uses
		// HSPMappingType.TOAST.
		HSPCore.getInstance().requestMappingToAccount(HSPMappingType.TOAST, new HSPCore.HSPRequestMappingToAccountCB() {
			@Override
			public void onIdpIDMap(HSPResult hspResult) {
				if(hspResult.isSuccess()) {
					HSPLogin.nativeOnCompleteGuestToPayco();
				} else {
					HSPLogin.nativeOnFailedGuestToPayco("");
				}
			}
		});
	}

	// ------------------------------------------------------------------------
	// 게스트 -> 페이스북으로 변환
	public void requestGuestToFacebook()
	{
		HSPCore.getInstance().requestMappingToAccount(HSPMappingType.FACEBOOK, new HSPCore.HSPRequestMappingToAccountCB() {
			@Override
			public void onIdpIDMap(HSPResult hspResult) {
				if(hspResult.isSuccess()) {
					HSPLogin.nativeOnCompleteGuestToFacebook();
				} else {
					HSPLogin.nativeOnFailedGuestToFacebook("");
				}
			}
		});
	}

	// ------------------------------------------------------------------------
	// 게스트 -> 구글+로 변환
	public void requestGuestToGoogle()
	{
		HSPCore.getInstance().requestMappingToAccount(HSPMappingType.GOOGLE, new HSPCore.HSPRequestMappingToAccountCB() {
			@Override
			public void onIdpIDMap(HSPResult hspResult) {
				if(hspResult.isSuccess()) {
					HSPLogin.nativeOnCompleteGuestToGoogle();
				} else {
					HSPLogin.nativeOnFailedGuestToGoogle("");
				}
			}
		});
	}

	// ------------------------------------------------------------------------
	// 계정 연동
	public void MappingAccount(String strMappingType, Boolean overWrite)
	{
		// 연동 실행
		if(strMappingType.equals("HSP_LOGIN_TYPE_FACEBOOK"))
		{
			// The type must equal a login-type name exactly; a null string throws
			// NullPointerException on the first comparison, and any unmatched value reports
			// HSP_LOGIN_TYPE_UNKOWN.
			_MappingAccount(HSPMappingType.FACEBOOK, overWrite);
		}
		else if(strMappingType.equals("HSP_LOGIN_TYPE_GOOGLE"))
		{
			_MappingAccount(HSPMappingType.GOOGLE, overWrite);
		}
		else if(strMappingType.equals("HSP_LOGIN_TYPE_GUEST"))
		{
			// A GUEST type is also mapped with FACEBOOK.
			_MappingAccount(HSPMappingType.FACEBOOK, overWrite);
		}
		else if(strMappingType.contains("HSP_LOGIN_TYPE_UNKOWN"))
		{
			nativeOnFailedMappintAccount("HSP_LOGIN_TYPE_UNKOWN");
		}
		else
		{
			// 알수없는 연동 타입
			nativeOnFailedMappintAccount("HSP_LOGIN_TYPE_UNKOWN");
		}
	}

	// ------------------------------------------------------------------------
	// 연동 실행 - 내부 기능
	private void _MappingAccount(HSPMappingType mappingType, Boolean overWrite) {

		// This path checks for a missing singleton and reports "Init Error." instead of throwing.
		HSPCore cHspCore = HSPCore.getInstance();

		if(cHspCore != null)
		{
			// 연동 시도
			HSPCore.getInstance().requestMappingToAccount(mappingType, overWrite,
					new HSPCore.HSPReMappingAndMemberNoCB() {
						@Override
						public void onIdpIDMap(HSPResult hspResult, long PrevMemberNo) {
							Log.d(TAG, "@@@@@@ HSPCore.login callback => " + hspResult);

							if (hspResult.isSuccess()) {
								nativeOnCompleteMappingAccount();
							} else {
								Log.d(TAG,"HSP Remapping Failed - error = " + hspResult);

								// 이미 잘못된계정 선택 처리. - 1310829
								if(hspResult.getCode() == 1310829)
								{
									Log.d(TAG,"previous member number : " + PrevMemberNo);
									// For this code the callback supplies the earlier member
									// number, passed on as decimal text, e.g. 12345 becomes
									// "12345".
									nativeOnAlertAlreadyAccount(Long.toString(PrevMemberNo));
								}
								else
								{
									// Other failures forward the SDK's detail text.
									nativeOnFailedMappintAccount(hspResult.getDetail());
								}
							}
							Log.d(TAG, "END - HSPRequestMappingToAccountCB ");
						}
					});
		}
		else
		{
			Log.d(TAG, "HSPCore.getInstance() is NULL");
			nativeOnFailedMappintAccount("Init Error.");
		}
	}

	// ------------------------------------------------------------------------
	// 로그인 체크
	public boolean IsLogin()
	{
		// A negative member number means no member; zero or above counts as logged in.
		if(HSPCore.getInstance().getMemberNo() < 0)
			return false;

		return true;
	}

	// ------------------------------------------------------------------------
	// 자동 로그인 성공
	private void AutologinSuccess()
	{
		// Gathers the same snapshot as loginSuccess; only the native callback differs, so the
		// native side can tell the Onebuild silent login apart.
		HSPServiceProperties properties = HSPCore.getInstance().getServiceProperties();
		mUserHSPURL = properties.getServerAddress(HSPServiceProperties.HSPServerName.HSP_SERVERNAME_GAMESVR);
		mUserHSPTicket = HSPCore.getInstance().getTicket();
		mUserHSPMemberNo = HSPCore.getInstance().getMemberNo();
		mUserLoginType = HSPCore.getInstance().loginType().toString();
		mUserAccountDesc = HSPCore.getInstance().getMemberID();
		// The market code is read through the owner activity, so it must be set.
		mUserMarket = HSPConfiguration.getInstance(mOwnerActivity).getMarketCode();
		mUsePush = HSPMessage.isEnablePushNotification();

		// 성공
		nativeOnCompleteAutoLogin(mUserHSPMemberNo, mUserHSPTicket, mUserHSPURL, mUserLoginType, mUserAccountDesc, mUserMarket, mUsePush);

		// 게스트 로그인 안내 문자
		if(HSPCore.getInstance().loginType() == HSPCore.HSPLoginType.HSP_LOGIN_TYPE_GUEST)
		{
			// Guest accounts see the text given to Initialize as a long toast centered on screen,
			// shown after the native callback.
			Toast toast = Toast.makeText(mOwnerActivity, mGuestAlarmText, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	// ------------------------------------------------------------------------
	// 로그인 성공
	private void loginSuccess()
	{
		// Shared by LoginNormal, LoginAuto and LoginGlobal; the fields are overwritten on each
		// success and reach the native side in the order member number, ticket, URL, login type,
		// member id, market, push flag.
		HSPServiceProperties properties = HSPCore.getInstance().getServiceProperties();
		mUserHSPURL = properties.getServerAddress(HSPServiceProperties.HSPServerName.HSP_SERVERNAME_GAMESVR);
		mUserHSPTicket = HSPCore.getInstance().getTicket();
		mUserHSPMemberNo = HSPCore.getInstance().getMemberNo();
		mUserLoginType = HSPCore.getInstance().loginType().toString();
		mUserAccountDesc = HSPCore.getInstance().getMemberID();
		mUserMarket = HSPConfiguration.getInstance(mOwnerActivity).getMarketCode();
		mUsePush = HSPMessage.isEnablePushNotification();

		// 성공
		nativeOnCompleteLogin(mUserHSPMemberNo, mUserHSPTicket, mUserHSPURL, mUserLoginType, mUserAccountDesc, mUserMarket, mUsePush);

		// 게스트 로그인 안내 문자
		if(HSPCore.getInstance().loginType() == HSPCore.HSPLoginType.HSP_LOGIN_TYPE_GUEST)
		{
			Toast toast = Toast.makeText(mOwnerActivity, mGuestAlarmText, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	// ------------------------------------------------------------------------
	// CS Center 열기
	public void openCSCenter()
	{
 		// Opens the SDK's support-center UI with its top bar and navigation bar shown.
 		HSPUiUri uri = HSPUiFactory.getUiUri("supports.cscenter");
 		uri.setParameter("_topbarShow", "true");
 		uri.setParameter("_gnbShow", "true");
 		HSPUiLauncher.getInstance().launch(uri);
 	}

	// ------------------------------------------------------------------------
	// 푸쉬 알림 사용 유무 설정
	public void HSPUsePush(boolean bUsePush)
	{
		// Changes only the SDK setting; mUsePush keeps the value read at the last login until the
		// next one.
		HSPMessage.setPushNotification(bUsePush);
	}

	// ------------------------------------------------------------------------
	// 프로모션 처리
	@Override
	public void onAfterLogin() {
		// The boolean from checkPromotion is not used here.
		checkPromotion();
	}

	// 프로모션 처리
	private boolean checkPromotion() {
		// CGP 이벤트 발생 체크 밎 이벤트 페치 루틴 수행
		return HSPCGP.checkPromotion(mOwnerActivity, new CheckPromotionCBImpl());
	}

	// 프로모션 처리
	public class CheckPromotionCBImpl implements HSPCGP.CheckPromotionCB {

		@Override
		public void onCheckPromotion(HSPResult hspResult, Object context, PromotionState promotionState) {
			// 프로모션 할 경우
			if (hspResult.isSuccess()) {
				// Every state, unlisted ones included through default, ends in break, so the
				// result triggers no action; unsuccessful results are passed over as well.
				switch (promotionState) {
					default:
					case HSP_PROMOTION_ALIVE: 				//프로모션 중이이며 강제 업데이트가 아닌 경우
						break;

					case HSP_PROMOTION_UPDATE_REQUIRED: 	//강제 업데이트 인 경우
						break;

					case HSP_PROMOTION_SHUTDOWN: 			//프로모션이 죵료 된경우
						break;

					case HSP_PROMOTION_POLICY_AGREEMENT:
						break;
				}
			}
		}
	}

	// ------------------------------------------------------------------------
	// 프로비저닝
	public void OpenProvision() {
		// The consent flag lives in the package-named preferences of HSPCore's game activity,
		// while the dialog is shown on mOwnerActivity.
		final SharedPreferences pref = PreferenceUtil.getPreferencesWithPackageNm(HSPCore.getInstance().getGameActivity());
		Boolean bAlertVal  =  pref.getBoolean("alertVal", false);

		// The dialog appears only while "alertVal" is not yet true; an earlier acceptance goes
		// straight to success.
		if(true != bAlertVal) {
			HSPUtil.alertViewWithToastTerms(mOwnerActivity, new HSPUtil.HSPAlertViewWithToastTermsCB() {
				@Override
				public void onCheckResult(Boolean trueOrFalse) {
					if (trueOrFalse){
					// The flag is stored before notifying the native side, so later calls skip the
					// dialog; on decline nothing is stored and the dialog returns next time.
					HSPLogin.this.savePreferenceBoolean(pref, "alertVal", true);
						nativeOnCompleteProvision();
					} else {
						nativeOnFailedProvision("");
					}
				}
			});
		}else {
			nativeOnCompleteProvision();
		}
	}

	// ------------------------------------------------------------------------
	// 세이브 Preferenc
	public void savePreferenceBoolean(SharedPreferences pref, String key, boolean value) {
		Log.d(TAG, "savePreference key : "+key+" value : "+value);

		// commit writes synchronously on the calling thread; its boolean result is not checked.
		SharedPreferences.Editor editor = pref.edit();
		if(editor != null){
			editor.putBoolean(key, value); // key, value를 이용하여 저장하는 형태
			editor.commit(); // 파일로 저장을 실행함.
		}
	}

	// ====================================================================================
	// ONEBUILD 오토 로그인 - ONEBUILD에 맟게 모듈화된 
	// ====================================================================================
	public void LoginAuto_Onebuild() {
		
		Log.d(TAG, "manualLogin");

		// Runs a silent login (false flag) against HSPCore's game activity and reports through the
		// AutoLogin callbacks, with the SDK detail on failure.
		HSPCore cHspCore = HSPCore.getInstance();
	
		if(cHspCore != null)
		{
			// 인증 시도
			HSPCore.getInstance().login(HSPCore.getInstance().getGameActivity(), false, new HSPCore.HSPLoginCB() {
				@Override
				public void onLogin(HSPResult hspResult, boolean newMember) {
					Log.d(TAG, "@@@@@@ HSPCore.getInstance().getState() :  " + HSPCore.getInstance().getState());

					if (hspResult.isSuccess()) {
						Log.d(TAG, "HSPCore.login success" + hspResult);
						// 인증 성공 처리
						AutologinSuccess();
					} else {
						// 인증 실패
						nativeOnFailedAutoLogin(hspResult.getDetail());
					}
				}
			});
		}
		else
		{
			Log.d(TAG, "HSPCore.getInstance() is NULL");

			// 인증 실패
			nativeOnFailedAutoLogin("");
		}
	}

	// ------------------------------------------------------------------------
	// 게스트 로그인
	public void LoginGuest() {
		// Guest, Facebook and Google logins all go through LoginGlobal with their provider.
		LoginGlobal(HSPOAuthProvider.GUEST);
	}

	// 페이스북 로그인
	public void LoginFaceBook() {
		LoginGlobal(HSPOAuthProvider.FACEBOOK);
	}

	// 구글 로그인
	public void LoginGoogle() {
		LoginGlobal(HSPOAuthProvider.GOOGLE);
	}

	// ------------------------------------------------------------------------
	// 지정된 인증 제공자로 로그인
	private void LoginGlobal(HSPOAuthProvider provider) {

		HSPCore cHspCore = HSPCore.getInstance();

		if(cHspCore != null)
		{
			// Provider login uses HSPCore's game activity rather than mOwnerActivity; failure logs
			// code, domain and detail and forwards the detail to the native side.
			HSPCore.getInstance().login(HSPCore.getInstance().getGameActivity(), provider, new HSPCore.HSPLoginCB() {
				@Override
				public void onLogin(HSPResult hspResult, boolean newMember) {
					Log.d(TAG, "@@@@@@ HSPCore.login callback => " + hspResult);

					if (hspResult.isSuccess()) {
						loginSuccess();
					} else {
						Log.d(TAG, "HSP Login Failed - error = " + hspResult);
						Log.d(TAG, "Detail Error code = " + hspResult.getCode() + ", domain = " + hspResult.getDomain()
								+ ", detail = " + hspResult.getDetail());

						// 로그인 실패
						nativeOnFailedLogin(hspResult.getDetail());
					}
					Log.d(TAG, "END - HSPLoginCB");
				}
			});
		}
		else
		{
			Log.d(TAG, "HSPCore.getInstance() is NULL");

			// 로그인 실패
			nativeOnFailedLogin("");
		}
	}

	// JNI
	// ------------------------------------------------------------------------
	// 초기화 결과
	public static native void nativeOnCompleteInit();			// 초기화 성공
	/**
	 * These are JNI entry points implemented in native code; the Java side only calls them, from
	 * SDK callbacks and, for init, from Initialize.
	 */
	public static native void nativeOnFailedInit(String ErrorCode);				// 초기화 실패

	// 로그인 결과
	public static native void nativeOnCompleteLogin(long memberID, String Ticket, String ServerURL, String LoginType, String unique, String market, boolean isUsePush);				// 로그인 성공
	public static native void nativeOnFailedLogin(String errorCode);			// 로그인 실패

	// 자동 로그인 결과
	public static native void nativeOnCompleteAutoLogin(long memberID, String Ticket, String ServerURL, String LoginType, String unique, String market, boolean isUsePush);				// 자동 로그인 성공
	public static native void nativeOnFailedAutoLogin(String errorCode);			// 자동 로그인 실패

	// 로그아웃 결과
	public static native void nativeOnCompleteLogOut();			// 로그아웃
	public static native void nativeOnFailedLogOut(String errorCode);				// 로그아웃 실패

	// 계정 초기화
	public static native void nativeOnCompleteResetAcount();		// 성공
	public static native void nativeOnFailedResetAcount(String errorCode);			// 실패

	// 계정 삭제
	public static native void nativeOnCompleteDeleteAcount();		// 성공
	public static native void nativeOnFailedDeleteAcount(String errorCode);			// 실패

	// 게슽트 -> 페이코 변환 결과
	public static native void nativeOnCompleteGuestToPayco();		// 성공
	public static native void nativeOnFailedGuestToPayco(String errorCode);			// 실패

	// 게스트 -> 페이스북
	public static native void nativeOnCompleteGuestToFacebook();		// 성공
	public static native void nativeOnFailedGuestToFacebook(String errorCode);			// 실패

	// 게스트 -> 구글+
	public static native void nativeOnCompleteGuestToGoogle();		// 성공
	public static native void nativeOnFailedGuestToGoogle(String errorCode);			// 실패

	// 계정 연동 콜백
	public static native void nativeOnFailedMappintAccount(String errorCode);			// 연동 실패
	/**
	 * Receives the earlier member number as text, not an account description.
	 */
	public static native void nativeOnAlertAlreadyAccount(String accountDesc);			// 이미 잘못된계정 선택이 되었습니다.
	public static native void nativeOnCompleteMappingAccount();		// 연동 성공

	// 동의서
	public static native void nativeOnCompleteProvision();		// 프로비저닝 성공
	public static native void nativeOnFailedProvision(String errorCode);			// 프로비저닝 실패


	// ------------------------------------------------------------------------
}
