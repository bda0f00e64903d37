/*
 * Fills and submits the promotion form in TextActivity and checks its toast answers: first the
 * form's own checks of name, phone and payment, then the server's answer over HTTP. The server
 * tests point the JVM's HTTP proxy properties at a local port, so the form's http post reaches
 * that port. @After clears those properties so later tests connect directly.
 */
package com.sg.quaribex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sg.brironor.unity.SGUnity;
import com.sg.cyvidex.GMain;
import com.sg.promotion.PromotionServer;
import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PromotionFormTest {

	@After
	public void noProxy() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@Test
	public void formChecksNameThenPhoneThenThatThePlayerHasPaid() {
		GameLaunch.launch();
		TextActivity form = Robolectric.buildActivity(TextActivity.class).setup().get();
		submit(form, "", "");
		assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
		// The empty field is marked by an animation, the shake from setShakeAnimation.
		assertNotNull(form.findViewById(R.id.username).getAnimation());
		submit(form, "张三", "");
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
		assertNotNull(form.findViewById(R.id.password).getAnimation());
		// Eleven digits can still be refused by the form's own check, as is a comma in the next
		// case.
		submit(form, "张三", "15412345678");
		assertEquals("您输入的手机号不正确", ShadowToast.getTextOfLatestToast());
		submit(form, "张三", "18,12345678");
		assertEquals("您输入的手机号不正确", ShadowToast.getTextOfLatestToast());
		// A well-formed phone reaches the payment check, and no payment was made in this test.
		submit(form, "张三", "13812345678");
		assertEquals("您好！只有充值的用户才能参加活动！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void serverAcceptsAPhoneOnceThenRefusesItAsRepeated() throws Exception {
		// Port 0 lets the system pick a free port.
		HttpServer server = PromotionServer.start(0);
		try {
			proxy(server.getAddress().getPort());
			payingPlayer();
			TextActivity form = Robolectric.buildActivity(TextActivity.class).setup().get();
			submit(form, "张三", "13812345678");
			// The answer comes back from another thread, so the test waits for the toast rather
			// than asserting at once.
			awaitToast("已成功提交！感谢您的参与！");
			assertTrue(form.isFinishing());
			// The same phone under another name gets 357 from the server, shown as a repeat.
			submit(Robolectric.buildActivity(TextActivity.class).setup().get(), "李四", "13812345678");
			awaitToast("重复提交");
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void noServerToAnswerIsToldAsUnavailable() throws Exception {
		// The socket is bound and then closed, leaving a port that refuses connections, so the
		// post ends in an IOException.
		try (ServerSocket closed = new ServerSocket(0)) {
			proxy(closed.getLocalPort());
		}
		payingPlayer();
		submit(Robolectric.buildActivity(TextActivity.class).setup().get(), "张三", "13812345678");
		awaitToast("服务器暂时不可用，请稍后再试");
	}

	@Test
	public void exitClosesTheForm() {
		GameLaunch.launch();
		TextActivity form = Robolectric.buildActivity(TextActivity.class).setup().get();
		form.findViewById(R.id.exit).performClick();
		assertTrue(form.isFinishing());
	}

	/**
	 * Sets goumaiguomeiyou to 1 through a real bridge payment, so the form passes its payment
	 * check.
	 */
	private static void payingPlayer() {
		GameLaunch.launch();
		SGUnity.setPays(true);
		GMain.crossInterface.pay(3);
		GameLaunch.idle();
	}

	private static void proxy(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	private static void submit(TextActivity form, String name, String phone) {
		((ClearEditText) form.findViewById(R.id.username)).setText(name);
		((ClearEditText) form.findViewById(R.id.password)).setText(phone);
		form.findViewById(R.id.login).performClick();
	}

	private static void awaitToast(String text) throws InterruptedException {
		// Polls for up to 15 seconds, running the main looper each time so that toasts posted from
		// the network thread get shown.
		long end = System.currentTimeMillis() + 15000;
		while (!text.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			GameLaunch.idle();
		}
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}
}
