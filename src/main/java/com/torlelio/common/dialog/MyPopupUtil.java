/*
 * Shows anchored popups, a comment bubble and a string menu, and forwards taps to listeners held
 * on one shared instance. Callers set the matching listener, then call a show method. The listener
 * field is read at tap time, not at show time, so a later setter call on the shared instance
 * redirects taps from popups that are still open. Each show method returns the instance for
 * chaining.
 */
package com.torlelio.common.dialog;

import android.content.Context;
import android.view.View;

import com.torlelio.common.inter.OnItemClickListener;
import com.torlelio.common.inter.OnOkClickListener;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.widget.MyMenuPopup;
import com.xm.qwb.dialog.dialog.widget.popup.BubblePopup;
import com.talvatec.qiweibao.R;

import java.util.List;

/**
 * 单例工具
 */
public class MyPopupUtil {
    /**
     * Created lazily on the first getInstance call; the constructor is public, so separately built
     * instances keep their own listeners.
     */
    private static MyPopupUtil MANAGER;

    public static MyPopupUtil getInstance() {
        if (MANAGER == null) {
            MANAGER = new MyPopupUtil();
        }
        return MANAGER;
    }

    public MyPopupUtil() {
    }

    /**
     * Read when showComment's bubble is tapped; if null, the tap only dismisses.
     */
    private OnOkClickListener onOkClickListener;
    /**
     * Read by both showMenu overloads; if null, a tap on an item neither notifies nor dismisses,
     * and the menu stays open.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MyPopupUtil showComment(Context ctx, View attach) {
        View view = View.inflate(ctx, R.layout.x_popup_comment, null);
        BubblePopup dialog = new BubblePopup(ctx, view);
        dialog.anchorView(attach)
                .bubbleColor(MyColorUtil.getColorResId(R.color.x_blue))
                .triangleWidth(12)
                .triangleHeight(6)
                .show();
        View ivBubble = view.findViewById(R.id.iv_bubble);
        ivBubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the bubble is gone even if the listener opens
                // another view or throws.
                dialog.dismiss();
                if (onOkClickListener != null) {
                    onOkClickListener.onOkClickListener();
                }
            }
        });
        return this;
    }

    public MyPopupUtil showMenu(Context ctx, View attach, String[] strings) {
        final MyMenuPopup popup = new MyMenuPopup(ctx);
        popup.setItems(strings)
                .anchorView(attach)
                .offset(0.0f, 0.0f)
                .dimEnabled(false) // 是否显示后面的背景阴影
                .show();
        popup.setOnItemClickListener(new MyMenuPopup.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String pszdBean, int position) {
                if (onItemClickListener != null) {
                    onItemClickListener.setOnItemClickListener(pszdBean, position);
                    // Dismissal sits inside the null check, so the menu closes only after a
                    // listener has received the item text and position.
                    popup.dismiss();
                }
            }
        });
        return this;
    }

    public MyPopupUtil showMenu(Context ctx, View attach, List<String> strings) {
        final MyMenuPopup popup = new MyMenuPopup(ctx);
        popup.setItems(strings)
                .anchorView(attach)
                .offset(0.0f, 0.0f)
                .dimEnabled(false) // 是否显示后面的背景阴影
                .show();
        popup.setOnItemClickListener(new MyMenuPopup.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String pszdBean, int position) {
                if (onItemClickListener != null) {
                    onItemClickListener.setOnItemClickListener(pszdBean, position);
                    popup.dismiss();
                }
            }
        });
        return this;
    }
}
