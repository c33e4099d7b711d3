/*
 * Lets the user pick members to invite into a group or, when no group id is passed, to choose
 * members and hand the selection back to the caller. onCreate reads the group id, role and two
 * single-element wrapper lists from the Intent, then getMemberList posts a paged search whose
 * reply reaches returnJsonResult with tag 1. Each reply is appended to memberList, or replaces it
 * on refresh, then sorted and indexed by first letter so the BladeView can jump to a section.
 * Checkbox changes keep each member's check flag, memberIds and duibilist in step, and the confirm
 * button either posts the invite with tag 2 or returns duibilist. pageNo and isRefresh must be set
 * before every getMemberList call, because the reply handler reads isRefresh to decide whether to
 * clear.
 */
package com.talvatec.cnlife.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torlelio.view.chat.group.model.MemberInforBean;
import com.talvatec.cnlife.widget.BladeView;
import com.talvatec.cnlife.widget.CircleImageView;
import com.torlelio.view.chat.EditTextCleanHintListener;
import com.torlelio.utils.ILUtil;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加圈友
 */

public class SearchActivity extends BaseNoTitleActivity implements View.OnClickListener, MyPostUtil.OnJsonResultListener {


    /**
     * Page requested by the next getMemberList call: reset to 1 for a new search or pull-down,
     * incremented for pull-up.
     */
    private int pageNo = 1;
    /**
     * Member id (as a string) to head image path for the selection passed in by the caller. It
     * pre-checks matching rows, is updated by the checkbox listener and is returned on confirm
     * when there is no group id. It stays null when the Intent has no "duibilist".
     */
    private Map<String, String> duibilist;
    /**
     * Member ids sent comma-joined as the "ids" parameter of every list request; null when the
     * Intent has no "paichulist".
     */
    private List<String> paichulist;
    private MyAdapter adapter;
    /**
     * True when the next list reply should replace memberList rather than append to it.
     */
    private boolean isRefresh;
    private String groupid;
    private ImageLoader imageLoder;
    private DisplayImageOptions options;
    private EditText et_content;
    private PullToRefreshListView lv_pull;
    /**
     * Rows gathered across pages, re-sorted with Collections.sort after every reply, so
     * Memberinfor must be Comparable.
     */
    private List<MemberInforBean.Memberinfor> memberList = new ArrayList<>();
    private String role;
    /**
     * First letter to the index of its first row in memberList; rebuilt by refreshAdapter and also
     * written by getView.
     */
    private Map<String, Integer> charPosition = new HashMap<>();

    /**
     * 选中的成员id
     */
    private List<String> memberIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Intent intent = getIntent();
        groupid = intent.getStringExtra("groupid");
        role = intent.getStringExtra("role");
        // Both extras arrive as a list whose first element holds the real value, so a non-null
        // list must have at least one element or get(0) throws.
        List list = (List) intent.getSerializableExtra("duibilist");
        if (list != null) {
            duibilist = (Map) list.get(0);
        }
        List paichulist1 = (List) intent.getSerializableExtra("paichulist");
        if (paichulist1 != null) {
            paichulist = (List) paichulist1.get(0);
        }
        imageLoder = ILUtil.getImageLoder();
        options = ILUtil.getOptionsRound();
        initUI();
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        findViewById(R.id.comm_back).setOnClickListener(this);
        findViewById(R.id.ima_caogaosuosou).setOnClickListener(this);//搜索成员
        ((TextView) findViewById(R.id.comm_title)).setText("添加圈友");
        TextView tv_top_right = (TextView) findViewById(R.id.tv_top_right);
        tv_top_right.setText("确定");
        tv_top_right.setOnClickListener(this);
        et_content = (EditText) findViewById(R.id.et_content);
        et_content.setOnEditorActionListener(enterListener);
        et_content.setOnFocusChangeListener(new EditTextCleanHintListener());
        lv_pull = (PullToRefreshListView) findViewById(R.id.lv_pull);//群成员
        // Final so the index listener can scroll the inner ListView; header views come before the
        // data rows, hence the offset added when scrolling.
        final ListView refreshableView = lv_pull.getRefreshableView();
        lv_pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Restarts from page 1 and marks the reply to replace the list; the current search
                // box text is reused so paging stays inside the same search.
                pageNo = 1;
                isRefresh = true;
                getMemberList(et_content.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Asks for the next page, whose rows are appended to those already shown.
                pageNo++;
                isRefresh = false;
                getMemberList(et_content.getText().toString().trim());
            }
        });
        BladeView bv_speedsearch = (BladeView) findViewById(R.id.bv_speedsearch);
        //检索列表右侧快速检索头
        bv_speedsearch.setOnBladeViewItemClickListener(new BladeView.OnBladeViewItemClickListener() {
            @Override
            public void onItemClick(String s) {
                // Letters that have no row are ignored. Example: if "C" first appears at index 4
                // and the list has one header view, setSelection(5) brings it into view.
                if (charPosition.containsKey(s)) {
                    int position = charPosition.get(s);//首字母所在的位置
                    refreshableView.setSelection(position + refreshableView.getHeaderViewsCount());
                }
            }
        });
        // First load with an empty search, pageNo 1 and isRefresh false; memberList is still
        // empty, so appending gives the same result as replacing.
        getMemberList("");
    }

    /**
     * 获取群成员列表（或获取好友列表）
     *
     * @param searchContent 搜索内容
     */
    private void getMemberList(String searchContent) {
        MyPostUtil creat = MyUtils.creat();
        // groupId is sent only when one was passed in and is left out of the request otherwise.
        if (!MyUtils.isEmptyString(groupid)) {
            creat.pS("groupId", groupid);//群组id
        }
        //需排除的成员id
        if (paichulist != null && paichulist.size() > 0) {
            // Joins with a trailing comma, then drops the last character; e.g. ["7","9"] gives
            // "7,9," and then "7,9". The size check ensures there is a comma to strip.
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < paichulist.size(); i++) {
                String string = paichulist.get(i);
                sb.append(string).append(",");
            }
            String paichu = sb.toString();
            paichu = paichu.substring(0, paichu.length() - 1);
            creat.pS("ids", paichu);
        }

        creat.pS("token", SPUtils.getTK());
        creat.pS("pageNo", String.valueOf(pageNo));//页码
        creat.pS("curRole", role);//当前身份
        creat.pS("searchContent", searchContent);
        // Tag 1 makes returnJsonResult treat the reply as a page of the member list.
        creat.post("http://app.example:8081/cnlife/web/memList", SearchActivity.this, 1, SearchActivity.this, true);
    }

    /**
     * 搜索地址成员
     */
    private void searMemebr() {
        String trim = et_content.getText().toString().trim();
        // An empty search is refused with a toast; any other text starts a new search from page 1
        // that replaces the current rows.
        if (TextUtils.isEmpty(trim)) {
            ToastUtils.showCustomToast("搜索内容不能为空！");
        } else {
            pageNo = 1;
            isRefresh = true;
            getMemberList(trim);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ima_caogaosuosou:
                searMemebr();
                break;
            case R.id.comm_back:
                finish();
                break;
            case R.id.tv_top_right:
                if (!MyUtils.isEmptyString(groupid)) {//邀请
                    yaoQing();
                } else {//没有群组id时，返回选择的成员
                    Intent intent = new Intent();
                    // Wrapped in a one-element list, the same shape duibilist had in onCreate, so
                    // the caller reads it back with get(0). The result code depends on role: "2"
                    // gives 119 and any other value gives 116.
                    List<Map<String, String>> list = new ArrayList<>();
                    list.add(duibilist);
                    intent.putExtra("list", (Serializable) list);
                    if ("2".equals(role)) {
                        setResult(119, intent);
                    } else {
                        setResult(116, intent);
                    }
                    finish();
                }
                break;
        }
    }

    /**
     * 邀请成员
     */
    private void yaoQing() {
        // memberIds holds the ids the checkbox listener has recorded; with none selected, only a
        // toast is shown and nothing is posted.
        if (memberIds.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < memberIds.size(); i++) {
                String string = memberIds.get(i);
                sb.append(string).append(",");
            }
            String ids = sb.toString();
            // Same join as the exclusion list, e.g. ["3","5"] becomes "3,5".
            ids = ids.substring(0, ids.length() - 1);
            MyPostUtil creat = MyUtils.creat();
            creat.pS("token", SPUtils.getTK());
            creat.pS("groupId", groupid);//群id
            creat.pS("role", role);//身份
            creat.pS("ids", ids);//邀请的群成员id
            // Tag 2 routes the reply to the invite branch of returnJsonResult.
            creat.post("http://app.example:8081/cnlife/web/askAddGroup", SearchActivity.this, 2, SearchActivity.this, true);
        } else {
            ToastUtils.showCustomToast("请选择成员！");
        }
    }

    @Override
    public void returnJsonResult(String json, int tag) {
        // Stops the pull indicator for every reply, so it is not left spinning when the reply is
        // empty.
        if (lv_pull != null) {
            lv_pull.onRefreshComplete();
        }
        // An empty reply changes nothing beyond stopping the indicator.
        if (!MyUtils.isEmptyString(json)) {
            switch (tag) {
                case 1://获取群成员列表
                    MemberInforBean mMemberInforBean = com.alibaba.fastjson.JSON.parseObject(json, MemberInforBean.class);
                    if (mMemberInforBean.isState()) {
                        List<MemberInforBean.Memberinfor> members = mMemberInforBean.getMembers();
                        if (members != null) {
                            //没有更多数据时，只保留下拉刷新
                            if (members.size() <= 0) {
                                lv_pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//禁用上拉
                            } else {
                                lv_pull.setMode(PullToRefreshBase.Mode.BOTH);//上拉下拉都可使用
                            }
                            //下拉刷新
                            if (isRefresh) {
                                memberList.clear();
                            }
                            memberList.addAll(members);
                            // Sorting the whole list reorders earlier pages too, so the letter
                            // index must be rebuilt afterwards, which refreshAdapter does.
                            Collections.sort(memberList);
                        }
                        // Also runs when members is null; the index is then rebuilt from the
                        // unchanged list.
                        refreshAdapter();
                    } else {
                        ToastUtils.showCustomToast("" + mMemberInforBean.getMsg());
                    }
                    break;
                case 2://邀请成员
                    // Parsed with org.json; a missing "state" or "msg" key throws JSONException
                    // and shows the generic failure toast.
                    try {
                        JSONObject object = new JSONObject(json);
                        boolean state = object.getBoolean("state");
                        if (state) {
                            ToastUtils.showCustomToast("添加成功！");
                            // Result code 114 carries no data back to the caller.
                            setResult(114);
                            finish();
                        } else {
                            ToastUtils.showCustomToast("" + object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        ToastUtils.showCustomToast("操作失败！");
                    }
                    break;
            }
        }
    }

    /**
     * 刷新成员列表适配器
     */
    private void refreshAdapter() {
        // Keeps only the first index of each letter; e.g. first letters A, A, B give A→0 and B→2.
        charPosition.clear();
        for (int i = 0; i < memberList.size(); i++) {
            String c = memberList.get(i).getFirstChar();
            if (!charPosition.containsKey(c)) {
                charPosition.put(c, i);
            }
        }
        //初始化适配器（如果列表数据发生改变，则只需更新数据源）
        if (adapter == null) {
            adapter = new MyAdapter();
            lv_pull.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Row adapter over memberList; a letter header is shown only where the first letter differs
     * from the row above.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return memberList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.layout_hub, null);
            }
            // getView runs again when a row scrolls back into view, so everything below must set
            // the row's full state.
            final MemberInforBean.Memberinfor mMemberinfor = memberList.get(position);
            final CircleImageView iv_memberhead = (CircleImageView) MyUtils.getViewFromVH(convertView, R.id.iv_memberhead);
            TextView tv_name = (TextView) MyUtils.getViewFromVH(convertView, R.id.name);//成员名称
            final CheckBox cb_joinmember = (CheckBox) MyUtils.getViewFromVH(convertView, R.id.cb_joinmember);
            // Links the checkbox to this row's member so the shared listener knows who was
            // toggled, even on a recycled view.
            cb_joinmember.setTag(mMemberinfor);
            // Rows whose id is in duibilist are forced to checked. Unchecking removes the id from
            // duibilist, which stops the next bind from re-checking the row.
            if (duibilist != null && duibilist.containsKey(String.valueOf(mMemberinfor.getMemberId()))) {//显示原本的对比数据
                mMemberinfor.setCheck(true);
            }
            // The state comes from the member's own flag, so it survives scrolling and view reuse.
            cb_joinmember.setChecked(mMemberinfor.isCheck());
            cb_joinmember.setOnCheckedChangeListener(myCheckListener);

            TextView catalog = (TextView) MyUtils.getViewFromVH(convertView, R.id.catalog);//首字母索引
            String firstLetter = mMemberinfor.getFirstChar();
            // Example with letters A, A, B: row 0 shows "A", row 1 hides its header, and row 2
            // shows "B" and records B→2 in charPosition.
            if (position > 0) {//除了第一个
                String currentLetter = memberList.get(position).getFirstChar();
                String previousLetter = memberList.get(position - 1).getFirstChar();
                if (currentLetter.equals(previousLetter)) {//当前与之前字母相同时，隐藏索引
                    catalog.setVisibility(View.GONE);
                } else {
                    charPosition.put(firstLetter, position);
                    catalog.setVisibility(View.VISIBLE);
                    catalog.setText(firstLetter);
                }
            } else {//第一个
                charPosition.put(firstLetter, position);
                catalog.setVisibility(View.VISIBLE);
                catalog.setText(firstLetter);
            }


            tv_name.setText(mMemberinfor.getMemberNm());
            // The stored head path is appended to the upload base address.
            imageLoder.displayImage("http://app.example:8081/cnlife/upload/" + mMemberinfor.getMemberHead(), iv_memberhead, options);
            return convertView;
        }
    }

    //群成员复选框监听
    private CompoundButton.OnCheckedChangeListener myCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            MemberInforBean.Memberinfor tag = (MemberInforBean.Memberinfor) buttonView.getTag();
            String id = String.valueOf(tag.getMemberId());
            tag.setCheck(isChecked);
            if (isChecked) {
                if (!memberIds.contains(id)) {
                    memberIds.add(id);
                }

                // The member's head path is stored as the value, the same shape as the entries
                // passed in.
                if (duibilist != null && !duibilist.containsKey(id)) {
                    duibilist.put(id, tag.getMemberHead());
                }
            } else {
                if (memberIds.contains(id)) {
                    // Calls remove(Object), which removes by string value, not by index.
                    memberIds.remove(id);
                }

                if (duibilist != null && duibilist.containsKey(id)) {
                    duibilist.remove(id);
                }
            }
        }
    };

    /**
     * 点击搜索按钮
     */
    private TextView.OnEditorActionListener enterListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Reacts to the IME search or done action, or a hardware Enter key-down. Returning
            // true consumes every editor action, including actions that are not matched here.
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                searMemebr();
            }
            return true;
        }
    };

}
