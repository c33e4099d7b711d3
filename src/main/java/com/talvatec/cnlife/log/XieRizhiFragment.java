/*
 * Shows a work-report screen with three entry images, which the class comment calls daily, weekly
 * and monthly reports. Each image opens SubmitRiBaoActivity with an integer "tp" extra of 1, 2 or
 * 3 to pick the report kind. The back icon finishes the host activity. The root view is inflated
 * once and reused each time the fragment's view is created again.
 */
package com.talvatec.cnlife.log;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvatec.qiweibao.R;

/**
 * 写日志主页面（日报、周报、月报）
 */
public class XieRizhiFragment extends Fragment implements View.OnClickListener {


    /**
     * Reset from getActivity() on every onCreateView and used as the Intent source in onClick.
     */
    private Context mContext;
    /**
     * Cached across view recreation, so the layout and its widgets survive when the fragment's
     * view is destroyed and rebuilt.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate only the first time; later calls return the same view tree with its current
        // state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_xie_rizi, container, false);
        }
        mContext = getActivity();
        initUI();
        // A cached view may still be attached to its old container, and returning a view that
        // already has a parent makes the framework throw when it adds it, so detach it first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Sets the title, then hides both right-side header views, leaving only back and title
     * visible; the right image still gets this listener even though it is gone.
     */
    private void initHead() {
        rootView.findViewById(R.id.img_head_back).setOnClickListener(this);
        rootView.findViewById(R.id.img_head_right).setOnClickListener(this);
        TextView tv_headTitle = (TextView) rootView
                .findViewById(R.id.tv_head_title);
        TextView tv_headRight = (TextView) rootView
                .findViewById(R.id.tv_head_right);
        ImageView img_head_right = (ImageView) rootView
                .findViewById(R.id.img_head_right);
        tv_headTitle.setText("工作汇报");
        img_head_right.setImageResource(R.drawable.icon_add_yunpan);
        tv_headRight.setVisibility(View.GONE);
        img_head_right.setVisibility(View.GONE);
    }


    /**
     * Runs on every onCreateView against the cached view; setting the listeners again simply
     * replaces the earlier ones.
     */
    private void initUI() {
        initHead();
        rootView.findViewById(R.id.img_ribao).setOnClickListener(this);
        rootView.findViewById(R.id.img_zhoubao).setOnClickListener(this);
        rootView.findViewById(R.id.img_yuebao).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The three report cases differ only in the "tp" value sent to SubmitRiBaoActivity.
        switch (v.getId()) {
            case R.id.img_head_back:
                // Back closes the whole host activity rather than popping this fragment.
                getActivity().finish();
                break;
            case R.id.img_ribao:
                Intent intent = new Intent(mContext, SubmitRiBaoActivity.class);
                intent.putExtra("tp", 1);
                startActivity(intent);
                break;
            case R.id.img_zhoubao:
                Intent intent2 = new Intent(mContext, SubmitRiBaoActivity.class);
                intent2.putExtra("tp", 2);
                startActivity(intent2);
                break;
            case R.id.img_yuebao:
                Intent intent3 = new Intent(mContext, SubmitRiBaoActivity.class);
                intent3.putExtra("tp", 3);
                startActivity(intent3);
                break;

            default:
                break;
        }
    }

}
