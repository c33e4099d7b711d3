/*
 * Lists the chosen approvers, one row per member, each with a name and a round head image. getView
 * reuses or inflates the row, hides the name first, and then shows the name and loads the image
 * only when the entry at that position is non-null.
 */
package com.torlelio.view.audit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlelio.utils.Constans;
import com.torlelio.utils.MyGlideUtil;
import com.torlelio.view.member.model.BuMenListBean;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.qiweibao.R;

import java.util.List;

//审批人选择的adapter
public class ShenpiRenAdapter extends BaseAdapter {

    private List<BuMenListBean.MemberBean> shenPiList;

    private Context context;

    public ShenpiRenAdapter(Context context, List<BuMenListBean.MemberBean> shenPiList) {
        this.shenPiList = shenPiList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
        return shenPiList == null ? 0 : shenPiList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.x_adapter_sp_person, null);
        }
        TextView userName = (TextView) view.findViewById(R.id.tv_membername);
        // The name starts hidden so that a null entry leaves a reused row without a stale name.
        userName.setVisibility(View.INVISIBLE);
        CircleImageView headIv = (CircleImageView) view.findViewById(R.id.iv_userhead);

        BuMenListBean.MemberBean itemSp = shenPiList.get(position);

        if (itemSp != null) {
            userName.setVisibility(View.VISIBLE);
            userName.setText(itemSp.getMemberNm());
            // The image address is Constans.IMGROOTHOST followed by the member's head path, loaded
            // through MyGlideUtil's shared instance.
            MyGlideUtil.getInstance().displayImageRound(Constans.IMGROOTHOST + itemSp.getMemberHead(), headIv);
        }
        return view;
    }
}
