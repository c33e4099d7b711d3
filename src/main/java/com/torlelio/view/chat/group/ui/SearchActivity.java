/*
 * Shows a pageable, searchable list of members with checkboxes and a letter index bar, used to
 * pick members, with the title chosen by role. Each page request goes through queryData on the
 * presenter. The public refreshAdapter takes a page of members and uses isRefresh to decide
 * whether it replaces or extends memberList; the list is then sorted and indexed by first
 * character in charPosition. Checking a row updates memberIds and, when one is given, the
 * duibilist map. The top-right button either invites memberIds through the presenter when a
 * groupid is present, or returns duibilist, wrapped in a list, as the activity result.
 */
package com.torlelio.view.chat.group.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ILUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.chat.group.model.MemberInforBean;
import com.torlelio.view.chat.group.parsent.PChatSearch;
import com.talvatec.cnlife.widget.BladeView;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.qiweibao.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends XActivity<PChatSearch> implements View.OnClickListener {
    private RecyclerView lv_pull;
    /**
     * Page to request next. Refresh and search reset it to 1, and each scroll to the bottom
     * increments it.
     */
    private int pageNo = 1;
    private MyAdapter adapter;
    private String groupid;
    private List<MemberInforBean.Memberinfor> memberList = new ArrayList<>();
    /**
     * First index in memberList of each first character, used by the index bar to jump to that
     * letter. refreshAdapter rebuilds it, and binding also writes to it.
     */
    private Map<String, Integer> charPosition = new HashMap<>();
    /**
     * Ids of checked members, kept without duplicates; yaoQing requires at least one.
     */
    private List<String> memberIds = new ArrayList<>();
    /**
     * Passed unchanged to queryData with every page request; it is null when the intent has no
     * paichulist.
     */
    private List<String> paichulist;
    private ImageLoader imageLoder;
    private DisplayImageOptions options;
    private EditText et_content;
    /**
     * True when the next result should replace memberList, false when it should be appended.
     */
    private boolean isRefresh;
    /**
     * Maps a member id to that member's head path. Members in it start checked, checking or
     * unchecking a row edits it, and it is what gets returned as the result. It is null when the
     * intent lacks it, and every use then skips it.
     */
    private Map<String, String> duibilist;
    private String role;//为4时@圈友
    private SwipeRefreshLayout mRefreshView;
    @Override
    public PChatSearch newP() {
        return new PChatSearch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        groupid = intent.getStringExtra("groupid");
        role = intent.getStringExtra("role");
        
        // duibilist and paichulist each arrive as the first element of a serialized list, so each
        // one is unwrapped with get(0).
        List list = (List) intent.getSerializableExtra("duibilist");
        if (list != null) {

            Map<String, String> duibilist = (Map<String, String>) list.get(0);
            this.duibilist = duibilist;

        }

        List paichulist_ = (List) intent.getSerializableExtra("paichulist");
        if (paichulist_ != null) {

            this.paichulist = (List<String>) paichulist_.get(0);

        }
        
        imageLoder = ILUtil.getImageLoder();
        options = ILUtil.getOptionsRound();
        initUI();
    }

    private void initUI() {
        mRefreshView = findViewById(R.id.lv_swipe_layout);
        findViewById(R.id.comm_back).setOnClickListener(this);
        findViewById(R.id.ima_caogaosuosou).setOnClickListener(this);

        TextView tv_title = findViewById(R.id.comm_title);
        // role is required here because equals is called on it directly; the value 4 selects the
        // first title.
        if (role.equals("4")) {
            tv_title.setText("@圈友");
        } else {
            tv_title.setText("添加圈友");
        }

        TextView tv_rifht = findViewById(R.id.tv_top_right);
        tv_rifht.setText("添加");
        tv_rifht.setOnClickListener(this);

        et_content = findViewById(R.id.et_content);
        et_content.setOnEditorActionListener(enterListener);
        lv_pull = (RecyclerView) findViewById(R.id.lv_pull);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        lv_pull.setLayoutManager(manager);
        mRefreshView.setEnabled(true);
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 with the current trimmed search text, and the
                // result replaces the list.
                pageNo = 1;
                isRefresh = true;
                getMemberList(et_content.getText().toString().trim());
            }
        });
        lv_pull.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean slideToBottom = SearchActivity.isSlideToBottom(lv_pull);
                //当屏幕无法向上滚动(即滚到最底了)
                if (dy > 5 && slideToBottom && lv_pull.getAdapter() != null && lv_pull.getAdapter().getItemCount() > 0) {
                    pageNo++;
                    isRefresh = false;
                    getMemberList(et_content.getText().toString().trim());
                }

            }
        });
        BladeView bladeView = (BladeView) findViewById(R.id.bv_speedsearch);
        bladeView.setOnBladeViewItemClickListener(new BladeView.OnBladeViewItemClickListener() {

            @Override
            public void onItemClick(String char_) {
                // Letters with no member are ignored. Otherwise the list scrolls so that the first
                // member with that letter sits at the top.
                if (charPosition.containsKey(char_)) {
                    int position = charPosition.get(char_);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) lv_pull.getLayoutManager();
                    if (layoutManager != null) {
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                }
            }
        });

        // Loads the first page with an empty key, so no name filter is applied.
        getMemberList("");
    }

    private void getMemberList(String key) {
        getP().queryData(context, pageNo, groupid, role,key,paichulist);
    }

    /**
     * Counts as the bottom when the visible extent plus the scroll offset reaches the total range.
     * For example, range 2000 with extent 800 and offset 1200 gives 2000, which counts as the
     * bottom. A null view gives false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * An empty trimmed key only shows a toast. Otherwise the search restarts at page 1 and its
     * result replaces the list.
     */
    private void searMemebr() {
        String key = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showCustomToast("搜索内容不能为空！");
        } else {
            pageNo = 1;
            isRefresh = true;
            getMemberList(key);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comm_back:
                finish();
                break;
            case R.id.ima_caogaosuosou:
                searMemebr();
                break;
            case R.id.tv_top_right:
                // With a groupid, the selection is sent as an invitation. Without one, duibilist
                // is returned as the only element of a list under the key list, the same wrapped
                // shape it arrived in.
                if (!MyUtils.isEmptyString(groupid)) {
                    yaoQing();//添加群成员
                } else {//传递
                    Intent intent = new Intent();
                    List list = new ArrayList<>();
                    list.add(duibilist);
                    intent.putExtra("list", (Serializable) list);
                    // Result code 119 is used for role 2, and 116 for any other role, including a
                    // null one.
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

    private void yaoQing() {
        if (memberIds.size() <= 0) {
            ToastUtils.showCustomToast("请选择成员！");
            return;
        }
        getP().yaoQing(context, groupid, role, memberIds);
    }

    /**
     * Runs the search on the keyboard's search or done action, or on an Enter key-down. It returns
     * true for every action, so the event is always consumed.
     */
    private TextView.OnEditorActionListener enterListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // 如果是软键盘回车
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                    && KeyEvent.ACTION_DOWN == event.getAction())) {
                searMemebr();
            }
            return true;
        }
    };

    /**
     * Stops the refresh spinner, replaces or extends memberList according to isRefresh, and keeps
     * only names containing key when key is non-empty. It then sorts the whole list and rebuilds
     * charPosition. key must be non-null.
     */
    public void refreshAdapter(List<MemberInforBean.Memberinfor> infors, String key) {
        mRefreshView.setRefreshing(false);
        if (isRefresh) {
            this.memberList.clear();
        }
        if (!key.isEmpty()) {
            List<MemberInforBean.Memberinfor> newInfors = new ArrayList<>();
            for (MemberInforBean.Memberinfor memberinfor : infors) {
                // contains is case-sensitive, and the filter is applied to each page as it
                // arrives.
                if (memberinfor.getMemberNm().contains(key)) {
                    newInfors.add(memberinfor);
                }
            }
            this.memberList.addAll(newInfors);
        } else {
            this.memberList.addAll(infors);
        }
        // Sorts by Memberinfor's natural order, and charPosition is built afterwards so its
        // indices match the sorted list.
        Collections.sort(memberList);
        charPosition.clear();
        // Records the first index of each run of equal first characters. For example, first
        // characters A, A, B, C give A at 0, B at 2 and C at 3.
        for (int i = 0; i < memberList.size(); i++) {
            String first = memberList.get(i).getFirstChar();
            if (i == 0 || !first.equals(memberList.get(i - 1).getFirstChar())) {
                charPosition.put(first, i);
            }
        }
        if (adapter == null) {
            adapter = new MyAdapter();
            lv_pull.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A single listener serves every row: it finds the row's member through the checkbox tag that
     * onBindViewHolder sets.
     */
    private CompoundButton.OnCheckedChangeListener myCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            MemberInforBean.Memberinfor memberinfor = (MemberInforBean.Memberinfor) buttonView.getTag();
            String memberId = String.valueOf(memberinfor.getMemberId());
            // Stores the state on the member itself, so it survives when the row is rebound.
            memberinfor.setCheck(isChecked);


            if (isChecked) {
                // The contains checks keep memberIds and duibilist free of duplicates, so repeated
                // events change nothing.
                if (!memberIds.contains(memberId)) {
                    memberIds.add(memberId);
                }
                if (duibilist != null) {
                    if (!duibilist.containsKey(memberId)) {

                        duibilist.put(memberId, memberinfor.getMemberHead());

                    }
                }
            } else {
                if (memberIds.contains(memberId)) {
                    memberIds.remove(memberId);
                }
                if (duibilist != null && duibilist.containsKey(memberId)) {
                    duibilist.remove(memberId);
                }
            }

        }
    };

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @Override
        public int getItemCount() {
            return memberList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @NonNull
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_chat_hub, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            View convertView = holder.itemView;
            int pos = holder.getAdapterPosition();
            MemberInforBean.Memberinfor memberinfor = memberList.get(pos);
            CircleImageView iv_memberhead = (CircleImageView) MyUtils.getViewFromVH(convertView, R.id.iv_memberhead);
            TextView name = (TextView) MyUtils.getViewFromVH(convertView, R.id.name);
            CheckBox cb_joinmember = (CheckBox) MyUtils.getViewFromVH(convertView, R.id.cb_joinmember);
            cb_joinmember.setTag(memberinfor);//利用tag把对象绑定好
            String memberId = String.valueOf(memberinfor.getMemberId());

            // Members already in duibilist are forced to checked so that a passed-in selection
            // shows up; this step never unchecks a member.
            if (duibilist != null) {
                if (duibilist.containsKey(memberId)) {
                    memberinfor.setCheck(true);
                }
            }
            // The tag is set before this call because a recycled holder still carries the
            // listener, and if that listener fires here it must read this row's member.
            cb_joinmember.setChecked(memberinfor.isCheck());//会触发
            cb_joinmember.setOnCheckedChangeListener(myCheckListener);

            TextView catalog = (TextView) MyUtils.getViewFromVH(convertView, R.id.catalog);
            String first = memberinfor.getFirstChar();
            if (pos > 0) {//在charPosition中放入pos的规律

                // A header shows only on the first row and where the first character changes from
                // the row above; rows A, A, B show headers on rows 0 and 2.
                if (memberList.get(pos).getFirstChar().equals(memberList.get(pos - 1).getFirstChar())) {
                    catalog.setVisibility(View.GONE);
                } else {
                    charPosition.put(first, pos);
                    catalog.setVisibility(View.VISIBLE);
                    catalog.setText(first);
                }
            } else {
                charPosition.put(first, pos);
                catalog.setVisibility(View.VISIBLE);
                catalog.setText(first);
            }

            name.setText(memberinfor.getMemberNm());

            // Head paths are prefixed with Constans.IMGROOTHOST and drawn with the round options
            // set in initData.
            imageLoder.displayImage(Constans.IMGROOTHOST + memberinfor.getMemberHead(), iv_memberhead, options);

        }

        class ViewHolder extends RecyclerView.ViewHolder {


            public ViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_search;
    }
}
