/*
 * Builds the operator grid for one provider type. onCreate filters the shared Constant.OPERATORS
 * list by the type from the extras into list. The adapter and the click handler both read list by
 * position, so a tile and its tap always refer to the same operator. A tap passes the type, the
 * operator's code, name and icon address, and the title on to the payment screen.
 */
package com.renlerel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlerel.R;
import com.renlerel.appsession.SessionManager;
import com.renlerel.config.AppConfig;
import com.renlerel.model.OperatorBean;
import com.renlerel.utils.Constant;
import com.renlerel.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the operators of one provider type (extra SELECTTYPE) and opens the payment screen for the
 * one tapped: DataCardActivity for data cards, DyanmicActivity for every other type.
 */
public class OperatorsActivity extends AppCompatActivity {

    public static final String TAG = "OperatorsActivity";
    public Context CONTEXT;
    public SessionManager session;
    public GridView gridview;
    /**
     * Filled once in onCreate and never changed afterwards, so positions in the grid match indexes
     * here.
     */
    public List<OperatorBean> list = new ArrayList<>();
    public String Type = "", Title = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operators);
        new SessionManager(OperatorsActivity.this).ApplyDisplayCutouts(getWindow(), getWindow().getDecorView());
        CONTEXT = this;
        session = new SessionManager(getApplicationContext());
        // Missing extras leave Type and Title as empty strings; an empty Type matches only
        // operators whose provider type is itself empty.
        if (getIntent().getStringExtra(AppConfig.SELECTTYPE) != null) {
            Type = getIntent().getStringExtra(AppConfig.SELECTTYPE);
        }
        if (getIntent().getStringExtra(AppConfig.TITLE) != null) {
            Title = getIntent().getStringExtra(AppConfig.TITLE);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(Title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        try {
            // The match ignores case, and operators with no provider type are skipped. For
            // example, "mobile" selects an operator whose type is "Mobile".
            for (OperatorBean op : Constant.OPERATORS) {
                if (op.getProvidertype() != null && op.getProvidertype().equalsIgnoreCase(Type)) {
                    list.add(op);
                }
            }
            gridview = findViewById(R.id.gridview);
            // With no matching operator the grid shows the "empty" view instead.
            gridview.setEmptyView(findViewById(R.id.empty));
            gridview.setAdapter(new OperatorAdapter());
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    OperatorBean op = list.get(position);
                    Intent i;
                    // This choice uses an exact, case-sensitive equals against
                    // AppConfig.Data_Card, unlike the filter above.
                    if (Type.equals(AppConfig.Data_Card)) {
                        i = new Intent(CONTEXT, DataCardActivity.class);
                    } else {
                        i = new Intent(CONTEXT, DyanmicActivity.class);
                    }
                    i.putExtra(AppConfig.SELECTTYPE, Type);
                    i.putExtra(AppConfig.OPCODE, op.getCode());
                    // The same address the tile loaded, so the next screen shows the same icon.
                    i.putExtra(AppConfig.OPICON, iconUrl(op));
                    i.putExtra(AppConfig.OPNAME, op.getName());
                    i.putExtra(AppConfig.TITLE, Title);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Joins the image base address, the session's icon path, the operator's name and the icon file
     * ending. For example, name "Op1" gives IMG_URL + iconPath + "Op1" + ICON_FORMAT.
     */
    public final String iconUrl(OperatorBean op) {
        return AppConfig.IMG_URL + session.getIconPath() + op.getName() + AppConfig.ICON_FORMAT;
    }

    /**
     * One tile per operator of the list: its icon from the server and its name.
     */
    public class OperatorAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled tile is reused as is and only its name and icon are set again; a new one
            // is inflated from the same tile layout the home grid uses.
            View itemView = convertView;
            if (itemView == null) {
                itemView = LayoutInflater.from(CONTEXT).inflate(R.layout.list_home_tab, parent, false);
            }
            try {
                OperatorBean op = list.get(position);
                ((TextView) itemView.findViewById(R.id.name)).setText(op.getName());
                ImageUtil.displayImage((ImageView) itemView.findViewById(R.id.icon), iconUrl(op), null);
            } catch (Exception e) {
                // A failure while filling one tile is logged and the tile is still returned, so
                // the grid keeps drawing.
                FirebaseCrashlytics.getInstance().log(TAG);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return itemView;
        }
    }
}
