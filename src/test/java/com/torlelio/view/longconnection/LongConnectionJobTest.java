package com.torlelio.view.longconnection;


import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.mine.model.AddressUploadBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.torlelio.test.OfficeTestSupport.signIn;
import static org.junit.Assert.assertEquals;

/**
 * The long connection: the company's address setting decides whether the place is traced.
 */
@RunWith(RobolectricTestRunner.class)
public class LongConnectionJobTest {

    @Before
    public void setUp() {
        signIn();
        SPUtils.setLogin(true);
    }

    private static AddressUploadBean setting(int upload, Integer memUpload) {
        AddressUploadBean bean = new AddressUploadBean();
        bean.setMemId(1);
        bean.setUpload(upload);
        bean.setMemUpload(memUpload);
        bean.setMin(5);
        return bean;
    }

    @Test
    public void theAddressSettingDecidesTheTracking() {
        MyAddressUploadUtil.doAddressUpload(setting(1, 0));
        assertEquals(0, SPUtils.getIValues(ConstantUtils.Sp.TRACK_UPLOAD_STATUS));
        MyAddressUploadUtil.doAddressUpload(setting(1, null));
        assertEquals(1, SPUtils.getIValues(ConstantUtils.Sp.TRACK_UPLOAD_STATUS));
        MyAddressUploadUtil.doAddressUpload(setting(2, 0));
        assertEquals(1, SPUtils.getIValues(ConstantUtils.Sp.TRACK_UPLOAD_STATUS));
        assertEquals(5, SPUtils.getIValues(ConstantUtils.Sp.TRACK_UPLOAD_MIN));
    }
}
