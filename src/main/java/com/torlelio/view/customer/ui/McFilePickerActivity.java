/*
 * Menu of six file categories: tapping one opens the file list screen for that category through
 * ActivityManager.jumpMcFileListActivity, passing the category's type code.
 */
package com.torlelio.view.customer.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.view.customer.parsent.PMcFilePicker;

/**
 * DESC：小工具（应用菜单 mc_filepicker）：按类型挑选手机里的文件上传到微盘
 * 1全部照片 2相册照片 3视频 4文档 5音频 6安装包
 */
public class McFilePickerActivity extends XActivity<PMcFilePicker> {

    /**
     * Order matters: the view at position i sends file type i + 1, so the ids must stay in the
     * order of the type codes 1 to 6.
     */
    private static final int[] IDS = {R.id.tv_picker_pic, R.id.tv_picker_album, R.id.tv_picker_video,
            R.id.tv_picker_doc, R.id.tv_picker_audio, R.id.tv_picker_apk};

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_mc_file_picker;
    }

    @Override
    public PMcFilePicker newP() {
        return new PMcFilePicker();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        ((TextView) findViewById(R.id.tv_head_title)).setText("小工具");
        findViewById(R.id.head_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        for (int i = 0; i < IDS.length; i++) {
            // Final copy of i + 1 for the listener; for example the third view, tv_picker_video,
            // sends type 3.
            final int fileType = i + 1;
            findViewById(IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityManager.getInstance().jumpMcFileListActivity(context, fileType);
                }
            });
        }
    }
}
