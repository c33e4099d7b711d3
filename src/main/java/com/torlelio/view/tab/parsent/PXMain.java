/*
 * Presenter for XMainFragment that sends company-switching, company-follow and QR-scan login
 * requests through OkHttpUtils and handles each response in its callback. queryJwt fetches a jwt
 * and domain, resets the saved url state and login, then hands them to switchCompany, whose
 * success logs in again and reloads the menu list. switchSubCompany posts a JSON body, stores the
 * returned data, tells the fragment, then reloads menus and the tab table. doScan routes a scanned
 * ScanBean by type to AddShopMember or doScanLogin. Every request except switchSubCompany sends
 * the stored token, and every myOnError ignores the failure.
 */
package com.torlelio.view.tab.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.ScanTypeEnum;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyLoginUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.base.model.JwtBean;
import com.torlelio.view.base.model.JwtResult;
import com.torlelio.view.base.model.LoginBean;
import com.torlelio.view.base.model.ScanBean;
import com.torlelio.view.base.model.SwitchSubCompanyQuery;
import com.torlelio.view.base.model.SwitchSubCompanyResult;
import com.torlelio.view.tab.ui.XMainFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;
import com.zhy.http.okhttp.utils.MyUrlUtil;

import okhttp3.Call;

/**
 * getV() gives the attached XMainFragment; only switchSubCompany calls back into it.
 */
public class PXMain extends XPresent<XMainFragment> {

    //切换公司
    public void queryDataChangeCompany(final Activity context, final String companyId) {
        // Form POST of the token and companyId; a successful reply leads to a fresh login in
        // parseJson1 rather than a view update.
        OkHttpUtils.post()
                .url(Constans.changeCompany)
                .addParams("token", SPUtils.getTK())
                .addParams("companyId", companyId)
                .build()
                .execute(new MyHttpCallback(context) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        parseJson1(response);
                    }
                    @Override
                    public void myOnError(Call call, Exception e, int i) { }
                });
    }

    //切换子公司
    public void switchSubCompany(final Activity context, String companyId) {
        SwitchSubCompanyQuery query = new SwitchSubCompanyQuery();
        // Integer.valueOf throws NumberFormatException for a null or non-numeric companyId, before
        // any request is built.
        query.setCompanyId(Integer.valueOf(companyId));
        // Sent as a raw JSON string body with no token parameter, unlike the form posts in this
        // class.
        String content = JSON.toJSONString(query);
        OkHttpUtils
                .postString()
                .url(Constans.switchSubCompany)
                .content(content)
                .build()
                .execute(new MyHttpCallback(context) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        SwitchSubCompanyResult result = JSON.parseObject(response, SwitchSubCompanyResult.class);
                        if (MyRequestUtil.isSuccess(result)){
                            //保存切换的子公司信息
                            MyLoginUtil.switchSubCompany(result.getData());
                            getV().doSwitchSubCompanySuccess(result.getData());

                            // The activity is passed here, while switchCompany passes null for the
                            // same call.
                            MyParsentUtil.getInstance().queryMenuList(context,null,null,0,false);
                            MyParsentUtil.getInstance().queryTabTable(null);
                        }else{
                            //请求失败了,并且有错误描述返回，弹出提示
                            ToastUtils.showToastByRequest(result);
                        }
                    }
                    @Override
                    public void myOnError(Call call, Exception e, int id) { }
                });
    }

    //切换公司
    public void switchCompany(final Activity context, String newDomain, String jwtStr, String from, String to) {
        String url = Constans.switchCompany;
        // Example: an empty newDomain gives Constans.ROOT followed by Constans.switchCompany; a
        // domain D from queryJwt gives D followed by that path.
        if (MyStringUtil.isEmpty(newDomain)) {
            newDomain = Constans.ROOT;
        }
        newDomain = newDomain + url;
        OkHttpUtils.post()
                .url(newDomain)
                .addParams("token", SPUtils.getTK())
                .addParams("jwt", jwtStr)
                .addParams("from", from)
                .addParams("to", to)
                .id(1)
                .build()
                .execute(new MyHttpCallback(context) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        LoginBean loginBean = JSON.parseObject(response, LoginBean.class);
                        // A null parse result or a false state both go to the toast branch.
                        if (loginBean != null && loginBean.isState() == true) {
                            // Set before MyLoginUtil.login so the bean it stores already carries
                            // rzState 1.
                            loginBean.setRzState(1);//切换公司为已审核
                            // Reuses the password saved under "psw", as the login in parseJson1
                            // also does.
                            MyLoginUtil.login(loginBean, SPUtils.getSValues("psw"), true);
                            MyParsentUtil.getInstance().queryMenuList(null,null,null,0,false);
                        } else {
                            //请求失败了,并且有错误描述返回，弹出提示
                            ToastUtils.showToastByRequest(loginBean);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int i) {
                    }
                });
    }

    //我要关注这个公司
    public void AddShopMember(final Activity context, String shopId) {
        // shopId is sent as the companyId parameter; id 4 is not read by the callback.
        OkHttpUtils.post()
                .url(Constans.shopMember_apply)
                .addParams("token", SPUtils.getTK())
                .addParams("companyId", shopId)
                .id(4)
                .build()
                .execute(new MyHttpCallback(context) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        parseJson4(response);
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int i) {
                    }
                });
    }

    //获取切换公司所需的jwt,再切换公司
    public void queryJwt(final Activity activity, String type) {
        // GET with token and target type as query parameters.
        OkHttpUtils.get()
                .addParams("token", SPUtils.getTK())
                .addParams("to", type)
                .url(Constans.jwt)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        JwtResult jwtResult = JSON.parseObject(response, JwtResult.class);
                        if (MyRequestUtil.isSuccess(jwtResult)) {
                            //先清空上一次请求问题
                            MyUrlUtil.clearUrl();
                            JwtBean jwtBean = jwtResult.getData();
                            // Example: domain D gives login(jwt, D) and the switch request goes to
                            // D; an empty domain gives login(null, null) and switchCompany falls
                            // back to Constans.ROOT.
                            if (MyStringUtil.isNotEmpty(jwtBean.getDomain())) {
                                MyLoginUtil.login(jwtBean.getJwt(), jwtBean.getDomain());//用于切换企业的登录
                            } else {
                                MyLoginUtil.login(null, null);//用于切换企业的登录
                            }
                            // Called with a null context, so the switch callback runs with no
                            // activity.
                            switchCompany(null, jwtBean.getDomain(), jwtBean.getJwt(), jwtBean.getFrom(), jwtBean.getTo());
                        } else {
                            ToastUtils.showToastByRequest(jwtResult);
                        }

                    }

                    @Override
                    public void myOnError(Call call, Exception e, int i) {
                    }
                });
    }

    //扫一扫处理
    public void doScan(Activity activity,ScanBean scanBean) {
        // Only the FOLLOW and LOGIN types trigger a request; any other type does nothing.
        if (MyStringUtil.eq(ScanTypeEnum.FOLLOW.getType(),scanBean.getType())){
            //添加关注
            AddShopMember(activity,String.valueOf(scanBean.getCompanyId()));
        }else if (MyStringUtil.eq(ScanTypeEnum.LOGIN.getType(),scanBean.getType())){
            // State 2 makes doScanLogin accept the scanned ticket.
            doScanLogin(activity,scanBean.getTicket(),2);
        }
    }

    //扫一扫登陆处理
    public void doScanLogin(Activity activity,String tk,int state){
        String url=Constans.qrcodeReject;
        // Only state 2 selects the accept url; any other value, such as 0, rejects the ticket.
        if(2==state){
            url=Constans.qrcodeAccept;
        }
        OkHttpUtils
                .post()
                .addParams("token", SPUtils.getTK())
                .addParams("ticket", tk)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        parseJson9(response);
                    }
                    @Override
                    public void myOnError(Call call, Exception e, int i) {
                    }
                });
    }


    /**
     * An empty domain means a normal login with the stored mobile and "psw" password; a domain
     * means loginByStandalone with the returned jwt and domain, where the stored password is
     * passed twice.
     */
    private void parseJson1(String response) {
        LoginBean loginBean = JSON.parseObject(response, LoginBean.class);
        if (MyRequestUtil.isSuccess(loginBean)) {
            if (MyStringUtil.isEmpty(loginBean.getDomain())) {
                MyParsentUtil.getInstance().login(null, SPUtils.getMobile(), SPUtils.getSValues("psw"), true, 1,false, false);
            }else{ //独立版
                MyParsentUtil.getInstance().loginByStandalone(null,loginBean.getJwt(),loginBean.getDomain(),SPUtils.getSValues("psw"), SPUtils.getMobile(),SPUtils.getSValues("psw"),1,false, false);
            }
        } else {
            //请求失败了,并且有错误描述返回，弹出提示
            ToastUtils.showToastByRequest(loginBean);
        }
    }



    /**
     * Shows the server message whenever the reply parses, whether the follow request succeeded or
     * not.
     */
    private void parseJson4(String response) {
        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
        if (baseBean != null) {
            ToastUtils.showCustomToast(baseBean.getMsg());
        }
    }

    /**
     * Both branches show the message as a long toast; only the failure branch checks for a null
     * parse result.
     */
    private void parseJson9(String response) {
        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
        if (MyRequestUtil.isSuccess(baseBean)) {
            ToastUtils.showLongCustomToast(baseBean.getMsg());
        } else {
            //请求失败了,并且有错误描述返回，弹出提示
            if (baseBean != null) {
                ToastUtils.showLongCustomToast(baseBean.getMsg());
            }
        }
    }

}
