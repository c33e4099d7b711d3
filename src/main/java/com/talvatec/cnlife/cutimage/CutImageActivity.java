/*
 * Builds the crop once in onCreate and keeps it in cut for onClick to encode later. If the file
 * cannot be decoded, the activity shows a toast and finishes before cut is ever set.
 */
package com.talvatec.cnlife.cutimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.io.ByteArrayOutputStream;

/**
 * 裁剪头像：取图片（path）中间的正方形，缩到不超过 300 像素；确定后把 jpg 的字节（bitmap）交回
 */
public class CutImageActivity extends BaseNoTitleActivity {
	private static final int MAX_SIZE = 300;
	private Bitmap cut;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cnlife_activity_cut_image);
		((TextView) findViewById(R.id.tv_title)).setText("裁剪");
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.bt_submit).setOnClickListener(this);
		Bitmap source = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
		if (source == null) {
			ToastUtils.showCustomToast("图片读取失败");
			finish();
			return;
		}
		int side = Math.min(source.getWidth(), source.getHeight());
		// The offsets center the square: a 400x300 image gives side 300, starting at x 50 and y 0.
		Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
		// Only squares larger than MAX_SIZE are scaled; a 250 px square is kept as it is and never
		// enlarged.
		cut = side > MAX_SIZE ? Bitmap.createScaledBitmap(square, MAX_SIZE, MAX_SIZE, true) : square;
		((ImageView) findViewById(R.id.iv_image)).setImageBitmap(cut);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_submit:
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// JPEG at quality 90 of 100; the bytes go back under the key bitmap together with
			// RESULT_OK.
			cut.compress(Bitmap.CompressFormat.JPEG, 90, out);
			Intent data = new Intent();
			data.putExtra("bitmap", out.toByteArray());
			setResult(RESULT_OK, data);
			finish();
			break;
		default:
			break;
		}
	}
}
