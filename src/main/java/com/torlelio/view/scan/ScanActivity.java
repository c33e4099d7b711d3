package com.torlelio.view.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.huawei.hms.ml.scan.HmsScan;
import com.talvatec.qiweibao.R;

/**
 * Stand-in for the scan kit's camera screen (a device that is not rebuilt): the code is typed
 * instead of read by the camera. It answers as the scan kit does, an HmsScan in "SCAN_RESULT";
 * back without a code answers no result.
 */
public class ScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_activity_scan);
        final EditText etCode = findViewById(R.id.et_search);
        Button btnOk = findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etCode.getText().toString().trim();
                if (code.length() == 0) {
                    setResult(RESULT_CANCELED);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("SCAN_RESULT", new HmsScan(code));
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
    }
}
