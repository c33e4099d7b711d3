/*
 * Hosts the cashier main screen, inflating activity_cashier_main as its content view with no
 * further setup.
 */
package com.zenmelio.cashier;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class CashierMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier_main);
    }


}
