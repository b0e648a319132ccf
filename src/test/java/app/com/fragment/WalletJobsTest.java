/*
 * Exercises the wallet: the balance, withdrawals and their checks, setting a withdrawal account,
 * paged withdrawal and award records, and recommending to device contacts by SMS. rewardedUser
 * seeds a balance by registering a friend with the user's phone as referrer, and wallet opens the
 * page and waits for that balance; most tests chain the two. ContactsProvider serves fixed contact
 * rows under the contacts authority and records every cursor it hands out, so a test can check
 * that each one was closed.
 */
package app.com.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.zalladex.CommonActivity;
import com.zalladex.api.UserSession.UserProfile;
import com.zalladex.view.sortlistview.SideBar;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.fuel.com.AppTestBase;
import app.fuel.com.R;

public class WalletJobsTest extends AppTestBase {
	static String text(Activity a, int id) {
		// The id must belong to a TextView; any other view makes the cast throw.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens the wallet from the side menu and waits for the balance. */
	static CommonActivity wallet() {
		CommonActivity wallet = go(main(), R.id.walletButton);
		// The header starts with ￥ only once the balance has loaded.
		waitFor("balance", () -> text(wallet, R.id.headerText).startsWith("￥"));
		return wallet;
	}

	/** Logs in a user whose referred friend has registered, so the wallet holds the 5.00 reward. */
	static String rewardedUser() throws Exception {
		String phone = newPhone(), friend = newPhone();
		String uid = loginNewUser(phone, "pw");
		// Registering the friend with tjm set to the user's phone is what credits the user's
		// reward.
		server("register", "sjhm", friend, "yzm", code(friend), "kl", "pw", "tjm", phone);
		return uid;
	}

	static void fillAccount(Activity form) {
		// Picks the second bank in the grid; withdrawKeepsAccount expects this choice to be stored
		// as bank code 02.
		click(((GridView) form.findViewById(R.id.blankGrid)).getChildAt(1));
		type(form, R.id.blankCodeView, "6222000011112222");
		type(form, R.id.nameView, "张三");
	}

	@Test
	public void walletShowsBalance() throws Exception {
		rewardedUser();
		assertEquals("￥5.00", text(wallet(), R.id.headerText));
	}

	@Test
	public void withdrawKeepsAccount() throws Exception {
		String uid = rewardedUser();
		CommonActivity form = go(wallet(), R.id.txButton);
		fillAccount(form);
		// 3 is within the 5.00 balance, so the withdrawal goes through.
		type(form, R.id.headerText, "3");
		submit(form);
		waitFor("page closed", form::isFinishing);
		// A successful withdrawal also keeps the account details in the profile.
		assertEquals("6222000011112222", UserProfile.getBankNo());
		assertEquals("02", UserProfile.getBankCode());
		JSONObject w = server("querySytxls", "uid", uid).getJSONArray("rows").getJSONObject(0);
		// The stored amount is compared exactly, with zero tolerance.
		assertEquals(3.0, w.getDouble("je"), 0);
		assertEquals("张三", w.getString("xm"));
	}

	@Test
	public void withdrawChecksInOrderAndServerRefusesMoreThanBalance() throws Exception {
		rewardedUser();
		CommonActivity form = go(wallet(), R.id.txButton);
		// Each submit reports only the first missing field, in the order bank, account number,
		// name, amount; each later step fills in one more.
		submit(form);
		assertEquals("请选择银行!", toast());
		click(((GridView) form.findViewById(R.id.blankGrid)).getChildAt(0));
		submit(form);
		assertEquals("请输入银行帐号!", toast());
		type(form, R.id.blankCodeView, "6222");
		submit(form);
		assertEquals("请输入开户姓名!", toast());
		type(form, R.id.nameView, "张三");
		submit(form);
		assertEquals("请输入提现金额!", toast());
		// 5.01 is one cent over the 5.00 balance and passes the form checks; the refusal comes
		// later, so the test waits for it.
		type(form, R.id.headerText, "5.01");
		submit(form);
		waitFor("refusal", () -> "提现金额不能超过余额!".equals(toast()));
		assertFalse(form.isFinishing());
	}

	@Test
	public void setWithdrawalAccountFromProfile() throws Exception {
		String uid = loginNewUser(newPhone(), "pw");
		CommonActivity form = go(go(main(), R.id.helpButton), R.id.blankCardView);
		// When opened from the profile, the form hides its amount field and is titled for the
		// account.
		assertEquals(View.GONE, form.findViewById(R.id.headerText).getVisibility());
		assertTrue(texts(form.findViewById(R.id.action_bar)).contains("提现帐号"));
		fillAccount(form);
		submit(form);
		waitFor("page closed", form::isFinishing);
		// The account is stored under txzh in the user's record on the server.
		JSONObject account = server("getGdzc", "uid", uid).getJSONArray("rows").getJSONObject(0).getJSONObject("txzh");
		assertEquals("6222000011112222", account.getString("blankno"));
		assertEquals("6222000011112222", UserProfile.getBankNo());
	}

	@Test
	public void withdrawalRecordsPaged() throws Exception {
		String uid = rewardedUser();
		// Eleven records, more than the first page holds, numbered so the last one saved is
		// card11.
		for (int i = 1; i <= 11; i++) {
			server("saveTxjl", "uid", uid, "blankcode", "01", "blankno", "card" + i, "xm", "张三", "je", "0.1");
		}
		CommonActivity log = go(wallet(), R.id.myWalletTxjl);
		View root = log.getWindow().getDecorView();
		waitFor("first page", () -> texts(root).contains("卡号:card11"));
		// The trailing space stops card1 from matching card10 or card11.
		assertFalse(texts(root).contains("卡号:card1 "));
		ListView list = log.findViewById(R.id.mylistview_list);
		// The row at the last position is the load-more footer.
		View more = list.getAdapter().getView(list.getCount() - 1, null, list);
		assertEquals("加载更多", ((TextView) more).getText().toString());
		click(more);
		// The footer is removed once the last page has loaded.
		waitFor("second page", () -> list.getFooterViewsCount() == 0);
		assertEquals(11, list.getAdapter().getCount());
		// Position 10 holds the eleventh and oldest record, card1.
		assertTrue(texts(list.getAdapter().getView(10, null, list)).contains("卡号:card1 "));
	}

	@Test
	public void awardRecordsShowReward() throws Exception {
		rewardedUser();
		CommonActivity log = go(wallet(), R.id.myWalletYjjl);
		waitFor("award", () -> screen(log).contains("推荐奖励"));
	}

	@Test
	public void emptyRecordsSayNone() throws Exception {
		loginNewUser(newPhone(), "pw");
		CommonActivity log = go(wallet(), R.id.myWalletYjjl);
		// With no records, the page shows its empty message.
		waitFor("empty", () -> screen(log).contains("您暂无获奖记录!"));
	}

	/** The device's contacts: 张三 and 李四 with one number each. */
	public static class ContactsProvider extends ContentProvider {
		/**
		 * Every cursor handed out is kept so a test can check it was closed; the list is static
		 * and is never cleared in this class.
		 */
		static final List<Cursor> given = new ArrayList<>();

		public boolean onCreate() { return true; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The contacts query gets two people, both flagged as having a number.
			if (uri.equals(Contacts.CONTENT_URI)) {
				MatrixCursor c = new MatrixCursor(new String[] {Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER});
				c.addRow(new Object[] {1, "张三", 1});
				c.addRow(new Object[] {2, "李四", 1});
				given.add(c);
				return c;
			}
			MatrixCursor c = new MatrixCursor(new String[] {Phone.NUMBER, Phone.TYPE});
			// Any other query is taken as a phone lookup: a selection ending in 1 gets the first
			// number, and anything else gets the second.
			c.addRow(new Object[] {selection.endsWith("1") ? "13700000001" : "13700000002", "2"});
			given.add(c);
			return c;
		}
	}

	@Test
	public void recommendToContactBySms() throws Exception {
		// Registers the provider under the contacts authority so the page's contact queries reach
		// it.
		Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
		loginNewUser(newPhone(), "pw");
		CommonActivity people = go(main(), R.id.shareButton);
		// Contacts are sorted by letter, and the side bar lists L before Z.
		assertArrayEquals(new String[] {"L", "Z"}, SideBar.letters);
		// One contacts query plus one phone query for each of the two contacts.
		assertEquals(3, ContactsProvider.given.size());
		for (Cursor cursor : ContactsProvider.given) {
			assertTrue("contacts cursor closed", cursor.isClosed());
		}
		ListView list = people.findViewById(R.id.country_lvcountry);
		// Position 0 is the header row plus the first contact in sorted order.
		assertEquals("L|李四|13700000002|", texts(list.getAdapter().getView(0, null, list)));
		// Position 1 is the other contact; the click should start an SMS to their number, which
		// ends in 01.
		list.performItemClick(null, 1, 1);
		waitFor("sms app", () -> shadowOf(people).peekNextStartedActivity() != null);
		Intent sms = shadowOf(people).getNextStartedActivity();
		assertEquals("smsto:13700000001", sms.getDataString());
		// The message body starts with that contact's name.
		assertTrue(sms.getStringExtra("sms_body").startsWith("张三,我在用手机查附近加油站"));
	}

	@Test
	public void referralRecordsFromPeoplePage() throws Exception {
		String uid = loginNewUser(newPhone(), "pw");
		// Seeds a referral record on the server for this user.
		server("tjyh", "uid", uid, "sjhm", "13700000009", "xm", "王五");
		CommonActivity people = go(main(), R.id.shareButton);
		// Submitting on the people page opens the referral records page.
		submit(people);
		CommonActivity log = follow(people);
		waitFor("referral", () -> screen(log).contains("王五|已推荐|13700000009"));
	}
}
