/*
 * Shows the signed-in user's studied courses in a three-column grid, a placeholder when the list
 * is empty, and a login prompt when nobody is signed in. initData builds the grid, loads only when
 * logged in, and subscribes to RefreshLogin bus events to reload. Results reach setData, which
 * replaces the list on page 1 and switches between grid and placeholder. onResume and
 * setUserVisibleHint recheck login each time. setUserVisibleHint also uses the flag from
 * setTabFocus to decide whether the grid takes focus back at the last focused item.
 */
package com.valraria.tv.module.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.valraria.tv.Base.XFragment;
import com.valraria.tv.R;
import com.valraria.tv.lib.Message.RefreshLogin;
import com.valraria.tv.lib.widget.FocusScrollRecyclerView;
import com.valraria.tv.module.course.activity.CourseInfoActivity;
import com.valraria.tv.module.login.activity.LoginActivity;
import com.valraria.tv.module.main.adapter.StudyCourseAdapter;
import com.valraria.tv.module.main.model.StudyCourseList;
import com.valraria.tv.module.main.model.StudyCourseResult;
import com.valraria.tv.module.main.present.MyPresent;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;

public class MyFragment extends XFragment<MyPresent> {
    @BindView(R.id.my_course_recyclerview)
    FocusScrollRecyclerView myCourseRecyclerview;
    @BindView(R.id.my_no_data_lay)
    RelativeLayout myNoDataLay;
    @BindView(R.id.main_my_login)
    Button mainMyLogin;
    @BindView(R.id.my_login_lay)
    RelativeLayout myLoginLay;

    private GridLayoutManager gridLayoutManager;
    private List<StudyCourseList> lists;
    /**
     * Starts at 1 and is reset to 1 on a login refresh; setData reads it to decide whether to
     * clear the old list, but the request does not send it.
     */
    private int page = 1;
    StudyCourseAdapter studyCourseAdapter;
    /**
     * Last grid position that gained focus; setItemFocus restores it when the tab becomes visible
     * again.
     */
    private int currentFocusPos;
    /**
     * True while the tab bar holds focus, which stops setUserVisibleHint from moving focus into
     * the grid.
     */
    private boolean isTabFocus = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        lists = new ArrayList<>();
        initView();
        // A logged-out user gets no request here; onResume shows the login prompt instead.
        if (AccountManager.getInstance(context).checkLogin()) {
            getData(true);
        }

        BusProvider.getBus().subscribe(RefreshLogin.class, new RxBus.Callback<RefreshLogin>() {
            @Override
            public void onEvent(RefreshLogin refreshLogin) {
                // Resetting to page 1 makes setData clear the old courses, and the reload runs
                // without a dialog.
                page = 1;
                getData(false);
            }
        });

    }

    @Override
    public MyPresent newP() {
        return new MyPresent();
    }

    public String getColumn_id() {
        return "0";
    }


    public void initView() {
        gridLayoutManager = new GridLayoutManager(context, 3);
        myCourseRecyclerview.setItemAnimator(new DefaultItemAnimator());
        studyCourseAdapter = new StudyCourseAdapter(context, lists);
        myCourseRecyclerview.setAdapter(studyCourseAdapter);
        myCourseRecyclerview.setLayoutManager(gridLayoutManager);
        studyCourseAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position is shifted by one before the lookup, so position 0 opens
                // the course at list index 1.
                CourseInfoActivity.show(context,"" + lists.get(position + 1).getCourse_id());
            }
        });
        studyCourseAdapter.setOnItemDetaliClickListener(new StudyCourseAdapter.onDetaliListener() {
            @Override
            public void ondetaliClick(int pos) {
                // The detail callback uses its position as given, with no offset.
                CourseInfoActivity.show(context, "" + lists.get(pos).getCourse_id());
            }
        });
        studyCourseAdapter.setOnItemFocusListener(new StudyCourseAdapter.onItemFocusListener() {
            @Override
            public void onItemFocus(View view, boolean isFocus, int position) {
                if (isFocus) {
                    // Only focus gains are recorded, so losing focus keeps the last focused
                    // position.
                    currentFocusPos = position;
                }
            }
        });
    }

    public void getData(boolean isShowDialog) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
        // Every request asks for the first page with at most 15 courses, whatever the page field
        // holds.
        map.put("page", "1");
        map.put("limit", "15");

        getP().getStudyCourse(context, map, isShowDialog);
    }

    public void setData(StudyCourseResult result, boolean isShowDialog) {
        if (result != null) {
            // On page 1 the previous courses are dropped, so a refresh replaces the grid rather
            // than appending to it.
            if (page == 1 && !lists.isEmpty()) {
                lists.clear();
            }
            if (result.getResult() != null && result.getResult().size() > 0) {
                myCourseRecyclerview.setVisibility(View.VISIBLE);
                myNoDataLay.setVisibility(View.GONE);
                lists.addAll(result.getResult());
                studyCourseAdapter.notifyDataSetChanged();
            } else {
                // An empty or missing course list hides the grid and shows the placeholder; a null
                // result does the same below.
                myCourseRecyclerview.setVisibility(View.GONE);
                myNoDataLay.setVisibility(View.VISIBLE);
            }
        } else {
            myCourseRecyclerview.setVisibility(View.GONE);
            myNoDataLay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged in, only the login prompt is hidden; the grid and placeholder keep the
        // visibility setData gave them.
        if (AccountManager.getInstance(context).checkLogin()) {
            myLoginLay.setVisibility(View.GONE);
        } else {
            // When logged out, both the grid and the placeholder are hidden so only the login
            // prompt shows, and requestLayout asks for a new layout pass.
            myNoDataLay.setVisibility(View.GONE);
            myCourseRecyclerview.setVisibility(View.GONE);
            myLoginLay.setVisibility(View.VISIBLE);
            myLoginLay.requestLayout();
        }
    }

    @OnClick(R.id.main_my_login)
    public void onClick() {
        LoginActivity.show(context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Focus is restored only for a logged-in user when the tab turns visible and the tab bar
        // does not hold focus.
        if (AccountManager.getInstance(context).checkLogin() && isVisibleToUser && !isTabFocus) {
            setItemFocus();
        }
    }

    private void setItemFocus() {
        // A call before initView, or with no courses loaded, does nothing because every check must
        // pass.
        if (myCourseRecyclerview != null && gridLayoutManager != null && lists != null && lists.size() > 0) {
            myCourseRecyclerview.setDefaultSelect(currentFocusPos);
        }
    }

    public void setTabFocus(boolean isFocus) {
        isTabFocus = isFocus;
    }
}
