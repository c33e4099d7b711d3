/*
 * Turns the odd-indexed entries of a string array into clickable, blue links and puts them in a
 * TextView. `setHotColor` wraps each non-empty entry at index 1, 3, 5… in an HTML anchor whose
 * href is the text itself. It parses the anchors with Html.fromHtml, strips the parsed spans, and
 * puts a MyURLSpan plus a blue color span on each link's range. A click reports the link text to
 * the listener passed in. Even-indexed entries never appear; {"a","b","c","d"} yields the text
 * "bd" as two adjacent links.
 */
package com.talvatec.cnlife.utils;

import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public class SetHotTextColor {
	public static interface OnLinkTextListener {
		void onClickLinkText(String str);
	}

	/**
	 * Static listener set through setOnLinkClickListener; links made by setHotColor report to the
	 * listener passed with them.
	 */
	private static OnLinkTextListener resultListener;

	private SetHotTextColor() {
	}

	public static void setHotColor(TextView content, String[] color, boolean canClick, OnLinkTextListener linkListener) {
		boolean flag;
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < color.length; i++) {
			// flag is true exactly for odd i, so only indexes 1, 3, 5… are used.
			flag = (i + 1) % 2 == 0;
			if (i != 0 && flag && i != color.length) {
				String string = color[i];
				if (!TextUtils.isEmpty(string)) {
					builder.append("<a href='" + string + "'>" + "" + string + "" + "</a>");
				}
			}
		}
		String text = builder.toString();
		// This is the HTML source length, never shorter than the rendered text, so the span query
		// below covers every anchor.
		int len = text.length();
		Spannable spanne = (Spannable) Html.fromHtml(text);
		URLSpan[] urls = spanne.getSpans(0, len, URLSpan.class);
		SpannableStringBuilder style = new SpannableStringBuilder(spanne);
		// Removes the parsed URLSpans from the copy so clicks go to MyURLSpan instead; start and
		// end offsets are still read from spanne, which keeps them.
		style.clearSpans();
		for (URLSpan urlSpan : urls) {
			MyURLSpan myURLSpan = new MyURLSpan(urlSpan.getURL(), linkListener);
			style.setSpan(myURLSpan, spanne.getSpanStart(urlSpan), spanne.getSpanEnd(urlSpan),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.BLUE), spanne.getSpanStart(urlSpan),
					spanne.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// Without LinkMovementMethod the TextView never delivers taps to ClickableSpan.onClick, so
		// links stay colored but inert.
		if (canClick) {
			content.setMovementMethod(LinkMovementMethod.getInstance());
		}
		content.setText(style);
	}

	/**
	 * 设置点击监听
	 * 
	 * @param listener
	 */
	public void setOnLinkClickListener(OnLinkTextListener listener) {
		resultListener = listener;
	}

	private static class MyURLSpan extends ClickableSpan {

		private String str;
		private OnLinkTextListener linkListener;

		MyURLSpan(String str, OnLinkTextListener linkListener) {
			this.str = str;
			this.linkListener = linkListener;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// Uses the paint's link color and drops the default underline for the clickable range.
			ds.setColor(ds.linkColor);
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View widget) {
			Log.e("", "------" + str);
			if (linkListener != null) {
				linkListener.onClickLinkText(str);
			}
		}

	}

}
