/*
 * Local storage layer over LitePal tables and raw SQLite tables from MyApp.getDB(). Most queries
 * and deletes filter by the userId and companyId read from SPUtils, so switching account or
 * company changes which rows are visible without removing anyone else's. Master data (customers,
 * wares, ware types, sale types, storages) is replaced in full or by id, and each refresh time is
 * stored in one DCacheUpdateTimeBean row per account. Drafts keep one row per key by deleting
 * before saving. Offline visit steps and orders are retried until submitCount reaches
 * MAX_SUBMIT_COUNT. Chat reads are delivered to a listener set beforehand.
 */
package com.torlelio.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.github.promeg.pinyinhelper.Pinyin;
import com.kathline.library.content.ZFileBean;
import com.torlelio.application.MyApp;
import com.torlelio.common.CheckTypeEnum;
import com.torlelio.common.DeliveryPsStateEnum;
import com.torlelio.common.DraftBoxTypeEnum;
import com.torlelio.common.SubmitStatusEnum;
import com.torlelio.db.DCacheUpdateTimeBean;
import com.torlelio.db.DCategoryMessageBean;
import com.torlelio.db.DDeliveryBean;
import com.torlelio.db.DFlowBean;
import com.torlelio.db.DMessageBean;
import com.torlelio.db.DMineCustomerBean;
import com.torlelio.db.DReturnLossOutBean;
import com.torlelio.db.DReturnMoveBean;
import com.torlelio.db.DSaleBean;
import com.torlelio.db.DSaleTypeBean;
import com.torlelio.db.DStep1Bean;
import com.torlelio.db.DStep2Bean;
import com.torlelio.db.DStep3Bean;
import com.torlelio.db.DStep4Bean;
import com.torlelio.db.DStep5Bean;
import com.torlelio.db.DStep6Bean;
import com.torlelio.db.DStorageBean;
import com.torlelio.db.DWareBean;
import com.torlelio.db.DWareTypeBean;
import com.torlelio.db.DWorkStateBean;
import com.torlelio.db.mc.MyZFileBean;
import com.torlelio.db.mc.UploadFileShowBean;
import com.torlelio.view.chat.OnChatListener;
import com.torlelio.view.chat.model.AiMsgBean;
import com.torlelio.view.customer.model.MineClientBean;
import com.torlelio.view.longconnection.model.LocationLocalData;
import com.torlelio.view.step.model.SaleTypeBean;
import com.torlelio.view.stk.StorageBean;
import com.torlelio.view.tab.model.MsgBean;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import cn.droidlover.xdroidmvp.log.XLog;

/**
 * 本地数据：LitePal的缓存表（客户，商品，订单草稿，拜访步骤，消息...）和应用数据库（MyApp.getDB()）里的表
 * 都按当前用户和公司存取
 */
public class MyDataUtils {

    /**
     * Only getInstance creates the object, so the chat listener field is shared by all callers.
     */
    private MyDataUtils() {
    }

    /**
     * volatile makes a thread that skips the lock in getInstance see a fully built instance.
     */
    private static volatile MyDataUtils instance;

    public static MyDataUtils getInstance() {
        if (instance == null) {
            synchronized (MyDataUtils.class) {
                if (instance == null) {
                    instance = new MyDataUtils();
                }
            }
        }
        return instance;
    }

    /** 销售单缓存延迟保存（毫秒） */
    private final long DELAY_TIME = 1000;

    /** 提交失败几次后不再自动提交 */
    private static final int MAX_SUBMIT_COUNT = 3;

    /**
     * One listener for the whole singleton: each setOnChatListener call replaces the last one, and
     * queryChat reports to whichever was set most recently.
     */
    private OnChatListener onChatListener;

    /**
     * Read from SPUtils on every call, so each query follows whoever is logged in at that moment.
     */
    private static String userId() {
        return SPUtils.getID();
    }

    private static String companyId() {
        return SPUtils.getCompanyId();
    }

    /** in (?,?,?) 的占位符 */
    private static String placeholders(int count) {
        // Builds a comma-separated run of bound markers, e.g. count 3 gives "?,?,?" for use inside
        // in (...).
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.toString();
    }

    /**
     * Puts the two leading values before the list, e.g. ("u", "c", [a, b]) gives [u, c, a, b].
     */
    private static String[] args(String first, String second, List<String> rest) {
        String[] args = new String[rest.size() + 2];
        args[0] = first;
        args[1] = second;
        for (int i = 0; i < rest.size(); i++) {
            args[i + 2] = rest.get(i);
        }
        return args;
    }

    /** 删除当前用户和公司下，某一列在ids里的数据 */
    private int deleteByIds(Class<?> cls, String column, List<String> ids) {
        // An empty or null list returns 0 without a query, which avoids building an empty in ()
        // clause.
        if (MyCollectionUtil.isEmpty(ids)) {
            return 0;
        }
        // LitePal's conditions array holds the SQL first and the bound values after it; with two
        // ids the array is [sql, userId, companyId, id1, id2].
        String[] conditions = new String[ids.size() + 3];
        // column is pasted into the SQL text rather than bound, so it has to be a real column name
        // of cls.
        conditions[0] = "userId = ? and companyId = ? and " + column + " in (" + placeholders(ids.size()) + ")";
        conditions[1] = userId();
        conditions[2] = companyId();
        for (int i = 0; i < ids.size(); i++) {
            conditions[i + 3] = ids.get(i);
        }
        return LitePal.deleteAll(cls, conditions);
    }

    /** 模糊查询："ab" -> "%a%b%" */
    private static String likeChars(String text) {
        // The pattern matches text that contains the typed characters in the same order with
        // anything between them: "ab" also matches "axxb".
        StringBuilder sb = new StringBuilder("%");
        for (int i = 0; i < text.length(); i++) {
            sb.append(text.charAt(i)).append('%');
        }
        return sb.toString();
    }

    private static String firstLetters(String name) {
        if (MyStringUtil.isEmpty(name)) {
            return "";
        }
        // Keeps the first letter of each character's pinyin, so the result can be matched against
        // the initials a user types.
        StringBuilder py = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            String s = Pinyin.toPinyin(name.charAt(i));
            if (s != null && s.length() > 0) {
                py.append(s.charAt(0));
            }
        }
        return py.toString();
    }

    // ---------------------------------- 客户 ----------------------------------

    /**
     * 保存我的客户（在子线程）：time为空时先清空，否则只替换id相同的
     */
    public void saveMineClient(final List<MineClientBean> dataList, final String time) {
        // The work runs on a new thread and the method returns at once; callers get no completion
        // signal, and exceptions are only logged.
        new Thread() {
            public void run() {
                try {
                    if (MyCollectionUtil.isEmpty(dataList)) {
                        return;
                    }
                    // Read once before the loop so every row gets the same account even if the
                    // login changes while the thread runs.
                    String userID = userId();
                    String companyID = companyId();
                    List<DMineCustomerBean> list = new ArrayList<>();
                    List<String> ids = new ArrayList<>();
                    for (MineClientBean bean : dataList) {
                        ids.add(String.valueOf(bean.getId()));
                        DMineCustomerBean customerBean = new DMineCustomerBean();
                        customerBean.setUserId(userID);
                        customerBean.setCompanyId(companyID);
                        customerBean.setCid(String.valueOf(bean.getId()));
                        customerBean.setKhTp(String.valueOf(bean.getKhTp()));
                        customerBean.setKhNm(bean.getKhNm());
                        customerBean.setMemId(String.valueOf(bean.getMemId()));
                        customerBean.setMemberNm(bean.getMemberNm());
                        customerBean.setBranchName(bean.getBranchName());
                        customerBean.setLongitude(bean.getLongitude());
                        customerBean.setLatitude(bean.getLatitude());
                        customerBean.setAddress(bean.getAddress());
                        customerBean.setScbfDate(bean.getScbfDate());
                        customerBean.setLinkman(bean.getLinkman());
                        customerBean.setMobile(bean.getMobile());
                        customerBean.setTel(bean.getTel());
                        customerBean.setProvince(bean.getProvince());
                        customerBean.setCity(bean.getCity());
                        customerBean.setArea(bean.getArea());
                        customerBean.setQdtpNm(bean.getQdtpNm());
                        customerBean.setXsjdNm(bean.getXsjdNm());
                        customerBean.setXxzt(bean.getXxzt());
                        // The full pinyin is joined with "/" between characters; an empty name
                        // stores "".
                        customerBean.setPinyin(MyStringUtil.isEmpty(bean.getKhNm()) ? "" : Pinyin.toPinyin(bean.getKhNm(), "/"));
                        customerBean.setPy(firstLetters(bean.getKhNm()));
                        list.add(customerBean);
                    }
                    // An empty time means a full refresh, which clears every customer of this
                    // account; otherwise only rows whose cid matches an incoming row are removed,
                    // and the rest stay.
                    if (MyStringUtil.isEmpty(time)) {
                        LitePal.deleteAll(DMineCustomerBean.class, "userId = ? and companyId = ?", userID, companyID);
                    } else {
                        deleteByIds(DMineCustomerBean.class, "cid", ids);
                    }
                    LitePal.saveAll(list);
                    // Records the given time, or the current time when none was given.
                    saveCacheUpdateTime(MyStringUtil.isEmpty(time) ? MyTimeUtils.getNowTimeYMDHMS() : time, null, null, null, null);
                } catch (Exception e) {
                    MyExceptionUtil.doTryCatch(e);
                }
            }
        }.start();
    }

    /**
     * 保存客户（分页下载的）
     *
     * @param isFullUpdate 是否为全量更新
     * @param updateTime   更新时间
     * @param isClearTable 是否先清空（全量的第一页）
     */
    public void saveCustomer(final List<DMineCustomerBean> list, boolean isFullUpdate, String updateTime, boolean isClearTable) {
        // Runs on the caller's thread, unlike saveMineClient; an empty page changes nothing, not
        // even the refresh time.
        if (MyCollectionUtil.isEmpty(list)) {
            return;
        }
        // The refresh time is stored before the rows; an empty updateTime leaves the stored one
        // unchanged.
        saveCacheUpdateTime(updateTime, null, null, null, null);
        for (DMineCustomerBean bean : list) {
            // Rows that arrive without initials get them from the customer name, so searching by
            // initials still finds them.
            if (MyStringUtil.isEmpty(bean.getPy())) {
                bean.setPy(firstLetters(bean.getKhNm()));
            }
        }
        if (isFullUpdate) {
            // Only the first page of a full download clears the table; later pages are appended
            // after it.
            if (isClearTable) {
                LitePal.deleteAll(DMineCustomerBean.class, "userId = ? and companyId = ?", userId(), companyId());
            }
        } else {
            List<String> ids = new ArrayList<>();
            for (DMineCustomerBean customer : list) {
                ids.add(customer.getCid());
            }
            // An incremental page first removes stored rows with the same cid, so saveAll replaces
            // them instead of adding duplicates.
            int count = deleteByIds(DMineCustomerBean.class, "cid", ids);
            XLog.e("del-count", "" + count);
        }
        LitePal.saveAll(list);
    }

    /**
     * 本地的客户：按名称（或首字母）搜，按离当前位置的距离排序
     */
    public List<DMineCustomerBean> queryMineClient2(int num, int count, String text, double latitude, double longitude) {
        // All matching rows are loaded, then sorted by distance and paged in memory. The result is
        // an empty list when nothing matches and null when the first query throws.
        List<DMineCustomerBean> list = null;
        try {
            String userId = userId();
            String companyId = companyId();
            if (MyStringUtil.isEmpty(text)) {
                list = LitePal.where("userId = ? and companyId = ?", userId, companyId)
                        .find(DMineCustomerBean.class);
            } else {
                // The name is matched with characters in order and gaps allowed, while py must
                // contain the typed text as one run, e.g. "zs" matches initials "zsx".
                list = LitePal.where("userId = ? and companyId = ? and (khNm like ? or py like ?)", userId, companyId, likeChars(text), "%" + text + "%")
                        .find(DMineCustomerBean.class);
            }
            if (list != null && !list.isEmpty()) {
                for (DMineCustomerBean bean : list) {
                    // Customers without numeric coordinates get 100000000 metres, so they sort
                    // after every located customer.
                    if (MyStringUtil.isNumber(bean.getLatitude()) && MyStringUtil.isNumber(bean.getLongitude())) {
                        bean.setDistance(distance(latitude, longitude, Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude())));
                    } else {
                        bean.setDistance(100000000);//默认远程距离
                    }
                }
                Collections.sort(list, new Comparator<DMineCustomerBean>() {
                    @Override
                    public int compare(DMineCustomerBean lhs, DMineCustomerBean rhs) {
                        return Double.compare(lhs.getDistance(), rhs.getDistance());
                    }
                });
                // num starts at 1: num 2 with count 10 gives from 10 and items 10–19; with only 15
                // rows it gives 10–14, and from at or past the size gives an empty list.
                int from = (num - 1) * count;
                list = from >= list.size() ? new ArrayList<DMineCustomerBean>()
                        : new ArrayList<>(list.subList(from, Math.min(from + count, list.size())));
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return list;
    }

    /** 两点间的距离（米） */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        // Haversine formula on a sphere with the WGS84 equatorial radius of 6378137 m; a latitude
        // difference of 0.001° comes to about 111 m.
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * 6378137.0;
    }

    /** 本地客户缓存是否为空 */
    public boolean isCacheCustomer() {
        return isEmpty(DMineCustomerBean.class);
    }

    /** 本地商品分类缓存是否为空 */
    public boolean isCacheWareType() {
        return isEmpty(DWareTypeBean.class);
    }

    /** 本地商品缓存是否为空 */
    public boolean isCacheWare() {
        return isEmpty(DWareBean.class);
    }

    /** 本地销售类型缓存是否为空 */
    public boolean isCacheSaleType() {
        return isEmpty(DSaleTypeBean.class);
    }

    /** 本地仓库缓存是否为空 */
    public boolean isCacheStorage() {
        return isEmpty(DStorageBean.class);
    }

    private boolean isEmpty(Class<?> cls) {
        try {
            // Counts only the current account's rows.
            return LitePal.where("userId = ? and companyId = ?", userId(), companyId()).count(cls) == 0;
        } catch (Exception e) {
            // A failed count reports the cache as not empty, so callers will not treat an error as
            // a signal to reload.
            return false;
        }
    }

    // ---------------------------------- 商品 ----------------------------------

    /**
     * 保存商品（分页下载的）：增量时status为2的是删除了的商品
     */
    public void saveWare(final List<DWareBean> list, boolean isFullUpdate, String updateTime, boolean isClearTable) {
        if (MyCollectionUtil.isEmpty(list)) {
            return;
        }
        // Stored as the ware refresh time; the other four times are left unchanged.
        saveCacheUpdateTime(null, null, updateTime, null, null);
        for (DWareBean bean : list) {
            if (MyStringUtil.isEmpty(bean.getPy())) {
                bean.setPy(firstLetters(bean.getWareNm()));
            }
        }
        if (isFullUpdate) {
            if (isClearTable) {
                LitePal.deleteAll(DWareBean.class, "userId = ? and companyId = ?", userId(), companyId());
            }
            // A full update saves every row as received, including status "2".
            LitePal.saveAll(list);
        } else {
            List<String> ids = new ArrayList<>();
            List<DWareBean> list3 = new ArrayList<>();
            // Every incoming wareId is removed, but only rows whose status is not "2" are saved
            // back. For wares 5 (status 1) and 6 (status 2), both are deleted and only 5 is
            // reinserted, so 6 disappears locally.
            for (DWareBean bean : list) {
                ids.add(String.valueOf(bean.getWareId()));
                if (!MyStringUtil.eq("2", bean.getStatus())) {//商品删除
                    list3.add(bean);
                }
            }
            deleteByIds(DWareBean.class, "wareId", ids);
            LitePal.saveAll(list3);
        }
    }

    /**
     * 本地商品：分类ids（逗号隔开）为空时按名称（或首字母）搜
     */
    public List<DWareBean> queryWare(String text, String id, int num, int count) {
        // Paging is done in SQL here: num 3 with count 20 skips 40 rows and returns up to 20, in
        // LitePal's default order. A query error returns null.
        try {
            String userId = userId();
            String companyId = companyId();
            // The text search applies only when no type ids are given; with ids, text is ignored.
            if (MyStringUtil.isEmpty(id)) {
                if (MyStringUtil.isEmpty(text)) {
                    return LitePal.where("userId = ? and companyId = ?", userId, companyId)
                            .limit(count)
                            .offset((num - 1) * count)
                            .find(DWareBean.class);
                }
                return LitePal.where("userId = ? and companyId = ? and (wareNm like ? or py like ?)", userId, companyId, likeChars(text), "%" + text + "%")
                        .limit(count)
                        .offset((num - 1) * count)
                        .find(DWareBean.class);
            }
            List<String> ids = new ArrayList<>();
            // Blank pieces are skipped and the rest trimmed, so "3, 5,,7" gives [3, 5, 7].
            for (String s : id.split(",")) {
                if (MyStringUtil.isNotEmpty(s)) {
                    ids.add(s.trim());
                }
            }
            String[] conditions = new String[ids.size() + 3];
            conditions[0] = "userId = ? and companyId = ? and wareType in (" + placeholders(ids.size()) + ")";
            conditions[1] = userId;
            conditions[2] = companyId;
            for (int i = 0; i < ids.size(); i++) {
                conditions[i + 3] = ids.get(i);
            }
            return LitePal.where(conditions)
                    .limit(count)
                    .offset((num - 1) * count)
                    .find(DWareBean.class);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return null;
    }

    /**
     * 保存商品分类（在子线程）：time为空时先清空，否则只替换id相同的
     */
    public void saveWareType(final List<DWareTypeBean> dataList, final String time) {
        // Runs on its own thread like saveMineClient: an empty time clears all types of the
        // account, otherwise only matching wareTypeId rows are replaced.
        new Thread() {
            public void run() {
                try {
                    if (MyCollectionUtil.isEmpty(dataList)) {
                        return;
                    }
                    if (MyStringUtil.isEmpty(time)) {
                        LitePal.deleteAll(DWareTypeBean.class, "userId = ? and companyId = ?", userId(), companyId());
                    } else {
                        List<String> ids = new ArrayList<>();
                        for (DWareTypeBean bean : dataList) {
                            ids.add(String.valueOf(bean.getWareTypeId()));
                        }
                        deleteByIds(DWareTypeBean.class, "wareTypeId", ids);
                    }
                    LitePal.saveAll(dataList);
                    // The ware-type refresh time is the current time, not the time argument.
                    saveCacheUpdateTime(null, MyTimeUtils.getNowTimeYMDHMS(), null, null, null);
                } catch (Exception e) {
                    MyExceptionUtil.doTryCatch(e);
                }
            }
        }.start();
    }

    public List<DWareTypeBean> queryWareType() {
        try {
            return LitePal.where("userId = ? and companyId = ?", userId(), companyId()).find(DWareTypeBean.class);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return null;
    }

    // ---------------------------------- 销售类型，仓库 ----------------------------------

    /** 保存销售类型（在子线程） */
    public void saveSaleType(final List<SaleTypeBean> dataList) {
        // Always a full replace of the account's sale types, on a background thread.
        new Thread() {
            public void run() {
                try {
                    if (MyCollectionUtil.isEmpty(dataList)) {
                        return;
                    }
                    List<DSaleTypeBean> list = new ArrayList<>();
                    for (SaleTypeBean xstype : dataList) {
                        DSaleTypeBean bean = new DSaleTypeBean();
                        bean.setTypeId(xstype.getId());
                        bean.setUserId(userId());
                        bean.setCompanyId(companyId());
                        bean.setXstpNm(xstype.getSaleName());
                        list.add(bean);
                    }
                    // The list is mapped before anything is deleted, so an error while mapping
                    // leaves the old rows in place.
                    LitePal.deleteAll(DSaleTypeBean.class, "userId = ? and companyId = ?", userId(), companyId());
                    LitePal.saveAll(list);
                    saveCacheUpdateTime(null, null, null, MyTimeUtils.getNowTimeYMDHMS(), null);
                } catch (Exception e) {
                    MyExceptionUtil.doTryCatch(e);
                }
            }
        }.start();
    }

    /**
     * Never returns null; a failure or an empty table gives an empty list.
     */
    public List<SaleTypeBean> querySaleType() {
        List<SaleTypeBean> list = new ArrayList<>();
        try {
            List<DSaleTypeBean> list1 = LitePal.where("userId = ? and companyId = ?", userId(), companyId()).find(DSaleTypeBean.class);
            if (MyCollectionUtil.isNotEmpty(list1)) {
                for (DSaleTypeBean bean : list1) {
                    SaleTypeBean xstype = new SaleTypeBean();
                    xstype.setId(bean.getTypeId());
                    xstype.setSaleName(bean.getXstpNm());
                    list.add(xstype);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return list;
    }

    /** 保存仓库（在子线程） */
    public void saveStorage(final List<StorageBean.Storage> dataList) {
        new Thread() {
            public void run() {
                try {
                    if (MyCollectionUtil.isEmpty(dataList)) {
                        return;
                    }
                    List<DStorageBean> list = new ArrayList<>();
                    for (StorageBean.Storage storage : dataList) {
                        DStorageBean bean = new DStorageBean();
                        bean.setStkId(storage.getId());
                        bean.setUserId(userId());
                        bean.setCompanyId(companyId());
                        bean.setStkName(storage.getStkName());
                        bean.setIsFixed(storage.getIsFixed());
                        bean.setIsSelect(storage.getIsSelect());
                        list.add(bean);
                    }
                    LitePal.deleteAll(DStorageBean.class, "userId = ? and companyId = ?", userId(), companyId());
                    LitePal.saveAll(list);
                    saveCacheUpdateTime(null, null, null, null, MyTimeUtils.getNowTimeYMDHMS());
                } catch (Exception e) {
                    MyExceptionUtil.doTryCatch(e);
                }
            }
        }.start();
    }

    /**
     * Never returns null; database rows are converted back into Storage objects.
     */
    public List<StorageBean.Storage> queryStorage() {
        List<StorageBean.Storage> list = new ArrayList<>();
        try {
            List<DStorageBean> list1 = LitePal.where("userId = ? and companyId = ?", userId(), companyId()).find(DStorageBean.class);
            if (MyCollectionUtil.isNotEmpty(list1)) {
                for (DStorageBean bean : list1) {
                    StorageBean.Storage storage = new StorageBean.Storage();
                    storage.setId(bean.getStkId());
                    storage.setStkName(bean.getStkName());
                    storage.setIsFixed(bean.getIsFixed());
                    storage.setIsSelect(bean.getIsSelect());
                    list.add(storage);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return list;
    }

    // ---------------------------------- 缓存的更新时间 ----------------------------------

    /**
     * 保存缓存的更新时间，为空的不改
     */
    public synchronized void saveCacheUpdateTime(String customerTime, String wareTypeTime, String wareTime, String saleTypeTime, String storageTime) {
        try {
            DCacheUpdateTimeBean bean = queryCacheUpdateTime();
            // The first save for an account creates its row with that account's ids.
            if (bean == null) {
                bean = new DCacheUpdateTimeBean();
                bean.setUserId(userId());
                bean.setCompanyId(companyId());
            }
            // Each field is written only when its argument is non-empty, so a caller passes null
            // for the caches it did not refresh.
            if (MyStringUtil.isNotEmpty(customerTime)) {
                bean.setUpdateTimeCustomer(customerTime);
            }
            if (MyStringUtil.isNotEmpty(wareTypeTime)) {
                bean.setUpdateTimeWareType(wareTypeTime);
            }
            if (MyStringUtil.isNotEmpty(wareTime)) {
                bean.setUpdateTimeWare(wareTime);
            }
            if (MyStringUtil.isNotEmpty(saleTypeTime)) {
                bean.setUpdateTimeSaleType(saleTypeTime);
            }
            if (MyStringUtil.isNotEmpty(storageTime)) {
                bean.setUpdateTimeStorage(storageTime);
            }
            // LitePal's save updates a row that was loaded from the table and inserts a new one
            // otherwise.
            bean.save();
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    public DCacheUpdateTimeBean queryCacheUpdateTime() {
        try {
            // If several rows exist for the account, the one LitePal returns last is used.
            return LitePal.where("userId = ? and companyId = ?", userId(), companyId()).findLast(DCacheUpdateTimeBean.class);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return null;
    }

    // ---------------------------------- 下单（步骤5）的缓存 ----------------------------------

    /**
     * 保存订单缓存：同类型同客户的只留一条
     *
     * @param firstDel 是否删除多的缓存（只留最近的20条）
     */
    public void saveStep5(DStep5Bean record, boolean firstDel) {
        try {
            record.setUserId(userId());
            record.setCompanyId(companyId());
            // With 20 or more rows, the first size−19 rows of the result are deleted: 25 rows lose
            // 6, leaving 19, and the save below brings the count back to 20.
            if (firstDel) {
                List<DStep5Bean> list = LitePal.where("userId = ? and companyId = ?", userId(), companyId()).find(DStep5Bean.class);
                if (list != null && list.size() >= 20) {
                    delStep5(list.subList(0, list.size() - 19));
                }
            }
            // Only a draft with the same type and cid, and fewer than MAX_SUBMIT_COUNT failures,
            // is replaced; drafts that reached the limit are not found and stay.
            DStep5Bean old = queryOrder(record.getType(), record.getCid());
            if (old != null) {
                old.delete();
            }
            record.setAddTime(System.currentTimeMillis());
            record.save();
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 某类型（OrderTypeEnum）某客户的缓存（提交失败3次以上的不算）
     */
    public DStep5Bean queryOrder(String type, String cid) {
        try {
            // With no cid the customer is ignored, and the last draft of that type for any
            // customer is returned.
            if (MyStringUtil.isEmpty(cid)) {
                return LitePal.where("userId = ? and companyId = ? and submitCount < ? and type = ?",
                        userId(), companyId(), String.valueOf(MAX_SUBMIT_COUNT), type).findLast(DStep5Bean.class);
            }
            return LitePal.where("userId = ? and companyId = ? and submitCount < ? and type = ? and cid = ?",
                    userId(), companyId(), String.valueOf(MAX_SUBMIT_COUNT), type, cid).findLast(DStep5Bean.class);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return null;
    }

    /** 商城协助下单的缓存（key是订单id或"0"） */
    public DStep5Bean queryHelpOrder(String cacheKey) {
        try {
            // Unlike queryOrder, this ignores submitCount, so a draft that failed repeatedly is
            // still returned.
            return LitePal.where("userId = ? and companyId = ? and orderId = ?", userId(), companyId(), cacheKey).findLast(DStep5Bean.class);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return null;
    }

    /** 草稿箱：订货下单或车销的缓存 */
    public List<DStep5Bean> queryStep5ByTypes(DraftBoxTypeEnum type) {
        try {
            // CAR selects one fixed set of type codes; any other value, including null, selects
            // the other set.
            String[] types = DraftBoxTypeEnum.CAR == type ? new String[]{"7", "8", "13", "17"} : new String[]{"1", "16", "2", "3", "11", "12"};
            String[] conditions = new String[types.length + 3];
            conditions[0] = "userId = ? and companyId = ? and type in (" + placeholders(types.length) + ")";
            conditions[1] = userId();
            conditions[2] = companyId();
            // The codes fill the bound slots after the two account values.
            System.arraycopy(types, 0, conditions, 3, types.length);
            return LitePal.where(conditions).find(DStep5Bean.class);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return null;
    }

    /**
     * 要自动提交的订单缓存：自动保存的，没在提交中，提交不到3次
     */
    public DStep5Bean queryStep5() {
        try {
            // The "submitStatus is null" branch is needed because in SQL a NULL compared with !=
            // gives no match, which would hide drafts that were never submitted. findFirst returns
            // a single draft per call.
            return LitePal.where("userId = ? and companyId = ? and autoType = ? and submitCount < ? and (submitStatus is null or submitStatus != ?)",
                    userId(), companyId(), "1", String.valueOf(MAX_SUBMIT_COUNT), SubmitStatusEnum.SUBMITTING.getType())
                    .findFirst(DStep5Bean.class);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return null;
    }

    /** @return 删除的条数 */
    public int delStep5(List<DStep5Bean> list) {
        int count = 0;
        if (MyCollectionUtil.isNotEmpty(list)) {
            // Adds up each row's delete result; a null or empty list gives 0.
            for (DStep5Bean bean : new ArrayList<>(list)) {
                count += delStep5(bean);
            }
        }
        return count;
    }

    public int delStep5(DStep5Bean bean) {
        try {
            // A null bean gives 0; otherwise it is the number of rows LitePal deleted.
            return bean == null ? 0 : bean.delete();
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return 0;
    }

    public void updateStep5(DStep5Bean bean) {
        try {
            // A draft at 2 goes to 3 here and stops being returned by queryOrder and queryStep5.
            bean.setSubmitCount(bean.getSubmitCount() + 1);
            bean.save();
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    public void updateStep5BySubmitStatus(DStep5Bean bean, SubmitStatusEnum submitStatusEnum) {
        try {
            bean.setSubmitStatus(submitStatusEnum.getType());
            bean.setSubmitTime(System.currentTimeMillis());
            // Marking a status counts as an attempt too, so setting SUBMITTING also moves the
            // draft towards the retry limit.
            bean.setSubmitCount(bean.getSubmitCount() + 1);
            bean.save();
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    // ---------------------------------- 拜访步骤的离线缓存（有网时补传） ----------------------------------

    private <T> T queryStep(Class<T> cls) {
        // Each step class needs userId, companyId and submitCount columns; one pending row is
        // returned per call.
        try {
            return LitePal.where("userId = ? and companyId = ? and submitCount < ?", userId(), companyId(), String.valueOf(MAX_SUBMIT_COUNT))
                    .findFirst(cls);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return null;
    }

    public DStep1Bean queryStep1() {
        return queryStep(DStep1Bean.class);
    }

    public DStep2Bean queryStep2() {
        return queryStep(DStep2Bean.class);
    }

    public DStep3Bean queryStep3() {
        return queryStep(DStep3Bean.class);
    }

    public DStep4Bean queryStep4() {
        return queryStep(DStep4Bean.class);
    }

    public DStep6Bean queryStep6() {
        return queryStep(DStep6Bean.class);
    }

    /** 补传失败：提交次数加1 */
    public void updateStep1(DStep1Bean bean) {
        // Unlike the order draft methods, these have no try/catch, so a save error reaches the
        // caller.
        bean.setSubmitCount(bean.getSubmitCount() + 1);
        bean.save();
    }

    public void updateStep2(DStep2Bean bean) {
        bean.setSubmitCount(bean.getSubmitCount() + 1);
        bean.save();
    }

    public void updateStep3(DStep3Bean bean) {
        bean.setSubmitCount(bean.getSubmitCount() + 1);
        bean.save();
    }

    public void updateStep4(DStep4Bean bean) {
        bean.setSubmitCount(bean.getSubmitCount() + 1);
        bean.save();
    }

    public void updateStep6(DStep6Bean bean) {
        bean.setSubmitCount(bean.getSubmitCount() + 1);
        bean.save();
    }

    /** 补传成功：删除 */
    public int delStep1(DStep1Bean bean) {
        // The bean must not be null; only delStep5 and the return-draft deletes accept null.
        return bean.delete();
    }

    public int delStep2(DStep2Bean bean) {
        return bean.delete();
    }

    public int delStep3(DStep3Bean bean) {
        return bean.delete();
    }

    public int delStep4(DStep4Bean bean) {
        return bean.delete();
    }

    public int delStep6(DStep6Bean bean) {
        return bean.delete();
    }

    // ---------------------------------- 销售单，配送单，退货的编辑缓存 ----------------------------------

    /** 延迟保存销售单缓存：同一单据（和审核类型）只留一条 */
    public void saveSale(final DSaleBean bean, final CheckTypeEnum checkTypeEnum) {
        // The save runs on the main thread DELAY_TIME after the call. It saves the same bean
        // object, so edits made to it within that second are included. Each call schedules its own
        // save, and later ones simply delete and rewrite the row.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                try {
                    // With a check type, only that type's row for this cacheId is replaced;
                    // without one, every row of the cacheId is removed first.
                    if (MyNullUtil.isNotNull(checkTypeEnum)) {
                        LitePal.deleteAll(DSaleBean.class, "userId = ? and companyId = ? and cacheId = ? and checkType = ?",
                                userId(), companyId(), bean.getCacheId(), checkTypeEnum.getType());
                    } else {
                        LitePal.deleteAll(DSaleBean.class, "userId = ? and companyId = ? and cacheId = ?",
                                userId(), companyId(), bean.getCacheId());
                    }
                    bean.save();
                } catch (Exception e) {
                    MyExceptionUtil.doTryCatch(e);
                }
            }
        }, DELAY_TIME);
    }

    public DSaleBean querySale(String cacheId, CheckTypeEnum checkType) {
        try {
            // Uses the same split as saveSale, so a row saved with a check type is also found by a
            // query without one.
            if (MyNullUtil.isNotNull(checkType)) {
                return LitePal.where("userId = ? and companyId = ? and cacheId = ? and checkType = ?",
                        userId(), companyId(), cacheId, checkType.getType()).findLast(DSaleBean.class);
            }
            return LitePal.where("userId = ? and companyId = ? and cacheId = ?", userId(), companyId(), cacheId)
                    .findLast(DSaleBean.class);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return null;
    }

    public void delSale(String cacheId) {
        try {
            // Removes the cacheId's rows for every check type.
            LitePal.deleteAll(DSaleBean.class, "userId = ? and companyId = ? and cacheId = ?", userId(), companyId(), cacheId);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /** 配送单缓存：同一单据只留一条 */
    public void saveDelivery(DDeliveryBean bean) {
        try {
            // The delete ignores tab, so saving for one tab replaces the draft of any other tab
            // for the same cacheId.
            LitePal.deleteAll(DDeliveryBean.class, "userId = ? and companyId = ? and cacheId = ?", userId(), companyId(), bean.getCacheId());
            bean.save();
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    public DDeliveryBean queryDelivery(String cacheId, DeliveryPsStateEnum psStateEnum) {
        try {
            if (psStateEnum != null) {
                return LitePal.where("userId = ? and companyId = ? and cacheId = ? and tab = ?",
                        userId(), companyId(), cacheId, psStateEnum.getType()).findLast(DDeliveryBean.class);
            }
            return LitePal.where("userId = ? and companyId = ? and cacheId = ?", userId(), companyId(), cacheId)
                    .findLast(DDeliveryBean.class);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return null;
    }

    public void delDelivery(String cacheId) {
        try {
            LitePal.deleteAll(DDeliveryBean.class, "userId = ? and companyId = ? and cacheId = ?", userId(), companyId(), cacheId);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /** 退货报损缓存：同一类型只留一条 */
    public void saveReturnLossOut(DReturnLossOutBean bean) {
        try {
            // At most one draft per type and account.
            LitePal.deleteAll(DReturnLossOutBean.class, "userId = ? and companyId = ? and type = ?", userId(), companyId(), bean.getType());
            bean.save();
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    public DReturnLossOutBean queryReturnLossOut(String type) {
        try {
            return LitePal.where("userId = ? and companyId = ? and type = ?", userId(), companyId(), type).findLast(DReturnLossOutBean.class);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return null;
    }

    public int delReturnLossOut(DReturnLossOutBean bean) {
        // A null bean gives 0; otherwise it is the number of rows LitePal deleted.
        return bean == null ? 0 : bean.delete();
    }

    /** 退货回库缓存：同一类型只留一条 */
    public void saveReturnMove(DReturnMoveBean bean) {
        try {
            LitePal.deleteAll(DReturnMoveBean.class, "userId = ? and companyId = ? and type = ?", userId(), companyId(), bean.getType());
            bean.save();
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    public DReturnMoveBean queryReturnMove(String type) {
        try {
            return LitePal.where("userId = ? and companyId = ? and type = ?", userId(), companyId(), type).findLast(DReturnMoveBean.class);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return null;
    }

    public int delReturnMove(DReturnMoveBean bean) {
        return bean == null ? 0 : bean.delete();
    }

    /** 拜访流程（拍照水印）的离线缓存 */
    public boolean saveFlow(DFlowBean bean) {
        try {
            bean.setUserId(userId());
            bean.setCompanyId(companyId());
            // An existing createTime is kept, so saving the same flow again does not move its
            // time.
            if (MyStringUtil.isEmpty(bean.getCreateTime())) {
                bean.setCreateTime(MyTimeUtils.getNowTimeYMDHMS());
            }
            return bean.save();
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
            return false;
        }
    }

    // ---------------------------------- 考勤 ----------------------------------

    /** 上下班：type 1上班 2下班，isAuto是否自动考勤 */
    public void saveWorkState(String type, boolean isAuto) {
        try {
            // Only the latest clock-in or clock-out is kept per account.
            LitePal.deleteAll(DWorkStateBean.class, "userId = ? and companyId = ?", userId(), companyId());
            DWorkStateBean bean = new DWorkStateBean();
            bean.setUserId(userId());
            bean.setCompanyId(companyId());
            bean.setState(type);
            bean.setAuto(isAuto);
            bean.setTime(MyTimeUtils.getNowTimeYMDHMS());
            bean.save();
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    public DWorkStateBean queryWorkState() {
        try {
            return LitePal.where("userId = ? and companyId = ?", userId(), companyId()).findLast(DWorkStateBean.class);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return null;
    }

    /** 考勤的班次时间（json） */
    public void saveWorkTime(List<?> list) {
        // Serialised with fastjson under a key with no account part, so all users on the device
        // share it.
        SPUtils.setValues("work_time_list", JSON.toJSONString(list));
    }

    /** 本地保存的（没上传成功的）定位点 */
    public List<LocationLocalData> getLocalLocation() {
        try {
            // Never returns null; an error or no rows gives an empty list.
            List<LocationLocalData> list = LitePal.where("userId = ? and companyId = ?", userId(), companyId()).find(LocationLocalData.class);
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return new ArrayList<>();
    }

    // ---------------------------------- 消息 ----------------------------------

    /** 同一板块，类型，发布人，来源的消息 */
    public DMessageBean queryMessageById(String bankuai, String type, String memId, String belongId, String mainId) {
        try {
            // memId is matched against the memberId column; all five keys must match.
            return LitePal.where("userId = ? and companyId = ? and bankuai = ? and type = ? and memberId = ? and belongId = ? and mainId = ?",
                    userId(), companyId(), bankuai, type, memId, belongId, mainId).findLast(DMessageBean.class);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return null;
    }

    public void saveMessage(DMessageBean bean) {
        try {
            // Saved as given: userId and companyId are not filled in here, and queryMessageById
            // only finds rows whose userId and companyId match the current account.
            bean.save();
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /** 每条未读消息在它的板块下记一条 */
    public void saveCategroyMessage(DCategoryMessageBean bean) {
        try {
            // The unread count is the number of these rows, so each save adds one.
            bean.save();
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 未读消息数：bankuai为-1时是所有板块的
     */
    public int queryCategroyMessageCount(String bankuai) {
        try {
            // "-1" counts every category of the account; any other value counts only that bankuai.
            if (MyStringUtil.eq("-1", bankuai)) {
                return LitePal.where("userId = ? and companyId = ?", userId(), companyId()).count(DCategoryMessageBean.class);
            }
            return LitePal.where("userId = ? and companyId = ? and bankuai = ?", userId(), companyId(), bankuai).count(DCategoryMessageBean.class);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return 0;
    }

    /**
     * 看过了：清掉未读数（isCheckTypeNo时只清这个板块的，否则清所有的）
     *
     * @return 清掉的条数
     */
    public int updateCategroyMessageCount(String businessTypeNo, boolean isCheckTypeNo) {
        try {
            if (isCheckTypeNo) {
                // Marking messages read deletes their rows; the return value is how many were
                // removed.
                return LitePal.deleteAll(DCategoryMessageBean.class, "userId = ? and companyId = ? and bankuai = ?", userId(), companyId(), businessTypeNo);
            }
            return LitePal.deleteAll(DCategoryMessageBean.class, "userId = ? and companyId = ?", userId(), companyId());
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return 0;
    }

    // ---------------------------------- 聊天（应用数据库） ----------------------------------

    public MyDataUtils setOnChatListener(OnChatListener onChatListener) {
        this.onChatListener = onChatListener;
        // Returns this so a call like setOnChatListener(l).queryChat(type, id) can be chained.
        return this;
    }

    /**
     * 本地的聊天记录：15私信（对方id），9员工圈，14部门（圈或部门的id），17全公司
     */
    public void queryChat(String type, String id) {
        // Chat rows are keyed by the memId stored in preferences, not by userId().
        String me = SPUtils.getSValues("memId");
        String table;
        String selection;
        String[] selectionArgs;
        if (MyStringUtil.eq("15", type)) {
            table = "mymsg";
            selection = "userid = ? and mark = ?";
            // The private-chat key is the other party's id followed by the user's own: id "12" and
            // memId "34" give "1234".
            selectionArgs = new String[]{me, id + me};
        } else if (MyStringUtil.eq("9", type)) {
            table = "quanmsg";
            selection = "userid = ? and belongid = ?";
            selectionArgs = new String[]{me, id};
        } else if (MyStringUtil.eq("14", type)) {
            table = "bumenmsg";
            selection = "userid = ? and belongid = ?";
            selectionArgs = new String[]{me, id};
        } else {
            table = "gognsimsg";
            selection = "userid = ?";
            selectionArgs = new String[]{me};
        }
        List<MsgBean.MsgItemBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Runs on the calling thread; ordering by _id ascending returns messages in the order
            // they were inserted.
            cursor = MyApp.getDB().query(table, null, selection, selectionArgs, null, null, "_id asc");
            while (cursor.moveToNext()) {
                MsgBean.MsgItemBean bean = new MsgBean.MsgItemBean();
                bean.setTp(type);
                bean.setMemberId(getInt(cursor, "memberid"));
                bean.setMemberNm(getString(cursor, "membername"));
                bean.setMemberHead(getString(cursor, "headurl"));
                bean.setBelongId(getInt(cursor, "belongId"));
                bean.setBelongNm(getString(cursor, "belongname"));
                bean.setBelongMsg(getString(cursor, "belongMsg"));
                bean.setMsg(getString(cursor, "msg"));
                bean.setMsgTp(getString(cursor, "msgtype"));
                bean.setMsgId(getInt(cursor, "msgId"));
                bean.setVoiceTime(getString(cursor, "voicetime"));
                bean.setAddtime(getString(cursor, "addtime"));
                bean.setLatitude(getString(cursor, "latitude"));
                bean.setLongitude(getString(cursor, "longitude"));
                list.add(bean);
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The listener is called even when nothing matched or the query failed, with whatever rows
        // were read.
        if (onChatListener != null) {
            onChatListener.onChatListener(list);
        }
    }

    private static String getString(Cursor cursor, String column) {
        // getColumnIndex gives -1 for a missing column, which is turned into null instead of an
        // exception.
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    private static Integer getInt(Cursor cursor, String column) {
        String value = getString(cursor, column);
        // Non-numeric text gives null, so the Integer fields on the bean may be null.
        return MyStringUtil.isNumber(value) ? MyStringUtil.getIntByString(value) : null;
    }

    // ---------------------------------- AI助手的消息（应用数据库） ----------------------------------

    public String getUUID() {
        // A random UUID with its dashes removed: 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** 当前用户的AI消息，按保存的顺序 */
    public List<AiMsgBean> getLocalMsg() {
        List<AiMsgBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = MyApp.getDB().query("ai_msg", new String[]{"json"}, "userId = ? and companyId = ?",
                    new String[]{userId(), companyId()}, null, null, "_id asc");
            while (cursor.moveToNext()) {
                // Each row holds the whole message as fastjson text in the json column.
                list.add(JSON.parseObject(cursor.getString(0), AiMsgBean.class));
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public boolean isExitLocalMsg(String uuid, String groupId, String companyId) {
        Cursor cursor = null;
        try {
            cursor = MyApp.getDB().query("ai_msg", new String[]{"_id"}, "uuid = ? and groupId = ? and companyId = ?",
                    new String[]{MyStringUtil.show(uuid), MyStringUtil.show(groupId), MyStringUtil.show(companyId)}, null, null, null);
            // True when at least one row matches; a failed query also returns false.
            return cursor.moveToFirst();
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /** 保存AI消息：uuid相同的替换 */
    public void saveMsg(List<AiMsgBean> items) {
        if (MyCollectionUtil.isEmpty(items)) {
            return;
        }
        SQLiteDatabase db = MyApp.getDB();
        for (AiMsgBean bean : items) {
            String uuid = MyStringUtil.show(bean.getUuid());
            // Deleting by uuid before inserting keeps one row per uuid for the account.
            db.delete("ai_msg", "uuid = ? and userId = ? and companyId = ?", new String[]{uuid, userId(), companyId()});
            ContentValues values = new ContentValues();
            values.put("uuid", uuid);
            // groupId is stored as the user id, so isExitLocalMsg finds these rows only when it is
            // given the user id as groupId.
            values.put("groupId", userId());
            values.put("userId", userId());
            values.put("companyId", companyId());
            values.put("json", JSON.toJSONString(bean));
            db.insert("ai_msg", null, values);
        }
    }

    public void deleteMsg(String uuid) {
        MyApp.getDB().delete("ai_msg", "uuid = ? and userId = ? and companyId = ?", new String[]{MyStringUtil.show(uuid), userId(), companyId()});
    }

    // ---------------------------------- 文件上传（MC） ----------------------------------

    /** 上传列表（显示用） */
    public List<UploadFileShowBean> queryUploadShowList() {
        try {
            // This table stores the user in the mid column, not userId.
            List<UploadFileShowBean> list = LitePal.where("mid = ? and companyId = ?", userId(), companyId()).find(UploadFileShowBean.class);
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return new ArrayList<>();
    }

    /**
     * 保存上传列表
     *
     * @param isClear 是否先清空原来的
     */
    public void saveUploadShowList(List<UploadFileShowBean> list, boolean isClear) {
        try {
            if (isClear) {
                deleteAllShowList();
            }
            if (MyCollectionUtil.isNotEmpty(list)) {
                for (UploadFileShowBean bean : list) {
                    // Only beans without a mid are stamped with the current account; a bean that
                    // already has one keeps its own mid and companyId.
                    if (MyStringUtil.isEmpty(bean.getMid())) {
                        bean.setMid(userId());
                        bean.setCompanyId(companyId());
                    }
                }
                LitePal.saveAll(list);
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    public void deleteAllShowList() {
        try {
            LitePal.deleteAll(UploadFileShowBean.class, "mid = ? and companyId = ?", userId(), companyId());
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    public UploadFileShowBean getUploadShowBean(String md5, String fileName) {
        try {
            return LitePal.where("mid = ? and companyId = ? and md5 = ? and fileName = ?", userId(), companyId(), md5, fileName)
                    .findLast(UploadFileShowBean.class);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return null;
    }

    /** 记下已经传到MC的文件 */
    public void saveMcFilePostBean(MyZFileBean bean) {
        // A null bean or one with an empty path is ignored.
        if (bean == null || MyStringUtil.isEmpty(bean.getFilePath())) {
            return;
        }
        SQLiteDatabase db = MyApp.getDB();
        // Delete-then-insert keeps one row per path for the account.
        db.delete("mc_file_post", "userId = ? and companyId = ? and filePath = ?", new String[]{userId(), companyId(), bean.getFilePath()});
        ContentValues values = new ContentValues();
        values.put("userId", userId());
        values.put("companyId", companyId());
        values.put("filePath", bean.getFilePath());
        values.put("fileName", bean.getFileName());
        db.insert("mc_file_post", null, values);
    }

    private Set<String> queryPostedFiles() {
        // Kept as a set so each file's check below is a hash lookup.
        Set<String> set = new HashSet<>();
        Cursor cursor = null;
        try {
            cursor = MyApp.getDB().query("mc_file_post", new String[]{"filePath"}, "userId = ? and companyId = ?",
                    new String[]{userId(), companyId()}, null, null, null);
            while (cursor.moveToNext()) {
                set.add(cursor.getString(0));
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return set;
    }

    /**
     * 本地文件列表：标上是否已传到MC（postToMc 1是）
     *
     * @param useTimeAlbum 按时间的相册（新的在前）
     * @param mediaType    1图片 2视频 3音频...
     */
    public List<MyZFileBean> getPostOrNotMcFileList(List<ZFileBean> list, boolean useTimeAlbum, int mediaType) {
        List<MyZFileBean> result = new ArrayList<>();
        if (MyCollectionUtil.isEmpty(list)) {
            return result;
        }
        // The posted paths are read once for the whole list, not once per file.
        Set<String> posted = queryPostedFiles();
        for (ZFileBean file : list) {
            MyZFileBean bean = new MyZFileBean();
            bean.setFileName(file.getFileName());
            bean.setFile(file.isFile());
            bean.setFilePath(file.getFilePath());
            bean.setDate(file.getDate());
            bean.setOriginalDate(file.getOriginalDate());
            bean.setSize(file.getSize());
            bean.setOriginalSize(file.getOriginalSize());
            bean.setMediaType(mediaType);
            bean.setDataType(1);
            // 1 when this path was recorded by saveMcFilePostBean for the current account,
            // otherwise 0.
            bean.setPostToMc(posted.contains(file.getFilePath()) ? 1 : 0);
            result.add(bean);
        }
        if (useTimeAlbum) {
            Collections.sort(result, new Comparator<MyZFileBean>() {
                @Override
                public int compare(MyZFileBean o1, MyZFileBean o2) {
                    // Comparing o2 with o1 sorts originalDate strings in descending order, which
                    // puts the newest first only when the strings have a fixed width.
                    return MyStringUtil.show(o2.getOriginalDate()).compareTo(MyStringUtil.show(o1.getOriginalDate()));
                }
            });
        }
        return result;
    }
}
