/*
 * An Android screen that browses a remote file store one folder at a time and plays the audio
 * files it lists. Folder pages come from the presenter's queryDate and return through
 * getDateSuccess, which fills the recycler adapter. getDateSuccess also pushes the non-folder
 * entries into the bound MusicService playlist. pidList is a stack of visited folders that feeds
 * the breadcrumb bar, back-key handling and search results. Because serviceBinder is set only once
 * onServiceConnected has run, the player controls depend on that connection, and the listener
 * keeps the player bar in step with playback.
 */
package com.torlelio.view.customer.ui;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.SegmentTabLayout;
import com.kathline.library.common.ZFileAdapter;
import com.torlelio.db.mc.McDirectoryBean;
import com.torlelio.service.MusicService;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyGlideUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.customer.adapter.McHorizontalFolderListAdapter;
import com.torlelio.view.customer.adapter.PlayingMusicAdapter;
import com.torlelio.view.customer.adapter.ZFileTbaleMcAdapter;
import com.torlelio.view.customer.model.McFileEntity;
import com.torlelio.view.customer.parsent.PMcFileTableQuery;
import com.torlelio.view.dialog.DialogFromBottom;
import com.torlelio.view.dialog.HorizontalListView;
import com.torlelio.widget.dialog.search.MyPublicSearchPopup;
import com.torlelio.widget.dialog.search.SearchResult;
import com.torlelio.widget.dialog.search.SearchResultUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class McFileQueryTableList extends XActivity<PMcFileTableQuery> {

    @BindView(R.id.tl_tab)
    SegmentTabLayout mTlTab;
    @BindView(R.id.rv_all)
    RecyclerView mRvAll;
    @BindView(R.id.smart_refresh_layout)
    RefreshLayout mRefreshLayoutAll;
    @BindView(R.id.head_left)
    View backView;
    @BindView(R.id.tv_head_title)
    TextView tvHead;
    @BindView(R.id.iv_head_right)
    ImageView imageViewRight;
    @BindView(R.id.head_right)
    LinearLayout llRight;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_music_op)
    ImageView ivMusicOp;
    @BindView(R.id.ll_horizontal_view)
    HorizontalListView horizontalListView;


    @BindView(R.id.tv_start)
    TextView tv_start;

    @BindView(R.id.tv_end)
    TextView tv_end;

    @BindView(R.id.seekbar)
    SeekBar seekBar;


    @BindView(R.id.play_mode)
    ImageView ivPlayMode;

    @BindView(R.id.play_pre)
    ImageView ivPlayPre;

    @BindView(R.id.play_or_pause)
    ImageView ivPlayPause;

    @BindView(R.id.play_next)
    ImageView ivPlayNext;

    @BindView(R.id.playing_list)
    ImageView ivPlayList;


    @BindView(R.id.ll_play)
    LinearLayout llPlay;

    public String baseUrl;
    public String mcTokenData;

    public SearchResult mSearchResultMc;
    /**
     * Set to 3 in music mode, which picks the "music" search preset, the audio title and a visible
     * player bar; any other value hides the bar and uses the "other" preset.
     */
    private int fileType = 3;
    /**
     * Zero-based page last requested; getDateSuccess reads it to decide between replacing and
     * appending, so it must be set before each query.
     */
    private int pageNo = 0;
    /**
     * Sort type last sent by doSearch; the search popup compares against it to detect a changed
     * sort choice.
     */
    private int timeType = 1;
    /**
     * Breadcrumb stack of folders: index 0 is the folder the screen opened on, and the last entry
     * is always the folder being shown (pid/pidname).
     */
    public List<McDirectoryBean> pidList = new ArrayList<>();
    /**
     * Id of the folder being listed; 0 when no "pid" extra was passed.
     */
    private int pid = 0;
    public String tagIds = "";
    private ZFileTbaleMcAdapter mcAdapter;
    public McHorizontalFolderListAdapter mcHorizontalFolderListAdapter;
    private String pidname = "根目录";
    /**
     * Folder display option sent with every query; it is replaced from the search popup's choice.
     */
    private int showFolder = 0;
    @Override
    public void initData(Bundle bundle) {
        // The stored base URL and token are read once here; toOpenMcFile drops the last character
        // of baseUrl before appending an item's path.
        baseUrl = SPUtils.getMicroUrl();
        mcTokenData = SPUtils.getMicroTK();

        Intent intent=getIntent();
        fileType=intent.getIntExtra("fileType",3);
        pid=intent.getIntExtra("pid",0);
        // With no folder id given, the default root label is kept, so a null "pidname" extra can
        // reach only a non-zero folder.
        if(pid!=0){

            pidname=intent.getStringExtra("pidname");
        }
        // Seeds the breadcrumb stack before initHorAdapter hands the same list to the bar adapter.
        addPidList(pid, pidname);
        initUi();
        mSearchResultMc = SearchResultUtil.initMcFileTable(fileType == 3 ? "music" : "other");
        if (fileType != 3){
            llPlay.setVisibility(View.GONE);
        }
        initAdapter();
        initHorAdapter();


        // The service is started and then bound, so it is not tied only to this binding;
        // serviceBinder stays null until onServiceConnected runs.
        Intent intent1 = new Intent(McFileQueryTableList.this, MusicService.class);
        startService(intent1);
        bindService(intent1, mServiceConnection, Context.BIND_AUTO_CREATE);



        // The first query runs after both adapters exist, because getDateSuccess writes into them.
        queryDateA(pageNo,true);
    }

    /**
     * Breadcrumb bar: tapping an entry cuts the stack back to that entry and reloads it if it is a
     * different folder.
     */
    private void initHorAdapter() {
        mcHorizontalFolderListAdapter = new McHorizontalFolderListAdapter(context, pidList);
        horizontalListView.setAdapter(mcHorizontalFolderListAdapter);
        horizontalListView.setVisibility(View.GONE);
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // Tapping the last entry, the folder already shown, does nothing.
                if (position==pidList.size()-1){
                    return;
                }

                List<McDirectoryBean> pidListTemp = new ArrayList<>();
                boolean isChangePid = false;
                // Keeps entries 0..position. Example: stack [start(0), A(5), B(9)] and position 1
                // give [start, A], pid 5, then page 0 is queried for folder 5.
                for (int i = 0; i<pidList.size(); i++) {
                    if (i<=position){
                        pidListTemp.add(pidList.get(i));
                        if (i == position && pid != pidList.get(i).getId()){
                            isChangePid = true;
                            pid = pidList.get(i).getId();
                            pidname = pidList.get(i).getFilename();
                        }
                    }

                }
                pidList.clear();
                pidList.addAll(pidListTemp);
                // If the tapped folder has the same id as the current one, no query is made and
                // only the bar is redrawn from the cut stack; more than one entry keeps it
                // visible.
                if (isChangePid){
                    queryDateA(0,true);
                }else {
                    if (pidList.size()>1){
                        horizontalListView.setVisibility(View.VISIBLE);
                        mcHorizontalFolderListAdapter.setmListDate(pidList);
                    }else {
                        horizontalListView.setVisibility(View.GONE);
                    }

                }

            }
        });
    }

    private void addPidList(int pid,String pidname) {
        McDirectoryBean mcDirectoryBean=new McDirectoryBean();
        mcDirectoryBean.setId(pid);
        mcDirectoryBean.setFilename(pidname);
        addPidList(mcDirectoryBean);
    }

    private void addPidList(McDirectoryBean mcDirectoryBean) {
        pidList.add(mcDirectoryBean);
    }


    /**
     * Central reload: it records pageNo first, then uses doSearch whenever a search result object
     * exists. Otherwise it queries with empty sort and search strings. Passing the activity as
     * context asks the presenter for a loading dialog, and null means none.
     */
    private void queryDateA(int pageNo, boolean useLoadingDialog) {
        this.pageNo = pageNo;
        if (this.mSearchResultMc != null) {

            this.doSearch(useLoadingDialog);
        } else {
            this.getP().queryDate(this.fileType, pageNo, useLoadingDialog ? this.context : null, this.baseUrl, "", "", this.pid,showFolder);
        }

    }


    /**
     * The rows route each click by type: folders are entered, audio is played, and other files
     * with a MIME type are opened in an outside app.
     */
    private void initAdapter() {

        mcAdapter = new ZFileTbaleMcAdapter(this);
        mRvAll.setLayoutManager(new LinearLayoutManager(this));
        mcAdapter.setManage(true);
        mcAdapter.setItemClickByAnim(new ZFileTbaleMcAdapter.ItemClickByAnim() {
            @Override
            public void onClick(View view, int position, McFileEntity file) {
                // Entering a folder pushes it onto the breadcrumb stack and restarts from page 0.
                if (file.isDirectory()) {
                    pid = file.getId();
                    pidname = file.getFilename();
                    addPidList(pid, pidname);
                    queryDateA(0,true);
                } else {
                    // Type 3 rows always play. Type 2 rows play only when their MIME type is
                    // exactly "audio/mpeg"; any other non-empty type opens externally, and an
                    // empty one is ignored.
                    if (file.getFileType() == 3) {
                        startPlay(mcAdapter.getDatas(), file, position);
                    } else if (file.getFileType() == 2) {
                        if ("audio/mpeg".equals(file.getMimeType())) {
                            startPlay(mcAdapter.getDatas(), file, position);
                        } else if (MyStringUtil.isNotEmpty(file.getMimeType())) {
                            toOpenMcFile(file);
                        }
                    }
                }

            }
        });
        mcAdapter.setOnLongClickListener(new ZFileAdapter.OnLongClickListener<McFileEntity>() {
            @Override
            public boolean onLongClick(View view, int position, McFileEntity file) {
                // Returning false leaves the long press unhandled.
                return false;
            }
        });

        mRvAll.setAdapter(mcAdapter);
        mRefreshLayoutAll.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 0 with no loading dialog.
                queryDateA(0,false);
            }
        });
        mRefreshLayoutAll.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page; pageNo is advanced inside queryDateA, before
                // the reply reaches getDateSuccess.
                queryDateA(pageNo + 1,false);
            }
        });
        llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogPublicSearch();
            }
        });
    }

    /**
     * The popup starts from the current search state. On OK the returned state replaces
     * mSearchResultMc, but a query runs only if something that affects the listing changed.
     */
    private void showDialogPublicSearch() {
        MyPublicSearchPopup myPublicSearchPopup = new MyPublicSearchPopup(context);
        myPublicSearchPopup.init(mSearchResultMc);
        myPublicSearchPopup.setOnOkListener(new MyPublicSearchPopup.OnOKListener() {
            @Override
            public void onOkListener(SearchResult mSearchResultMcNew) {
                mSearchResultMc = mSearchResultMcNew;
                XLog.d("5:"+mSearchResultMc.getSearchMcShowFolderBean().getMcFileShowEnum());
                // A re-query happens when there is search text, or when the sort type, folder id,
                // folder display option or tag ids differ from the values last used.
                if (MyStringUtil.isNotEmpty(mSearchResultMc.getSearch().getSearch())
                        || mSearchResultMc.getMcTimeTypeBean().getMcTimeTypeEnum().getType() != timeType

                        || mSearchResultMc.getMcDirectoryBean().getId() != pid
                        || mSearchResultMc.getSearchMcShowFolderBean().getMcFileShowEnum().getType() != showFolder
                        || !Objects.equals(mSearchResultMc.getMcTagAllBean().getIds(), tagIds)
                ) {
                    // A folder picked in the popup is pushed onto the breadcrumb stack only if it
                    // has a name and differs from the current folder, so the back key can return
                    // from it.
                    if (MyStringUtil.isNotEmpty(mSearchResultMc.getMcDirectoryBean().getFilename()) && pid != mSearchResultMc.getMcDirectoryBean().getId()){
                        pid = mSearchResultMc.getMcDirectoryBean().getId();
                        pidname = mSearchResultMc.getMcDirectoryBean().getFilename();
                        addPidList(pid,pidname);
                    }
                    tagIds = mSearchResultMc.getMcTagAllBean().getIds();
                    // A new search always starts again at page 0.
                    pageNo=0;
                    showFolder=mSearchResultMc.getSearchMcShowFolderBean().getMcFileShowEnum().getType();
                    doSearch(true);
                }
            }
        });

    }

    /**
     * Maps the popup's time/sort type to a server sort field and queries the current page and
     * folder with the popup's search text.
     */
    private void doSearch(boolean useLoadingDialog) {
        String sort = "";
        // Saved before the switch so the next popup comparison uses the sort actually sent.
        timeType = mSearchResultMc.getMcTimeTypeBean().getMcTimeTypeEnum().getType();
        // Example: type 5 gives "filename" and type 4 gives "size"; any type not listed falls back
        // to "updated_at", the same as type 1.
        switch (mSearchResultMc.getMcTimeTypeBean().getMcTimeTypeEnum().getType()) {

            case 1:
                sort = "updated_at";
                break;
            case 2:
                sort = "created_at";
                break;
            case 3:
                sort = "creationTime";
                break;
            case 5:
                sort = "filename";
                break;
            case 4:
                sort = "size";
                break;
            default:
                sort = "updated_at";
                break;

        }
        this.getP().queryDate(this.fileType, pageNo, useLoadingDialog ? this.context : null, this.baseUrl, sort, mSearchResultMc.getSearch().getSearch(), pid,showFolder);

    }

    /**
     * Shows the player bar with a placeholder duration and hands one item to the service.
     */
    private void toPlayMusic(McFileEntity item) {
        llPlay.setVisibility(View.VISIBLE);
        tv_end.setText("--");
        tvName.setText(item.getFilename());
        serviceBinder.addPlayList(item);

    }
    private void toOpenMcFile(McFileEntity item) {
        // baseUrl must be non-empty, since substring(0, -1) would throw. Example: base "h/" and
        // item URL "/f.pdf" join to "h/f.pdf", with no doubled slash.
        String  baseUrlNew=baseUrl.substring(0,baseUrl.length()-1);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets the viewer run in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri=Uri.parse(baseUrlNew + item.getUrl());
        // The MIME type lets Android pick a viewer app. Without a match, startActivity throws
        // ActivityNotFoundException, and a toast says the file cannot be opened.
        intent.setDataAndType(uri, item.getMimeType());
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showCustomToast("无法打开该文件");
        }
    }

    /**
     * Sets the header and search icon, then wires the player bar controls. Every control except
     * the back arrow calls serviceBinder, so it expects the service to be connected already.
     */
    private void initUi() {

        tvHead.setText(fileType==3?"微盘音频":"微盘文件");
        // The segment tabs are not used on this screen.
        mTlTab.setVisibility(View.GONE);
        // The search icon is forced to a 30dp square.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_30), (int) getResources().getDimension(R.dimen.dp_30));
        imageViewRight.setLayoutParams(layoutParams);
        imageViewRight.setImageResource(R.mipmap.ic_search_white);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The service is told to seek only when the drag ends. Progress is in milliseconds,
            // because the listener sets the bar's max to the duration in ms.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                serviceBinder.seekTo(seekBar.getProgress());
            }
        });

        ivPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is picked from the state read before playOrPause toggles it; the onPlay
                // and onPause callbacks also set this icon.
                if (serviceBinder.isPlaying()){
                    ivPlayPause.setImageResource(R.drawable.ic_pause);
                }else {
                    ivPlayPause.setImageResource(R.drawable.ic_play);
                }

                serviceBinder.playOrPause();
            }
        });

        // play modes: 4212 list loop, 4313 single loop, 4414 random
        ivPlayMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read back from the service each time, so the cycle starts from the
                // service's real mode.
                int mode = serviceBinder.getPlayMode();
                XLog.d("----- mode=" + mode);

                // Cycles MODE_LIST_LOOP → MODE_SINGLE_LOOP → MODE_RANDOM → MODE_LIST_LOOP. An
                // unrecognised mode is left unchanged.
                switch (mode) {
                    case MusicService.MODE_LIST_LOOP:
                        serviceBinder.setPlayMode(MusicService.MODE_SINGLE_LOOP);
                        ToastUtils.success("单曲循环");
                        ivPlayMode.setImageResource(R.drawable.ic_singlerecycler);
                        break;
                    case MusicService.MODE_SINGLE_LOOP:
                        serviceBinder.setPlayMode(MusicService.MODE_RANDOM);
                        ToastUtils.success("随机播放");
                        ivPlayMode.setImageResource(R.drawable.ic_random);
                        break;
                    case MusicService.MODE_RANDOM:
                        serviceBinder.setPlayMode(MusicService.MODE_LIST_LOOP);
                        ivPlayMode.setImageResource(R.drawable.ic_playrecycler);
                        ToastUtils.success("列表循环");
                        break;
                }

            }
        });

        ivPlayNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceBinder.playNext();
            }
        });


        ivPlayList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog from the service's current playlist.
                initBottomDialog();
            }
        });
        ivMusicOp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cover image and the track name both open the full player screen.
                ActivityManager.getInstance().jumpActivity(context, PlayerActivity.class);
            }
        });

        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().jumpActivity(context, PlayerActivity.class);
            }
        });
    }




    @Override
    public PMcFileTableQuery newP() {
        return new PMcFileTableQuery();
    }
    /**
     * Page 0 replaces the rows and re-enables load-more; later pages are appended. An empty reply
     * marks the end and shows a "no more data" toast.
     */
    public void getDateSuccess(List<McFileEntity> dates) {
        McFileEntity mcFileEntity;
        if (pageNo == 0) {
            mcAdapter.setDatas(dates);
            mRefreshLayoutAll.finishRefresh();
            mRefreshLayoutAll.setNoMoreData(false);
        } else {
            mcAdapter.addAll(dates);
            mRefreshLayoutAll.finishLoadMore();
        }

        if (MyCollectionUtil.isEmpty(dates)) {
            mRefreshLayoutAll.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
        }
        // Only files, not folders, are sent to the playlist, and only if the service is already
        // bound. Page 0 uses the "Clean" variant, and later pages use the append-only variant.
        List<McFileEntity> mcFileEntities = new ArrayList<>();
        for (int i = 0; i < dates.size(); i++) {
            mcFileEntity = dates.get(i);
            if (!mcFileEntity.isDirectory()) {
                mcFileEntities.add(mcFileEntity);
            }

        }
        if (serviceBinder != null){
            if (pageNo == 0){
                serviceBinder.addPlayListNoPlayClean(mcFileEntities);
            }else {
                serviceBinder.addPlayListNoPlay(mcFileEntities);
            }
        }

        // The breadcrumb bar appears only when the stack holds more than the starting folder.
        if (pidList.size()>1){
            horizontalListView.setVisibility(View.VISIBLE);
            mcHorizontalFolderListAdapter.setmListDate(pidList);
        }else {
            horizontalListView.setVisibility(View.GONE);
        }
    }

    // ----------------播放器-------------
    public void startPlay(List<McFileEntity> list, McFileEntity current, int position) {
        llPlay.setVisibility(View.VISIBLE);
        serviceBinder.addPlayList(current);
    }

    //---------------------------服务--------------
    private MusicService.MusicServiceBinder serviceBinder;

    /**
     * Bridges the activity and MusicService: connecting stores the binder, registers the state
     * listener and redraws the player bar from the service's current state.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Unregisters through the binder kept from the connection, which is still set here.
            serviceBinder.unregisterOnStateChangeListener(listenr);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            serviceBinder = (MusicService.MusicServiceBinder) iBinder;
            serviceBinder.registerOnStateChangeListener(listenr);
            McFileEntity currentMusic = serviceBinder.getCurrentMusic();
            // When playing, currentMusic is used without a null check. When not playing, a name is
            // shown only if a current item exists, and the bar stays as initData left it.
            if (serviceBinder.isPlaying()) {
                llPlay.setVisibility(View.VISIBLE);
                tvName.setText(currentMusic.getFilename());
                String microUrl = SPUtils.getMicroUrl();
                // The cover URL is built like toOpenMcFile's: stored base minus its last
                // character, plus the item's cover path.
                String iconUrl = microUrl.substring(0, microUrl.length() - 1) +currentMusic.getCoverUrl();
                XLog.d("music iv url=" + iconUrl);
                MyGlideUtil.getInstance().setCorners2(ivMusicOp, iconUrl);
            }else {
                if (currentMusic != null) {
                    tvName.setText(currentMusic.getFilename());
                }
            }
            int playModeNew = serviceBinder.getPlayMode();
            // Draws the mode icon to match the service. Any mode the service reports outside the
            // three known ones is reset to list loop.
            switch (playModeNew) {
                case MusicService.MODE_LIST_LOOP:
                    ivPlayMode.setImageResource(R.drawable.ic_playrecycler);
                    break;
                case MusicService.MODE_SINGLE_LOOP:
                    ivPlayMode.setImageResource(R.drawable.ic_singlerecycler);
                    break;
                case MusicService.MODE_RANDOM:
                    ivPlayMode.setImageResource(R.drawable.ic_random);
                    break;
                default:
                    serviceBinder.setPlayMode(MusicService.MODE_LIST_LOOP);
                    ivPlayMode.setImageResource(R.drawable.ic_playrecycler);
                    break;
            }

        }
    };



    /**
     * Called by the service to push progress and play/pause changes into the player bar.
     */
    private MusicService.OnStateChangeListenr listenr = new MusicService.OnStateChangeListenr() {
        @Override
        public void onPlayProgressChange(long currentTime, long duration) {
            // The service gives milliseconds: labels show whole seconds, and the seek bar uses raw
            // ms. toIntExact throws ArithmeticException for values past Integer.MAX_VALUE ms,
            // about 24.8 days.
            int d = Math.toIntExact(duration / 1000);
            tv_start.setText(MyTimeUtils.calculateTime(Math.toIntExact(currentTime / 1000)));
            tv_end.setText(MyTimeUtils.calculateTime(d));
            seekBar.setMax(Math.toIntExact(duration));
            seekBar.setProgress(Math.toIntExact(currentTime));
        }

        @Override
        public void onPlay(McFileEntity mcFileEntity) {
            // Every track start also re-shows the bar, refreshes the cover and sets the pause
            // icon.
            tvName.setText(mcFileEntity.getFilename()+" .");
            llPlay.setVisibility(View.VISIBLE);
            String microUrl = SPUtils.getMicroUrl();
            String iconUrl = microUrl.substring(0, microUrl.length() - 1) +mcFileEntity.getCoverUrl();
            XLog.d("music iv url=" + iconUrl);
            MyGlideUtil.getInstance().setCorners2(ivMusicOp, iconUrl);
            ivPlayPause.setImageResource(R.drawable.ic_pause);
        }

        @Override
        public void onPause() {
            ivPlayPause.setImageResource(R.drawable.ic_play);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is taken, so a held key does not walk several folders up;
        // it goes through onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onBackPressed() {
        // Back pops one folder and reloads page 0 of its parent, with no dialog. Only when the
        // starting folder alone remains does the activity close. Example: [start, A] becomes
        // [start], and pid returns to start's id.
        if (pidList.size()>1){
            pidList.remove(pidList.size()-1);
            pid = pidList.get(pidList.size()-1).getId();
            pidname = pidList.get(pidList.size()-1).getFilename();
            queryDateA(0,false);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {

        // The listener is removed before unbinding so the service stops calling into destroyed
        // views; the null check covers a binding that never connected.
        super.onDestroy();
        if (serviceBinder != null) {
            serviceBinder.unregisterOnStateChangeListener(listenr);
        }
        unbindService(mServiceConnection);
    }
    private DialogFromBottom dialog;
    private void initBottomDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.x_dialog_mc_music, null, false);
        // 设置数据
        List<McFileEntity> playingList = serviceBinder.getPlayingList();
        PlayingMusicAdapter adapter = new PlayingMusicAdapter(this, R.layout.playinglist_item, playingList);
        ListView listView = dialogView.findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        // 初始化Dialog
        dialog = new DialogFromBottom(this);
        dialog.setContentView(dialogView);
        // listView 点击播放
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                serviceBinder.addPlayList(playingList.get(position));
            }
        });
        // 删除按钮点击事件
        adapter.setOnDeleteButtonListener(new PlayingMusicAdapter.onDeleteButtonListener() {
            @Override
            public void onClick(int postion) {
                serviceBinder.removeMusic(postion);
                // 刷新
                adapter.notifyDataSetChanged();
            }
        });
        // 点击外部可以取消
        dialog.setCancelable(true);
        // Tapping outside the sheet closes it as well as the back key.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    @Override
    public int getLayoutId() {
        // The view IDs bound by @BindView all come from this layout.
        return R.layout.x_activity_mc_file_list;
    }

}
