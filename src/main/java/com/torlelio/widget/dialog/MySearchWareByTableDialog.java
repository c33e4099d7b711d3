/*
 * Searches an in-memory goods list by keyword and reports the picked item together with its index
 * in that full list. The full list comes in through the constructor. queryWareList filters it into
 * mList, which the adapter displays. A row tap looks the item up in mList and hands it to the
 * listener. showUI opens the dialog and searches at once when a keyword is given.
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

import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.step.adapter.Step5SearchWareAdapter;
import com.torlelio.view.step.model.ShopInfoBean;
import com.xm.qwb.dialog.dialog.utils.CornerUtils;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class MySearchWareByTableDialog extends BaseDialog<MySearchWareByTableDialog> {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.listView_search_goods)
    ListView mListView;
    /**
     * Filtered items. The adapter is given this same list, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<ShopInfoBean.Data> mList = new ArrayList<>();

    private Step5SearchWareAdapter adapter;
    private OnItemClickListener listener;
    private Activity mContext;
    List<ShopInfoBean.Data> sumList;

    public void setOnItemClickListener(OnItemClickListener listener) { this.listener = listener; }

    public MySearchWareByTableDialog(Activity context,List<ShopInfoBean.Data> sumList) {
        super(context);
        mContext = context;
        this.sumList = sumList;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85F);
        View inflate = View.inflate(mContext, R.layout.x_popup_step5_search_ware, null);
        ButterKnife.bind(this, inflate);
        // Gives the content a white background drawable with a 5 dp corner value, converted to
        // pixels.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5.0F)));
        initUI();
        return inflate;
    }

    private void initUI() {
        if (null == adapter) {
            adapter = new Step5SearchWareAdapter(mContext, mList, null);
            mListView.setAdapter(adapter);
        }
    }

    @Override
    public void setUiBeforShow() {
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = mEtSearch.getText().toString().trim();
                queryWareList(keyword);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                ShopInfoBean.Data data = mList.get(position);
                // The position passed on is the item's index in the full list, set during the
                // search, not the row index shown here.
                if (null != listener) { listener.onItemClickListener(data, data.getPosition());}

            }
        });

    }

    public MySearchWareByTableDialog showUI(String keyword) {
        super.show();
        mEtSearch.setText(MyStringUtil.show(keyword));
        // An empty keyword skips the search, so the list keeps whatever the last search left in
        // it.
        if (MyStringUtil.isNotEmpty(keyword))
            queryWareList(keyword);
        return this;
    }
    public void queryWareList(String keyword) {
        List<ShopInfoBean.Data> tempList = new ArrayList<>();
        for (int i = 0; i < sumList.size(); i++) {
            ShopInfoBean.Data info = sumList.get(i);
            // An item matches when its name or either barcode contains the keyword; for example,
            // the keyword 12 matches an item whose barcode contains 12 even if its name does not.
            if (MyStringUtil.isContains(info.getWareNm(), keyword) || MyStringUtil.isContains(info.getBeBarCode(), keyword) || MyStringUtil.isContains(info.getPackBarCode(), keyword)) {
                //设置当前商品的定位位置
                info.setPosition(i);
                tempList.add(info);
            }
        }
        // Matches are collected first and then copied into mList, so a search with no hits empties
        // the shown list.
        mList.clear();
        mList.addAll(tempList);
        adapter.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClickListener(ShopInfoBean.Data dataBean, int position);
    }

}
