/*
 * Emoji keyboard for the chat input: a seven-column GridView fed by EmojiApapter inside a vertical
 * layout that starts hidden. A tap goes to the registered listener when one is set, otherwise
 * straight into the EditText that holds focus in the window; swicthToPanel refills the adapter
 * from EmoticonUtil and shows the grid.
 */
package com.torlelio.view.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.talvatec.cnlife.chat.EmojiGrid;
import com.torlelio.view.chat.adapter.EmojiApapter;

/**
 * 聊天底部面板: the emoji grid under the input. A tap puts the emoji into the focused input of the
 * window; the last cell deletes one character. With a listener set, the listener gets the tap instead.
 */
public class AppPanel extends LinearLayout {
    public static final String APP_PANEL_NAME_DEFAULT = "default";

    private final GridView mGridView;
    private final EmojiApapter mAdapter;
    private EmojiGrid.OnEmojiItemClickListener mListener;

    public AppPanel(Context context) {
        this(context, null);
    }

    public AppPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mGridView = new GridView(context);
        mGridView.setNumColumns(7);
        mAdapter = new EmojiApapter(context);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null item counts as the delete cell in both branches below.
                CCPEmoji emoji = (CCPEmoji) mAdapter.getItem(position);
                if (mListener != null) {
                    if (emoji == null) {
                        mListener.onEmojiDelClick();
                    } else {
                        mListener.onEmojiItemClick(emoji.getId(), emoji.getEmojiDesc());
                    }
                    return;
                }
                // Searching from the root finds the focused input anywhere in the window; with no
                // focused EditText the tap does nothing.
                View focus = getRootView().findFocus();
                if (!(focus instanceof EditText)) {
                    return;
                }
                EditText editText = (EditText) focus;
                if (emoji == null) {
                    // A DEL key event lets the EditText delete as its own key handling would.
                    editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                } else {
                    // getSelectionStart is -1 with no cursor, so it is clamped to 0; with abcd and
                    // the cursor at 3 the emoji lands between c and d.
                    int start = Math.max(editText.getSelectionStart(), 0);
                    editText.getText().insert(start, emoji.getEmojiDesc());
                }
            }
        });
        addView(mGridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    /**
     * Shows the named panel; there is one, the emoji grid.
     */
    public void swicthToPanel(String panelName) {
        // EmoticonUtil builds its table once, so every call passes the same list.
        mAdapter.updateEmoji(EmoticonUtil.getEmojis());
        mGridView.setVisibility(VISIBLE);
    }

    public void setOnEmojiItemClickListener(EmojiGrid.OnEmojiItemClickListener listener) {
        mListener = listener;
    }

    public void setPanelGone() {
        setVisibility(GONE);
    }

    public boolean isPanelVisible() {
        return getVisibility() == VISIBLE;
    }
}
