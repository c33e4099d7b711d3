/*
 * Shows a dialog for editing speech speed, pitch, volume and speaker, and stores the confirmed
 * result. The constructor puts either the given VoiceConfigBean or getNormalConfig's result into a
 * static field shared by all instances. onCreateView inflates the layout, binds the annotated
 * fields with ButterKnife and wires the buttons. showUI shows the dialog and then copies the bean
 * into the seek bars and speaker label. OK writes the slider positions into the bean; when a
 * listener is set, it also dismisses the dialog, passes the bean on and saves it as JSON in shared
 * preferences.
 */
package com.torlelio.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.VoiceConfigPersonEnum;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.sale.model.VoiceConfigBean;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;

public class MyVoiceConfigDialog extends BaseDialog<MyVoiceConfigDialog> {
    @BindView(R.id.tv_reset)
    TextView mTvReset;
    @BindView(R.id.sk_speed)
    SeekBar mSkSpeed;
    @BindView(R.id.sk_pitch)
    SeekBar mSkPitch;
    @BindView(R.id.sk_volume)
    SeekBar mSkVolume;
    @BindView(R.id.tv_person)
    TextView mTvPerson;
    @BindView(R.id.view_cancel)
    View mViewCancel;
    @BindView(R.id.view_reset)
    View mViewReset;
    @BindView(R.id.view_ok)
    View mViewOk;
    private OnOkListener listener;
    private Activity activity;
    /**
     * Because this field is static, constructing a new dialog replaces the bean for every
     * instance, and all instances read and write the same object.
     */
    private static VoiceConfigBean mVoiceConfigBean;

    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
    }

    /**
     * A null voiceConfigBean falls back to getNormalConfig. A non-null one is kept by reference,
     * so later edits from OK or the speaker list change the caller's object.
     */
    public MyVoiceConfigDialog(Activity activity, VoiceConfigBean voiceConfigBean) {
        super(activity,true);
        this.activity = activity;
        if (voiceConfigBean != null) {
            mVoiceConfigBean = voiceConfigBean;
        } else {
            mVoiceConfigBean = getNormalConfig();
        }
    }

    /**
     * If JSON has been saved under VOICE_CONFIG, it is parsed and returned. Otherwise speed, pitch
     * and volume default to 5 and person to 0. Once OK has saved a config, reset therefore
     * restores the last saved values rather than the fives.
     */
    public static VoiceConfigBean getNormalConfig(){
        VoiceConfigBean normalConfig = new VoiceConfigBean();
        String spValues = SPUtils.getSValues(ConstantUtils.Sp.VOICE_CONFIG);
        if(MyStringUtil.isNotEmpty(spValues)){
            normalConfig = JSON.parseObject(spValues,VoiceConfigBean.class);
        }else {
            normalConfig.setSpeed(5);
            normalConfig.setPitch(5);
            normalConfig.setVolume(5);
            normalConfig.setPerson(0);
        }
        return normalConfig;
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.x_dialog_voice_config, null);
        // Binding must happen before initUI, because initUI attaches listeners to the bound
        // fields.
        ButterKnife.bind(MyVoiceConfigDialog.this, view);
        initUI();
        return view;
    }

    private void initUI() {
        mTvPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogPerson();
            }
        });

        initButton();
    }

    private void initButton() {
        mTvReset.setText("恢复默认");
        mViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mViewReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Reset replaces the shared bean with a fresh one and redraws, so slider moves and
               // speaker picks not yet confirmed are discarded.
               mVoiceConfigBean = getNormalConfig();
               doUI();
            }
        });
        mViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slider positions reach the bean only here; dragging changes nothing until OK.
                // The speaker pick, by contrast, is written to the bean at once in
                // showDialogPerson.
                mVoiceConfigBean.setSpeed(mSkSpeed.getProgress());
                mVoiceConfigBean.setPitch(mSkPitch.getProgress());
                mVoiceConfigBean.setVolume(mSkVolume.getProgress());
                // With no listener, OK updates the bean but neither closes the dialog nor saves,
                // so setOnOkListener must be called for OK to finish.
                if (listener != null) {
                    dismiss();
                    listener.setOnListener(mVoiceConfigBean);
                    SPUtils.setValues(ConstantUtils.Sp.VOICE_CONFIG, JSON.toJSONString(mVoiceConfigBean));
                }
            }
        });

    }

    /**
     * doUI writes to fields that are bound in onCreateView, so it runs after show instead of
     * before.
     */
    public void showUI() {
        show();
        doUI();
    }

    private void doUI() {
        if(mVoiceConfigBean!=null){
            mSkSpeed.setProgress(mVoiceConfigBean.getSpeed());
            mSkPitch.setProgress(mVoiceConfigBean.getPitch());
            mSkVolume.setProgress(mVoiceConfigBean.getVolume());
            // The stored person type is mapped back to its enum entry to get the label text.
            mTvPerson.setText(VoiceConfigPersonEnum.getByType(mVoiceConfigBean.getPerson()).getName());
        }
    }

    public void showDialogPerson() {
        // The items follow the order ONE to FOUR, so the position reported by the list dialog
        // indexes straight into this list.
        final ArrayList<DialogMenuItem> items = new ArrayList<>();
        items.add(new DialogMenuItem(VoiceConfigPersonEnum.ONE.getName(),VoiceConfigPersonEnum.ONE.getType()));
        items.add(new DialogMenuItem(VoiceConfigPersonEnum.TWO.getName(),VoiceConfigPersonEnum.TWO.getType()));
        items.add(new DialogMenuItem(VoiceConfigPersonEnum.THREE.getName(),VoiceConfigPersonEnum.THREE.getType()));
        items.add(new DialogMenuItem(VoiceConfigPersonEnum.FOUR.getName(),VoiceConfigPersonEnum.FOUR.getType()));

        final NormalListDialog dialog = new NormalListDialog(activity, items);
        dialog.title("选择发音人")
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                DialogMenuItem dialogMenuItem = items.get(position);
                // mResId holds the enum type passed as the second constructor argument, so that
                // type, not the list position, becomes the stored person.
                mVoiceConfigBean.setPerson(dialogMenuItem.mResId);
                mTvPerson.setText(dialogMenuItem.mOperName);
            }
        });
    }

    @Override
    public void setUiBeforShow() {

    }

    /**
     * The callback receives the shared bean after OK; it is called after dismiss and before the
     * bean is saved to preferences.
     */
    public interface OnOkListener {
        void setOnListener(VoiceConfigBean bean);
    }
}
