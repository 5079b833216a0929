package com.renlerel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.renlerel.Harness;
import com.renlerel.R;
import com.renlerel.appsession.SessionManager;
import com.renlerel.config.AppConfig;
import com.renlerel.model.OperatorBean;
import com.renlerel.secure.TransactionPinActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Recharge: home tile, operator list, data card and bill forms, PIN pad, receipt. */
public class RechargeTest extends Harness {
    private static final String RS = AppConfig.RUPEE_SIGN;

    /**
     * Clicks every grid item with the given name, then returns the started activity of the given
     * class.
     */
    private static <T extends Activity> T pick(OperatorsActivity ops, String name, Class<T> screen) {
        GridView grid = ops.findViewById(R.id.gridview);
        for (int i = 0; i < grid.getCount(); i++) {
            if (((OperatorBean) grid.getItemAtPosition(i)).getName().equals(name)) grid.performItemClick(null, i, i);
        }
        return next(ops, screen);
    }

    /**
     * Reads the extras in the order selection type, operator code, icon, name, title, matching the
     * expected lists below.
     */
    private static List<String> extras(Activity a) {
        return Stream.of(AppConfig.SELECTTYPE, AppConfig.OPCODE, AppConfig.OPICON, AppConfig.OPNAME, AppConfig.TITLE)
                .map(a.getIntent()::getStringExtra).collect(Collectors.toList());
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Fills the data card form, confirms, and waits for the reply. */
    private static void pay(DataCardActivity d, String amount) {
        d.inputnumber.setText("9876543210");
        d.inputAmount.setText(amount);
        d.recharge.performClick();
        // Continue is found by its text in the confirmation dialog's window.
        clickText(latestDialog().getWindow().getDecorView(), "Continue");
        waitFor(() -> !d.pDialog.isShowing());
    }

    /**
     * Unlike pay, no dialog follows the click; the form either starts the PIN pad or sends the
     * payment.
     */
    private static void form(DyanmicActivity d, String amount) {
        d.inputnumber.setText("1234567890");
        d.inputAmount.setText(amount);
        d.recharge.performClick();
    }

    /**
     * Each digit is pressed by clicking the view in the pad's window whose text is that digit.
     */
    private static void keys(Activity pin, String digits) {
        for (char c : digits.toCharArray()) clickText(pin.getWindow().getDecorView(), String.valueOf(c));
    }

    private static ReceiptActivity receipt(Activity from) {
        // The receipt is started only after the server replies, so the wait comes first.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, ReceiptActivity.class);
    }

    /**
     * Builds the receipt straight from a type and a JSON string, without any payment.
     */
    private ReceiptActivity receipt(String type, String json) {
        Intent i = new Intent(context, ReceiptActivity.class).putExtra(AppConfig.TYPE, type).putExtra(AppConfig.FORMAT, json);
        return Robolectric.buildActivity(ReceiptActivity.class, i).setup().get();
    }

    /**
     * Labels and values alternate. Only as many views as strings are checked, so a shorter list
     * leaves the later rows unchecked.
     */
    private static void assertRows(ReceiptActivity r, String... rows) {
        TextView[] views = {r.row1_text, r.row1_data, r.row2_text, r.row2_data, r.row3_text, r.row3_data,
                r.row4_text, r.row4_data, r.row5_text, r.row5_data};
        for (int i = 0; i < rows.length; i++) assertEquals(rows[i], views[i].getText().toString());
    }

    private static void assertStatus(ReceiptActivity r, String status, String colour) {
        assertEquals(status, r.status.getText().toString());
        assertEquals(Color.parseColor(colour), r.status.getCurrentTextColor());
    }

    @Test
    public void tileListsOperatorsOfItsTypeAndOpensTheirForm() {
        CustomActivity home = home();
        OperatorsActivity ops = tile(home, R.string.DATACARD_HOME, OperatorsActivity.class);
        assertEquals("Data Card Recharge", ((Toolbar) ops.findViewById(R.id.toolbar)).getTitle().toString());
        // Only operators of the Data Card type are listed, and there are two.
        assertEquals(2, ((GridView) ops.findViewById(R.id.gridview)).getCount());
        assertEquals(Arrays.asList("Data Card", "JF", AppConfig.IMG_URL + "/images/operators/JioFi.png", "JioFi", "Data Card Recharge"),
                extras(pick(ops, "JioFi", DataCardActivity.class)));
        home.findViewById(R.id.rech_box).performClick();
        DyanmicActivity dyn = pick(next(home, OperatorsActivity.class), "Jio", DyanmicActivity.class);
        assertEquals(Arrays.asList("Prepaid", "JO", AppConfig.IMG_URL + "/images/operators/Jio.png", "Jio", "Mobile Recharge"), extras(dyn));
        assertEquals("Jio", text(dyn.input_op));
    }

    @Test
    public void dataCardValidatesConfirmsAndOpensTheReceipt() {
        // Opened without operator extras, the form refuses to pay.
        DataCardActivity none = Robolectric.buildActivity(DataCardActivity.class).setup().get();
        none.recharge.performClick();
        assertEquals("Select the operator again", ((SweetAlertDialog) latestDialog()).getContentText());

        DataCardActivity d = pick(tile(home(), R.string.DATACARD_HOME, OperatorsActivity.class), "JioFi", DataCardActivity.class);
        assertEquals(RS + "5000.0", text(d.balance));
        // An empty number, then 5 digits, then 10 digits: each click reports the first failing
        // field, so the amount error appears only once the number passes.
        d.recharge.performClick();
        assertEquals("Enter the number", text(d.errorNumber));
        d.inputnumber.setText("98765");
        d.recharge.performClick();
        assertEquals("Enter a valid number", text(d.errorNumber));
        d.inputnumber.setText("9876543210");
        d.recharge.performClick();
        assertEquals(View.GONE, d.errorNumber.getVisibility());
        assertEquals("Enter the amount", text(d.errorinputAmount));
        // Typing 0 leaves the amount empty.
        d.inputAmount.setText("0");
        assertEquals("", d.inputAmount.getText().toString());
        d.inputAmount.setText("149");
        // The button shows the typed amount with the rupee sign and goes back to plain Recharge
        // after success.
        assertEquals("Recharge  " + RS + "149", text(d.recharge));
        d.recharge.performClick();
        // The confirmation lists amount, operator and number before its two buttons.
        assertEquals(Arrays.asList(RS + "149", "JioFi", "9876543210", "Cancel", "Continue"), texts(latestDialog().getWindow().getDecorView()));
        clickText(latestDialog().getWindow().getDecorView(), "Continue");

        ReceiptActivity r = receipt(d);
        assertStatus(r, "SUCCESS", AppConfig.SUCCESS);
        assertRows(r, "Number", "9876543210", "Amount", RS + "149", "Operator", "JioFi", "Ref ID", "OP1001");
        assertEquals("+91 90000 00000", text(r.help_data));
        // 5000.00 minus 149 leaves 4851.00, and after success the number field is cleared too.
        assertEquals("4851.00", session.getUSER_BALANCE());
        assertEquals("", d.inputnumber.getText().toString());
        assertEquals("Recharge", text(d.recharge));
    }

    @Test
    public void dataCardRepliesOtherThanSuccess() {
        DataCardActivity d = pick(tile(home(), R.string.DATACARD_HOME, OperatorsActivity.class), "JioFi", DataCardActivity.class);
        // 2500 is answered as pending but still taken, leaving 5000.00 − 2500 = 2500.00. A payment
        // of 2600 then exceeds that balance, fails, and leaves it unchanged.
        pay(d, "2500");
        assertStatus(receipt(d), "PENDING", AppConfig.PENDING);
        assertEquals("2500.00", session.getUSER_BALANCE());
        pay(d, "2600");
        ReceiptActivity r = receipt(d);
        assertStatus(r, "FAILED", AppConfig.FAILED);
        assertEquals("Insufficient balance", text(r.remarks_data));
        assertEquals("2500.00", session.getUSER_BALANCE());

        // With Data Card switched on in the server's provider types, a payment without a PIN gets
        // an Invalid PIN alert and no receipt.
        server.providerTypes.put("Data Card", true);
        pay(d, "10");
        assertEquals("Invalid PIN", ((SweetAlertDialog) latestDialog()).getTitleText());
        assertNull(shadowOf(d).getNextStartedActivity());

        String url = AppConfig.RECHARGE_URL;
        // Points payments at a path the server does not serve; finally restores the URL, so later
        // tests see the usual one even if pay throws.
        AppConfig.RECHARGE_URL = AppConfig.BASE_URL + "/nosuchpath";
        try {
            pay(d, "10");
        } finally {
            AppConfig.RECHARGE_URL = url;
        }
        // The 404 reply shows the app's ERROR404 text, and the balance stays as it was.
        assertEquals(AppConfig.ERROR404, ((SweetAlertDialog) latestDialog()).getContentText());
        assertEquals("2500.00", session.getUSER_BALANCE());
    }

    @Test
    public void contactPickStripsIndianPrefixes() {
        // Registers the Contacts provider under the authority the test URIs use.
        Robolectric.buildContentProvider(Contacts.class).create("contacts.test");
        DataCardActivity d = Robolectric.buildActivity(DataCardActivity.class).setup().get();
        // Each pair is a picked number and the expected field text. Leading 0, +91 and +910
        // prefixes, spaces and dashes are removed, and a number too short leaves the field empty.
        String[][] cases = {{"098765 43210", "9876543210"}, {"+9109876543210", "9876543210"},
                {"+91 98765-43210", "9876543210"}, {"98765-43210", "9876543210"}, {"12345", ""}};
        for (String[] c : cases) {
            // Both fields are filled first, to show that a pick replaces the number and clears the
            // amount.
            d.inputnumber.setText("1");
            d.inputAmount.setText("5");
            d.findViewById(R.id.mdi_clipboard_account).performClick();
            assertEquals("", d.inputAmount.getText().toString());
            Intent pick = shadowOf(d).getNextStartedActivityForResult().intent;
            assertEquals(Phone.CONTENT_URI, pick.getData());
            // The provider returns the URI's last segment as the number, so the URI carries the
            // case's raw number.
            Uri contact = new Uri.Builder().scheme("content").authority("contacts.test").appendPath(c[0]).build();
            shadowOf(d).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
            assertEquals(c[1], d.inputnumber.getText().toString());
        }
        // Only the last case's toast is checked; it names the rejected number.
        assertEquals("Invalid contact number: 12345", ShadowToast.getTextOfLatestToast());
    }

    /** A contact whose number is the last segment of its URI. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{Phone.NUMBER});
            // One row with one column holding the phone number.
            c.addRow(new Object[]{uri.getLastPathSegment()});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void billWithPinGoesThroughThePinPad() {
        DyanmicActivity dyn = pick(tile(home(), R.string.DTH_HOME, OperatorsActivity.class), "Tata Play", DyanmicActivity.class);
        form(dyn, "300");
        // While the PIN pad is needed, AppConfig.MPIN holds the form that started it.
        assertSame(dyn, AppConfig.MPIN);
        TransactionPinActivity pin = next(dyn, TransactionPinActivity.class);
        assertEquals("Tata Play " + RS + "300 for 1234567890", text(pin.rech_text));
        // The right PIN pays, leaving 5000.00 − 300 = 4700.00, and both the pad and the form
        // finish.
        keys(pin, "1234");
        ReceiptActivity r = receipt(pin);
        assertStatus(r, "SUCCESS", AppConfig.SUCCESS);
        assertRows(r, "Number", "1234567890", "Amount", RS + "300", "Operator", "Tata Play");
        assertEquals("4700.00", session.getUSER_BALANCE());
        assertTrue(pin.isFinishing());
        assertTrue(dyn.isFinishing());
    }

    @Test
    public void withPinOffTheFormPaysItself() {
        CustomActivity home = home();
        home.findViewById(R.id.rech_box).performClick();
        DyanmicActivity dyn = pick(next(home, OperatorsActivity.class), "Airtel", DyanmicActivity.class);
        form(dyn, "199");
        assertStatus(receipt(dyn), "SUCCESS", AppConfig.SUCCESS);
        assertEquals("4801.00", session.getUSER_BALANCE());
        // With no PIN required, MPIN is never set.
        assertNull(AppConfig.MPIN);
    }

    @Test
    public void pinPadDeletesClearsAndRefusesAWrongPin() {
        DyanmicActivity dyn = pick(tile(home(), R.string.DTH_HOME, OperatorsActivity.class), "Tata Play", DyanmicActivity.class);
        form(dyn, "300");
        TransactionPinActivity pin = next(dyn, TransactionPinActivity.class);
        // Two digits then delete leaves 1, with delete still visible; a long press clears
        // everything and hides delete.
        keys(pin, "12");
        pin.mDeleteButton.performClick();
        assertEquals("1", pin.mCodeView.getCode());
        assertEquals(View.VISIBLE, pin.mDeleteButton.getVisibility());
        pin.mDeleteButton.performLongClick();
        assertEquals("", pin.mCodeView.getCode());
        assertEquals(View.GONE, pin.mDeleteButton.getVisibility());

        // A wrong PIN shows an alert, starts nothing and leaves the server's balance at 5000.00.
        // After ten seconds of main looper time the alert is gone and the pad finishes.
        keys(pin, "9999");
        waitFor(() -> pin.sweetAlertDialog != null);
        assertEquals("INVALID", pin.sweetAlertDialog.getTitleText());
        assertEquals("Invalid PIN", pin.sweetAlertDialog.getContentText());
        assertNull(shadowOf(pin).getNextStartedActivity());
        assertEquals("5000.00", server.users.get("demo").balance.toPlainString());
        assertFalse(pin.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(pin.sweetAlertDialog.isShowing());
        assertTrue(pin.isFinishing());
    }

    @Test
    public void receiptShowsBankRowsColoursAndShares() {
        SessionManager s = new SessionManager(context);
        // getRecepit takes account number, amount, bank, account name, status, IFSC, transfer type
        // and remarks. Type 1 shows bank rows, with the transfer type after the amount.
        ReceiptActivity r = receipt("1", s.getRecepit("001234567890", "500", "State Bank of India", "Ravi Kumar", "REFUND", "SBIN0000001", "IMPS", "done"));
        assertRows(r, "Bank Name", "State Bank of India", "A/C Name", "Ravi Kumar", "A/C Number", "001234567890",
                "IFSC Code", "SBIN0000001", "Amount", RS + "500 (IMPS)");
        assertStatus(r, "REFUND", AppConfig.REFUND);
        // Accepted is coloured as success and an unknown status stays black; type 0 with no JSON
        // shows the five labels with empty values.
        assertStatus(receipt("1", s.getRecepit("1", "1", "b", "n", "Accepted", "i", "t", "r")), "Accepted", AppConfig.SUCCESS);
        assertStatus(receipt("0", s.getRecepit("1", "1", "b", "n", "On hold", "i", "t", "r")), "On hold", "#000000");
        assertRows(receipt("0", ""), "Number", "", "Amount", "", "Operator", "", "Ref ID", "", "Txn ID", "");

        // Sharing starts a chooser around an image/png send intent, and the share button is
        // visible afterwards.
        r.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(r).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/png", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        assertEquals(View.VISIBLE, r.findViewById(R.id.share_btn).getVisibility());
    }
}
