/*
 * Lets the user pick tags from a full list, either one at a time or several, on two tabs: one with
 * all options and a name search, and one with the chosen tags, which can be reordered by dragging.
 * mCheckMap maps a tag id to 1 for checked or 0 for unchecked but still listed, and its insertion
 * order is the order reported back. The click, drag, tab and reset handlers all read or replace
 * that one map, and each tab switch rebuilds its list from it. OK closes the dialog first, then
 * gives the listener the checked tags in map order.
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
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyEditTextUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.customer.model.McTagAllBean;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;
import com.zhy.tree.bean.Node;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyMcTagAllDialog extends BaseDialog<MyMcTagAllDialog> {

    /**
     * Set once by the constructor. When false, clicking an unchecked tag clears every other choice
     * first.
     */
    private boolean multiple;//多选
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
     * The full tag list, kept by reference from the constructor; search and the chosen tab both
     * look tags up in it.
     */
    private List<McTagAllBean> mLabelList = new ArrayList<>();
    /**
     * A LinkedHashMap, so iteration follows insertion order, which after a drag is the dragged
     * order.
     */
    private Map<Integer, Integer> mCheckMap = new LinkedHashMap<>();
    private OnOkListener listener;

    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
    }

    public MyMcTagAllDialog(Activity context, List<McTagAllBean> mLabelList, Map<Integer, Integer> mCheckMap, Boolean multiple) {
        super(context, true);
        this.multiple = multiple;
        // The caller's entries are copied into the dialog's own map, and the caller's map object
        // is not kept.
        this.mCheckMap.clear();
        if (MyCollectionUtil.isNotEmpty(mCheckMap)) {
            this.mCheckMap.putAll(mCheckMap);
        }
        this.mLabelList = mLabelList;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.x_dialog_crm_label, null);
        ButterKnife.bind(this, inflate);
        // Views must be bound before initUI, since every init step uses them.
        initUI();
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }

    private void initUI() {
        initTab();
        initSearch();
        initAdapterSearch();
        initAdapterCheck();
    }

    @OnClick({R.id.view_cancel, R.id.view_reset, R.id.view_ok})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.view_cancel:
                dismiss();
                break;
            case R.id.view_reset:
                // Reset points both adapters at the cleared map and shows the full all-tags list
                // again.
                mEtSearch.setText("");
                mCheckMap.clear();
                memberAdapter.setNewData(mLabelList);
                memberAdapter.setCheckMap(mCheckMap);
                checkMemberAdapter.setCheckMap(mCheckMap);
                memberAdapter.notifyDataSetChanged();
                checkMemberAdapter.notifyDataSetChanged();
                break;
            case R.id.view_ok:
                dismiss();//先取消 后回调
                if (listener != null) {
                    // Walks mCheckMap in order and, for each id with value 1, takes the first tag
                    // in mLabelList with that id; ids with 0 or with no matching tag are left out.
                    // Example: map {5:1, 2:0, 9:1} over tags 2 A, 5 B, 9 C builds "5,9," and
                    // "B,C," before clearEndComma, and a new map {5:1, 9:1}.
                    String ids = "";
                    String names = "";
                    Map<Integer, Integer> checkMap = new LinkedHashMap<>();
                    List<McTagAllBean> checkList = new ArrayList<>();
                    for (Map.Entry<Integer, Integer> map : mCheckMap.entrySet()) {
                        for (McTagAllBean bean : mLabelList) {
                            if (map.getValue() == 1 && MyStringUtil.eq(map.getKey(), bean.getId())) {
                                ids = ids + bean.getId() + ",";
                                names = names + bean.getName() + ",";
                                checkMap.put(bean.getId(), 1);
                                checkList.add(bean);
                                break;
                            }
                        }
                    }
                    listener.onOkListener(checkMap, MyStringUtil.clearEndComma(ids), MyStringUtil.clearEndComma(names), checkList);
                }
                break;

        }
    }

    private void initTab() {
        String[] tabItems = {"总选项", "已选择"};
        mTlTab.setTabData(tabItems);
        mTlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Back on the all-options tab, the adapter gets the current mCheckMap, which
                // clicks or a drag on the other tab may have replaced.
                if (position == 0) {
                    mViewChooseMember.setVisibility(View.VISIBLE);
                    mViewCheckedMember.setVisibility(View.GONE);
                    memberAdapter.setCheckMap(mCheckMap);
                    memberAdapter.notifyDataSetChanged();
                } else {
                    mViewChooseMember.setVisibility(View.GONE);
                    mViewCheckedMember.setVisibility(View.VISIBLE);
                    // Rebuilds the chosen tab from scratch each time, showing only entries with
                    // value 1, in map order.
                    refreshAdapter(3, null);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void initSearch() {
        //搜索
        MyEditTextUtil.getInstance().initSearch(mEtSearch).setOnSearchListener(new MyEditTextUtil.OnSearchListener() {
            @Override
            public void onSearchListener(String msg) {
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
     * Puts the node and all its descendants into idMapList, keyed by id. Each child is put once by
     * the loop and again by its own recursive call, which writes the same entry.
     */
    private void addId(Node node, Map<Integer, Node> idMapList) {
        idMapList.put(node.getId(), node);
        if (MyCollectionUtil.isNotEmpty(node.getChildren())) {
            for (Node childNode : node.getChildren()) {
                idMapList.put(childNode.getId(), childNode);
                addId(childNode, idMapList);
            }
        }
    }

    /**
     * memberAdapter shows the all-options list and checkMemberAdapter the chosen list; both are
     * created in initUI before any handler can use them.
     */
    DialogMcTagAllAdapter memberAdapter, checkMemberAdapter;

    private void initAdapterSearch() {
        //标签list
        memberAdapter = new DialogMcTagAllAdapter(multiple, mLabelList);
        MyRecyclerViewUtil.initNoLine(mContext, mRvSearch, memberAdapter);
        memberAdapter.setCheckMap(mCheckMap);
        memberAdapter.setNewData(mLabelList);
        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                McTagAllBean bean = memberAdapter.getData().get(position);
                // Edits the adapter's map directly, then points mCheckMap at it so the OK and tab
                // handlers see the change.
                Map<Integer, Integer> checkMap = memberAdapter.getCheckMap();
                Integer isCheckInt = checkMap.get(bean.getId());
                //单选 已选择清空 适用单选
                if (!multiple && MyStringUtil.noEq(1,isCheckInt)) {
                    // Single-mode example: with {3:1}, clicking tag 7 clears the map and leaves
                    // {7:1}; clicking tag 3 instead removes it and leaves nothing checked.
                    checkMap.clear();
                }
                // Unchecking here removes the id, so the tag drops out of the chosen tab. A new id
                // is appended to the map's order, while an id already there with 0 keeps its
                // place.
                if (MyStringUtil.eq(1,isCheckInt)) {
                    checkMap.remove(bean.getId());
                } else {
                    checkMap.put(bean.getId(), 1);

                }
                mCheckMap = checkMap;//共用 刷新用
                memberAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Drag support for the chosen list; they are set up in initAdapterCheck.
     */
    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;
    private ItemTouchHelper mItemTouchHelper;

    private void initAdapterCheck() {
        OnItemDragListener listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                //排序
                List<McTagAllBean> checkList = checkMemberAdapter.getData();
                if (MyCollectionUtil.isNotEmpty(checkList)) {
                    Map<Integer, Integer> idCol = new LinkedHashMap<>();
                    for (McTagAllBean bean : checkList) {
                        idCol.put(bean.getId(), MyStringUtil.eq(1, mCheckMap.get(bean.getId())) ? 1 : 0);//key:id value:1或0 按拖动后的顺序
                    }
                    mCheckMap = idCol;
                    checkMemberAdapter.setCheckMap(mCheckMap);
                    checkMemberAdapter.notifyDataSetChanged();
                }
            }
        };
        mRvChecked.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; refreshAdapter(3, ...) fills it when the chosen tab is selected.
        checkMemberAdapter = new DialogMcTagAllAdapter(multiple, null);
        mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(checkMemberAdapter);
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        // The touch helper has to be attached to mRvChecked and passed to the adapter before rows
        // in this list can be dragged.
        mItemTouchHelper.attachToRecyclerView(mRvChecked);
        checkMemberAdapter.enableDragItem(mItemTouchHelper);
        checkMemberAdapter.setOnItemDragListener(listener);
        mRvChecked.setAdapter(checkMemberAdapter);
        checkMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                McTagAllBean bean = checkMemberAdapter.getData().get(position);
                Map<Integer, Integer> checkMap = checkMemberAdapter.getCheckMap();
                Integer isCheckInt = checkMap.get(bean.getId());
                //单选 已选择清空 适用单选
                if (!multiple && MyStringUtil.noEq(1,isCheckInt)) {
                    checkMap.clear();
                }

                // Unlike the all-options tab, unchecking here stores 0 instead of removing the id.
                // The row stays in the list and keeps its place for drag ordering until the tab is
                // rebuilt.
                checkMap.put(bean.getId(), MyStringUtil.eq(1,isCheckInt) ? 0 : 1);//选状态取反
                mCheckMap = checkMap;//共用 刷新用
                checkMemberAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * @param type 2搜索框 3已选择
     */
    private void refreshAdapter(int type, Map<Integer, Node> idMapList) {
        List<McTagAllBean> searchList = new ArrayList<>();
        switch (type) {
            case 2:
                // A blank query shows an error and restores the full list.
                String seactText = mEtSearch.getText().toString().trim();
                if (MyStringUtil.isEmpty(seactText)) {
                    memberAdapter.setNewData(mLabelList);
                    ToastUtils.error("请输入数据名称");
                    return;
                }
                //从总数据中查
                for (McTagAllBean bean : mLabelList) {
                    // A plain, case-sensitive substring test on the name: query "ab" keeps "abc"
                    // and "cab" but not "Abc".
                    if (bean.getName().contains(seactText)) {
                        searchList.add(bean);
                    }
                }
                // A search with no matches still replaces the list, so the user sees an empty list
                // along with the error toast.
                if (MyCollectionUtil.isEmpty(searchList)) {
                    ToastUtils.error("未找到该类型数据");
                }
                memberAdapter.setNewData(searchList);
                break;
            case 3:
                // Uses the same lookup as the OK handler: entries with value 1, in map order, each
                // matched to its first tag in mLabelList.
                for (Map.Entry<Integer, Integer> map : mCheckMap.entrySet()) {
                    for (McTagAllBean bean : mLabelList) {
                        if (map.getValue() == 1 && MyStringUtil.eq(map.getKey(), bean.getId())) {
                            searchList.add(bean);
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

    public interface OnOkListener {
        void onOkListener(Map<Integer, Integer> mCheckMap, String ids, String names, List<McTagAllBean> checkList);
    }
}
