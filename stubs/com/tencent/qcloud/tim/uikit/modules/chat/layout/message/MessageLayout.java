// Stand-in for Tencent's TUIKit chat UI (a source module of the IM demo, not published; it drives the Tencent
// IM SDK, an outside service): the list of a chat's messages. Text messages show
// their text; custom messages are drawn by the app's draw listener into the row's content area. The user's
// own messages sit at the end of the row.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syretix.zkjk.R;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row holds only the content bubble, placed at the end or the start by isSelf(), with no
 * avatar, nickname or send time, all of which TUIKit's message rows show.
 */
public class MessageLayout extends RecyclerView {
    private final MessageAdapter adapter = new MessageAdapter();
    private IOnCustomMessageDrawListener onCustomMessageDrawListener;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setStackFromEnd(true);
        setLayoutManager(layoutManager);
        setAdapter(adapter);
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        this.onCustomMessageDrawListener = listener;
        adapter.notifyDataSetChanged();
    }

    /** Shows this list of messages; the list is read, not copied, so later additions show after a refresh. */
    public void setMessages(List<MessageInfo> messages) {
        adapter.messages = messages;
        adapter.notifyDataSetChanged();
        scrollToEnd();
    }

    /** Refreshes after a message was added at the end of the shown list. */
    public void onMessageAdded() {
        adapter.notifyItemInserted(adapter.messages.size() - 1);
        scrollToEnd();
    }

    private void scrollToEnd() {
        if (!adapter.messages.isEmpty()) {
            scrollToPosition(adapter.messages.size() - 1);
        }
    }

    private class MessageAdapter extends Adapter<MessageHolder> {
        List<MessageInfo> messages = new ArrayList<>();

        @NonNull
        @Override
        public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MessageHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
            holder.bind(messages.get(position));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    private class MessageHolder extends ViewHolder implements ICustomMessageViewGroup {
        final LinearLayout row;
        final FrameLayout content;

        MessageHolder(Context context) {
            super(new LinearLayout(context));
            row = (LinearLayout) itemView;
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            int pad = dp(context, 8);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            content = new FrameLayout(context);
            content.setPadding(pad, pad, pad, pad);
            row.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void bind(MessageInfo info) {
            row.setGravity(info.isSelf() ? Gravity.END : Gravity.START);
            content.setBackgroundResource(info.isSelf() ? R.drawable.sdk_chat_bubble_self : R.drawable.sdk_chat_bubble_other);
            content.removeAllViews();
            int type = info.getTimMessage() != null ? info.getTimMessage().getElemType() : V2TIMElem.V2TIM_ELEM_TYPE_NONE;
            if (type == V2TIMElem.V2TIM_ELEM_TYPE_CUSTOM && onCustomMessageDrawListener != null) {
                onCustomMessageDrawListener.onDraw(this, info);
            } else if (type == V2TIMElem.V2TIM_ELEM_TYPE_TEXT) {
                addMessageContentView(textView(info.getTimMessage().getTextElem().getText()));
            } else {
                addMessageContentView(textView(getContext().getString(R.string.sdk_chat_unsupported_message)));
            }
        }

        private TextView textView(CharSequence text) {
            TextView view = new TextView(getContext());
            view.setText(text);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            view.setTextColor(0xFF333333);
            return view;
        }

        @Override
        public void addMessageContentView(View view) {
            content.addView(view);
        }
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
