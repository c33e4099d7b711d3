/*
 * Lists approver members, each shown as a name plus a round avatar, from a list passed to the
 * constructor. getCount returns 0 for a null list. Views are reused without a holder, so the two
 * child views are looked up again on each bind. The avatar URL is formed by prefixing
 * Constans.IMGROOTHOST to the member's head path and loaded through MyGlideUtil.
 */
package com.zenmelio.cashier.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmelio.cashier.R;
import com.torlelio.view.member.model.BuMenListBean;
import com.zenmelio.cashier.util.Constans;
import com.zenmelio.cashier.util.MyGlideUtil;
import com.zenmelio.cashier.xmsx.cnlife.widget.CircleImageViewCashier;

import java.util.List;

/**
 * 审批人列表
 */
public class ShenpiRenAdapter extends BaseAdapter {
    private Context context;
    private List<BuMenListBean.MemberBean> shenPiList;

    public ShenpiRenAdapter(Context context, List<BuMenListBean.MemberBean> shenPiList) {
        this.shenPiList = shenPiList;
        this.context = context;
    }
    @Override
    public int getCount() {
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.x_adapter_sp_person, null);
        }
        TextView name = (TextView) view.findViewById(R.id.tv_membername);
        // The name is hidden first and shown again only for a non-null entry. A null entry leaves
        // the name invisible and the image view as it was.
        name.setVisibility(View.INVISIBLE);
        CircleImageViewCashier userHeard = (CircleImageViewCashier) view.findViewById(R.id.iv_userhead);
        BuMenListBean.MemberBean item = shenPiList.get(i);
        if (item != null) {
            name.setVisibility(View.VISIBLE);
            name.setText(item.getMemberNm());
            MyGlideUtil.getInstance().displayImageRound(Constans.IMGROOTHOST + item.getMemberHead(), userHeard);
        }
        return view;
    }
}
