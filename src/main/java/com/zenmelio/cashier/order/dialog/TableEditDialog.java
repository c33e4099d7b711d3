/*
 * Shows a dialog for naming a table. The operator either keeps a generated name, built from the
 * table's area name and table number, or turns the switch off and types a custom name, and can add
 * a memo. onCreateView inflates the layout and wires it through initUI and initBottom, which read
 * the TableData given at construction. The defaultName field mirrors the switch. Pressing OK hands
 * the trimmed name, the memo and that flag to the registered OnClickListener before closing, and
 * Cancel closes without calling it.
 */
package com.zenmelio.cashier.order.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.zenmelio.cashier.R;
import com.zenmelio.cashier.food.data.TableData;
import com.torlelio.utils.MyStringUtil;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;

public class TableEditDialog extends BaseDialog<TableEditDialog> {

    Switch aSwitch;
    EditText etName, etMemo;
    TextView mTvTitle;
    View mViewCancel, mViewOk;

    public int status = 0;
    private boolean defaultName = true;

    private Context context;
    private OnClickListener listener;
    private OnClickListener reSetListener;
    private String title;
    private TableData tableData;

    public TableEditDialog(Context context) {
        super(context);
        this.context = context;
        this.tableData = new TableData();
    }

    /**
     * initBottom reads tableData during view creation; without one given, the dialog edits a blank
     * table.
     */
    public TableEditDialog(Context context, String title, TableData tableData) {
        super(context, true);
        this.context = context;
        this.title = title;
        this.tableData = tableData;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setReSetListener(OnClickListener listener) {
        this.reSetListener = listener;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.x_dialog_table_edit_name, null);
        initUI(inflate);
        return inflate;
    }


    private void initUI(View inflate) {
        mTvTitle = inflate.findViewById(R.id.tv_title);


        etName = inflate.findViewById(R.id.et_name);
        etMemo = inflate.findViewById(R.id.et_memo);
        aSwitch = inflate.findViewById(R.id.switch_default);
        initBottom(inflate);
    }

    private void initBottom(View inflate) {
        mViewCancel = inflate.findViewById(R.id.view_cancel);
        mViewOk = inflate.findViewById(R.id.view_ok);
        // Cancel only dismisses, so the listener is never told about a cancelled edit.
        mViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no listener set, OK still closes the dialog and the typed values are
                // dropped.
                if (listener != null) {
                    // Both values are trimmed, so input of only spaces arrives as an empty string.
                    // When the switch is on, name is the generated text shown in the disabled
                    // field.
                    String name = etName.getText().toString().trim();
                    String memo = etMemo.getText().toString().trim();
                    listener.setOnClickListener(name, memo, defaultName);
                }
                dismiss();
            }
        });
        // The switch is checked before its change listener is attached at the end of this method,
        // so this setChecked does not run that listener. The field setup below does the same work
        // by hand.
        aSwitch.setChecked(tableData.getDefaultName());
        // keep the reported flag in line with the switch's initial state
        defaultName = tableData.getDefaultName();
        if (tableData.getDefaultName()) {
            // The name is plain concatenation: area name "Hall" and table number 5 give "Hall5".
            // Disabling the field and hiding the cursor keeps it from being edited.
            etName.setText(tableData.getAreaName() + tableData.getTableNumber());
            etName.setEnabled(false);
            etName.setCursorVisible(false);
        } else {
            etName.setText(tableData.getName());
        }
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                defaultName = isChecked;
                if (defaultName) {
                    etName.setText(tableData.getAreaName() + tableData.getTableNumber());
                    etName.setEnabled(false);
                    etName.setCursorVisible(false);
                } else {
                    // Turning the switch off clears the field instead of restoring the stored
                    // custom name, so the user must retype it.
                    etName.setText("");
                    etName.setEnabled(true);
                    etName.setCursorVisible(true);
                }
            }
        });
    }


    @Override
    public void setUiBeforShow() {
        // mTvTitle is only assigned in initUI, so this needs the view to exist. An empty or null
        // title leaves the layout's own title text.
        if (MyStringUtil.isNotEmpty(title))
            mTvTitle.setText(title);

    }

    /**
     * Callback for the OK button; despite its method name, it receives the entered values, not a
     * listener.
     */
    public interface OnClickListener {
        void setOnClickListener(String name, String memo, boolean defaultName);
    }
}
