package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ImagePicker's grid (com.lzy.imagepicker.ui.ImageGridActivity): shows the pictures
 * found in the shared Pictures and DCIM folders; the user taps pictures (one in single mode, up to
 * the select limit in multi mode, then "完成") and the activity returns them under
 * ImagePicker.EXTRA_RESULT_ITEMS with result code ImagePicker.RESULT_CODE_ITEMS. With crop on in
 * single mode the picture is cut to the output size from its centre and saved in the cache.
 */
public class ImageGridActivity extends Activity {
    private final List<ImageItem> mImages = new ArrayList<>();
    private final ArrayList<ImageItem> mSelected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ImagePicker picker = ImagePicker.getInstance();
        for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            collect(Environment.getExternalStoragePublicDirectory(dir));
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final Button done = new Button(this);
        done.setText("完成");
        done.setVisibility(picker.isMultiMode() ? View.VISIBLE : View.GONE);
        done.setOnClickListener(v -> finishWith(mSelected));
        root.addView(done);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public Object getItem(int position) {
                return mImages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView == null ? new ImageView(ImageGridActivity.this) : (ImageView) convertView;
                view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (picker.getImageLoader() != null) {
                    picker.getImageLoader().displayImage(ImageGridActivity.this, mImages.get(position).path, view, 300, 300);
                }
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            ImageItem item = mImages.get(position);
            if (!picker.isMultiMode()) {
                ArrayList<ImageItem> one = new ArrayList<>();
                // The crop is done at once with no screen to move the frame, unlike ImagePicker,
                // which opens its crop activity first.
                one.add(picker.isCrop() ? crop(item, picker.getOutPutX(), picker.getOutPutY()) : item);
                finishWith(one);
            } else if (mSelected.remove(item)) {
                grid.setItemChecked(position, false);
            } else if (mSelected.size() < picker.getSelectLimit()) {
                mSelected.add(item);
            } else {
                // Past the limit the tap only clears the check again, with no message, unlike
                // ImagePicker, which shows a notice naming the limit.
                grid.setItemChecked(position, false);
            }
            done.setText("完成(" + mSelected.size() + "/" + picker.getSelectLimit() + ")");
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void collect(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file);
            } else if (file.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png|gif|webp|bmp)")) {
                // Only name and path are filled, so width, height and mimeType stay 0 and null,
                // unlike ImagePicker, which reads them from the media store.
                ImageItem item = new ImageItem();
                item.name = file.getName();
                item.path = file.getAbsolutePath();
                mImages.add(item);
            }
        }
    }

    /** Cuts the largest centred part of the output's shape and scales it to the output size. */
    private ImageItem crop(ImageItem item, int outX, int outY) {
        Bitmap source = BitmapFactory.decodeFile(item.path);
        if (source == null) return item;
        float scale = Math.min(source.getWidth() / (float) outX, source.getHeight() / (float) outY);
        int w = Math.round(outX * scale), h = Math.round(outY * scale);
        Bitmap part = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        Bitmap out = Bitmap.createScaledBitmap(part, outX, outY, true);
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (Exception e) {
            return item;
        }
        ImageItem cropped = new ImageItem();
        cropped.name = file.getName();
        cropped.path = file.getAbsolutePath();
        return cropped;
    }

    private void finishWith(ArrayList<ImageItem> items) {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }
}
