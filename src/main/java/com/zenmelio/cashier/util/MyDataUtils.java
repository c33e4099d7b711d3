/*
 * Keeps a local LitePal cache of customers, wares, ware types, sale types, storages, step-5 and
 * step-6 drafts and sale drafts, with each row scoped to a user id and a company id. Customer,
 * ware, type and storage methods read those ids through getSpIdFromApp and getCompanyId, while the
 * draft and sale methods read them through getSValues("memId") and getSValues("companyId"). Save
 * methods for server lists either replace the user's rows or merge by key, then stamp one per-user
 * DCacheUpdateTimeBean row through saveCacheUpdateTime. Several saves run on their own threads and
 * swallow exceptions, so callers get no completion signal and no error.
 */
package com.zenmelio.cashier.util;

import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;

import com.torlelio.utils.MyCollectionUtil;

import android.location.Location;
import android.os.Handler;

import cn.droidlover.xdroidmvp.log.XLog;

import com.github.promeg.pinyinhelper.Pinyin;
import com.zenmelio.cashier.PubInterManager;
import com.zenmelio.cashier.data.DCacheUpdateTimeBean;
import com.torlelio.db.DMineCustomerBean;
import com.torlelio.db.DSaleBean;
import com.torlelio.db.DSaleTypeBean;
import com.torlelio.db.DStep5Bean;
import com.torlelio.db.DStep6Bean;
import com.torlelio.db.DWareBean;
import com.torlelio.db.DWareTypeBean;
import com.torlelio.view.customer.model.MineClientBean;
import com.torlelio.common.CheckTypeEnum;
import com.zenmelio.cashier.data.eunm.DraftBoxTypeEnum;
import com.zenmelio.cashier.data.eunm.SubmitStatusEnum;
import com.torlelio.db.DStorageBean;
import com.torlelio.view.stk.StorageBean;
import com.zenmelio.cashier.model.QueryXstypeBean;

import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

/**
 * Stateless apart from the singleton, so every call reads the current user and company ids fresh
 * from PubInterManager.
 */
public class MyDataUtils {

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private MyDataUtils() {
    }

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile MyDataUtils instance;

    /**
     * Lazily creates the single instance, taking the class lock only while instance is still null.
     */
    public static MyDataUtils getInstance() {
        if (instance == null) {
            synchronized (MyDataUtils.class) {
                // Second check inside the lock, so two threads that both saw null before locking
                // don't create two instances.
                if (instance == null) {
                    instance = new MyDataUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Delay in milliseconds that saveSale waits before it writes.
     */
    private final long DELAY_TIME = 1000;

    /**
     * Builds deleteAll conditions for the user's rows whose column is in a comma-separated ids
     * string, with one bound value per id.
     */
    private static String[] inConditions(String column, String userID, String companyID, String ids) {
        // Example: column "cid" and ids "5,9," split into ["5","9"], because String.split drops
        // trailing empty strings. This gives the where clause "userId = ? and companyId = ? and
        // cid in(?,?)" and the values [where, user, company, "5", "9"]. An empty ids string splits
        // into one empty value and gives "in(?)".
        String[] values = ids.split(",");
        StringBuilder where = new StringBuilder("userId = ? and companyId = ? and " + column + " in(");
        // Slot 0 is reserved for the where clause, which LitePal's deleteAll expects first in its
        // conditions array; it is filled only after the loop has appended every placeholder.
        String[] conditions = new String[values.length + 3];
        conditions[1] = userID;
        conditions[2] = companyID;
        for (int i = 0; i < values.length; i++) {
            where.append(i == 0 ? "?" : ",?");
            conditions[i + 3] = values[i];
        }
        conditions[0] = where.append(")").toString();
        return conditions;
    }

    /**
     * Runs on a new thread. It converts server customers into DMineCustomerBean rows, adding full
     * pinyin and initials for search. With an empty time it replaces all of the user's rows;
     * otherwise it deletes only the cached rows whose cid is in the incoming list. Then it saves
     * every incoming row and stamps the customer update time as now. Every failure is swallowed.
     */
    public void saveMineClient(final List<MineClientBean> dataList, String time) {
        new Thread() {
            public void run() {
                try {
                    String ids = "";
                    String userID = PubInterManager.getInstance().getAnInterface().getSpIdFromApp();
                    String companyID = PubInterManager.getInstance().getAnInterface().getCompanyId();
                    // A null or empty list leaves the table and the timestamp untouched.
                    if (MyCollectionUtil.isEmpty(dataList)) {
                        return;
                    }

                    //旧数据
                    Map<Integer, MineClientBean> map = new HashMap<>();
                    // queryMineClient returns null when there are no rows or a conversion fails,
                    // so the map stays empty in both cases and ids stays "".
                    List<MineClientBean> list = queryMineClient();
                    //updateTime ="";即清空旧数据
                    //map不为空,找到id相同的旧数据,从指定表中删除对应id的数据并保存
                    //表为空直接保新数据
                    if (MyCollectionUtil.isNotEmpty(list)) {
                        for (MineClientBean bean1 : list) {
                            map.put(bean1.getId(), bean1);
                        }
                    }
                    List<DMineCustomerBean> list3 = new ArrayList<>();
                    for (MineClientBean bean : dataList) {
                        // ids collects only the incoming ids that are already cached, with a
                        // trailing comma such as "3,7,", which inConditions tolerates.
                        if (MyCollectionUtil.isNotEmpty(map)) {
                            if (map.get(bean.getId()) != null) {
                                ids += bean.getId() + ",";
                            }
                        }
                        DMineCustomerBean customerBean = new DMineCustomerBean();
                        customerBean.setUserId(userID);
                        customerBean.setCompanyId(companyID);

                        // Ids are stored as strings; queryMineClient parses them back with
                        // Integer.valueOf.
                        customerBean.setCid(bean.getId() + "");
                        customerBean.setKhTp(bean.getKhTp() + "");
                        customerBean.setKhNm(bean.getKhNm());

                        customerBean.setMemId(bean.getMemId() + "");
                        customerBean.setMemberNm(bean.getMemberNm());

                        customerBean.setBranchName(bean.getBranchName());
                        customerBean.setLongitude(bean.getLongitude());
                        customerBean.setLatitude(bean.getLatitude());
                        customerBean.setAddress(bean.getAddress());
                        customerBean.setScbfDate(bean.getScbfDate());
                        customerBean.setLinkman(bean.getLinkman());
                        customerBean.setMobile(bean.getMobile());
                        customerBean.setTel(bean.getTel());
                        customerBean.setLinkman(bean.getLinkman());
                        customerBean.setProvince(bean.getProvince());
                        customerBean.setCity(bean.getCity());
                        customerBean.setArea(bean.getArea());
                        customerBean.setQdtpNm(bean.getQdtpNm());
                        customerBean.setXsjdNm(bean.getXsjdNm());
                        customerBean.setXxzt(bean.getXxzt());

                        // Full pinyin of the customer name with "/" between characters, kept
                        // alongside the name.
                        String data = Pinyin.toPinyin(bean.getKhNm(), "/");
                        customerBean.setPinyin(data);

                        //客户名称拼音首字母
                        String py = bean.getKhNm();
                        if (!MyStringUtil.isEmpty(py)) {
                            String py2 = "";
                            for (int i = 0; i < py.length(); i++) {
                                py2 += Pinyin.toPinyin(py.charAt(i)).charAt(0);
                            }
                            customerBean.setPy(py2);
                        }
                        list3.add(customerBean);
                    }


                    // An empty time means a full refresh, so all of the user's customer rows go
                    // before the save. Otherwise only the duplicates collected in ids are removed,
                    // and the incoming rows replace them.
                    if (MyStringUtil.isEmpty(time)) {
                        LitePal.deleteAll(DMineCustomerBean.class, "userId = ? and companyId = ?", userID, companyID);
                    } else {
                        LitePal.deleteAll(DMineCustomerBean.class, inConditions("cid", userID, companyID, ids));
                    }
                    // Saves every converted row, both new ones and replacements for the deleted
                    // duplicates.
                    LitePal.saveAll(list3);
                    // saveCacheUpdateTime starts yet another thread, so the stamp may land after
                    // this thread ends.
                    saveCacheUpdateTime(MyTimeUtils.getNowTimeYMDHMS(), null, null, null,null);
                } catch (Exception e) {
                }
            }
        }.start();
    }

    /**
     * 保存客户
     *
     * @param list          客户信息
     * @param isFullUpdate  是否为全量更新
     * @param updateTime    更新时间戳
     * @param isClearTable  是否清空数据库数据
     */
    public void saveCustomer(final List<DMineCustomerBean> list,
            boolean isFullUpdate,
            String updateTime,
            boolean isClearTable) {
        // Runs on the caller's thread and does not catch exceptions, unlike most saves here.
        String userID = PubInterManager.getInstance().getAnInterface().getSpIdFromApp();
        String companyID = PubInterManager.getInstance().getAnInterface().getCompanyId();
        // An empty list returns before the timestamp is stamped.
        if (MyCollectionUtil.isEmpty(list)) {
            return;
        }
        // The timestamp is recorded asynchronously before any row is written, so it is set even if
        // the writes below throw.
        saveCacheUpdateTime(updateTime, null, null, null,null);
        // In a full update the rows are inserted as given. They replace the user's rows only when
        // isClearTable is true, and are otherwise added next to the existing ones.
        if (isFullUpdate) {
            if (isClearTable) {
                LitePal.deleteAll(DMineCustomerBean.class, "userId = ? and companyId = ?", userID, companyID);
            }
            LitePal.saveAll(list);
        } else {
            List<DMineCustomerBean> list3 = new ArrayList<>();
            String ids = "";
            // Incremental path: one query per incoming customer finds which cids are already
            // cached.
            for (DMineCustomerBean customer : list) {
                //在数据库中通过cid匹配客户信息
                String where = "userId = ? and companyId = ? and cid = ? ";
                DMineCustomerBean bean = LitePal.where(where, userID, companyID, customer.getCid() + "").findLast(DMineCustomerBean.class);
                //如果查询到已存在此cid,则将cid加入到ids
                if (bean != null) {
                    ids += customer.getCid() + ",";
                    //拼接ids
                }
                // Every incoming customer is re-saved, whether or not it was already cached. list3
                // ends up holding the same entries as list.
                list3.add(customer);
            }
            // Existing rows are deleted only when at least one cid matched, then the whole batch
            // is inserted. With cids 4 and 8 cached and 4, 8 and 9 incoming, two rows are deleted
            // and three are saved.
            if (MyStringUtil.isNotEmpty(ids)) {
                int i = LitePal.deleteAll(DMineCustomerBean.class, inConditions("cid", userID, companyID, ids));
                // Logs the deleted ids without the trailing comma, then the row count that
                // deleteAll returned.
                XLog.e("delIds", MyStringUtil.clearEndComma(ids), new Object[0]);
                XLog.e("del-count", "" + i, new Object[0]);
            }
            LitePal.saveAll(list3);
        }


    }


    /**
     * Maps the cached rows back to MineClientBean. scbfDate, xxzt, pinyin and py are not copied
     * back. It returns null, never an empty list, when there are no rows, and also when any cid,
     * khTp or memId is not numeric, because Integer.valueOf throws and the catch swallows the
     * error.
     */
    public List<MineClientBean> queryMineClient() {
        try {
            // SQLite column names are case-insensitive, so userID and companyID match the userId
            // and companyId columns used elsewhere.
            List<DMineCustomerBean> list = LitePal.where("userID = ? and companyID = ?",
                    PubInterManager.getInstance().getAnInterface().getSpIdFromApp(),
                    PubInterManager.getInstance().getAnInterface().getCompanyId())
                    .find(DMineCustomerBean.class);

            List<MineClientBean> list2 = new ArrayList<>();
            if (list != null && !list.isEmpty()) {
                for (DMineCustomerBean bean : list) {
                    MineClientBean bean2 = new MineClientBean();
                    bean2.setId(Integer.valueOf(bean.getCid()));
                    bean2.setKhTp(Integer.valueOf(bean.getKhTp()));
                    bean2.setKhNm(bean.getKhNm());
                    bean2.setMemId(Integer.valueOf(bean.getMemId()));
                    bean2.setMemberNm(bean.getMemberNm());
                    bean2.setBranchName(bean.getBranchName());
                    bean2.setAddress(bean.getAddress());
                    bean2.setLatitude(bean.getLatitude());
                    bean2.setLongitude(bean.getLongitude());
                    bean2.setProvince(bean.getProvince());
                    bean2.setCity(bean.getCity());
                    bean2.setArea(bean.getArea());
                    bean2.setLinkman(bean.getLinkman());
                    bean2.setMobile(bean.getMobile());
                    bean2.setTel(bean.getTel());
                    bean2.setQdtpNm(bean.getQdtpNm());
                    bean2.setXsjdNm(bean.getXsjdNm());
                    list2.add(bean2);
                }
                return list2;
            }
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * 本地客户缓存是否为空
     */
    public boolean isCacheCustomer() {
        try {
            // Returns true only when the count is zero, meaning the customer cache is empty. A
            // failed count returns false, the same as a non-empty cache.
            int count = LitePal.where("userId = ? and companyId = ? ",
                    PubInterManager.getInstance().getAnInterface().getSpIdFromApp(),
                    PubInterManager.getInstance().getAnInterface().getCompanyId())
                    .count(DMineCustomerBean.class);
            if (count == 0) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * 本地商品分类缓存是否为空
     */
    public boolean isCacheWareType() {
        try {
            // Same contract as isCacheCustomer, for ware types: true means no rows, and an
            // exception yields false.
            int count = LitePal.where("userId = ? and companyId = ? ",
                    PubInterManager.getInstance().getAnInterface().getSpIdFromApp(),
                    PubInterManager.getInstance().getAnInterface().getCompanyId())
                    .count(DWareTypeBean.class);
            if (count == 0) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * 本地商品缓存是否为空
     */
    public boolean isCacheWare() {
        try {
            // Same contract for wares: true only for a zero count.
            int count = LitePal.where("userId = ? and companyId = ? ",
                    PubInterManager.getInstance().getAnInterface().getSpIdFromApp(),
                    PubInterManager.getInstance().getAnInterface().getCompanyId())
                    .count(DWareBean.class);
            if (count == 0) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * 本地销售类型缓存是否为空
     */
    public boolean isCacheSaleType() {
        try {
            // Same contract for sale types: true only for a zero count.
            int count = LitePal.where("userId = ? and companyId = ? ",
                    PubInterManager.getInstance().getAnInterface().getSpIdFromApp(),
                    PubInterManager.getInstance().getAnInterface().getCompanyId())
                    .count(DSaleTypeBean.class);
            if (count == 0) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * 本地仓库缓存是否为空
     */
    public boolean isCacheStorage() {
        try {
            // Same contract for storages: true only for a zero count.
            int count = LitePal.where("userId = ? and companyId = ? ",
                    PubInterManager.getInstance().getAnInterface().getSpIdFromApp(),
                    PubInterManager.getInstance().getAnInterface().getCompanyId())
                    .count(DStorageBean.class);
            if (count == 0) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * With empty text it returns every cached customer, unpaged. With text it pages the khNm or py
     * matches, where num is 1-based: num 2 and count 20 give offset 20. Each returned row gets its
     * distance from the given point, and the list is sorted nearest first. It returns null on
     * failure before the query.
     */
    public List<DMineCustomerBean> queryMineClient2(int num, int count, String text, double latitude, double longitude) {
        List<DMineCustomerBean> list = null;
        try {
            String nameLike = "";
            if (!MyStringUtil.isEmpty(text)) {
                // Builds a loose pattern with a wildcard around every character, e.g. "ab" becomes
                // "%a%b%", matched against khNm. pyLike is "%ab%", matched against py.
                nameLike = "" + "%";
                for (int i = 0; i < text.length(); i++) {
                    nameLike += text.charAt(i) + "%";
                }
            }
            String pyLike = "%" + text + "%";
            String userId = PubInterManager.getInstance().getAnInterface().getSpIdFromApp();
            String companyId = PubInterManager.getInstance().getAnInterface().getCompanyId();

            // Only the search branch is paged, so an empty text ignores num and count.
            if (MyStringUtil.isEmpty(text)) {
                list = LitePal.where("userId = ? and companyId = ? ", userId, companyId).find(DMineCustomerBean.class);
            } else {
                list = LitePal.where("userId = ? and companyId = ? and (khNm like ? or py like ?)", userId, companyId, nameLike, pyLike)
                        .limit(count)
                        .offset((num - 1) * count)
                        .find(DMineCustomerBean.class);
            }

            if (list != null && !list.isEmpty()) {
                for (DMineCustomerBean bean : list) {
                    String lat = bean.getLatitude();
                    String lng = bean.getLongitude();
                    if (MyStringUtil.isEmpty(lat) || MyStringUtil.isEmpty(lng)) {
                        // Rows without coordinates get 100000000 metres, so the sort below places
                        // them after every located customer.
                        bean.setDistance(100000000);//默认远程距离
                    } else {
                        float[] metres = new float[1];
                        // Location.distanceBetween writes the distance in metres into metres[0]. A
                        // non-numeric latitude or longitude throws here, and the Throwable catch
                        // then returns the list partly annotated and unsorted.
                        Location.distanceBetween(latitude, longitude, Double.parseDouble(lat), Double.parseDouble(lng), metres);
                        bean.setDistance(metres[0]);
                    }
                }
                // Sorts ascending by distance. In the search branch this orders only the fetched
                // page, not all matches.
                Collections.sort(list, new Comparator<DMineCustomerBean>() {
                    @Override
                    public int compare(DMineCustomerBean lhs, DMineCustomerBean rhs) {
                        double d1 = lhs.getDistance();
                        double d2 = rhs.getDistance();
                        return new Double(d1).compareTo(new Double(d2));
                    }
                });
            }
        } catch (Throwable e) {
        }
        return list;
    }

    /**
     * 保存
     *
     * @param record
     * @param firstDel 是否需要删除多的缓存
     */
    public void saveStep5(DStep5Bean record, boolean firstDel) {

        // Order matters: trim old drafts of this type, remove the previous draft for the same type
        // and cid, then insert the new record as not yet submitted. Exceptions are printed and
        // sent to Sentry.
        try {
            //同类型只保留20条
            if (firstDel) {
                // Keeps the 19 newest drafts of this type, so together with the new record at most
                // 20 remain.
                delStep5ByTop(record, 19);
            }

            //清理冗余数据
            DStep5Bean bean2 = queryOrder(record.getType(), record.getCid());
            if (bean2 != null) {
                delStep5(bean2);
            }

            record.setSubmitStatus(SubmitStatusEnum.NO_SUBMIT.getType());
            // addTime is wall-clock milliseconds at save time.
            record.setAddTime(System.currentTimeMillis());
            // save() reports success as a boolean, which is only logged.
            boolean saved = record.save();
            XLog.e("缓存", saved + "", new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
            Sentry.captureException(e);
        }

    }

    /**
     * 删除同类型中排名第rank及更早的缓存
     *
     * @param record
     * @param rank   第几的单据,从0开始排
     */
    public void delStep5ByTop(DStep5Bean record, int rank) {
        // Finds the draft at position rank among this type's drafts, newest id first, and deletes
        // it and every older one by id. With 25 drafts and rank 19, the 20th newest is found and 6
        // are deleted, leaving 19. Rank 0 clears the whole type. Fewer than rank+1 drafts deletes
        // nothing.
        try {
            String userId = PubInterManager.getInstance().getAnInterface().getSValues("memId");
            String companyId = PubInterManager.getInstance().getAnInterface().getSValues("companyId");
            // The ordering is written into the where string itself, so the offset counts from the
            // newest id downward.
            DStep5Bean bean = LitePal.where("userId = ? and companyId = ? and type = ?  order by id desc", userId, companyId, record.getType())
                    .limit(1).offset(rank)
                    .findFirst(DStep5Bean.class);
            if (bean != null) {
                LitePal.deleteAll(DStep5Bean.class, "userId = ? and companyId = ? and type = ? and id <= ?", userId, companyId, record.getType(), bean.getId() + "");
            }
        } catch (Exception e) {

        }
    }

    /**
     * 查询步骤五的方法,用type和cid联查
     *
     * @param type
     * @param cid
     * @return
     */
    public DStep5Bean queryOrder(String type, String cid) {
        // Returns the last matching draft of the type with submitCount below 3. It adds a cid
        // filter only when cid is non-empty. It returns null when nothing matches or the query
        // throws.
        try {
            String userId = PubInterManager.getInstance().getAnInterface().getSValues("memId");
            String companyId = PubInterManager.getInstance().getAnInterface().getSValues("companyId");
            if (MyStringUtil.isEmpty(cid)) {
                return LitePal.where("userId = ? and companyId = ? and submitCount < 3 and type = ?", userId, companyId, type)
                        .findLast(DStep5Bean.class);
            } else {
                return LitePal.where("userId = ? and companyId = ? and submitCount < 3 and type = ? and cid = ?", userId, companyId, type, cid)
                        .findLast(DStep5Bean.class);
            }
        } catch (Throwable e) {

        }
        return null;
    }

    /**
     * 查询步骤五缓存用type联查
     *
     * @param type
     * @return
     */
    public List<DStep5Bean> queryStep5ByTypes(DraftBoxTypeEnum type) {
        // Returns the current user's step-5 drafts whose type is in the fixed set for ORDER or for
        // CAR. Any other enum value leaves the list null. A null type makes the switch throw, and
        // that is caught and turns into null.
        try {
            List<DStep5Bean> list = null;
            try {
                String userId = PubInterManager.getInstance().getAnInterface().getSValues("memId");
                String companyId = PubInterManager.getInstance().getAnInterface().getSValues("companyId");
                switch (type) {
                    case ORDER:
                        list = LitePal.where("userId = ? and companyId = ? and type in ('1','16','2','3','11','12')", userId, companyId).find(DStep5Bean.class);
                        break;
                    case CAR:
                        list = LitePal.where("userId = ? and companyId = ? and type in ('7','8','13','17')", userId, companyId).find(DStep5Bean.class);
                        break;
                }
                // Unlike queryOrder, this includes drafts at any submitCount.
                return list;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return null;
    }


    /**
     * Deletes each draft by its primary id. deleted is overwritten on each pass, so it ends as the
     * row count of the final delete. An empty or null list returns 0.
     */
    public int delStep5(List<DStep5Bean> list) {
        int deleted = 0;
        try {
            if (MyCollectionUtil.isNotEmpty(list)) {
                for (DStep5Bean bean : list) {
                    deleted = LitePal.delete(DStep5Bean.class, bean.getId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Sentry.captureException(e);
        }
        return deleted;
    }

    /**
     * Deletes one saved draft by its id. On failure, including a null bean, it reports to Sentry
     * and returns 0.
     */
    public int delStep5(DStep5Bean bean) {
        int deleted = 0;
        try {
            deleted = bean.delete();
        } catch (Exception e) {
            e.printStackTrace();
            Sentry.captureException(e);
        }
        return deleted;
    }

    /**
     * Counts one more submit attempt. Once submitCount reaches 3, queryOrder no longer returns the
     * draft.
     */
    public void updateStep5(DStep5Bean bean) {
        try {
            bean.setSubmitCount(bean.getSubmitCount() + 1);
            bean.save();
        } catch (Exception e) {

        }
    }

    /**
     * Records the outcome and time of a submit attempt and bumps the count. A draft at count 2
     * moves to 3 and drops out of queryOrder and queryStep6() results. Failures are swallowed.
     */
    public void updateStep5BySubmitStatus(DStep5Bean bean, SubmitStatusEnum submitStatusEnum) {
        try {
            int submitCount = bean.getSubmitCount() + 1;

            bean.setSubmitStatus(submitStatusEnum.getType());
            bean.setSubmitTime(System.currentTimeMillis());
            bean.setSubmitCount(submitCount);
            bean.save();
        } catch (Exception e) {

        }
    }

    /**
     * Returns the first step-6 draft of the user with fewer than 3 submits, or null.
     */
    public DStep6Bean queryStep6() {
        try {
            String userId = PubInterManager.getInstance().getAnInterface().getSValues("memId");
            String companyId = PubInterManager.getInstance().getAnInterface().getSValues("companyId");
            return LitePal.where("userId = ? and companyId = ? and submitCount < 3", userId, companyId).findFirst(DStep6Bean.class);
        } catch (Throwable e) {

        }
        return null;
    }

    /**
     * Finds the first step-6 record for the customer on one day, with no submitCount filter. The
     * time column is compared as text between date + " 00:00:00" and date + " 23:59:59", so date
     * must be the day part in the same format as that column.
     */
    public DStep6Bean queryStep6(String cid, String date) {
        try {
            String userId = PubInterManager.getInstance().getAnInterface().getSValues("memId");
            String companyId = PubInterManager.getInstance().getAnInterface().getSValues("companyId");

            String date1 = date + " 00:00:00";
            String date2 = date + " 23:59:59";

            String where = "userId = ? and companyId = ? and cid = ? and time >=? and time <= ? ";
            return LitePal.where(where, userId, companyId, cid, date1, date2).findFirst(DStep6Bean.class);
        } catch (Throwable e) {

        }
        return null;
    }

    /**
     * Deletes one record by its saved id. It returns 0 when the delete throws.
     */
    public int delStep6(DStep6Bean bean) {
        int deleted = 0;
        try {
            deleted = bean.delete();
        } catch (Exception e) {

        }
        return deleted;
    }

    /**
     * Counts one more submit attempt, which feeds the submitCount < 3 filter in queryStep6().
     */
    public void updateStep6(DStep6Bean bean) {
        try {
            bean.setSubmitCount(bean.getSubmitCount() + 1);
            bean.save();
        } catch (Exception e) {

        }
    }

    public void saveWare(final List<DWareBean> list,
            boolean isFullUpdate,
            String updateTime,
            boolean isClearTable) {
        // Same flow as saveCustomer, run on the caller's thread, but keyed by wareId, and it
        // stamps only the ware update time. An empty list returns before anything is written.
        String userID = PubInterManager.getInstance().getAnInterface().getSpIdFromApp();
        String companyID = PubInterManager.getInstance().getAnInterface().getCompanyId();
        if (MyCollectionUtil.isEmpty(list)) {
            return;
        }
        saveCacheUpdateTime(null, null, updateTime, null,null);
        if (isFullUpdate) {
            if (isClearTable) {
                LitePal.deleteAll(DWareBean.class, "userId = ? and companyId = ?", userID, companyID);
            }
            LitePal.saveAll(list);
        } else {
            String ids = "";

            List<DWareBean> list3 = new ArrayList<>();
            for (DWareBean bean3 : list) {
                // Rows with status "2" only add their wareId to the delete set and are not
                // re-saved. Other rows replace any cached row with the same wareId. Incoming A
                // with status "2", B already cached and C new give ids "A,B,": A and B are
                // deleted, then B and C are saved.
                if (MyStringUtil.eq("2", bean3.getStatus())) {//商品删除
                    ids += bean3.getWareId() + ",";
                } else {
                    // One lookup query per non-deleted incoming ware.
                    DWareBean bean = LitePal.where("userId = ? and companyId = ? and wareId = ? ",
                            userID, companyID, bean3.getWareId() + "").findLast(DWareBean.class);
                    if (bean != null) {
                        ids += bean3.getWareId() + ",";
                    }
                    list3.add(bean3);
                }
            }

            if (MyStringUtil.isNotEmpty(ids)) {
                int i = LitePal.deleteAll(DWareBean.class, inConditions("wareId", userID, companyID, ids));
                XLog.e("delIds", MyStringUtil.clearEndComma(ids), new Object[0]);
                XLog.e("del-count", "" + i, new Object[0]);
            }
            LitePal.saveAll(list3);

        }
    }

    /**
     * Returns all cached wares of the user, or null on failure.
     */
    public List<DWareBean> queryWare() {
        try {
            return LitePal.where("userId = ? and companyId = ? ",
                    PubInterManager.getInstance().getAnInterface().getSpIdFromApp(),
                    PubInterManager.getInstance().getAnInterface().getCompanyId())
                    .find(DWareBean.class);
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Logs the start and end times in milliseconds around the count. It returns 0 when the count
     * throws.
     */
    public int queryWareCount() {
        int count = 0;
        try {
            XLog.e("查询商品时间-开始", System.currentTimeMillis() + "", new Object[0]);
            count = LitePal.where("userId = ? and companyId = ? ",
                    PubInterManager.getInstance().getAnInterface().getSpIdFromApp(),
                    PubInterManager.getInstance().getAnInterface().getCompanyId())
                    .count(DWareBean.class);
            XLog.e("查询商品时间-结束", System.currentTimeMillis() + "", new Object[0]);
            return count;
        } catch (Throwable e) {
        }
        return count;
    }

    /**
     * Three modes, all paged with a 1-based num. When id is given, the rows are filtered by ware
     * type, ordered by wareId, and text is ignored. Otherwise empty text pages all wares, and
     * non-empty text matches wareNm or py with the same patterns as queryMineClient2. It returns
     * null on failure.
     */
    public List<DWareBean> queryWare(String text, String id, int num, int count) {
        try {
            String nameLike = "";
            if (!MyStringUtil.isEmpty(text)) {
                nameLike = "" + "%";
                for (int i = 0; i < text.length(); i++) {
                    nameLike += text.charAt(i) + "%";
                }
            }
            String pyLike = "%" + text + "%";

            String userId = PubInterManager.getInstance().getAnInterface().getSpIdFromApp();
            String companyId = PubInterManager.getInstance().getAnInterface().getCompanyId();

            if (MyStringUtil.isEmpty(id)) {
                if (MyStringUtil.isEmpty(text)) {
                    return LitePal.where("userId = ? and companyId = ? ", userId, companyId)
                            .limit(count)
                            .offset((num - 1) * count)
                            .find(DWareBean.class);
                } else {
                    return LitePal.where("userId = ? and companyId = ? and (wareNm like ? or py like ?)", userId, companyId, nameLike, pyLike)
                            .limit(count)
                            .offset((num - 1) * count)
                            .find(DWareBean.class);
                }
            } else {
                // id is placed directly into the SQL text, so it must be a comma-separated list of
                // ware type ids such as "3,5".
                return LitePal.where("userId = ? and companyId = ? and wareType in (" + id + ") order by wareId ASC", userId, companyId)
                        .limit(count)
                        .offset((num - 1) * count)
                        .find(DWareBean.class);
            }
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Runs on a new thread, with the same merge rules as saveMineClient but keyed by wareTypeId.
     * The incoming beans are saved as passed in; userId and companyId are not set here. Then the
     * ware type update time is stamped as now. Failures are swallowed.
     */
    public void saveWareType(final List<DWareTypeBean> dataList, final String time) {
        try {
            new Thread() {
                public void run() {
                    try {
                        String userID = PubInterManager.getInstance().getAnInterface().getSpIdFromApp();
                        String companyID = PubInterManager.getInstance().getAnInterface().getCompanyId();
                        if (MyCollectionUtil.isEmpty(dataList)) {
                            return;
                        }
                        //旧数据
                        Map<Object, DWareTypeBean> map = new HashMap<>();
                        // Existing rows of the user, or null, which leaves the map empty and ids
                        // "".
                        List<DWareTypeBean> list = queryWareType();
                        //updateTime ="";即清空旧数据
                        //map不为空,找到id相同的旧数据,从指定表中删除对应id的数据并保存
                        //表为空直接保新数据
                        if (MyCollectionUtil.isNotEmpty(list)) {
                            for (DWareTypeBean bean1 : list) {
                                map.put(bean1.getWareTypeId(), bean1);
                            }
                        }

                        String ids = "";
                        //有旧数据再进行对比操作,对相同的id进行删除操作
                        for (DWareTypeBean bean : dataList) {
                            if (MyCollectionUtil.isNotEmpty(map)) {
                                if (map.get(bean.getWareTypeId()) != null) {
                                    ids += bean.getWareTypeId() + ",";
                                }
                            }
                        }
                        // An empty time clears all of the user's ware types; otherwise only the
                        // matching ids are deleted before every incoming row is saved.
                        if (MyStringUtil.isEmpty(time)) {
                            LitePal.deleteAll(DWareTypeBean.class, "userId = ? and companyId = ?", userID, companyID);
                        } else {
                            LitePal.deleteAll(DWareTypeBean.class, inConditions("wareTypeId", userID, companyID, ids));
                        }
                        LitePal.saveAll(dataList);

                        saveCacheUpdateTime(null, MyTimeUtils.getNowTimeYMDHMS(), null, null,null);
                    } catch (Exception e) {
                    }
                }
            }.start();
        } catch (Exception e) {

        }

    }

    public List<DWareTypeBean> queryWareType() {
        try {
            return LitePal.where("userId = ? and companyId = ?",
                    PubInterManager.getInstance().getAnInterface().getSpIdFromApp(),
                    PubInterManager.getInstance().getAnInterface().getCompanyId())
                    .find(DWareTypeBean.class);
        } catch (Throwable e) {

        }
        return null;
    }

    /**
     * 保存销售类型
     *
     * @param dataList
     */
    public void saveSaleType(final List<QueryXstypeBean.QueryXstype> dataList) {
        // Runs on a new thread and always fully replaces the user's sale types, then stamps the
        // sale type time. An empty list still clears the rows and updates the stamp. A null list
        // throws in the loop before anything is deleted, and that is swallowed.
        try {
            new Thread() {
                public void run() {
                    try {
                        List<DSaleTypeBean> list = new ArrayList<>();
                        for (QueryXstypeBean.QueryXstype xstype : dataList) {
                            DSaleTypeBean bean = new DSaleTypeBean();
                            bean.setTypeId(xstype.getId());
                            // Each converted row is stamped with the current user and company, so
                            // querySaleType finds it.
                            bean.setUserId(PubInterManager.getInstance().getAnInterface().getSpIdFromApp());
                            bean.setCompanyId(PubInterManager.getInstance().getAnInterface().getCompanyId());
                            bean.setXstpNm(xstype.getXstpNm());
                            list.add(bean);
                        }

                        //清除本地saleType数据
                        LitePal.deleteAll(DSaleTypeBean.class, "userId = ? and companyId = ?",
                                PubInterManager.getInstance().getAnInterface().getSpIdFromApp(),
                                PubInterManager.getInstance().getAnInterface().getCompanyId());

                        //保存saleType数据到本地
                        LitePal.saveAll(list);

                        saveCacheUpdateTime(null, null, null, MyTimeUtils.getNowTimeYMDHMS(),null);
                    } catch (Exception e) {
                    }
                    if (MyCollectionUtil.isEmpty(dataList)) {
                        return;
                    }
                }
            }.start();
        } catch (Exception e) {

        }

    }

    /**
     * 获取销售类型
     *
     * @return
     */
    public List<QueryXstypeBean.QueryXstype> querySaleType() {
        // Returns an empty list, never null, when no rows exist or the query throws.
        List<QueryXstypeBean.QueryXstype> list = new ArrayList<>();
        try {
            List<DSaleTypeBean> list1 = LitePal.where("userId = ? and companyId = ? ",
                    PubInterManager.getInstance().getAnInterface().getSpIdFromApp(),
                    PubInterManager.getInstance().getAnInterface().getCompanyId())
                    .find(DSaleTypeBean.class);
            if (MyCollectionUtil.isNotEmpty(list1)) {
                for (DSaleTypeBean bean : list1) {
                    QueryXstypeBean.QueryXstype xstype = new QueryXstypeBean.QueryXstype();
                    xstype.setId(bean.getTypeId());
                    xstype.setXstpNm(bean.getXstpNm());
                    list.add(xstype);
                }
            }
        } catch (Throwable e) {
        }
        return list;
    }

    /**
     * 保存仓库
     *
     * @param dataList
     */
    public void saveStorage(final List<StorageBean.Storage> dataList) {

        // Runs on a new thread. It converts the storages, fully replaces the user's cached rows
        // and stamps the storage time. A null or empty list changes nothing, including the stamp.
        try {
            new Thread() {
                public void run() {
                    try {
                        String userID = PubInterManager.getInstance().getAnInterface().getSpIdFromApp();
                        String companyID = PubInterManager.getInstance().getAnInterface().getCompanyId();
                        if (MyCollectionUtil.isEmpty(dataList)) {
                            return;
                        }
                        List<DStorageBean> list = new ArrayList<>();
                        for (StorageBean.Storage storage : dataList) {
                            DStorageBean bean = new DStorageBean();
                            bean.setStkId(storage.getId());
                            bean.setUserId(PubInterManager.getInstance().getAnInterface().getSpIdFromApp());
                            bean.setCompanyId(PubInterManager.getInstance().getAnInterface().getCompanyId());
                            bean.setStatus(storage.getStatus());
                            bean.setRemarks(storage.getRemarks());
                            bean.setTel(storage.getTel());
                            bean.setStkName(storage.getStkName());
                            bean.setStkNo(storage.getStkNo());
                            bean.setStkManager(storage.getStkManager());
                            bean.setAddress(storage.getAddress());
                            // isFixed and isSelect are stored, but queryStorage does not copy them
                            // back.
                            bean.setIsFixed(storage.getIsFixed());
                            bean.setIsSelect(storage.getIsSelect());
                            list.add(bean);
                        }
                        //清除本地storage数据
                        LitePal.deleteAll(DStorageBean.class, "userId = ? and companyId = ?", userID, companyID);

                        //保存storage数据到本地
                        LitePal.saveAll(list);

                        saveCacheUpdateTime(null, null, null, null,MyTimeUtils.getNowTimeYMDHMS());
                    } catch (Exception e) {
                    }
                }
            }.start();
        } catch (Exception e) {
        }

    }

    /**
     * 获取仓库
     *
     * @return
     */
    public List<StorageBean.Storage> queryStorage() {
        // Returns an empty list, never null, when no rows exist or the query throws.
        List<StorageBean.Storage> list = new ArrayList<>();
        try {
            List<DStorageBean> list1 = LitePal.where("userId = ? and companyId = ? ",
                    PubInterManager.getInstance().getAnInterface().getSpIdFromApp(),
                    PubInterManager.getInstance().getAnInterface().getCompanyId())
                    .find(DStorageBean.class);
            if (MyCollectionUtil.isNotEmpty(list1)) {
                for (DStorageBean bean : list1) {
                    StorageBean.Storage storage = new StorageBean.Storage();
                    storage.setId(bean.getStkId());
                    storage.setStatus(bean.getStatus());
                    storage.setRemarks(bean.getRemarks());
                    storage.setTel(bean.getTel());
                    storage.setStkName(bean.getStkName());
                    storage.setStkNo(bean.getStkNo());
                    storage.setStkManager(bean.getStkManager());
                    storage.setAddress(bean.getAddress());
                    list.add(storage);
                }
            }
        } catch (Throwable e) {
        }
        return list;
    }


    /**
     * 保存缓存更新时间,为空的时间不更新
     *
     * @param customerTime
     * @param wareTypeTime
     * @param wareTime
     * @param saleTypeTime
     * @param storageTime
     */
    public void saveCacheUpdateTime(final String customerTime, final String wareTypeTime, final String wareTime, final String saleTypeTime, final String storageTime) {
        // Runs on a new thread and writes into the user's single timestamp row. Each non-empty
        // argument overwrites its field, and null or empty arguments leave theirs unchanged.
        // saveWare passes only wareTime, for example, so only the ware stamp moves.
        try {
            new Thread() {
                public void run() {
                    try {

                        String userID = PubInterManager.getInstance().getAnInterface().getSpIdFromApp();
                        String companyID = PubInterManager.getInstance().getAnInterface().getCompanyId();

                        // The class lock makes the read-modify-write atomic, so concurrent save
                        // threads don't each create a row or overwrite each other's fields.
                        // getInstance uses the same lock.
                        synchronized (MyDataUtils.class) {
                            DCacheUpdateTimeBean bean = queryCacheUpdateTime();
                            // A new row is created only when the user has none yet; save() then
                            // inserts it, or updates the row that was found.
                            if (bean == null) {
                                bean = new DCacheUpdateTimeBean();
                                bean.setUserId(userID);
                                bean.setCompanyId(companyID);
                            }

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

                            //保存仓库更新时间数据到本地
                            if (MyStringUtil.isNotEmpty(storageTime)) {
                                bean.setUpdateTimeStorage(storageTime);
                            }
                            bean.save();
                        }
                    } catch (Exception e) {
                    }
                }
            }.start();

        } catch (Exception e) {
        }
    }

    /**
     * Returns the user's last timestamp row, or null when none exists or the query fails.
     */
    public DCacheUpdateTimeBean queryCacheUpdateTime() {
        try {
            return LitePal.where("userId = ? and companyId = ? ",
                    PubInterManager.getInstance().getAnInterface().getSpIdFromApp(),
                    PubInterManager.getInstance().getAnInterface().getCompanyId())
                    .findLast(DCacheUpdateTimeBean.class);
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
     * has one. The write then runs DELAY_TIME milliseconds later on that same thread. The bean is
     * saved as it stands at that moment, so changes the caller makes during the delay are
     * included.
     */
    public void saveSale(final DSaleBean bean, final CheckTypeEnum checkTypeEnum) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    String userID = PubInterManager.getInstance().getAnInterface().getSValues("memId");
                    String companyID = PubInterManager.getInstance().getAnInterface().getSValues("companyId");
                    // With a checkType, only the row for this cacheId and type is replaced.
                    // Without one, every row for the cacheId is removed, so each cacheId and
                    // checkType pair keeps at most one row.
                    if (MyNullUtil.isNotNull(checkTypeEnum)) {
                        LitePal.deleteAll(DSaleBean.class,
                                "userId = ? and companyId = ? and cacheId = ? and checkType = ?",
                                userID, companyID, bean.getCacheId(), checkTypeEnum.getType());
                    } else {
                        LitePal.deleteAll(DSaleBean.class,
                                "userId = ? and companyId = ? and cacheId = ?",
                                userID, companyID, bean.getCacheId());
                    }
                    bean.save();
                } catch (Exception e) {
                }
            }
        }, DELAY_TIME);
    }

    /**
     * 查询订单销售数据
     *
     * @param cacheId
     * @return
     */
    public DSaleBean querySale(String cacheId, CheckTypeEnum checkType) {
        // Mirrors saveSale's keys: it filters by checkType only when one is given, and returns the
        // last match or null.
        try {
            String userID = PubInterManager.getInstance().getAnInterface().getSValues("memId");
            String companyID = PubInterManager.getInstance().getAnInterface().getSValues("companyId");
            if (MyNullUtil.isNotNull(checkType)) {
                return LitePal.where("userId = ? and companyId = ? and cacheId = ? and checkType = ?",
                        userID, companyID, cacheId, checkType.getType())
                        .findLast(DSaleBean.class);
            } else {
                return LitePal.where("userId = ? and companyId = ? and cacheId = ?",
                        userID, companyID, cacheId)
                        .findLast(DSaleBean.class);
            }

        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * 删除订单销售缓存
     *
     * @param cacheId
     */
    public void delSale(String cacheId) {
        // Removes every row for the cacheId, whatever its checkType. Failures are swallowed.
        try {
            String userID = PubInterManager.getInstance().getAnInterface().getSValues("memId");
            String companyID = PubInterManager.getInstance().getAnInterface().getSValues("companyId");
            LitePal.deleteAll(DSaleBean.class,
                    "userId = ? and companyId = ? and cacheId = ?",
                    userID, companyID, cacheId);
        } catch (Exception e) {
        }
    }


}
