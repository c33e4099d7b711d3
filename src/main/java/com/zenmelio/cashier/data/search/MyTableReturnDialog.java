/*
 * Dialog for editing one ware's count, price, production date and remark. A caller builds it,
 * optionally hiding the price row, then calls showUI, which shows the dialog, keeps the ware,
 * isAdd flag and position, and fills the inputs from the ware. On OK the entered text is written
 * back into that same ware object and passed, with the kept flag and position, to the
 * OnOkListener. Picker dialogs from MyDialogUtil can fill the production date and remark inputs.
 */
package com.zenmelio.cashier.data.search;

import com.torlelio.utils.MyTrueUtil;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmelio.cashier.R;
import com.torlelio.view.step.model.ShopInfoBean;
import com.zenmelio.cashier.listener.OnDialogItemClickListener;
import com.zenmelio.cashier.util.MyDialogUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.MyUtils;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;

public class MyTableReturnDialog extends BaseDialog<MyTableReturnDialog> {

  TextView mTvTitle;
  TextView mTvUnit;
  EditText mEtCount;
  EditText mEtPrice;
  EditText mEtProduceDate;
  ImageView mIvProduceDate;
  EditText mEtRemark;
  View mViewCount;
  View mViewUnit;
  View mViewPrice;
  View mViewRemark;
  View mViewWareRemark;
  View mViewCancel;
  View mViewReset;
  View mViewOk;

  private OnOkListener listener;

  public void setOnOkListener(OnOkListener listener) {
    this.listener = listener;
  }

  public interface OnOkListener {

    /**
     * Receives the ware after its current count, price, production date and remark have been
     * overwritten from the form, together with the isAdd and position values given to showUI.
     */
    void setOnListener(ShopInfoBean.Data ware, boolean isAdd,
        int position);
  }

  /**
   * Edit context saved by showUI and only echoed back to the listener on OK; the dialog reads
   * position and isAdd for nothing else.
   */
  int position;

  ShopInfoBean.Data ware;

  boolean isAdd;
  private Activity activity;

  /**
   * Read in initUI during view creation, so it has to be fixed by the constructor; false hides the
   * price row, while the default keeps it visible.
   */
  private boolean hasPrice = true;

  public MyTableReturnDialog(Activity activity) {
    super(activity, true);
    this.activity = activity;
  }

  public MyTableReturnDialog(Activity activity, boolean hasPrice) {
    super(activity, true);
    this.activity = activity;
    this.hasPrice = hasPrice;
  }

  @Override
  public View onCreateView() {
    final View inflate = View.inflate(mContext, R.layout.x_dialog_my_table_return, null);
    ButterKnife.bind(this, inflate);
    initUI();
    return inflate;
  }

  private void initUI() {
    mTvTitle = findViewById(R.id.tv_title);
    mTvUnit = findViewById(R.id.tv_unit);
    mEtCount = findViewById(R.id.et_count);
    mEtPrice = findViewById(R.id.et_price);
    mEtProduceDate = findViewById(R.id.et_produce_date);
    mIvProduceDate = findViewById(R.id.iv_produce_date);
    mEtRemark = findViewById(R.id.et_remark);
    mViewCount = findViewById(R.id.view_count);
    mViewUnit = findViewById(R.id.view_unit);
    mViewPrice = findViewById(R.id.view_price);
    mViewRemark = findViewById(R.id.view_remark);
    mViewWareRemark = findViewById(R.id.view_ware_remark);
    mViewCancel = findViewById(R.id.view_cancel);
    mViewReset = findViewById(R.id.view_reset);
    mViewOk = findViewById(R.id.view_ok);

    if (MyTrueUtil.notTrue(hasPrice)) {
      mViewPrice.setVisibility(View.GONE);
    }
    mIvProduceDate.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String stringDate = mEtProduceDate.getText().toString();
        // Text that fails MyTimeUtils.isDate is swapped for today's date, so the picker always
        // opens on a date value.
        if (!MyTimeUtils.isDate(stringDate)) {
          stringDate = MyTimeUtils.getTodayStr();
        }
        MyDialogUtil
            .getInstance()
            .showDialogProduceDate(activity, stringDate)
            .setOnItemClickListener(new OnDialogItemClickListener() {
              @Override
              public void onItemClickListener(DialogMenuItem item) {
                // The picked item's mOperName becomes the field text, and that text is what the OK
                // handler later checks with isDate.
                mEtProduceDate.setText(item.mOperName);
              }
            });

      }
    });
    mViewWareRemark.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showDialogWareRemark();
      }
    });
  }

  @Override
  public void setUiBeforShow() {
    mViewCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });
    mViewReset.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Reset clears only the four inputs; title, unit and the kept ware stay as they are, and
        // the ware is not touched until OK.
        mEtCount.setText("");
        mEtPrice.setText("");
        mEtProduceDate.setText("");
        mEtRemark.setText("");
      }
    });
    mViewOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String count = mEtCount.getText().toString().trim();
        String price = mEtPrice.getText().toString().trim();
        String produceDate = mEtProduceDate.getText().toString().trim();
        // An entry that fails MyTimeUtils.isDate ends the click here: nothing is written to the
        // ware and the dialog stays open.
        if (!MyTimeUtils.isDate(produceDate)) {
          return;
        }
        String remark = mEtRemark.getText().toString().trim();
        // These writes change the ware given to showUI, so showUI must have run first or ware is
        // null here; count and price go back as trimmed text, not through getDecimal.
        ware.setCurrentCount(count);
        ware.setCurrentPrice(price);
        ware.setCurrentProductDate(produceDate);
        ware.setCurrentBz(remark);
        // With no listener set the ware is still updated, but the dialog is not dismissed.
        if (listener != null) {
          listener.setOnListener(ware, isAdd, position);
          dismiss();
        }
      }
    });
  }

  public MyTableReturnDialog showUI(ShopInfoBean.Data ware, boolean isAdd, int position) {
    // show() comes first; the view fields used below are only assigned once onCreateView has run
    // initUI.
    show();
    this.ware = ware;
    this.isAdd = isAdd;
    this.position = position;
    mTvTitle.setText(ware.getWareNm());
    mTvUnit.setText(ware.getCurrentDw());
    // Count and price are shown through MyStringUtil.getDecimal, while date and remark are shown
    // as stored.
    mEtCount.setText(MyStringUtil.getDecimal(ware.getCurrentCount()));
    mEtPrice.setText(MyStringUtil.getDecimal(ware.getCurrentPrice()));
    mEtProduceDate.setText(ware.getCurrentProductDate());
    mEtRemark.setText(ware.getCurrentBz());
    return this;
  }

  private void showDialogWareRemark() {
    // Opens the remark picker with a null second argument and copies the picked item's mOperName
    // into the remark input, replacing any typed text.
    MyDialogUtil.getInstance().showDialogWareRemark(activity, null)
        .setOnItemClickListener(new OnDialogItemClickListener() {
          @Override
          public void onItemClickListener(DialogMenuItem item) {
            mEtRemark.setText(item.mOperName);
          }
        });
  }
}
