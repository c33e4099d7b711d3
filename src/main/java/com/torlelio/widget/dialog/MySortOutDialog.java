/*
 * Presents a list of SortWareBean entries under one titled tab and lets the user tick them, singly
 * or in multiple mode, then reports the ticked entries when OK is pressed. Selection is kept in a
 * map from outId to 1; mCheckMap is seeded from the caller's map and kept in step with the
 * adapter's map after every tap. On OK the map is turned into matching beans plus comma-joined ids
 * and outNo values for OnOkListener, while cancel just dismisses.
 */
package com.torlelio.widget.dialog;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTrueUtil;
import com.torlelio.view.sort.model.SortWareBean;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;
import com.zhy.tree.bean.Node;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取选择的标签
 */
public class MySortOutDialog extends BaseDialog<MySortOutDialog> {

    @BindView(R.id.tl_tab)
    SegmentTabLayout mTlTab;
    @BindView(R.id.view_choose_out)
    View mViewChooseMember;
    @BindView(R.id.rv_search)
    RecyclerView mRvSearch;

    private List<SortWareBean> mLabelList = new ArrayList<>();

    DialogSortOutAdapter sortOutAdapter;

    /**
     * Insertion-ordered, so the OK result lists entries in the order they were added; a value of 1
     * means checked.
     */
    private Map<Integer,Integer> mCheckMap = new LinkedHashMap<>(); //已选列表
    /**
     * Set from the constructor's multiple argument; a null argument means single selection.
     */
    private boolean multiple = false; //是否多选
    private String title;
    private boolean showCheck;

    public MySortOutDialog(Activity activity, List<SortWareBean> list, Map<Integer,Integer> map, Boolean multiple, String title, boolean showCheck) {
        super(activity, true);
        this.title = title;
        this.multiple = MyTrueUtil.isTrue(multiple);
        // The caller's entries are copied into this dialog's own map rather than keeping the
        // caller's map.
        mCheckMap.clear();
        if(MyCollectionUtil.isNotEmpty(map)){
            mCheckMap.putAll(map);
        }
        // The list is kept by reference, not copied.
        this.mLabelList = list;
        this.showCheck = showCheck;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.x_dialog_sort_out_label, null);
        ButterKnife.bind(this, inflate);
        initUI();
        return inflate;
    }

    private void initUI(){
        initTab();
        initAdapterSearch();
    }

    @Override
    public void setUiBeforShow() {}

    //请去点击
    @OnClick({R.id.view_cancel, R.id.view_ok})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.view_cancel://取消
                dismiss();
                break;
            case R.id.view_ok://确定
                dismiss();
                if (null != listener) {
                    String ids = "";
                    String name = "";
                    // Example: mCheckMap {5=1, 3=1} with beans outId 3 (outNo A3) and 5 (outNo A5)
                    // yields ids "5,3," and names "A5,A3," before clearEndComma, following map
                    // order rather than list order; ids with no matching bean are skipped.
                    Map<Integer, Integer> checkMap = new LinkedHashMap<>();
                    List<SortWareBean> list = new ArrayList<>();
                    for (Map.Entry<Integer, Integer> entry : mCheckMap.entrySet()) {
                        for (SortWareBean user : mLabelList) {
                            if(entry.getValue() == 1 && MyStringUtil.eq(entry.getKey(), user.getOutId())){
                                ids += user.getOutId() + ",";
                                name += user.getOutNo() + ",";
                                checkMap.put(user.getOutId(), 1);
                                list.add(user);
                                // Stops at the first bean with this outId, so duplicate outIds in
                                // the list add only one entry.
                                break;
                            }
                        }
                    }
                    listener.onOkListener(checkMap, MyStringUtil.clearEndComma(ids), MyStringUtil.clearEndComma(name), list);
                }
                break;
        }
    }

    private void initTab(){
        String[] mTitles = {title};
        mTlTab.setTabData(mTitles);
        mTlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // With a single title only position 0 exists; selecting it hands mCheckMap to the
                // adapter again and redraws the ticks.
                if(position == 0){
                    mViewChooseMember.setVisibility(View.VISIBLE);
                    sortOutAdapter.setCheckMap(mCheckMap);
                    sortOutAdapter.notifyDataSetChanged();
                }else{
                    mViewChooseMember.setVisibility(View.GONE);
                }
            }
            @Override
            public void onTabReselect(int position) { }
        });
    }

    //===================================================================
    //===================================================================
    //===================================================================
    private void addId(Node node, Map<Integer, Node> map){
        // Recursively puts the node and all its descendants into map keyed by id; a later node
        // with the same id replaces an earlier one.
        map.put(node.getId(),node);

        if(MyCollectionUtil.isNotEmpty(node.getChildren())){
            for (Node no: node.getChildren()) {
                map.put(no.getId(),no);
                addId(no, map);
            }
        }
    }

    //初始化搜索列表
    private void initAdapterSearch(){
        sortOutAdapter = new DialogSortOutAdapter(multiple, mLabelList, showCheck);
        MyRecyclerViewUtil.initNoLine(mContext, mRvSearch,sortOutAdapter);
        // The adapter receives this dialog's map, which item taps read back through getCheckMap.
        sortOutAdapter.setCheckMap(mCheckMap);
        sortOutAdapter.setNewData(mLabelList);

        sortOutAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SortWareBean item = sortOutAdapter.getData().get(position);
                Map<Integer, Integer> checkMap = sortOutAdapter.getCheckMap();
                // A null outId is looked up as 0, and integer is null when the item is unticked.
                Integer integer = checkMap.get(item.getOutId() == null ? 0:item.getOutId());

                //如果不是多选,那么就清空
                if(!multiple && MyStringUtil.noEq(1, integer)){
                    checkMap.clear();
                }

                //点击就取反
                if(MyStringUtil.eq(1, integer)){
                    checkMap.remove(item.getOutId());
                }else{
                    checkMap.put(item.getOutId(), 1);
                }

                // Adopts the adapter's map so the OK handler sees the same selection.
                mCheckMap = checkMap;
                sortOutAdapter.notifyDataSetChanged();
            }
        });
    }

    //===================================================================
    //===================================================================
    //===================================================================
    //请选择后的回调
    public interface OnOkListener {
        void onOkListener(Map<Integer, Integer> ids, String checkKey, String value, List<SortWareBean> list);
    }

    //===================================================================
    //===================================================================
    //===================================================================
    private OnOkListener listener;
    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
    }
}
