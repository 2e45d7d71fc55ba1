package com.seltarix.app.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list adapters: holds the list handed to the constructor and answers count, item
 * and id from it. Subclasses only write getView.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected List<T> list;

    public MyBaseAdapter(List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
