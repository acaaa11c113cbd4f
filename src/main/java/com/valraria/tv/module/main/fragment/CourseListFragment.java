/*
 * Shows one column's courses in a focusable three-column grid for TV remote navigation. initData
 * reads column_id from the arguments, builds the grid and adapter in initView, then asks the
 * presenter for the course list. setData refills the list instance the adapter shares and notifies
 * it. The adapter's focus callback records the last focused cell, and that cell is restored
 * through setDefaultSelect when the fragment becomes visible, unless setTabFocus has marked the
 * tab bar as focused.
 */
package com.valraria.tv.module.main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.valraria.tv.Base.XFragment;
import com.valraria.tv.R;
import com.valraria.tv.lib.widget.FocusScrollRecyclerView;
import com.valraria.tv.module.course.activity.CourseInfoActivity;
import com.valraria.tv.module.main.adapter.CourseListAdapter;
import com.valraria.tv.module.main.model.CourseListBean;
import com.valraria.tv.module.main.present.CourseListFPresent;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频列表展示
 */
public class CourseListFragment extends XFragment<CourseListFPresent> {
    @BindView(R.id.course_list_recyclerview)
    FocusScrollRecyclerView courseListRecyclerview;

    private String column_id;
    /**
     * This same instance is handed to the adapter, so setData changes it in place and notifies,
     * rather than replacing it.
     */
    private List<CourseListBean> lists;
    private GridLayoutManager gridLayoutManager;
    CourseListAdapter courseListAdapter;
    /**
     * The last position that gained focus; it starts at 0, so the first restore selects the first
     * cell.
     */
    private int currentFocusPos;
    private boolean isTabFocus = false;
    /**
     * setData clears existing items only while this equals 1.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The arguments must carry a column_id string, because every list request sends it.
        column_id = getArguments().getString("column_id");
        lists = new ArrayList<>();
        initView();
        getData(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Restores grid focus on becoming visible, but not while the tab layout holds focus, so
        // moving between tabs does not pull focus down into the grid.
        if(isVisibleToUser && !isTabFocus){
            setItemFocus();
        }
    }

    @Override
    public CourseListFPresent newP() {
        return new CourseListFPresent();
    }

    public void initView() {
        // Three columns match the adapter rule that positions 0 to 2 send up-focus to the tab
        // layout.
        int columnCount = 3;
        gridLayoutManager = new GridLayoutManager(context, columnCount);
        courseListRecyclerview.setItemAnimator(new DefaultItemAnimator());
        courseListAdapter = new CourseListAdapter(context, lists);
        courseListRecyclerview.setAdapter(courseListAdapter);
        courseListRecyclerview.setLayoutManager(gridLayoutManager);
        courseListAdapter.setOnItemDetaliClickListener(new CourseListAdapter.onDetaliListener() {
            @Override
            public void ondetaliClick(int pos) {
                // pos comes from a teacher click in the adapter and indexes the same list, so it
                // selects the course that contains the teacher.
                CourseInfoActivity.show(context, lists.get(pos).getId()+"");
            }
        });
        //点击事件
        courseListAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CourseInfoActivity.show(context, lists.get(position+1).getId()+"");
            }
        });
        //焦点事件
        courseListAdapter.setOnItemFocusListener(new CourseListAdapter.onItemFocusListener() {
            @Override
            public void onItemFocus(View view, boolean hasFocus, int position) {
                // Only focus gains are recorded, so losing focus to the tab bar keeps the last
                // grid cell for the next restore.
                if(hasFocus){
                    currentFocusPos = position;
                }
            }
        });
    }
    private void setItemFocus(){
        // The restore is skipped when the view, the layout manager or the items are not ready yet.
        // This matters because visibility can be reported before initData has built them.
        if(courseListRecyclerview != null && gridLayoutManager != null && lists != null && lists.size() > 0){
            courseListRecyclerview.setDefaultSelect(currentFocusPos);
        }
    }

    public String getColumn_id() {
        return column_id;
    }

    //导航栏/获取课程列表
    public void getData(boolean isRefresh){
        // Asks for the first page of up to 10 courses in this column; isRefresh is passed to the
        // presenter unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("column_id", column_id);
        params.put("page", "1");
        params.put("limit", "10");
        getP().getCourseList(context, params, isRefresh);
    }

    public void setData(List<CourseListBean> course_list, boolean isRefresh){
        // While page is 1, each response replaces the old items. A null or empty response
        // therefore leaves the grid empty.
        if(page == 1 && !lists.isEmpty()){
            lists.clear();
        }
        if(course_list != null && course_list.size() > 0){
            lists.addAll(course_list);
        }
        // A full notify rebinds every row, which also refreshes the positions captured in the
        // adapter's click and focus callbacks.
        courseListAdapter.notifyDataSetChanged();
    }
    public void setTabFocus(boolean tabFocus){
        isTabFocus = tabFocus;
    }
}
