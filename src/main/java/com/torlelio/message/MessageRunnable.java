/*
 * Consumes pushed message items from a shared blocking queue on a background thread. Each item is
 * stored as a message row and a board summary row, and chat types also get a chat table row. Items
 * flow from the queue through run into save and then saveChat, and every store step goes through
 * app-wide singletons and preferences. After each item, if the queue is empty, two broadcasts tell
 * the UI that unread counts and boards may need refreshing.
 */
package com.torlelio.message;

import android.content.ContentValues;
import android.content.Intent;

import cn.droidlover.xdroidmvp.log.XLog;

import com.torlelio.application.MyApp;
import com.torlelio.common.MessageTypeEnum;
import com.torlelio.db.DCategoryMessageBean;
import com.torlelio.db.DMessageBean;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.tab.model.MsgBean;

import java.util.concurrent.BlockingQueue;

public class MessageRunnable implements Runnable {

    private BlockingQueue<MsgBean.MsgItemBean> queue;

    /**
     * The loop runs while this is true; setting it false stops the loop only after the current
     * take returns an item.
     */
    private volatile boolean interruptStatus = true;

    public void setInterruptStatus(boolean interruptStatus) {
        this.interruptStatus = interruptStatus;
    }

    public MessageRunnable(BlockingQueue<MsgBean.MsgItemBean> queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        XLog.e("启动消费者线程-消息");
        try {
            while (interruptStatus) {
                // take blocks until an item arrives. An interrupt from MessageService.destroy
                // throws InterruptedException here and ends the thread. An interrupt that lands
                // during save is kept and makes the next take throw.
                MsgBean.MsgItemBean poll = queue.take();
                if (poll != null) {
                    save(poll);
                }
                // The broadcasts fire only once the queue has drained, so a burst of queued items
                // triggers one refresh after the last item instead of one per item.
                if (queue.isEmpty()) {
                    Intent i = new Intent();
                    i.setAction(Constans.UnRreadMsg);
                    MyApp.getI().sendBroadcast(i);
                    //检测是否刷新界面
                    Intent it = new Intent();
                    it.setAction(Constans.whitchbankuai);
                    MyApp.getI().sendBroadcast(it);
                }
            }
        } catch (InterruptedException e) {
            MyExceptionUtil.doTryCatch(e);
            // Restoring the interrupt flag keeps the interruption visible to the thread after the
            // loop ends.
            Thread.currentThread().interrupt();
        } finally {
            XLog.e("退出消费者线程-消息");
        }
    }

    private void save(MsgBean.MsgItemBean bean) {
        try {
            String memId = String.valueOf(bean.getMemberId());
            String bankuai = "";
            // bankuai comes from the message type's module enum, and M_ADD_BRANCH, M_ADD_COMPANY,
            // M_ZR_CUSTOMER and M_ZR_CUSTOMER2 set isNeedClean to 1. A blank type leaves bankuai
            // empty, so both bankuai setters below are skipped.
            Integer isNeedClean = 0;
            if (MyStringUtil.isNotEmpty(bean.getTp())) {
                MessageTypeEnum messageTypeEnum = MessageTypeEnum.getByType(bean.getTp());
                bankuai = messageTypeEnum.getModelEnum().getType();
                if (messageTypeEnum == MessageTypeEnum.M_ADD_BRANCH || messageTypeEnum == MessageTypeEnum.M_ADD_COMPANY || messageTypeEnum == MessageTypeEnum.M_ZR_CUSTOMER || messageTypeEnum == MessageTypeEnum.M_ZR_CUSTOMER2) {
                    isNeedClean = 1;
                }
            }
            String regcode = SPUtils.getCompanyId();
            String userId = SPUtils.getID();
            Integer isAct = 0;
            String type = bean.getTp();
            Integer businessId = bean.getId();//来源ID(可以用于点击消息跳转对应的页面查看)
            Integer memberId = bean.getMemberId();//来源 发布人的ID
            String memberName = bean.getMemberNm();//来源 发布人名字
            Integer belongId = bean.getBelongId();
            String belongName = bean.getBelongNm();
            String belongMsg = bean.getBelongMsg();
            String addTime = bean.getAddtime();
            String msgTp = bean.getMsgTp();
            String msg = bean.getMsg();
            String memberHead = bean.getMemberHead();

            // A stored message with the same board, type, sender, belong id and business id is
            // reused and overwritten, instead of a new bean being built. A null belongId or id
            // becomes the text "null" in this lookup.
            DMessageBean dMessageBean = MyDataUtils.getInstance().queryMessageById(bankuai, type, memId, "" + belongId, "" + businessId);
            if (dMessageBean == null) {
                dMessageBean = new DMessageBean();
            }

            dMessageBean.setCompanyId(regcode);
            dMessageBean.setUserId(userId);
            if (MyStringUtil.isNotEmpty(bankuai)) {
                dMessageBean.setBankuai(Integer.valueOf(bankuai));
            }
            dMessageBean.setIsNeedClean(isNeedClean);
            dMessageBean.setIsact(isAct);
            // Every save, including an overwrite of a reused message, marks the message unread.
            dMessageBean.setIsRead("0");

            dMessageBean.setType(type);

            dMessageBean.setMemberId(memberId);

            dMessageBean.setMemberName(memberName);

            dMessageBean.setBelongId(belongId);

            dMessageBean.setBelongName(belongName);

            dMessageBean.setBelongMsg(belongMsg);

            dMessageBean.setAddTime(addTime);

            dMessageBean.setMsgTp(msgTp);

            dMessageBean.setAddTime(addTime);

            dMessageBean.setMsg(msg);

            dMessageBean.setMainId(bean.getId());

            dMessageBean.setMsgId(bean.getMsgId());
            // A user id that is not a decimal integer throws NumberFormatException here. The catch
            // below swallows it, so none of the message, the board summary or the chat row is
            // stored.
            dMessageBean.setReceiveId(Integer.valueOf(userId));
            dMessageBean.setMemberHead(memberHead);
            dMessageBean.setMark(memId);

            MyDataUtils.getInstance().saveMessage(dMessageBean);
            // 保存版块消息汇总
            DCategoryMessageBean dCategoryMessageBean = new DCategoryMessageBean();
            // The board summary carries only company, user and board; a new bean is built for each
            // message.
            dCategoryMessageBean.setCompanyId(regcode);
            dCategoryMessageBean.setUserId(userId);
            if (MyStringUtil.isNotEmpty(bankuai)) {
                dCategoryMessageBean.setBankuai(Integer.valueOf(bankuai));
            }
            MyDataUtils.getInstance().saveCategroyMessage(dCategoryMessageBean);

            // 保存聊天信息
            saveChat(bean);
        } catch (Exception e) {
            // Any exception is printed and swallowed, so one bad item does not stop the consumer
            // loop.
            e.printStackTrace();
        }
    }

    //保存聊天信息
    public void saveChat(MsgBean.MsgItemBean bean) {
        //聊天 信息
        String type = bean.getTp();
        // Only the three chat types are written. Person chat goes to mymsg, department chat goes to
        // bumenmsg, and type "9" goes to quanmsg.
        MessageTypeEnum messageTypeEnum = MessageTypeEnum.getByType(type);
        // Other types return without writing a chat row or sending the chat broadcast.
        if (messageTypeEnum == MessageTypeEnum.M_GROUP_CHAT || messageTypeEnum == MessageTypeEnum.M_BRANCH_CHAT || messageTypeEnum == MessageTypeEnum.M_PERSON_CHAT) {
            Intent i = new Intent();
            i.putExtra("chatBean", bean);
            String table = null;
            ContentValues values = new ContentValues();
            if (messageTypeEnum == MessageTypeEnum.M_PERSON_CHAT) {
                table = "mymsg";
                // Only person chats get a mark: the sender id joined as text with the user's own
                // memId. For example, sender 12 and memId "34" give "1234".
                values.put("mark", bean.getMemberId() + SPUtils.getSValues("memId"));
                i.putExtra("type", type);
                i.putExtra("receiveid", String.valueOf(bean.getMemberId()));
            } else if (messageTypeEnum == MessageTypeEnum.M_BRANCH_CHAT) {
                table = "bumenmsg";
                i.putExtra("type", type);
                i.putExtra("receiveid", String.valueOf(bean.getBelongId()));
            } else if (MyStringUtil.eq("9", type)) {
                table = "quanmsg";
                i.putExtra("type", type);
                i.putExtra("receiveid", String.valueOf(bean.getBelongId()));
            }
            values.put("membername", bean.getMemberNm());
            values.put("headurl", bean.getMemberHead());
            values.put("userid", SPUtils.getSValues("memId"));
            values.put("longitude", bean.getLongitude());
            values.put("latitude", bean.getLatitude());
            values.put("memberid", bean.getMemberId());
            values.put("belongid", bean.getBelongId());
            values.put("belongMsg", bean.getBelongMsg());
            values.put("msgtype", bean.getMsgTp());
            values.put("type", type);
            values.put("msg", bean.getMsg());
            values.put("msgId", bean.getMsgId());
            values.put("voicetime", bean.getVoiceTime());
            values.put("addtime", bean.getAddtime());

            MyUtils.getDB().insert(table, null, values);

            // The chat broadcast goes out after the insert. It carries the whole item, its type
            // and receiveid, which is the sender id for person chat and the belong id otherwise.
            i.setAction(Constans.chatMsg);
            MyApp.getI().sendBroadcast(i);
        }
    }

}
