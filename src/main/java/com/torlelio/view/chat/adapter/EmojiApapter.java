/*
 * Feeds an emoji grid from a list of CCPEmoji, one image cell per item, and appends a delete cell
 * after the list. updateEmoji swaps the backing list and asks the grid to redraw. getCount,
 * getItem and getView then read that list, and the holder stored in each cell's tag lets recycled
 * cells skip the layout lookup.
 */
package com.torlelio.view.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torlelio.view.chat.CCPEmoji;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;

/**
 * 表情Adapter
 */
public class EmojiApapter extends BaseAdapter {

    LayoutInflater mInflater;
    /**
     * Set only through updateEmoji and null until then, which makes the grid empty.
     */
    ArrayList<CCPEmoji> emojis;

    public EmojiApapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One extra cell holds the delete button: five emojis give a count of six. An empty or
        // null list gives zero, so the delete cell never shows on its own.
        if(emojis != null && emojis.size() > 0){
            return emojis.size() + 1;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // The delete cell's position equals the list size, which is past the last index, so it
        // returns null.
        if(emojis != null && position <= emojis.size()-1){
            return emojis.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh cell is inflated and given a holder only when no recycled view is offered; a
        // recycled one brings its holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.layout_chat_emoji_item, null);
            holder.emoji_icon = (ImageView) convertView
                    .findViewById(R.id.emoji_id);
            holder.emoji_icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // the last cell is always the delete button
        if (getCount() - 1 == position) {
            holder.emoji_icon.setImageResource(R.drawable.emoji_del_selector);
        } else {
            CCPEmoji emoji = (CCPEmoji) getItem(position);
            if (emoji != null) {
                // An emoji whose id is the delete drawable itself is drawn as that image with no
                // background.
                if (emoji.getId() == R.drawable.emoji_del_selector) {
                    convertView.setBackgroundDrawable(null);
                    holder.emoji_icon.setImageResource(emoji.getId());
                } else if (TextUtils.isEmpty(emoji.getEmojiDesc())) {
                    // An emoji with an empty description is shown as a blank cell with neither
                    // image nor background.
                    convertView.setBackgroundDrawable(null);
                    holder.emoji_icon.setImageDrawable(null);
                } else {
                    // Only cells with a description get the emoji as their tag. Blank and delete
                    // cells keep whatever tag a recycled view already had.
                    holder.emoji_icon.setTag(emoji);
                    holder.emoji_icon.setImageResource(emoji.getId());
                }
            }

        }

        return convertView;
    }

    class ViewHolder {
        public ImageView emoji_icon;
    }

    public void updateEmoji(ArrayList<CCPEmoji> emojis){
        this.emojis = emojis;
        if(this.emojis == null)
            emojis = new ArrayList<CCPEmoji>();
        notifyDataSetChanged();
    }
}
