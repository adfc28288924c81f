/*
 * Binds a JSON array of examination items to rows. Each row shows an object's "name", its "value"
 * followed by its "unit", and its "time". getItemCount reports the array length, or 0 when the
 * array is null.
 */
package com.syretix.zkjk.ui.healthyManager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syretix.zkjk.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 体检指标列表：每行是指标名称、数值加单位和测量时间。
 */
public class ExaminationAdapter extends RecyclerView.Adapter<ExaminationAdapter.ExaminationViewHolder> {
  public static class ExaminationViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView valueView;
    public final TextView timeView;
    public ExaminationViewHolder(View v) {
      super(v);
      nameView = v.findViewById(R.id.tv_exam_name);
      valueView = v.findViewById(R.id.tv_exam_value);
      timeView = v.findViewById(R.id.tv_exam_time);
    }
  }
  /**
   * This may be null; getItemCount then reports 0 rows.
   */
  private final JSONArray jsonData;
  public ExaminationAdapter(JSONArray json) {
    super();
    this.jsonData = json;
  }
  @Override
  public void onBindViewHolder(ExaminationViewHolder holder, int position) {
    // optJSONObject yields null for an entry that is not an object, and such a row is left without
    // new text.
    JSONObject itemObj = jsonData.optJSONObject(position);
    if (itemObj == null) {
      return;
    }
    // Missing keys read as "" rather than throwing.
    holder.nameView.setText(itemObj.optString("name", ""));
    // Value and unit are joined with no space, e.g. "5.6" and "mmol/L" show "5.6mmol/L"; a missing
    // unit leaves just the value.
    holder.valueView.setText(itemObj.optString("value", "") + itemObj.optString("unit", ""));
    holder.timeView.setText(itemObj.optString("time", ""));
  }
  @Override
  public ExaminationViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_examination, parent, false);
    return new ExaminationViewHolder(v);
  }
  @Override
  public int getItemCount() {
    // A null array gives no rows, so onBindViewHolder never reads it.
    if (jsonData == null) {
      return 0;
    }
    return jsonData.length();
  }
}
