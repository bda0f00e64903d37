/*
 * Shows a form for a name and phone number. Once validation passes and the user data marks a
 * purchase, it sends both, with the game and channel config values, to a remote endpoint through
 * ChannelClient. Server error codes come back as handler messages and are shown as toasts, and
 * every message goes through one reused Toast.
 */
package com.sg.quaribex;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.sg.ChannelClient;
import com.sg.cyvidex.gameLogic.game.GUserData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Promotion form in which the layout's "password" field holds a phone number.
 */
public class TextActivity extends Activity {
	private ImageView titleImage;
	private Toast mToast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text);
		final ClearEditText username = findViewById(R.id.username);
		final ClearEditText phone = findViewById(R.id.password);
		titleImage = findViewById(R.id.lblTitle);
		Button submit = findViewById(R.id.login);
		// Checks run in order and stop at the first failure: empty name, empty phone, phone
		// format, then the purchase flag, which must be exactly 1.
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(username.getText())) {
					username.setShakeAnimation();
					showToast("姓名不能为空");
				} else if (TextUtils.isEmpty(phone.getText())) {
					phone.setShakeAnimation();
					showToast("手机号不能为空");
				} else if (!isMobileNO(phone.getText())) {
					showToast("您输入的手机号不正确");
				} else if (GUserData.getUserData()
						.getGoumaiguomeiyou() != 1) {
					showToast("您好！只有充值的用户才能参加活动！");
				} else {
					String gameName = MainActivity.me.unity.getConfig("game");
					String channelId = MainActivity.me.unity
							.getConfig("channel");

					try {
						// Only the name is URL-encoded; the phone has already matched isMobileNO,
						// so it is digits only.
						ChannelClient.Request request = new ChannelClient.Request("gameName=" + gameName
								+ "&channelId=" + channelId
								+ "&phone=" + phone.getText()
								+ "&name="
								+ URLEncoder.encode(username.getText().toString(), "utf-8")) {
							@Override
							public void success(String text) throws Exception {
								// The toast is posted through handler so it runs on the handler's
								// thread, while finish is called directly from the callback.
								handler.post(new Runnable() {
									
									@Override
									public void run() {
										showToast("已成功提交！感谢您的参与！");
									}
								});
								finish();
							}

							@Override
							public void fail(int rst) {
								// The failure code becomes msg.what. Only 354, 356 and 357 show a
								// message; other codes are ignored.
								handler.sendEmptyMessage(rst);
							}
						};
						ChannelClient.sendRequest(
								request,
								"http://api.example:8080/WebTest/AddUserInfo",
								10000);

					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

				}

			}
		});
		Button exit = findViewById(R.id.exit);
		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 验证手机格式
	 */
	public static boolean isMobileNO(CharSequence mobiles) {
		// Requires exactly 11 digits starting with 13 plus any digit, 15 plus any digit but 4, or
		// 18 plus 0 or 5 to 9. For example, "13812345678" matches, while "15412345678" and
		// "18112345678" do not.
		Pattern pattern = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[05-9]))\\d{8}$");
		Matcher matcher = pattern.matcher(mobiles);
		return matcher.matches();
	}

	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 356:// 手机号码不正确
				showToast("手机号码不正确");
				break;
			case 354:// 服务器暂时不可用，请稍后再试
				showToast("服务器暂时不可用，请稍后再试");
				break;
			case 357: // 重复提交
				showToast("重复提交");
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Reuses one Toast so a new message replaces the current text instead of queueing another
	 * toast.
	 */
	private void showToast(String text) {
		if (mToast == null) {
			mToast = Toast.makeText(TextActivity.this, text, Toast.LENGTH_LONG);
		} else {
			mToast.setText(text);
		}
		mToast.show();
	}
}
