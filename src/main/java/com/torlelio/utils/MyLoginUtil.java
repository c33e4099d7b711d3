/*
 * Stores the logged-in session in preferences through SPUtils and answers menu and data-permission
 * questions from the stored menu tree. Each incoming bean is first turned into a fastjson
 * JSONObject by toJson, so fields are read by name whatever the bean's class. login,
 * switchSubCompany and logout write or clear the token, company and user fields. doApplyListNew
 * stores the menu tree under APP_LIST_NEW, and the lookup methods reparse that string and search
 * it depth-first on every call.
 */
package com.torlelio.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 登录信息的保存，退出登录，菜单（应用）权限
 * 登录接口返回的对象按JSON字段读（token，memId，memberNm，memberMobile，companyId...）
 */
public class MyLoginUtil {

    private MyLoginUtil() {
    }

    /**
     * Accepts null, a JSON object string or any bean. Anything that is not a JSON object becomes
     * an empty object, so later field reads find no value instead of throwing.
     */
    private static JSONObject toJson(Object bean) {
        if (bean == null) {
            return new JSONObject();
        }
        if (bean instanceof String) {
            return MyStringUtil.isJsonObject((String) bean) ? JSON.parseObject((String) bean) : new JSONObject();
        }
        Object json = JSON.toJSON(bean);
        return json instanceof JSONObject ? (JSONObject) json : new JSONObject();
    }

    private static String str(JSONObject json, String key) {
        return MyStringUtil.show(json.get(key));
    }

    /**
     * 保存登录信息
     *
     * @param pwd         密码
     * @param isSavePwdJm 是否记住密码
     */
    public static void login(Object loginBean, String pwd, boolean isSavePwdJm) {
        JSONObject json = toJson(loginBean);
        // The core session fields go in one commit. memberNm is stored under the key "username".
        SPUtils.getI().edit()
                .putString("token", str(json, "token"))
                .putString("memId", str(json, "memId"))
                .putString("username", str(json, "memberNm"))
                .putString("memberMobile", str(json, "memberMobile"))
                .putString("companyId", str(json, "companyId"))
                .putString("companyName", str(json, "companyName"))
                .putString("isUnitmng", str(json, "isUnitmng"))
                .commit();
        SPUtils.setValues("memberHead", str(json, "memberHead"));
        SPUtils.setValues("tpNm", str(json, "tpNm"));
        SPUtils.setValues("cid", str(json, "cid"));
        SPUtils.setValues("msgmodel", str(json, "msgmodel"));
        SPUtils.setValues("datasource", str(json, "datasource"));
        SPUtils.setValues("rzState", str(json, "rzState"));
        // The password is kept only when remembering is chosen. Otherwise any earlier saved one is
        // overwritten with "".
        SPUtils.setValues("psw", isSavePwdJm ? MyStringUtil.show(pwd) : "");
        //我的公司（切换公司列表）
        SPUtils.setValues("companys", json.containsKey("companys") ? JSON.toJSONString(json.get("companys")) : "");
        // The logged-in flag is set last, after all session fields are written.
        SPUtils.setLogin(true);
    }

    /**
     * 集团版本：jwt和域名（独立版本都为null）
     */
    public static void login(String jwt, String domain) {
        SPUtils.getI().edit()
                .putString("jwt", MyStringUtil.show(jwt))
                .putString("domain", MyStringUtil.show(domain))
                .commit();
    }

    /**
     * 切换子公司后保存公司信息
     */
    public static void switchSubCompany(Object subCompany) {
        JSONObject json = toJson(subCompany);
        SPUtils.getI().edit()
                .putString("companyId", str(json, "companyId"))
                .putString("companyName", str(json, "companyName"))
                .commit();
        // The token is replaced only when the sub-company object carries one. Otherwise the
        // existing token stays.
        if (json.containsKey("token")) {
            SPUtils.getI().edit().putString("token", str(json, "token")).commit();
        }
    }

    /**
     * 退出登录：清掉登录状态和token，回到登录页
     */
    public static void logout(Context context) {
        SPUtils.setLogin(false);
        SPUtils.getI().edit().putString("token", "").commit();
        // The flag and token are cleared before the activity stack is finished and the login page
        // is opened.
        ActivityManager.getInstance().finishAllActivity();
        ActivityManager.getInstance().jumpToLoginActivity(context, 0);
    }

    /**
     * 保存菜单（应用）列表：返回对象里的列表（data）存到APP_LIST_NEW
     */
    public static void doApplyListNew(Object roleBean) {
        JSONObject json = toJson(roleBean);
        // The menu list is normally under "data". Otherwise the first JSONArray found among the
        // values is used, and if there is none, "[]" is stored.
        JSONArray list = json.getJSONArray("data");
        if (list == null) {
            for (Object value : json.values()) {
                if (value instanceof JSONArray) {
                    list = (JSONArray) value;
                    break;
                }
            }
        }
        SPUtils.setValues(ConstantUtils.Sp.APP_LIST_NEW, list == null ? "[]" : list.toJSONString());
        // 用户还没保存过自己的应用时，工作台显示菜单里各分组的应用
        if (!SPUtils.getBoolean(ConstantUtils.Sp.APP_LIST_CHILDREN_NORMAL)) {
            // Flattens each group's children in order, so data [{children:[a,b]},{children:[c]}]
            // stores [a,b,c]. Groups without children are skipped.
            JSONArray children = new JSONArray();
            for (int i = 0; list != null && i < list.size(); i++) {
                JSONArray group = list.getJSONObject(i).getJSONArray("children");
                if (group != null) {
                    children.addAll(group);
                }
            }
            SPUtils.setValues(ConstantUtils.Sp.APP_LIST_CHILDREN, children.toJSONString());
        }
    }

    /**
     * 保存首页自定义的图表（H5或接口给的）
     */
    public static void setTabTable(Object tabTable) {
        // Strings are stored as given, other objects are serialized to JSON, and null becomes "".
        String value = tabTable == null ? "" : (tabTable instanceof String ? (String) tabTable : JSON.toJSONString(tabTable));
        SPUtils.setValues("tab_table", value);
    }

    /**
     * 在菜单树里按应用编码找
     */
    private static JSONObject findApply(String applyCode) {
        if (MyStringUtil.isEmpty(applyCode)) {
            return null;
        }
        String menuJsonStr = SPUtils.getSValues(ConstantUtils.Sp.APP_LIST_NEW);
        if (MyStringUtil.isEmpty(menuJsonStr)) {
            return null;
        }
        // A stored string that fails to parse as an array counts as no match.
        try {
            return findApply(JSON.parseArray(menuJsonStr), applyCode);
        } catch (Exception e) {
            return null;
        }
    }

    private static JSONObject findApply(JSONArray list, String applyCode) {
        if (list == null) {
            return null;
        }
        // Searches depth-first in pre-order: each node is checked before its children, and the
        // first match in list order wins. A group and an app with the same code return the group.
        for (int i = 0; i < list.size(); i++) {
            JSONObject item = list.getJSONObject(i);
            if (item == null) {
                continue;
            }
            if (MyStringUtil.eq(applyCode, item.getString("applyCode"))) {
                return item;
            }
            JSONObject child = findApply(item.getJSONArray("children"), applyCode);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * 有没有这个菜单（应用）的权限
     */
    public static boolean getMenuByApplyCode(String applyCode) {
        // True for any node in the tree that carries the code, whether a group or a leaf.
        return findApply(applyCode) != null;
    }

    /**
     * 数据权限：新版用新的编码，旧版用旧的编码；没有这个菜单的为""
     */
    public static String getDataTp(boolean isNew, String newCode, String oldCode) {
        JSONObject apply = findApply(isNew ? newCode : oldCode);
        return apply == null ? "" : MyStringUtil.show(apply.getString("dataTp"));
    }

    /**
     * 数据权限为自定义时的员工ids
     */
    public static String getDataTpMids(boolean isNew, String newCode, String oldCode) {
        JSONObject apply = findApply(isNew ? newCode : oldCode);
        return apply == null ? "" : MyStringUtil.show(apply.getString("mids"));
    }
}
