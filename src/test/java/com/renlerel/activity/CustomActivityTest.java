package com.renlerel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.renlerel.Harness;
import com.renlerel.R;
import com.renlerel.fragments.HomeFragment;
import com.renlerel.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CustomActivityTest extends Harness {

    @Test
    public void startShowsHomeOfTheLoggedInUser() {
        login("demo", "demo123");
        CustomActivity activity = Robolectric.buildActivity(CustomActivity.class).setup().get();
        waitFor(() -> !Constant.OPERATORS.isEmpty());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.rootLayout) instanceof HomeFragment);
        assertEquals("Hi Demo Store,", ((TextView) activity.findViewById(R.id.ouletname)).getText().toString());
        assertEquals("\u20B9 5000.00", ((TextView) activity.findViewById(R.id.bal)).getText().toString());
    }
}
