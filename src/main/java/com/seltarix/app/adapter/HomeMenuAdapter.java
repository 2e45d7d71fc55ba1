/*
 * Grid adapter for home menu keys that builds or reuses a padded, centered TextView in getView.
 * Each cell shows the key's display name and gets a click listener that passes the key to
 * MenuListener.getMenu. The list holds keys, not labels.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltarix.app.enums.HomeMenuEnum;
import com.seltarix.app.utils.DensityUtils;

import java.util.List;

/**
 * Home menu grid. Each item is a HomeMenuEnum key shown by its name; a tap hands the key to
 * MenuListener.
 */
public class HomeMenuAdapter extends MyBaseAdapter<String> {
    private Context context;
    private MenuListener listener;

    public HomeMenuAdapter(List<String> list, Context context, MenuListener listener) {
        super(list);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(13);
            textView.setTextColor(Color.parseColor("#333333"));
            int pad = DensityUtils.dip2px(context, 12);
            textView.setPadding(0, pad, 0, pad);
        }
        // Final so the click listener captures this row's key; each call replaces the old
        // listener, so a recycled view reports its current key.
        final String key = list.get(position);
        textView.setText(key);
        // Scans every HomeMenuEnum value; the text stays the raw key when none matches, and if
        // several match, the last one's name wins.
        for (HomeMenuEnum menu : HomeMenuEnum.values()) {
            if (menu.getKey().equals(key)) {
                textView.setText(menu.getName());
            }
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.getMenu(key);
            }
        });
        return textView;
    }

    public interface MenuListener {
        void getMenu(String menuId);
    }
}
