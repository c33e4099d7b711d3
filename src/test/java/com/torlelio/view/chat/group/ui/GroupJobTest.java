/*
 * Robolectric tests that drive the work-group screens against records seeded with add and read
 * back with records. setUp signs in and seeds one group whose only member, member 1, holds role
 * "1". Each test then opens a screen with that group's id as the "groupid" extra, acts through
 * clicks and dialogs, and uses waitUntil until the backing records change before asserting on
 * them. The roleOf helper reads a member's role from the groupMember records, and the
 * addFromSearch helper drives the SearchActivity picker for both the member tile and the admin
 * tile. Tests that switch accounts with signIn("13800000003") do so only after seeding, so the
 * seeded records are already there.
 */
package com.torlelio.view.chat.group.ui;

import android.content.Intent;
import android.view.View;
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
import java.util.List;
import java.util.Map;

import server.BackendServer;

import static com.torlelio.test.OfficeTestSupport.click;
import static com.torlelio.test.OfficeTestSupport.add;
import static com.torlelio.test.OfficeTestSupport.assertOnPhone;
import static com.torlelio.test.OfficeTestSupport.assertShowsBesideLetterBar;
import static com.torlelio.test.OfficeTestSupport.open;
import static com.torlelio.test.OfficeTestSupport.post;
import static com.torlelio.test.OfficeTestSupport.records;
import static com.torlelio.test.OfficeTestSupport.shows;
import static com.torlelio.test.OfficeTestSupport.signIn;
import static com.torlelio.test.OfficeTestSupport.waitForRows;
import static com.torlelio.test.OfficeTestSupport.waitUntil;
import static com.torlelio.view.ScreenTest.clickInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Work groups: the list of groups, renaming a group from its info screen, adding members and admins, leaving and
 * dissolving a group, asking to join an open group.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJobTest {
    /**
     * The record map returned by add for the seeded group. Its "id" keys every later record, and
     * the rename test reads groupNm from this same map after saving, so it relies on the record
     * being updated in place.
     */
    private Map<String, Object> group;

    @Before
    public void setUp() {
        signIn();
        // The arguments are key/value pairs. The group's id is not passed in, so the test takes it
        // from the returned map.
        group = add("group", "groupNm", "销售一组", "groupDesc", "华东销售", "groupNum", 3, "isOpen", "2",
                "topFlag", "1", "remindFlag", "2", "creatime", "2026-12-01 09:00");
        // Member 1 with role "1" is the one the info screen shows as holder. The default sign-in
        // sees the dissolve label on this group.
        add("groupMember", "groupId", group.get("id"), "memberId", 1, "memberNm", "张三", "role", "1");
    }

    @Test
    public void theGroupsAreListed() {
        WorkerGroupActivity groups = Robolectric.buildActivity(WorkerGroupActivity.class).setup().get();
        // waitForRows blocks until the recycler has rows, so the count below is not read from an
        // empty adapter.
        RecyclerView list = waitForRows(groups, R.id.recyclerView);

        // Compares against every group record, not just the seeded one, so any group in the store
        // must be listed.
        assertEquals(records("group").size(), list.getAdapter().getItemCount());
    }

    @Test
    public void aGroupIsRenamedFromItsInfo() {
        String groupId = String.valueOf(group.get("id"));
        Intent intent = new Intent().putExtra("groupid", groupId);
        GroupInforActivity info = Robolectric.buildActivity(GroupInforActivity.class, intent).setup().get();
        TextView holder = info.findViewById(R.id.tv_qunzhuname);
        // The holder's name loads asynchronously. Waiting only for non-empty text means a wrong
        // name fails the next assertion instead of timing out.
        waitUntil(() -> holder.length() > 0);
        assertEquals("张三", holder.getText().toString());
        // The holder sees delete_group on bt_out_del. A plain member sees quit on the same button,
        // as the members test checks.
        assertEquals(info.getString(R.string.delete_group), ((TextView) info.findViewById(R.id.bt_out_del)).getText().toString());
        click(info.findViewById(R.id.iv_edit_name));
        UpDateGroupNameActivity rename = open(info, UpDateGroupNameActivity.class);
        ((EditText) rename.findViewById(R.id.et_update)).setText("销售精英组");
        click(rename.findViewById(R.id.bt_ok));
        // Waits on the stored group map itself, since the rename screen gives no other completion
        // signal here.
        waitUntil(() -> "销售精英组".equals(group.get("groupNm")));

        assertEquals("销售精英组", group.get("groupNm"));

        // A second member (id 2, role "3") is added after the rename, so the dissolve is shown to
        // remove other members' rows as well as the holder's.
        add("groupMember", "groupId", group.get("id"), "memberId", 2, "memberNm", "李四", "role", "3");
        click(info.findViewById(R.id.bt_out_del));
        clickInDialog("确定");
        waitUntil(info::isFinishing);
        // contains uses map equality, so this passes only once the group's record has left the
        // store's group list.
        assertFalse(records("group").contains(group)); // dissolved: gone from the group lists
        // roleOf returns null when no groupMember row of this group has the id, so nulls for ids 1
        // and 2 mean every seeded member row is gone.
        assertNull(roleOf(1));
        assertNull(roleOf(2));
    }

    @Test
    public void theMembersAreListedFromTheInfo() {
        // Member 5 is a plain member. The holder is not drawn in this row, which is why it ends up
        // with two children.
        add("groupMember", "groupId", group.get("id"), "memberId", 5, "memberNm", "孙七", "role", "3");
        Intent intent = new Intent().putExtra("groupid", String.valueOf(group.get("id")));
        GroupInforActivity info = Robolectric.buildActivity(GroupInforActivity.class, intent).setup().get();
        LinearLayout rows = info.findViewById(R.id.ll_group_members);
        waitUntil(() -> rows.getChildCount() > 0);
        assertEquals(2, rows.getChildCount()); // 孙七's head and the holder's add tile
        // 添加圈友 from the members' tile: the company's members not in the group; 添加 makes 王五 a member
        List<String> listed = addFromSearch(info, rows.getChildAt(1), "王五");
        assertTrue(listed.contains("李四") && listed.contains("王五") && !listed.contains("张三"));
        // Adding from the member tile stores member 3 with role "3", the plain-member role.
        assertEquals("3", roleOf(3));
        // from the admins' tile: the members not yet admins; 添加 makes 王五 an admin
        LinearLayout admins = info.findViewById(R.id.ll_group_admin);
        // The admin row's last child is its add tile, whatever number of admin heads precede it.
        listed = addFromSearch(info, admins.getChildAt(admins.getChildCount() - 1), "王五");
        assertTrue(listed.contains("王五") && !listed.contains("李四") && !listed.contains("张三"));
        // The same picker, opened from the admin tile, turns member 3's role from "3" into "2".
        assertEquals("2", roleOf(3));
        // The screen is rebuilt so the admin row is loaded afresh with the new admin.
        info = Robolectric.buildActivity(GroupInforActivity.class, intent).setup().get();
        LinearLayout adminRow = info.findViewById(R.id.ll_group_admin);
        waitUntil(() -> adminRow.getChildCount() > 1);
        assertEquals(2, adminRow.getChildCount()); // 王五's head and the add tile
        click(info.findViewById(R.id.rl_groupmembers));
        GroupMemberListActivity members = open(info, GroupMemberListActivity.class);
        final GridView grid = members.findViewById(R.id.gv_members);
        waitUntil(() -> grid.getAdapter() != null);

        // Grid positions 1 and 2 are checked; position 0 is not asserted here.
        assertTrue(shows(grid.getAdapter().getView(1, null, grid), "孙七"));
        assertTrue(shows(grid.getAdapter().getView(2, null, grid), "王五"));

        // 王五 leaves: his row goes, and the 消息 tab no longer shows him the group's chat
        add("msg", "tp", "9", "belongId", group.get("id"), "memberId", 1, "memberNm", "张三", "msg", "晨会改到九点");
        // Signs in with the account whose quitting removes member 3's row, as the roleOf checks
        // below show.
        signIn("13800000003");
        assertTrue(post("/web/queryMsgList").toString().contains("晨会改到九点"));
        GroupInforActivity mine = Robolectric.buildActivity(GroupInforActivity.class, intent).setup().get();
        TextView out = mine.findViewById(R.id.bt_out_del);
        // getText returns a CharSequence, hence contentEquals. The label turns to quit once the
        // screen knows this account is a plain member.
        waitUntil(() -> mine.getString(R.string.quit).contentEquals(out.getText()));
        click(out);
        clickInDialog("确定");
        waitUntil(mine::isFinishing);
        assertNull(roleOf(3));
        // Only member 3 leaves: the holder keeps role "1".
        assertEquals("1", roleOf(1));
        assertFalse(post("/web/queryMsgList").toString().contains("晨会改到九点"));
    }

    @Test
    public void aNonMemberAsksToJoinAnOpenGroup() {
        signIn("13800000003");
        Intent intent = new Intent().putExtra("groupid", String.valueOf(group.get("id")));
        OpenGroupInforActivity info = Robolectric.buildActivity(OpenGroupInforActivity.class, intent).setup().get();
        TextView join = info.findViewById(R.id.bt_out_del);
        // The join label appears only after the screen has loaded the group for this non-member
        // account.
        waitUntil(() -> "申请加入".contentEquals(join.getText()));
        int before = records("groupApply").size();
        click(join);
        waitUntil(() -> records("groupApply").size() > before);

        assertEquals(before + 1, records("groupApply").size());
        // The new application is expected at index before, that is, appended after the existing
        // ones.
        assertEquals(String.valueOf(group.get("id")), String.valueOf(records("groupApply").get(before).get("groupId")));
    }

    /** Opens 添加圈友 from the tile of 圈资料, ticks the member named and taps 添加; answers the names listed. */
    private static List<String> addFromSearch(GroupInforActivity info, View tile, String name) {
        // The tile opens SearchActivity from info, and open returns that started screen.
        click(tile);
        SearchActivity search = open(info, SearchActivity.class);
        RecyclerView list = waitForRows(search, R.id.lv_pull);
        // on a phone's screen the title, search, 添加 and rows show beside the narrow letter bar
        assertShowsBesideLetterBar(search, list, R.id.comm_title, R.id.et_content, R.id.tv_top_right, R.id.lv_pull);
        List<String> names = new ArrayList<>();
        // Only laid-out children are read, so rows below the visible area are neither listed nor
        // ticked. Index i of names always matches child i.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
            if (name.equals(names.get(i))) {
                click(list.getChildAt(i).findViewById(R.id.cb_joinmember));
            }
        }
        // tv_top_right is the 添加 button that saves the ticked members.
        click(search.findViewById(R.id.tv_top_right));
        // Callers assert roles right after this returns, so they rely on the save being stored by
        // the time the picker finishes.
        waitUntil(search::isFinishing);
        return names;
    }

    /** The role of the member in the test's group, null when he is not in it. */
    private String roleOf(int memberId) {
        // Loops over a snapshot of the records. Ids are compared as strings because the stored ids
        // may be numbers or strings: memberId 3 gives "3", which matches a stored 3 or "3". The
        // first matching row wins.
        for (Map<String, Object> g : new ArrayList<>(records("groupMember"))) {
            if (String.valueOf(group.get("id")).equals(String.valueOf(g.get("groupId")))
                    && String.valueOf(memberId).equals(String.valueOf(g.get("memberId")))) {
                return String.valueOf(g.get("role"));
            }
        }
        return null;
    }

    @Test
    public void aPostOfTheGroupGetsAComment() {
        String groupId = String.valueOf(group.get("id"));
        // A post of the group (tpId is the group id) with an empty commentList, so the comment
        // sent below is the only one.
        add("topic", "topicId", 41, "tpId", groupId, "topicTitle", "本周业绩", "topiContent", "冲刺", "memberNm", "王五",
                "commentList", new ArrayList<>());
        Intent intent = new Intent().putExtra("groupid", groupId).putExtra("groupname", "销售一组");
        GroupDongtaiActivity posts = Robolectric.buildActivity(GroupDongtaiActivity.class, intent).setup().get();
        RecyclerView list = waitForRows(posts, R.id.lv_pull);
        assertEquals(1, list.getAdapter().getItemCount());
        // An explicit measure and layout give the recycler its child views, which getChildAt
        // needs.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // This icon opens a popup window. tv_replay_save inside that popup opens the reply input
        // et_repley.
        click(list.getChildAt(0).findViewById(R.id.iv_zang_pinglun));
        click(org.robolectric.Shadows.shadowOf(posts.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_replay_save));
        ((EditText) posts.findViewById(R.id.et_repley)).setText("加油");
        int before = records("comment").size();
        click(posts.findViewById(R.id.bt_send));
        waitUntil(() -> records("comment").size() > before);

        Map<String, Object> comment = records("comment").get(records("comment").size() - 1);
        assertEquals("加油", comment.get("content"));
        // The topic id is seeded as the int 41, but the stored comment carries it as the string
        // "41".
        assertEquals("41", comment.get("topicId"));
    }

    @Test
    public void sharedFilesArePublishedToAGroup() {
        // Points the file service base URL, with its trailing slash, at the local backend before
        // the screen builds its requests.
        SPUtils.setMicUrl(BackendServer.start() + "/");
        McGroupBean groupBean = new McGroupBean();
        groupBean.setUuid("g-1");
        groupBean.setName("销售一组");
        ArrayList<McFileEntity> files = new ArrayList<>();
        // Twelve pictures, more than the screen shows, so the layout check covers an overflowing
        // picture grid.
        for (int i = 0; i < 12; i++) { // more pictures than the screen shows
            McFileEntity file = new McFileEntity();
            file.setUrl("http://127.0.0.1/upload/a" + i + ".png");
            files.add(file);
        }
        Intent intent = new Intent().putExtra("groupid", "g-1").putExtra("groupBean", groupBean)
                .putParcelableArrayListExtra("fileList", files);
        PublishPostActivity publish = Robolectric.buildActivity(PublishPostActivity.class, intent).setup().get();
        ((EditText) publish.findViewById(R.id.et_biaoti)).setText("新品资料");
        ((EditText) publish.findViewById(R.id.et_neirong)).setText("请查看附件");
        // on a phone 返回 and 发布 show above the pictures, the fields too
        assertOnPhone(publish.getWindow().getDecorView(), R.id.comm_back, R.id.tv_top_right, R.id.et_biaoti, R.id.et_neirong);
        click(publish.findViewById(R.id.tv_top_right));
        waitUntil(publish::isFinishing);

        // The newest mcGroupPost record is taken as the one just published. groupUuid comes from
        // the "groupid" extra "g-1".
        Map<String, Object> post = records("mcGroupPost").get(records("mcGroupPost").size() - 1);
        assertEquals("g-1", post.get("groupUuid"));
        assertEquals("请查看附件", post.get("content"));
        assertTrue(publish.isFinishing());
    }
}
