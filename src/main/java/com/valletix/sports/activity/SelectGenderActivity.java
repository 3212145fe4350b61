/*
 * Gender picker screen. Tapping either icon restyles the two options and records the choice as "1"
 * or "0". The next button forwards that value, along with the incoming className extra, to
 * SetNickNameActivity.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.R;
import com.valletix.sports.base.BaseActivity;

public class SelectGenderActivity extends BaseActivity {
    @BindView(R.id.ll_female)
    LinearLayout ll_female;
    @BindView(R.id.ll_male)
    LinearLayout ll_male;
    @BindView(R.id.male_text)
    TextView male_text;
    @BindView(R.id.female_text)
    TextView female_text;
    @BindView(R.id.male_iv)
    ImageView male_iv;
    @BindView(R.id.female_iv)
    ImageView female_iv;
    /**
     * "1" (male) is preselected. The value only changes when an icon is tapped and is sent as the
     * "selectMale" extra.
     */
    private String selectedGender = "1";
    private String className;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_gender;
    }

    @Override
    protected void initData() {
        // Passed on unchanged to the next screen; it is null if the caller sent none.
        className = getIntent().getStringExtra("className");
    }

    @OnClick({R.id.next_step, R.id.female_iv, R.id.male_iv})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_step:
                Intent intent = new Intent(this, SetNickNameActivity.class);
                intent.putExtra("selectMale", selectedGender);
                intent.putExtra("className", className);
                startActivity(intent);
                break;
            // The chosen option's layout gets male_circle_bg with theme_color text, while the
            // other gets female_circle_bg with titleColor. Both branches use this same pattern, so
            // the two drawables serve as selected and unselected styles.
            case R.id.female_iv:
                ll_female.setBackgroundResource(R.drawable.male_circle_bg);
                female_text.setTextColor(getResources().getColor(R.color.theme_color));
                ll_male.setBackgroundResource(R.drawable.female_circle_bg);
                male_text.setTextColor(getResources().getColor(R.color.titleColor));
                selectedGender = "0";
                break;
            case R.id.male_iv:
                ll_female.setBackgroundResource(R.drawable.female_circle_bg);
                female_text.setTextColor(getResources().getColor(R.color.titleColor));
                ll_male.setBackgroundResource(R.drawable.male_circle_bg);
                male_text.setTextColor(getResources().getColor(R.color.theme_color));
                selectedGender = "1";
                break;
        }
    }
}
