/*
 * Shows the user's referral program: a title, a list of steps, the user's referral code and a list
 * of notes, all read from SessionManager. The step and note strings are comma-separated values
 * that onCreate splits and strips of double quotes before handing each array to a StepAdapter,
 * which draws steps with a pointer icon in black and notes with a dot in the failed colour. The
 * Activity itself handles clicks on the copy control, which puts the code on the clipboard, and on
 * the share panel, which shares a bundled image with the referral message and a link built from
 * the code.
 */
package com.renlerel.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nhaarman.listviewanimations.ArrayAdapter;
import com.renlerel.R;
import com.renlerel.appsession.SessionManager;
import com.renlerel.config.AppConfig;

import savebitmapandsharelib.SaveAndShare;

public class ReferActivity extends AppCompatActivity implements View.OnClickListener {

    public Context CONTEXT;
    public SessionManager session;
    public GridView gridviewstep,gridviewnotes;
    public StepAdapter  adapter,adapternotes;
    public TextView refer_code,ref_title;
    public final static String TAG = "ReferActivity";
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_refer);
        new SessionManager(ReferActivity.this).ApplyDisplayCutouts(getWindow(), getWindow().getDecorView());
        CONTEXT = ReferActivity.this;
        // This session uses the application context, whereas the cutout helper above uses the
        // Activity.
        session = new SessionManager(getApplicationContext());
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.refer_friend));
        toolbar.setNavigationIcon(R.drawable.ic_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        try {
            ref_title = findViewById(R.id.ref_title);ref_title.setText(session.getReferraltitle());
            gridviewstep = findViewById(R.id.gridviewstep);
            String steplist = session.getReferralsteps();
            // Splitting on commas and then removing every double quote turns a value such as
            // "a","b" into the two entries a and b. An empty string still yields one empty entry,
            // so the grid shows a single blank row.
            String[] list_values = steplist.split(",");
            String[] listData = new String[list_values.length];
            for (int step = 0; step < list_values.length; step++) {
                listData[step] = list_values[step].replace("\"", "");
                if(AppConfig.LOG) Log.e("ReferralSteps", " == " + listData[step]);
            }
            // The type string "STEP" or "NOTE" is what StepAdapter checks to pick icon and colour;
            // any other value leaves rows unstyled.
            adapter = new StepAdapter(CONTEXT, listData, "STEP");
            gridviewstep.setAdapter(adapter);
            refer_code = findViewById(R.id.refer_code);refer_code.setText(session.getReferralcode());
            gridviewnotes = findViewById(R.id.gridviewnotes);
            String notelist = session.getReferralnotes();
            String[] note_values = notelist.split(",");
            String[] noteData = new String[note_values.length];
            for (int notes = 0; notes < note_values.length; notes++) {
                noteData[notes] = note_values[notes].replace("\"", "");
                if(AppConfig.LOG) Log.e("Referralnotes", " == " + noteData[notes]);
            }
            adapternotes = new ReferActivity.StepAdapter(CONTEXT, noteData, "NOTE");
            gridviewnotes.setAdapter(adapternotes);
            findViewById(R.id.refer_copy).setOnClickListener(this);
            findViewById(R.id.refer_panel).setOnClickListener(this);
        }catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public void onClick(View v) {
        try{
            if (v.getId() == R.id.refer_copy) {
                ClipboardManager clipboard = (ClipboardManager) CONTEXT.getSystemService(CLIPBOARD_SERVICE);
                // The copied text is the code as displayed, trimmed of surrounding whitespace.
                ClipData clip = ClipData.newPlainText("text", refer_code.getText().toString().trim());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(CONTEXT, "Copied to clipboard",Toast.LENGTH_SHORT).show();
            }else if (v.getId() == R.id.refer_panel) {
                // The link is AppConfig.REFERRAL with the referral code from the stored login
                // response appended, not the code shown on screen.
                String refer_link = AppConfig.REFERRAL + session.LOGIN_RESPONSE().getReferralcode();
                // Builds an android.resource URI from the package name and the drawable's id so
                // the bundled image can be read through the content resolver as a Bitmap.
                Uri imageUri = Uri.parse("android.resource://com.renlerel/" + R.drawable.ic_refer);
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(CONTEXT.getContentResolver(), imageUri);
                SaveAndShare.save((AppCompatActivity)CONTEXT,bitmap,System.currentTimeMillis()+"_"+CONTEXT.getResources().getString(R.string.app_name),
                        getResources().getString(R.string.refer_friend),
                        session.LOGIN_RESPONSE().getReferralmessage() + "\n" + refer_link,
                        true);
            }
        }catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
    /**
     * Supplies its own array and count instead of passing the data to the superclass, so getCount
     * and getView work only from LIST.
     */
    public static class StepAdapter extends ArrayAdapter<String> {
        public static final String TAG = "StepAdapter";
        public LayoutInflater LAYOUT_INFLATER;
        public String[] LIST;
        public String TYPE;
        public final Context CONTEXT;
        /**
         * The constructor stores the array without copying it, so later changes to that array show
         * up on the next redraw.
         */
        public StepAdapter(Context context, String[] list, String types) {
            CONTEXT = context;
            LIST = list;
            TYPE = types;
            LAYOUT_INFLATER = (LayoutInflater)CONTEXT.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public int getCount() {
            return LIST.length;
        }
        @Override
        public boolean hasStableIds() {
            return true;
        }
        @Override
        public View getView (final int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            final ViewHolder viewHolder;
            // Inflates a row only when no recycled view is given and keeps its two child views in
            // a ViewHolder tag, so recycled rows skip the findViewById lookups.
            if (convertView == null) {
                itemView = LAYOUT_INFLATER.inflate(R.layout.list_step, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.image = itemView.findViewById(R.id.step1);
                viewHolder.text = itemView.findViewById(R.id.ref_step1);
                itemView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) itemView.getTag();
            }
            try {
                // Both branches overwrite icon, text and colour, so a recycled row never keeps
                // content from its previous position.
                if(LIST.length>0 && TYPE.equals("STEP")) {
                    viewHolder.image.setImageResource(R.drawable.pointing_point);
                    viewHolder.text.setText(LIST[position]);
                    viewHolder.text.setTextColor(Color.BLACK);
                }else if(LIST.length>0 && TYPE.equals("NOTE")) {
                    viewHolder.image.setImageResource(R.drawable.dot);
                    viewHolder.text.setText(LIST[position]);
                    viewHolder.text.setTextColor(Color.parseColor(AppConfig.FAILED));
                }
            }catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(TAG);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return itemView;
        }
        /**
         * Holds the icon and text views found once per inflated row.
         */
        public static class ViewHolder {
            public ImageView image;public TextView text;
        }
    }
}
