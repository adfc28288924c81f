/*
 * Backs a ListView with a list of device strings and renders each one as a single text row from
 * the devicelist layout. Callers add entries through addDevice, which skips exact duplicates and
 * refreshes the view, and remove entries by position. The two-argument constructor keeps the
 * caller's list object itself, so entries added here show up through the caller's reference too.
 */
package com.syretix.zkjk.ui.examination.sport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syretix.zkjk.R;

import java.util.ArrayList;

public class DeviceListAdapter extends BaseAdapter {
    /**
     * This is the very list passed to the two-argument constructor; the no-argument constructor
     * leaves it null until addDevice creates one.
     */
    public ArrayList<String> items;

    private Context context;

    public DeviceListAdapter() {
    }



    /**
     * Duplicates are found by a linear equals scan, so adding "A" twice leaves one row and skips
     * the second refresh.
     */
    public void addDevice(String mac) {
        if (items == null) {
            items = new ArrayList<String>();
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(mac)) {
                return;
            }
        }
        items.add(mac);
        notifyDataSetChanged();
    }

    /**
     * index must lie in 0..size-1 when the list exists; the view is refreshed even when the list
     * is null.
     */
    public void removeDevice(int index) {
        if (items != null) {
            items.remove(index);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reads the list size directly, so the list must be set before the adapter is attached to
        // a ListView.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.devicelist, parent, false); //设备列表
            mViewHolder = new ViewHolder();
            mViewHolder.nameText = convertView.findViewById(R.id.text1);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.nameText.setText(items.get(position));
        return convertView;
    }

    private class ViewHolder {
        ImageView icon;
        TextView nameText;
    }

    public DeviceListAdapter(ArrayList<String> mData, Context mContext) {
        items = mData;
        context = mContext;
    }


}
