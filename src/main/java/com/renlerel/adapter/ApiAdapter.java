/*
 * Feeds a grid with one item per TabBean, showing its icon resource, name and description, and the
 * bean's colour as the background when one is given. Inflated items keep their views in a
 * ViewHolder stored as the view's tag, so recycled items skip the lookups.
 */
package com.renlerel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlerel.R;
import com.renlerel.model.TabBean;

import java.util.List;

/**
 * Grid items of the add-money chooser: icon, name and description on the item's own colour.
 */
public class ApiAdapter extends BaseAdapter {
    public static final String TAG = "ApiAdapter";
    public final Context CONTEXT;
    public LayoutInflater LAYOUT_INFLATER;
    public List<TabBean> LIST;
    public String TYPE;

    public ApiAdapter(Context context, List<TabBean> list, String type) {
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
        // Only a newly inflated item looks up its views; a recycled one takes them back from the
        // tag set here.
        if (itemView == null) {
            itemView = LAYOUT_INFLATER.inflate(R.layout.list_api, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.icon = itemView.findViewById(R.id.icon);
            viewHolder.name = itemView.findViewById(R.id.name);
            viewHolder.desc = itemView.findViewById(R.id.desc);
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) itemView.getTag();
        }
        try {
            TabBean bean = LIST.get(position);
            viewHolder.icon.setImageResource(bean.getIcon());
            viewHolder.name.setText(bean.getName());
            viewHolder.desc.setText(bean.getDesc());
            // Color.parseColor accepts forms such as "#RRGGBB" and throws on anything else. The
            // exception is caught below, after the icon and texts have already been set.
            if (bean.getColor() != null && !bean.getColor().isEmpty()) {
                itemView.setBackgroundColor(Color.parseColor(bean.getColor()));
            }
        } catch (Exception e) {
            // Errors while binding one item are logged and the item is still returned.
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return itemView;
    }

    public static class ViewHolder {
        public ImageView icon;
        public TextView name, desc;
    }
}
