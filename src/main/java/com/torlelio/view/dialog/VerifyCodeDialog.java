/*
 * Asks the user to type an image captcha for a phone number before a session id is issued.
 * onCreate binds the views and fetches a first image, and tapping the image fetches a new one.
 * getPicCode requests the image with type 2, and setCodePic stores the returned captcha id and
 * decodes the Base64 image into the view. Confirm sends the typed code with that id and the phone.
 * On success the listener gets the phone and session id and the dialog closes; failed responses
 * only show toasts.
 */
package com.torlelio.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.SessionIdResult;
import com.torlelio.view.base.model.VerifyCaptchaDto;
import com.torlelio.view.base.model.VerifyCaptchaDtoResult;
import com.torlelio.view.base.model.VerifyCaptchaSendDto;
import com.talvatec.qiweibao.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 图形验证码对话框
 */
public class VerifyCodeDialog extends Dialog {

    private String phone;
    private VerifyCodeDialogListener listener;
    /**
     * Set only by setCodePic, so it is null until the first image response arrives, and a confirm
     * before that sends a null id.
     */
    private String captchaId;

    EditText etCode;
    ImageView ivCode;
    TextView tvPhone;
    private String currentCode;
    private Activity mContext;


    public VerifyCodeDialog(@NonNull Activity context, String phone, VerifyCodeDialogListener listener) {
        super(context);
        this.phone = phone;
        this.listener = listener;
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_verify_code);
        // Outside taps do not close the dialog, so the flow ends through the buttons or a
        // successful confirm.
        setCanceledOnTouchOutside(false);
        tvPhone = findViewById(R.id.tv_phone);
        ivCode = findViewById(R.id.iv_code);
        etCode = findViewById(R.id.et_code);

        Button btnCancel = findViewById(R.id.btn_cancel);
        Button btnConfirm = findViewById(R.id.btn_confirm);

        tvPhone.setText("手机号："+phone);

        // The first image is requested as soon as the views exist, because setCodePic writes into
        // ivCode.
        refreshCode();

        // Each tap asks the server for a new image and id, replacing the previous captchaId.
        ivCode.setOnClickListener(v -> refreshCode());

        btnCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        });

        btnConfirm.setOnClickListener(v -> {

            String code = etCode.getText().toString().trim();

            // Empty or all-space input is rejected with a warning before any request is made.
            if (MyStringUtil.isEmpty(code)) {
                ToastUtils.warning("请输入图形验证码！");
                return;
            }

            // The field values for the captcha id and phone are passed in, so the request uses the
            // id from the latest image.
            postPicCode(mContext, captchaId, code, phone);
        });

    }

    private void refreshCode() {
        getPicCode(phone);
    }


    public void getPicCode(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", "2");

        OkHttpUtils.get()
                .params(params)
                .url(Constans.getCaptchaCode)
                .build()
                .execute(new MyHttpCallback(null) {

                    public void myOnResponse(String response, int id) {
                        VerifyCaptchaDtoResult result = JSON.parseObject(response, VerifyCaptchaDtoResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            setCodePic(result.getData());
                        } else {
                            ToastUtils.showToastByRequest(result);
                        }
                    }

                    // A failed fetch changes nothing, so the previous image and id stay in place.
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });
    }

    public void setCodePic(VerifyCaptchaDto dto) {
        captchaId = dto.getCaptchaId();
        // decodeByteArray returns null for bytes that are not an image, and the view is then
        // cleared.
        byte[] decode = Base64.decode(dto.getImgBase64(), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        ivCode.setImageBitmap(bitmap);
    }

    /**
     * The parameters shadow the captchaId and phone fields, and only these values go into the
     * request.
     */
    public void postPicCode(Activity activity, String captchaId, String captchaCode, String phone) {
        VerifyCaptchaSendDto dto = new VerifyCaptchaSendDto();
        dto.setCaptchaCode(captchaCode);
        dto.setCaptchaId(captchaId);
        dto.setMobile(phone);
        // Type 2 matches the "type" parameter sent when the image was fetched.
        dto.setType(2);

        OkHttpUtils.postString()
                .content(JSON.toJSONString(dto))
                .url(Constans.captchaCode)
                .build()
                .execute(new MyHttpCallback(activity) {

                    public void myOnResponse(String response, int id) {
                        SessionIdResult result = JSON.parseObject(response, SessionIdResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            ToastUtils.success(result.getData().getMessage());
                            if (listener != null) {
                                // The listener is called before dismiss, while the dialog is still
                                // showing.
                                listener.onConfirm(phone,result.getData().getSessionId());
                            }
                            dismiss();
                        } else {
                            ToastUtils.showToastByRequest(result);
                        }
                    }

                    public void myOnError(Call call, Exception e, int id) {

                    }
                });
    }
}
