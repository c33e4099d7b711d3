/*
 * Shows the members of one group so the user can pick one to mention, then closes and hands the
 * chosen name back to the caller. Loads go through the presenter with the group id and the current
 * search text, and the loaded list arrives in refreshAdapter, which drops the current user and any
 * name not containing the search text. memberList and charPosition are shared state: the list
 * feeds the adapter, and the letter-to-row map, rebuilt on each refresh and also written while
 * binding, lets the side letter bar jump to a section. Search, pull-to-refresh and reaching the
 * bottom all reload with the trimmed search text.
 */
package com.torlelio.view.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ILUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.cnlife.widget.CircleImageView;
import com.torlelio.view.chat.EditTextCleanHintListener;
import com.torlelio.view.chat.group.model.GroupMemberListBean;
import com.torlelio.view.chat.parsent.PAddAiTePerson;
import com.talvatec.cnlife.widget.BladeView;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 函数功能描述:艾特群友界面
 */
public class AddAiTePersonActivity extends XActivity<PAddAiTePerson> implements View.OnClickListener {
    /**
     * Page counter, set to 1 on a new search or refresh and raised by one when scrolling reaches
     * the bottom; getMemberList itself takes only the search text.
     */
    private int pageNo = 1;
    private String groupId;
    private RecyclerView lv_pull;

    // 数据适配器
    private MyAdapter adapter;
    private SwipeRefreshLayout mRefreshView;
    private List<GroupMemberListBean.GroupMemberItem> memberList = new ArrayList<>();

    private ImageLoader imageLoder;
    private DisplayImageOptions options;
    /**
     * Maps a first-letter header to the adapter position of the first row of its run, e.g. letters
     * A, A, B give A→0 and B→2; a null first letter is stored under a null key.
     */
    private Map<String, Integer> charPosition = new HashMap<>();
    private EditText et_content;
    private boolean isRefresh;

    // 编辑框手动添加回车输入的监听事件
    private TextView.OnEditorActionListener enterListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Searches on the keyboard's search or done action, or on a hardware Enter key's down
            // event only, so one key press does not search twice.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                    && event.getAction() == KeyEvent.ACTION_DOWN)) {
                searMemebr();
            }
            // Returning true for every action, searched or not, consumes it, so the keyboard's
            // default handling for it does not run.
            return true;
        }
    };

    @Override
    public void initData(Bundle bundle) {
        // Group id comes from the launching intent's "groupId" extra and is sent with every member
        // load.
        groupId = getIntent().getStringExtra("groupId");
        imageLoder = ILUtil.getImageLoder();
        options = ILUtil.getOptionsRound();
        initUI();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_search;
    }

    @Override
    public PAddAiTePerson newP() {
        return new PAddAiTePerson();
    }

    private void initUI() {
        mRefreshView = findViewById(R.id.lv_swipe_layout);
        findViewById(R.id.comm_back).setOnClickListener(this);
        findViewById(R.id.ima_caogaosuosou).setOnClickListener(this);

        TextView tv_title = findViewById(R.id.comm_title);
        tv_title.setText("@圈友");
        findViewById(R.id.tv_top_right).setVisibility(View.GONE);
        et_content = findViewById(R.id.et_content);
        et_content.setOnEditorActionListener(enterListener);
        et_content.setOnFocusChangeListener(new EditTextCleanHintListener());
        lv_pull = findViewById(R.id.lv_pull);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        lv_pull.setLayoutManager(linearLayoutManager);

        mRefreshView.setEnabled(true);
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets to page 1 and reloads with the search text.
                pageNo = 1;
                isRefresh = true;
                getMemberList(et_content.getText().toString().trim());
            }
        });

        lv_pull.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls of more than 5 pixels in one callback are checked, so
                // upward or tiny moves never trigger a load.
                if (dy > 5) {
                    if (isSlideToBottom(lv_pull)) {
                        // A load is triggered only when the list already has rows. The request
                        // keeps the search text.
                        if (lv_pull.getAdapter() != null && lv_pull.getAdapter().getItemCount() > 0) {
                            pageNo += 1;
                            isRefresh = false;
                            getMemberList(et_content.getText().toString().trim());
                        }
                    }
                }
            }
        });

        // 侧边栏导航索引
        BladeView mLetterBladeView = findViewById(R.id.bv_speedsearch);
        mLetterBladeView.setOnBladeViewItemClickListener(new BladeView.OnBladeViewItemClickListener() {
            @Override
            public void onItemClick(String s) {
                // Letters with no header row are ignored. A hit puts that row at the top of
                // the list.
                if (charPosition.containsKey(s)) {
                    int i = charPosition.get(s);
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) lv_pull.getLayoutManager();
                    if (null != linearLayoutManager) {
                        linearLayoutManager.scrollToPositionWithOffset(i, 0);
                    }
                }
            }
        });
        // First load uses an empty name, and because every name contains the empty string, the
        // filter in refreshAdapter keeps all members except the current user.
        getMemberList("");
    }

    private void getMemberList(String memberNm) {
        getP().getMemberList(this, groupId, memberNm);
    }

    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // True when the visible height plus the scrolled distance reaches the full content height,
        // e.g. extent 800 plus offset 1200 is at least range 2000.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
            return true;
        }
        return false;
    }

    private void searMemebr() {
        String memberNm = et_content.getText().toString().trim();
        // Blank or whitespace-only text shows a toast and sends no request, unlike
        // pull-to-refresh, which reloads even with empty text.
        if (TextUtils.isEmpty(memberNm)) {
            ToastUtils.showCustomToast("搜索内容不能为空！");
            return;
        }
        pageNo = 1;
        isRefresh = true;
        getMemberList(memberNm);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comm_back:
                finish();
                break;
            case R.id.ima_caogaosuosou:
                searMemebr();
                break;
        }
    }

    /**
     * Replaces memberList with a filtered copy rather than appending to it, so each load shows
     * only the rows it returned that pass the filter for the given name.
     */
    public void refreshAdapter(List<GroupMemberListBean.GroupMemberItem> mList, String memberNm) {
        XLog.d("memberList.size=" + mList.size());
        List<GroupMemberListBean.GroupMemberItem> list = new ArrayList<>();
        for (GroupMemberListBean.GroupMemberItem mGroupMember : mList) {
            // The current user's id from SPUtils is compared with the member id turned into a
            // string, so the user is never offered as someone to mention.
            if (!SPUtils.getID().equals("" + mGroupMember.getMemberId())) {
                // Matching is a case-sensitive substring test, e.g. search "an" keeps "Jian" but
                // not "AN".
                if (mGroupMember.getMemberNm().contains(memberNm)) {
                    list.add(mGroupMember);
                }
            }
        }
        memberList = list;
        refreshAdapter();
    }

    private void refreshAdapter() {
        mRefreshView.setRefreshing(false);
        // The letter map is cleared and rebuilt from the whole list, so stale positions from the
        // previous list cannot be used for jumps.
        charPosition.clear();
        for (int i = 0; i < memberList.size(); i++) {
            String c = memberList.get(i).getFirstChar();
            String prev = i > 0 ? memberList.get(i - 1).getFirstChar() : null;
            // A header starts at row 0 and wherever a row's first letter differs from the row
            // before; null and empty letters compare as equal here. If a letter recurs in a later
            // separate run, the later position overwrites the earlier one.
            if (i == 0 || !(c == null ? "" : c).equals(prev == null ? "" : prev)) {
                charPosition.put(c, i);
            }
        }
        // The adapter is created and attached on the first refresh only; later refreshes just
        // notify it, since it reads memberList directly.
        if (adapter == null) {
            adapter = new MyAdapter();
            lv_pull.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    // 群成员列表的RecyclerView适配器
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        //重写RecyclerView里的方法，当有新的需要时调用
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            //创建一个布局
            View view = LayoutInflater.from(context).inflate(R.layout.layout_hub, null);
            //将创建的布局传入ViewHolder中
            return new ViewHolder(view);
        }

        //重写RecyclerView里的方法，绑定每一项的数据
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            View itemView = holder.itemView;
            // The position at bind time is kept in finalPosition and reused by the click listener
            // below.
            final int finalPosition = holder.getAdapterPosition();
            // The letter index is built for the whole list on each refresh, so the side bar can
            // jump to any letter whose header row exists, bound or not.
            GroupMemberListBean.GroupMemberItem model = memberList.get(finalPosition);

            CircleImageView iv_memberhead = MyUtils.getViewFromVH(itemView, R.id.iv_memberhead);
            TextView name = MyUtils.getViewFromVH(itemView, R.id.name);
            CheckBox cb_joinmember = MyUtils.getViewFromVH(itemView, R.id.cb_joinmember);
            cb_joinmember.setVisibility(View.GONE);

            TextView tv_catalog = MyUtils.getViewFromVH(itemView, R.id.catalog);// 首字母

            // 获取设置显示本条Item显示头类别
            name.setText(model.getMemberNm());
            final String mCatalog = model.getFirstChar();
            // Rows after the first show the letter header only when their first letter differs
            // from the previous row's, the same rule refreshAdapter uses to build charPosition.
            if (finalPosition > 0) {
                String firstChat = memberList.get(finalPosition).getFirstChar();
                if (firstChat == null) {
                    firstChat = "";
                }
                String nextCatlog = memberList.get(finalPosition - 1).getFirstChar();
                if (nextCatlog == null) {
                    nextCatlog = "";
                }
                if (firstChat.equals(nextCatlog)) {
                    tv_catalog.setVisibility(View.GONE);
                } else {
                    // Binding writes the position refreshAdapter already stored for this run's
                    // header, unless the letter recurs in another run, in which case whichever
                    // header position was written last wins.
                    charPosition.put(mCatalog, finalPosition);
                    tv_catalog.setVisibility(View.VISIBLE);
                    tv_catalog.setText(mCatalog);
                }

            } else {
                charPosition.put(mCatalog, finalPosition);
                tv_catalog.setVisibility(View.VISIBLE);
                tv_catalog.setText(mCatalog);
            }
            String head = model.getMemberHead();
            // The avatar URL is the image root host constant followed by the member's head path,
            // loaded with the round display options set in initData.
            imageLoder.displayImage(Constans.IMGROOTHOST + head, iv_memberhead, options);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads memberList at click time using the position captured at bind, so the
                    // member chosen is whatever sits at that index in the current list.
                    GroupMemberListBean.GroupMemberItem model = memberList.get(finalPosition);
                    // 选择艾特群友
                    Intent intent = new Intent(AddAiTePersonActivity.this, ChatActivity.class);
                    intent.putExtra("name", model.getMemberNm());
                    // The chosen name goes back as the "name" extra with result code 0, the value
                    // of Activity.RESULT_CANCELED; the intent only carries data and does not start
                    // ChatActivity.
                    setResult(0, intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return memberList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

}
