package com.torlelio.view.chat.group.ui;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.customer.model.McFileEntity;
import com.torlelio.view.customer.model.McGroupBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import server.BackendServer;

import static com.torlelio.test.OfficeTestSupport.click;
import static com.torlelio.test.OfficeTestSupport.add;
import static com.torlelio.test.OfficeTestSupport.open;
import static com.torlelio.test.OfficeTestSupport.records;
import static com.torlelio.test.OfficeTestSupport.shows;
import static com.torlelio.test.OfficeTestSupport.signIn;
import static com.torlelio.test.OfficeTestSupport.waitForRows;
import static com.torlelio.test.OfficeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Work groups: the list of groups, and renaming a group from its info screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJobTest {
    private Map<String, Object> group;

    @Before
    public void setUp() {
        signIn();
        group = add("group", "groupNm", "销售一组", "groupDesc", "华东销售", "groupNum", 3, "isOpen", "2",
                "topFlag", "1", "remindFlag", "2", "creatime", "2026-12-01 09:00");
        add("groupMember", "groupId", group.get("id"), "memberId", 1, "memberNm", "张三", "role", "1");
    }

    @Test
    public void theGroupsAreListed() {
        WorkerGroupActivity groups = Robolectric.buildActivity(WorkerGroupActivity.class).setup().get();
        RecyclerView list = waitForRows(groups, R.id.recyclerView);

        assertEquals(records("group").size(), list.getAdapter().getItemCount());
    }

    @Test
    public void aGroupIsRenamedFromItsInfo() {
        String groupId = String.valueOf(group.get("id"));
        Intent intent = new Intent().putExtra("groupid", groupId);
        GroupInforActivity info = Robolectric.buildActivity(GroupInforActivity.class, intent).setup().get();
        TextView holder = info.findViewById(R.id.tv_qunzhuname);
        waitUntil(() -> holder.length() > 0);
        assertEquals("张三", holder.getText().toString());
        assertEquals(info.getString(R.string.delete_group), ((TextView) info.findViewById(R.id.bt_out_del)).getText().toString());
        click(info.findViewById(R.id.iv_edit_name));
        UpDateGroupNameActivity rename = open(info, UpDateGroupNameActivity.class);
        ((EditText) rename.findViewById(R.id.et_update)).setText("销售精英组");
        click(rename.findViewById(R.id.bt_ok));
        waitUntil(() -> "销售精英组".equals(group.get("groupNm")));

        assertEquals("销售精英组", group.get("groupNm"));
    }

    @Test
    public void theMembersAreListedFromTheInfo() {
        add("groupMember", "groupId", group.get("id"), "memberId", 5, "memberNm", "孙七", "role", "3");
        Intent intent = new Intent().putExtra("groupid", String.valueOf(group.get("id")));
        GroupInforActivity info = Robolectric.buildActivity(GroupInforActivity.class, intent).setup().get();
        LinearLayout rows = info.findViewById(R.id.ll_group_members);
        waitUntil(() -> rows.getChildCount() > 0);
        assertEquals(2, rows.getChildCount()); // 孙七's head and the holder's add tile
        click(info.findViewById(R.id.rl_groupmembers));
        GroupMemberListActivity members = open(info, GroupMemberListActivity.class);
        final GridView grid = members.findViewById(R.id.gv_members);
        waitUntil(() -> grid.getAdapter() != null);

        assertTrue(shows(grid.getAdapter().getView(1, null, grid), "孙七"));
    }

    @Test
    public void aPostOfTheGroupGetsAComment() {
        String groupId = String.valueOf(group.get("id"));
        add("topic", "topicId", 41, "tpId", groupId, "topicTitle", "本周业绩", "topiContent", "冲刺", "memberNm", "王五",
                "commentList", new ArrayList<>());
        Intent intent = new Intent().putExtra("groupid", groupId).putExtra("groupname", "销售一组");
        GroupDongtaiActivity posts = Robolectric.buildActivity(GroupDongtaiActivity.class, intent).setup().get();
        RecyclerView list = waitForRows(posts, R.id.lv_pull);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        click(list.getChildAt(0).findViewById(R.id.iv_zang_pinglun));
        click(org.robolectric.Shadows.shadowOf(posts.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_replay_save));
        ((EditText) posts.findViewById(R.id.et_repley)).setText("加油");
        int before = records("comment").size();
        click(posts.findViewById(R.id.bt_send));
        waitUntil(() -> records("comment").size() > before);

        Map<String, Object> comment = records("comment").get(records("comment").size() - 1);
        assertEquals("加油", comment.get("content"));
        assertEquals("41", comment.get("topicId"));
    }

    @Test
    public void sharedFilesArePublishedToAGroup() {
        SPUtils.setMicUrl(BackendServer.start() + "/");
        McGroupBean groupBean = new McGroupBean();
        groupBean.setUuid("g-1");
        groupBean.setName("销售一组");
        McFileEntity file = new McFileEntity();
        file.setUrl("http://127.0.0.1/upload/a.png");
        Intent intent = new Intent().putExtra("groupid", "g-1").putExtra("groupBean", groupBean)
                .putParcelableArrayListExtra("fileList", new ArrayList<>(Collections.singletonList(file)));
        PublishPostActivity publish = Robolectric.buildActivity(PublishPostActivity.class, intent).setup().get();
        ((EditText) publish.findViewById(R.id.et_biaoti)).setText("新品资料");
        ((EditText) publish.findViewById(R.id.et_neirong)).setText("请查看附件");
        click(publish.findViewById(R.id.tv_top_right));
        waitUntil(publish::isFinishing);

        Map<String, Object> post = records("mcGroupPost").get(records("mcGroupPost").size() - 1);
        assertEquals("g-1", post.get("groupUuid"));
        assertEquals("请查看附件", post.get("content"));
        assertTrue(publish.isFinishing());
    }
}
