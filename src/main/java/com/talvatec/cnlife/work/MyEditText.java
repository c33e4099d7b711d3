/*
 * EditText that remembers every watcher added through addTextChangedListener, so the no-argument
 * removeTextChangedListener can detach them all at once.
 */
package com.talvatec.cnlife.work;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入框：记着加上的监听，列表复用这一行时用 removeTextChangedListener() 一次去掉，免得改到别的行
 */
public class MyEditText extends EditText {
	private final List<TextWatcher> watchers = new ArrayList<TextWatcher>();

	public MyEditText(Context context) {
		super(context);
	}

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void addTextChangedListener(TextWatcher watcher) {
		super.addTextChangedListener(watcher);
		// If the super constructor calls this override, watchers is still null, so such a watcher
		// is attached but not tracked.
		if (watchers != null) {
			watchers.add(watcher);
		}
	}

	//去掉加上的所有监听
	public void removeTextChangedListener() {
		for (TextWatcher watcher : watchers) {
			super.removeTextChangedListener(watcher);
		}
		watchers.clear();
	}
}
