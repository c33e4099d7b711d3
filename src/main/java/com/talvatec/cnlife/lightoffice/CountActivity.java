/*
 * Menu screen for counts: the back icon closes it, and two entries open TeamDoingCountActivity and
 * ChaoQiCountActivity.
 */
package com.talvatec.cnlife.lightoffice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.qiweibao.R;

public class CountActivity extends BaseNoTitleActivity implements View.OnClickListener{

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_count);
    initUI();
  }

  private void initUI(){
    View mDoingCount = findViewById(R.id.lay_zxtj);
    View mChaoQiCount = findViewById(R.id.lay_chaoqicount);
    ImageView mBack = (ImageView) findViewById(R.id.ima_countback);
    ImageView mSearch = (ImageView) findViewById(R.id.ima_countsearch);

    mSearch.setOnClickListener(this);
    mChaoQiCount.setOnClickListener(this);
    mBack.setOnClickListener(this);
    mDoingCount.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // All views share this one listener and are told apart by view id.
    switch (v.getId()){
      case R.id.ima_countback:
        finish();
        break;
      case R.id.lay_zxtj:
        // Each entry starts a new activity on top, and this screen stays in the back stack to
        // return to when the child finishes.
        startActivity(new Intent(CountActivity.this, TeamDoingCountActivity.class));
        break;
      case R.id.lay_chaoqicount:
        startActivity(new Intent(CountActivity.this, ChaoQiCountActivity.class));
        break;
    }
  }
}
