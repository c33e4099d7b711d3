package com.ess.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.ess.filepicker.model.EssFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for FilePicker's list (com.ess.filepicker.SelectFileActivity): lists the files on the
 * shared storage whose suffix is one of the asked ones (a suffix also takes its longer forms, so
 * "doc" takes "docx"); the user checks up to the limit and "确定" returns them under
 * "extra_result_selection" (RESULT_OK).
 */
public class SelectFileActivity extends Activity {
    static final String EXTRA_MAX_COUNT = "extra_max_count";
    static final String EXTRA_FILE_TYPES = "extra_file_types";
    public static final String RESULT_KEY = "extra_result_selection";

    private final List<File> mFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int max = getIntent().getIntExtra(EXTRA_MAX_COUNT, 10);
        String[] types = getIntent().getStringArrayExtra(EXTRA_FILE_TYPES);
        collect(Environment.getExternalStorageDirectory(), types == null ? null : Arrays.asList(types));
        List<String> names = new ArrayList<>();
        for (File file : mFiles) names.add(file.getName());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button ok = new Button(this);
        ok.setText("确定");
        root.addView(ok);
        final ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.getCheckedItemCount() > max) {
                list.setItemChecked(position, false);
                Toast.makeText(this, "最多选择" + max + "个文件", Toast.LENGTH_SHORT).show();
            }
        });
        ok.setOnClickListener(v -> {
            ArrayList<EssFile> picked = new ArrayList<>();
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; i < mFiles.size(); i++) {
                if (checked.get(i)) picked.add(new EssFile(mFiles.get(i).getAbsolutePath()));
            }
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(RESULT_KEY, picked));
            finish();
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void collect(File dir, List<String> types) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, types);
                continue;
            }
            String name = file.getName().toLowerCase();
            String suffix = name.substring(name.lastIndexOf('.') + 1);
            boolean wanted = types == null;
            for (int i = 0; !wanted && i < types.size(); i++) {
                wanted = suffix.startsWith(types.get(i));
            }
            if (wanted && name.contains(".")) mFiles.add(file);
        }
    }
}
