/*
 * Shows a version-update dialog and tracks how many times it has been shown for each version,
 * keeping a per-formatId count in SPUtils storage under "update_version_" plus the id.
 * isShowUpdateVersion checks that count before showing, and showDialogUpdateVersion raises it
 * through saveVersionNo each time the dialog actually appears.
 */
package com.torlelio.utils;

import android.app.Activity;

import com.torlelio.widget.MyUpdateVersionDialog;

public class MyUpdateVersionUtil {
    private static MyUpdateVersionUtil instance;
    public static MyUpdateVersionUtil getInstance(){
        if(instance==null){
            // Created lazily on the first call and reused for every later call.
            instance = new MyUpdateVersionUtil();
        }
        return instance;
    }

    /**
     * 弹框版本更新提示
     * @param context
     * @param title
     * @param content
     * @param version
     */
    public void showDialogUpdateVersion(Activity context,String title,String content,String version,int formatId){
        if(context!=null){
            // The count is raised only when the dialog is really shown, so a finishing or
            // destroyed activity does not use up one of the allowed showings.
            if(!context.isDestroyed()&&!context.isFinishing()){
                MyUpdateVersionDialog dia=new MyUpdateVersionDialog(context);
                dia.show();
                dia.setData(content,version,title);
                saveVersionNo(formatId);
            }

        }
    }

    public boolean isShowUpdateVersion(int formatId,String isForce){
        boolean isShow=false;
        // An isForce of "1" skips the counter, so the prompt appears however often it has been
        // shown before.
        if(MyStringUtil.eq("1",isForce)){
            //强制开启
            isShow=true;
        }else {

            int index=SPUtils.getIValues("update_version_"+formatId);
            // A stored count of 5 still shows the prompt, and a count of 6 does not.
            if(index<=5){
                isShow=true;
            }
        }
        return isShow;
    }

    public void saveVersionNo(int formatId){
        int index=SPUtils.getIValues("update_version_"+formatId);
        // Reads and writes back the stored value, so each call adds exactly one to that version's
        // count.
        SPUtils.setintValues("update_version_"+formatId,index+1);
    }
}
