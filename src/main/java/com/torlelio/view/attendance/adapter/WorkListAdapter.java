/*
 * Binds each check-in record to a list row showing the check time, the location text and a sign-in
 * or sign-out icon, and registers the location label as a child click target. Rows are grouped by
 * a key made of the member name plus the first ten characters of the check time, and each row is
 * compared with the row before it. The name header appears only on the first row of a group. The
 * top connector line is hidden on that first row, so the timeline breaks between groups.
 */
package com.torlelio.view.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.view.attendance.model.WorkSubBean;
import com.talvatec.qiweibao.R;

public class WorkListAdapter extends BaseQuickAdapter<WorkSubBean, BaseViewHolder> {

    private Context context;

    public WorkListAdapter(Context context){
        super(R.layout.x_adapter_qiandao);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final WorkSubBean item) {

        // Lets the adapter's item-child click listener receive taps on the location label.
        helper.addOnClickListener(R.id.tv_sb);

        TextView tv_line_top = helper.getView(R.id.tv_line_top);
        TextView tv_sb = helper.getView(R.id.tv_sb);
        ImageView iv_icon_sb = helper.getView(R.id.iv_icon_sb);
        TextView tv_time = helper.getView(R.id.tv_time);

        TextView tv_checkTime = helper.getView(R.id.tv_checkTime);
        tv_checkTime.setText(item.getCheckTime());

        // The grouping key needs a check time of at least ten characters, because substring(0,10)
        // throws on anything shorter.
        String title = item.getMemberName()+item.getCheckTime().substring(0,10);
        tv_time.setText(item.getMemberName());

        tv_sb.setText(item.getLocationup());
        // "1-1" is the sign-in code that PAttendance sends. Any other tp gets the sign-out icon,
        // and both branches use the same gray location marker.
        if("1-1".equals(item.getTp())){
            iv_icon_sb.setImageDrawable(context.getResources().getDrawable(R.drawable.qiandao_ico_sb));
            tv_sb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_gray, 0, 0, 0);
        }else{
            iv_icon_sb.setImageDrawable(context.getResources().getDrawable(R.drawable.qiandao_ico_xb));
            tv_sb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_gray, 0, 0, 0);
        }

        //重复使用控制
        int position = helper.getAdapterPosition();
        // Compares this row with the previous record in getData() using the same key, so a row's
        // visibility depends on its neighbour and not on the row alone.
        if (position != 0) {
            WorkSubBean ui = getData().get(position - 1);
            String newtitle = ui.getMemberName()+ui.getCheckTime().substring(0,10);
            if (title.equals(newtitle)) {
                //同一人同一天不重复显示
                tv_time.setVisibility(View.GONE);
            } else {
                tv_time.setVisibility(View.VISIBLE);
                //不相同直线去掉一半
                tv_line_top.setVisibility(View.INVISIBLE);
            }
        }
        //第一个显示
        if (position == 0) {
            tv_time.setVisibility(View.VISIBLE);
            tv_line_top.setVisibility(View.INVISIBLE);
        }else if (tv_time.getVisibility() == View.GONE) {
            tv_line_top.setVisibility(View.VISIBLE);
        }
    }
}
