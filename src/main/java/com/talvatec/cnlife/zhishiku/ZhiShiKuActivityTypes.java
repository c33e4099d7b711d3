/*
 * Shows the categories of one group's knowledge base and lets users whose role is "1" or "2"
 * create, rename and delete them. Every server call goes through MyPostUtil with a numeric tag,
 * and all replies come back to returnJsonResult. Tag 1 fills the list, tag 2 (create) reloads it,
 * tag 3 (rename) writes currentName into currentBean, and tag 4 (delete) removes currentBean. A
 * reply carries only JSON and a tag, so currentBean and currentName must be set before the rename
 * or delete request is posted. Tapping a row opens KnowledgeListActivity, and the top-right popup
 * leads to AddZhiShiKuActivity or the create-category dialog.
 */
package com.talvatec.cnlife.zhishiku;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.torlelio.view.chat.group.model.ZhiShiKuTypeListBean;
import com.torlelio.view.chat.group.model.ZhiShiKuTypeListBean.TypeItemBean;
import com.talvatec.cnlife.chat.MenuPopWindow;
import com.talvatec.cnlife.utils.MenuColorManager;
import com.talvatec.cnlife.utils.MyDialogManager;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyPostUtil.OnJsonResultListener;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhiShiKuActivityTypes extends BaseNoTitleActivity implements
        OnJsonResultListener, OnClickListener {
    private String title;
    private String groupid;
    private TextView tv_title;
    private PullToRefreshListView lv_pull;
    private MyAdapter myAdapter;
    private List<ZhiShiKuTypeListBean.TypeItemBean> typeList = new ArrayList<ZhiShiKuTypeListBean.TypeItemBean>();
    /**
     * Stays at 1 on this screen: pull-to-refresh is disabled and nothing increments it.
     */
    private int pageNo = 1;//list页数
    private PopupWindow mPopupWindow;
    /**
     * Rebuilt on every long-press, so it refers to the most recently opened action dialog.
     */
    private Dialog moreDialog;
    /**
     * Name sent by the latest rename request; the tag 3 success branch copies it into currentBean.
     */
    private String currentName;//当前操作的名称
    /**
     * Target of the latest rename or delete request; the tag 3 and tag 4 branches act on this
     * object, not on anything in the reply.
     */
    private ZhiShiKuTypeListBean.TypeItemBean currentBean;//当前操作的类别
    /**
     * Role string from the Intent; only "1" and "2" unlock the management menu and long-press
     * actions.
     */
    private String role;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_shi_ku);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        groupid = intent.getStringExtra("groupid");
        role = intent.getStringExtra("role");
        // Runs before initUI; the bottom menu setup does not depend on role, but creatPop inside
        // initUI does, and role is already read by now.
        initPopMenu();
        initUI();
    }

    private void initPopMenu() {
        // popInstance is not declared in this class, so it comes from BaseNoTitleActivity.
        final MenuPopWindow popInstance = this.popInstance;
        final PopupWindow mMenuPopupWindow = popInstance.getInstance();
        View v=findViewById(R.id.menu_button);
        // The menu instance is kept as the button's tag before the button is registered with
        // MenuColorManager.
        v.setTag(popInstance);
        MenuColorManager.getInstance().addMenu(v);
        findViewById(R.id.fl_menu).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int location[]=new int[2];
                v.getLocationOnScreen(location);
                // Places the popup's bottom edge at the top of the tapped view and shifts it left
                // by a quarter of the screen width. For example, on a 1080-pixel-wide screen with
                // the view at x=900, the popup is drawn at x=900-270=630.
                mMenuPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0]-(int)(CloudLifeApplication.getScreenWidth()*.25), location[1]-mMenuPopupWindow.getHeight());
            }
        });
    }

    private void initUI() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        this.findViewById(R.id.iv_search).setOnClickListener(this);
        iv_more = this.findViewById(R.id.iv_more);
        iv_more.setOnClickListener(this);
        tv_title = (TextView) this.findViewById(R.id.tv_title);
        tv_title.setText(title + "知识库");
        // Non-managers never see the more button, so they cannot reach the popup from this screen.
        if ("1".equals(role) || "2".equals(role)) {
            iv_more.setVisibility(View.VISIBLE);
        } else {
            iv_more.setVisibility(View.GONE);
        }
        // creatPop reads role, so it must run after onCreate has set that field.
        creatPop();
        lv_pull = (PullToRefreshListView) findViewById(R.id.lv_pull);
        // With pulling disabled, the list loads once here and reloads only after a successful
        // create (tag 2).
        lv_pull.setMode(Mode.DISABLED);
        getZhiShiList();
    }

    private void getZhiShiList() {
        MyPostUtil creat = MyUtils.creat();
        creat.pS("token", SPUtils.getTK());
        creat.pS("pageNo", String.valueOf(pageNo));
        creat.pS("groupId", groupid);
        // Tag 1 routes the reply to the list branch of returnJsonResult.
        creat.post("http://www.app.example:8081/cnlife/web/sortList", this, 1, this, true);
    }

    private void showMoreDialog(final ZhiShiKuTypeListBean.TypeItemBean typeItemBean) {
        moreDialog = new Dialog(this, R.style.Translucent_NoTitle);
        moreDialog.setContentView(R.layout.dialog_zhishiku_more);
        TextView tv_title = (TextView) moreDialog.findViewById(R.id.tv_title);
        tv_title.setText(typeItemBean.getSortNm());
        // Deleting needs a second confirmation. currentBean is set and the request sent only in
        // sure(), so cancelling leaves the previous target untouched.
        moreDialog.findViewById(R.id.tv_deltype).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
                MyDialogManager.getI().showWithClickDialog(ZhiShiKuActivityTypes.this, "", new MyDialogManager.OnCancle() {
                    @Override
                    public void sure() {
                        currentBean = typeItemBean;
                        delType(typeItemBean.getSortId());
                    }

                    @Override
                    public void cancle() {
                    }
                });

            }
        });
        // Renaming moves to a text dialog. currentBean changes only when a non-blank name is
        // submitted there.
        moreDialog.findViewById(R.id.tv_upname).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
                upDateTypeDialog(typeItemBean);
            }
        });
        moreDialog.show();
    }

    @Override
    public void returnJsonResult(String json, int tag) {
        // An empty reply is ignored for every tag, with no toast and no state change.
        if (!MyUtils.isEmptyString(json)) {
            switch (tag) {
                case 1:
                    ZhiShiKuTypeListBean parseObject = JSON
                            .parseObject(json, ZhiShiKuTypeListBean.class);
                    // The list is replaced only when the parse succeeds, state is true and
                    // sortList is non-null. In every other case the old rows stay on screen
                    // silently.
                    if (parseObject != null && parseObject.isState()) {
                        List<TypeItemBean> sortList = parseObject.getSortList();
                        if (sortList != null) {
                            typeList.clear();
                            typeList.addAll(sortList);
                            refreshAdapter();
                        }
                    }
                    break;
                case 2:
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // The server does not return the new category here, so a successful create
                        // requests the whole list again under tag 1.
                        if (jsonObject.getBoolean("state")) {
                            getZhiShiList();
                        } else {
                            ToastUtils.showCustomToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        ToastUtils.showCustomToast("操作失败！");
                    }
                    break;
                case 3:
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.getBoolean("state")) {
                            // currentBean is one of the objects held in typeList, so renaming it
                            // in place and refreshing is enough to show the new name.
                            currentBean.setSortNm(currentName);
                            refreshAdapter();
                        } else {
                            ToastUtils.showCustomToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        ToastUtils.showCustomToast("操作失败！");
                    }
                    break;
                case 4:
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.getBoolean("state")) {
                            // Removes the object chosen at long-press time from the local list. No
                            // reload is done after a delete.
                            typeList.remove(currentBean);
                            refreshAdapter();
                        } else {
                            ToastUtils.showCustomToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        ToastUtils.showCustomToast("操作失败！");
                    }
                    break;
            }
        }

    }

    /**
     * The first call creates the adapter and attaches it. Later calls only notify, because the
     * adapter reads typeList directly.
     */
    private void refreshAdapter() {
        if (lv_pull != null) {
            if (myAdapter == null) {
                myAdapter = new MyAdapter();
                lv_pull.setAdapter(myAdapter);
            } else {
                myAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Row clicks are bound inside getView, not through the list's item listener. Positions are
     * therefore plain typeList indexes, with no header offset, and getItem/getItemId are never
     * relied on.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return typeList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(
                        R.layout.activity_zhishiku_type_item, null);
            }
            final TypeItemBean typeItemBean = typeList.get(position);
            TextView tv_groupname = (TextView) MyUtils.getViewFromVH(
                    convertView, R.id.tv_groupname);
            tv_groupname.setText(typeItemBean.getSortNm());
            // Listeners are rebound on every getView call, so a recycled row always acts on the
            // item it currently shows.
            convertView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Checks the role again at press time, and non-managers get a no-permission
                    // toast instead of the action dialog.
                    if ("1".equals(role) || "2".equals(role)) {
                        showMoreDialog(typeItemBean);
                    } else {
                        ToastUtils.showCustomToast("您没有操作权限！");
                    }
                    // Returning true consumes the long-press, so the click listener below does not
                    // also fire.
                    return true;
                }
            });
            convertView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ZhiShiKuActivityTypes.this,
                            KnowledgeListActivity.class);
                    intent.putExtra("name", typeItemBean.getSortNm());
                    intent.putExtra("role", role);
                    // sortId is passed as a string. The list is read again here rather than using
                    // typeItemBean; both are the same element unless typeList changed after
                    // binding.
                    intent.putExtra("sortId", String.valueOf(typeList.get(position).getSortId()));
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }

    private void creatPop() {
        View view = getLayoutInflater().inflate(
                R.layout.popupwindows_zhishiku, null);
        View tv_creat = view.findViewById(R.id.tv_creat);
        View tv_sao = view.findViewById(R.id.tv_sao);
        View tv_line = view.findViewById(R.id.tv_line);
        // Managers see both entries. Everyone else keeps only the create entry, and its divider is
        // hidden as well.
        if ("1".equals(role) || "2".equals(role)) {
        } else {
            tv_sao.setVisibility(View.GONE);
            tv_line.setVisibility(View.GONE);
        }
        tv_creat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZhiShiKuActivityTypes.this, AddZhiShiKuActivity.class);
                intent.putExtra("groupid", groupid);
                startActivity(intent);
                // The popup is closed after the new screen is started; the creation result does
                // not return here.
                mPopupWindow.dismiss();
            }
        });
        tv_sao.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                creatTypeDialog();
                mPopupWindow.dismiss();
            }
        });
        // Focusable is true, and the non-null background set below lets a touch outside the window
        // or the back key close it.
        mPopupWindow = new PopupWindow(view,
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(R.style.MyPopAnimation3);
    }

    private Dialog upDl;

    /**
     * Reuses the generic text dialog with a rename title. The field starts empty and shows the
     * current name only as a hint.
     */
    private void upDateTypeDialog(final ZhiShiKuTypeListBean.TypeItemBean typeItemBean) {
        upDl = new Dialog(ZhiShiKuActivityTypes.this, R.style.Translucent_NoTitle);
        upDl.setContentView(R.layout.dialog_zhishiku);
        final EditText et_conten = (EditText) upDl.findViewById(R.id.et_conten);
        et_conten.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Clears the hint on focus so the old name is not mistaken for typed text.
                    et_conten.setHint("");
                }
            }
        });
        ((TextView) upDl.findViewById(R.id.tv_title)).setText("重命名");
        et_conten.setHint(typeItemBean.getSortNm());
        upDl.findViewById(R.id.bt_cancle).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        upDl.dismiss();
                    }
                });
        upDl.findViewById(R.id.bt_upName).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The name is trimmed. A blank result keeps the dialog open and shows a
                        // toast.
                        String name = et_conten.getText().toString().trim();
                        if (!TextUtils.isEmpty(name)) {
                            // The target must be stored before upType posts, because the tag 3
                            // reply does not identify the category.
                            currentBean = typeItemBean;
                            upType(name, typeItemBean.getSortId());
                            upDl.dismiss();
                        } else {
                            ToastUtils.showCustomToast("内容不能为空！");
                        }
                    }
                });
        upDl.show();
    }

    private void delType(int id) {
        MyPostUtil creat = MyUtils.creat();
        creat.pS("token", SPUtils.getTK());
        creat.pS("sortId", String.valueOf(id));
        // Tag 4 tells returnJsonResult to remove currentBean when the call succeeds.
        creat.post("http://www.app.example:8081/cnlife/web/delSort", this, 4, this, true);
    }

    private void upType(String name, int id) {
        // Saved before the request so the tag 3 branch can apply the same name once the server
        // accepts it.
        currentName = name;
        MyPostUtil creat = MyUtils.creat();
        creat.pS("token", SPUtils.getTK());
        creat.pS("sortId", String.valueOf(id));
        creat.pS("sortNm", name);
        creat.post("http://www.app.example:8081/cnlife/web/updateSort", this, 3, this, true);
    }

    private Dialog warnDl;

    /**
     * Uses the same layout as the rename dialog but sets no hint. A successful create reloads the
     * list through tag 2.
     */
    private void creatTypeDialog() {
        warnDl = new Dialog(ZhiShiKuActivityTypes.this,
                R.style.Translucent_NoTitle);
        warnDl.setContentView(R.layout.dialog_zhishiku);
        final EditText et_conten = (EditText) warnDl.findViewById(R.id.et_conten);
        ((TextView) warnDl.findViewById(R.id.tv_title)).setText("创建类别");
        warnDl.findViewById(R.id.bt_cancle).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        warnDl.dismiss();
                    }
                });
        warnDl.findViewById(R.id.bt_upName).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = et_conten.getText().toString().trim();
                        if (!TextUtils.isEmpty(name)) {
                            creatType(name);
                            warnDl.dismiss();
                        } else {
                            ToastUtils.showCustomToast("内容不能为空！");
                        }
                    }
                });
        warnDl.show();
    }

    private void creatType(String name) {
        MyPostUtil creat = MyUtils.creat();
        creat.pS("token", SPUtils.getTK());
        creat.pS("sortNm", name);
        creat.pS("groupId", groupid);
        // The new category is sent with this screen's groupId under tag 2.
        creat.post("http://www.app.example:8081/cnlife/web/addSort", this, 2, this, true);
    }

    private View iv_more;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(this, SearchKnowledgeActivity.class);
                intent.putExtra("groupId", groupid);
                startActivity(intent);
                break;
            case R.id.iv_more:
                // Drops the management popup directly below the more button, with no offset.
                mPopupWindow.showAsDropDown(iv_more, 0, 0);
                break;
        }
    }
}
