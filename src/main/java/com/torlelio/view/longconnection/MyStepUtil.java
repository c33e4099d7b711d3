/*
 * Uploads records that were queued locally for later sending, one step type per method, to server
 * endpoints. Each sendStep method loads one record from MyDataUtils and stops early if there is
 * none or the network is down. Otherwise it builds a parameter map, and for most steps a sorted
 * map of compressed picture files, then posts them asynchronously through OkHttpUtils. A
 * successful reply deletes the record; any other outcome writes it back. Steps 1 and 6 first go
 * through reverseGeoCode, which fills in the address before posting. onStart drives periodic
 * syncing of step 5 from a minute counter passed in by the caller and kept in mCount.
 */
package com.torlelio.view.longconnection;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.torlelio.common.OrderLbEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.PszdEnum;
import com.torlelio.common.SubmitStatusEnum;
import com.torlelio.db.DStep1Bean;
import com.torlelio.db.DStep2Bean;
import com.torlelio.db.DStep3Bean;
import com.torlelio.db.DStep4Bean;
import com.torlelio.db.DStep5Bean;
import com.torlelio.db.DStep6Bean;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyClassConvertUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyFileUtil;
import com.torlelio.utils.MyNetWorkUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.XbaseBean;
import com.torlelio.view.step.util.Step5Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.io.File;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;

/**
 * Shared uploader for the cached step records; all state lives in the single instance returned by
 * getInstance.
 */
public class MyStepUtil {
    /**
     * Highest minute value accepted by onStart so far. It starts at 0, so a minute of 0 or any
     * repeated or smaller value is ignored.
     */
    private long mCount;

    /**
     * Lazily created single instance; holding it statically is what lets mCount persist between
     * onStart calls.
     */
    private static MyStepUtil MANAGER;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static MyStepUtil getInstance() {
        if (null == MANAGER) {
            MANAGER = new MyStepUtil();
        }

        return MANAGER;
    }

    /**
     * Runs periodic sync from an externally counted minute value. Only step 5 records are sent
     * from here; the other steps go out only through direct sendStep calls.
     */
    public void onStart(Context context, Long minute) {
        // The null check must come before the comparison, because comparing minute > mCount
        // unboxes the Long. mCount advances even when the network is down, so a multiple of 120
        // that is missed offline is not retried until the next multiple.
        if (SPUtils.getLogin() && MyNullUtil.isNotNull(minute) && minute > mCount) {
            mCount = minute;
            //计数为120的倍数时 同步一次数据
            if (minute % 120 == 0 && MyNetWorkUtil.isNetworkConnected()) {
                // Example: the minutes 119, 120, 120 and 240 arriving in turn trigger sends at the
                // first 120 and at 240. The second 120 is dropped because it is not greater than
                // mCount.
                sendStep5(context);
            }
        }
    }

    /**
     * 逆地理编码 查询地址
     *
     * @param point
     */
    public void reverseGeoCode(final Context context, LatLng point, final DStep1Bean dStep1Bean, final DStep6Bean dStep6Bean) {
        // A fresh GeoCoder is made for each lookup and destroyed in its own callback, so several
        // lookups in flight do not share one coder.
        final GeoCoder mGeoCoder = GeoCoder.newInstance();

        // The lookup is asynchronous: this method returns at once, and the upload happens later
        // inside the listener.
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // The coder is destroyed before the result is checked, so it is released on the
                // failure path as well as the success path.
                mGeoCoder.destroy();
                // On a missing or failed result nothing is posted, and neither updateStep nor
                // delStep is called for the record.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                String address = result.getAddress();
                // Callers pass exactly one non-null bean. If both were given, only the step 1
                // record would be sent.
                if (dStep1Bean != null) {
                    dStep1Bean.setAddress(address);
                    sendStep1(context, dStep1Bean);
                } else if (dStep6Bean != null) {
                    dStep6Bean.setAddress(address);
                    sendStep6(context, dStep6Bean);
                }
            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }
        });

        // The request carries only the point; the matching listener callback is
        // onGetReverseGeoCodeResult.
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
    }

    /**
     * Loads one queued step 1 record and routes it through reverseGeoCode, which sends it once an
     * address is found. A record missing either coordinate is not sent by this overload.
     */
    public void sendStep1(Context context) {
        DStep1Bean dStep1Bean = MyDataUtils.getInstance().queryStep1();
        if (null == dStep1Bean) {
            return;
        }

        if (MyNetWorkUtil.isNetworkNotConnected()) {
            return;
        }
        if (MyStringUtil.isNotEmpty(dStep1Bean.getLongitude()) && MyStringUtil.isNotEmpty(dStep1Bean.getLatitude())) {
            // Coordinates are stored as strings and parsed with Double.valueOf. Text that is not a
            // number throws NumberFormatException to this method's caller. LatLng takes latitude
            // first.
            reverseGeoCode(context, new LatLng(Double.valueOf(dStep1Bean.getLatitude()), Double.valueOf(dStep1Bean.getLongitude())), dStep1Bean, null);
        }
    }

    /**
     * Posts a step 1 record that already has its address. The record is deleted only when the
     * server reply passes MyRequestUtil.isSuccess; every other outcome calls updateStep1 on it.
     */
    public void sendStep1(Context context, final DStep1Bean dStep1Bean) {
        if (null == dStep1Bean) {
            return;
        }
        if (MyNetWorkUtil.isNetworkNotConnected()) {
            return;
        }

        try {
            Map map = new HashMap();
            // The login token is read from SPUtils for each request, so a token changed after
            // queueing is still used.
            map.put("token", SPUtils.getTK());
            map.put("cid", dStep1Bean.getCid());
            map.put("longitude", dStep1Bean.getLongitude());
            map.put("latitude", dStep1Bean.getLatitude());
            map.put("address", dStep1Bean.getAddress());
            map.put("isXy", dStep1Bean.getIsXy());
            if (!MyStringUtil.isEmpty(dStep1Bean.getIsXy())) {
                map.put("isXy", dStep1Bean.getIsXy());
            }
            if (!MyStringUtil.isEmpty(dStep1Bean.getHbzt())) {
                map.put("hbzt", dStep1Bean.getHbzt());
            }
            if (!MyStringUtil.isEmpty(dStep1Bean.getGgyy())) {
                map.put("ggyy", dStep1Bean.getGgyy());
            }
            if (!MyStringUtil.isEmpty(dStep1Bean.getRemo())) {
                map.put("remo", dStep1Bean.getRemo());
            }

            // The comparator gives plain string order, so the files are attached in key order. A
            // key that appears twice replaces the earlier file.
            TreeMap<String, File> fileMap = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(final String key1, final String key2) {
                    return key1.compareTo(key2);
                }
            });

            List<String> picList = dStep1Bean.getPicList();
            if (picList != null && !picList.isEmpty()) {
                for (int i = 0; i < picList.size(); i++) {
                    if (MyFileUtil.isFileExist(picList.get(i))) {
                        // Only pictures whose source path still exists are sent. The loop index is
                        // passed so each picture gets its own compressed copy.
                        File compressFile = MyFileUtil.getCompressFile(context, i, new File(picList.get(i)));

                        String s = compressFile.getAbsolutePath();
                        // The key uses the single character sixth from the end of the compressed
                        // path. For a path ending "7x.jpg" the key is "file71". Two files with the
                        // same character there share a key, and the later one wins. A path shorter
                        // than six characters throws, and the outer catch handles it.
                        fileMap.put("file" + s.substring(s.length() - 6, s.length() - 5) + "1", compressFile);
                    }
                }
            }
            // A count of "0" means the record was never uploaded and uses the add endpoint. A
            // count of "1" uses the update endpoint and also sends the server id taken from
            // getpId.
            String url = null;
            if ("0".equals(dStep1Bean.getCount())) {
                url = Constans.addBfqdpz;
            } else if ("1".equals(dStep1Bean.getCount())) {
                url = Constans.updateBfqdpz;
                map.put("id", dStep1Bean.getpId());
            }

            // The upload runs asynchronously; the outcome is handled only in the callbacks below.
            OkHttpUtils.post().files(fileMap)
                    .params(map)
                    .url(url)
                    .build()
                    .execute(new MyHttpCallback(null) {
                        @Override
                        public void myOnError(Call call, Exception e, int id) {
                            // On a transport failure the record is written back through
                            // updateStep1 instead of being deleted.
                            MyDataUtils.getInstance().updateStep1(dStep1Bean);
                        }

                        @Override
                        public void myOnResponse(String response, int id) {
                            try {
                                XbaseBean bean = JSON.parseObject(response, XbaseBean.class);
                                // Only a reply that parses and passes isSuccess removes the
                                // record. A parsed failure is treated the same as a network error.
                                if (MyRequestUtil.isSuccess(bean)) {
                                    MyDataUtils.getInstance().delStep1(dStep1Bean);
                                } else {
                                    MyDataUtils.getInstance().updateStep1(dStep1Bean);
                                }
                            } catch (Exception e) {
                                // A reply that cannot be parsed is logged and then handled the
                                // same as a rejection.
                                MyExceptionUtil.doTryCatch(e);
                                MyDataUtils.getInstance().updateStep1(dStep1Bean);
                            }
                        }

                    });
        } catch (Exception e) {
            // Catches failures that happen while the request is being built, such as compression
            // or key extraction, and writes the record back.
            MyDataUtils.getInstance().updateStep1(dStep1Bean);
            MyExceptionUtil.doTryCatch(e);
        }
    }


    /**
     * Sends the queued step 2 record without geocoding. It carries optional text fields and two
     * picture lists, and it deletes or updates the record the same way as step 1.
     */
    public void sendStep2(Context context) {
        DStep2Bean dStep2Bean = MyDataUtils.getInstance().queryStep2();

        if (null == dStep2Bean) {
            return;
        }
        if (MyNetWorkUtil.isNetworkNotConnected()) {
            return;
        }

        try {
            Map map = new HashMap();
            map.put("token", SPUtils.getTK());
            map.put("cid", dStep2Bean.getCid());
            if (!MyStringUtil.isEmpty(dStep2Bean.getPophb())) {
                map.put("pophb", dStep2Bean.getPophb());
            }
            if (!MyStringUtil.isEmpty(dStep2Bean.getCq())) {
                map.put("cq", dStep2Bean.getCq());
            }
            if (!MyStringUtil.isEmpty(dStep2Bean.getWq())) {
                map.put("wq", dStep2Bean.getWq());
            }
            if (!MyStringUtil.isEmpty(dStep2Bean.getRemo1())) {
                map.put("remo1", dStep2Bean.getRemo1());
            }

            if (!MyStringUtil.isEmpty(dStep2Bean.getRemo2())) {
                map.put("remo2", dStep2Bean.getRemo2());
            }
            if (!MyStringUtil.isEmpty(dStep2Bean.getIsXy())) {
                map.put("isXy", dStep2Bean.getIsXy());
            }
            TreeMap<String, File> fileMap = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(final String key1, final String key2) {
                    return key1.compareTo(key2);
                }
            });

            List<String> picList = dStep2Bean.getPicList();
            if (picList != null && !picList.isEmpty()) {
                for (int i = 0; i < picList.size(); i++) {
                    if (MyFileUtil.isFileExist(picList.get(i))) {
                        File compressFile = MyFileUtil.getCompressFile(context, i, new File(picList.get(i)));

                        String s = compressFile.getAbsolutePath();
                        // Pictures from the first list get keys starting "file1" and those from
                        // the second "file2". For the path ending "7x.jpg" the keys would be
                        // "file171" and "file271", so the two lists do not overwrite each other.
                        fileMap.put("file1" + s.substring(s.length() - 6, s.length() - 5) + "1", compressFile);
                    }
                }
            }
            List<String> picList2 = dStep2Bean.getPicList2();
            if (picList2 != null && !picList2.isEmpty()) {
                for (int i = 0; i < picList2.size(); i++) {
                    if (MyFileUtil.isFileExist(picList2.get(i))) {
                        File compressFile = MyFileUtil.getCompressFile(context, i, new File(picList2.get(i)));

                        String s = compressFile.getAbsolutePath();
                        fileMap.put("file2" + s.substring(s.length() - 6, s.length() - 5) + "1", compressFile);
                    }
                }
            }

            String url = null;
            if ("0".equals(dStep2Bean.getCount())) {
                url = Constans.addBfsdhjc;
            } else if ("1".equals(dStep2Bean.getCount())) {
                url = Constans.updateBfsdhjc;
                // For the update endpoint the id comes from getBfId and is sent as a string.
                map.put("id", String.valueOf(dStep2Bean.getBfId()));
            }

            OkHttpUtils.post().files(fileMap)
                    .params(map)
                    .url(url)
                    .build()
                    .execute(new MyHttpCallback(null) {
                        @Override
                        public void myOnError(Call call, Exception e, int id) {
                            MyDataUtils.getInstance().updateStep2(dStep2Bean);
                        }

                        @Override
                        public void myOnResponse(String response, int id) {
                            try {
                                XbaseBean bean = JSON.parseObject(response, XbaseBean.class);
                                if (MyRequestUtil.isSuccess(bean)) {
                                    MyDataUtils.getInstance().delStep2(dStep2Bean);
                                } else {
                                    MyDataUtils.getInstance().updateStep2(dStep2Bean);
                                }
                            } catch (Exception e) {
                                MyDataUtils.getInstance().updateStep2(dStep2Bean);
                                MyExceptionUtil.doTryCatch(e);
                            }
                        }

                    });
        } catch (Exception e) {
            MyDataUtils.getInstance().updateStep2(dStep2Bean);
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * Sends the queued step 3 record: one optional text field and three picture lists with key
     * prefixes "file1", "file2" and "file3". The count value chooses between the add and update
     * endpoints.
     */
    public void sendStep3(Context context) {
        DStep3Bean dStep3Bean = MyDataUtils.getInstance().queryStep3();
        if (null == dStep3Bean) {
            return;
        }
        if (MyNetWorkUtil.isNetworkNotConnected()) {
            return;
        }

        try {
            Map map = new HashMap();
            map.put("token", SPUtils.getTK());
            map.put("cid", dStep3Bean.getCid());
            if (!MyStringUtil.isEmpty(dStep3Bean.getXxjh())) {
                map.put("xxjh", dStep3Bean.getXxjh());
            }

            TreeMap<String, File> fileMap = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(final String key1, final String key2) {
                    return key1.compareTo(key2);
                }
            });

            List<String> picList = dStep3Bean.getPicList();
            if (picList != null && !picList.isEmpty()) {
                for (int i = 0; i < picList.size(); i++) {
                    if (MyFileUtil.isFileExist(picList.get(i))) {
                        File compressFile = MyFileUtil.getCompressFile(context, i, new File(picList.get(i)));

                        String s = compressFile.getAbsolutePath();
                        fileMap.put("file1" + s.substring(s.length() - 6, s.length() - 5) + "1", compressFile);
                    }
                }
            }
            List<String> picList2 = dStep3Bean.getPicList2();
            if (picList2 != null && !picList2.isEmpty()) {
                for (int i = 0; i < picList2.size(); i++) {
                    if (MyFileUtil.isFileExist(picList2.get(i))) {
                        File compressFile = MyFileUtil.getCompressFile(context, i, new File(picList2.get(i)));

                        String s = compressFile.getAbsolutePath();
                        fileMap.put("file2" + s.substring(s.length() - 6, s.length() - 5) + "1", compressFile);
                    }
                }
            }
            List<String> picList3 = dStep3Bean.getPicList3();
            if (picList3 != null && !picList3.isEmpty()) {
                for (int i = 0; i < picList3.size(); i++) {
                    if (MyFileUtil.isFileExist(picList3.get(i))) {
                        File compressFile = MyFileUtil.getCompressFile(context, i, new File(picList3.get(i)));

                        String s = compressFile.getAbsolutePath();
                        fileMap.put("file3" + s.substring(s.length() - 6, s.length() - 5) + "1", compressFile);
                    }
                }
            }
            String url = null;
            if ("0".equals(dStep3Bean.getCount())) {
                url = Constans.addBfcljccj;
            } else if ("1".equals(dStep3Bean.getCount())) {
                url = Constans.updateBfcljccj;
            }
            OkHttpUtils.post().files(fileMap)
                    .params(map)
                    .url(url)
                    .build()
                    .execute(new MyHttpCallback(null) {
                        @Override
                        public void myOnError(Call call, Exception e, int id) {
                            MyDataUtils.getInstance().updateStep3(dStep3Bean);
                        }

                        @Override
                        public void myOnResponse(String response, int id) {
                            try {
                                XbaseBean bean = JSON.parseObject(response, XbaseBean.class);
                                if (MyRequestUtil.isSuccess(bean)) {
                                    MyDataUtils.getInstance().delStep3(dStep3Bean);
                                } else {
                                    MyDataUtils.getInstance().updateStep3(dStep3Bean);
                                }
                            } catch (Exception e) {
                                MyDataUtils.getInstance().updateStep3(dStep3Bean);
                                MyExceptionUtil.doTryCatch(e);
                            }
                        }

                    });
        } catch (Exception e) {
            MyDataUtils.getInstance().updateStep3(dStep3Bean);
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * Sends the queued step 4 record as plain form fields with no file map. Its optional text is
     * checked with MyUtils.isEmptyString rather than MyStringUtil.
     */
    public void sendStep4(Context context) {
        DStep4Bean dStep4Bean = MyDataUtils.getInstance().queryStep4();
        if (null == dStep4Bean) {
            return;
        }
        if (MyNetWorkUtil.isNetworkNotConnected()) {
            return;
        }

        try {
            Map map = new HashMap();
            map.put("token", SPUtils.getTK());
            map.put("cid", dStep4Bean.getCid());
            // xsxj is sent only when it is not empty, so an empty value leaves the parameter out
            // instead of sending blank text.
            if (!MyUtils.isEmptyString(dStep4Bean.getXsxj())) {
                map.put("xsxj", dStep4Bean.getXsxj());
            }
            String url = null;
            if ("0".equals(dStep4Bean.getCount())) {
                url = Constans.addBfxsxjWeb;
            } else if ("1".equals(dStep4Bean.getCount())) {
                url = Constans.updateBfxsxjWeb;
            }
            // This post has no files() call because step 4 has no pictures; the delete-or-update
            // handling matches the other steps.
            OkHttpUtils.post()
                    .params(map)
                    .url(url)
                    .build()
                    .execute(new MyHttpCallback(null) {
                        @Override
                        public void myOnError(Call call, Exception e, int id) {
                            MyDataUtils.getInstance().updateStep4(dStep4Bean);
                        }

                        @Override
                        public void myOnResponse(String response, int id) {
                            try {
                                XbaseBean bean = JSON.parseObject(response, XbaseBean.class);
                                if (MyRequestUtil.isSuccess(bean)) {
                                    MyDataUtils.getInstance().delStep4(dStep4Bean);
                                } else {
                                    MyDataUtils.getInstance().updateStep4(dStep4Bean);
                                }
                            } catch (Exception e) {
                                MyDataUtils.getInstance().updateStep4(dStep4Bean);
                                MyExceptionUtil.doTryCatch(e);
                            }
                        }

                    });
        } catch (Exception e) {
            MyDataUtils.getInstance().updateStep4(dStep4Bean);
            MyExceptionUtil.doTryCatch(e);
        }
    }


    /**
     * Loads one queued step 6 record and geocodes its coordinates before sending, the same way the
     * step 1 overload does. A record with no coordinates is not sent by this path.
     */
    public void sendStep6(Context context) {
        DStep6Bean dStep6Bean = MyDataUtils.getInstance().queryStep6();

        if (null == dStep6Bean) {
            return;
        }

        if (MyNetWorkUtil.isNetworkNotConnected()) {
            return;
        }

        if (MyStringUtil.isNotEmpty(dStep6Bean.getLongitude()) && MyStringUtil.isNotEmpty(dStep6Bean.getLatitude())) {
            reverseGeoCode(context, new LatLng(Double.valueOf(dStep6Bean.getLatitude()), Double.valueOf(dStep6Bean.getLongitude())), null, dStep6Bean);
        }
    }

    /**
     * Posts a step 6 record that already has its address, with optional text fields, an optional
     * voice recording and pictures. The record is deleted on success and written back through
     * updateStep6 otherwise.
     */
    public void sendStep6(Context context, final DStep6Bean dStep6Bean) {
        if (null == dStep6Bean) {
            return;
        }
        if (MyNetWorkUtil.isNetworkNotConnected()) {
            return;
        }

        try {
            Map map = new HashMap();
            map.put("token", SPUtils.getTK());
            map.put("cid", dStep6Bean.getCid());
            map.put("longitude", dStep6Bean.getLongitude());
            map.put("latitude", dStep6Bean.getLatitude());
            map.put("address", dStep6Bean.getAddress());
            if (!MyStringUtil.isEmpty(dStep6Bean.getBcbfzj())) {
                map.put("bcbfzj", dStep6Bean.getBcbfzj());
            }
            if (!MyStringUtil.isEmpty(dStep6Bean.getDbsx())) {
                map.put("dbsx", dStep6Bean.getDbsx());
            }

            if (!MyStringUtil.isEmpty(dStep6Bean.getXcdate())) {
                map.put("xcdate", dStep6Bean.getXcdate());
            }
            if (!MyStringUtil.isEmpty(dStep6Bean.getXsjdNm())) {
                map.put("xsjdNm", dStep6Bean.getXsjdNm());
            }
            if (!MyStringUtil.isEmpty(dStep6Bean.getBfflNm())) {
                map.put("bfflNm", dStep6Bean.getBfflNm());
            }

            TreeMap<String, File> fileMap = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(final String key1, final String key2) {
                    return key1.compareTo(key2);
                }
            });

            // The voice file and its duration are added together, so voiceTime is sent only when a
            // voice path is present. The key "voice" cannot clash with the picture keys, which all
            // start with "file".
            if (!MyStringUtil.isEmpty(dStep6Bean.getVoice())) {
                fileMap.put("voice", new File(dStep6Bean.getVoice()));
                map.put("voiceTime", String.valueOf(dStep6Bean.getVoiceTime()));
            }

            List<String> picList = dStep6Bean.getPicList();
            if (picList != null && !picList.isEmpty()) {
                for (int i = 0; i < picList.size(); i++) {
                    if (MyFileUtil.isFileExist(picList.get(i))) {
                        File compressFile = MyFileUtil.getCompressFile(context, i, new File(picList.get(i)));

                        String s = compressFile.getAbsolutePath();
                        // Uses the same key scheme as step 1: "file", then the sixth-from-last
                        // character of the compressed path, then "1".
                        fileMap.put("file" + s.substring(s.length() - 6, s.length() - 5) + "1", compressFile);
                    }
                }
            }

            String url = null;
            if ("0".equals(dStep6Bean.getCount())) {
                url = Constans.addBfgzxcWeb;
            } else if ("1".equals(dStep6Bean.getCount())) {
                url = Constans.updateBfgzxcWeb;
                // For the update endpoint the id comes from getBfId.
                map.put("id", dStep6Bean.getBfId());
            }

            OkHttpUtils.post().files(fileMap)
                    .params(map)
                    .url(url)
                    .build()
                    .execute(new MyHttpCallback(null) {
                        @Override
                        public void myOnError(Call call, Exception e, int id) {
                            MyDataUtils.getInstance().updateStep6(dStep6Bean);
                        }

                        @Override
                        public void myOnResponse(String response, int id) {
                            try {
                                XbaseBean bean = JSON.parseObject(response, XbaseBean.class);
                                if (MyRequestUtil.isSuccess(bean)) {
                                    MyDataUtils.getInstance().delStep6(dStep6Bean);
                                } else {
                                    MyDataUtils.getInstance().updateStep6(dStep6Bean);
                                }
                            } catch (Exception e) {
                                MyDataUtils.getInstance().updateStep6(dStep6Bean);
                                MyExceptionUtil.doTryCatch(e);
                            }
                        }

                    });
        } catch (Exception e) {
            MyDataUtils.getInstance().updateStep6(dStep6Bean);
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * Submits the queued step 5 order. While the request is in flight, the record is marked
     * SUBMITTING. Every stop after that point, whether validation, an exception or a failed reply,
     * sets it back to NO_SUBMIT, and only a successful reply deletes it.
     */
    public void sendStep5(Context context) {
        DStep5Bean d = MyDataUtils.getInstance().queryStep5();
        if (null == d) {
            return;
        }
        if (MyNetWorkUtil.isNetworkNotConnected()) {
            return;
        }
        // The status is set before any checks. Each early return below therefore has to reset it
        // to NO_SUBMIT, or the record would stay marked SUBMITTING.
        MyDataUtils.getInstance().updateStep5BySubmitStatus(d, SubmitStatusEnum.SUBMITTING);

        try {
            // The stored type decides the endpoint and the extra flags. A type with no matching
            // enum value stops the send.
            OrderTypeEnum orderTypeEnum = OrderTypeEnum.getByType(d.getType());

            if (MyNullUtil.isNull(orderTypeEnum)) {
                MyDataUtils.getInstance().updateStep5BySubmitStatus(d, SubmitStatusEnum.NO_SUBMIT);
                return;
            }

            Map map = new HashMap();
            map.put("cid", d.getCid());
            map.put("shr", d.getShr());
            map.put("tel", d.getTel());
            map.put("address", d.getAddress());
            // The remark is sent with the fixed text "(缓存)" appended to whatever MyStringUtil.show
            // returns for the stored remark.
            map.put("remo", MyStringUtil.show(d.getRemo()) + "(缓存)");
            map.put("zje", d.getZje());
            map.put("zdzk", d.getZdzk());
            map.put("cjje", d.getCjje());
            map.put("shTime", d.getShTime());

            // When pszd is set, it is sent as stored only if getByName maps it to COMPANY. Any
            // other value is replaced by DELIVERY's name and then needs an epCustomerId, or the
            // order is not sent. epCustomerName is optional.
            if (!MyStringUtil.isEmpty(d.getPszd())) {
                map.put("pszd", d.getPszd());
                if (PszdEnum.COMPANY != PszdEnum.getByName(d.getPszd())) {
                    map.put("pszd", PszdEnum.DELIVERY.getName());

                    if (MyStringUtil.isNotEmpty(d.getEpCustomerId())) {
                        map.put("epCustomerId", d.getEpCustomerId());
                    } else {
                        MyDataUtils.getInstance().updateStep5BySubmitStatus(d, SubmitStatusEnum.NO_SUBMIT);
                        return;
                    }
                    if (MyStringUtil.isNotEmpty(d.getEpCustomerName())) {
                        map.put("epCustomerName", d.getEpCustomerName());
                    }
                }
            }

            map.put("stkId", d.getStkId());

            // This sets the default redMark from the order type. The red and car branches below
            // overwrite it with a fixed value.
            if (Step5Util.getInstance().isRedMark(orderTypeEnum)) {
                map.put("redMark", String.valueOf(1));
            } else {
                map.put("redMark", String.valueOf(0));
            }
            map.put("mid", d.getMid());
            map.put("settleType", d.getSettleType());
            map.put("orderUuid", d.getOrderUuid());

            // A non-empty orderxx is required. The value sent is rebuilt from the whole record by
            // MyClassConvertUtil, not copied from the stored orderxx string.
            if (MyStringUtil.isNotEmpty(d.getOrderxx())) {
                map.put("orderxx", MyClassConvertUtil.getJsonStrByDStep5(d));
            } else {
                MyDataUtils.getInstance().updateStep5BySubmitStatus(d, SubmitStatusEnum.NO_SUBMIT);
                return;
            }

            String url = null;
            // Customer orders go to addBforderWeb. The DHXD, red and car-red types go to
            // addDhorderWeb and need a stock id. Car orders go to addCarOorderWeb with redMark
            // "0".
            if (OrderTypeEnum.ORDER_CUSTOMER_ADD == orderTypeEnum) {
                url = Constans.addBforderWeb;
            } else if (OrderTypeEnum.ORDER_DHXD_ADD == orderTypeEnum) {
                url = Constans.addDhorderWeb;
                if (MyStringUtil.isEmpty(d.getStkId())) {
                    // A missing stock id is reported to the user with an error toast, and the
                    // record is put back to NO_SUBMIT.
                    ToastUtils.error("请选择仓库！");
                    MyDataUtils.getInstance().updateStep5BySubmitStatus(d, SubmitStatusEnum.NO_SUBMIT);
                    return;
                }
            } else if (orderTypeEnum == OrderTypeEnum.ORDER_RED_ADD) {
                // Red orders always send redMark "1", whatever isRedMark returned above.
                map.put("redMark", "1");
                url = Constans.addDhorderWeb;

                if (MyStringUtil.isEmpty(d.getStkId())) {
                    ToastUtils.error("请选择仓库！");
                    MyDataUtils.getInstance().updateStep5BySubmitStatus(d, SubmitStatusEnum.NO_SUBMIT);
                    return;
                }
            } else if (orderTypeEnum == OrderTypeEnum.ORDER_CAR_RED_ADD) {
                map.put("redMark", "1");
                // Car red orders also send the car_order type as orderLb to the same addDhorderWeb
                // endpoint.
                map.put("orderLb", OrderLbEnum.car_order.getType());
                url = Constans.addDhorderWeb;

                if (MyStringUtil.isEmpty(d.getStkId())) {
                    ToastUtils.error("请选择仓库！");
                    MyDataUtils.getInstance().updateStep5BySubmitStatus(d, SubmitStatusEnum.NO_SUBMIT);
                    return;
                }
            } else if (orderTypeEnum == OrderTypeEnum.ORDER_CAR_ADD) {
                map.put("redMark", "0");
                url = Constans.addCarOorderWeb;
            }

            // Catches any order type that matched none of the branches above, so no request is
            // made without an endpoint.
            if (MyStringUtil.isEmpty(url)) {
                MyDataUtils.getInstance().updateStep5BySubmitStatus(d, SubmitStatusEnum.NO_SUBMIT);
                return;
            }

            OkHttpUtils.post()
                    .params(map)
                    .url(url)
                    .build()
                    .execute(new MyHttpCallback(null) {
                        @Override
                        public void myOnError(Call call, Exception e, int id) {
                            // A transport failure clears the SUBMITTING mark by setting NO_SUBMIT.
                            MyDataUtils.getInstance().updateStep5BySubmitStatus(d, SubmitStatusEnum.NO_SUBMIT);
                        }

                        @Override
                        public void myOnResponse(String response, int id) {
                            try {
                                XbaseBean bean = JSON.parseObject(response, XbaseBean.class);
                                // A successful reply removes the order from local storage. A
                                // failed or unparsable reply resets it to NO_SUBMIT instead.
                                if (MyRequestUtil.isSuccess(bean)) {
                                    MyDataUtils.getInstance().delStep5(d);
                                } else {
                                    MyDataUtils.getInstance().updateStep5BySubmitStatus(d, SubmitStatusEnum.NO_SUBMIT);
                                }
                            } catch (Exception e) {
                                MyExceptionUtil.doTryCatch(e);
                                MyDataUtils.getInstance().updateStep5BySubmitStatus(d, SubmitStatusEnum.NO_SUBMIT);
                            }
                        }

                    });
        } catch (Exception e) {
            // Exceptions while the request is being built, such as in the JSON conversion, also
            // reset the status, so the record is not left marked SUBMITTING.
            MyExceptionUtil.doTryCatch(e);
            MyDataUtils.getInstance().updateStep5BySubmitStatus(d, SubmitStatusEnum.NO_SUBMIT);
        }

    }
}
