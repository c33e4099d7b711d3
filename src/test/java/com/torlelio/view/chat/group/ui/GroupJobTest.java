package com.torlelio.view.chat.group.ui;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.qiweibao.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static com.torlelio.test.OfficeTestSupport.click;
import static com.torlelio.test.OfficeTestSupport.add;
import static com.torlelio.test.OfficeTestSupport.open;
import static com.torlelio.test.OfficeTestSupport.records;
import static com.torlelio.test.OfficeTestSupport.signIn;
import static com.torlelio.test.OfficeTestSupport.waitForRows;
import static com.torlelio.test.OfficeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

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
                "topFlag", "1", "remindFlag", "2", "role", "1", "creatime", "2026-12-01 09:00");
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
        click(info.findViewById(R.id.iv_edit_name));
        UpDateGroupNameActivity rename = open(info, UpDateGroupNameActivity.class);
        ((EditText) rename.findViewById(R.id.et_update)).setText("销售精英组");
        click(rename.findViewById(R.id.bt_ok));
        waitUntil(() -> "销售精英组".equals(records("group").get(0).get("groupNm")));

        assertEquals("销售精英组", records("group").get(0).get("groupNm"));
    }
}
