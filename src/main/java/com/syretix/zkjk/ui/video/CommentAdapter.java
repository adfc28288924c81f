/*
 * Binds a list of Comment objects to rows inflated from view_comment_item, each showing the
 * author's avatar, name, formatted time and content. The adapter keeps the list it is given and
 * changes it in place through addComments and clearComments. Neither call notifies the
 * RecyclerView, so the caller must trigger the refresh, as VideoDetailActivity does on its header
 * and footer wrapper.
 */
package com.syretix.zkjk.ui.video;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.Comment;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter {
    /**
     * The constructor stores the caller's list itself, so clearing and adding here also change the
     * list the caller holds.
     */
    private List<Comment> comments;
    public CommentAdapter(List<Comment> comments) {
        this.comments = comments;
    }

    public void addComments(List<Comment> newComments) {
        // A null batch is ignored; duplicates are appended as they come, with no check.
        if(newComments ==null) return;
        this.comments.addAll(newComments);
    }

    public void clearComments() {
        if (comments != null){
            comments.clear();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data exists.
        if(comments != null) return this.comments.size();
        return 0;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommentViewHolder viewHolder = ((CommentViewHolder)holder);
        Comment comment = this.comments.get(position);
        // Glide is skipped when the author has no image URL.
        if(!TextUtils.isEmpty(comment.getAuthor().getUser_img())){
            Glide.with(viewHolder.avatar.getContext()).load(comment.getAuthor().getUser_img()).into(viewHolder.avatar);
        }
        viewHolder.nameView.setText(comment.getAuthor().getName());
        viewHolder.dateView.setText(comment.getFormat_time());
        viewHolder.contentView.setText(comment.getContent());

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the layout's params are resolved against it, while attachToRoot
        // is false because RecyclerView adds the row itself.
        CommentViewHolder viewHolder = new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_comment_item,parent,false));
        return viewHolder;
    }

    /**
     * Looks up the four child views once per inflated row, so each bind only sets their content.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder{
        public ImageView avatar;
        public TextView nameView;
        public TextView dateView;
        public TextView contentView;
        public CommentViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);



        }
    }

}
