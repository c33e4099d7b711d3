/*
 * Non-cancelable dialog with a determinate progress bar whose range is 0 to 10, updated through
 * setPb. Only the one-argument constructor sets the layout and binds the bar. The themed
 * constructor sets no content and binds nothing.
 */
package com.torlelio.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmelio.cashier.R;

public class ProgressDialog extends Dialog {


    @BindView(R.id.pb)
    ProgressBar pb;

    public ProgressDialog(@NonNull Context context) {
        super(context);
        setContentView(com.talvatec.qiweibao.R.layout.progress_layout);
        ButterKnife.bind(this);
        setCancelable(false);
        pb.setIndeterminate(false);//progressbar工作方式设为明确模式
        pb.setMax(10);//通过setMax方法设置最大值,默认是100
        pb.setProgress(0);
    }

    public ProgressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The value is on the 0 to 10 scale set above; for example, 5 fills half the bar. ProgressBar
     * clamps values outside that range.
     */
    public void setPb(int pbProgress) {
        pb.setProgress(pbProgress);
    }
}
