/*
 * Holds app-wide settings and shared mutable state. The server root comes from the system property
 * qwb.server, with a local default. Each endpoint URL is ROOT plus "/web/" plus the endpoint name.
 * Local storage paths sit under a cnlife folder on external storage. Static lists and maps let
 * pages hand selections to one another: picked pictures, tree check states and visit summary rows.
 * This state lasts as long as the process and is seen by every page until cleared.
 * MyUtils.clearPhoto empties current, current2, current3 and the three picmaps, but not the
 * publish_pics lists or the tree maps.
 */
package com.talvatec.cnlife.utils;

import android.os.Environment;

import com.talvatec.cnlife.work.model.BranchBean;
import com.talvatec.cnlife.work.model.MemberBean;
import com.talvatec.cnlife.work.model.XiaJi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常量：服务器地址、接口地址、本地目录和页面间共享的选择状态
 * 服务器地址取系统属性 qwb.server，默认本机 http://127.0.0.1:18765（不带结尾的斜杠）
 */
public class Constans {

	//服务器根地址
	public static final String ROOT = System.getProperty("qwb.server", "http://127.0.0.1:18765");
	private static final String WEB = ROOT + "/web/";

	//本地目录
	public static final String DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cnlife/";
	/**
	 * Every subfolder is built from DIR, which already ends with "/", so DIR_IMAGE_CACHE is DIR +
	 * "image/cache/". These are only strings: MyUtils.getImageFileFromBitmap calls mkdirs before
	 * it writes into DIR_IMAGE.
	 */
	public static final String DIR_IMAGE = DIR + "image/";
	public static final String DIR_IMAGE_CACHE = DIR + "image/cache/";
	public static final String DIR_VOICE = DIR + "voice/";
	public static final String DIR_FILES = DIR + "files/";
	public static final String APKPATH = DIR + "cnlife.apk";

	//SharedPreferences 的键：是否始终上报位置
	public static final String shangbaofanshi = "shangbaofanshi";
	//选择客户地址
	public static final int requestCode_provider_address = 2001;

	//轨迹采集、打包上传的间隔（秒）
	public static int gatherInterval = 5;
	/**
	 * These fields are not final, so a page that changes them changes the value for every later
	 * reader in the process.
	 */
	public static int packInterval = 30;
	//头像的本地路径
	public static String headUrl = "";
	//管理页的搜索内容
	public static String manager_search;
	//1 头像，2 多选最多6张，3 多选不限数量
	public static int pic_tag = 0;
	//选图的组：0 current，1 current2，2 current3
	public static int pic_type = 0;

	//选择的图片
	public static List<String> current = new ArrayList<>();
	/**
	 * current2 and current3 are the picture lists for pic_type 1 and 2, and picmap2 and picmap3
	 * pair with them in the same way.
	 */
	public static List<String> current2 = new ArrayList<>();
	public static List<String> current3 = new ArrayList<>();
	public static List<String> publish_pics = new ArrayList<>();
	public static List<String> publish_pics1 = new ArrayList<>();
	public static List<String> publish_pics2 = new ArrayList<>();
	public static List<String> publish_pics3 = new ArrayList<>();
	public static Map<String, String> picmap = new HashMap<>();
	public static Map<String, String> picmap2 = new HashMap<>();
	public static Map<String, String> picmap3 = new HashMap<>();

	//树的选中状态：部门、人员、商品
	public static Map<Integer, Boolean> ParentTrueMap = new HashMap<>();
	/**
	 * ParentTrueMap2 maps Integer to Integer, while the other check maps hold Boolean flags.
	 */
	public static Map<Integer, Integer> ParentTrueMap2 = new HashMap<>();
	public static Map<Integer, Boolean> ziTrueMap = new HashMap<>();
	public static Map<Integer, Boolean> zjMap = new HashMap<>();
	/**
	 * The selected objects are held here, keyed by Integer next to the check maps above, and
	 * MyUtils does not clear them.
	 */
	public static Map<Integer, BranchBean> branchMap = new HashMap<>();
	public static Map<Integer, MemberBean> memberMap = new HashMap<>();
	public static Map<Integer, XiaJi> xiajiMap = new HashMap<>();
	public static List<XiaJi> XiajiList = new ArrayList<>();
	//拜访销售小结的商品行
	public static ArrayList<HashMap<String, String>> xsList = new ArrayList<>();

	//接口
	public static final String addBfxsxjWeb = WEB + "addBfxsxjWeb";
	public static final String addBscPlanWeb = WEB + "addBscPlanWeb";
	public static final String addBscPlanxlDetailWeb = WEB + "addBscPlanxlDetailWeb";
	public static final String addBscPlanxlWeb = WEB + "addBscPlanxlWeb";
	public static final String addCheckRuleWeb = WEB + "addCheckRuleWeb";
	public static final String addEmpWare = WEB + "addEmpWare";
	public static final String addOrderlsWeb = WEB + "addOrderlsWeb";
	public static final String addProivder = WEB + "addProivder";
	public static final String Bfpcls = WEB + "Bfpcls";
	public static final String clientDetail = WEB + "clientDetail";
	public static final String deleteAuditZdy = WEB + "deleteAuditZdy";
	public static final String deleteBscPlanWeb = WEB + "deleteBscPlanWeb";
	public static final String deleteBscPlanxlDetailWeb = WEB + "deleteBscPlanxlDetailWeb";
	public static final String deleteBscPlanxlWeb = WEB + "deleteBscPlanxlWeb";
	public static final String deleteCheckRuleWeb = WEB + "deleteCheckRuleWeb";
	public static final String deleteCustomerWeb = WEB + "deleteCustomerWeb";
	public static final String deleteEmpWare = WEB + "deleteEmpWare";
	public static final String jxsFenlei = WEB + "jxsFenlei";
	public static final String jxsLevel = WEB + "jxsLevel";
	public static final String jxsState = WEB + "jxsState";
	public static final String Khlevells = WEB + "Khlevells";
	public static final String nearClient = WEB + "nearClient";
	public static final String queryAuditZdy = WEB + "queryAuditZdy";
	public static final String queryBfkhsWeb = WEB + "queryBfkhsWeb";
	public static final String queryBfxsxjlsWeb = WEB + "queryBfxsxjlsWeb";
	public static final String queryBscPlanWeb = WEB + "queryBscPlanWeb";
	public static final String queryBscPlanxlDetailWeb = WEB + "queryBscPlanxlDetailWeb";
	public static final String queryBscPlanxlWeb = WEB + "queryBscPlanxlWeb";
	public static final String queryCheckMy = WEB + "queryCheckMy";
	public static final String queryCheckRuleWeb = WEB + "queryCheckRuleWeb";
	public static final String queryCheckRuleWebMy = WEB + "queryCheckRuleWebMy";
	public static final String queryCheckRuleWebOne = WEB + "queryCheckRuleWebOne";
	public static final String queryCheckTd = WEB + "queryCheckTd";
	public static final String queryCpddtjWeb = WEB + "queryCpddtjWeb";
	public static final String queryDepartMemLs = WEB + "queryDepartMemLs";
	public static final String queryDhorder = WEB + "queryDhorder";
	public static final String queryKhbftjWeb = WEB + "queryKhbftjWeb";
	public static final String queryMapGjLsClj2 = WEB + "queryMapGjLsClj2";
	public static final String queryMsWareLs = WEB + "queryMsWareLs";
	public static final String queryOrderlsBbPage = WEB + "queryOrderlsBbPage";
	public static final String queryOrderlsOneDhWeb = WEB + "queryOrderlsOneDhWeb";
	public static final String queryOrderlsOneWeb = WEB + "queryOrderlsOneWeb";
	public static final String queryOrderlsPage = WEB + "queryOrderlsPage";
	public static final String queryReportWebPage2 = WEB + "queryReportWebPage2";
	public static final String queryReportWebPage3 = WEB + "queryReportWebPage3";
	public static final String querySaleWare = WEB + "querySaleWare";
	public static final String querySaveWare = WEB + "querySaveWare";
	public static final String queryStkWare = WEB + "queryStkWare";
	public static final String queryStkWare1 = WEB + "queryStkWare1";
	public static final String queryStkWareType = WEB + "queryStkWareType";
	public static final String queryTolpricexs = WEB + "queryTolpricexs";
	public static final String queryWaretypeLs1 = WEB + "queryWaretypeLs1";
	public static final String queryXsddtjWeb = WEB + "queryXsddtjWeb";
	public static final String queryXstypels = WEB + "queryXstypels";
	public static final String queryXtcsWeb1 = WEB + "queryXtcsWeb1";
	public static final String queryYwbfzxWeb = WEB + "queryYwbfzxWeb";
	public static final String underlingClient = WEB + "underlingClient";
	public static final String updateBfxsxjWeb = WEB + "updateBfxsxjWeb";
	public static final String updateBscPlanxlWeb = WEB + "updateBscPlanxlWeb";
	public static final String updateCheckRuleWebRy = WEB + "updateCheckRuleWebRy";
	public static final String updateCheckRuleWebXq = WEB + "updateCheckRuleWebXq";
	public static final String updateCustomerSj1 = WEB + "updateCustomerSj1";
	public static final String updateOrderlsWeb = WEB + "updateOrderlsWeb";
	public static final String updateYfilepwd = WEB + "updateYfilepwd";
	public static final String zrCustomerCzWeb = WEB + "zrCustomerCzWeb";
}
