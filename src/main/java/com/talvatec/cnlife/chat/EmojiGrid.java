/*
 * Holds only the callback interface a panel implements to hear emoji taps, with their id and name,
 * and delete taps.
 */
package com.talvatec.cnlife.chat;

/**
 * 表情格：点击一个表情或删除格时通知监听者（表情面板为程序的 AppPanel）
 */
public class EmojiGrid {

	public interface OnEmojiItemClickListener {
		void onEmojiItemClick(int emojiid, String emojiName);

		void onEmojiDelClick();
	}
}
