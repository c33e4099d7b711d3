/*
 * Lists the same paged line library with a checkbox on each row and deletes the checked lines.
 * idList keeps display order, lineMap maps each id to its line for the current list, lineMap2
 * collects every loaded line, and trueMap records each id's checked state. num counts ticks for
 * the header label. Tapping the header's "删除" runs addCid to build a comma-separated id string and
 * then deleteData; a successful reply closes the screen.
 */
package com.talvatec.cnlife.plan;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.cnlife.work.model.QueryLineBean;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 删除线路页面
 *
 */
public class LinebfActivity2 extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener {

    private PullToRefreshListView lv_pull;
    private TextView tv_head_right;
    private MineAdapter mineAdapter;
    private int pageNo = 1;
    private boolean isRefresh = true;
    /**
     * Holds each loaded id once, in server order, and maps list positions to ids for the adapter.
     */
    private List<Integer> idList = new ArrayList<>();//ID的列表
    private Map<Integer,QueryLineBean.Linebf> lineMap = new HashMap<>();//用来展示的列表
    /**
     * Unlike lineMap, it is not cleared on refresh, so addCid can still resolve an id checked
     * before a reload.
     */
    private Map<Integer,QueryLineBean.Linebf> lineMap2 = new HashMap<>();//用来查找哪些ID被选中了的线路MAP列表
    /**
     * An id that is absent here counts as unchecked.
     */
    private Map<Integer,Boolean> trueMap = new HashMap<>();//被选中的列表
    private List<Integer> cidList = new ArrayList<>();
    private String cidStr;
    /**
     * The number of checkboxes the user has ticked, kept at zero or above and shown in the header
     * label.
     */
    private int num;

    /**
     * Loads once here, and not in onStart, so ticks are kept while the screen stays open.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linebf2);
        initUI();
        initData();
    }


    private void initData() {
        MyPostUtil creat = MyUtils.creat();
        creat.pS("token", SPUtils.getTK());
        creat.pS("pageNo", String.valueOf(pageNo));
        creat.pS("xlNm", "");
        creat.post(Constans.queryBscPlanxlWeb, this, 1, this, true);
    }

    /**
     * Reads cidStr, so addCid must run first; onClick calls the two in that order. The reply comes
     * back with tag 2.
     */
    private void deleteData() {
        MyPostUtil creat = MyUtils.creat();
        creat.pS("token", SPUtils.getTK());
        creat.pS("ids", cidStr);
        Log.e("ids===========",cidStr);
        creat.post(Constans.deleteBscPlanxlWeb, this, 2, this, true);
    }


    private void initHead() {
        ImageView img_head_back = (ImageView)findViewById(R.id.img_head_back);
        TextView tv_head_title = (TextView)findViewById(R.id.tv_head_title);
        tv_head_right = (TextView)findViewById(R.id.tv_head_right);
        img_head_back.setOnClickListener(this);
        tv_head_right.setOnClickListener(this);
        tv_head_title.setText("线路");
        tv_head_right.setText("删除");
    }

    /**
     * All three bottom-bar items are hidden; deleting is started from the header's right-hand
     * button.
     */
    private void initUI() {
        initHead();

        //初始化PullToRefreshListView
        lv_pull = (PullToRefreshListView)findViewById(R.id.lv_pull);
        mineAdapter = new MineAdapter();
        lv_pull.setAdapter(mineAdapter);
        lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
        lv_pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
                isRefresh = true;
                pageNo = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
                isRefresh = false;
                pageNo++;
                initData();
            }
        });

        TextView tv_delete = (TextView)findViewById(R.id.tv_delete);
        RelativeLayout rl_quanxuan = (RelativeLayout)findViewById(R.id.rl_quanxuan);
        RelativeLayout rl_delete = (RelativeLayout)findViewById(R.id.rl_delete);
        RelativeLayout rl_add = (RelativeLayout)findViewById(R.id.rl_add);
        rl_quanxuan.setOnClickListener(this);
        rl_delete.setOnClickListener(this);
        rl_add.setOnClickListener(this);
        rl_quanxuan.setVisibility(View.GONE);
        rl_delete.setVisibility(View.GONE);
        rl_add.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_head_back:
                finish();
                break;
            case R.id.tv_head_right:
                addCid();
                deleteData();
                break;
        }

    }

    /**
     * Collects the ids whose trueMap value is true, looking each one up through lineMap2. For
     * example, ticks on ids 3 and 7 give the list [3,7], the JSON text "[3,7]" and then "3,7".
     * With nothing ticked the text is "[]" and cidStr becomes empty. The order follows HashMap
     * iteration, not the order on screen.
     */
    private void addCid() {
        cidList.clear();
        Iterator iter = trueMap.keySet().iterator();
        while(iter.hasNext()){
            Integer key = (Integer) iter.next();
            Boolean val = trueMap.get(key);
            // Every value in trueMap comes from a primitive boolean in the checkbox listener, so
            // unboxing it here sees no null.
            if(val){
                QueryLineBean.Linebf linebf = lineMap2.get(key);
                if(linebf != null){
                    Integer id = linebf.getId();
                    cidList.add(id);
                }
            }
        }
        //去掉JSON数组的方括号，得到逗号分隔的ID
        String cidStr2 = JSON.toJSONString(cidList);
        cidStr = cidStr2.substring(1,cidStr2.length() -1);
    }

    @Override
    public void returnJsonResult(String json, int tag) {
        if (lv_pull != null) {
            lv_pull.onRefreshComplete();
        }
        if (MyUtils.isEmptyString(json)) {
            ToastUtils.showCustomToast("返回数据为空");
            return;
        }
        switch (tag) {
            case 1://线路库接口
                QueryLineBean queryLineBean = JSON.parseObject(json,QueryLineBean.class);
                if (queryLineBean != null && queryLineBean.isState()) {
                    if(pageNo >= queryLineBean.getTotalPage()){
                        lv_pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }else{
                        lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    if (isRefresh) {//刷新时清空列表
                        idList.clear();
                        lineMap.clear();
                    }
                    List<QueryLineBean.Linebf> list = queryLineBean.getRows();
                    if (list != null && list.size() > 0) {
                        // The contains check keeps an id that appears on two pages from being
                        // listed twice, while the map entry is overwritten with the newer line.
                        // This keeps idList and lineMap holding the same set of ids.
                        for(int i=0;i<list.size();i++){
                            QueryLineBean.Linebf linebf = list.get(i);
                            Integer id = linebf.getId();
                            if(!idList.contains(id)){
                                idList.add(id);
                            }
                            lineMap.put(id,linebf);
                            lineMap2.put(id,linebf);
                        }

                    } else {
                        ToastUtils.showCustomToast("没有更多数据");
                    }
                    refreshAdapter();
                } else {
                    ToastUtils.showCustomToast(queryLineBean == null ? "返回数据为空" : "" + queryLineBean.getMsg());
                }

                break;
            // On success the screen closes; the server's message is shown either way.
            case 2://删除线路接口
                JSONObject jsonObject = JSONObject.parseObject(json);
                if (jsonObject != null) {
                    if (jsonObject.getBoolean("state")) {
                        finish();
                    }
                    ToastUtils.showCustomToast(jsonObject.getString("msg"));
                }
                break;
        }
    }

    private void refreshAdapter() {
        if (mineAdapter == null) {
            mineAdapter = new MineAdapter();
            lv_pull.setAdapter(mineAdapter);
        } else {
            mineAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Each position goes through idList to get an id and then through lineMap to get the line.
     */
    private final class MineAdapter extends BaseAdapter{

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                convertView = getLayoutInflater().inflate(R.layout.listitem_addplan,null);
            }
            TextView tv_khNm =(TextView) MyUtils.getViewFromVH(convertView,R.id.tv_khNm);
            TextView tv_bfcount =(TextView) MyUtils.getViewFromVH(convertView,R.id.tv_bfcount);
            TextView tv_addplan =(TextView) MyUtils.getViewFromVH(convertView,R.id.tv_addplan);
            final CheckBox cb =(CheckBox) MyUtils.getViewFromVH(convertView,R.id.cb);
            // The add button in this row layout is not used on the delete screen.
            tv_addplan.setVisibility(View.GONE);
            final QueryLineBean.Linebf linebf = lineMap.get(idList.get(position));
            if(linebf != null){
                tv_khNm.setText(linebf.getXlNm());
                tv_bfcount.setText("共"+linebf.getNum()+"家客户");
                // Row views are recycled, so the checkbox is reset from trueMap; otherwise it
                // could keep the state of the row it showed before.
                Boolean isChecked = trueMap.get(linebf.getId());
                if(isChecked == null){
                    cb.setChecked(false);
                }else{
                    cb.setChecked(isChecked);
                }

                // When this runs, the CheckBox has already toggled, so isChecked gives the new
                // state. For example, ticking two rows shows "删除(2)", and unticking one shows
                // "删除(1)".
                cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean checked = cb.isChecked();
                        trueMap.put(linebf.getId(),checked);
                        if(checked){
                            num++;
                        }else{
                            // Clamps the count so it never drops below zero.
                            if(num > 0){
                                num--;
                            }else{
                                num = 0;
                            }
                        }
                        if(num > 0) {
                            tv_head_right.setText("删除" + "(" + num + ")");
                        }else{
                            tv_head_right.setText("删除");
                        }


                    }
                });
            }


            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public int getCount() {
            // Matches idList's size, since both hold the same ids, so every position has an id.
            return lineMap.size();
        }
    }
}
