/*
 * Helper bound to a WareManagerActivity that drives the ware display screen's header, category
 * clicks, barcode scans and the sort, clear-sort and enable-ware dialogs. It reads and writes the
 * activity's public fields directly (sortEnum, currentWareType, maxSortCode, minSortCode,
 * currentWearByScanSort) and calls back into its query and save methods. A scan goes through
 * doScanResult to the activity's barcode query; picking a ware through showDialogChooseWareByScan
 * or hasWareByWareType opens the sort editor held in dialogScanSort. While that editor is showing,
 * the next scan saves it instead of starting a new lookup. Highest sort values are cached per
 * catalog type and category in maxSortMap.
 */
package com.torlelio.view.ware.util;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.torlelio.common.ChooseWareRequestEnum;
import com.torlelio.common.ServiceWareEnum;
import com.torlelio.common.SortEnum;
import com.torlelio.common.WareSourceTypeEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyMenuUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.longconnection.MyCustomPhoneUtil;
import com.torlelio.view.ware.model.WareBean;
import com.torlelio.view.ware.ui.WareManagerActivity;
import com.torlelio.widget.dialog.MyEnableWareDialog;
import com.torlelio.widget.dialog.MyWareSortEditDialog;
import com.torlelio.widget.treedialog.MyPublicTreeDialog;
import com.zenmelio.cashier.R;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;
import com.zhy.tree.bean.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every method reaches into the activity passed to the constructor.
 */
public class WareManagerUtil {

    private WareManagerActivity context;
    /**
     * Set by doMaxSort from the clicked category; in category sort mode doScanResult refuses scans
     * while this is false.
     */
    public boolean isLeaf;
    public WareManagerUtil(WareManagerActivity ware) {
        this.context = ware;
    }

    /**
     * Leaves context null, so any method that touches context needs the one-argument constructor
     * instead.
     */
    public WareManagerUtil() {
    }

    /**
     * Both conditions are required because showDialogSort hides the switch for FB_TIME ordering,
     * and a switch left checked must not keep sorting on.
     */
    public boolean isCanSort() {
        return context.mCbSwitchSort.isChecked() && context.mCbSwitchSort.getVisibility() == View.VISIBLE;
    }

    //扫描处理结果
    public void doScanResult(String result) {
        // Empty results only show a toast; nothing is queried.
        if(MyStringUtil.isNotEmpty(result)){
            if(isCanSort()){
                //排序状态
                if (MyNullUtil.isNotNull(dialogScanSort) && MyNullUtil.isNotNull(context.currentWearByScanSort)
                        && dialogScanSort.isShowing()) {
                    //排序对话框已弹出，扫描直接修改最新值保存
                    String sort = dialogScanSort.getSort();
                    // Reads the values currently typed in the open editor, so user edits are kept
                    // when a scan commits the dialog.
                    String minSort = dialogScanSort.getMinSort();
                    String maxSortCode = dialogScanSort.getMaxSortCode();
                    String minSortCode = dialogScanSort.getMinSortCode();
                    // The scanned code goes in as the third argument, so the edited ware is placed
                    // below the ware just scanned.
                    context.addSort(sort, minSort, result, maxSortCode, minSortCode);//排到扫描到的下面
                    dialogScanSort.dismiss();
                    // Both references are cleared so the next scan takes the lookup branch instead
                    // of saving again.
                    dialogScanSort = null;
                    context.currentWearByScanSort = null;
                } else {
                    //排序状态，排序对话框没弹出，通过扫描获取商品信息，弹出对话框
                    if (context.sortEnum == SortEnum.CATEGORY) {
                        // Category sorting only works within a leaf category, so the scan is
                        // rejected with a tip until one is selected on the left.
                        if(!isLeaf){
                            MyDialogUtil.getInstance().showDialogPublicTip(context,"请选择左边最末级商品分类");
                            return;
                        }
                    }
                    // The true flag marks the lookup as a sort-mode lookup.
                    context.queryWareByBarCord(result, true);
                }
            }else{
                //非排序状态
                context.queryWareByBarCord(result, false);
                // Moves the left tree's highlight to the barcode-search pseudo node so it matches
                // the search-based list.
                refreshAdapterLeftBySearch();
            }
        }else{
            ToastUtils.normal("扫描为空，请重新扫描");
        }
    }

    //按条码搜索刷新左边选中状态
    public void refreshAdapterLeftBySearch() {
        context.mTreeAdapter.setCheckedNodeId(ChooseWareRequestEnum.C_KEYCODE.getNodeId());
        context.mTreeAdapter.notifyDataSetChanged();
    }


    //标题
    public void doHead() {
        context.mTvHeadTitle.setText("商品展区");
        context. mSbSort.setText(context.sortEnum.getName());
        context.mSbClearSort.setText("清空排序");

        // The add and scan icons use dp_17; the search icon below uses the larger dp_25 from the
        // other resource package.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_17), (int) context.getResources().getDimension(R.dimen.dp_17));
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((int) context.getResources().getDimension(com.talvatec.qiweibao.R.dimen.dp_25), (int) context.getResources().getDimension(com.talvatec.qiweibao.R.dimen.dp_25));

        context.mIvHeadRight.setLayoutParams(layoutParams);
        context.mIvHeadRight.setImageResource(com.talvatec.qiweibao.R.mipmap.ic_jia_gray_333);

        context.mIvHeadRight3.setLayoutParams(layoutParams);
        context.mIvHeadRight3.setImageResource(R.mipmap.ic_scan_gray_33);
        context.mIvHeadRight2.setLayoutParams(layoutParams2);
        context.mIvHeadRight2.setImageResource(com.talvatec.qiweibao.R.mipmap.ic_search_gray3);
        if (MyCustomPhoneUtil.getInstance().isNotCustomPhone()) {
            context.mHeadRight3.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space in the header; clickability is also turned off so
            // the hidden area cannot react.
            context.mHeadRight3.setVisibility(View.INVISIBLE);
            context.mHeadRight3.setClickable(false);
        }

        //右边的排序综合体,有排序权限加载，无权限不显示
        if (MyMenuUtil.hasMenuSortEdit()) {
            context.mViewSort.setVisibility(View.VISIBLE);
        } else {
            context.mViewSort.setVisibility(View.GONE);
        }
    }

    //左边选择点击的商品分类
    public void doItemClickListenerByWareType(Node node) {
        // Positive ids are real categories; zero and negative ids are special nodes mapped to
        // their request type through getByNodeId.
        if(node.getId()>0){
            context.queryWarePageCommon(ChooseWareRequestEnum.C_WARE_TYPE, false, node.isLeaf(), String.valueOf(node.getId()), node.getName()); //点击左侧商品分类listview
        }else{
            context.queryWarePageCommon(ChooseWareRequestEnum.getByNodeId(node.getId()), false, node.isLeaf(), String.valueOf(node.getId()), node.getName());
        }
        // Runs after the list query so the current category fields and leaf flag always follow the
        // latest click.
        doMaxSort(node.getId(),node.getName(),node.isLeaf());
    }

    public void doMaxSort(int currentWareType,String currentWareTypeName,boolean isLeaf) {
        this.isLeaf = isLeaf;
        context.currentWareType = currentWareType;
        context.currentWareTypeName = currentWareTypeName;
        // Example: id 0 ("all") queries the max sort; a non-leaf category such as id 12 with
        // children queries nothing and keeps the old cached values.
        if( MyStringUtil.eq(0,currentWareType)){//全部
            context.queryMaxSort();
        }else {//不是全部
            if(isLeaf){//是叶子才查询最大排序
                context.queryMaxSort();
            }
        }
    }

    //如果选中下标对应有该商品
    public void hasWareByWareType(WareBean ware) {
        if(MyNullUtil.isNotNull(ware)){
            // Status "2" marks a disabled ware, which must be re-enabled before it can be sorted.
            if (MyStringUtil.eq("2", ware.getStatus())) {
                //商品停用
                showDialogEnableWare(ware.getWareId());
            } else {
                if(context.sortEnum == SortEnum.CATEGORY){
                    // In category mode a ware may only be sorted inside its own category;
                    // otherwise the dialog offers to jump to its edit screen instead.
                    if(MyStringUtil.eq(ware.getWaretype(),context.currentWareType)){
                        //分类排序可以,同一个分类进行排序
                        showDialogScanSort(ware);
                    }else{
                        final NormalDialog dialog = new NormalDialog(context);
                        dialog.content("'" + ware.getWareNm() + "'属于'" + ware.getWaretypeNm()+ "'分类,不能操作！")
                                .btnText("取消", "去修改").show();
                        //监听
                        dialog.setOnBtnClickL(
                                null,
                                new OnBtnClickL() {
                                    // The cancel button gets a null listener, so it only closes
                                    // the dialog.
                                    @Override
                                    public void onBtnClick() {
                                        //去修改
                                        ActivityManager.getInstance().jumpToWareEditActivity(context,context.wareCatalogTypeEnum, WareSourceTypeEnum.APP_UPDATE,
                                                ("" + ware.getWareId()), ServiceWareEnum.ALL, null, null, null, null, false);
                                    }
                                });
                    }
                }else{
                    //总排序，可以互相排序
                    showDialogScanSort(ware);
                }
            }
        }

    }





    //扫描弹窗选择选择
    public void showDialogChooseWareByScan(final List<WareBean> list) {
        final ArrayList<DialogMenuItem> items = new ArrayList<>();
        //遍历
        for (WareBean ware : list) {
            // The ware id is stored as the item's mResId so the click handler can find the ware
            // again.
            items.add(new DialogMenuItem(ware.getWareNm(), ware.getWareId()));
        }
        //对话框
        final NormalListDialog dialog = new NormalListDialog(context, items);
        dialog.show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                DialogMenuItem item = items.get(position);
                //查找点击的商品
                for (WareBean ware : list) {
                    // Matches on id and stops at the first hit; the chosen ware then goes through
                    // the same checks as a single scan result.
                    if (MyStringUtil.eq(ware.getWareId(), item.mResId)) {
                        hasWareByWareType(ware);
                        return;
                    }
                }
            }

        });
    }

    /**
     * Non-null from showDialogScanSort until doScanResult commits it with a scan; doScanResult
     * also checks isShowing before treating it as open.
     */
    public  MyWareSortEditDialog dialogScanSort;
    /**
     * Works out the default values shown in the sort editor. Sorts from ware fields are used
     * unless empty; an empty sort defaults to the cached max sort plus one, or "1" with no cache.
     * Example: cache "7" gives Double.valueOf("7") + 1 = 8.0, shown as "8.0". Modes other than
     * CATEGORY and SUM pass the ware's values through with isAdd false.
     */
    public  void showDialogScanSort(final WareBean currentWear ) {
        boolean isAdd = false;
        context.currentWearByScanSort = currentWear;
        String sort = currentWear.getSort();
        String minSort = currentWear.getMinSort();
        String sortCode = currentWear.getSortCode();
        String minSortCode = currentWear.getMinSortCode();
        if(context.sortEnum == SortEnum.CATEGORY){//组内排序
            // Category mode uses the per-category sort, not the ware's total sort.
            sort = currentWear.getWaretypeSort();
            if(MyStringUtil.isEmpty(sort)){//为空说明没排序过，默认查找上一个数默认排序
                String sortNew = getSort();
                sort = "1";
                // The sort code comes from the activity's maxSortCode, falling back to minSortCode
                // when that is empty.
                sortCode = context.maxSortCode;
                if(MyStringUtil.isEmpty(context.maxSortCode)){
                    sortCode = context.minSortCode;
                }
                if(MyStringUtil.isNotEmpty(sortNew)){
                    sort = String.valueOf(Double.valueOf(sortNew) + 1);
                }
                minSort = "";
                // The min side is cleared in category mode and its code mirrors the main sort
                // code.
                minSortCode = sortCode;
                isAdd = false;
            }else{
                minSort = "";
                isAdd = false;
            }

        }else if(context.sortEnum == SortEnum.SUM){  //总排序
            String sortNew = getSort();
            // When the ware's getBeBarCode equals the last scanned code, the min-side sort is
            // edited and isAdd is true; the min code falls back the other way, from minSortCode to
            // maxSortCode.
            if(MyStringUtil.eq(currentWear.getBeBarCode(),context.mScanResult)){
                if(MyStringUtil.isEmpty(minSort)){
                    minSortCode = context.minSortCode;
                    if(MyStringUtil.isEmpty(context.minSortCode)){
                        minSortCode = context.maxSortCode;
                    }
                    minSort = "1";
                    if(MyStringUtil.isNotEmpty(sortNew)){
                        minSort = String.valueOf(Double.valueOf(sortNew) + 1);
                    }
                }
                isAdd = true;
            }else{
                // A ware that already has a total sort keeps its own sort and code unchanged.
                if(MyStringUtil.isEmpty(sort)){
                    sort = "1";
                    sortCode = context.maxSortCode;
                    if(MyStringUtil.isEmpty(context.maxSortCode)){
                        sortCode = context.minSortCode;
                    }
                    if(MyStringUtil.isNotEmpty(sortNew)){
                        sort = String.valueOf(Double.valueOf(sortNew) + 1);
                    }
                    isAdd = false;
                }
            }
        }
        dialogScanSort = new MyWareSortEditDialog(context);
        dialogScanSort.doUI(currentWear.getWareNm(), sort, minSort, context.sortEnum,sortCode,minSortCode,isAdd);
        dialogScanSort.setOnOkListener(new  MyWareSortEditDialog.OnOKListener() {
            @Override
            public void onOkListener(String sort, String minSort, String sortCode, String minSortCode) {
                // A null scanned code here saves the entered values directly, unlike the
                // scan-commit path in doScanResult.
                context.addSort(sort, minSort, null,sortCode,minSortCode);
            }
        });

    }


    /**
     * Cache of the highest sort per catalog type and category, keyed as type + "_" + category; for
     * example type "1" and category 5 give "1_5".
     */
    public Map<String, String> maxSortMap = new HashMap<>();

    public void putSort( String maxSort) {
        maxSortMap.put(context.wareCatalogTypeEnum.getType() + "_" + context.currentWareType, maxSort);
    }

    /**
     * Reads the entry for the activity's current category; null when nothing has been stored for
     * that key.
     */
    public String getSort( ) {
        return  maxSortMap.get(context.wareCatalogTypeEnum.getType() + "_" + context.currentWareType);
    }

    public void clearSort(int currentWareType) {
        // Only the given category's entry is removed, but the activity's max and min sort codes
        // are reset whichever category is cleared.
        maxSortMap.remove(context.wareCatalogTypeEnum.getType() + "_" + currentWareType);
        context.maxSortCode = "";
        context.minSortCode = "";
    }

    public void clearSortByList(List<Integer> list) {
        if(MyCollectionUtil.isNotEmpty(list)){
            // Each listed category is cleared in turn; the shared sort codes end up empty after
            // the first call.
            for(int item:list){
                clearSort(item);
            }
        }
    }


    //切换左上角的按钮切换排序
    public void showDialogSort() {
        // Picking a new ordering immediately reloads the current category's list with that
        // ordering.
        MyDialogUtil.getInstance().showDialogSort(context).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem item) {
                context.mSbSort.setText(item.mOperName);
                // mResId carries the SortEnum type.
                context.sortEnum = SortEnum.getByType(item.mResId);
                context.queryWarePageCommon(ChooseWareRequestEnum.C_WARE_TYPE,false,context.mIsLeaf,""+ context.currentWareType,context.mWareTypeNameByAdd);

                // Publish-time ordering has no manual sort, so the clear button and the sort
                // switch are hidden and disabled, which also makes isCanSort false.
                if (context.sortEnum == SortEnum.FB_TIME) {
                    context.mSbClearSort.setVisibility(View.INVISIBLE);
                    context.mCbSwitchSort.setVisibility(View.INVISIBLE);
                    context.mSbClearSort.setClickable(false);
                    context.mCbSwitchSort.setClickable(false);
                } else {
                    context.mSbClearSort.setVisibility(View.VISIBLE);
                    context.mCbSwitchSort.setVisibility(View.VISIBLE);
                    context.mSbClearSort.setClickable(true);
                    context.mCbSwitchSort.setClickable(true);
                }
            }
        });
    }
    //清空排序
    public void doClearSort() {
        // Only total and category sorting keep stored sorts that can be cleared; other modes just
        // get a toast.
        if (context.sortEnum == SortEnum.SUM) {
            showDialogClearSortBySum("您是否要清空" + context.wareCatalogTypeEnum.getName() + "的总排序吗？");
        } else if(context.sortEnum == SortEnum.CATEGORY){
            showDialogClearSortByWareType();
        }else{
            ToastUtils.showCustomToast("总排序和分类排序才有清空功能");
        }
    }

    public void showDialogClearSortBySum(String hintStr) {
        MyDialogUtil.getInstance().showDialogDelete(context, hintStr).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem item) {
                // A null argument clears the whole total sort rather than one category.
                context.delSort(null);//商品分类（通关清空）
            }
        });
    }

    public void showDialogClearSortByWareType() {
        // mCheckMap is passed in so the tree reopens with the categories picked last time.
        MyPublicTreeDialog dialog = new MyPublicTreeDialog(context, context.mTreeList, mCheckMap,true);
        dialog.title("清空分类排序").show();
        dialog.setOnClickListener(new MyPublicTreeDialog.OnClickListener() {
            @Override
            public void onOkListener(String name,String note,Map<Integer, Integer> map, String orgCodes) {
                // The note from the tree dialog is passed to delSort to pick the categories whose
                // sorts are cleared.
                context.delSort(note);//商品分类（通关清空）
                mCheckMap.clear();
                // The previous selection is replaced, not merged, with the categories just
                // confirmed.
                mCheckMap.putAll(map);
            }
        });
    }
    /**
     * Tree check state kept between openings of the clear-by-category dialog.
     */
    public HashMap<Integer, Integer> mCheckMap = new HashMap<>();

    public void showDialogEnableWare(final int wareId) {
        String defaultOrg = null;
        String defaultOrgName = null;
        // In category mode the dialog preselects the current category; in other modes no default
        // is given.
        if(SortEnum.CATEGORY == context.sortEnum){
            defaultOrg = "" + context.currentWareType;
            defaultOrgName = context.currentWareTypeName;
        }
        MyEnableWareDialog dialog = new MyEnableWareDialog(context, context.mTreeList, defaultOrg,defaultOrgName);
        dialog.show();
        dialog.setOnOkListener(new MyEnableWareDialog.OnOkListener() {
            @Override
            public void onOkListener(String newOrg) {
             // newOrg is the category the user confirmed in the dialog, which can differ from the
             // default offered.
             context.enableWare(wareId,newOrg);
            }
        });
    }
}
