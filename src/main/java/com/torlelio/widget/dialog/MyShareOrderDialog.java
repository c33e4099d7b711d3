/*
 * Lets the user pick how an order is shared, offering up to two share buttons and a toggle for
 * including the order list, each shown only when MyMenuUtil grants the matching menu. The toggle
 * state lives in showList, which the icon reflects through setImStatus and which is sent back with
 * the chosen button. Both share buttons notify OnShareOrderDialogListener and then dismiss, while
 * cancel only dismisses.
 */
package com.torlelio.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelio.utils.MyMenuUtil;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;

/**
 * 单据分享
 */
public class MyShareOrderDialog extends BaseDialog<MyShareOrderDialog> {

    @BindView(R.id.iv_share_list)
    ImageView ivList;
    @BindView(R.id.ll_list)
    LinearLayout llList;

    //选择后的结果回调
    private OnShareOrderDialogListener listener;
    public void setShareOrderListener(OnShareOrderDialogListener listener) {
        this.listener = listener;
    }

    public String orderType;
    /**
     * Starts from the constructor value but is forced to false when the list option is hidden.
     */
    public boolean showList; //是否显示单据列表

    public MyShareOrderDialog(Context context, String orderType, boolean showList) {
        super(context);
        this.orderType = orderType;
        this.showList = showList;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.x_dialog_order_share, null);
        ButterKnife.bind(MyShareOrderDialog.this, inflate);
        initUI();
        return inflate;
    }


    private void initUI() {

    }

    @Override
    public void setUiBeforShow() {
        // When the list option is shown, the icon is synced to the initial showList; when it is
        // hidden, showList is cleared so the share callbacks report false.
        if(MyMenuUtil.hasMenuShareH5List()){
            llList.setVisibility(View.VISIBLE);
            setImStatus();
        }else{
            llList.setVisibility(View.GONE);
            showList = false;
        }

        //是否显示分享链接
        if(!MyMenuUtil.hasMenuShareH5()){
            findViewById(R.id.view_share).setVisibility(View.GONE);
        }

        //是否显示结算方式
        if(!MyMenuUtil.hasMenuShareH5Pay()){
            findViewById(R.id.view_ok).setVisibility(View.GONE);
        }

        ivList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showList = !showList;
                setImStatus();
            }
        });

        //取消
        findViewById(R.id.view_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //分享
        findViewById(R.id.view_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // sourceId 1 identifies this button and 2 the settlement-mode button; the
                    // listener runs before the dialog closes.
                    listener.onShareListener(1, showList);
                }
                dismiss();
            }
        });

        //分享(结算方式)
        findViewById(R.id.view_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onShareListener(2, showList);
                }
                dismiss();
            }
        });
    }

    private void setImStatus() {
        if(showList){
            // The background, not the image source, is swapped to show the checked or unchecked
            // state.
            ivList.setBackground(mContext.getResources().getDrawable(R.mipmap.x_ic_tree_checkbox_check));
        }else{
            ivList.setBackground(mContext.getResources().getDrawable(R.mipmap.x_ic_tree_checkbox_uncheck));
        }
    }

    //选择后的回调
    public interface OnShareOrderDialogListener {
        void onShareListener(int sourceId, boolean showList);
    }
}
