/*
 * Lets the user pick a ware category from a tree and reports the chosen category id through
 * OnOkListener. The starting id and name come from the constructor. A pick in MyPublicTreeDialog
 * replaces both, along with the shown text. setUiBeforShow wires cancel and OK by looking them up
 * in the dialog, and it hides the reset view.
 */
package com.torlelio.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.widget.treedialog.MyPublicTreeDialog;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyEnableWareDialog extends BaseDialog<MyEnableWareDialog> {

    @BindView(R.id.tv_ware_type)
    TextView mTvWareType;

    public interface OnOkListener {
        void onOkListener(String wareType);
    }

    private OnOkListener listener;

    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
    }


    /**
     * Tree nodes handed to the category picker; the constructor replaces this initial empty list
     * with the caller's list.
     */
    public List<TreeBean> mTreeList = new ArrayList<>();

    private String wareType;
    private String wareTypeName;

    public MyEnableWareDialog(Activity activity, List<TreeBean> treeList, String wareType, String wareTypeName) {
        super(activity);
        this.mTreeList = treeList;
        this.wareType = wareType;
        this.wareTypeName = wareTypeName;
    }




    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.x_dialog_my_enable_ware, null);
        ButterKnife.bind(this, inflate);
        initUI();
        return inflate;
    }

    private void initUI() {

        mTvWareType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogTreeWareType();
            }
        });

        // Leaves the layout's text in place when no starting name was passed.
        if (MyStringUtil.isNotEmpty(wareTypeName)) {
            mTvWareType.setText(wareTypeName);
        }
    }

    @Override
    public void setUiBeforShow() {


        findViewById(R.id.view_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.view_reset).setVisibility(View.GONE);


        findViewById(R.id.view_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK reports and closes only when a listener is set. If nothing was picked,
                // wareType is still the constructor value.
                if (listener != null) {
                    listener.onOkListener(wareType);
                    dismiss();
                }
            }
        });

    }

    private void showDialogTreeWareType() {
        MyPublicTreeDialog dialog = new MyPublicTreeDialog(mContext, mTreeList, null, false);
        dialog.title("选择商品分类").show();
        dialog.setOnClickListener(new MyPublicTreeDialog.OnClickListener() {
            @Override
            public void onOkListener(String id, String parentId, Map<Integer, Integer> status, String name) {
                // Only the id and display name from the picker are kept; parentId and status are
                // not used.
                wareType = id;
                wareTypeName = name;
                mTvWareType.setText(name);

            }
        });
    }


}
