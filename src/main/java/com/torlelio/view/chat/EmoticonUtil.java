package com.torlelio.view.chat;

import com.talvatec.qiweibao.R;

import java.util.ArrayList;

/**
 * 表情工具: the emoji table of the chat panels. Each emoji is sent as its own character.
 */
public class EmoticonUtil {
    private static final String[] EMOJI_TEXTS = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE0E", "\uD83D\uDE22",
            "\uD83D\uDE21", "\uD83D\uDE31", "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F", "\uD83C\uDF39"
    };
    private static ArrayList<CCPEmoji> emojis;

    /**
     * Builds the table once; later calls keep it.
     */
    public static void initEmoji() {
        if (emojis != null) {
            return;
        }
        emojis = new ArrayList<>();
        for (String text : EMOJI_TEXTS) {
            emojis.add(new CCPEmoji(R.drawable.emoji_face, text));
        }
    }

    public static ArrayList<CCPEmoji> getEmojis() {
        initEmoji();
        return emojis;
    }
}
