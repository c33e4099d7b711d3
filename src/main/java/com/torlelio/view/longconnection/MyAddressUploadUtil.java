/*
 * Keeps track-upload and attendance state for location reporting. doAddressUpload turns the
 * server's company and member switches into a 0 or 1 upload status and an upload interval in
 * shared preferences. The work state, a type string with an auto flag and a time, is saved and
 * read through the MyDataUtils singleton. isUploadLocation combines the login flag, a separate
 * outside status, the stored status and the started-work state to decide whether coordinates are
 * sent.
 */
package com.torlelio.view.longconnection;

import cn.droidlover.xdroidmvp.log.XLog;

import com.torlelio.db.DWorkStateBean;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.mine.model.AddressUploadBean;

public class MyAddressUploadUtil {

    public static void doAddressUpload(AddressUploadBean bean){
        int upload = bean.getUpload();//公司状态
        Integer memUpload = bean.getMemUpload();//成员
        XLog.d("gps type upload="+upload+",memUpload="+memUpload);
        // Status becomes 1 when upload matches "2", or when it matches "1" and memUpload is null
        // or 1; for example upload 1 with memUpload 0 stores 0, and any other upload value also
        // stores 0.
        if (MyStringUtil.eq("2",upload)){
            SPUtils.setintValues(ConstantUtils.Sp.TRACK_UPLOAD_STATUS,1);
        }else if (MyStringUtil.eq("1",upload)){
            if (memUpload == null || memUpload==1){
                //成员没有关闭轨迹
                SPUtils.setintValues(ConstantUtils.Sp.TRACK_UPLOAD_STATUS,1);
            }else {
                //不记录不上传
                SPUtils.setintValues(ConstantUtils.Sp.TRACK_UPLOAD_STATUS,0);
            }
        }else {
            //不记录不上传
            SPUtils.setintValues(ConstantUtils.Sp.TRACK_UPLOAD_STATUS,0);
        }
        //上传轨迹频率（分钟）
        SPUtils.setintValues(ConstantUtils.Sp.TRACK_UPLOAD_MIN,bean.getMin());
    }

    /**
     * 是否上传gps坐标
     * true 上传
     * false 不上传
     */
    public static boolean isUploadLocation(){
        if (SPUtils.getLogin()){
            // An outside status of 1 skips the work-state check, so location is sent even when not
            // clocked in.
            if (MyStringUtil.eq("1",SPUtils.getIValues(ConstantUtils.Sp.TRACK_UPLOAD_OUT_STATUS))){
                return true;
            }else {
                int iValues = SPUtils.getIValues(ConstantUtils.Sp.TRACK_UPLOAD_STATUS);
                // Otherwise both must hold: the stored status is 1 and the saved work state is
                // "1"; for example status 1 with a saved state of "2" returns false.
                if (getStartWorkState() && MyStringUtil.eq("1",iValues+"")){
                    return true;
                }else {
                    return false;
                }
            }
        }else {
            return false;
        }
    }

    /**
     * 保存工作状态
     * @param isOil true：上班 false：下班
     */
    public static void setWorkState(boolean isOil,boolean isAuto){
        // Maps isOil true to "1" and false to "2", the same values getStartWorkState and
        // getEndWorkState compare against.
        String type = "";
        if (isOil){
            type = "1";
        }else {
            type = "2";
        }
        MyDataUtils.getInstance().saveWorkState(type,isAuto);
    }

    /**
     * ture :已上班 false：未上班
     */
    public static boolean getStartWorkState(){
        DWorkStateBean bean =  MyDataUtils.getInstance().queryWorkState();
        // With no saved state both this and getEndWorkState return false, so neither started nor
        // ended can be read from them.
        if (bean!=null){
            if(MyStringUtil.eq("1",bean.getState())){
                return true;
            }else {
                return false;
            }
        }else {
            return false;
        }
    }

    /**
     * 是否已经下班
     */
    public static boolean getEndWorkState(){
        DWorkStateBean bean =  MyDataUtils.getInstance().queryWorkState();
        if (bean!=null){
            if(MyStringUtil.eq("2",bean.getState())){
                return true;
            }else {
                return false;
            }
        }else {
            return false;
        }
    }

    /**
     * ture :true:重复即弹窗 false：不重复
     */
    public static Boolean isAgainWorkState(String state){
        DWorkStateBean bean =  MyDataUtils.getInstance().queryWorkState();
        if (bean!=null){
            // Compares the caller's string directly with the saved one, so callers pass "1" or "2"
            // as written by setWorkState.
            if(MyStringUtil.eq(state,bean.getState())){
                return true;
            }else {
                return false;
            }
        }else {
            //当前没存起工作状态
            return false;
        }
    }

    /**
     * true 自动考勤
     */
    public static Boolean isAutoWork(){
        DWorkStateBean bean =  MyDataUtils.getInstance().queryWorkState();
        if (bean!=null&&bean.isAuto()){
            return true;
        }else {
            return false;
        }
    }

    public static String getWorkInfo(){
        String str = "";
        DWorkStateBean bean =  MyDataUtils.getInstance().queryWorkState();
        // Returns an empty string when no work state is saved.
        if (bean != null) {
            Boolean auto = bean.isAuto();
            String time = bean.getTime();
            str = "是否自动考勤:"+auto+"\n"+"考勤时间："+time;
        }
        return str;
    }

    /**
     * 根据轨迹上传状态，获取打卡状态（1：上班 2：下班）
     */
    public static String getSbType(){
        // The mapping is inverted: a stored status of 1 gives "2" and any other value gives "1".
        int iValues = SPUtils.getIValues(ConstantUtils.Sp.TRACK_UPLOAD_STATUS);
        Boolean isGPS = MyStringUtil.eq("1",iValues+"");
        if (isGPS){
            return "2";
        }else {
            return "1";
        }
    }

    /**
     * 没有保存工作状态、自动考勤，或手动考勤时间满足判断时返回true
     */
    public static boolean isOverWorkTime(){
        DWorkStateBean bean =  MyDataUtils.getInstance().queryWorkState();
        // A saved state without a time counts as absent and returns true.
        if (bean != null && MyStringUtil.isNotEmpty(bean.getTime())) {
            String time = bean.getTime();//"2020-09-16 10:11:12"
            if (!bean.isAuto()) {
                // Only manual entries reach the time check; the saved time and the current time,
                // both as text, go to judgmentDate with 4, and its result is returned unchanged.
                if (MyTimeUtils.judgmentDate(time, MyTimeUtils.getNowTimeYMDHMS(), 4)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        } else {
            //当前没存起工作状态
            return true;
        }
    }




}
