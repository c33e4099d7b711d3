/*
 * Shows a dialog for picking employees from a department tree, with one tab for browsing or
 * searching and one tab listing the picks. All three lists read a selection map from id to a flag
 * of 1 for checked. The dialog keeps its own reference in mCheckMap and passes it into the
 * adapters when tabs switch, a search ends or reset is pressed, and it takes the map back from
 * whichever list was edited. Ids above 100000 are employees and the rest are departments. On OK
 * the map becomes comma-separated ids, employee ids with the offset removed, and names, which are
 * handed to the listener.
 */
package com.torlelio.widget.dialog.member;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.deadline.statebutton.StateButton;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyEditTextUtil;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.widget.treedialog.MyTreeAdapter;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.cnlife.view.widget.MyAfterTextWatcher;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义弹框
 */
public class MyMemberDialog extends BaseDialog<MyMemberDialog> {
    /**
     * Comma-separated results, rebuilt by getCheckIds on each OK press; only ids also holds
     * department ids.
     */
    String ids = "";
    String leafIds = ""; //所有叶子节点的id集合
    String names = "";
    private OnOkListener listener;
    @BindView(R.id.tree_member)
    ListView mLvTree;
    @BindView(R.id.rv_search)
    RecyclerView mRvSearch;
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
    @BindView(R.id.rv_checked)
    RecyclerView mRvChecked;


    DialogMemberAdapter memberAdapter;
    DialogMemberAdapter checkMemberAdapter;

    private MyTreeAdapter<TreeBean> mTreeAdapter;
    private List<TreeBean> mTreeList = new ArrayList<>();

    /**
     * Index of the tree beans by id; when an id repeats, the last bean is kept.
     */
    private Map<Integer, TreeBean> mTreeMap = new HashMap<>();
    private Map<Integer, Integer> mCheckMap = new HashMap<>();
    private Map<Integer, Integer> mTempMap = new HashMap<>();
    private boolean multiple = true;
    private Activity context;

    public interface OnOkListener {
        /**
         * Receives the comma-separated ids, the employee-only ids, the tree adapter's selection
         * map and the employee names, all built when OK is pressed.
         */
        public void onOkListener(String ids, String leafIds, Map<Integer, Integer> map, String names);
    }

    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
    }

    /**
     * 树形弹框
     *
     * @param context
     * @param treeBeanList
     * @param checkMap
     * @param multiple     是否多选
     */
    public MyMemberDialog(Activity context, List<TreeBean> treeBeanList, Map<Integer, Integer> checkMap, Boolean multiple) {
        super(context, true);
        this.context = context;
        // A null list keeps the empty default; otherwise the caller's list itself is used, not a
        // copy.
        if (treeBeanList != null) {
            mTreeList = treeBeanList;
        }
        if (multiple != null) {
            this.multiple = multiple;
        }
        // Entries are copied into the dialog's own map, so the adapters do not start out with the
        // caller's map object.
        if (MyCollectionUtil.isNotEmpty(checkMap)) {
            mCheckMap.putAll(checkMap);
        }


        if (MyCollectionUtil.isNotEmpty(treeBeanList)) {
            for (TreeBean treeBean : treeBeanList) {
                mTreeMap.put(treeBean.get_id(), treeBean);
            }
        }
    }

    @Override
    public void setUiBeforShow() {
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.x_dialog_my_member, null);
        // Views must be bound before initUI, because initUI reads every bound field.
        ButterKnife.bind(this, inflate);
        EventBus.getDefault().isRegistered(this);
        initUI();
        return inflate;
    }


    @OnClick({R.id.view_cancel, R.id.view_ok, R.id.view_reset})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.view_cancel:
                dismiss();
                break;
            case R.id.view_ok:
                // The dialog is closed first. The strings are then rebuilt from the tree adapter's
                // map, which is also the map handed to the listener.
                dismiss();
                if (listener != null) {
                    getCheckIds();//重新赋值ids
                    listener.onOkListener(ids, leafIds, mTreeAdapter.getCheckMap(), names);
                }
                break;
            case R.id.view_reset:
                mEtSearch.setText("");
                // Clearing the map and then giving it to all three adapters leaves them sharing
                // one empty selection. The search box is emptied first, which makes the text
                // watcher show the tree again.
                mCheckMap.clear();
                mTreeAdapter.setCheckMap(mCheckMap);
                memberAdapter.setCheckMap(mCheckMap);
                checkMemberAdapter.setCheckMap(mCheckMap);
                mTreeAdapter.notifyDataSetChanged();
                memberAdapter.notifyDataSetChanged();
                checkMemberAdapter.notifyDataSetChanged();

                break;
        }
    }

    /**
     * 从所有数据中，根据状态获取选择的ids
     *
     * @return
     */
    public String getCheckIds() {
        // The results are reset first, so each call starts fresh instead of appending to the
        // output of an earlier call.
        ids = "";
        leafIds = "";
        names = "";
        try {
            Map<Integer, Integer> checkMap = mTreeAdapter.getCheckMap();
            if (MyCollectionUtil.isNotEmpty(checkMap)) {
                for (Map.Entry<Integer, Integer> entry : checkMap.entrySet()) {
                    Integer key = entry.getKey();
                    Integer value = entry.getValue();
                    if (MyStringUtil.eq("1", value)) {
                        // Ids above 100000 are employees. Key 100023 adds 23 to both ids and
                        // leafIds and looks up the name with the full key 100023, while key 5 adds
                        // only 5 to ids and adds no name.
                        if (key > 100000) {
                            ids += (key - 100000) + ",";
                            leafIds += (key - 100000) + ",";
                            names += getNameById(key) + ",";
                        } else {
                            ids += key + ",";
                        }
                    }
                }
            }
            ids = MyStringUtil.clearEndComma(ids);
            leafIds = MyStringUtil.clearEndComma(leafIds);
            names = MyStringUtil.clearEndComma(names);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return ids;
    }

    /**
     * Scans the tree list in order, comparing ids, and returns an empty string when no bean
     * matches.
     */
    public String getNameById(int id) {
        String name = "";
        if (MyCollectionUtil.isNotEmpty(mTreeList)) {
            for (TreeBean treeBean : mTreeList) {
                if (MyStringUtil.eq(treeBean.get_id(), id)) {
                    name = treeBean.getName();
                    break;
                }
            }
        }
        return name;
    }

    private void initUI() {
        initTab();
        initTree();
        initSearch();
        initAdapterSearch();
        initAdapterCheck();
    }

    /**
     * 初始化选择/已选标签
     */
    private void initTab() {
        // Tab 0 shows the tree and search views; tab 1 shows the checked list.
        final String[] mTitles = {"选择员工", "已选员工"};
        mTlTab.setTabData(mTitles);
        mTlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    mViewChooseMember.setVisibility(View.VISIBLE);
                    mViewCheckedMember.setVisibility(View.GONE);
                    // Back on the choose tab, the dialog's map is pushed into the tree and search
                    // adapters, so edits made on the checked tab appear there.
                    mTreeAdapter.setCheckMap(mCheckMap);
                    mTreeAdapter.notifyDataSetChanged();
                    memberAdapter.setCheckMap(mCheckMap);
                    memberAdapter.notifyDataSetChanged();
                } else {
                    // The tree's map is only taken back while the tree is showing; during a
                    // search, clicks in the search list have already updated mCheckMap.
                    if (mLvTree.getVisibility() == View.VISIBLE) {
                        mCheckMap = mTreeAdapter.getCheckMap();
                    }
                    mViewChooseMember.setVisibility(View.GONE);
                    mViewCheckedMember.setVisibility(View.VISIBLE);

                    // Builds the checked list in tree order from beans whose flag is 1, which can
                    // include departments as well as employees.
                    List<TreeBean> checkedDatas = new ArrayList<>();
                    for (TreeBean bean : mTreeList) {
                        int id = bean.get_id();
                        Integer checked = mCheckMap.get(id);
                        if (MyStringUtil.eq(1, checked)) {
                            checkedDatas.add(bean);
                        }
                    }

                    checkMemberAdapter.setCheckMap(mCheckMap);
                    checkMemberAdapter.setNewData(checkedDatas);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    /**
     * 初始化树形菜单
     */
    private void initTree() {
        // Expands one level by default only when the first bean has id 0, which is treated as the
        // top node; otherwise level 0 is passed.
        int defExpanLevel = 0;
        if (MyCollectionUtil.isNotEmpty(mTreeList)) {
            TreeBean treeBean = mTreeList.get(0);
            //第一个是顶级
            if (treeBean.get_id() == 0) {
                defExpanLevel = 1;
            }
        }

        try {
            mTreeAdapter = new MyTreeAdapter<TreeBean>(mLvTree,
                    mContext,
                    mTreeList,
                    mCheckMap,
                    defExpanLevel,
                    multiple);
        } catch (IllegalAccessException e) {
        }
        mLvTree.setAdapter(mTreeAdapter);
    }

    private void initSearch() {

        MyEditTextUtil.getInstance().initSearch(mEtSearch).setOnSearchListener(new MyEditTextUtil.OnSearchListener() {
            @Override
            public void onSearchListener(String content) {
                doSearch();
            }
        });
        mSbSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch();
            }
        });
        mEtSearch.addTextChangedListener(new MyAfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box ends a search: the tree comes back and receives the dialog's
                // map, which search clicks have been updating.
                if (MyStringUtil.isEmpty(s.toString())) {
                    //重置
                    mLvTree.setVisibility(View.VISIBLE);
                    mRvSearch.setVisibility(View.GONE);
                    mTreeAdapter.setCheckMap(mCheckMap);
                    mTreeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void doSearch() {
        String keyword = mEtSearch.getText().toString().trim();
        // A blank or space-only keyword is rejected with a toast, and the current view stays as it
        // is.
        if (MyStringUtil.isEmpty(keyword)) {
            ToastUtils.error("请输入员工名称");
            return;
        }
        mLvTree.setVisibility(View.GONE);
        mRvSearch.setVisibility(View.VISIBLE);
        List<TreeBean> filterDatas = new ArrayList<>();
        for (TreeBean mTreeBean : mTreeList) {
            int id = mTreeBean.get_id();
            String name = mTreeBean.getName();
            // Only employees (ids above 100000) are matched, by case-sensitive substring of the
            // name; with keyword "li", a bean named "Lin" does not match.
            if (id > 100000) {
                if (name.contains(keyword)) {
                    //员工id 大于100000  并且 名称包含您要查询的关键字
                    filterDatas.add(mTreeBean);
                }
            }
        }
        // An empty result still switches to the empty search list after the toast.
        if (MyCollectionUtil.isEmpty(filterDatas)) {
            ToastUtils.error("未找到该名称的员工");
        }
        // The search list starts from the tree adapter's map, so current picks show as checked.
        memberAdapter.setCheckMap(mTreeAdapter.getCheckMap());
        memberAdapter.setNewData(filterDatas);
    }

    /**
     * 初始化搜索列表及适配器
     */
    private void initAdapterSearch() {
        memberAdapter = new DialogMemberAdapter(multiple);
        MyRecyclerViewUtil.init(context, mRvSearch, memberAdapter);
        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TreeBean treeBean = memberAdapter.getData().get(position);
                Map<Integer, Integer> checkMap = memberAdapter.getCheckMap();
                Integer checked = checkMap.get(treeBean.get_id());
                //如果不是多选，单选模式，先将map清空
                if (!multiple) {
                    if (MyStringUtil.noEq(1, checked)) {
                        checkMap.clear();
                    }
                }
                checkMap.put(treeBean.get_id(), MyStringUtil.eq(1, checked) ? 0 : 1);
                // The clicked list's map becomes the dialog's map, which later tab switches and
                // the text watcher push back into the tree.
                mCheckMap = checkMap;
                memberAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化已选人员列表及适配器
     */
    private void initAdapterCheck() {
        checkMemberAdapter = new DialogMemberAdapter(multiple);
        MyRecyclerViewUtil.init(context, mRvChecked, checkMemberAdapter);
        checkMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TreeBean treeBean = checkMemberAdapter.getData().get(position);
                Map<Integer, Integer> checkMap = checkMemberAdapter.getCheckMap();
                Integer checked = checkMap.get(treeBean.get_id());
                //如果不是多选，单选模式，先将map清空
                if (!multiple) {
                    if (MyStringUtil.noEq(1, checked)) {
                        checkMap.clear();
                    }
                }
                checkMap.put(treeBean.get_id(), MyStringUtil.eq(1, checked) ? 0 : 1);
                // An unchecked row stays in the list with a gray box until the tab is selected
                // again, because the list is only rebuilt on tab selection.
                mCheckMap = checkMap;
                checkMemberAdapter.notifyDataSetChanged();
            }
        });
    }

}
