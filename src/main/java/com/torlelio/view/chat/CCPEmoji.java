package com.torlelio.view.chat;

/**
 * 一个表情: id is its drawable, emojiDesc the text that stands for it in a message.
 */
public class CCPEmoji {
    private int id;
    private String emojiDesc;

    public CCPEmoji(int id, String emojiDesc) {
        this.id = id;
        this.emojiDesc = emojiDesc;
    }

    public int getId() {
        return id;
    }

    public String getEmojiDesc() {
        return emojiDesc;
    }
}
