/*
 * Shows a search popup for goods: the user types a keyword and taps the search icon, and the wares
 * returned by MyParsentUtil.queryWarePage fill a list. Tapping a row closes the dialog and hands
 * that ware to the registered OnItemClickListener. The list mList is shared by reference with the
 * adapter, so the query callback refills it in place and then notifies the adapter. Callers build
 * the dialog with a warehouse id and customer id that go with every query, then call showUI,
 * optionally with a keyword that is searched at once.
 */
package com.torlelio.widget.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelio.common.ChooseWareRequestEnum;
import com.torlelio.common.ChooseWareTypeEnum;
import com.torlelio.common.inter.OnWareListListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.step.adapter.Step5SearchWareAdapter;
import com.torlelio.view.step.model.ShopInfoBean;
import com.xm.qwb.dialog.dialog.utils.CornerUtils;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.cnlife.view.widget.MyChooseMemberDialog;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class MySearchWareDialog extends BaseDialog<MyChooseMemberDialog> {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.listView_search_goods)
    ListView mListView;

    /**
     * The adapter is constructed with this same instance, which is why the query callback clears
     * and refills it rather than assigning a new list.
     */
    private List<ShopInfoBean.Data> mList = new ArrayList<>();
    private Step5SearchWareAdapter adapter;

    private Activity mContext;
    private String stkId; //仓库id
    private String cid; //客户
    private String scanResult;

    private OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public MySearchWareDialog(Activity context, String stkId, String cid) {
        super(context);
        this.mContext = context;
        this.stkId = stkId;
        this.cid = cid;
    }

    /**
     * The scanResult is only passed on to the adapter when initUI creates it.
     */
    public MySearchWareDialog(Activity context, String stkId, String cid, String scanResult) {
        super(context);
        this.mContext = context;
        this.stkId = stkId;
        this.cid = cid;
        this.scanResult = scanResult;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.x_popup_step5_search_ware, null);
        // Fields must be bound before initUI runs, because initUI reads mListView.
        ButterKnife.bind(this, inflate);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5.0f)));
        initUI();
        return inflate;
    }

    private void initUI(){
        // The guard keeps a single adapter per dialog if the view is built again, so it stays
        // attached to mList.
        if (adapter == null) {
            adapter = new Step5SearchWareAdapter(mContext, mList, scanResult);
            mListView.setAdapter(adapter);
        }
    }

    @Override
    public void setUiBeforShow() {
        //搜索
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed, and an empty query is still sent from here,
                // unlike in showUI.
                String query = mEtSearch.getText().toString().trim();
                queryWareList(mContext, query);
            }
        });

        //选择商品
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                // The ware is read from mList by position, which matches the adapter rows because
                // both use the same list.
                ShopInfoBean.Data ware = mList.get(position);
                if (listener != null) {
                    listener.onItemClickListener(ware);
                }
            }
        });
    }

    //item点击回调
    public interface OnItemClickListener {
        void onItemClickListener(ShopInfoBean.Data ware);
    }

    //================================================= 响应事件 ========================================================
    /**
     * 显示弹出框
     */
    public MySearchWareDialog showUI(String query){
        // show() comes first because mEtSearch stays null until onCreateView has bound it.
        show();
        mEtSearch.setText(MyStringUtil.show(query));
        // Only a non-empty keyword triggers a query; otherwise the list keeps whatever it held
        // before.
        if (MyStringUtil.isNotEmpty(query)) {
            queryWareList(mContext, query);
        }
        return this;
    }


    //================================================= 请求服务器，网络请求 ========================================================
    /**
     * 查询商品列表
     */
    public void queryWareList(Activity context, String q){
        // The request is tagged W_ORDER and C_KEYCODE and carries q, cid and stkId; the remaining
        // literal arguments are passed as they stand.
        MyParsentUtil.getInstance().queryWarePage(context, ChooseWareTypeEnum.W_ORDER, ChooseWareRequestEnum.C_KEYCODE, q, cid, stkId, null
                ,"0", 1, 20, false, null, null
                , null, false, null)
                .setOnWareListListener(new OnWareListListener() {
                    @Override
                    public void onWareListener(List<ShopInfoBean.Data> viewMaps) {
                        // Each result replaces the previous rows entirely rather than appending,
                        // so an empty result leaves the list empty.
                        mList.clear();
                        mList.addAll(viewMaps);
                        adapter.notifyDataSetChanged();
                    }
                })
        ;
    }
}
