/*
 * Robolectric tests that drive the add-money screens against the harness's local PaydeskServer and
 * switch payment options by editing the demo user's fields between steps. addBox writes the native
 * UPI list, opens the home screen and taps the add-money box. order enters an amount, picks a
 * wallet and submits, then waits until the server holds a new order and the screen has launched an
 * activity for result.
 */
package com.renlerel.usingupi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.renlerel.Harness;
import com.renlerel.R;
import com.renlerel.activity.CustomActivity;
import com.renlerel.config.AppConfig;
import com.renlerel.usingupi.activity.PhonePePgActivity;
import com.renlerel.usingupi.activity.UsingMobRobUPIActivity;
import com.renlerel.usingupi.activity.UsingUPIYesBankActivity;
import com.renlerel.usingupi.activity.WebViewActivity;
import com.renlerel.utils.OkhttpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import paydesk.PaydeskServer;
import paydesk.User;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class AddMoneyTest extends Harness {
    User demo;

    @Before
    public void demoUser() {
        // This is the server's own User, so a field written here goes out in the next login or
        // token-check reply, which copies every field.
        demo = server.users.get("demo");
    }

    private CustomActivity addBox(String apis) {
        // The field is written before home() so that the screen built next sees the new value.
        demo.fields.put("upinativeapi", apis);
        CustomActivity a = home();
        a.findViewById(R.id.add_box).performClick();
        return a;
    }

    @Test
    public void addBoxOffersTheSessionsUpiAndGatewayOptions() {
        CustomActivity a = addBox("mrobo,yesbankdm");
        // The test takes the showing dialog that contains the grid, because other dialogs may have
        // been shown earlier in the test.
        Dialog chooser = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.gridview) != null).findFirst().get();
        GridView grid = chooser.findViewById(R.id.gridview);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) shown.addAll(texts(grid.getAdapter().getView(i, null, grid)));
        // Each tile gives a title and then a description, with both taken from the server
        // settings. The Yes Bank option comes first even though the field lists mrobo first. The
        // gateway tile is last because enablepg is true.
        assertEquals(List.of("UPI (Yes Bank)", "Yes Bank UPI", "UPI", "Any UPI app",
                "Payment Gateway", "Cards, net banking and UPI apps"), shown);
        // Position 2 is the third tile, the Payment Gateway one.
        grid.performItemClick(null, 2, 3);
        next(a, PhonePePgActivity.class);
        assertFalse(chooser.isShowing());

        // With the gateway off, a single UPI API opens its screen directly, and an empty list only
        // shows the retry toast.
        demo.fields.put("enablepg", "false");
        next(addBox("yesbankdm"), UsingUPIYesBankActivity.class);
        next(addBox("mrobo"), UsingMobRobUPIActivity.class);
        addBox("");
        assertEquals(context.getString(R.string.something_try), ShadowToast.getTextOfLatestToast());
    }

    private static SweetAlertDialog status(String code) {
        waitFor(() -> latestDialog() instanceof SweetAlertDialog && code.equals(((SweetAlertDialog) latestDialog()).getTitleText()));
        return (SweetAlertDialog) latestDialog();
    }

    private PaydeskServer.Order order(Activity a, int button, String amount) {
        int before = server.orders.size();
        ((TextView) a.findViewById(R.id.input_amount)).setText(amount);
        a.findViewById(button).performClick();
        a.findViewById(R.id.btn_add).performClick();
        waitFor(() -> server.orders.size() > before && shadowOf(a).peekNextStartedActivityForResult() != null);
        // server.orders keeps insertion order, so skipping the earlier count yields the order this
        // call created.
        return server.orders.values().stream().skip(before).findFirst().get();
    }

    @Test
    public void upiOrderIsPaidOnReturn() {
        login("demo", "demo123");
        UsingMobRobUPIActivity a = Robolectric.buildActivity(UsingMobRobUPIActivity.class).setup().get();
        a.findViewById(R.id.btn_add).performClick();
        // An empty amount shows the error and sends nothing to the server.
        assertEquals(View.VISIBLE, a.errorinputAmt.getVisibility());
        assertTrue(server.orders.isEmpty());

        PaydeskServer.Order o = order(a, R.id.dmr, "250");
        assertEquals("dmr 250", o.type + " " + o.amount);
        Intent pay = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(WebViewActivity.class.getName(), pay.getComponent().getClassName());
        String link = pay.getStringExtra(AppConfig.TYPE);
        // The server builds the deep link with tr set to the order id and am set to money(250),
        // which is 250.00.
        assertTrue(link, link.matches("upi://pay\\?.*tr=" + o.id + "&am=250\\.00.*"));
        WebViewActivity upiApp = Robolectric.buildActivity(WebViewActivity.class, pay).setup().get();
        assertTrue(upiApp.isFinishing());
        // The UPI screen finishes at once, and its result code is handed back as the payment
        // result.
        shadowOf(a).receiveResult(pay, shadowOf(upiApp).getResultCode(), null);
        assertEquals("Rs 250.00 added to the dmr wallet", status("SUCCESS").getContentText());
        // The callback credits the dmr wallet: 2000.00 + 250 = 2250.00.
        assertEquals(new BigDecimal("2250.00"), demo.dmrbalance);
        // The test waits for in-flight calls to end so that they don't overlap the next order.
        waitFor(() -> OkhttpUtil.getInstance().client.dispatcher().runningCallsCount() == 0);

        o = order(a, R.id.main, "100");
        assertEquals("main", o.type);
        // With the server stopped, the callback fails, so the main balance stays at 5000.00.
        server.stop();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor(() -> "failed......".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> OkhttpUtil.getInstance().client.dispatcher().runningCallsCount() == 0);
        assertEquals(new BigDecimal("5000.00"), demo.balance);
    }

    /** The gateway alone: the add-money box opens it directly. */
    private PhonePePgActivity phonePe() {
        return next(addBox(""), PhonePePgActivity.class);
    }

    @Test
    public void phonePeOrderOpensItsPageInACustomTab() {
        PhonePePgActivity both = phonePe();
        // With both wallets enabled, main is checked and dmr stays visible.
        assertEquals(R.id.main, both.radiogroupdmr.getCheckedRadioButtonId());
        assertEquals(View.VISIBLE, both.dmr.getVisibility());

        demo.fields.put("enablepgmain", "false");
        PhonePePgActivity a = phonePe();
        // Turning enablepgmain off hides main and moves the check to dmr.
        assertEquals(View.INVISIBLE, a.main.getVisibility());
        assertEquals(R.id.dmr, a.radiogroupdmr.getCheckedRadioButtonId());
        a.findViewById(R.id.five_thousand).performClick();
        assertEquals("5000", a.input_amount.getText().toString());
        a.findViewById(R.id.btn_add).performClick();
        waitFor(() -> !server.orders.isEmpty() && shadowOf(a).peekNextStartedActivity() != null);
        PaydeskServer.Order o = server.orders.values().iterator().next();
        assertEquals("dmr 5000", o.type + " " + o.amount);
        Intent tab = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        // The server builds the URL from the request's Host header, so it matches url().
        assertEquals(server.url() + "/pg/phonepe?orderid=" + o.id, tab.getDataString());

        demo.fields.put("enablepgdmr", "false");
        // Turning enablepgdmr off removes the whole dmr section.
        assertEquals(View.GONE, phonePe().findViewById(R.id.dmr_view).getVisibility());
    }
}
