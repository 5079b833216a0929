/*
 * Tests the money-transfer flow against the test server: the home tile opens the money screen, a
 * remitter search fills the limit line and the beneficiary list, and tapping a beneficiary opens
 * the transfer screen. Helpers chain in a fixed order: open sets the server's PIN setting before
 * navigating, search drives the mobile box, and confirm enters an amount and accepts the charges
 * dialog. The field money is set inside open, so tests must call open before reading it. Each test
 * then checks amount validation, the IMPS/NEFT/RTGS choices, receipts, balances or failure alerts.
 */
package com.renlerel.clare.clareactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.renlerel.Harness;
import com.renlerel.R;
import com.renlerel.activity.ReceiptActivity;
import com.renlerel.appsession.SessionManager;
import com.renlerel.config.AppConfig;
import com.renlerel.requestmanager.CalculatediscountRequest;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Money screen and transfer screen, through the stand-in server. */
public class ClareTransferTest extends Harness {
    /**
     * Error text expected for any amount outside 100 to 25000; the bounds themselves are tested as
     * 99 and 25001.
     */
    private static final String LIMITS = "Enter an amount from 100 to 25000";
    /**
     * Set by open and read later by tests, for example to watch the limit line change after a
     * transfer.
     */
    private ClareMoneyActivity money;

    /** Logs demo in, taps the home's money-transfer tile, searches the remitter, taps a beneficiary. */
    private ClareTransferActivity open(boolean pin, int position) {
        // The server's enablepin setting decides whether a PIN dialog appears after confirming, so
        // it must be set before the screens load it.
        server.settings.put("enablepin", String.valueOf(pin));
        money = tile(home(), R.string.MONEY_TRANSFER_HOME, ClareMoneyActivity.class);
        search("9876543210");
        // The search reply arrives asynchronously; waiting for both the two beneficiaries and a
        // non-empty limit line ensures the list and remitter data are ready before a row is
        // clicked.
        waitFor(() -> money.adapter.getCount() == 2 && !money.limit.getText().toString().isEmpty());
        ListView list = money.listView;
        // The row view, its position and the same position as the item id are passed, so the click
        // handler sees the same data a real tap would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return next(money, ClareTransferActivity.class);
    }

    private void search(String mobile) {
        money.inputMobile.setText(mobile);
        money.findViewById(R.id.btn_search).performClick();
    }

    /**
     * True only when the dialog exists, is showing, and some text in its window contains the given
     * piece, so a stale or dismissed dialog never matches.
     */
    private static boolean shows(Dialog d, String text) {
        return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).stream().anyMatch(s -> s.contains(text));
    }

    /** Enters the amount, taps transfer, checks the charges in the confirm dialog and confirms. */
    private static void confirm(ClareTransferActivity t, String amt, String charges) {
        t.inputAmt.setText(amt);
        t.findViewById(R.id.btn_transfer).performClick();
        // The confirm dialog comes only after the charges reply, so this waits for the exact
        // charges line, e.g. "Charges : 10.00" for 500.
        waitFor(() -> shows(latestDialog(), "Charges : " + charges));
        // The confirm button is found by its label, the rupee sign followed by the amount exactly
        // as typed.
        clickText(latestDialog().getWindow().getDecorView(), AppConfig.RUPEE_SIGN + amt);
    }

    private static ReceiptActivity receipt(ClareTransferActivity t) {
        // The receipt opens only after the transfer reply, so the test polls until an activity has
        // been queued.
        waitFor(() -> shadowOf(t).peekNextStartedActivity() != null);
        return next(t, ReceiptActivity.class);
    }

    @Test
    public void moneyScreenLoadsLimitsAndBeneficiariesAndOpensTransfer() {
        // Only NEFT and RTGS are offered by the server here, so the IMPS choice is expected to be
        // hidden on the transfer screen.
        server.transfermodes = "NEFT,RTGS";
        ClareTransferActivity t = open(false, 1);
        assertEquals("Remitter : 9876543210\nLimit : 25000.00", money.limit.getText().toString());
        assertEquals(List.of("Meena Shah", "Bank : HDFC Bank", "A/C Number : 009876543210"),
                texts(money.adapter.getView(1, null, money.listView)));
        // Row 1's beneficiary details must reach the transfer screen's fields in this order: id,
        // name, account, IFSC, mobile, bank.
        assertEquals(List.of("B2", "Meena Shah", "009876543210", "HDFC0000002", "9876500002", "HDFC Bank"),
                List.of(t.bid, t.acname, t.acno, t.ifsc, t.mob, t.bank));
        assertEquals(View.GONE, t.findViewById(R.id.imps).getVisibility());
        assertEquals(View.VISIBLE, t.findViewById(R.id.neft).getVisibility());
        assertEquals(View.VISIBLE, t.findViewById(R.id.rtgs).getVisibility());

        // A number the server does not know should raise a SweetAlertDialog instead of loading
        // beneficiaries.
        search("9000000000");
        waitFor(() -> latestDialog() instanceof SweetAlertDialog && shows(latestDialog(), "Remitter not registered"));
    }

    @Test
    public void amountOutsideTheLimitsIsRefusedBeforeAnyRequest() {
        ClareTransferActivity t = open(false, 0);
        // Each pair is typed amount and expected error: empty asks for an amount, while 99 and
        // 25001 fall just outside 100 to 25000.
        for (String[] c : new String[][]{{"", "Enter the amount"}, {"99", LIMITS}, {"25001", LIMITS}}) {
            t.inputAmt.setText(c[0]);
            t.findViewById(R.id.btn_transfer).performClick();
            assertEquals(c[1], t.errorinputamt.getText().toString());
            assertEquals(View.VISIBLE, t.errorinputamt.getVisibility());
        }
        // The discount request singleton was never created, which shows each refusal happened
        // before any charges request was made.
        assertNull(CalculatediscountRequest.mInstance);
    }

    @Test
    public void transferWithPinReachesBankReceiptAndTakesAmountAndChargesFromDmrBalance() {
        ClareTransferActivity t = open(true, 0);
        ((RadioButton) t.findViewById(R.id.neft)).setChecked(true);
        // 500 by NEFT is expected to show 10.00 in charges.
        confirm(t, "500", "10.00");
        Dialog pin = latestDialog();
        ((EditText) pin.findViewById(R.id.input_pin)).setText("1234");
        pin.findViewById(R.id.btn_pin_ok).performClick();
        List<String> shown = texts(receipt(t).getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("SUCCESS", AppConfig.RUPEE_SIGN + "500 (NEFT)", "Ravi Kumar")));
        assertTrue(shown.stream().anyMatch(s -> s.startsWith("NEFT of Rs 500.00 to Ravi Kumar done")));
        SessionManager s = new SessionManager(context);
        // 1490.00 is the DMR balance after the 500 amount and the 10.00 charges, 510 in all, are
        // taken off.
        waitFor(() -> s.getDMRBAL().equals("1490.00"));
        // The money screen refreshes its limit line after the transfer: 25000.00 less 500 gives
        // 24500.00.
        waitFor(() -> money.limit.getText().toString().endsWith("Limit : 24500.00"));
    }

    @Test
    public void pendingOpensTheReceiptAndFailedAlerts() {
        // The DMR balance is raised on the server so the 12000 transfer is affordable and can
        // return a pending reply.
        server.users.get("demo").dmrbalance = new BigDecimal("20000");
        ClareTransferActivity t = open(false, 0);
        confirm(t, "12000", "120.00");
        // A pending transfer still opens the receipt, which shows "Accepted" instead of "SUCCESS".
        assertTrue(texts(receipt(t).getWindow().getDecorView()).contains("Accepted"));
        confirm(t, "9000", "90.00");
        // The 9000 transfer with 90.00 charges is refused by the server after the first transfer,
        // so an alert is expected and no receipt.
        waitFor(() -> latestDialog() instanceof SweetAlertDialog && shows(latestDialog(), "Insufficient balance"));
        assertNull(shadowOf(t).getNextStartedActivity());
        // After a failed transfer the amount box is expected to be emptied.
        assertEquals("", t.inputAmt.getText().toString());
    }
}
