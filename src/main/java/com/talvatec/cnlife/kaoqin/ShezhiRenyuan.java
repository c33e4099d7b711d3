/*
 * Lets the user choose which members belong to the applicable, managing and viewing groups of an
 * attendance rule, then saves the first two groups to the server. onCreate reads the rule from the
 * intent and fills the group labels, builds the popup tree picker, then requests the department
 * and member list. When that list comes back it fills mDatas and the shared Constans maps, which
 * the tree, the confirm handler and getZiAndParent all read and write. Each group is stored as
 * comma-separated member ids plus branch entries. Those strings are parsed back into the shared
 * maps whenever the picker reopens.
 */
package com.talvatec.cnlife.kaoqin;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.kaoqin.beans.GuizeDetailBean;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.tree.SimpleTreeAdapter_map;
import com.talvatec.cnlife.work.model.BranchBean;
import com.torlelio.view.base.model.TreeBean;
import com.talvatec.cnlife.work.model.MemberBean;
import com.talvatec.cnlife.work.model.QueryMemberListBean;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the listener so both network replies come back to returnJsonResult, told apart by the
 * tags 1 (member list) and 2 (save).
 */
public class ShezhiRenyuan extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener {


    private TextView tv_shiyong_renyuan;
    private TextView tv_guanli_renyuan;
    private TextView tv_chakan_renyuan;
    /**
     * Which group the open picker is editing: 1 applicable, 2 managing, 3 viewing; set by
     * setMember and read on confirm.
     */
    private int type;
    /**
     * Branch selections per group as comma-separated "key:value" pairs, the form getZiAndParent
     * splits on ":".
     */
    private String str_parent1;
    private String str_parent2;
    private String str_parent3;
    /**
     * Member ids per group as comma-separated numbers without the tree offset, for example "3,7".
     */
    private String str_zi1;
    private String str_zi2;
    private String str_zi3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initUI needs mGuizeDetailBean, and setMember needs the popup views, so the intent is
        // read before initUI, and initPopup runs before any click can open the picker.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shezhi_renyuan);
        Intent intent = getIntent();
        if (intent != null) {
            mGuizeDetailBean = (GuizeDetailBean) intent.getSerializableExtra("bianji_renyuan");
        }
        initUI();
        initPopup();
        getData();
    }

    /**
     * Shows the names of list1 in textView and returns their ids in the comma-separated form the
     * server expects; an empty or null list shows "无" and returns "".
     */
    private String setData(List<MemberBean> list1, TextView textView) {
        String memIds = "";
        List<Integer> memId = new ArrayList<>();
        if (list1 != null && list1.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < list1.size(); i++) {
                sb.append(list1.get(i).getMemberNm() + ",");
                memId.add(list1.get(i).getMemberId());
            }
            String names = sb.toString();
            // Drops the trailing comma left by the loop, so "Li,Wang," becomes "Li,Wang".
            names = names.substring(0, names.length() - 1);
            textView.setText(names);

            memIds = JSON.toJSONString(memId);
            // Strips the brackets from the JSON array, so ids 3 and 7 give "[3,7]" and then "3,7".
            memIds = memIds.substring(1, memIds.length() - 1);
            return memIds;
        } else {
            textView.setText("无");
        }
        return memIds;
    }


    /**
     * Requests departments with their members; the reply arrives in returnJsonResult under tag 1.
     */
    private void getData() {

        MyPostUtil poster = MyUtils.creat();
        poster.pS("token", SPUtils.getTK());
        poster.pS("dataTp", SPUtils.getSValues(SPUtils.getID() + "dataTp1_" + 6));

        String dataType = SPUtils.getSValues(SPUtils.getID() + "dataTp1_" + 6);
        // Only when the stored data type for this user is "4" is the extra "mids" filter sent.
        if ("4".equals(dataType)) {
            poster.pS("mids", MyUtils.getMids(1, "kq"));
        }

        poster.post(Constans.queryDepartMemLs, this, 1, this, true);
    }

    /**
     * Saves the rule's applicable and managing member ids; the reply is handled under tag 2.
     */
    private void addData() {
        MyPostUtil poster = MyUtils.creat();
        poster.pS("token", SPUtils.getTK());
        poster.pS("id", guize_id);
        poster.pS("syMids1", str_zi1);
        poster.pS("glMids1", str_zi2);
        poster.post(Constans.updateCheckRuleWebRy, this, 2, this, true);
    }


    private TextView tv_title;
    private ListView mTree;
    private PopupWindow popWin = null;
    /**
     * Refilled with real member ids on each confirm and turned into the id string of the group
     * being edited.
     */
    private List<Integer> memIdList = new ArrayList<>();
    private List<String> memNmList = new ArrayList<>();
    private List<Integer> branchIdList = new ArrayList<>();

    private void initUI() {
        initHead();
        findViewById(R.id.ll_putong).setOnClickListener(this);
        findViewById(R.id.ll_guanli).setOnClickListener(this);
        findViewById(R.id.ll_chakan).setOnClickListener(this);

        tv_shiyong_renyuan = (TextView) findViewById(R.id.tv_shiyong_renyuan);
        tv_guanli_renyuan = (TextView) findViewById(R.id.tv_guanli_renyuan);
        tv_chakan_renyuan = (TextView) findViewById(R.id.tv_chakan_renyuan);
        // With no rule in the intent, guize_id and the id strings stay null.
        if (mGuizeDetailBean != null) {
            guize_id = String.valueOf(mGuizeDetailBean.getId());
            List<MemberBean> list1 = mGuizeDetailBean.getLsit1();
            List<MemberBean> list2 = mGuizeDetailBean.getLsit2();
            str_zi1 = setData(list1, tv_shiyong_renyuan);
            str_zi2 = setData(list2, tv_guanli_renyuan);
        }
    }

    private void initHead() {
        findViewById(R.id.img_head_back).setOnClickListener(this);
        findViewById(R.id.tv_head_right).setOnClickListener(this);
        findViewById(R.id.img_head_right).setOnClickListener(this);
        TextView tv_headTitle = (TextView) findViewById(R.id.tv_head_title);
        TextView tv_headRight = (TextView) findViewById(R.id.tv_head_right);
        ImageView img_head_right = (ImageView) findViewById(R.id.img_head_right);

        tv_headTitle.setText("设置人员");
        tv_headRight.setText("保存");
        tv_headRight.setVisibility(View.VISIBLE);
        img_head_right.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Three header buttons, three group rows, and the popup's confirm button all share this
        // handler.
        switch (v.getId()) {
            case R.id.img_head_back:
                finish();
                break;
            case R.id.tv_head_right:
                addData();
                break;
            case R.id.ll_putong:
                setMember(1, str_zi1, str_parent1, "适用人员");
                break;
            case R.id.ll_guanli:
                setMember(2, str_zi2, str_parent2, "管理成员");
                break;
            case R.id.ll_chakan:
                setMember(3, str_zi3, str_parent3, "查看成员");
                break;
            // Confirm: gathers every member marked true in the shared selection map, turns them
            // into the id and name strings, and stores them under the group named by type.
            case R.id.btn_queding:
                popWin.dismiss();

                memIdList.clear();
                Integer key;
                StringBuffer sb_memNm = new StringBuffer();
                Iterator<Integer> iter = Constans.ziTrueMap.keySet().iterator();
                while (iter.hasNext()) {
                    key = iter.next();
                    Boolean val = Constans.ziTrueMap.get(key);
                    if (val) {
                        // ziTrueMap keys are offset tree ids, so memberMap, which uses the same
                        // keys, is used to get the real member id; a key with no member is
                        // skipped.
                        MemberBean memberBean = Constans.memberMap.get(key);
                        if (memberBean != null) {
                            Integer memberId = memberBean.getMemberId();
                            memIdList.add(memberId);
                            memNmList.add(memberBean.getMemberNm());
                            sb_memNm.append(memberBean.getMemberNm() + ",");
                        }
                    }
                }
                String memIds = JSON.toJSONString(memIdList);
                memIds = memIds.substring(1, memIds.length() - 1);
                // The branch map is saved as text with its outer braces stripped, so
                // getZiAndParent can parse it into the same map later.
                String branchIds = JSON.toJSONString(Constans.ParentTrueMap2);
                branchIds = branchIds.substring(1, branchIds.length() - 1);

                String str_memNm = null;
                if (sb_memNm != null) {
                    str_memNm = sb_memNm.toString().trim();
                    // strip the trailing comma, if any names were added
                    if (str_memNm.length() > 0) {
                        str_memNm = str_memNm.substring(0, str_memNm.length() - 1);
                    }
                }

                if (1 == type) {
                    str_zi1 = memIds;
                    str_parent1 = branchIds;
                    // If no member was chosen, the row shows "请选择" rather than an empty label.
                    if (MyUtils.isEmptyString(str_memNm)) {
                        tv_shiyong_renyuan.setText("请选择");
                    } else {
                        tv_shiyong_renyuan.setText(str_memNm);
                    }

                } else if (2 == type) {
                    str_zi2 = memIds;
                    str_parent2 = branchIds;
                    if (MyUtils.isEmptyString(str_memNm)) {
                        tv_guanli_renyuan.setText("请选择");
                    } else {
                        tv_guanli_renyuan.setText(str_memNm);
                    }

                } else if (3 == type) {
                    str_zi3 = memIds;
                    str_parent3 = branchIds;
                    if (MyUtils.isEmptyString(str_memNm)) {
                        tv_chakan_renyuan.setText("请选择");
                    } else {
                        tv_chakan_renyuan.setText(str_memNm);
                    }
                }
                break;
        }
    }

    /**
     * Opens the picker for group tp and preselects that group's saved members and branches by
     * reseeding the shared maps.
     */
    private void setMember(int tp, String str_zi, String str_parent, String title) {
        // The maps are shared by all three groups, so they are cleared first; otherwise the
        // previous group's ticks would carry over.
        Constans.ziTrueMap.clear();
        Constans.ParentTrueMap.clear();
        Constans.ParentTrueMap2.clear();
        getZiAndParent(str_zi, str_parent);
        tv_title.setText(title);
        type = tp;
        // If the first request returned no data, the list is fetched again while the picker opens.
        if (mDatas != null && mDatas.size() == 0) {
            getData();
        }
        backgroundAlpha(0.5f);
        popWin.showAtLocation((View) findViewById(R.id.ll_parent), Gravity.CENTER,
                0, 0);
        // The first call builds the adapter over mDatas; later calls only redraw it with the
        // reseeded maps.
        refreshAdapter();
    }


    public void setKaoqin_time(View view) {
        Intent intent = new Intent(this, KaoqinTime.class);
        startActivity(intent);
    }

    public void setKaoqin_address(View view) {
        Intent intent = new Intent(this, KaoqinAddress.class);
        startActivity(intent);
    }

    public void setKaoqin_gaojishezhi(View view) {
        Intent intent = new Intent(this, GaojiShezhi.class);
        startActivity(intent);
    }


    @Override
    public void returnJsonResult(String json, int tag) {
        if (MyUtils.isEmptyString(json)) {
            ToastUtils.showCustomToast("网络不给力");
        } else {
            switch (tag) {
                case 1:
                    QueryMemberListBean memberListBean = JSON.parseObject(json, QueryMemberListBean.class);
                    if (memberListBean != null) {
                        if (memberListBean.isState()) {
                            List<BranchBean> list = memberListBean.getList();
                            mDatas.clear();
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    BranchBean branchBean = list.get(i);
                                    Integer branchId = branchBean.getBranchId();
                                    String branchName = branchBean.getBranchName();
                                    List<MemberBean> memls2 = branchBean.getMemls2();
                                    if (branchId != null && branchName != null) {
                                        // Departments become root nodes with parent -1; their
                                        // members are added as children in the loop below.
                                        TreeBean fileBean = new TreeBean(branchId, -1, branchName);
                                        if (fileBean != null) {
                                            mDatas.add(fileBean);
                                        }
                                        Constans.branchMap.put(branchId, branchBean);
                                        if (memls2 != null && memls2.size() > 0) {
                                            for (int j = 0; j < memls2.size(); j++) {
                                                MemberBean memberBean = memls2.get(j);
                                                Integer memberId = memberBean.getMemberId();
                                                // Member ids are offset by 100000 so they stay apart
                                                // from branch ids in the same tree; member 42 under
                                                // branch 5 becomes node 100042 with parent 5.
                                                memberId = memberId + 100000;
                                                String memberNm = memberBean.getMemberNm();

                                                if (memberId != null && memberNm != null) {
                                                    mDatas.add(new TreeBean(memberId, branchId, memberNm));
                                                    // Keyed by the offset id so the confirm handler can
                                                    // map a ticked node back to its member.
                                                    Constans.memberMap.put(memberId, memberBean);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The adapter builds its nodes from mDatas when made, so it is made
                            // again over the refilled list.
                            if (mAdapter != null) {
                                mAdapter = null;
                                refreshAdapter();
                            }
                        } else {
                            ToastUtils.showCustomToast(memberListBean.getMsg());
                        }
                    }
                    break;
                case 2:
                    JSONObject jsonObject = JSON.parseObject(json);
                    if (jsonObject != null) {
                        // On success, a broadcast tells other screens the rules changed and this
                        // screen closes; the server's msg is shown whether or not the save worked.
                        if (jsonObject.getBoolean("state")) {
                            Intent intent = new Intent("action.delete.kaoqin.guize");
                            sendBroadcast(intent);
                            finish();
                        }
                        ToastUtils.showCustomToast(jsonObject.getString("msg"));
                    }
                    break;
            }
        }
    }

    /**
     * Restores full window brightness when the picker closes by any route, to undo the dimming
     * done in setMember.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }


    private void initPopup() {
        View contentView = getLayoutInflater().inflate(
                R.layout.popwin_dingdang, null);
        mTree = (ListView) contentView.findViewById(R.id.id_tree);

        tv_title = (TextView) contentView.findViewById(R.id.tv_name);
        tv_title.setText("选择部门或成员");
        contentView.findViewById(R.id.btn_queding).setOnClickListener(this);
        // The popup is built once and reused by all three groups; the last argument makes it
        // focusable.
        popWin = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Gives the popup a background drawable so it can be dismissed by touching outside.
        popWin.setBackgroundDrawable(new BitmapDrawable());
        popWin.setOnDismissListener(new poponDismissListener());
        // Reset unticks every member and branch in the open picker but does not change the saved
        // strings until confirm is pressed.
        contentView.findViewById(R.id.btn_chongzhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constans.ziTrueMap.clear();
                Constans.ParentTrueMap2.clear();
                refreshAdapter();
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Dims or restores the activity window behind the picker: 0.5 when it opens, 1 when it is
        // dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    private SimpleTreeAdapter_map<TreeBean> mAdapter;
    private GuizeDetailBean mGuizeDetailBean;
    private List<TreeBean> mDatas = new ArrayList<>();

    /**
     * Creates the tree adapter only once, over the shared mDatas list; a null adapter is built
     * here, otherwise it is told to redraw.
     */
    private void refreshAdapter() {
        if (mAdapter == null) {
            try {
                /**
                 * 为mTree设置适配器
                 */
                mAdapter = new SimpleTreeAdapter_map<>(mTree, this, mDatas, 0, false);
                mTree.setAdapter(mAdapter);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rule id sent with the save; set only when the intent carried a rule.
     */
    private String guize_id;

    @Override
    protected void onDestroy() {
        // The Constans maps are static and outlive this screen, so they are emptied here to keep
        // selections from reaching the next screen that uses them.
        super.onDestroy();
        Constans.branchMap.clear();
        Constans.memberMap.clear();
        Constans.ziTrueMap.clear();
        Constans.ParentTrueMap.clear();
        Constans.ParentTrueMap2.clear();
    }

    /**
     * Rebuilds the shared selection maps from saved strings: zi "3,7" marks 100003 and 100007
     * true, and parent "5:1" puts 5 mapped to 1 into ParentTrueMap2.
     */
    private void getZiAndParent(String zi, String parent) {
        if (!MyUtils.isEmptyString(zi)) {
            String[] split = zi.split(",");
            for (int i = 0; i < split.length; i++) {
                // Adds the same 100000 offset used when the tree was built, so the keys match tree
                // node ids.
                Constans.ziTrueMap.put(Integer.valueOf(split[i]) + 100000, true);
            }
        }
        if (!MyUtils.isEmptyString(parent)) {
            String[] split = parent.split(",");
            for (int i = 0; i < split.length; i++) {
                String[] split2 = split[i].split(":");
                // Any piece that is not a number, or a branch entry with no ":", makes
                // Integer.valueOf or the index throw.
                Constans.ParentTrueMap2.put(Integer.valueOf(split2[0]), Integer.valueOf(split2[1]));
            }
        }
    }
}
