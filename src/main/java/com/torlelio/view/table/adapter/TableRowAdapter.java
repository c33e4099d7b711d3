/*
 * Fills one report row from a fastjson object. The value under titleKey becomes the name line.
 * Each key in keys is paired by index with an entry in labels, and all the pairs go into a single
 * content line.
 */
package com.torlelio.view.table.adapter;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.MyStringUtil;

/**
 * 报表的一行：标题取 titleKey，内容把 keys 对应的值和标签拼在一起
 */
public class TableRowAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    private final String titleKey;
    private final String[] keys;
    private final String[] labels;

    public TableRowAdapter(String titleKey, String[] keys, String[] labels) {
        super(R.layout.x_adapter_table_row);
        this.titleKey = titleKey;
        this.keys = keys;
        this.labels = labels;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        helper.setText(R.id.tv_name, MyStringUtil.show(item.getString(titleKey)));
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            if (i > 0) {
                content.append("  ");
            }
            // keys and labels are parallel arrays, so labels needs at least keys.length entries.
            // Example: keys {"nums","zjs"} with labels {"数量","金额"} give "数量:<nums>  金额:<zjs>",
            // with two spaces between entries.
            content.append(labels[i]).append(":").append(MyStringUtil.show(item.getString(keys[i])));
        }
        helper.setText(R.id.tv_content, content.toString());
    }
}
