/*
 * Shows a portrait-locked, untitled screen for adding files, with a back button and a tab
 * RadioGroup. On creation it starts a background thread that walks external storage through
 * GetFiles, gathering .amr file names into apklist and then logging how many were found.
 */
package com.talvatec.cnlife.chosefile;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.qiweibao.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChoseFileActivity extends FragmentActivity implements OnClickListener {
	private FragmentManager fm ;
	
	private List<String> apklist = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CloudLifeApplication.getI().addActivity(this);
		// requestWindowFeature has to run before setContentView, which is why it comes ahead of
		// the layout call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.activity_chose_file);
		getSDFile();
		initUI();
		fm = getSupportFragmentManager();
	}

	private void getSDFile() {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				GetFiles(Environment.getExternalStorageDirectory().getAbsolutePath());
				Log.e("length", apklist.size()+"");
			}
		}).start();
	}
	
	// Collects names of .amr files recursively, skipping hidden directories
	public void GetFiles(String Path) {
        File[] files = new File(Path).listFiles();
        Log.e("", "");
        // listFiles yields null for an unreadable path or a non-directory, and the walk then
        // simply stops for that branch.
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            File f = files[i];
            if (f.isFile()) {
            	// Files without a dot are skipped, and the extension is whatever follows the last
            	// dot, so "a.b.amr" matches while "x.AMR" does not because the comparison is
            	// case-sensitive.
            	int j = f.getName().lastIndexOf(".") ;
            	if(j<0){
            		continue;
            	}
            	String expandname = f.getName().substring(j + 1, f.getName().length());
            	if(expandname.equals("amr")){
            		apklist.add(f.getName());
            	}
            } else if (f.isDirectory() && f.getPath().indexOf("/.") == -1){
            	GetFiles(f.getPath());
            }
        }
    }

	private void initUI() {
		findViewById(R.id.comm_back).setOnClickListener(this);
		((TextView)findViewById(R.id.comm_title)).setText("添加文件");
		RadioGroup rg_tab = (RadioGroup) findViewById(R.id.rg_tab);
		rg_tab.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(fm==null){
					fm = getSupportFragmentManager();
				}
				fm.beginTransaction();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comm_back:
			finish() ;
			break;
		default:
			break;
		}
	}
}
