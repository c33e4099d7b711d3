/*
 * Shows a dialog for picking customer labels, one or several, across two tabs: a searchable list
 * of all labels and a reorderable list of the checked ones. Both tabs read and write one check map
 * keyed by label id, where a value of 1 marks a label as checked. Item clicks, drag ends and the
 * reset button replace or clear that map and refresh the adapters. Pressing OK dismisses the
 * dialog and hands the checked ids and titles, in map order, to the registered OnOkListener.
 */
package com.torlelio.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.deadline.statebutton.StateButton;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torlelio.db.mc.McCustomerLabelBean;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyEditTextUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;
import com.zhy.tree.bean.Node;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyCrmLabelDialog extends BaseDialog<MyCrmLabelDialog> {
    @BindView(R.id.tl_tab)
    SegmentTabLayout mTlTab;
    @BindView(R.id.view_choose_member)
    View mViewChooseMember;
    @BindView(R.id.view_checked_member)
    View mViewCheckedMember;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.sb_search)
    StateButton mSbSearch;
    @BindView(R.id.rv_search)
    RecyclerView mRvSearch;
    @BindView(R.id.rv_checked)
    RecyclerView mRvChecked;

    /**
     * May stay null; OK then only dismisses the dialog.
     */
    private OnOkListener listener;
    private boolean multiple; //多选true  单选false

    DialogMcLabelAdapter memberAdapter;
    DialogMcLabelAdapter checkMemberAdapter;
    private List<McCustomerLabelBean> mLabelList = new ArrayList<>();

    /**
     * Insertion-ordered, so the order of checked labels follows click order or, after a drag, the
     * dragged order; both the checked tab and the OK result are built in this order.
     */
    private Map<Integer, Integer> mCheckMap = new LinkedHashMap<>();//全部ID，并赋值选中未选中

    /**
     * valueMap's entries are copied into the dialog's own map, so reset's clear() leaves the
     * caller's map untouched; labelList is kept by reference.
     */
    public MyCrmLabelDialog(Activity request, List<McCustomerLabelBean> labelList, Map<Integer, Integer> valueMap, Boolean multiple) {
        super(request, true);
        this.multiple = multiple;
        mCheckMap.clear();
        if (MyCollectionUtil.isNotEmpty(valueMap)) {
            mCheckMap.putAll(valueMap);
        }
        mLabelList = labelList;
    }

    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.x_dialog_crm_label, null);
        // Binding must come before initUI, since every init step reads the bound view fields.
        ButterKnife.bind(this, inflate);
        initUI();
        return inflate;
    }

    private void initUI() {
        initTab();
        initSearch();
        initAdapterSearch();
        initAdapterCheck();
    }

    @OnClick({R.id.view_cancel, R.id.view_ok, R.id.view_reset})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.view_cancel:
                dismiss();
                break;
            case R.id.view_reset:
                // Both adapters get the same emptied map. The search list keeps whatever rows it
                // last showed.
                mEtSearch.setText("");
                mCheckMap.clear();
                memberAdapter.setCheckMap(mCheckMap);
                checkMemberAdapter.setCheckMap(mCheckMap);
                memberAdapter.notifyDataSetChanged();
                checkMemberAdapter.notifyDataSetChanged();
                break;
            case R.id.view_ok:
                // Example: map {5:1, 3:0, 8:1} with labels 3 "A", 5 "B", 8 "C" builds pkid "5,8,"
                // and names "B,C,", then passes both through clearEndComma.
                dismiss();
                if (listener != null) {
                    String pkid = "";
                    String names = "";
                    Map<Integer, Integer> checkMapReal = new LinkedHashMap<>();
                    for (Map.Entry<Integer, Integer> entry : mCheckMap.entrySet()) {
                        for (McCustomerLabelBean bean : mLabelList) {
                            // Only value 1 counts, so entries left at 0 by checked-tab clicks, and
                            // ids with no matching label, are skipped; break keeps a duplicated id
                            // in mLabelList from being added twice.
                            if (entry.getValue() == 1 && MyStringUtil.eq(entry.getKey(), bean.getId())) {
                                pkid += bean.getId() + ",";
                                names += bean.getLabelTitle() + ",";
                                checkMapReal.put(Integer.valueOf(bean.getId()), 1);
                                break;
                            }
                        }
                    }
                    listener.onOkListener(checkMapReal, MyStringUtil.clearEndComma(pkid), MyStringUtil.clearEndComma(names));
                }
                break;
        }
    }

    @Override
    public void setUiBeforShow() {
    }

    private void initTab() {
        // Tab 0 shows the full or searched list and tab 1 the checked list.
        String[] mTitles = {"总选项", "已选择"};
        mTlTab.setTabData(mTitles);
        mTlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    mViewChooseMember.setVisibility(View.VISIBLE);
                    mViewCheckedMember.setVisibility(View.GONE);
                    // mCheckMap may have been replaced by a drag, so the search adapter is handed
                    // the current map again before redrawing.
                    memberAdapter.setCheckMap(mCheckMap);
                    memberAdapter.notifyDataSetChanged();
                } else {
                    mViewChooseMember.setVisibility(View.GONE);
                    mViewCheckedMember.setVisibility(View.VISIBLE);
                    //刷新已选择list,需要根据选择的人数列表匹配
                    refreshAdapter(3, null);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initSearch() {
        // The keyboard search action and the search button both run the same title filter.
        MyEditTextUtil.getInstance().initSearch(mEtSearch).setOnSearchListener(new MyEditTextUtil.OnSearchListener() {
            @Override
            public void onSearchListener(String key) {
                refreshAdapter(2, null);
            }
        });
        mSbSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshAdapter(2, null);
            }
        });
    }

    /**
     * Walks the tree recursively, putting each node and all its descendants into map by id; a
     * child is put twice, once here and once in its own call, with the same key and value.
     */
    private void addId(Node dir, Map<Integer, Node> map) {
        map.put(dir.getId(), dir);
        if (MyCollectionUtil.isNotEmpty(dir.getChildren())) {
            for (Node d : dir.getChildren()) {
                map.put(d.getId(), d);
                addId(d, map);
            }
        }
    }

    private void initAdapterSearch() {
        memberAdapter = new DialogMcLabelAdapter(multiple, mLabelList);
        MyRecyclerViewUtil.initNoLine(mContext, mRvSearch, memberAdapter);
        memberAdapter.setCheckMap(mCheckMap);
        // Fills the list with every label; later searches replace it with a filtered subset.
        memberAdapter.setNewData(mLabelList);
        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which may be a search result,
                // so the bean is read from the adapter, not from mLabelList.
                McCustomerLabelBean bean = memberAdapter.getData().get(position);
                Map<Integer, Integer> checkMap = memberAdapter.getCheckMap();
                Integer check = checkMap.get(Integer.valueOf(bean.getId()));

                // In single mode, checking a new label first clears all others so at most one
                // stays checked; clicking the checked one just unchecks it.
                if (!multiple && MyStringUtil.noEq(1, check)) {//单选，且是未选中状态
                    checkMap.clear();
                }

                if (MyStringUtil.eq(1, check)) {//选中-->未选中
                    // Unchecking here removes the key entirely, whereas the checked tab stores 0
                    // instead.
                    checkMap.remove(Integer.valueOf(bean.getId()));
                } else {//未选-->选中
                    checkMap.put(Integer.valueOf(bean.getId()), 1);
                }
                // From here on mCheckMap refers to the adapter's map, so OK and the tabs see this
                // click.
                mCheckMap = checkMap;
                memberAdapter.notifyDataSetChanged();
            }
        });
    }


    private void initAdapterCheck() {
        OnItemDragListener onItemDragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                //开始拖动
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // After a drag the adapter's data is already in the new visual order.
                List<McCustomerLabelBean> beanList = checkMemberAdapter.getData();
                if (MyCollectionUtil.isNotEmpty(beanList)) {
                    // Example: dragging checked rows [5, 8] into [8, 5] rebuilds the map as {8:1,
                    // 5:1}, so OK then returns "8,5". Any id not shown in the checked list drops
                    // out of the map.
                    Map<Integer, Integer> checkMap = new LinkedHashMap<>();
                    for (McCustomerLabelBean b : beanList) {
                        checkMap.put(Integer.valueOf(b.getId()), mCheckMap.get(Integer.valueOf(b.getId())));
                    }
                    mCheckMap = checkMap;
                    //刷新已选择list
                    checkMemberAdapter.setCheckMap(mCheckMap);
                    checkMemberAdapter.notifyDataSetChanged();
                }
            }
        };

        mRvChecked.setLayoutManager(new LinearLayoutManager(mContext));
        /** 实例化并关联 */
        checkMemberAdapter = new DialogMcLabelAdapter(multiple, null);
        // The callback wraps the adapter, the touch helper drives gestures on mRvChecked, and
        // enableDragItem lets the adapter start drags through that helper.
        mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(checkMemberAdapter);
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(mRvChecked);
        checkMemberAdapter.enableDragItem(mItemTouchHelper); //开启拖拽
        checkMemberAdapter.setOnItemDragListener(onItemDragListener); //拖动监听
        mRvChecked.setAdapter(checkMemberAdapter);

        checkMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                McCustomerLabelBean bean = checkMemberAdapter.getData().get(position);
                Map<Integer, Integer> checkMap = checkMemberAdapter.getCheckMap();
                Integer check = checkMap.get(Integer.valueOf(bean.getId()));

                // Same single-select rule as in the search list.
                if (!multiple && MyStringUtil.noEq(1, check)) {//单选，且是未选中状态
                    checkMap.clear();
                }

                // Toggles between 1 and 0 instead of removing, so the row keeps its place in the
                // map and the checked list; OK ignores entries with 0.
                checkMap.put(Integer.valueOf(bean.getId()), (MyStringUtil.eq(1, check)) ? 0 : 1);
                mCheckMap = checkMap;
                checkMemberAdapter.notifyDataSetChanged();
            }
        });
    }

    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;
    private ItemTouchHelper mItemTouchHelper;

    /**
     * type 2 filters the search list by the typed text and type 3 rebuilds the checked list; any
     * other type changes nothing.
     */
    private void refreshAdapter(int type, Map<Integer, Node> dirMap) {
        List<McCustomerLabelBean> list = new ArrayList<>();
        switch (type) {
            case 2://搜索框
                String searchStr = mEtSearch.getText().toString().trim();
                // An empty query shows a toast and leaves the current list as it is.
                if (MyStringUtil.isEmpty(searchStr)) {
                    ToastUtils.error("请输入数据名称");
                    return;
                }
                for (McCustomerLabelBean bean : mLabelList) {
                    // String.contains is a case-sensitive substring match on the title.
                    if (bean.getLabelTitle().contains(searchStr)) {
                        list.add(bean);
                    }
                }
                if (MyCollectionUtil.isEmpty(list)) {
                    // With no match the toast is shown, but the list is still replaced by the
                    // empty result.
                    ToastUtils.error("未找到该类型数据");
                }
                memberAdapter.setNewData(list);
                break;
            case 3://已选中列表
                // Rows follow mCheckMap's order, and only labels with value 1 are listed.
                for (Map.Entry<Integer, Integer> entry : mCheckMap.entrySet()) {
                    for (McCustomerLabelBean bean : mLabelList) {
                        if (entry.getValue() == 1 && MyStringUtil.eq(entry.getKey(), bean.getId())) {
                            list.add(bean);
                            break;
                        }
                    }
                }
                checkMemberAdapter.setCheckMap(mCheckMap);
                checkMemberAdapter.setNewData(list);
                break;
        }
    }

    /**
     * 返回
     */
    public interface OnOkListener {
        /**
         * checkMapReal holds only ids with value 1. pkid and names are comma-joined in the same
         * order, so the nth id pairs with the nth title.
         */
        void onOkListener(Map<Integer, Integer> checkMapReal, String pkid, String names);
    }
}
