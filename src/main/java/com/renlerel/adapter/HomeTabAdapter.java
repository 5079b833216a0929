/*
 * Feeds the home grid with one tile per HomeTabBean, showing its icon resource and name. It caches
 * each tile's views in a ViewHolder stored as the view's tag, so recycled tiles skip the lookups.
 */
package com.renlerel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlerel.R;
import com.renlerel.model.HomeTabBean;

import java.util.List;

/**
 * Grid tiles of the home screen: the tile's icon and name.
 */
public class HomeTabAdapter extends BaseAdapter {
    public static final String TAG = "HomeTabAdapter";
    public final Context CONTEXT;
    public LayoutInflater LAYOUT_INFLATER;
    public List<HomeTabBean> LIST;
    public String TYPE;

    public HomeTabAdapter(Context context, List<HomeTabBean> list, String type) {
        CONTEXT = context;
        LIST = list;
        TYPE = type;
        LAYOUT_INFLATER = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return LIST.size();
    }

    @Override
    public Object getItem(int position) {
        return LIST.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The bean's own id is used rather than its position.
        return LIST.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        final ViewHolder viewHolder;
        // Only a newly inflated tile looks up its views; a recycled one takes them back from the
        // tag set here.
        if (itemView == null) {
            itemView = LAYOUT_INFLATER.inflate(R.layout.list_home_tab, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.icon = itemView.findViewById(R.id.icon);
            viewHolder.name = itemView.findViewById(R.id.name);
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) itemView.getTag();
        }
        try {
            HomeTabBean bean = LIST.get(position);
            viewHolder.icon.setImageResource(bean.getIcon());
            viewHolder.name.setText(bean.getName());
        } catch (Exception e) {
            // A failure while binding one tile is logged and the tile is still returned, so the
            // grid keeps drawing.
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return itemView;
    }

    public static class ViewHolder {
        public ImageView icon;
        public TextView name;
    }
}
