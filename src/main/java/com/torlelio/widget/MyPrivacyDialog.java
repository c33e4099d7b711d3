/*
 * Shows a privacy-policy dialog: a title, an HTML-formatted notice, a tappable line that opens the
 * policy page, and cancel and OK buttons. onCreateView inflates the layout, binds the annotated
 * views, gives them a rounded white background and fills in the text. setUiBeforShow then attaches
 * the click handlers. The cancel and OK handlers both close the dialog first and then report the
 * choice to the optional OnClickListener.
 */
package com.torlelio.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelio.utils.Constans;
import com.xm.qwb.dialog.dialog.utils.CornerUtils;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.cnlife.view.widget.MyChooseMemberDialog;
import com.talvatec.qiweibao.R;

public class MyPrivacyDialog extends BaseDialog<MyChooseMemberDialog> {

    /**
     * The Activity is kept rather than a plain Context because it both inflates the layout and
     * launches the browser intent.
     */
    private Activity mContext;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_url)
    TextView mTvUrl;
    @BindView(R.id.layout_cancel)
    View mViewCancel;
    @BindView(R.id.layout_ok)
    View mViewOk;

    /**
     * Both callbacks run after dismiss() has been called, so a receiver can act on the choice
     * without closing the dialog itself.
     */
    public interface OnClickListener {
        void onOkClickListener();
        void onCancelClickListener();
    }

    /**
     * May stay null; each button handler checks for null before calling it.
     */
    private OnClickListener listener;

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public MyPrivacyDialog(Activity act) {
        super(act);
        this.mContext = act;
    }

    @Override
    public View onCreateView() {
        // Passes a width scale of 0.85 to the base dialog, against 1 in the search dialog below,
        // so this dialog is drawn narrower.
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.x_dialog_privacy, null);
        // Must run before initUI, which writes to the bound TextViews; before binding those fields
        // are still null.
        ButterKnife.bind(this, inflate);
        // The background is solid white with corners of 5 dp, converted to pixels by dp2px.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        initUI();
        return inflate;
    }

    private void initUI() {
        mTvTitle.setText("用户协议及隐私政策");

        String content = "请你务必审慎阅读，充分理解用户协议及隐私政策各条款，为了保证应用正常、有效的服务客户，我们需要在后台运行以保持服务稳定性，我们的应用加载如下的第三方服务：<br/>" +
                "&nbsp;&nbsp;1、“腾讯TBS浏览服务”用来提供部分报表功能的访问。<br/>"+
                "&nbsp;&nbsp;2、“极光系列SDK”用来提供推送消息的接收服务。<br/>"+
                "&nbsp;&nbsp;&nbsp;“极光系列SDK”会扫码已安装列表来保证推送的及时性。<br/>"+
                "&nbsp;&nbsp;3、“sentry-android”、“sentry-android.com.qwb.application”用来收集异常信息，以便更好的修复客户使用过程中遇到的问题。<br/>"+
                "以上内容可能会收集如下用户信息：<br/>"+
                "&nbsp;&nbsp;1、设备信息（Android ID 、IMEI、MAC、SD卡数据、设备型号、操作系统、CPU类型）<br/>"+
               "&nbsp;&nbsp;2、WIFI状态和参数<br/>"+
               "&nbsp;&nbsp;3、位置信息<br/>"+
               "&nbsp;&nbsp;4、应用安装列表<br/>"+
               "&nbsp;&nbsp;5、传感器<br/>"+
               "&nbsp;&nbsp;登录成功后会获取设备电话信息以便于获取IMEI信息用户记录用户数据。<br/>"+
               "企微宝会严格遵守第三方服务规定的调用条款，配合第三方平台保证客户的隐私数据安全。<br/>"+
               "附：<br/>&nbsp;TBS服务隐私政策链接：https://x5.tencent.com/docs/privacy.html、<br/>" +
                "&nbsp;极光服务隐私政策链接：https://www.jiguang.cn/license/privacy、<br/>" +
                "&nbsp;sentry-android服务隐私政策链接：https://sentry.io/privacy <br/>"+
               "我们的应用会在合理范围内设置自启动功能，你可以在设置中查看，变更，删除个人信息和管理的授权。<br/>";

        // The text is HTML: <br/> gives the line breaks and &nbsp; the indents, so it must go
        // through Html.fromHtml to render.
        mTvContent.setText(Html.fromHtml(content));
        // The font tag colours only the bracketed title, but the click handler is set on the whole
        // TextView, so tapping anywhere on this line opens the link.
        mTvUrl.setText(Html.fromHtml("你可阅读<font color='#2597f0'>《用户协议及隐私政策》</font>了解详细信息。如你同意，请点击“同意”开始接受我们的服务"));
    }

    @Override
    public void setUiBeforShow() {
        mTvUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An ACTION_VIEW intent for the policy URI lets the system choose an app to open
                // it. Because it starts from an Activity, no new-task flag is needed.
                Uri uri = Uri.parse(Constans.PRIVACY_URL);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                mContext.startActivity(intent);
            }
        });

        mViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener is called, so the dialog is already
                // closing when the callback runs.
                dismiss();
                if( listener != null ) {
                    listener.onCancelClickListener();
                }
            }
        });

        mViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if( listener != null ) {
                    listener.onOkClickListener();
                }
            }
        });
    }
}
