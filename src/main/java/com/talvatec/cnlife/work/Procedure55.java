/*
 * Screen for entering, editing or viewing a sales order of per-product rebate rates for one
 * client. The table rows live in the shared Constans.xsList as maps c1 (product name) to c6
 * (rates), and MaiChangAdapter draws them. onCreate reads the launch extras and picks one of three
 * POST requests. The answer comes back through MyStringCallback by request id: 1 loads the product
 * list with zero rates, and 3 or 5 load a saved order. A popup picker adds checked products as new
 * zero rows, and addData checks the rates and posts the whole table, using idMap to turn each
 * row's name back into a product id.
 */
package com.talvatec.cnlife.work;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.cnlife.work.adapter.MaiChangAdapter;
import com.talvatec.cnlife.work.model.AddMaichang;
import com.talvatec.cnlife.work.model.QueryMsWareLsBean;
import com.talvatec.cnlife.work.model.QueryOrderlsOneWebBean;
import com.talvatec.qiweibao.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 工作流程转入
 * 录入售单
 */
public class Procedure55 extends BaseNoTitleActivity {
   
    private HorizontalScrollView hs;
	/**
     * 查询铺货流水
     */
    private List<QueryMsWareLsBean.QueryMsWareLs> shopList = new ArrayList<QueryMsWareLsBean.QueryMsWareLs>();
    /**
     * Product lookup by wareId, filled only by the id 1 response. The picker's confirm step uses
     * it to turn checked ids in Constans.ziTrueMap back into products.
     */
    private Map<Integer, QueryMsWareLsBean.QueryMsWareLs> shopMap = new HashMap<Integer, QueryMsWareLsBean.QueryMsWareLs>();
    /**
     * 客户页面传递的id
     */
	private String clientId="";
	private String clientName;

    /**
     * View ids for the six table columns, matched by position to the keys c1..c6 built in initUI.
     */
    private int[] columns;

    private MaiChangAdapter maichangAdapter;
    private String date;

    /**
     * Rows built by addData and sent as the JSON "orderxx" parameter. It is cleared at the start
     * of each submit, so a submit that stopped early leaves no rows behind.
     */
    private ArrayList<AddMaichang> addMaichangList = new ArrayList<AddMaichang>();
    private TextView tv_headRight;
    private ShopAdapter shopAdapter;
    private String pdateStr;
    //0 新增，1 修改
    private String count5;
    //修改时提交的订单id
    private int id;
    //查看时传递的订单id
    private int dd_Id;
    //下单类型：1 录入，3 查看订单
    private int xdType;
    /**
     * Maps product name to product id; addData uses it to resolve column c1. If two products share
     * a name, the later one overwrites the earlier.
     */
    private Map<String,Integer> idMap = new HashMap<String,Integer>();

    // 恢复提交按钮可点击
    private Handler handler_enable = new Handler() {
        // The Handler is created while the activity is built on the main thread. Messages sent
        // from the timer thread in onClick therefore run here on the UI thread, where the button
        // may be touched.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tv_headRight.setEnabled(true);
        }
    };


    /**
     * xdType picks the mode: 1 is entry and -1 means the extra was missing. In entry mode, count5
     * "1" loads the client's saved order for editing and anything else loads the blank product
     * list. Mode 3 loads an order by dd_Id, and shows "修改" only for an unreviewed order where isMe
     * is 1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_procedure55);

        Intent intent = getIntent();
        if (intent != null) {
        	xdType = intent.getIntExtra("xdType", -1);
        	clientId = intent.getStringExtra("clientId");
            clientName = intent.getStringExtra("clientName");
            count5 = intent.getStringExtra("count5");
            
        	if (xdType == 1) {
                clientId = intent.getStringExtra("clientId");
                clientName = intent.getStringExtra("clientName");
                pdateStr = intent.getStringExtra("pdate");
        	} else if (xdType == 3) {
    			dd_Id = intent.getIntExtra("dd_Id", -1);
    			clientName = intent.getStringExtra("clientName");
    			orderZt = intent.getStringExtra("orderZt");
    			isMe = intent.getIntExtra("isMe", 0);
        	}
        }

        // initUI must run before any request: it sets tv_headRight, the adapters and date, which
        // initData2 and the response handlers use.
        initUI();

        if (xdType == 1){
        	if ("1".equals(count5)){
                tv_headRight.setText("修改");
                initData2();
        	}else {
                tv_headRight.setText("提交");
                initData();
        	}        	
        }



    	if (xdType == 3) {
    		//未审核
    		if ("未审核".equals(orderZt)) {
    			if( 1 == isMe ) {
    				tv_headRight.setVisibility(View.VISIBLE);
    		        tv_headRight.setText("修改");
    			} else {
    				tv_headRight.setVisibility(View.GONE);
    			}
    		} else {
    			tv_headRight.setVisibility(View.GONE);
    		}
                initData3();
    	}
    }

    /**
     * Asks for the product list with request id 1 and no parameters. The reply rebuilds the table
     * with one zero-rate row per product.
     */
    private void initData(){
        OkHttpUtils.post().url(Constans.queryMsWareLs).id(1).build().execute(new MyStringCallback(), null);
    }

    /**
     * Loads the client's saved order for editing with request id 3. pdateStr wins if it is
     * non-empty; otherwise it falls back to today's date, which initUI stored in date.
     */
    private void initData2(){
    	Map<String, String> params = new HashMap<String, String>();
    	params.put("token", SPUtils.getTK());
        params.put("cid", clientId);
        if(!MyUtils.isEmptyString(pdateStr)){
            params.put("date", pdateStr);
                }else {
            params.put("date", date);
        }
        OkHttpUtils.post().params(params).url(Constans.queryOrderlsOneWeb).id(3).build().execute(new MyStringCallback(), this);
    }

    /**
     * Loads a single order by dd_Id with request id 5. The reply is handled like id 3.
     */
    private void initData3(){
    	Map<String, String> params = new HashMap<String, String>();
    	params.put("token", SPUtils.getTK());
    	params.put("id", String.valueOf(dd_Id));
    	OkHttpUtils.post().params(params).url(Constans.queryOrderlsOneDhWeb).id(5).build().execute(new MyStringCallback(), this);
    }

    /**
     * 提交售单
     */
    private void addData(){
       
        addMaichangList.clear();
        
        // One try block covers the whole loop. A rate that is not a number, such as "abc", ends
        // the submit at the first bad row, shows a toast and re-enables the button.
        try {
        for (int i = 0; i < Constans.xsList.size(); i++){
            HashMap<String, String> hashMap = Constans.xsList.get(i);
            AddMaichang addMaichang = new AddMaichang();
            // The product id comes from looking up the row's name in idMap, filled by the last
            // load response.
            addMaichang.setWareId(""+String.valueOf(idMap.get(hashMap.get("c1"))));
            if (MyUtils.isEmptyString(hashMap.get("c2"))){
                addMaichang.setZh("0");
            }else {
                // Each of the five rates follows the same rule: empty means "0", a value of 1 or
                // more stops the submit, and anything else goes through m2. For example, "0.3" is
                // sent as ".30".
                if (Double.valueOf(hashMap.get("c2")) >= 1) {
                    ToastUtils.showCustomToast("总回扣率不能大于1");
                    tv_headRight.setEnabled(true);
                    return;
                } else {
                    addMaichang.setZh(m2(Double.valueOf(hashMap.get("c2"))));
                }
            }
            if (MyUtils.isEmptyString(hashMap.get("c3"))){
                addMaichang.setLs("0");
            }else {
                if(Double.valueOf(hashMap.get("c3")) >= 1){
                    ToastUtils.showCustomToast("旅行社回扣率不能大于1");
                    tv_headRight.setEnabled(true);
                    return;
                }else {
                    addMaichang.setLs(m2(Double.valueOf(hashMap.get("c3"))));
                }
            }
            if (MyUtils.isEmptyString(hashMap.get("c4"))){
                addMaichang.setDy("0");
            }else {
                if(Double.valueOf(hashMap.get("c4")) >= 1){
                    ToastUtils.showCustomToast("导游回扣率不能大于1");
                    tv_headRight.setEnabled(true);
                    return;
                }else {
                    addMaichang.setDy(m2(Double.valueOf(hashMap.get("c4"))));
                }
            }
            if (MyUtils.isEmptyString(hashMap.get("c5"))){
                addMaichang.setSj("0");
            }else {
                if(Double.valueOf(hashMap.get("c5")) >= 1){
                    ToastUtils.showCustomToast("司机回扣率不能大于1");
                    tv_headRight.setEnabled(true);
                    return;
                }else {
                    addMaichang.setSj(m2(Double.valueOf(hashMap.get("c5"))));
                }
            }
            if (MyUtils.isEmptyString(hashMap.get("c6"))){
                addMaichang.setQp("0");
            }else {
                if(Double.valueOf(hashMap.get("c6")) >= 1){
                    ToastUtils.showCustomToast("全陪回扣率不能大于1");
                    tv_headRight.setEnabled(true);
                    return;
                }else {
                    addMaichang.setQp(m2(Double.valueOf(hashMap.get("c6"))));
                }
            }
            addMaichangList.add(addMaichang);
        }
        } catch (NumberFormatException e) {
            ToastUtils.showCustomToast("回扣率格式不正确");
            tv_headRight.setEnabled(true);
            return;
        }

    	// The date is sent only when the launch intent gave one. The server call then depends on
    	// count5: "0" adds a new order, while "1" updates one and adds the id from the last order
    	// response.
    	Map<String, String> params = new HashMap<String, String>();
    	params.put("token", SPUtils.getTK());
        params.put("orderxx", JSON.toJSONString(addMaichangList));
        if(!MyUtils.isEmptyString(pdateStr)){
            params.put("date", pdateStr);
        }
        String url = null;
        if ("0".equals(count5))  {
        	url = Constans.addOrderlsWeb;
    	} else if ("1".equals(count5)) {
        	params.put("id", String.valueOf(id));
    		url = Constans.updateOrderlsWeb;
    	}
        
        // Request id 2 routes the reply to the branch that finishes the screen on success.
        OkHttpUtils.post().params(params).url(url).id(2).build().execute(new MyStringCallback(),this);
    }

    private String orderZt;
    private int isMe;


    /**
     * Sets the title to the client name and shows "提交" by default; onCreate may then change or
     * hide this button by mode.
     */
    private void initHead() {
        findViewById(R.id.img_head_back).setOnClickListener(this);
        findViewById(R.id.tv_head_right).setOnClickListener(this);
        TextView tv_headTitle = (TextView) findViewById(R.id.tv_head_title);
        tv_headRight = (TextView) findViewById(R.id.tv_head_right);
        //这里显示客户名
        tv_headTitle.setText(clientName);

        tv_headRight.setText("提交");
        tv_headRight.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the scrolling table and the picker popup. MaiChangAdapter is given the shared
     * Constans.xsList itself, so every change to that list below is followed by
     * notifyDataSetChanged.
     */
    private void initUI() {
        initHead();

        TextView tv_callOnDate = (TextView)findViewById(R.id.tv_callOnDate);
        tv_callOnDate.setText(MyUtils.getJintian());
        // Today's date is kept as the fallback date for initData2.
        date = MyUtils.getJintian();

        findViewById(R.id.column1).setOnClickListener(this);
        HorizontalScrollView hs = (HorizontalScrollView) findViewById(R.id.hs);
        //ListView数据显示的内容
        String[] from = { "c1", "c2", "c3", "c4", "c5", "c6"};
        //ListView显示内容对应的id
        columns = new int[] { R.id.column1, R.id.column2, R.id.column3, R.id.column4, R.id.column5, R.id.column6};

        maichangAdapter = new MaiChangAdapter(this, this, Constans.xsList, R.layout.head_item_lvxingshe,
                from, columns, R.color.difColor, R.color.difColor1, hs);

        // MyListView ties the header row and the list to the same HorizontalScrollView through the
        // given ids. Only its header color is set here.
        MyListView myLisView = new MyListView(this, hs, columns, R.id.hs, R.id.list, R.id.head, maichangAdapter);
        myLisView.setHeadColor(getResources().getColor(R.color.white));

        initPopup();
    }

    /**
     * Handles the back arrow, the submit/modify button, the first column header (which opens the
     * product picker) and the picker's confirm button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_head_back:
                finish();
                break;
            case R.id.tv_head_right:
                // The button is disabled before posting so repeat taps do not send the order
                // twice. A background thread then waits 3 seconds and asks handler_enable to turn
                // it back on. Validation failures in addData re-enable it at once.
                tv_headRight.setEnabled(false);
                addData();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(3000);
                            handler_enable.sendEmptyMessage(0);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                break;
            
            case R.id.column1:
            	// Checks are cleared each time the picker opens, so confirming adds only what was
            	// ticked in this session.
            	Constans.ziTrueMap.clear();
            	shopAdapter.notifyDataSetChanged();
            	
	            // The window is dimmed to 0.7 while the popup is open; poponDismissListener sets
	            // it back to 1.
	            backgroundAlpha(0.7f);
                popWin.showAtLocation((View) findViewById(R.id.ll_fu),
                        Gravity.CENTER, 0, 0);
                break;

            // Every product checked in the picker becomes a new row with all rates "0". A product
            // already in the table gets another row.
            case R.id.btn_queding:
            	//确定按钮
                Iterator<Integer> iter = Constans.ziTrueMap.keySet().iterator();
                while (iter.hasNext()) {
                    Integer key = iter.next();
                    Boolean val = Constans.ziTrueMap.get(key);
                    // Only entries still true count. Unticking a box stores false rather than
                    // removing the key.
                    if (val){
                    	QueryMsWareLsBean.QueryMsWareLs queryMsWareLs = shopMap.get(key);
                    	if (queryMsWareLs != null){
                            HashMap<String, String> item = new HashMap<String, String>();
                            item.put("c1", queryMsWareLs.getWareNm());
                            item.put("c2", "0");
                            item.put("c3", "0");
                            item.put("c4", "0");
                            item.put("c5", "0");
                            item.put("c6", "0");
                            Constans.xsList.add(item);
                    	}
                    }
                }

                Log.e("Constans.xsList===", Constans.xsList.size() + "");
                maichangAdapter.notifyDataSetChanged();

                popWin.dismiss();
                break;

            default:
                break;
        }

    }

    private View contentView = null;//点单图层
    private ListView mTree;// 商品列表
    private PopupWindow popWin = null;//弹出框
    /**
     * 初始化弹出框
     */
    private void initPopup() {
        // The picker lists shopList with one checkbox per product. Its reset button is hidden, so
        // only confirm acts on the selection.
        contentView = getLayoutInflater().inflate(R.layout.popwin_dingdang,
                null);
        mTree = (ListView) contentView.findViewById(R.id.id_tree);
        shopAdapter = new ShopAdapter();
        mTree.setAdapter(shopAdapter);

        contentView.findViewById(R.id.btn_queding).setOnClickListener(this);
        contentView.findViewById(R.id.btn_chongzhi).setVisibility(View.GONE);
        // The fourth argument makes the popup focusable, so it takes input while it is shown.
        popWin = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWin.setBackgroundDrawable(new BitmapDrawable());
        popWin.setOnDismissListener(new poponDismissListener());

    }

    /**
     * The table rows and picker checks live in Constans and would outlast this screen, so they are
     * emptied when it is destroyed.
     */
    @Override
    protected void onDestroy() {
    	super.onDestroy();
        Constans.xsList.clear();
        Constans.ziTrueMap.clear();
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // The window alpha ranges from 0.0 (fully transparent) to 1.0 (opaque). Changing it fades
        // the whole activity window behind the popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 退出PopWin时背景恢复正常
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        /**
         * This runs however the popup closes, including after confirm calls dismiss.
         */
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Supplies rows for the picker from shopList. Check state is kept in Constans.ziTrueMap by
     * product id, not in the views.
     */
    private final class ShopAdapter extends BaseAdapter {
        

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public int getCount() {
        	Log.e("shopList===============", shopList.size() +"");
            return shopList.size();
        }

        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {
            // 复用或加载列表项布局
            if (convertView == null) {
                // Recycled row views still hold the last product's checkbox state, so the state is
                // set again from ziTrueMap on every bind.
                convertView = getLayoutInflater().inflate(R.layout.list_item, null);
            }
            ImageView icon = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
            TextView tv_shop = (TextView) convertView.findViewById(R.id.id_treenode_label);
            final CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb);

            icon.setVisibility(View.GONE);

            final QueryMsWareLsBean.QueryMsWareLs queryMsWareLs = shopList.get(position);
            if (queryMsWareLs != null){
            	tv_shop.setText(queryMsWareLs.getWareNm());
            	//恢复勾选状态
            	Boolean isChecked = Constans.ziTrueMap.get(queryMsWareLs.getWareId());
            	// A product never touched has no entry and shows as unchecked.
            	if (isChecked == null){
            		cb.setChecked(false);
            	}else {
            		cb.setChecked(isChecked);
            	}
            	
            	// A click listener is used because calling setChecked while binding does not fire
            	// it. Restoring state therefore never writes back into ziTrueMap, and only real
            	// taps do.
            	cb.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
                        boolean checked = cb.isChecked();
						Constans.ziTrueMap.put(queryMsWareLs.getWareId(), checked);
						
					}
				});
            	
            }
            return convertView;
        }
    }

    /**
     * 网络请求回调
     */
    public class MyStringCallback extends StringCallback {
        /**
         * The empty hooks keep the library's default steps; all the work is in onError and
         * onResponse.
         */
        @Override
        public void onBefore(Request request, int id) {
        }

        @Override
        public void onAfter(int id) {
        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }

        /**
         * Every failed request, whatever its id, only logs the exception and shows a network
         * toast. No screen state changes.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            ToastUtils.showShort(Procedure55.this, "网络不给力哦！");
        }

        @Override
        public void onResponse(String response, int id) {
            // An empty body is ignored for every request id.
            if (MyUtils.isEmptyString(response)){
                return;
            }
            switch (id) {
                // Product list reply. It wipes the shared table and lookups, then gives each
                // product a lookup entry and a table row with all five rates "0".
                case 1:
                    //解析查询铺货流水成功返回的代码
                    QueryMsWareLsBean parseObject = JSON.parseObject(response, QueryMsWareLsBean.class);
                    if (parseObject != null) {
                        if (parseObject.isState()) {
                            shopList.clear();
                            shopMap.clear();
                            idMap.clear();
                            Constans.xsList.clear();
                            List<QueryMsWareLsBean.QueryMsWareLs> list = parseObject.getList();
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    QueryMsWareLsBean.QueryMsWareLs queryMsWareLs = list.get(i);
                                    Integer wareId = queryMsWareLs.getWareId();
                                    shopList.add(queryMsWareLs);
                                    shopMap.put(wareId, queryMsWareLs);
                                    idMap.put(queryMsWareLs.getWareNm(), queryMsWareLs.getWareId().intValue());

                                        if (queryMsWareLs != null) {
                                            HashMap<String, String> item = new HashMap<String, String>();
                                            item.put("c1", queryMsWareLs.getWareNm());
                                            item.put("c2", "0");
                                            item.put("c3", "0");
                                            item.put("c4", "0");
                                            item.put("c5", "0");
                                            item.put("c6", "0");
                                            Constans.xsList.add(item);
                                    }
                                }
                                // The table is refreshed only when the list is non-empty;
                                // otherwise a "no products" toast is shown.
                                maichangAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showCustomToast("没有商品");
                            }
                        } else {
                            ToastUtils.showCustomToast(parseObject.getMsg());
                        }
                    }
                    break;

                case 2:
                case 4:
                    // Submit reply. On state true it returns result code 0 with the extra
                    // state=true and closes the screen. The server's msg is shown as a toast
                    // whether or not it succeeded.
                    JSONObject parseObject2 = JSON.parseObject(response);
                    if (parseObject2 != null){
                    	
                        if(parseObject2.getBoolean("state")){
                        	Intent data = new Intent();
                        	data.putExtra("state", true);
                    		setResult(0, data);
                            finish();
                        }
                        ToastUtils.showCustomToast(parseObject2.getString("msg"));
                    }
                    break;
                case 3:
                case 5:
                    // Saved order reply, from request id 3 or 5. The table is rebuilt from the
                    // order's own rates, and idMap is rebuilt from its product names.
                    QueryOrderlsOneWebBean parseObject3 = JSON.parseObject(response, QueryOrderlsOneWebBean.class);
                    if (parseObject3 != null) {
                        if (parseObject3.isState()) {
                            // shopList and shopMap are emptied here; only the id 1 reply fills
                            // them again.
                            shopList.clear();
                            shopMap.clear();
                            idMap.clear();
                            
                            // The order id is kept so that a later update submit can send it.
                            Procedure55.this.id = parseObject3.getId();
                            
                            Constans.xsList.clear();
                            List<QueryOrderlsOneWebBean.QueryOrderlsOne> list = parseObject3.getList();
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                	QueryOrderlsOneWebBean.QueryOrderlsOne queryOrderlsOne = list.get(i);
                                    int wareId = queryOrderlsOne.getWareId();
                                    String wareNm = queryOrderlsOne.getWareNm();
                                    
                                    idMap.put(wareNm, wareId); 	
                                    
                                    if (queryOrderlsOne != null) {
                                        HashMap<String, String> itemsh = new HashMap<String, String>();
                                        itemsh.put("c1", queryOrderlsOne.getWareNm());
                                        itemsh.put("c2", queryOrderlsOne.getZh());
                                        itemsh.put("c3", queryOrderlsOne.getLs());
                                        itemsh.put("c4", queryOrderlsOne.getDy());
                                        itemsh.put("c5", queryOrderlsOne.getSj());
                                        itemsh.put("c6", queryOrderlsOne.getQp());
                                        
                                        Constans.xsList.add(itemsh);
                                    }
                                }
                                
                                maichangAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtils.showCustomToast(parseObject3.getMsg());
                        }
                    }
                    break;

            }
        }
    }

    /**
     * Formats a rate with the pattern "#.00": exactly two decimals and no leading zero. For
     * example, 0.5 becomes ".50", 0.123 becomes ".12" and 0 becomes ".00".
     */
    public String m2(double value){
        // 格式化小数
        DecimalFormat df = new DecimalFormat("#.00");
        // 返回的是String类型的
        return df.format(value);
    }

}
