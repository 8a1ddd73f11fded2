/*
 * Drives Main's HSP* account methods the way the native game calls them, and checks the callbacks
 * the game receives, read from the log through Game.take() and Game.last(). Game.start() resets
 * the SDK, payment and push state and builds a fresh Main, and ShadowLog is then cleared so that
 * each test sees only its own calls. HSPCore.setNextResult forces the next SDK call to fail with
 * the given code and message, which is how each failure path is reached.
 */
package com.milevo.SKLEGIONZ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.payment.core.PaymentService;
import com.milevo.SKLEGIONZUS.Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * The server address expected in every login callback.
	 */
	private static final String SERVER = "http://localhost:8080/";
	private Main game;

	@Before
	public void startGame() throws Exception {
		game = Game.start();
		ShadowLog.clear();
	}

	private long member() {
		return HSPCore.getInstance().getMemberNo();
	}

	/**
	 * Builds the expected login callback from the SDK's current member number, ticket and ID. It
	 * must therefore be called after the login whose result it is compared with.
	 */
	private String login(String callback, String type, boolean push) {
		HSPCore sdk = HSPCore.getInstance();
		return callback + "(" + sdk.getMemberNo() + ", " + sdk.getTicket() + ", " + SERVER + ", HSP_LOGIN_TYPE_" + type + ", "
				+ sdk.getMemberID() + ", NA, " + push + ")";
	}

	private boolean promotionChecked() {
		// A promotion check is visible only as log lines under the HSPCGP tag.
		return !ShadowLog.getLogsForTag("HSPCGP").isEmpty();
	}

	@Test
	public void initOnceThenEachLoginReachesTheGame() {
		// A second HSPInit reports nothing more: only one nativeOnCompleteInit is logged.
		game.HSPInit("Playing as a guest");
		game.HSPInit("Playing as a guest");
		assertEquals(Arrays.asList("nativeOnCompleteInit()"), Game.take());

		game.HSPLogin();
		assertTrue(promotionChecked());
		assertEquals(Arrays.asList(login("nativeOnCompleteLogin", "GUEST", true)), Game.take());
		// The text passed to HSPInit is shown as a toast after a successful login.
		assertEquals("Playing as a guest", ShadowToast.getTextOfLatestToast());

		game.HSPAutoLogin();
		assertEquals(Arrays.asList(login("nativeOnCompleteAutoLogin", "GUEST", true)), Game.take());

		long guest = member();
		game.HSPLoginFacebook();
		assertEquals(login("nativeOnCompleteLogin", "FACEBOOK", true), Game.last());
		game.HSPLoginGoogle();
		assertEquals(login("nativeOnCompleteLogin", "GOOGLE", true), Game.last());
		// Logging in as a guest again gives back the same member number as the first guest login.
		game.HSPLoginGuest();
		assertEquals(guest, member());
		assertEquals(login("nativeOnCompleteLogin", "GUEST", true), Game.last());
	}

	@Test
	public void autoLoginTriesSilentlyThenFallsBack() {
		// Before init, auto login fails with no message. After init with no member, it fails with
		// the SDK's message.
		game.HSPAutoLogin();
		assertEquals("nativeOnFailedAutoLogin()", Game.last());
		game.HSPInit("guest");
		game.HSPAutoLogin();
		assertEquals("nativeOnFailedAutoLogin(No member is signed in.)", Game.last());

		game.HSPLoginFacebook();
		// With an expired ticket, HSPLogin falls back to a guest login and succeeds, while
		// HSPAutoLogin reports the failure with its message.
		HSPCore.setNextResult(1310722, "Ticket expired.");
		game.HSPLogin();
		assertEquals(login("nativeOnCompleteLogin", "GUEST", true), Game.last());
		HSPCore.setNextResult(1310722, "Ticket expired.");
		game.HSPAutoLogin();
		assertEquals("nativeOnFailedAutoLogin(Ticket expired.)", Game.last());
	}

	@Test
	public void failuresPassTheDetailOn() {
		game.HSPLoginGoogle();
		assertEquals("nativeOnFailedLogin()", Game.last());
		game.HSPInit("guest");
		HSPCore.setNextResult(1310723, "Cancelled.");
		game.HSPLoginGoogle();
		assertEquals("nativeOnFailedLogin(Cancelled.)", Game.last());
		// A failed login never reaches the promotion check.
		assertTrue(!promotionChecked());
	}

	@Test
	public void logoutResetAndDelete() {
		game.HSPInit("guest");
		game.HSPLoginGuest();
		Game.take();
		game.HSPLogout();
		game.HSPResetAcount();
		game.HSPDeleteAcount();
		// After logout, reset and delete, the SDK's member number is -1.
		assertEquals(-1, member());
		// A forced failure is set again before each of the three calls, and each call then reports
		// its own failure callback.
		HSPCore.setNextResult(1, "x");
		game.HSPLogout();
		HSPCore.setNextResult(1, "x");
		game.HSPResetAcount();
		HSPCore.setNextResult(1, "x");
		game.HSPDeleteAcount();
		assertEquals(Arrays.asList("nativeOnCompleteLogOut()", "nativeOnCompleteResetAcount()", "nativeOnCompleteDeleteAcount()",
				"nativeOnFailedLogOut()", "nativeOnFailedResetAcount()", "nativeOnFailedDeleteAcount()"), Game.take());
	}

	@Test
	public void guestIsMappedToAnAccount() {
		game.HSPInit("guest");
		game.HSPGuestToPayco();
		game.HSPLoginGuest();
		Game.take();
		game.HSPGuestToPayco();
		game.HSPGuestToFacebook();
		game.HSPGuestToGoogle();
		assertEquals(Arrays.asList("nativeOnCompleteGuestToPayco()", "nativeOnCompleteGuestToFacebook()",
				"nativeOnCompleteGuestToGoogle()"), Game.take());
		// The last mapping decides the login type: after mapping to Google, the SDK reports
		// GOOGLE.
		assertEquals(HSPCore.HSPLoginType.HSP_LOGIN_TYPE_GOOGLE, HSPCore.getInstance().loginType());
		game.HSPLogout();
		game.HSPGuestToFacebook();
		// Once logged out, mapping fails.
		assertEquals("nativeOnFailedGuestToFacebook()", Game.last());
	}

	@Test
	public void mappingAccountByTypeString() {
		game.HSPMappingAccount("HSP_LOGIN_TYPE_FACEBOOK", false);
		// Before init, the mapping failure carries the text Init Error.
		assertEquals("nativeOnFailedMappintAccount(Init Error.)", Game.last());
		game.HSPInit("guest");
		game.HSPLoginGuest();
		Game.take();
		game.HSPMappingAccount("HSP_LOGIN_TYPE_GOOGLE", false);
		assertEquals(HSPCore.HSPLoginType.HSP_LOGIN_TYPE_GOOGLE, HSPCore.getInstance().loginType());
		game.HSPMappingAccount("HSP_LOGIN_TYPE_GUEST", false);
		assertEquals(HSPCore.HSPLoginType.HSP_LOGIN_TYPE_FACEBOOK, HSPCore.getInstance().loginType());
		// A type string that is unknown or not matched fails with HSP_LOGIN_TYPE_UNKOWN as its
		// detail.
		game.HSPMappingAccount("HSP_LOGIN_TYPE_UNKOWN", false);
		game.HSPMappingAccount("HSP_LOGIN_TYPE_TOAST", false);
		assertEquals(Arrays.asList("nativeOnCompleteMappingAccount()", "nativeOnCompleteMappingAccount()",
				"nativeOnFailedMappintAccount(HSP_LOGIN_TYPE_UNKOWN)", "nativeOnFailedMappintAccount(HSP_LOGIN_TYPE_UNKOWN)"),
				Game.take());

		// After a reset, a Facebook login creates a separate member. Mapping a guest to that
		// provider with false as the second argument does not map; it reports the existing member
		// number through nativeOnAlertAlreadyAccount.
		game.HSPResetAcount();
		game.HSPLoginFacebook();
		long facebookMember = member();
		game.HSPLogout();
		game.HSPLoginGuest();
		game.HSPMappingAccount("HSP_LOGIN_TYPE_FACEBOOK", false);
		assertEquals("nativeOnAlertAlreadyAccount(" + facebookMember + ")", Game.last());
		HSPCore.setNextResult(1310730, "Network error.");
		// With true, the mapping goes ahead: the forced network error fails it, and the next
		// attempt completes.
		game.HSPMappingAccount("HSP_LOGIN_TYPE_FACEBOOK", true);
		assertEquals("nativeOnFailedMappintAccount(Network error.)", Game.last());
		game.HSPMappingAccount("HSP_LOGIN_TYPE_FACEBOOK", true);
		assertEquals("nativeOnCompleteMappingAccount()", Game.last());
	}

	private void answerTerms(int button) {
		// The terms dialog must be showing. The main looper is idled after the click so that the
		// dialog's callback reaches the game log before it is read.
		AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(terms.isShowing());
		terms.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void termsAreAskedUntilAgreed() {
		game.HSPInit("guest");
		Game.take();
		game.OpenProvision();
		answerTerms(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("nativeOnFailedProvision()", Game.last());
		game.OpenProvision();
		answerTerms(DialogInterface.BUTTON_POSITIVE);
		assertEquals("nativeOnCompleteProvision()", Game.last());

		// Agreement outlives the activity: a new Main shows no dialog and reports completion at
		// once.
		ShadowAlertDialog.reset();
		Main next = Robolectric.buildActivity(Main.class).setup().get();
		Game.take();
		next.OpenProvision();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(Arrays.asList("nativeOnCompleteProvision()"), Game.take());
	}

	@Test
	public void csCentreAndPush() {
		game.HSPOpenCSCenter();
		// The CS centre opens through HSPUiLauncher with both bars shown, even before init.
		assertEquals("launch(supports.cscenter?_topbarShow=true&_gnbShow=true)", Game.log("HSPUiLauncher").get(0));
		game.HSPInit("guest");
		// HSPUsePush(false) shows up as the last argument of the next login callback.
		game.HSPUsePush(false);
		game.HSPLoginGuest();
		assertEquals(login("nativeOnCompleteLogin", "GUEST", false), Game.last());
	}

	@Test
	public void purchasesAnswerByBillingsCode() {
		// Before init a purchase fails with -1, unpaid it fails with PaymentService.NOT_PAID, and
		// paid it succeeds. After another Main is created and destroyed, it fails with -1 again.
		game.HSPPurchase("gem_100");
		game.HSPInit("guest");
		game.HSPPurchase("gem_100");
		PaymentService.setPaid(true);
		game.HSPPurchase("gem_100");
		game.HSPPurchasePresent("gem_100", 42);
		// Index 2 is the gift purchase, so the purchase made before init never reached
		// PaymentService.
		assertEquals("purchase(gem_100, receiver=42) paid=true", Game.log("PaymentService").get(2));
		Robolectric.buildActivity(Main.class).setup().destroy();
		game.HSPPurchase("gem_100");
		assertEquals(Arrays.asList("nativePurchaseFail(-1)", "nativePurchaseFail(" + PaymentService.NOT_PAID + ")",
				"nativePurchaseSuccess()", "nativePurchaseFail(-1)"), purchases());
	}

	private List<String> purchases() {
		// Keeps only the purchase callbacks and drops the init and login calls logged alongside
		// them.
		List<String> calls = Game.log();
		calls.retainAll(Arrays.asList("nativePurchaseFail(-1)", "nativePurchaseFail(" + PaymentService.NOT_PAID + ")",
				"nativePurchaseSuccess()"));
		return calls;
	}
}
