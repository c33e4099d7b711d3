/*
 * Message tab that loads the message list once through PXMessage, keeps the full reply in allList
 * and shows a filtered copy in the adapter. The search button filters locally by sender name or
 * message text, without a new request. Tapping a row opens a chat, an audit detail or a company
 * notice, depending on the message type.
 */
package com.torlelio.view.tab.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.deadline.statebutton.StateButton;
import com.kennyc.view.MultiStateView;
import com.torlelio.common.AuditNeedCheckEnum;
import com.torlelio.common.MessageTypeEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.chat.ui.ChatActivity;
import com.torlelio.view.tab.adapter.XMessageAdapter;
import com.torlelio.view.tab.model.MsgBean;
import com.torlelio.view.tab.parsent.PXMessage;
import com.xw.repo.XEditText;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息：消息列表，可按发送人或内容搜索
 */
public class XMessageFragment extends XFragment<PXMessage> {

    @BindView(R.id.et_search)
    XEditText mEtSearch;
    @BindView(R.id.sb_search)
    StateButton stateButton;
    @BindView(R.id.layout_fenlei)
    View mFlLayout;
    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerView_categroy)
    RecyclerView mCategroyRecyclerView;

    XMessageAdapter mAdapter;
    /**
     * 版块：由打开的页面传入，空为全部
     */
    private String bankuai;
    /**
     * Holds every message from the last reply. showList only reads it, so clearing the search
     * brings the full list back without another request.
     */
    private List<MsgBean.MsgItemBean> allList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.x_fragment_message;
    }

    @Override
    public PXMessage newP() {
        return new PXMessage();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Without arguments, bankuai stays null, and that is what queryMsgList receives.
            bankuai = getArguments().getString("bankuai");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new XMessageAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current, filtered data rather than allList, so
                // the tapped row and the opened item match.
                doItemClick(mAdapter.getData().get(position));
            }
        });
        mCategroyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        stateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showList();
            }
        });
        getP().queryMsgList(context, bankuai);
    }

    public void doMsgList(List<MsgBean.MsgItemBean> list) {
        // Replaces rather than appends, so a repeated load does not duplicate messages; a null
        // list leaves allList empty.
        allList.clear();
        if (list != null) {
            allList.addAll(list);
        }
        showList();
    }

    /**
     * 点击消息：聊天打开对应的聊天（个人聊天为发送人，群聊为所在的群），审批打开审批详情，企业公告打开公告详情
     */
    private void doItemClick(MsgBean.MsgItemBean bean) {
        MessageTypeEnum type = MessageTypeEnum.getByType(bean.getTp());
        if (type == MessageTypeEnum.M_PERSON_CHAT || type == MessageTypeEnum.M_GROUP_CHAT || type == MessageTypeEnum.M_BRANCH_CHAT) {
            // Person chats take the id and name of the sender, and group and branch chats take
            // those of the group the message belongs to. For example, a group message with
            // belongId 7 opens ChatActivity with id "7".
            boolean person = type == MessageTypeEnum.M_PERSON_CHAT;
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra("id", String.valueOf(person ? bean.getMemberId() : bean.getBelongId()));
            intent.putExtra("name", person ? bean.getMemberNm() : bean.getBelongNm());
            intent.putExtra("headurl", bean.getMemberHead());
            intent.putExtra("type", bean.getTp());
            startActivity(intent);
        } else if (type == MessageTypeEnum.M_AUDIT) {
            ActivityManager.getInstance().jumpToAuditDetailActivity(context, bean.getBelongMsg(), AuditNeedCheckEnum.AUDIT, null);
        } else if (type == MessageTypeEnum.M_COMPANY_NOTICE) {
            // The notice URL is built with String.format from Constans.companyNoticeDetail, the
            // saved token, belongId and a fixed value. Types not matched above do nothing on tap.
            ActivityManager.getInstance().jumpToWebX5Activity(context, String.format(Constans.companyNoticeDetail, SPUtils.getTK(), bean.getBelongId(), "12"), null);
        }
    }

    /**
     * 按搜索内容（发送人或内容）过滤，空内容显示全部
     */
    private void showList() {
        // Trimming means a key made only of spaces counts as empty and shows everything.
        String key = mEtSearch.getText().toString().trim();
        List<MsgBean.MsgItemBean> showList = new ArrayList<>();
        for (MsgBean.MsgItemBean bean : allList) {
            // An item stays when either its sender name or its text matches through
            // MyStringUtil.isContains, and the order of allList is kept.
            if (MyStringUtil.isEmpty(key) || MyStringUtil.isContains(bean.getMemberNm(), key) || MyStringUtil.isContains(bean.getMsg(), key)) {
                showList.add(bean);
            }
        }
        // A new list is handed to the adapter each time, so the adapter never holds allList itself
        // and filtering cannot remove messages from it.
        mAdapter.setNewData(showList);
    }
}
