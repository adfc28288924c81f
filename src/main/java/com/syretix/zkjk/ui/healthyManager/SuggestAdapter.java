/*
 * Shows each element of a JSONArray as a row with a label and a value. A null array gives an empty
 * list.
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

public class SuggestAdapter extends RecyclerView.Adapter<SuggestAdapter.SuggestViewHolder> {
  public static class SuggestViewHolder extends RecyclerView.ViewHolder {
    public final TextView labelView;
    public final TextView valueView;
    public SuggestViewHolder(View v) {
      super(v);
      labelView = v.findViewById(R.id.tv_exam_title);
      valueView = v.findViewById(R.id.tv_exam_value);
    }
  }
  private JSONArray jsonData;
  public SuggestAdapter(JSONArray json) {
    super();
    this.jsonData = json;
  }
  public JSONArray getJsonData() {
    return jsonData;
  }
  @Override
  public void onBindViewHolder(SuggestViewHolder holder, int position) {
    // If the label or value key is missing, optString shows empty text. If the element is not a
    // JSON object, the exception is caught and the row's text is not set.
    try {
      JSONObject itemObj = jsonData.getJSONObject(position);
      holder.labelView.setText(itemObj.optString("label", ""));
      holder.valueView.setText(itemObj.optString("value", ""));
    } catch (Exception e) {
    }
  }
  @Override
  public SuggestViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
    // Passing parent with false takes the layout parameters from the RecyclerView without
    // attaching the view, because RecyclerView adds it itself.
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_suggest_item, parent, false);
    SuggestViewHolder vh = new SuggestViewHolder(v);
    return vh;
  }
  @Override
  public int getItemCount() {
    if (jsonData == null) {
      return 0;
    }
    return jsonData.length();
  }
}
