package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector's grid (com.luck.picture.lib.PictureSelectorActivity): shows the
 * pictures in the shared Pictures and DCIM folders; in single choice a tap returns that picture,
 * in multiple choice taps pick up to the limit and "完成" returns them (RESULT_OK).
 */
public class PictureSelectorActivity extends Activity {
    private final List<File> mFiles = new ArrayList<>();
    private final ArrayList<LocalMedia> mSelected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int max = getIntent().getIntExtra("maxSelectNum", 9);
        final boolean single = getIntent().getIntExtra("selectionMode", 2) == 1;
        // Files are listed straight from these two folders, unlike PictureSelector, which queries
        // the media store and so lists every album.
        for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            collect(Environment.getExternalStoragePublicDirectory(dir));
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText("完成");
        done.setVisibility(single ? View.GONE : View.VISIBLE);
        done.setOnClickListener(v -> finishWith(mSelected));
        root.addView(done);
        final GridView grid = new GridView(this);
        grid.setNumColumns(getIntent().getIntExtra("imageSpanCount", 4));
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mFiles.size();
            }

            @Override
            public Object getItem(int position) {
                return mFiles.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView == null ? new ImageView(PictureSelectorActivity.this) : (ImageView) convertView;
                view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (PictureSelectionModel.imageEngine != null) {
                    PictureSelectionModel.imageEngine.loadGridImage(PictureSelectorActivity.this, mFiles.get(position).getPath(), view);
                }
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            LocalMedia media = toMedia(mFiles.get(position));
            if (single) {
                ArrayList<LocalMedia> one = new ArrayList<>();
                one.add(media);
                finishWith(one);
                return;
            }
            for (LocalMedia picked : mSelected) {
                if (picked.getRealPath().equals(media.getRealPath())) {
                    mSelected.remove(picked);
                    // Selection shows only as a faded cell, not as the check mark PictureSelector
                    // draws.
                    view.setAlpha(1f);
                    return;
                }
            }
            // Once the limit is reached further taps do nothing, unlike PictureSelector, which
            // shows a message naming the limit.
            if (mSelected.size() < max) {
                mSelected.add(media);
                view.setAlpha(0.5f);
            }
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
                mFiles.add(file);
            }
        }
    }

    private static LocalMedia toMedia(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        String name = file.getName();
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        return new LocalMedia(file.getPath(), name, mime, options.outWidth, options.outHeight);
    }

    private void finishWith(ArrayList<LocalMedia> media) {
        Intent data = new Intent();
        data.putExtra(PictureSelector.EXTRA_RESULT_SELECTION, media);
        setResult(RESULT_OK, data);
        finish();
    }
}
