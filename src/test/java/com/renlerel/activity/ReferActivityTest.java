/*
 * Drives the referral screen under Robolectric for the logged-in demo user. It checks the title
 * and the text and colour of every row in the steps grid and the notes grid. It then taps copy and
 * expects the code on the clipboard plus a toast. Last, it taps the share panel and looks inside
 * the chooser at the wrapped send intent, checking its text and that its image file is non-empty.
 */
package com.renlerel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.GridView;
import android.widget.TextView;

import com.renlerel.Harness;
import com.renlerel.R;
import com.renlerel.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReferActivityTest extends Harness {

    @Test
    public void showsReferralCopiesCodeAndShares() {
        login("demo", "demo123");
        ReferActivity a = Robolectric.buildActivity(ReferActivity.class).setup().get();
        assertEquals("Refer and earn", ((TextView) a.findViewById(R.id.ref_title)).getText().toString());
        assertEquals(List.of("Share your code", "Your friend signs up", "You both get a reward"),
                rows(a, R.id.gridviewstep, Color.BLACK));
        assertEquals(List.of("Reward after the first recharge", "One reward per friend"),
                rows(a, R.id.gridviewnotes, Color.parseColor(AppConfig.FAILED)));

        // The copy button is expected to put just the referral code, without the link prefix, on
        // the clipboard as the first clip item.
        a.findViewById(R.id.refer_copy).performClick();
        ClipboardManager cb = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("DEMO42", cb.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.refer_panel).performClick();
        // The share panel starts a chooser rather than the send intent itself, so the real send
        // intent has to be read back out of the chooser's EXTRA_INTENT extra.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Join me on Renlerel\n" + AppConfig.REFERRAL + "DEMO42", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A length above zero shows the shared image was actually written to disk before sharing;
        // a missing file reports length 0 and fails here.
        assertTrue(new File(image.getPath()).length() > 0);
    }

    /**
     * Builds each adapter row with a null convertView, asserts its text colour and collects its
     * text, so the expected colour must hold for every row of that grid.
     */
    private static List<String> rows(ReferActivity a, int grid, int colour) {
        GridView g = a.findViewById(grid);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < g.getAdapter().getCount(); i++) {
            // Both grids inflate rows that carry their text in the same ref_step1 view, which is
            // why one lookup serves the steps and the notes.
            TextView t = g.getAdapter().getView(i, null, g).findViewById(R.id.ref_step1);
            assertEquals(colour, t.getCurrentTextColor());
            out.add(t.getText().toString());
        }
        return out;
    }
}
