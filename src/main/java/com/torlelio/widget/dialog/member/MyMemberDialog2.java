/*
 * Shows a two-tab picker for choosing staff members from a flat list of TreeBean items, split by
 * id into branches (drawn as a tree in a ListView) and members (shown in two RecyclerViews).
 * Clicking a branch, running a search or switching to the second tab all go through
 * refreshAdapter, which rebuilds the visible member list from memberList. The selection lives in
 * mCheckMap, an insertion-ordered map from member id to 1 (checked) or 0, which both member
 * adapters read and write and which a drag on the second tab reorders. On OK the dialog closes and
 * hands the checked members, in map order, to the OnOkListener.
 */
package com.torlelio.widget.dialog.member;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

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
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyEditTextUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.TreeBean;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;
import com.zhy.tree.bean.Node;
import com.zhy.tree.bean.TreeListViewAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyMemberDialog2 extends BaseDialog<MyMemberDialog2> {

    /**
     * Receives the result in ok(); when it is null, OK only closes the dialog.
     */
    private OnOkListener listener;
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
    @BindView(R.id.tree_member)
    ListView mLvTree;
    @BindView(R.id.rv_search)
    RecyclerView mRvSearch;
    @BindView(R.id.rv_checked)
    RecyclerView mRvChecked;
    //多选
    private boolean multiple;

    /**
     * Items whose _id is 100000 or less, fed to the branch tree.
     */
    private List<TreeBean> branchList = new ArrayList<>();
    /**
     * Items whose _id is above 100000; every filter and the OK result search this list, so an id
     * not found here is never shown or returned.
     */
    private List<TreeBean> memberList = new ArrayList<>();
    /**
     * Member id to 1 for checked or 0 for unchecked; being a LinkedHashMap, the order of checking,
     * or the order set by dragging, is the order ok() reports. The click handlers replace this
     * reference with the map their adapter returns.
     */
    private Map<Integer, Integer> mCheckMap = new LinkedHashMap<>();
    private DialogBranchTreeAdapter<TreeBean> mTreeAdapter;

    DialogMemberAdapter memberAdapter;

    DialogMemberDragAdapter checkMemberAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;

    @Override
    public void setUiBeforShow() {

    }

    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
    }

    /**
     * 确定按钮点击监听
     */
    public interface OnOkListener {
        /**
         * mCheckMap holds only checked members keyed by full _id, while ids and names are
         * comma-joined in the same order, with each id shifted back down by 100000.
         */
        void onOkListener(Map<Integer, Integer> mCheckMap,String ids,String names);
    }

    /**
     * @param multiple 是否选择多个值
     */
    public MyMemberDialog2(Activity context, List<TreeBean> baseItems, Map<Integer, Integer> mCheckMap, Boolean multiple) {
        // The dialog fills its own map from the passed selection, so reset() clears this map and
        // not the caller's; multiple is unboxed into a boolean, so it must not be null.
        super(context, true);
        //是否多选
        this.multiple = multiple;

        this.mCheckMap.clear();
        if (MyCollectionUtil.isNotEmpty(mCheckMap)) {
            this.mCheckMap.putAll(mCheckMap);
        }

        if (MyCollectionUtil.isNotEmpty(baseItems)) {
            for (TreeBean item : baseItems) {
                // Ids above 100000 mark members and the rest mark branches; for example 100012
                // goes to memberList and 12 goes to branchList.
                if (item.get_id() > 100000) {
                    memberList.add(item);
                } else {
                    branchList.add(item);
                }
            }
        }
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.x_dialog_my_member2, null);
        // Binding must come before initUI, because every init step uses the bound views; it also
        // registers the OnClick method on the three buttons.
        ButterKnife.bind(this, inflate);
        initUI();
        return inflate;
    }

    private void initUI() {
        // initTab only attaches a listener, so it can run before the adapters its listener uses
        // are created below.
        initTab();
        initSearch();
        initTree();
        initAdapterSearch();
        initAdapterCheck();

    }

    /**
     * Cancel, reset and OK all arrive here through the binding's click listeners and are told
     * apart by view id.
     */
    @OnClick({R.id.view_cancel, R.id.view_reset, R.id.view_ok})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.view_cancel:
                dismiss();
                break;
            case R.id.view_reset:
                reset();
                break;
            case R.id.view_ok:
                ok();
                break;
            default:
                break;
        }
    }

    /**
     * 重置
     */
    private void reset() {
        // Clears the search text and every checked entry, unmarks the tree branch and redraws both
        // member lists; the lists keep their current filtered rows.
        mEtSearch.setText("");
        mCheckMap.clear();
        memberAdapter.setCheckMap(mCheckMap);
        checkMemberAdapter.setCheckMap(mCheckMap);
        mTreeAdapter.resetCheckId();

        memberAdapter.notifyDataSetChanged();
        checkMemberAdapter.notifyDataSetChanged();
    }

    private void ok() {
        // Closes first and then reports; with no listener the selection is simply dropped.
        dismiss();
        if (listener != null) {
            String memberIds = "";
            String memberNames = "";
            // A fresh map, built in mCheckMap order, holding only checked ids that match a member,
            // each with value 1.
            Map<Integer, Integer> memberCheckMap = new LinkedHashMap<>();
            for (Map.Entry<Integer, Integer> entryMap : mCheckMap.entrySet()) {
                for (TreeBean member : memberList) {
                    // Entries set to 0 on the second tab are skipped, so only a value of 1 counts
                    // as chosen.
                    if (entryMap.getValue() ==1){
                        if (MyStringUtil.eq(entryMap.getKey(), member.get_id())) {//选中的
                            // The 100000 offset is removed; for example member 100007 named "Li"
                            // adds "7," and "Li,", and clearEndComma trims the trailing comma
                            // before the call.
                            memberIds = memberIds + (member.get_id() - 100000)+ ",";
                            memberNames = memberNames + member.getName() + ",";
                            memberCheckMap.put(member.get_id(),1);
                            break;
                        }
                    }

                }
            }
            listener.onOkListener(memberCheckMap,MyStringUtil.clearEndComma(memberIds), MyStringUtil.clearEndComma(memberNames));
        }
    }

    /**
     * Tab初始化
     */
    private void initTab() {
        String[] mTitles = {"选择员工", "已选员工"};
        mTlTab.setTabData(mTitles);
        mTlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //选择员工
                if (position == 0) {
                    mViewChooseMember.setVisibility(View.VISIBLE);
                    mViewCheckedMember.setVisibility(View.GONE);
                    // Clicks on the second tab may have replaced mCheckMap, so the current map is
                    // pushed back into this adapter before the redraw.
                    memberAdapter.setCheckMap(mCheckMap);
                    memberAdapter.notifyDataSetChanged();
                } else {//已选员工
                    mViewChooseMember.setVisibility(View.GONE);
                    mViewCheckedMember.setVisibility(View.VISIBLE);
                    // Rebuilds the checked list from mCheckMap each time this tab is shown.
                    refreshAdapter(3, null);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * 员工查询初始化
     */
    private void initSearch() {
        MyEditTextUtil.getInstance().initSearch(mEtSearch).setOnSearchListener(new MyEditTextUtil.OnSearchListener() {
            @Override
            public void onSearchListener(String searchText) {
                // The keyboard search and the button both run the same name filter.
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
     * 部门树数据初始化
     */
    private void initTree() {
        // Passed to the tree adapter as 1 when any branch has _id 0, otherwise 0.
        int isRootVisibility = 0;
        if (MyCollectionUtil.isNotEmpty(branchList)) {
            for (TreeBean data : branchList) {
                if (data.get_id() == 0) {
                    isRootVisibility = 1;
                    break;
                }
            }
        }

        try {
            mTreeAdapter = new DialogBranchTreeAdapter<>(mLvTree, mContext, branchList, isRootVisibility);
            mLvTree.setAdapter(mTreeAdapter);
            mTreeAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
                @Override
                public void onClick(Node node, int position) {
                    //设置选中id
                    mTreeAdapter.setCheckId(node.getId());
                    mTreeAdapter.notifyDataSetChanged();

                    //查找本级、下级适配器数据并循环赋值过滤适配
                    LinkedHashMap checkNodeMap = new LinkedHashMap();
                    // Collects the clicked branch and every branch beneath it, keyed by id, as the
                    // filter for case 1.
                    addId(node, checkNodeMap);
                    refreshAdapter(1, checkNodeMap);
                }
            });
        } catch (IllegalAccessException e) {

        }
    }

    /**
     * 查找选中部门的员工集合
     */
    private void addId(Node node, Map<Integer, Node> list) {
        // Recurses depth first; each child is put once in the loop and again on its own call with
        // the same node, so the map ends with one entry per node. For example, branch 5 with child
        // 8 and grandchild 9 gives keys 5, 8 and 9.
        list.put(node.getId(), node);
        if (MyCollectionUtil.isNotEmpty(node.getChildren())) {
            for (Node node1 : node.getChildren()) {
                list.put(node1.getId(), node1);
                addId(node1, list);
            }
        }
    }

    /**
     * 员工选择适配器
     */
    private void initAdapterSearch() {
        // Starts with every member listed and the current selection; multiple is handed to the
        // adapter as well.
        memberAdapter = new DialogMemberAdapter(multiple);
        MyRecyclerViewUtil.initNoLine(mContext, mRvSearch, memberAdapter);

        memberAdapter.setCheckMap(mCheckMap);
        memberAdapter.setNewData(memberList);
        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TreeBean item = memberAdapter.getData().get(position);
                Map<Integer, Integer> map = memberAdapter.getCheckMap();
                Integer checked = map.get(item.get_id());
                // In single mode, checking a new member first clears every other choice; clicking
                // the member already checked skips the clear and just unchecks it.
                if (!multiple && MyStringUtil.noEq(1, checked)) {
                    map.clear();
                }

                // Unchecking here removes the key, unlike the second tab, which keeps it with 0.
                if (MyStringUtil.eq(1, checked)) {
                    map.remove(item.get_id());
                } else {
                    map.put(item.get_id(), 1);
                }
                // Keeps the dialog's map pointing at the map this adapter edited, so the other tab
                // and ok() see the change.
                mCheckMap = map;
                memberAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 员工拖动适配器
     */
    private void initAdapterCheck() {
        OnItemDragListener listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            /*
             * 拖到After后 --> 重组数据+刷新Adapter
             * */
            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                List<TreeBean> dataList = checkMemberAdapter.getData();
                if (MyCollectionUtil.isNotEmpty(dataList)) {
                    // Rebuilds mCheckMap in the dragged row order so ok() reports members in that
                    // order; for example rows C, A after a drag give keys C then A with their
                    // previous values.
                    Map checkNodeMap = new LinkedHashMap();
                    for (TreeBean member : dataList) {
                        checkNodeMap.put(member.get_id(), mCheckMap.get(member.get_id()));
                    }
                    mCheckMap = checkNodeMap;
                    checkMemberAdapter.setCheckMap(mCheckMap);
                    checkMemberAdapter.notifyDataSetChanged();
                }
            }
        };
        mRvChecked.setLayoutManager(new LinearLayoutManager(mContext));

        // Starts with no rows; they arrive through refreshAdapter(3) when the tab is shown.
        checkMemberAdapter = new DialogMemberDragAdapter(multiple, null);
        mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(checkMemberAdapter);
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        // The touch helper has to be attached to the RecyclerView and handed to the adapter before
        // rows can be dragged.
        mItemTouchHelper.attachToRecyclerView(mRvChecked);
        // 拖动
        checkMemberAdapter.enableDragItem(mItemTouchHelper);
        checkMemberAdapter.setOnItemDragListener(listener);
        mRvChecked.setAdapter(checkMemberAdapter);

        checkMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TreeBean item = checkMemberAdapter.getData().get(position);
                Map<Integer, Integer> map = checkMemberAdapter.getCheckMap();
                Integer checked = map.get(item.get_id());
                // Same single-choice rule as on the first tab.
                if (!multiple && MyStringUtil.noEq(1, checked)) {
                    map.clear();
                }

                // Toggles between 1 and 0 but keeps the key, so the row stays in this list until
                // the tab is rebuilt, and ok() ignores the 0.
                map.put(item.get_id(), !MyStringUtil.eq(1, checked) ? 1 : 0);

                mCheckMap = map;
                checkMemberAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 根据类型,对应内容适配器刷新,减少代码重复创建
     *
     * @param flag 1:树型筛选,2:查询筛选,3:已选员工
     */
    private void refreshAdapter(int flag, Map<Integer, Node> map) {
        // Each case builds a new list from memberList, so filters do not combine: a search matches
        // across all members regardless of the chosen branch.
        List<TreeBean> searchList = new ArrayList<>();
        switch (flag) {
            case 1: //树型筛选
                if (MyCollectionUtil.isNotEmpty(memberList)) {
                    for (TreeBean item : memberList) {
                        // Keeps members whose parentId is one of the collected branch ids.
                        if (MyNullUtil.isNotNull(map.get(item.getParentId()))) {
                            searchList.add(item);
                        }
                    }
                }
                memberAdapter.setNewData(searchList);
                break;
            case 2: //查询筛选
                String name = mEtSearch.getText().toString().trim();
                // Blank input shows a toast and returns without touching the list.
                if (MyStringUtil.isEmpty(name)) {
                    ToastUtils.error("请输入员工名称");
                    return;
                }

                for (TreeBean item : memberList) {
                    // A case-sensitive substring match on the trimmed text; an empty result still
                    // replaces the list, after a toast.
                    if (item.getName().contains(name)) {
                        searchList.add(item);
                    }
                }
                if (MyCollectionUtil.isEmpty(searchList)) {
                    ToastUtils.error("未找到该名称的员工");
                }
                memberAdapter.setNewData(searchList);
                // Clears the tree highlight, since the list no longer reflects a branch.
                mTreeAdapter.resetCheckId();
                break;
            case 3: //已选员工
                // Walks mCheckMap in order, so the list follows check or drag order; keys with no
                // matching member, or with value 0, are skipped.
                for (Map.Entry<Integer, Integer> entryMap : mCheckMap.entrySet()) {
                    for (TreeBean member : memberList) {
                        if (entryMap.getValue() ==1 && MyStringUtil.eq(entryMap.getKey(), member.get_id())) {
                            searchList.add(member);
                            break;
                        }
                    }
                }
                checkMemberAdapter.setCheckMap(mCheckMap);
                checkMemberAdapter.setNewData(searchList);
                break;
            default:
                break;
        }
    }

}
