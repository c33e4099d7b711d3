/*
 * Lets the user find a ware by keyword and returns the tapped row through OnItemClickListener.
 * showUI opens the dialog and, for a non-empty key, runs queryWareList at once; the search icon
 * runs it again with the typed text. Each response replaces the contents of mList, the same list
 * the adapter was built with, so notifyDataSetChanged is enough to redraw. The stkId and cid given
 * at construction go into every query.
 */
package com.zenmelio.cashier.order.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zenmelio.cashier.data.eunm.WareCatalogTypeEnum;
import com.zenmelio.cashier.R;
import com.torlelio.view.step.model.ShopInfoBean;
import com.zenmelio.cashier.data.eunm.ChooseWareRequestEnum;
import com.zenmelio.cashier.data.eunm.ChooseWareTypeEnum;
import com.zenmelio.cashier.listener.OnWareListListener;
import com.zenmelio.cashier.order.adapter.Step5SearchWareAdapter;
import com.zenmelio.cashier.util.MyParsentUtil;
import com.torlelio.utils.MyStringUtil;
import com.talvatec.cnlife.view.widget.MyChooseMemberDialog;
import com.xm.qwb.dialog.dialog.utils.CornerUtils;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class MySearchWareDialog extends BaseDialog<MyChooseMemberDialog> {
    ImageView mIvSearch;
    ListView mListView;
    private Activity mContext;
    private String stkId;
    private String cid;
    private String scanResult;

    private Step5SearchWareAdapter adapter;
    private List<ShopInfoBean.Data> mList = new ArrayList<>();
    EditText mEtSearch;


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
     * Also takes a scan result, which is handed only to the adapter.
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
        // The dialog takes 85% of the width, on a white background with 5dp rounded corners.
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.x_popup_step5_search_ware, null);
        ButterKnife.bind(this, inflate);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));

        mEtSearch = inflate.findViewById(R.id.et_search);
        mIvSearch = inflate.findViewById(R.id.iv_search);
        mListView = inflate.findViewById(R.id.listView_search_goods);
        initUI();
        return inflate;
    }

    private void initUI() {
        // The adapter is built only on the first call and keeps mList, so later queries change
        // that list instead of making a new adapter.
        if (adapter == null) {
            adapter = new Step5SearchWareAdapter(mContext, mList, scanResult);
            mListView.setAdapter(adapter);
        }
    }

    /**
     * The search icon always queries with the trimmed text of the box, even when it is empty,
     * unlike showUI.
     */
    @Override
    public void setUiBeforShow() {
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String wareKeyword = mEtSearch.getText().toString().trim();
                queryWareList(mContext, wareKeyword);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses before notifying. The row is read from mList by position, which
                // matches the adapter rows because both share one list.
                dismiss();
                ShopInfoBean.Data set = mList.get(position);
                if (listener != null) {
                    listener.onItemClickListener(set);
                }
            }
        });
    }


    public MySearchWareDialog showUI(String key) {
        show();
        mEtSearch.setText(MyStringUtil.show(key));
        // An empty key leaves the list as it was and runs no query.
        if (MyStringUtil.isNotEmpty(key)) {
            queryWareList(mContext, key);
        }
        return this;
    }

    /**
     * Always asks for page 1 with 20 rows, so at most the first 20 matches are shown. The named
     * locals only label the fixed arguments passed to queryWarePage.
     */
    public void queryWareList(Activity context, String key) {
        ChooseWareTypeEnum type = ChooseWareTypeEnum.W_ORDER;
        ChooseWareRequestEnum check = ChooseWareRequestEnum.C_KEYCODE;
        String price = "0";
        int pageNo = 1;
        int pageSize = 20;
        boolean deleteWareList = false;
        String serviceId = null;
        WareCatalogTypeEnum date = null;
        Boolean gpCode = null;
        boolean withRepertory = false;
        Integer tag = null;
        String catId = null;
        String fdcCode = null;
        MyParsentUtil.getInstance().queryWarePage(context, type, check, key, cid, stkId, null,
                price, pageNo, pageSize, deleteWareList,
                serviceId, date, gpCode, withRepertory, tag, catId, fdcCode)
                .setOnWareListListener(new OnWareListListener() {
                    @Override
                    public void onWareListener(List<ShopInfoBean.Data> list) {
                        // Clearing before adding makes each search replace the results rather than
                        // accumulate them.
                        mList.clear();
                        mList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                });
    }


    public interface OnItemClickListener {
        void onItemClickListener(ShopInfoBean.Data listBean);
    }

}
