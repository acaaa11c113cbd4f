/*
 * Shows two web documents as focusable tabs on a TV screen. show launches the screen with an int
 * extra "type". initData builds two AggrementFragment instances, each given a "url" argument, and
 * hands them to a FragNavController that swaps them into aggrement_frame. Moving focus onto a tab
 * switches to that tab's fragment. The starting tab follows "type": 1 selects the first tab and
 * any other value selects the second.
 */
package com.valraria.tv.module.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valraria.tv.Base.XActivity;
import com.valraria.tv.R;
import com.valraria.tv.lib.utils.FragNavController;
import com.valraria.tv.lib.widget.ScaleLayout;
import com.valraria.tv.module.login.fragment.AggrementFragment;

import java.util.ArrayList;
import java.util.List;

import org.melrodor.mvp.router.Router;

public class AggrementActivity extends XActivity {

    @BindView(R.id.aggrement_user_tab_lay)
    ScaleLayout aggrementUserTabLay;
    @BindView(R.id.aggrement_privacy_tab_lay)
    ScaleLayout aggrementPrivacyTabLay;
    @BindView(R.id.aggrement_frame)
    FrameLayout aggrementFrame;
    private List<Fragment> fragments;
    AggrementFragment userFragment;
    AggrementFragment privacyfrgment;
    private FragNavController controller;

    private int type;

    /**
     * LoginActivity passes 1 from its agreement button and 2 from its privacy button; initData
     * reads the value back under the same "type" key.
     */
    public static void show(Activity activity, int type){
        Router.newIntent(activity)
                .to(AggrementActivity.class)
                .putInt("type", type)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to 1 when the extra is absent, so an intent built without show opens the first
        // tab.
        type = getIntent().getIntExtra("type", 1);
        fragments = new ArrayList<>();
        Bundle bundle1 = new Bundle();
        bundle1.putString("url","https://h5.courses.example/course/ment?device=1");

        Bundle bundle2 = new Bundle();
        bundle2.putString("url", "https://h5.courses.example/course/privacy?device=1");

        userFragment= new AggrementFragment();
        userFragment.setArguments(bundle1);
        privacyfrgment = new AggrementFragment();
        privacyfrgment.setArguments(bundle2);
        // List order fixes the indexes used by every switchTab call: index 0 is userFragment and
        // index 1 is privacyfrgment.
        fragments.add(userFragment);
        fragments.add(privacyfrgment);
        // Starts on index 0 and must be built before the focus listeners below, because they call
        // switchTab on it.
        controller=new FragNavController(savedInstanceState,getSupportFragmentManager(),R.id.aggrement_frame,fragments,0);
        aggrementUserTabLay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    controller.switchTab(0, false, 0,0,0,0);

                }
            }
        });
        aggrementPrivacyTabLay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    controller.switchTab(1, false, 0,0,0,0);

                }
            }
        });
        // requestFocus fires the listener only if focus actually moves to that tab, so switchTab
        // is also called directly to make sure the matching fragment is shown.
        if (type == 1){
            aggrementUserTabLay.requestFocus();
            controller.switchTab(0, false, 0,0,0,0);
        }else {
            aggrementPrivacyTabLay.requestFocus();
            controller.switchTab(1, false, 0,0,0,0);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_aggrement;
    }

    @Override
    public Object newP() {
        return null;
    }
}
