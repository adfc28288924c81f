/*
 * Binds a JSON array of guidance entries to rows of title and content. An entry may be an object
 * or a plain string. getItemCount reports the array length, or 0 for a null array.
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
 * 医生的指导意见列表：每条是标题和内容；只有文字的一条只显示内容。
 */
public class GuidanceAdapter extends RecyclerView.Adapter<GuidanceAdapter.GuidanceViewHolder> {
  public static class GuidanceViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView contentView;
    public GuidanceViewHolder(View v) {
      super(v);
      titleView = v.findViewById(R.id.tv_guidance_title);
      contentView = v.findViewById(R.id.tv_guidance_content);
    }
  }
  private final JSONArray jsonData;
  public GuidanceAdapter(JSONArray json) {
    super();
    this.jsonData = json;
  }
  @Override
  public void onBindViewHolder(GuidanceViewHolder holder, int position) {
    JSONObject itemObj = jsonData.optJSONObject(position);
    // An object entry supplies "title" and "content"; any other entry becomes the content as text
    // with an empty title, e.g. the string entry "rest more" shows as content only.
    String title = itemObj == null ? "" : itemObj.optString("title", "");
    String content = itemObj == null ? jsonData.optString(position, "") : itemObj.optString("content", "");
    holder.titleView.setText(title);
    // The title is hidden or shown on every bind because holders are recycled; GONE also removes
    // its space.
    holder.titleView.setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);
    holder.contentView.setText(content);
  }
  @Override
  public GuidanceViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guidance, parent, false);
    return new GuidanceViewHolder(v);
  }
  @Override
  public int getItemCount() {
    // A null array yields no rows, so onBindViewHolder is never called on it.
    return jsonData == null ? 0 : jsonData.length();
  }
}
