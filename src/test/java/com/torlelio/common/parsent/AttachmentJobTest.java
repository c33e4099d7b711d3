/*
 * Saves one attachment for order "4711" through MyParsentUtil.uploadAttachment, then reads the
 * order's attachments back with getAttachmentList, against the server ScreenTest starts. Each
 * result arrives through a listener that appends to a list, and ScreenTest.waitFor polls until
 * that list is non-empty. So the read starts only after the save has reported back, and the first
 * list read is searched for the saved objectId.
 */
package com.torlelio.common.parsent;

import android.app.Activity;

import com.torlelio.common.PicPathEnum;
import com.torlelio.common.inter.OnAttachmentListener;
import com.torlelio.common.inter.OnBooleanListener;
import com.torlelio.common.model.AttachmentInput;
import com.torlelio.view.ScreenTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * An order's attachments: the list that the order screen saves is the list that it reads back.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachmentJobTest {

    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    @Test
    public void savedAttachmentsAreReadBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttachmentInput picture = new AttachmentInput();
        picture.setObjectId("obj-4711");
        picture.setUrl("/upload/obj-4711");
        picture.setFilename("门头.png");
        picture.setSize(2048L);
        picture.setFileType("png");

        // The anonymous listener can only reach effectively final locals, so a list carries its
        // result out.
        final List<Boolean> saved = new ArrayList<>();
        MyParsentUtil.getInstance().uploadAttachment(activity, PicPathEnum.PIC_ORDER, "4711",
                Collections.singletonList(picture)).setOnBooleanListener(new OnBooleanListener() {
            @Override
            public void onBooleanListener(Boolean b) {
                saved.add(b);
            }
        });
        ScreenTest.waitFor("the attachments saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !saved.isEmpty();
            }
        });

        // Started only after the save callback, so the read sees the saved list.
        final List<List<AttachmentInput>> read = new ArrayList<>();
        MyParsentUtil.getInstance().getAttachmentList(activity, PicPathEnum.PIC_ORDER, "4711")
                .setOnAttachmentListener(new OnAttachmentListener() {
                    @Override
                    public void onAttachmentListener(List<AttachmentInput> list) {
                        read.add(list);
                    }
                });
        ScreenTest.waitFor("the attachments read", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !read.isEmpty();
            }
        });

        AttachmentInput back = null;
        // Searched by objectId because the list can hold other attachments. If none matches, back
        // stays null and the first assertion fails with a NullPointerException.
        for (AttachmentInput a : read.get(0)) {
            if ("obj-4711".equals(a.getObjectId())) {
                back = a;
            }
        }
        assertEquals("/upload/obj-4711", back.getUrl());
        assertEquals("门头.png", back.getFilename());
        // getSize returns a Long, so the expected value is boxed to compare as objects.
        assertEquals(Long.valueOf(2048L), back.getSize());
    }
}
