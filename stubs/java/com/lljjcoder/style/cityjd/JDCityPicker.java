package com.lljjcoder.style.cityjd;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

/**
 * Stand-in for CityPicker's region picker (com.lljjcoder.style.cityjd.JDCityPicker). No region
 * table ships here, so the dialog asks the province, city and district as text, filled with the
 * configured ones; an empty level is reported as null together with every level below it.
 */
public class JDCityPicker {
    private Context context;
    private JDCityConfig config = new JDCityConfig.Builder().build();
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(JDCityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * This stub asks for the three levels as typed text in a plain dialog, unlike CityPicker,
     * whose picker has the user choose each level from lists built from its bundled region data.
     */
    public void showCityPicker() {
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText province = field(form, "省份", config.getProvince());
        final EditText city = field(form, "城市", config.getCity());
        final EditText area = field(form, "区县", config.getArea());
        new AlertDialog.Builder(context)
                .setTitle("选择地区")
                .setView(form)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (listener == null) return;
                    String p = province.getText().toString().trim();
                    String c = city.getText().toString().trim();
                    String a = area.getText().toString().trim();
                    ProvinceBean provinceBean = p.isEmpty() ? null : new ProvinceBean(p);
                    CityBean cityBean = provinceBean == null || c.isEmpty() ? null : new CityBean(c);
                    DistrictBean districtBean = cityBean == null || a.isEmpty() ? null : new DistrictBean(a);
                    listener.onSelected(provinceBean, cityBean, districtBean);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (listener != null) listener.onCancel();
                })
                .show();
    }

    private EditText field(LinearLayout form, String hint, String value) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setText(value);
        field.setSingleLine();
        form.addView(field);
        return field;
    }
}
