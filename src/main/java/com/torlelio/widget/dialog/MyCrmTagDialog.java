/*
 * Shows a tag picker dialog with two tabs: a searchable list of all tags and a list of only the
 * checked tags. mCheckMap is the selection state shared by both tabs. Each click, drag, reset or
 * tab switch writes to it or re-reads it. Clicking OK turns the entries marked 1 into a map, a
 * comma-joined id string, a comma-joined title string and a bean list, and passes them to the
 * listener. Single-select mode clears the map before each new check.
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
import com.torlelio.db.mc.McCustomerTagBean;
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

public class MyCrmTagDialog extends BaseDialog<MyCrmTagDialog> {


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
     * memberAdapter backs the first tab and shows either the full list or search results.
     * checkMemberAdapter backs the second tab and shows only checked tags.
     */
    DialogMcTagAdapter memberAdapter;
    DialogMcTagAdapter checkMemberAdapter;
    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;
    private ItemTouchHelper mItemTouchHelper;
    private List<McCustomerTagBean> mLabelList = new ArrayList<>();

    /**
     * Maps tag id to 1 (checked) or 0 (unchecked but still listed). Insertion order is kept, so
     * the order of selection, or of a later drag, is the order of the OK result.
     */
    private Map<Integer, Integer> mCheckMap = new LinkedHashMap<>();

    private OnOkListener listener;
    private boolean multiple;//多选

    /**
     * 显示 回调
     */
    public interface OnOkListener {
        /**
         * @param checkMap map(id,checked)
         */
        void onOkListener(Map<Integer, Integer> checkMap, String ids, String tagTitle, List<McCustomerTagBean> list);
    }


    /**
     * new
     *
     * @param activity
     * @param multiple 是否多选，false：单选）
     */
    public MyCrmTagDialog(Activity activity, List<McCustomerTagBean> list, Map<Integer, Integer> checkMap, Boolean multiple) {
        // The caller's map is copied with putAll, so changes made in the dialog do not touch it.
        // The tag list is kept by reference and is never copied.
        super(activity, true);
        this.multiple = multiple;
        mCheckMap.clear();
        if (MyCollectionUtil.isNotEmpty(checkMap)) mCheckMap.putAll(checkMap);
        this.mLabelList = list;
    }

    /**
     * set 回调方法
     */
    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
    }

    @Override
    public void setUiBeforShow() {

    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.x_dialog_crm_label, null);
        // Views must be bound before initUI runs, because every init step uses the bound fields.
        ButterKnife.bind(this, inflate);
        initUI();
        return inflate;
    }

    private void initUI() {
        // The tab and search listeners use adapters that are created only in the next two steps.
        // This works because those listeners can only fire after initUI has returned.
        initTab();
        initSearch();
        initAdapterSearch();
        initAdapterCheck();
    }

    /**
     * Reset clears the search text and the selection, and shows the full list again.
     */
    @OnClick({R.id.view_reset, R.id.view_ok, R.id.view_cancel})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.view_cancel: {
                this.dismiss();
            }
            break;
            case R.id.view_reset: {
                mEtSearch.setText("");
                mCheckMap.clear();
                memberAdapter.setNewData(mLabelList);
                memberAdapter.setCheckMap(mCheckMap);
                // Both adapters get the cleared map again because clicks may have replaced
                // mCheckMap with an adapter's own map. Each adapter must then be notified to
                // redraw its check marks.
                checkMemberAdapter.setCheckMap(mCheckMap);

                memberAdapter.notifyDataSetChanged();
                checkMemberAdapter.notifyDataSetChanged();
            }
            break;
            case R.id.view_ok:
                // The dialog is dismissed first, then the result is built by walking mCheckMap in
                // order and matching each entry marked 1 to a tag in mLabelList. For example,
                // {5:1, 2:0, 9:1} with tag 5 "A" and tag 9 "B" gives "5,9," and "A,B," before
                // clearEndComma. Ids with no matching tag are dropped.
                dismiss();
                if (listener != null) {
                    List<McCustomerTagBean> checkList = new ArrayList<>();
                    String ids = "";
                    String clientTypes = "";
                    Map<Integer, Integer> checkMap = new LinkedHashMap<>();
                    for (Map.Entry<Integer, Integer> entry : mCheckMap.entrySet()) {
                        for (McCustomerTagBean mcCustomerTagBean : mLabelList) {
                            if (entry.getValue() == 1 && MyStringUtil.eq(entry.getKey(), mcCustomerTagBean.getId())) {
                                ids += mcCustomerTagBean.getId() + ",";

                                clientTypes += mcCustomerTagBean.getTagTitle() + ",";
                                // The returned map holds only 1 values, unlike mCheckMap, which
                                // can keep 0 entries from the checked tab.
                                checkMap.put(Integer.valueOf(mcCustomerTagBean.getId()), 1);
                                checkList.add(mcCustomerTagBean);
                                break;
                            }
                        }
                    }
                    listener.onOkListener(checkMap, MyStringUtil.clearEndComma(ids), MyStringUtil.clearEndComma(clientTypes), checkList);
                }
                break;

        }
    }

    private void initTab() {
        String[] mTitles = {"总选项", "已选择"};
        mTlTab.setTabData(mTitles);
        mTlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    mViewChooseMember.setVisibility(View.VISIBLE);
                    mViewCheckedMember.setVisibility(View.GONE);
                    // The first tab gets mCheckMap again because clicks on the checked tab may
                    // have replaced it.
                    memberAdapter.setCheckMap(mCheckMap);
                    memberAdapter.notifyDataSetChanged();
                } else {
                    mViewChooseMember.setVisibility(View.GONE);
                    mViewCheckedMember.setVisibility(View.VISIBLE);
                    // The checked list is rebuilt from mCheckMap each time this tab is selected.
                    // Its contents are therefore fresh only after a switch.
                    refreshAdapter(3, null);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initSearch() {
        // The keyboard search action and the search button both run the same filter (type 2).
        MyEditTextUtil.getInstance().initSearch(mEtSearch).setOnSearchListener(s -> {
            refreshAdapter(2, null);
        });
        mSbSearch.setOnClickListener(view -> {
            refreshAdapter(2, null);
        });
    }

    private void addId(Node root, Map<Integer, Node> map) {
        map.put(root.getId(), root);
        if (MyCollectionUtil.isNotEmpty(root.getChildren())) {
            for (Object child : root.getChildren()) {
                map.put(((Node) child).getId(), (Node) child);
                addId((Node) child, map);
            }
        }
    }

    private void initAdapterSearch() {
        memberAdapter = new DialogMcTagAdapter(multiple, mLabelList);
        MyRecyclerViewUtil.initNoLine(mContext, mRvSearch, memberAdapter);
        memberAdapter.setCheckMap(mCheckMap);
        memberAdapter.setNewData(mLabelList);
        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                McCustomerTagBean node = memberAdapter.getData().get(i);
                Map<Integer, Integer> checkMap = memberAdapter.getCheckMap();
                // A null result means the tag was never clicked. Both null and 0 count as
                // unchecked.
                Integer checked = checkMap.get(Integer.valueOf(node.getId()));

                // In single-select mode, checking a new tag first clears every other entry. For
                // example, with {4:1}, clicking 7 gives {7:1}, and clicking 7 again removes it and
                // leaves {}.
                if (!multiple && MyStringUtil.noEq(1, checked)) {
                    checkMap.clear();
                }

                if (MyStringUtil.eq(1, checked)) {
                    checkMap.remove(Integer.valueOf(node.getId()));
                } else {
                    checkMap.put(Integer.valueOf(node.getId()), 1);
                }

                // mCheckMap now points to the map the adapter returned, so Reset, OK and the tabs
                // see this click.
                mCheckMap = checkMap;

                memberAdapter.notifyDataSetChanged();
            }
        });

    }

    private void initAdapterCheck() {
        OnItemDragListener mOnItemDragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // After a drag, the adapter's data is in its new order. Rebuilding mCheckMap from
                // it makes that order the order of the OK result.
                List<McCustomerTagBean> list = checkMemberAdapter.getData();
                if (MyCollectionUtil.isNotEmpty(list)) {
                    Map<Integer, Integer> checkMap = new LinkedHashMap<>();
                    for (McCustomerTagBean bean : list) {
                        // Each listed tag keeps 1 if it was checked and gets 0 otherwise. Entries
                        // for tags that are not in the list are dropped from the map.
                        checkMap.put(Integer.valueOf(bean.getId()), MyStringUtil.eq(1, mCheckMap.get(Integer.valueOf(bean.getId()))) ? 1 : 0);
                    }
                    mCheckMap = checkMap;
                    checkMemberAdapter.setCheckMap(mCheckMap);
                    checkMemberAdapter.notifyDataSetChanged();
                }
            }
        };

        // 已选列表，支持拖拽排序
        mRvChecked.setLayoutManager(new LinearLayoutManager(mContext));
        // This adapter starts with no data and is filled by refreshAdapter(3) when the second tab
        // is selected.
        checkMemberAdapter = new DialogMcTagAdapter(multiple, null);
        mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(checkMemberAdapter);
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(mRvChecked);
        // Dragging needs the ItemTouchHelper attached to the RecyclerView with the adapter's own
        // drag callback.
        checkMemberAdapter.enableDragItem(mItemTouchHelper);
        checkMemberAdapter.setOnItemDragListener(mOnItemDragListener);
        mRvChecked.setAdapter(checkMemberAdapter);
        checkMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                McCustomerTagBean node = checkMemberAdapter.getData().get(position);
                Map<Integer, Integer> checkMap = checkMemberAdapter.getCheckMap();
                Integer checked = checkMap.get(Integer.valueOf(node.getId()));

                // In single-select mode, checking an unchecked row here also wipes every other
                // entry.
                if (!multiple && MyStringUtil.noEq(1, checked)) {
                    checkMap.clear();
                }


                // Unchecking sets the entry to 0 instead of removing it, so the row stays visible
                // until the list is rebuilt. OK and refreshAdapter(3) both skip 0 entries.
                checkMap.put(Integer.valueOf(node.getId()), MyStringUtil.eq(1, checked) ? 0 : 1);

                mCheckMap = checkMap;
                checkMemberAdapter.notifyDataSetChanged();
            }
        });


    }


    /**
     * Type 2 filters the first tab by the search text, and type 3 rebuilds the checked tab from
     * mCheckMap. Any other value does nothing.
     */
    private void refreshAdapter(int type, Map<Integer, Node> map) {



        List<McCustomerTagBean> list = new ArrayList<>();
        switch (type) {
            case 2: {
                String name = mEtSearch.getText().toString().trim();
                // A blank query shows an error and restores the full list.
                if (MyStringUtil.isEmpty(name)) {
                    memberAdapter.setNewData(mLabelList);
                    ToastUtils.error("请输入数据名称");
                    return;
                }
                for (McCustomerTagBean n : mLabelList) {
                    // The match is a case-sensitive substring test on the tag title against the
                    // trimmed query.
                    if (n.getTagTitle().contains(name)) {
                        list.add(n);
                    }
                }
                // When nothing matches, an error toast is shown and the list is still replaced
                // with the empty result.
                if (MyCollectionUtil.isEmpty(list)) {
                    ToastUtils.error("未找到该类型数据");
                }
                memberAdapter.setNewData(list);
            }
            break;
            case 3: {
                // The outer loop runs over mCheckMap, so the checked list follows selection or
                // drag order and not mLabelList order.
                for (Map.Entry<Integer, Integer> entry : mCheckMap.entrySet()) {
                    for (McCustomerTagBean mcCustomerTagBean : mLabelList) {
                        if (entry.getValue() == 1 && MyStringUtil.eq(entry.getKey(), mcCustomerTagBean.getId())) {
                            list.add(mcCustomerTagBean);
                            break;
                        }
                    }
                }


                checkMemberAdapter.setCheckMap(mCheckMap);
                checkMemberAdapter.setNewData(list);
            }
            break;
        }
    }


}
