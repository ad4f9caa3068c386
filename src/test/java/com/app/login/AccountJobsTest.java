/*
 * Robolectric tests that open the home activity, wait for its loading to end and open the login
 * dialog from the side menu. They then run login, registration, password reset, the personal
 * center and the contact screen against the stub server. Accounts are created by posting forms to
 * the stub. Results are checked through toasts, the static fields of LoginDialog and
 * Learndictionary, UserDao and what the server received. Because the dialog's views are static,
 * each test relies on setUp building the activity and dialog anew.
 */
package com.app.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppTests.until;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.net.task.LoginTask;
import com.app.net.task.RegisterTask;
import com.example.database.UserDao;
import com.example.foxconniqdemo.R;
import com.example.newitem.ContactInfo;
import com.example.newitem.Learndictionary;
import com.example.personalcenter.PersonalCenter;

import java.io.File;
import java.net.ServerSocket;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;
import testing.AppTests;

/** Jobs 19-21: the login dialog from the home screen's side menu, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {
	StubServer server;
	Learndictionary home;

	@Before
	public void setUp() throws Exception {
		AppTests.freshDatabase();
		// userId and loadState are static and are reset before the activity is built; otherwise a
		// previous test's login or finished load would carry over.
		Learndictionary.userId = null;
		Learndictionary.loadState = 0;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		server = AppTests.startServer();
		home = Robolectric.buildActivity(Learndictionary.class).setup().get();
		// The menu is clicked only after loadState reaches 1.
		until(() -> Learndictionary.loadState == 1);
		home.findViewById(R.id.huadong_23).performClick(); // 侧边菜单: 登录
		assertTrue(LoginDialog.dialog.isShowing());
	}

	/** Posts a form to the stub server as another client would. */
	public static void post(String path, String field, String value) throws Exception {
		// Only the value is URL-encoded, so the field name must already be safe in a form body.
		AppTests.post(path, field + "=" + URLEncoder.encode(value, "UTF-8"));
	}

	static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	void logIn(String user, String pwd) {
		type(LoginDialog.loginView, R.id.et_dialogLogin_user, user);
		type(LoginDialog.loginView, R.id.et_dialogLogin_pwd, pwd);
		LoginDialog.loginView.findViewById(R.id.btn_dialogLogin_login).performClick();
	}

	void toast(String text) throws InterruptedException {
		// Polls until the latest toast has exactly this text, for results that arrive from a
		// background task.
		until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void registeredUserLogsInAndTheHomeScreenSyncsCoins() throws Exception {
		post("/myservlets/register_servlet", "register", "LOGIN001,secret1,Tom,Foxconn,M,n,n,n,n");
		post("/myservlets/money_operation", "gold", "LOGIN001,1,3"); // 100 gold earned on another device
		// The name is typed in lower case, but userId and the stored user are upper case, so login
		// upper-cases it.
		logIn("login001", "secret1");
		// The progress bar shows right after the click, before any reply; after a failure it is
		// GONE again, as the next test checks.
		assertEquals(View.VISIBLE, LoginDialog.loginProgress.getVisibility());
		toast("登录成功");
		assertFalse(LoginDialog.dialog.isShowing());
		until(() -> server.received("/webservice/account.asmx/GetAccountInfo").contains("account=LOGIN001"));
		// 600 is the starting 500 plus the 100 from the posted record; backright shows it once the
		// coin sync has run.
		until(() -> "600".equals(((TextView) home.findViewById(R.id.backright)).getText().toString()));
		assertEquals("LOGIN001", Learndictionary.userId);
		assertEquals("LOGIN001", new UserDao(home).getUser());
		assertEquals("secret1", new UserDao(home).getPassword());
	}

	@Test
	public void loginMessages() throws Exception {
		post("/myservlets/register_servlet", "register", "LOGIN002,secret1,Tom,Foxconn,M,n,n,n,n");
		// An empty user name and a blank password are caught before any request, so their toasts
		// are checked at once without waiting.
		logIn("", "x");
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		logIn("login002", " ");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		// The unknown-user and wrong-password answers come from the server, so the test waits for
		// those toasts. The dialog stays open and no user is set.
		logIn("nobody99", "secret1");
		toast("用户名不存在");
		logIn("login002", "wrong12");
		toast("密码错误");
		assertTrue(LoginDialog.dialog.isShowing());
		assertEquals(View.GONE, LoginDialog.loginProgress.getVisibility());
		assertNull(Learndictionary.userId);
	}

	@Test
	public void loginAndRegisterGiveUpOnAServerThatNeverAnswers() throws Exception {
		// The connection sits in the socket's backlog and is never read or answered, so each task
		// has to time out before its failure toast appears.
		try (ServerSocket silent = new ServerSocket(0)) { // takes the connection, never answers
			String url = "http://127.0.0.1:" + silent.getLocalPort() + "/myservlets/";
			new LoginTask("login002,secret1", new LoginCallback("login002", "secret1", home, false)).execute(url + "account_servlet");
			toast("登录失败,请检查网络信号是否畅通");
			new RegisterTask("newuser02,secret1", new RegisterCallback()).execute(url + "register_servlet");
			toast("注册失败,请检查网络信号是否畅通");
		}
	}

	@Test
	public void getRequestsEncodeTheirParameters() throws Exception {
		post("/myservlets/register_servlet", "register", "GET 01&x=1,secret1,张三,Foxconn,M,n,n,n,n");
		// The account id holds a space and an ampersand. The reply names the user only if
		// executeRequest encoded the parameter, because a raw & would split it in two.
		String reply = EntityUtils.toString(HttpUtil.executeRequest(AppTests.url("/webservice/account.asmx/GetAccountInfo"),
				Arrays.asList(new BasicNameValuePair("account", "GET 01&x=1")), 1), "UTF-8");
		assertTrue(reply, reply.contains("chName=\"张三\""));
	}

	void register(String user, String pwd1, String pwd2, String name, String company) {
		LoginDialog.loginView.findViewById(R.id.btn_dialogLogin_register).performClick();
		type(LoginDialog.registerView, R.id.et_dialogRegister_user, user);
		type(LoginDialog.registerView, R.id.et_dialogRegister_pwd, pwd1);
		type(LoginDialog.registerView, R.id.et_dialogRegister_confirmPwd, pwd2);
		type(LoginDialog.registerView, R.id.et_dialogRegister_nickName, name);
		type(LoginDialog.registerView, R.id.qiye, company);
		LoginDialog.registerView.findViewById(R.id.btn_dialogRegister_register).performClick();
	}

	@Test
	public void registerChecksTheFormThenRegistersOnce() throws Exception {
		// Each invalid form below shows its toast at once and sends nothing: empty name, a name
		// under 8 characters, differing passwords, a 5-character password, a blank nickname, an
		// empty company.
		register("", "secret1", "secret1", "Tom", "Foxconn");
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		register("short", "secret1", "secret1", "Tom", "Foxconn");
		assertEquals("用户名长度在8-20", ShadowToast.getTextOfLatestToast());
		register("newuser01", "secret1", "secret2", "Tom", "Foxconn");
		assertEquals("输入两次密码不一致", ShadowToast.getTextOfLatestToast());
		register("newuser01", "12345", "12345", "Tom", "Foxconn");
		assertEquals("密码长度在6-20且不能为空", ShadowToast.getTextOfLatestToast());
		register("newuser01", "secret1", "secret1", " ", "Foxconn");
		assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
		register("newuser01", "secret1", "secret1", "Tom", "");
		assertEquals("请输入所在企业", ShadowToast.getTextOfLatestToast());
		assertTrue(server.received("/myservlets/register_servlet").stream().noneMatch(s -> s.contains("NEWUSER01")));

		register("newuser01", "secret1", "secret1", "Tom", "Foxconn");
		toast("注册成功");
		// The register line starts with the upper-cased user, the password, the nickname and the
		// company, joined by commas.
		assertTrue(server.received("/myservlets/register_servlet").stream().anyMatch(s -> s.startsWith("register=NEWUSER01,secret1,Tom,Foxconn,")));
		register("newuser01", "secret1", "secret1", "Tom", "Foxconn");
		// Registering the same name again is refused by the server with an already-exists toast.
		toast("该用户已存在");
	}

	@Test
	public void resetPasswordChecksTheHireDateThenSendsIt() throws Exception {
		post("/myservlets/register_servlet", "register", "RESET001,secret1,Tom,Foxconn,M,n,n,n,n");
		LoginDialog.loginView.findViewById(R.id.btn_dialogLogin_forgetPwd).performClick();
		type(LoginDialog.forgetView, R.id.et_dialogForget_user, "reset001");
		// A seven-digit date is rejected locally. The eight-digit date is sent to the server as
		// year/month/day with slashes.
		type(LoginDialog.forgetView, R.id.et_dialogForget_date, "2020011");
		LoginDialog.forgetView.findViewById(R.id.btn_dialogForget_Okay).performClick();
		assertEquals("输入入厂日期格式不正确", ShadowToast.getTextOfLatestToast());
		type(LoginDialog.forgetView, R.id.et_dialogForget_date, "20200115");
		LoginDialog.forgetView.findViewById(R.id.btn_dialogForget_Okay).performClick();
		toast("密码已重置为所填日期");
		assertTrue(server.received("/webservice/account.asmx/ResetPassword").contains("account=RESET001&hireDate=2020/01/15"));
	}

	@Test
	public void personalCenterShowsTheUserAndChangesTheAvatar() throws Exception {
		post("/myservlets/register_servlet", "register", "PERSON01,secret1,Tom,Foxconn,M,n,n,n,n");
		post("/myservlets/money_operation", "gold", "PERSON01,2,2|PERSON01,1,1"); // book 2 read, book 1 downloaded
		logIn("person01", "secret1");
		until(() -> "500".equals(((TextView) home.findViewById(R.id.backright)).getText().toString()));
		home.findViewById(R.id.imvbackl).performClick(); // 头像
		// The avatar click only starts PersonalCenter, so the test builds that activity itself
		// from the intent.
		Intent intent = shadowOf(home).getNextStartedActivity();
		PersonalCenter center = Robolectric.buildActivity(PersonalCenter.class, intent).setup().get();
		assertEquals("PERSON01", ((EditText) center.findViewById(R.id.name_edit)).getText().toString());
		assertEquals("500", ((TextView) center.findViewById(R.id.perWealth)).getText().toString());
		assertEquals("1", ((TextView) center.findViewById(R.id.perExperience)).getText().toString());
		assertEquals(1, ((Gallery) center.findViewById(R.id.myStudyLesson)).getAdapter().getCount());

		EditText intro = (EditText) center.findViewById(R.id.perIntroduce);
		View photoReset = center.findViewById(R.id.photoReset);
		assertFalse(intro.isFocusable());
		// The lock button toggles edit mode. Unlocked, the introduction becomes focusable and the
		// photo button visible; locking again reverses both and leaves the button INVISIBLE.
		center.findViewById(R.id.lockbutton).performClick(); // unlock
		assertTrue(intro.isFocusable());
		assertEquals(View.VISIBLE, photoReset.getVisibility());

		photoReset.performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.btn_pick_photo).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(center).getNextStartedActivityForResult();
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// The picked URI is passed unchanged as the data of the next activity started for a
		// result.
		shadowOf(center).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(picked, shadowOf(center).getNextStartedActivityForResult().intent.getData());

		popup.getContentView().findViewById(R.id.btn_take_photo).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(center).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri shot = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// A cancelled camera result must not start a crop. peek leaves the queue as it is, so the
		// crop from the successful result is the next one taken.
		shadowOf(center).receiveResult(camera.intent, Activity.RESULT_CANCELED, null); // no shot, no crop
		assertNotEquals("com.android.camera.action.CROP", shadowOf(center).peekNextStartedActivityForResult().intent.getAction());
		shadowOf(center).receiveResult(camera.intent, Activity.RESULT_OK, null);
		ShadowActivity.IntentForResult crop = shadowOf(center).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(shot, crop.intent.getData());
		File saved = new File("mnt/sdcard/hawin/PERSON01.jpg");
		saved.delete();
		Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		// The cropped bitmap arrives in the data extra and is saved as a JPEG named after the
		// user. FF D8 is the JPEG start-of-image marker.
		shadowOf(center).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		byte[] jpeg = Files.readAllBytes(saved.toPath());
		assertTrue(jpeg.length > 2 && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
		// Deletes the saved file, then each parent directory while deletion succeeds, and stops at
		// the first directory that is not empty.
		for (File f = saved; f != null && f.delete(); f = f.getParentFile())
			;

		center.findViewById(R.id.lockbutton).performClick(); // lock
		assertFalse(intro.isFocusable());
		assertEquals(View.INVISIBLE, photoReset.getVisibility());
		center.findViewById(R.id.quit).performClick();
		assertTrue(center.isFinishing());
	}

	@Test
	public void contactScreenEndsOnBackOrOnSubmitWithText() {
		ContactInfo contact = Robolectric.buildActivity(ContactInfo.class, new Intent(home, ContactInfo.class)).setup().get();
		EditText advice = (EditText) contact.findViewById(R.id.show_advice);
		// Clicking the advice box makes it focusable. Submitting with empty text keeps the screen
		// open, and submitting with text finishes it.
		advice.performClick();
		assertTrue(advice.isFocusable());
		contact.findViewById(R.id.submitMessage).performClick();
		assertFalse(contact.isFinishing());
		advice.setText("希望多出几本书");
		contact.findViewById(R.id.submitMessage).performClick();
		assertTrue(contact.isFinishing());
		contact = Robolectric.buildActivity(ContactInfo.class, new Intent(home, ContactInfo.class)).setup().get();
		contact.findViewById(R.id.contact_back).performClick();
		assertTrue(contact.isFinishing());
	}
}
