/*
 * Reads the LogBean extra, fills the header and the report's parts with labels from
 * LogBean.getLabels, and asks PLogDetail for the replies. A send goes onClick, then addComment,
 * then addCommentSuccess clears the box and queryComment reloads, ending in refreshComment, which
 * replaces the list. mComments is the one list shared by refreshComment and CommentAdapter.
 */
package com.torlelio.view.log.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.talvatec.cnlife.widget.ComputeHeightListView;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.log.model.LogBean;
import com.torlelio.view.log.model.LogCommentBean;
import com.torlelio.view.log.parsent.PLogDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志详情: the log passed as "log", its replies, and a box to reply.
 */
public class LogDetailActivity extends XActivity<PLogDetail> {

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_huifu)
    TextView tv_huifu;
    @BindView(R.id.lv_huifu)
    ComputeHeightListView lv_huifu;
    @BindView(R.id.iv_head)
    TextView iv_head;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_gzNr)
    TextView tv_gzNr;
    @BindView(R.id.tv_gzZj)
    TextView tv_gzZj;
    @BindView(R.id.tv_gzJh)
    TextView tv_gzJh;
    @BindView(R.id.tv_gzBz)
    TextView tv_gzBz;
    @BindView(R.id.tv_remo)
    TextView tv_remo;
    @BindView(R.id.tv_gzNr0)
    TextView tv_gzNr0;
    @BindView(R.id.tv_gzZj0)
    TextView tv_gzZj0;
    @BindView(R.id.tv_gzJh0)
    TextView tv_gzJh0;
    @BindView(R.id.tv_gzBz0)
    TextView tv_gzBz0;
    @BindView(R.id.tv_remo0)
    TextView tv_remo0;
    @BindView(R.id.rl_fujian)
    RelativeLayout rl_fujian;
    @BindView(R.id.listview_fujian)
    ComputeHeightListView listview_fujian;

    private LogBean mLog;
    /**
     * Final and only cleared and refilled, so the adapter always reads this same list.
     */
    private final List<LogCommentBean> mComments = new ArrayList<>();
    private CommentAdapter mCommentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_log_detail;
    }

    @Override
    public PLogDetail newP() {
        return new PLogDetail();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The screen cannot show anything without the log, so a missing extra closes it before any
        // view is filled.
        mLog = (LogBean) getIntent().getSerializableExtra("log");
        if (mLog == null) {
            finish();
            return;
        }
        findViewById(R.id.head_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_head_title)).setText("日志详情");
        String name = MyStringUtil.show(mLog.getMemberNm());
        // The first character of the name stands in for the head; an empty name gives an empty
        // head.
        iv_head.setText(name.length() > 0 ? name.substring(0, 1) : "");
        // E.g. name N and type 2 give N + "的周报".
        tv_title.setText(name + "的" + LogBean.getTpName(mLog.getTp()));
        tv_time.setText(MyStringUtil.show(mLog.getFbTime()));
        String[] labels = LogBean.getLabels(mLog.getTp());
        tv_gzNr0.setText(labels[0]);
        tv_gzZj0.setText(labels[1]);
        tv_gzJh0.setText(labels[2]);
        tv_gzNr.setText(MyStringUtil.show(mLog.getGzNr()));
        tv_gzZj.setText(MyStringUtil.show(mLog.getGzZj()));
        tv_gzJh.setText(MyStringUtil.show(mLog.getGzJh()));
        // A 日报 has no fourth label, so both the label and its text are hidden.
        if (labels[3] == null) {
            tv_gzBz0.setVisibility(View.GONE);
            tv_gzBz.setVisibility(View.GONE);
        } else {
            tv_gzBz0.setText(labels[3]);
            tv_gzBz.setText(MyStringUtil.show(mLog.getGzBz()));
        }
        tv_remo0.setText("备注：");
        tv_remo.setText(MyStringUtil.show(mLog.getRemo()));
        // The attachment area is always hidden.
        rl_fujian.setVisibility(View.GONE);
        mCommentAdapter = new CommentAdapter();
        lv_huifu.setAdapter(mCommentAdapter);
        // Loads the replies once at start; later loads follow successful sends.
        getP().queryComment(context, mLog.getId());
    }

    /**
     * Only btn_send is handled. The text is trimmed, so a reply of only spaces counts as empty and
     * is refused with a toast.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.btn_send) {
            String content = et_content.getText().toString().trim();
            if (MyStringUtil.isEmpty(content)) {
                ToastUtils.showCustomToast("请输入回复内容");
                return;
            }
            // The box is not cleared here; PLogDetail calls addCommentSuccess only after the
            // server keeps the reply.
            getP().addComment(context, mLog.getId(), content);
        }
    }

    public void addCommentSuccess() {
        // Clears the input after a kept reply; the list itself is reloaded by the presenter.
        et_content.setText("");
    }

    /**
     * Replaces the whole list; null rows give an empty list, e.g. 3 rows show "回复(3)" and null
     * shows "回复(0)".
     */
    public void refreshComment(List<LogCommentBean> rows) {
        mComments.clear();
        if (rows != null) {
            mComments.addAll(rows);
        }
        tv_huifu.setText("回复(" + mComments.size() + ")");
        mCommentAdapter.notifyDataSetChanged();
    }

    /**
     * Reads mComments directly, so notifyDataSetChanged after refreshComment is enough to redraw
     * it.
     */
    class CommentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mComments.size();
        }

        @Override
        public Object getItem(int position) {
            return mComments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when there is none to reuse; a reused row has all three texts
            // overwritten below.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.x_adapter_log_comment, parent, false);
            }
            LogCommentBean comment = mComments.get(position);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(MyStringUtil.show(comment.getMemberNm()));
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(MyStringUtil.show(comment.getAddTime()));
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(MyStringUtil.show(comment.getContent()));
            return convertView;
        }
    }
}
