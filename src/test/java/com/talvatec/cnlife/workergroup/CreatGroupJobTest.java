/*
 * Creates an open group by ticking the open box, which hides the members area, naming the group
 * and tapping the create view. It then waits for the screen to finish and checks that the seeded
 * records hold a group with that name and isOpen 1.
 */
package com.talvatec.cnlife.workergroup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talvatec.qiweibao.R;
import com.torlelio.test.OfficeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.torlelio.test.OfficeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 创建圈子
 */
@RunWith(RobolectricTestRunner.class)
public class CreatGroupJobTest {

    @Test
    public void anOpenGroupIsCreated() {
        OfficeTestSupport.signIn();
        CreatGroupActivity creat = Robolectric.buildActivity(CreatGroupActivity.class).setup().get();
        creat.findViewById(R.id.cb_open).performClick();
        assertEquals(View.GONE, creat.findViewById(R.id.ll_memebrs).getVisibility());
        ((EditText) creat.findViewById(R.id.et_groupname)).setText("新圈子");
        // the form's last view: the grids' rows hold views of the same ids
        ViewGroup form = (ViewGroup) creat.findViewById(R.id.et_groupname).getParent();
        // Taken by position as the last child of the name field's parent; its text is checked
        // before the tap.
        TextView create = (TextView) form.getChildAt(form.getChildCount() - 1);
        assertEquals("创建", create.getText().toString());
        create.performClick();
        waitUntil(creat::isFinishing);
        assertTrue(creat.isFinishing());
        // isOpen goes through String.valueOf, so a stored 1 matches whether it is held as a number
        // or as a string.
        assertTrue(OfficeTestSupport.records("group").stream().anyMatch(g -> "新圈子".equals(g.get("groupNm")) && "1".equals(String.valueOf(g.get("isOpen")))));
    }
}
