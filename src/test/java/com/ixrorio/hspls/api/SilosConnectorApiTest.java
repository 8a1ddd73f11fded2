/*
 * Tests the login state, the login-type mapping, the error mapping and the session data kept by
 * the SilosConnectorApi base class. The nested Connector stubs the methods the base class leaves
 * open so that the base class can be created. Each test builds a fresh Connector after
 * Game.start().HSPInit has set up the HSPCore singleton, whose game number the connector copies.
 * Tests write loginInfo directly and then call the base-class methods that read it.
 */
package com.ixrorio.hspls.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import XDR.XDRException;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.auth.OAuthData;
import com.ixrorio.hsp.auth.login.DefaultMemberResult;
import com.ixrorio.hsp.auth.login.LoginMemberInfo;
import com.ixrorio.hsp.xdr.hsp13.response.LoginAnsEncryptData;
import com.ixrorio.hspls.HandleResponse;
import com.milevo.SKLEGIONZ.Game;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Map;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class SilosConnectorApiTest {
	/** The connector that a caller of the SDK hands in: only what this base class leaves open. */
	static class Connector extends SilosConnectorApi {
		public HandleResponse deviceLogin() { return null; }
		public HandleResponse loginByOAuth(String provider, OAuthData oauth, Map<String, String> extraParam) { return null; }
		public HandleResponse guestLogin() { return null; }
		public HandleResponse logout() { return null; }
		public HandleResponse updateLoginStatus(Map<String, String> userData) { return null; }
		public HSPResult setOnline() { return null; }
		public HandleResponse mapByOAuth(String provider, OAuthData oauth) { return null; }
		public HandleResponse importByOAuth(String provider, OAuthData oauth) { return null; }
		public HandleResponse exportByOAuth(String provider, OAuthData oauth) { return null; }
		public HandleResponse withdrawAccount() { return null; }
		public HandleResponse mappingDeviceToIdp(String provider, OAuthData oauth) { return null; }
		public HandleResponse getRecommendLoginType() { return null; }
		public HandleResponse checkLoginStatus(Map<String, String> extraParams) { return null; }
		public HandleResponse releaseDevice() { return null; }
		public HandleResponse resetDevice() { return null; }
		public boolean hasLoginAuthData() { return false; }
		public boolean hasGuestLoginAuthData() { return false; }
		public void deleteGuestLoginAuthData() {}
		public String getSessionAuthData() { return null; }
		public DefaultMemberResult getDefaultMemberResult(boolean unassignedMemberNo) { return null; }
	}

	private Connector connector;

	@Before
	public void initSdk() throws Exception {
		Game.start().HSPInit("guest");
		connector = new Connector();
	}

	private void status(SilosConnectorApi.LogInStatus status) {
		// Statuses are stored by their ordinal, so the order of the LogInStatus constants is what
		// loginInfo receives.
		connector.loginInfo.setLoginStatus(status.ordinal());
	}

	@Test
	public void loginStatusKeepsItsValueOnADeviceLogin() {
		// The connector's game number matches the one HSPCore holds once the SDK is initialised.
		assertEquals(HSPCore.getInstance().getGameNo(), connector.mGameNo);
		assertFalse(connector.isLoggedIn());
		// A device login on its own does not count as logged in, but it keeps an earlier IDP
		// login: after IDP and then device, the connector still reports logged in. Reset clears
		// the state, and a guest login counts as logged in.
		status(SilosConnectorApi.LogInStatus.Status_DeviceLogIn);
		assertFalse(connector.isLoggedIn());
		status(SilosConnectorApi.LogInStatus.Status_IDPLogIn);
		status(SilosConnectorApi.LogInStatus.Status_DeviceLogIn);
		assertTrue(connector.isLoggedIn());
		status(SilosConnectorApi.LogInStatus.Status_Reset);
		assertFalse(connector.isLoggedIn());
		status(SilosConnectorApi.LogInStatus.Status_GuestLogIn);
		assertTrue(connector.isLoggedIn());
	}

	private HSPCore.HSPLoginType typeOf(String provider) {
		// Each call replaces the member info, so the provider string alone decides the type.
		connector.loginInfo.loginMemberInfo = new LoginMemberInfo();
		connector.loginInfo.loginMemberInfo.oAuthProvider = provider;
		return connector.getLoginType();
	}

	@Test
	public void loginTypeByProvider() {
		// With no member info at all the type is UNKNOWN. An empty provider maps to GUEST, and an
		// unrecognised one such as google stays UNKNOWN.
		assertEquals(HSPCore.HSPLoginType.HSP_LOGIN_TYPE_UNKNOWN, connector.getLoginType());
		assertEquals(HSPCore.HSPLoginType.HSP_LOGIN_TYPE_GSQAURE, typeOf("gsquare"));
		assertEquals(HSPCore.HSPLoginType.HSP_LOGIN_TYPE_FACEBOOK, typeOf("facebook"));
		assertEquals(HSPCore.HSPLoginType.HSP_LOGIN_TYPE_GUEST, typeOf(""));
		assertEquals(HSPCore.HSPLoginType.HSP_LOGIN_TYPE_UNKNOWN, typeOf("google"));
	}

	@Test
	public void resultCodeForEachKindOfException() {
		// Each exception class gets its own result code. EOFException, although it is an
		// IOException, gets 9991 rather than the 9998 given to a plain IOException.
		assertEquals(-2147434495, connector.getErrorMessage(new SocketTimeoutException()).getResultCode());
		assertEquals(9991, connector.getErrorMessage(new EOFException()).getResultCode());
		assertEquals(9998, connector.getErrorMessage(new IOException()).getResultCode());
		assertEquals(9997, connector.getErrorMessage(new XDRException("bad")).getResultCode());
		// Any other exception falls back to 9991 and carries its own message as the result string.
		HandleResponse other = connector.getErrorMessage(new IllegalStateException("odd"));
		assertEquals(9991, other.getResultCode());
		assertEquals("odd", other.getResultString());
	}

	@Test
	public void sessionKeyAndIvComeFromTheLoginData() {
		LoginAnsEncryptData data = new LoginAnsEncryptData();
		data.sessionID = 77;
		// The key and IV arrive as Vector<Byte> and must come out as byte arrays in the same
		// order, negative values included.
		data.aesKey = new Vector<Byte>(Arrays.asList((byte) 1, (byte) 2, (byte) 3));
		data.aesIv = new Vector<Byte>(Arrays.asList((byte) 9, (byte) -1));
		connector.loginInfo.setLoginEncryptData(data);
		assertEquals(77, connector.loginInfo.sessionId);
		assertArrayEquals(new byte[] {1, 2, 3}, connector.loginInfo.sessionKey);
		assertArrayEquals(new byte[] {9, -1}, connector.loginInfo.sessionIv);
	}
}
