/*
 * Keeps a multi-select list's checked rows in a caller-owned map keyed by row id text, and keeps a
 * select-all CheckBox in step with it. The select-all and per-row click paths write the map, row
 * binding reads it back into each row's box, and getIds joins its keys into one comma-separated
 * string. The adapter rows must be BaseIdBean, since their ids become the keys.
 */
package com.torlelio.utils;

import android.widget.CheckBox;

import cn.droidlover.xdroidmvp.log.XLog;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlelio.view.base.model.BaseIdBean;

import java.util.List;
import java.util.Map;

/**
 * 多选工具类（默认 Map<String, Boolean> , BaseIdBean 模型）
 */

public class MyCbAllUtil {
    private static MyCbAllUtil instance;

    public static MyCbAllUtil getInstance() {
        if (instance == null) {
            instance = new MyCbAllUtil();
        }
        return instance;
    }


    /**
     * 获取id (逗号分隔)
     *
     * @return
     */
    public String getIds(Map<String, Boolean> checkMap) {
        // Keys are joined in map iteration order, e.g. keys 3 and 7 build "3,7," before
        // clearEndComma. Values are not checked, so a key mapped to false still counts. An empty
        // map shows a toast and returns an empty string.
        String ids = "";
        if (MyCollectionUtil.isNotEmpty(checkMap)) {
            for (Map.Entry<String, Boolean> entry : checkMap.entrySet()) {
                ids += entry.getKey() + ",";
            }
            ids = MyStringUtil.clearEndComma(ids);
        } else {
            ToastUtils.showCustomToast("请勾选要操作行");
        }
        return ids;
    }

    /**
     * 全选
     *
     * @param adapter
     * @param checkMap
     * @param isChecked
     */
    public void setCheckAll(BaseQuickAdapter adapter, Map<String, Boolean> checkMap, CheckBox isChecked) {
        if (isChecked.isChecked()) {
            checkMap.clear();
            // Raw adapter data is read as BaseIdBean; rows of another type would fail with
            // ClassCastException in the loop.
            List<BaseIdBean> datas = adapter.getData();
            for (BaseIdBean bean : datas) {
                checkMap.put(String.valueOf(bean.getId()), true);
            }
        } else {
            checkMap.clear();
        }

        //刷新整个适配器
        adapter.notifyDataSetChanged();
        XLog.e("checkMap", JSON.toJSONString(checkMap));
    }

    private void setCheckAllByFor(BaseQuickAdapter adapter, Map<String, Boolean> checkMap, CheckBox isChecked) {
        // Starts true, so an adapter with no rows leaves the select-all box checked.
        boolean isChooseAll = true;

        List<BaseIdBean> datas = adapter.getData();
        for (BaseIdBean bean : datas) {

            Boolean isChoose = checkMap.get(String.valueOf(bean.getId()));
            // Only a missing key breaks the loop; a key stored as false still counts as chosen.
            if (isChoose == null) {
                isChooseAll = false;
                break;
            }
        }

        //设置全选框的值
        isChecked.setChecked(isChooseAll);
    }

    /**
     * 选中
     *
     * @param adapter
     * @param checkMap
     * @param isChecked
     * @param isChoose
     * @param id
     */
    public void doClick(BaseQuickAdapter adapter, Map<String, Boolean> checkMap, CheckBox isChecked, CheckBox isChoose, Integer id) {


        // Here isChecked is the clicked row's box and isChoose is the select-all box.
        if (isChecked.isChecked()) {
            checkMap.put(String.valueOf(id), true);

            // for循环判断是否全(设置全选框的值)
            setCheckAllByFor(adapter, checkMap, isChoose);
        } else {
            checkMap.remove(String.valueOf(id));

            //设置全选框的值
            isChoose.setChecked(false);
        }

        XLog.e("checkMap", JSON.toJSONString(checkMap));
    }

    /**
     * 列表刷新时
     *
     * @param isChecked
     * @param list
     */
    public void setCheckAllByLoadingMore(List list, CheckBox isChecked) {

        if (MyCollectionUtil.isNotEmpty(list)) {//有数据时，取消全选
            isChecked.setChecked(false);
        }

    }


    /**
     * 设置适配器中cb的ui
     *
     * @param checkMap
     * @param key      map的键（id）
     * @param cb
     */
    public void setAdapterCbUI(Map<String, Boolean> checkMap, String key, CheckBox cb) {
        Boolean check = checkMap.get(key);
        if (check == null || !check) {
            cb.setChecked(false);
        } else {
            cb.setChecked(true);
        }
    }
}
