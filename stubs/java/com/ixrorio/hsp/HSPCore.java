package com.ixrorio.hsp;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ixrorio.hsp.payment.core.PaymentService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the sign-in and platform SDK's core. It keeps its members on this device: each
 * provider's account is mapped to one member number, a login signs in that member with a new
 * ticket, and callbacks are answered at once on the calling thread. Logs under the tag "HSPCore".
 */
public class HSPCore {
	private static final String TAG = "HSPCore";
	/** Answer when the account mapped to is already another member's and overwriting is not asked for. */
	public static final int ALREADY_MAPPED = 1310829;

	public interface HSPAfterLoginListener {
		void onAfterLogin();
	}

	public interface HSPLoginCB {
		void onLogin(HSPResult result, boolean newMember);
	}

	public interface HSPLogoutCB {
		void onLogout(HSPResult result);
	}

	public interface HSPResetAccountCB {
		void onAccountReset(HSPResult result);
	}

	public interface HSPWithdrawAccountCB {
		void onAccountWithdraw(HSPResult result);
	}

	public interface HSPRequestMappingToAccountCB {
		void onIdpIDMap(HSPResult result);
	}

	public interface HSPReMappingAndMemberNoCB {
		void onIdpIDMap(HSPResult result, long prevMemberNo);
	}

	public enum HSPLoginType {
		HSP_LOGIN_TYPE_GUEST, HSP_LOGIN_TYPE_FACEBOOK, HSP_LOGIN_TYPE_GOOGLE, HSP_LOGIN_TYPE_TOAST,
		HSP_LOGIN_TYPE_GSQAURE, HSP_LOGIN_TYPE_UNKNOWN
	}

	private static HSPCore instance;
	private static HSPResult nextResult;

	private final Context context;
	private final int gameNo;
	private final List<HSPAfterLoginListener> afterLoginListeners = new ArrayList<HSPAfterLoginListener>();
	/** Member number of each provider's account on this device. */
	private final Map<HSPLoginType, Long> members = new HashMap<HSPLoginType, Long>();
	private long lastMemberNo = 10000000L;
	private long memberNo = -1;
	private String ticket;
	private HSPLoginType loginType = HSPLoginType.HSP_LOGIN_TYPE_UNKNOWN;

	private HSPCore(Context context, int gameNo) {
		this.context = context;
		this.gameNo = gameNo;
	}

	public static HSPCore getInstance() {
		return instance;
	}

	public static boolean createInstance(Context context, int gameNo, String gameId, String version) {
		Log.i(TAG, "createInstance(" + gameNo + ", " + gameId + ", " + version + ")");
		instance = new HSPCore(context, gameNo);
		PaymentService.open();
		return true;
	}

	/** For tests: the next call that answers a callback fails with this code and detail. */
	public static void setNextResult(int code, String detail) {
		nextResult = new HSPResult(code, detail);
	}

	/** The result set by a test, if any, used up by this call. */
	private static HSPResult takeNextResult() {
		HSPResult result = nextResult;
		nextResult = null;
		return result;
	}

	public void addAfterLoginListener(HSPAfterLoginListener listener) {
		afterLoginListeners.add(listener);
	}

	public void login(Activity activity, boolean showUi, HSPLoginCB cb) {
		Log.i(TAG, "login(showUi=" + showUi + ")");
		HSPResult failure = takeNextResult();
		if (failure != null) {
			cb.onLogin(failure, false);
		} else if (showUi) {
			signIn(HSPLoginType.HSP_LOGIN_TYPE_GUEST, cb);
		} else if (memberNo >= 0) {
			signIn(loginType, cb);
		} else {
			cb.onLogin(new HSPResult(HSPResult.NOT_SIGNED_IN, "No member is signed in."), false);
		}
	}

	public void login(Activity activity, HSPOAuthProvider provider, HSPLoginCB cb) {
		Log.i(TAG, "login(" + provider + ")");
		HSPResult failure = takeNextResult();
		if (failure != null) {
			cb.onLogin(failure, false);
		} else {
			signIn(HSPLoginType.valueOf("HSP_LOGIN_TYPE_" + provider.name()), cb);
		}
	}

	private void signIn(HSPLoginType type, HSPLoginCB cb) {
		Long known = members.get(type);
		boolean newMember = known == null;
		memberNo = newMember ? ++lastMemberNo : known;
		members.put(type, memberNo);
		loginType = type;
		ticket = UUID.randomUUID().toString();
		Log.i(TAG, "signed in member " + memberNo + " as " + type);
		cb.onLogin(new HSPResult(HSPResult.SUCCESS, ""), newMember);
		for (HSPAfterLoginListener listener : new ArrayList<HSPAfterLoginListener>(afterLoginListeners)) {
			listener.onAfterLogin();
		}
	}

	/** Answers the result set by a test, else success, leaving no member signed in on success. */
	private HSPResult signOut(boolean forget) {
		HSPResult result = takeNextResult();
		if (result != null) {
			return result;
		}
		if (forget) {
			members.values().removeAll(Collections.singleton(memberNo));
		}
		memberNo = -1;
		ticket = null;
		loginType = HSPLoginType.HSP_LOGIN_TYPE_UNKNOWN;
		return new HSPResult(HSPResult.SUCCESS, "");
	}

	public void logout(HSPLogoutCB cb) {
		Log.i(TAG, "logout()");
		cb.onLogout(signOut(false));
	}

	public void resetAccount(HSPResetAccountCB cb) {
		Log.i(TAG, "resetAccount()");
		cb.onAccountReset(signOut(true));
	}

	public void withdrawAccount(HSPWithdrawAccountCB cb) {
		Log.i(TAG, "withdrawAccount()");
		cb.onAccountWithdraw(signOut(true));
	}

	public void requestMappingToAccount(HSPMappingType type, final HSPRequestMappingToAccountCB cb) {
		requestMappingToAccount(type, Boolean.FALSE, new HSPReMappingAndMemberNoCB() {
			@Override
			public void onIdpIDMap(HSPResult result, long prevMemberNo) {
				cb.onIdpIDMap(result);
			}
		});
	}

	/**
	 * Maps the signed-in member to the type's account. When that account is another member's, it
	 * fails with ALREADY_MAPPED and that member's number unless overwrite is asked for.
	 */
	public void requestMappingToAccount(HSPMappingType type, Boolean overwrite, HSPReMappingAndMemberNoCB cb) {
		Log.i(TAG, "requestMappingToAccount(" + type + ", overwrite=" + overwrite + ")");
		HSPLoginType mapped = HSPLoginType.valueOf("HSP_LOGIN_TYPE_" + type.name());
		Long other = members.get(mapped);
		HSPResult failure = takeNextResult();
		if (failure != null) {
			cb.onIdpIDMap(failure, memberNo);
		} else if (memberNo < 0) {
			cb.onIdpIDMap(new HSPResult(HSPResult.NOT_SIGNED_IN, "No member is signed in."), memberNo);
		} else if (other != null && other != memberNo && !Boolean.TRUE.equals(overwrite)) {
			cb.onIdpIDMap(new HSPResult(ALREADY_MAPPED, "The account belongs to another member."), other);
		} else {
			long prevMemberNo = memberNo;
			members.put(mapped, memberNo);
			loginType = mapped;
			cb.onIdpIDMap(new HSPResult(HSPResult.SUCCESS, ""), prevMemberNo);
		}
	}

	public long getMemberNo() {
		return memberNo;
	}

	public String getTicket() {
		return ticket;
	}

	public HSPLoginType loginType() {
		return loginType;
	}

	public String getMemberID() {
		return memberNo < 0 ? null : loginType.name().substring("HSP_LOGIN_TYPE_".length()).toLowerCase() + "-" + memberNo;
	}

	public Activity getGameActivity() {
		return (Activity) context;
	}

	public int getGameNo() {
		return gameNo;
	}

	public String getState() {
		return memberNo < 0 ? "OFFLINE" : "ONLINE(" + memberNo + ")";
	}

	public HSPServiceProperties getServiceProperties() {
		return new HSPServiceProperties(context);
	}
}
