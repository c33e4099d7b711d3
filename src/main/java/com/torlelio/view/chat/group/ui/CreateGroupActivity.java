/*
 * A form for creating a group: a name, an introduction, a head image, several option checkboxes,
 * and two avatar grids that choose members and managers. Tapping either grid opens SearchActivity
 * for a result, passing a role, the other grid's ids to exclude, and the grid's current selection.
 * onActivityResult tells the replies apart only by result code: an ImagePicker result sets the
 * head image, 116 replaces the members and 119 replaces the managers. Each id list is rebuilt from
 * the keys of its map, and the map's values are turned into avatar URLs. The create button checks
 * the name and passes every field and both id lists to the presenter's addData.
 */
package com.torlelio.view.chat.group.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ILUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyImageUtil;
import com.torlelio.utils.MyPopWindowManager;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.chat.group.parsent.PCreateGroup;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.cnlife.widget.ComputeHeightGridView;
import com.talvatec.qiweibao.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建群
 */
public class CreateGroupActivity extends XActivity<PCreateGroup> {
    /**
     * These header views are reused as a title bar: the left one closes the screen and the right
     * one submits the form.
     */
    @BindView(R.id.head_left)
    View viewHeadLeft;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.head_right)
    View viewHeadRight;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;

    @BindView(R.id.gv_member)
    ComputeHeightGridView gv_member;
    @BindView(R.id.ll_memebrs)
    View ll_memebrs;

    /**
     * Unlike the annotated views, gv_manager is looked up in initUI, and it must be assigned
     * before refreshManagerHeadAdapter calls setAdapter on it.
     */
    private ComputeHeightGridView gv_manager;

    private String paths;
    private MyAdapter myAdapter;
    private MyManagerAdapter myManagerAdapter;
    private CheckBox cb_open;
    private CircleImageView iv_choice_pic;
    private EditText et_groupname, et_groupjieshao;
    private CheckBox cb_vip;
    private CheckBox cb_miandarao;
    private CheckBox cb_zhiding;
    private View rl_pingbi_guangli;
    private View rl_miandarao;

    /**
     * Stays null until an image comes back from the picker, and is passed to addData as it is.
     */
    private String groupHeadPath;
    private ImageLoader imageLoder = ILUtil.getImageLoder();
    private DisplayImageOptions options = ILUtil.getOptionsRound();

    /**
     * Each map goes from a user key to a value that is appended to Constans.IMGROOTHOST to build
     * the avatar URL.
     */
    private Map<String, String> memberheader = new HashMap<String, String>();//群员头像
    private Map<String, String> managerheader = new HashMap<String, String>();//管理员头像

    /**
     * Each list holds the keys of its map in HashMap iteration order. Grid position i reads key i
     * from the list, then that key's value from the map, so the list and map must be rebuilt
     * together.
     */
    private List<String> memberList = new ArrayList<String>();//群员id集合
    private List<String> managerList = new ArrayList<String>();//管理员id集合

    @Override
    public PCreateGroup newP() {
        return new PCreateGroup();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        initUI();
    }

    private void initHead() {
        mTvHeadTitle.setText("创建圈子");
        mTvHeadRight.setText("创建");
        viewHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this activity through the app's ActivityManager.
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        viewHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createGroup();
            }
        });
    }


    /**
     * Every cell opens the search, not only the add cell. The role is "3", current manager ids go
     * in "paichulist" to be excluded, and the current member map goes in "duibilist". Each is
     * wrapped in a one-element list. Both grids use request code 0, so only the result code tells
     * their replies apart.
     */
    private void initAdapterMember() {
        gv_member.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(context, SearchActivity.class); //跳转到在线搜索画面
                intent.putExtra("role", "3");
                List<Object> paichulist = new ArrayList<Object>();
                paichulist.add(managerList);
                // The cast works because the ArrayList and the list or map it holds are
                // serializable.
                intent.putExtra("paichulist", (Serializable) paichulist); // 排除
                List<Object> duibilist = new ArrayList<Object>();
                duibilist.add(memberheader);
                intent.putExtra("duibilist", (Serializable) duibilist);// 对象

                startActivityForResult(intent, 0);
            }
        });
    }

    /**
     * Order matters: gv_manager and the other views are found before the two refresh calls at the
     * end. Those calls give each grid its first adapter, which shows only the add cell while
     * nothing is selected.
     */
    private void initUI() {
        initHead();
        initAdapterMember();
        rl_miandarao = findViewById(R.id.rl_miandarao);
        rl_pingbi_guangli = findViewById(R.id.rl_pingbi_guangli);
        View rl_isopen = findViewById(R.id.rl_isopen);
        cb_zhiding = (CheckBox) findViewById(R.id.cb_zhiding);
        cb_miandarao = (CheckBox) findViewById(R.id.cb_miandarao);
        cb_vip = (CheckBox)findViewById(R.id.cb_vip);

        // The open-group row is always made visible on this screen.
        rl_isopen.setVisibility(View.VISIBLE);
        cb_open = (CheckBox) findViewById(R.id.cb_open);
        cb_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking open hides the member grid and the two option rows, and unchecking
                // shows them again. memberList is still sent by createGroup either way.
                if (isChecked) {
                    ll_memebrs.setVisibility(View.GONE);
                    rl_miandarao.setVisibility(View.GONE);
                    rl_pingbi_guangli.setVisibility(View.GONE);
                } else {
                    ll_memebrs.setVisibility(View.VISIBLE);
                    rl_miandarao.setVisibility(View.VISIBLE);
                    rl_pingbi_guangli.setVisibility(View.VISIBLE);
                }
            }
        });

        gv_manager = (ComputeHeightGridView) findViewById(R.id.gv_manager);
        gv_manager.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(CreateGroupActivity.this, SearchActivity.class); //跳转到在线搜索画面
                // This mirrors the member grid with the roles swapped: role "2", member ids
                // excluded, and the manager map passed in.
                intent.putExtra("role", "2");
                List<Object> paichulist = new ArrayList<Object>();
                paichulist.add(memberList);
                intent.putExtra("paichulist", (Serializable) paichulist); // 群员
                List<Object> duibilist = new ArrayList<Object>();
                duibilist.add(managerheader);
                intent.putExtra("duibilist", (Serializable) duibilist);// 管理员对象

                startActivityForResult(intent, 0);

            }
        });


        iv_choice_pic = (CircleImageView) findViewById(R.id.iv_choice_pic);
        iv_choice_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择头像
                Constans.pic_tag = 1;//1 是群头像
                // The popup offers camera or album; both ask for a single image, and the empty
                // strings are the popup's last two arguments.
                MyPopWindowManager.getI().show(context, new MyPopWindowManager.OnImageBack() {
                    @Override
                    public void fromCamera() {
                        MyImageUtil.getInstance().getImageFromCameraBySingle(context);

                    }

                    @Override
                    public void fromPhotoAlbum() {
                        MyImageUtil.getInstance().getImageFromAlbumSingle(context);
                    }
                }, "", "");
            }
        });

        et_groupname = (EditText)findViewById(R.id.et_groupname);
        et_groupjieshao = (EditText)findViewById(R.id.et_groupjieshao);


        refreshHeadAdapter();
        refreshManagerHeadAdapter();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 在线搜索回传值
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (MyCollectionUtil.isNotEmpty(images)) {//确保头像不为空
                groupHeadPath = images.get(0).path;
                imageLoder.displayImage("file://" + groupHeadPath, iv_choice_pic, options);
            }
        } else if (resultCode == 116) {
            List<Map<String, String>> listss = (List<Map<String, String>>) data.getSerializableExtra("list");//这里是群员
            Map<String, String> maps = listss.get(0);//取得第一条记录
            if (maps != null) {
                memberheader.clear();
                memberList.clear();
                memberheader.putAll(maps);// 加载数据
                // 取得所有key-value
                for (Map.Entry<String, String> entry : memberheader.entrySet()) {
                    String username = entry.getKey();
                    memberList.add(username);
                }
                refreshHeadAdapter();
            }
        } else if (resultCode == 119) {
            List<Map<String, String>> listss = (List<Map<String, String>>) data.getSerializableExtra("list");//这里是管理员
            Map<String, String> maps = listss.get(0);//取得第一条记录
            if (maps != null) {
                managerheader.clear();
                managerList.clear();
                managerheader.putAll(maps);// 加载数据
                // 取得所有key-value
                for (Map.Entry<String, String> entry : managerheader.entrySet()) {
                    String username = entry.getKey();
                    managerList.add(username);
                }
                refreshManagerHeadAdapter();
            }
        }
    }


    /**
     * The first call creates and attaches the adapter, and later calls only ask the grid to redraw
     * from the current manager map and list.
     */
    private void refreshManagerHeadAdapter() {
        if (myManagerAdapter == null) {
            myManagerAdapter = new MyManagerAdapter();
            gv_manager.setAdapter(myManagerAdapter);
        } else {
            myManagerAdapter.notifyDataSetChanged();
        }
    }


    private void refreshHeadAdapter() {
        if (myAdapter == null) {
            myAdapter = new MyAdapter();
            gv_member.setAdapter(myAdapter);
        } else {
            myAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Cell count is the number of members plus one add cell, capped at four. Example: 0 members
     * give 1 cell, 2 give 3, and 3 or more give 4, so at most three avatars appear however many
     * are chosen.
     */
    class MyAdapter  extends BaseAdapter {
        @Override
        public int getCount() {
            //最多放4个（含添加按钮）
            if (memberheader.size() >= 3) {
                return 4;
            } else {
                return memberheader.size() + 1;
            }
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
        public View getView(int position, View convertView, ViewGroup parent) {
            //创建一个要填充头像的XML
            View view = getLayoutInflater().inflate(R.layout.activity_chat_group_member_list_itme,null);
            CircleImageView iv_userhead = (CircleImageView) view.findViewById(R.id.iv_userhead);
            TextView tv_membername = (TextView)view.findViewById(R.id.tv_membername);
            tv_membername.setVisibility(View.GONE);

            // With three or more members, position 3 is the add cell and positions 0 to 2 are
            // avatars. Otherwise the add cell sits at position size, right after the last avatar.
            if (memberheader.size() >= 3) {
                if (position == 3) {
                    //显示添加图片
                    iv_userhead.setImageResource(R.drawable.ic_chat_add_member);
                } else {
                    // The position indexes memberList for a key, the map gives that key's value,
                    // and IMGROOTHOST is put in front to form the URL.
                    imageLoder.displayImage(Constans.IMGROOTHOST + memberheader.get(memberList.get(position)), iv_userhead, options);
                }
            } else if (position == memberheader.size()) {
                iv_userhead.setImageResource(R.drawable.ic_chat_add_member);
            } else {
                imageLoder.displayImage(Constans.IMGROOTHOST + memberheader.get(memberList.get(position)), iv_userhead, options);
            }


            return view;// 返回一个View

        }
    }

    /**
     * Same cell rules as MyAdapter, applied to managerheader and managerList.
     */
    class MyManagerAdapter  extends BaseAdapter {
        @Override
        public int getCount() {
            //最多放4个（含添加按钮）
            if (managerheader.size() >= 3) {
                return 4;
            } else {
                return managerheader.size() + 1;
            }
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
        public View getView(int position, View convertView, ViewGroup parent) {
            //创建一个要填充头像的XML
            View view = getLayoutInflater().inflate(R.layout.activity_chat_group_member_list_itme,null);
            CircleImageView iv_userhead = (CircleImageView) view.findViewById(R.id.iv_userhead);
            TextView tv_membername = (TextView)view.findViewById(R.id.tv_membername);
            tv_membername.setVisibility(View.GONE);

            if (managerheader.size() >= 3) {
                if (position == 3) {
                    //显示添加图片
                    iv_userhead.setImageResource(R.drawable.ic_chat_add_member);
                } else {
                    imageLoder.displayImage(Constans.IMGROOTHOST + managerheader.get(managerList.get(position)), iv_userhead, options);
                }
            } else if (position == managerheader.size()) {
                iv_userhead.setImageResource(R.drawable.ic_chat_add_member);
            } else {
                imageLoder.displayImage(Constans.IMGROOTHOST + managerheader.get(managerList.get(position)), iv_userhead, options);
            }


            return view;// 返回一个View

        }
    }


    private void createGroup() {
        // The name is trimmed, so a name of only spaces counts as empty; a toast is shown and
        // nothing is sent.
        String groupName = et_groupname.getText().toString().trim();
        if (TextUtils.isEmpty(groupName)) {
            ToastUtils.showCustomToast("群组名不能为空！");
            return;
        }
        // The introduction may be empty. The three option boxes and the open box are sent as read,
        // together with the current manager and member id lists.
        String groupJieShao = et_groupjieshao.getText().toString().trim();
        getP().addData(context,groupName,groupJieShao,groupHeadPath,cb_open.isChecked(),
                cb_miandarao.isChecked(),cb_vip.isChecked(),cb_zhiding.isChecked(),
                managerList,memberList);



    }

    /**
     * This layout must provide every id found here, since findViewById results are used without
     * null checks.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_create_group;
    }

}
