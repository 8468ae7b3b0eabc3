package com.xg.xroot.jack;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.xg.xroot.utils.FUtil;

/**
 * Rows are inflated from layoutId and bound by FUtil.findViewInItem on the holder from
 * newHolder(); the count is fixed until notifyDataSetChanged(int) changes it.
 */
public abstract class KingAdapter extends BaseAdapter {
    private int count;
    private int layoutId;

    public KingAdapter(int count, int layoutId) {
        this.count = count;
        this.layoutId = layoutId;
    }

    /**
     * 返回持有item控件的holder
     */
    public abstract Object newHolder();

    /**
     * 给第position行的holder填数据
     */
    public abstract void padData(int position, Object holder);

    public void notifyDataSetChanged(int count) {
        this.count = count;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            holder = newHolder();
            FUtil.findViewInItem(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = convertView.getTag();
        }
        padData(position, holder);
        return convertView;
    }
}
