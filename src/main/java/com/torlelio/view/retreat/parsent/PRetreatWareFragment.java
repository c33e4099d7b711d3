/*
 * Loads wares for the return screen in two steps. queryNormalStorage fetches the storages for
 * returns, picks the normal return storage, gives it to the view and then calls queryCommonWare
 * for that storage with an empty search key. queryCommonWare runs a fixed ware query for one
 * storage and passes the resulting list to the view's refreshAdapter. It can also be called on its
 * own with a search key.
 */
package com.torlelio.view.retreat.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.torlelio.common.ChooseWareRequestEnum;
import com.torlelio.common.ChooseWareTypeEnum;
import com.torlelio.common.SaleCarEnum;
import com.torlelio.common.inter.OnStorageListener;
import com.torlelio.common.inter.OnWareListListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyStorageUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.retreat.ui.RetreatWareFragment;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.stk.StorageBean;

import java.util.List;

public class PRetreatWareFragment extends XPresent<RetreatWareFragment> {
    /**
     * ===========================================订单类型商品http=====================================
     */
    public void queryNormalStorage(final Activity context, final boolean isDateEdit) {
        MyParsentUtil.getInstance().queryStorageList(context, SaleCarEnum.retreat).
                setOnStorageListener(new OnStorageListener() {
                    @Override
                    public void onStorageListener(List<StorageBean.Storage> mStorageList, boolean isCache) {
                        // With a null or empty storage list, an error toast is shown, and no
                        // storage is set and no wares are queried.
                        if (MyCollectionUtil.isNotEmpty(mStorageList)) {
                            // MyStorageUtil picks the normal return storage from the list; its id
                            // drives the ware query below.
                            StorageBean.Storage storage = MyStorageUtil.getNormalReturnStorage(mStorageList);

                            getV().setStorage(storage);
                            // The view gets the storage before the ware query starts, and the
                            // first load uses an empty search key.
                            queryCommonWare(context, String.valueOf(storage.getId()), isDateEdit, "");
                        } else {
                            ToastUtils.error("您没有退货仓权限");
                        }
                    }
                });
    }

    /**
     * 返回正常的普通商品
     */
    public void queryCommonWare(final Activity context, final String stkId, final boolean isDateEdit, String searchKey) {
        // The storage id, search key and isDateEdit come from the caller; the other query
        // arguments are fixed.
        MyParsentUtil.getInstance()
                .queryWarePage(context, ChooseWareTypeEnum.W_RETREAT_MANAGER,
                        ChooseWareRequestEnum.C_WARE_TYPE, searchKey, null, stkId, null, null, 1, 1000, false, "", null, isDateEdit, false, null)
                .setOnWareListListener(new OnWareListListener() {
                    @Override
                    public void onWareListener(List<ShopInfoBean.Data> mWareList) {
                        // The view receives the whole returned list at once.
                        getV().refreshAdapter(mWareList);
                    }
                });
    }
}
