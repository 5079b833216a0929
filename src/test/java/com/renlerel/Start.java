package com.renlerel;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.renlerel.model.HomeTabBean;

import bannerslider.banners.Banner;
import bannerslider.banners.RemoteBanner;
import bannerslider.views.BannerSlider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.Robolectric;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program: the stand-in server, then the launcher activity under Robolectric, which
 * plays the device. It types the user name and password (and an OTP when a third argument is
 * given), and prints what the home screen shows.
 * Usage: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.renlerel.Start -Dexec.args="demo demo123"
 */
public class Start {

    public static void main(String[] args) {
        // Arguments are joined with single spaces and split again in run, so an argument holding a
        // space arrives as two, and with no arguments run sees one empty user name.
        System.setProperty("start.args", String.join(" ", args));
        Result result = new JUnitCore().run(Run.class);
        result.getFailures().forEach(f -> System.out.println("Failed: " + f.getMessage()));
        // The exit status is 1 when any failure was recorded, including an exception thrown from
        // run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    public static class Run extends Harness {
        @Test
        public void run() throws Exception {
            String[] args = System.getProperty("start.args").split(" ");
            System.out.println("Stand-in server at " + server.url());
            // The launcher intent comes from the package manager, so the activity built is
            // whichever one the manifest marks as launcher; its class is loaded by name from the
            // intent.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity login = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class), launch).setup().get();
            ((EditText) login.findViewById(R.id.input_username)).setText(args[0]);
            ((EditText) login.findViewById(R.id.input_password)).setText(args.length > 1 ? args[1] : "");
            login.findViewById(R.id.btn_login).performClick();
            if (args.length > 2) {
                // Waits for either the OTP panel or an alert; the OTP is typed and sent in both
                // cases.
                waitFor(() -> login.findViewById(R.id.otp_layout).isShown() || latestDialog() instanceof SweetAlertDialog);
                ((EditText) login.findViewById(R.id.input_otp)).setText(args[2]);
                login.findViewById(R.id.btn_verify_otp).performClick();
            }
            waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || latestDialog() instanceof SweetAlertDialog
                    || login.findViewById(R.id.error_login).isShown() || login.findViewById(R.id.otp_layout).isShown());
            // getNextStartedActivity takes the intent that the wait above only peeked at. Null
            // means login stayed on this screen, so the alert's window is printed if one is
            // showing, else the login window.
            Intent next = shadowOf(login).getNextStartedActivity();
            if (next == null) {
                System.out.println("Login screen: " + String.join(" | ", texts(latestDialog() instanceof SweetAlertDialog
                        ? latestDialog().getWindow().getDecorView() : login.getWindow().getDecorView())));
                return;
            }
            Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            waitFor(() -> home.findViewById(R.id.ouletname) != null);
            System.out.println(((TextView) home.findViewById(R.id.ouletname)).getText());
            System.out.println("Balance: " + ((TextView) home.findViewById(R.id.bal)).getText());
            TextView dmr = home.findViewById(R.id.dmrbal);
            // The DMR balance is printed only when the view and its parents are shown.
            if (dmr.isShown()) System.out.println("DMR balance: " + dmr.getText());
            GridView tiles = home.findViewById(R.id.gridviewtab);
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < tiles.getAdapter().getCount(); i++) {
                names.append(i > 0 ? ", " : "").append(((HomeTabBean) tiles.getAdapter().getItem(i)).getName());
            }
            System.out.println("Tiles: " + names);
            BannerSlider slider = home.findViewById(R.id.banner_slider1);
            // Banners are read only once the slider holds at least one; any banner other than a
            // RemoteBanner is printed as logo.
            waitFor(() -> slider.getBanners().size() > 0);
            StringBuilder banners = new StringBuilder();
            for (Banner b : slider.getBanners()) {
                banners.append(banners.length() > 0 ? ", " : "").append(b instanceof RemoteBanner ? ((RemoteBanner) b).getUrl() : "logo");
            }
            System.out.println("Banners: " + banners);
        }
    }
}
