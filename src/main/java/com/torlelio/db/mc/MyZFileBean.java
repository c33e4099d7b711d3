/*
 * Extends a library file bean with four int fields and carries them through Android Parcel
 * marshalling: writeToParcel writes the parent's data first and then the four ints, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.torlelio.db.mc;

import android.os.Parcel;
import android.os.Parcelable;

import com.kathline.library.content.ZFileBean;

public class MyZFileBean extends ZFileBean implements Parcelable {


    private int postToMc;   //文件是否上传到mc

    private int dataType;   //0额外,1客户,2联系人,3日志,4合同,5报价单,6备忘录,7公告,8通讯录,9个人信息

    private int dayNum;     ////设置多少天后删除,默认0，就是不设置


    /**
     * Starts at 1, unlike the other added fields, which start at 0.
     */
    private int mediaType=1;      //0全部,1图片,2视频,3音频,4文件夹,5未知


    public MyZFileBean() {
        super();
        dataType = 0;      //额外
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }



    /**
     * The order of these writes must mirror the reads in the Parcel constructor; swapping two here
     * without swapping them there would load each value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(postToMc);
        dest.writeInt(dataType);
        dest.writeInt(dayNum);
        dest.writeInt(mediaType);
    }



    public MyZFileBean(Parcel source) {
        super(source);//注意顺序
        postToMc = source.readInt();
        dataType = source.readInt();
        dayNum = source.readInt();
        mediaType = source.readInt();
    }

    /**
     * newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<MyZFileBean> CREATOR = new Parcelable.Creator<MyZFileBean>() {
        @Override
        public MyZFileBean createFromParcel(Parcel source) {
            return new MyZFileBean(source);
        }

        @Override
        public MyZFileBean[] newArray(int size) {
            return new MyZFileBean[size];
        }
    };




    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }




    public int getDayNum() {
        return dayNum;
    }

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getPostToMc() {
        return postToMc;
    }

    public void setPostToMc(int postToMc) {
        this.postToMc = postToMc;
    }

    /**
     * Delegates to the parent and adds nothing of the four fields declared here.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
