/*
 * One Robolectric test: a helpChooseMember record is seeded on the shared test server,
 * HelpChooseMemberActivity is opened through ScreenTest.fromMenu, and the test waits until the
 * list shows at least one row.
 */
package com.torlelio.view.help;

import com.talvatec.qiweibao.R;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.help.ui.HelpChooseMemberActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.torlelio.view.ScreenTest.fromMenu;
import static com.torlelio.view.ScreenTest.rows;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.waitFor;

/**
 * Orders placed for others (help): the member to order for is chosen from the server's members (opened as the order screen opens it).
 */
@RunWith(RobolectricTestRunner.class)
public class HelpChooseMemberTest {

    @BeforeClass
    public static void startServer() {
        // Runs once for the class, before any test seeds records or opens the screen.
        ScreenTest.startServer();
    }

    @Test
    public void membersAreListed() {
        seed("helpChooseMember", "name", "会员甲", "mobile", "13900000001", "source", 3);
        final HelpChooseMemberActivity screen = fromMenu(HelpChooseMemberActivity.class);
        waitFor("the listed records", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // At least one row rather than exactly one, so members already on the server do
                // not fail the check.
                return rows(screen, R.id.recyclerView) >= 1;
            }
        });
    }
}
