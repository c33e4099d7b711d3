/*
 * Shows one folder of remote-disk files of a single kind (photos when the "fileType" extra is 0,
 * videos otherwise) as a three-column grid and lets the user move between folders, search, preview
 * and share. initData reads the starting folder from the intent, seeds the breadcrumb list pidList
 * and asks presenter PMcFileQuery for page 0 through queryDateA. The presenter answers in
 * getDateSuccess, which runs initTimeAlbumListView to flatten the records into date header rows
 * (dataType 0), file rows (1) and folder rows (2) before handing them to the grid adapter. Folder
 * taps, breadcrumb taps, Back and the search popup all change the shared pid, pidList and pageNo
 * before they reload. The share button asks the presenter for groups, and getGroupListSuccess then
 * opens PublishPostActivity with the selected files.
 */
package com.torlelio.view.customer.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SegmentTabLayout;
import com.torlelio.common.McFileShowEnum;
import com.torlelio.db.mc.McDirectoryBean;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.chat.group.ui.PublishPostActivity;
import com.torlelio.view.customer.adapter.AlbumMcShowRvAdapter;
import com.torlelio.view.customer.adapter.McHorizontalFolderListAdapter;
import com.torlelio.view.customer.model.McFileEntity;
import com.torlelio.view.customer.model.McGroupBean;
import com.torlelio.view.customer.parsent.PMcFileQuery;
import com.torlelio.view.dialog.HorizontalListView;
import com.torlelio.widget.dialog.search.MyPublicSearchPopup;
import com.torlelio.widget.dialog.search.SearchResult;
import com.torlelio.widget.dialog.search.SearchResultUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class McFileQueryList extends XActivity<PMcFileQuery> implements AlbumMcShowRvAdapter.OnRecyclerViewItemClickListener {
    /**
     * Grid adapter that receives the flattened row list; its view types 0 and 2 are drawn full
     * width, and type 1 fills a single cell.
     */
    private AlbumMcShowRvAdapter adapter;
    @BindView(R.id.head_left)
    View backView;
    @BindView(R.id.tv_head_title)
    TextView tvHead;
    @BindView(R.id.tl_tab)
    SegmentTabLayout mTlTab;
    @BindView(R.id.iv_head_right)
    ImageView imageViewRight;
    @BindView(R.id.iv_head_right2)
    ImageView imageViewRight2;

    @BindView(R.id.head_right)
    LinearLayout llRight;
    @BindView(R.id.head_right2)
    LinearLayout llRight2;

    @BindView(R.id.rv_all)
    RecyclerView mRvAll;

    @BindView(R.id.smart_refresh_layout)
    RefreshLayout mRefreshLayoutAll;

    @BindView(R.id.ll_horizontal_view)
    HorizontalListView horizontalListView;

    public McHorizontalFolderListAdapter mcHorizontalFolderListAdapter;

    /**
     * Read from SPUtils in initData before the first query and before the adapter is built, and
     * passed to both.
     */
    public String baseUrl;
    public String mcTokenData;

    int tab = 1;
    private int fileType = 0;
    /**
     * Index of the page last requested; 0 tells getDateSuccess and initTimeAlbumListView to
     * replace the list rather than append to it.
     */
    private int pageNo = 0;
    /**
     * Id of the folder being shown; it is 0 when the intent has no "pid" extra, and the root name
     * below is kept only in that case.
     */
    private int pid = 0;
    private String pidname = "根目录";
    private int mMaxSelectCount = 9;
    /**
     * Indexes into mDataListAlbum of the date header rows; the list is rebuilt whenever page 0
     * arrives and is passed to the adapter with the rows.
     */
    public List<Integer> headPositionList = new ArrayList<>();
    public List<McFileEntity> mDataListAlbum = new ArrayList<>();
    /**
     * Breadcrumb path from the starting folder to the current one; each navigation path updates it
     * so that its last entry is the folder whose id is in pid.
     */
    public List<McDirectoryBean> pidList = new ArrayList<>();
    public SearchResult mSearchResultMc;
    /**
     * doSearch overwrites this from the search result; values 4 and 5 make initTimeAlbumListView
     * skip date headers.
     */
    private int timeType = 1;//查询方式 1：更新时间，2：创建时间，3：拍照时间 4:文件大小  5:文件名称
    /**
     * 0 makes folders separate full-width rows (dataType 2); the value is also sent to the
     * presenter with every query.
     */
    private int showFolder = 0;//文件夹显示方式
    /**
     * Kept so the search popup can tell whether the tag filter changed before it reloads.
     */
    public String tagIds = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        // The starting crumb is added before any query, so pidList is never empty on this screen.
        Intent i = getIntent();
        fileType = i.getIntExtra("fileType", 0);//默认显示照片
        pid = i.getIntExtra("pid", 0);
        if (pid != 0) {
            pidname = i.getStringExtra("pidname");
        }
        // The default search settings depend on the file kind; because they are set here,
        // queryDateA always goes through doSearch on this path.
        mSearchResultMc = SearchResultUtil.initMcFileTable(fileType == 0 ? "photo" : "video");
        addPidList(pid, pidname);
        initUi();
        baseUrl = SPUtils.getMicroUrl();//基础url
        mcTokenData = SPUtils.getMicroTK();//微盘token
        // The first load passes true, so the presenter gets the context instead of null.
        queryDateA(pageNo, true);
        initAdapter();
        initHorAdapter();
    }


    /**
     * Sets up the breadcrumb strip, which stays hidden until getDateSuccess finds more than one
     * crumb.
     */
    private void initHorAdapter() {
        mcHorizontalFolderListAdapter = new McHorizontalFolderListAdapter(context, pidList);
        horizontalListView.setAdapter(mcHorizontalFolderListAdapter);
        horizontalListView.setVisibility(View.GONE);
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Tapping the last crumb, the folder already shown, does nothing.
                if (position == pidList.size() - 1) {
                    return;
                }
                List<McDirectoryBean> list = new ArrayList<>();
                boolean refreshDate = false;
                // Keeps the crumbs from 0 to the tapped position. For example, with [root(0),
                // A(5), B(9)] and pid 9, a tap on position 1 keeps [root, A], sets pid to 5 and
                // reloads.
                for (int i = 0; i < pidList.size(); i++) {
                    if (i > position) {
                        continue;
                    }
                    list.add(pidList.get(i));
                    if (i == position) {
                        // When the tapped crumb has the same id as pid, as can happen if the same
                        // folder was pushed twice, the path is only trimmed and no query is made.
                        if (pid != pidList.get(i).getId()) {
                            pid = pidList.get(i).getId();
                            pidname = pidList.get(i).getFilename();
                            refreshDate = true;
                            break;
                        }
                    }
                }
                pidList.clear();
                pidList.addAll(list);
                if (refreshDate) {
                    // The reload resets to page 0; getDateSuccess redraws the strip afterwards.
                    queryDateA(0, true);
                } else {
                    if (pidList.size() > 1) {
                        horizontalListView.setVisibility(View.VISIBLE);
                        mcHorizontalFolderListAdapter.setmListDate(pidList);
                    } else {
                        horizontalListView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void addPidList(int id, String filename) {
        McDirectoryBean mcDirectoryBean = new McDirectoryBean();
        mcDirectoryBean.setId(id);
        mcDirectoryBean.setFilename(filename);
        addPidList(mcDirectoryBean);
    }

    private void addPidList(McDirectoryBean mcDirectoryBean) {
        pidList.add(mcDirectoryBean);
    }

    //查询数据
    private void queryDateA(int pageNo, boolean ifFirstLoad) {
        // Stored before the request so that getDateSuccess, which reads the field, can tell a
        // first page from a load-more page.
        this.pageNo = pageNo;
        // With no search settings, the query is sent with empty sort and search strings.
        if (mSearchResultMc != null) {
            doSearch(ifFirstLoad);
        } else {
            getP().queryDate(fileType, pageNo, ifFirstLoad ? context : null, baseUrl, "", "", pid, showFolder);
        }
    }

    private void initAdapter() {
        //照片页面
        adapter = new AlbumMcShowRvAdapter(context, mMaxSelectCount, baseUrl);
        adapter.setShowItems(false);
        // Header rows (type 0) and folder rows (type 2) span all three columns, and each file row
        // takes one column.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        mRvAll.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItemViewType(position) == 0 || adapter.getItemViewType(position) == 2) {
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
        mRvAll.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Starts empty; rows arrive through initTimeAlbumListView.
        adapter.updateAdapterList(mDataListAlbum, new ArrayList<>());

        //下拉刷新
        mRefreshLayoutAll.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 0 and passes no context to the presenter.
                queryDateA(0, false);
            }
        });
        //上拉加载更多
        mRefreshLayoutAll.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page after the one stored in pageNo; queryDateA then records the
                // new index.
                queryDateA(pageNo + 1, false);
            }
        });
    }

    private void initUi() {
        tvHead.setText(fileType == 0 ? "微盘图片" : "微盘视频");
        mTlTab.setVisibility(View.GONE);
        // Both header icons get the same square size taken from the dp_30 dimension.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_30), (int) getResources().getDimension(R.dimen.dp_30));
        imageViewRight.setLayoutParams(layoutParams);

        imageViewRight2.setLayoutParams(layoutParams);
        imageViewRight2.setImageResource(R.mipmap.ic_share_gray_3);
        imageViewRight2.setColorFilter(Color.WHITE);
        imageViewRight.setImageResource(R.mipmap.ic_search_white);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right-hand icon opens the search popup, and the second one starts the share
                // flow.
                showDialogPublicSearch();
            }
        });
        llRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGroupList();
            }
        });
    }

    //查询对话框
    private void showDialogPublicSearch() {
        MyPublicSearchPopup searchPopup = new MyPublicSearchPopup(context);
        searchPopup.init(mSearchResultMc).setOnOkListener(new MyPublicSearchPopup.OnOKListener() {
            @Override
            public void onOkListener(SearchResult searchResult) {
                mSearchResultMc = searchResult;
                XLog.d("1:" + mSearchResultMc.getSearch().getSearch());
                XLog.d("2:" + mSearchResultMc.getMcTimeTypeBean().getMcTimeTypeEnum().getName());
                XLog.d("3:" + mSearchResultMc.getMcShowTypeBean().getMcFileShowEnum().getName());
                XLog.d("4:" + mSearchResultMc.getMcDirectoryBean().getFilename());
                XLog.d("5:" + mSearchResultMc.getSearchMcShowFolderBean().getMcFileShowEnum());
                // The show-time or hide-time choice takes effect on the adapter only when rows are
                // already loaded.
                if (mDataListAlbum.size() > 0) {
                    if (mSearchResultMc.getMcShowTypeBean().getMcFileShowEnum().getType() == McFileShowEnum.SHOW_TIME.getType()) {
                        if (!adapter.getShowItems()) {
                            adapter.setShowItems(true);
                        }
                    } else if (mSearchResultMc.getMcShowTypeBean().getMcFileShowEnum().getType() == McFileShowEnum.HIDE_TIME.getType()) {
                        if (adapter.getShowItems()) {
                            adapter.setShowItems(false);
                        }
                    }
                }

                // A reload is skipped only when the search text is empty and the sort, folder,
                // folder display and tags all match the current state. In that case the popup may
                // only have toggled the time display.
                if (!MyStringUtil.isNotEmpty(mSearchResultMc.getSearch().getSearch()) && mSearchResultMc.getMcTimeTypeBean().getMcTimeTypeEnum().getType() == timeType
                        && mSearchResultMc.getMcDirectoryBean().getId() == pid && mSearchResultMc.getSearchMcShowFolderBean().getMcFileShowEnum().getType() == showFolder
                        && Objects.equals(mSearchResultMc.getMcTagAllBean().getIds(), tagIds)) {
                    return;
                }
                // A folder picked in the popup is pushed onto the breadcrumb path rather than
                // replacing it, so Back climbs out of it one level at a time.
                if (MyStringUtil.isNotEmpty(mSearchResultMc.getMcDirectoryBean().getFilename()) && pid != mSearchResultMc.getMcDirectoryBean().getId()) {
                    //换文件夹
                    pid = mSearchResultMc.getMcDirectoryBean().getId();
                    pidname = mSearchResultMc.getMcDirectoryBean().getFilename();
                    addPidList(pid, pidname);
                }
                tagIds = mSearchResultMc.getMcTagAllBean().getIds();
                // The new timeType is not set here; doSearch reads it from the search result
                // before it builds the sort key.
                pageNo = 0;
                showFolder = mSearchResultMc.getSearchMcShowFolderBean().getMcFileShowEnum().getType();
                doSearch(true);
            }
        });
    }

    //按选择条件查询
    private void doSearch(boolean ifFirstLoad) {
        //查询
        timeType = mSearchResultMc.getMcTimeTypeBean().getMcTimeTypeEnum().getType();
        // Maps timeType to the server sort field; for example, 3 becomes "creationTime", and any
        // value outside 1–5 keeps "updated_at".
        String sort = "updated_at";
        switch (timeType) {
            case 1:
                sort = "updated_at";
                break;
            case 2:
                sort = "created_at";
                break;
            case 3:
                sort = "creationTime";
                break;
            case 4:
                sort = "size";
                break;
            case 5:
                sort = "filename";
                break;
        }
        getP().queryDate(fileType, pageNo, ifFirstLoad ? context : null, baseUrl, sort, mSearchResultMc.getSearch().getSearch(), pid, showFolder);
    }

    @Override
    public PMcFileQuery newP() {
        return new PMcFileQuery();
    }

    @Override
    public void onItemClick(View view, McFileEntity data, int position) {
        XLog.d("-----" + JSON.toJSONString(data));
        // Date header rows react to taps with nothing.
        if (data.getDataType() == 0) {
            return;
        }
        // A folder row opens that folder: it pushes a crumb, moves pid into it and reloads from
        // page 0.
        if (data.getDataType() == 2 && data.isDirectory()) {
            pid = data.getId();
            pidname = data.getFilename();
            addPidList(pid, pidname);
            queryDateA(0, true);
            return;
        }
        // Drops the final character of the stored base URL before relative paths are appended to
        // it.
        String baseUrl = SPUtils.getMicroUrl().substring(0, SPUtils.getMicroUrl().length() - 1);

        // Photo preview: file rows (dataType 1) are gathered in display order, and the viewer
        // opens at the index of the tapped id. If no row matches, that index is 0; if several
        // match, the last one wins.
        if (data.getFileType() == 0) {//照片
            List<McFileEntity> data2 = adapter.getAllData();
            List<McFileEntity> listPic = new ArrayList<>();
            for (McFileEntity mcFileEntity : data2) {
                if (mcFileEntity.getDataType() == 1) {
                    listPic.add(mcFileEntity);
                }
            }
            String[] urlPicArr = new String[listPic.size()];
            int position2 = 0;
            for (int i = 0; i < listPic.size(); i++) {
                if (listPic.get(i).getId() == data.getId()) {
                    position2 = i;
                }
                if (listPic.get(i).getFileType() == 0) {
                    // Photos prefer coverUrl and fall back to url; rows of any other file type use
                    // thumbUrl.
                    urlPicArr[i] = baseUrl + (listPic.get(i).getCoverUrl() != null ? listPic.get(i).getCoverUrl() : listPic.get(i).getUrl());
                } else {
                    urlPicArr[i] = baseUrl + listPic.get(i).getThumbUrl();
                }
            }
            ActivityManager.getInstance().zoomPic(context, urlPicArr, position2);
        } else if (data.getFileType() == 1) {//视频

            // Video playback prefers convertUrl when it is present and otherwise uses url,
            // prefixed with the trimmed base URL.
            String baseUrl2;
            if (data.getConvertUrl() != null) {
                Uri.parse(baseUrl + data.getConvertUrl());
                baseUrl2 = baseUrl + data.getConvertUrl();
            } else {
                Uri.parse(baseUrl + data.getUrl());
                baseUrl2 = baseUrl + data.getUrl();
            }
            ActivityManager.getInstance().jumpVideoActivity(context, baseUrl2, data.getFilename(), McVideoShowActivity.class);
        }


    }

    @Override
    public void onRbClick(int selectCount) {
        // Selection changes are only logged here; the shared selection is read from the adapter in
        // gotoShare.
        XLog.d("-----//-----selectCount-" + selectCount);
    }

    /**
     * 获取文件列表成功
     */
    public void getDateSuccess(List<McFileEntity> records) {
        // Page 0 ends the refresh and re-enables load-more; any later page ends only the load-more
        // animation.
        if (pageNo == 0) {
            initTimeAlbumListView(records);
            mRefreshLayoutAll.finishRefresh();
            mRefreshLayoutAll.setNoMoreData(false);
        } else {
            initTimeAlbumListView(records);
            mRefreshLayoutAll.finishLoadMore();
        }
        // An empty result, including an empty first page, marks the list as having no more data
        // and shows a toast.
        if (MyCollectionUtil.isEmpty(records)) {
            mRefreshLayoutAll.finishLoadMoreWithNoMoreData();//显示没有更多数据
            ToastUtils.showCustomToast("没有更多数据");
        }
        // The breadcrumb strip is visible only below the starting folder, that is, with two or
        // more crumbs.
        if (pidList != null && pidList.size() > 1) {
            horizontalListView.setVisibility(View.VISIBLE);
            mcHorizontalFolderListAdapter.setmListDate(pidList);
        } else {
            horizontalListView.setVisibility(View.GONE);
        }
    }

    /**
     * 处理显示时间分片的数据
     */
    private void initTimeAlbumListView(List<McFileEntity> records) {
        // Page 0 replaces both lists with new instances; later pages append to the existing ones.
        if (pageNo == 0) {
            headPositionList = new ArrayList<>();
            mDataListAlbum = new ArrayList<>();
        }

        // Carries the file count of the last day across pages. For example, if the last header is
        // at index 10 and rows 11–14 are files, dayNum starts at 4, so the count stored on that
        // header keeps growing if the day continues.
        int lastHeadPosition = headPositionList.isEmpty() ? 0 : headPositionList.get(headPositionList.size() - 1);
        int dayNum = 0;
        for (int k = lastHeadPosition + 1; k < mDataListAlbum.size(); k++) {
            if (mDataListAlbum.get(k).getDataType() == 1) {
                dayNum++;
            }
        }
        // Starts as "0" for page 0; on later pages it is replaced by the matching date of the last
        // row already shown, so a day that runs across pages gets no second header.
        String dateLast = "0";
        // Sorting by size or name (4, 5) or a value of 6 produces no headers. Rows are typed 2 for
        // folders when showFolder is 0, otherwise 1, and are appended in server order.
        if (timeType != 4 && timeType != 5 && timeType != 6) {
            for (McFileEntity mcFileEntity : records) {
                // Folders become full-width rows and are not counted in dayNum.
                if (showFolder == 0 && mcFileEntity.isDirectory()) {//文件夹单独显示
                    mcFileEntity.setDataType(2);
                    mDataListAlbum.add(mcFileEntity);
                    continue;
                }
                String dateNow = mcFileEntity.getUpdatedAt();

                // Uses the date field that matches the current sort; for any other value the
                // updatedAt field set above stays in use.
                switch (timeType) {
                    case 1:
                        dateNow = mcFileEntity.getUpdatedAt();
                        if (pageNo != 0) {
                            dateLast = mDataListAlbum.get(mDataListAlbum.size() - 1).getUpdatedAt();
                        }
                        break;
                    case 2:
                        dateNow = mcFileEntity.getCreatedAt();
                        if (pageNo != 0) {
                            dateLast = mDataListAlbum.get(mDataListAlbum.size() - 1).getCreatedAt();
                        }
                        break;
                    case 3:
                        dateNow = mcFileEntity.getCreationTime();
                        if (pageNo != 0) {
                            dateLast = mDataListAlbum.get(mDataListAlbum.size() - 1).getCreationTime();
                        }
                        break;
                }
                //判断日期是否相同
                if (!MyTimeUtils.isSameData(dateLast, dateNow, true)) {
                    //创建时间头部
                    McFileEntity mcFileEntity1 = new McFileEntity();
                    // dateNow must be a numeric string, because Long.parseLong throws otherwise.
                    // The header keeps the formatted day in creationTime and the raw value in
                    // createdAt.
                    mcFileEntity1.setCreationTime(MyTimeUtils.getYmd(Long.parseLong(dateNow)));
                    mcFileEntity1.setCreatedAt(dateNow);
                    mcFileEntity1.setDirectory(false);
                    mcFileEntity1.setDataType(0);
                    mcFileEntity1.setUrl(mcFileEntity.getUrl());
                    mcFileEntity1.setFilename(mcFileEntity.getFilename());
                    //记录长度
                    if (!headPositionList.isEmpty()) {
                        // Closes the previous day by writing its file count onto that header. For
                        // example, three files under the header at index 0 give it a dayNum of 3.
                        mDataListAlbum.get(lastHeadPosition).setDayNum(dayNum);
                    }
                    //清空重新记录
                    lastHeadPosition = mDataListAlbum.size();
                    dayNum = 0;
                    mDataListAlbum.add(mcFileEntity1);
                    headPositionList.add(mDataListAlbum.size() - 1);
                    dateLast = dateNow;
                }
                // Counts this file toward the day of the current header.
                dayNum++;
                mcFileEntity.setDataType(1);
                mDataListAlbum.add(mcFileEntity);
            }
        } else {
            for (McFileEntity mcFileEntity : records) {
                if (showFolder == 0) {
                    mcFileEntity.setDataType(mcFileEntity.isDirectory() ? 2 : 1);
                } else {
                    mcFileEntity.setDataType(1);
                }
            }
            mDataListAlbum.addAll(records);
        }

        // The adapter always receives the whole list, not just the new page.
        adapter.updateAdapterList(mDataListAlbum, headPositionList);
    }

    //点击返回--上一文件夹
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the first hardware Back press, ignoring key repeats, through onBackPressed so that
        // it climbs folders instead of closing the screen at once.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //点击返回--上一文件夹
    @Override
    public void onBackPressed() {
        // Back climbs one folder level until only the root crumb is left, then closes the screen.
        // The reload starts from the first page.
        if (pidList.size() > 1) {
            pidList.remove(pidList.size() - 1);
            pid = pidList.get(pidList.size() - 1).getId();
            pidname = pidList.get(pidList.size() - 1).getFilename();
            // Passes false, so this reload gives the presenter no context, unlike a breadcrumb or
            // folder tap.
            queryDateA(0, false);
        } else {
            super.onBackPressed();
        }
    }

    private void getGroupList() {
        getP().queryGroupList(this);
    }

    public void getGroupListSuccess(List<McGroupBean> list) {
        // With no groups there is nothing to share to, so only a warning is shown.
        if (list == null || list.size() == 0) {
            ToastUtils.warning("请先在电脑端创建社交组");
            return;
        }
        final ArrayList<DialogMenuItem> items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Each menu item carries its group's index in mResId, which the click handler uses to
            // map back into list.
            items.add(new DialogMenuItem(list.get(i).getName(), i));
        }
        final NormalListDialog dialog = new NormalListDialog(context, items);
        dialog.setTitle("选择分享的社交组");
        dialog.show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                DialogMenuItem item = items.get(position);
                McGroupBean groupBean = list.get(item.mResId);

                // 选择分享的圈子
                gotoShare(groupBean);
            }
        });
    }

    private void gotoShare(McGroupBean groupBean) {
        XLog.d("select pic : " + JSON.toJSONString(adapter.getAllSelectData()));
        List<McFileEntity> selectPic = adapter.getAllSelectData();
        // With nothing selected the share does nothing, even after a group was picked.
        if (selectPic == null || selectPic.size() <= 0) {
            return;
        }
        Intent i = new Intent(this, PublishPostActivity.class);
        i.putExtra("groupid", groupBean.getUuid());
        // The cast needs getAllSelectData to return an ArrayList, and its elements must be
        // Parcelable to travel in the intent.
        i.putParcelableArrayListExtra("fileList", (ArrayList<? extends Parcelable>) selectPic);
        i.putExtra("groupBean", groupBean);
        if (groupBean.getProfile() != null) {
            i.putExtra("introduction", groupBean.getProfile().getIntroduction());
        }
        i.putExtra("groupname", groupBean.getName());
        // Opened for a result with request code 107, carrying the group's uuid, name, the whole
        // group bean and its introduction when a profile exists.
        startActivityForResult(i, 107);
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_mc_file_list;
    }

}
