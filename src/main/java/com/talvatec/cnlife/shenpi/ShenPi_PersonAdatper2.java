/*
 * Shows approver members as rows with a name and a round avatar loaded from the upload path, and
 * lets callers drop rows by position. It holds the list object the caller passed in, not a copy,
 * so removeItem changes that same list and then redraws.
 */
package com.talvatec.cnlife.shenpi;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torlelio.view.member.model.BuMenListBean;
import com.talvatec.cnlife.widget.CircleImageView;
import com.torlelio.utils.ILUtil;
import com.talvatec.qiweibao.R;

import java.util.List;

/**
 * 
 * 类描述：审批人列表适配器
 */
public class ShenPi_PersonAdatper2 extends BaseAdapter {
    private List<BuMenListBean.MemberBean> shenPiList;
    private Context context;
    private ImageLoader imageLoder = ILUtil.getImageLoder();
    private DisplayImageOptions options = ILUtil.getOptionsRound();
    /**
     * shenPiList must be non-null, because its size is logged straight away.
     */
    public ShenPi_PersonAdatper2(Context context,List<BuMenListBean.MemberBean> shenPiList) {
        super();
        this.shenPiList = shenPiList;
        this.context = context;
        Log.e("shenPiList---------00",""+this.shenPiList.size());
    }

    @Override
    public int getCount() {
        return shenPiList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View inflate = null;
        if (context != null) {
            inflate = LayoutInflater.from(context).inflate(R.layout.activity_group_member_list_itme, null);
            inflate.findViewById(R.id.iv_delmodel);
            TextView tv_membername = (TextView) inflate.findViewById(R.id.tv_membername);
            tv_membername.setVisibility(View.INVISIBLE);
            CircleImageView iv_userhead = (CircleImageView) inflate.findViewById(R.id.iv_userhead);
            BuMenListBean.MemberBean memberBean = shenPiList.get(position);
            tv_membername.setVisibility(View.VISIBLE);
            tv_membername.setText(memberBean.getMemberNm());
            imageLoder.displayImage("http://app.example:8081/cnlife/upload/" + memberBean.getMemberHead(), iv_userhead, options);
        }
        return inflate;
    }

    /**
     * Removes the entry from the caller's list and notifies the view so the row disappears.
     * position must be a valid index into shenPiList.
     */
    public void removeItem(int position) {
        shenPiList.remove(position);
        this.notifyDataSetChanged();
    }


}
