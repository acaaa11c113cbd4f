/*
 * Shows a course's sections in a horizontal list and sends each click to playback, a live room or
 * login. initData reads the section list from the fragment arguments under the key "lists" and
 * hands that same list to CourseCateAdapter. It then installs a click listener that looks sections
 * up in the list and routes on section_type and section_status. Every route first asks
 * AccountManager whether the user is logged in, and opens LoginActivity when not.
 * CourseInfoFragment_ViewBinding fills the list view field, and that has to happen before initData
 * touches it.
 */
package com.valraria.tv.module.course.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.lishide.recyclerview.scroll.ScrollRecyclerView;
import com.valraria.tv.Base.XFragment;
import com.valraria.tv.R;
import com.valraria.tv.lib.widget.ToastView;
import com.valraria.tv.module.course.activity.CourseLivingActivity;
import com.valraria.tv.module.course.activity.CoursePlayerActivity;
import com.valraria.tv.module.course.adapter.CourseCateAdapter;
import com.valraria.tv.module.course.model.CourseCateBean;
import com.valraria.tv.module.login.activity.LoginActivity;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.melrodor.mvp.Account.AccountManager;

public class CourseInfoFragment extends XFragment {

    /**
     * Filled by CourseInfoFragment_ViewBinding from the view with this id, and set back to null
     * when that binding is unbound.
     */
    @BindView(R.id.course_info_recyclerview)
    ScrollRecyclerView courseInfoRecyclerview;
    /**
     * The adapter and the click handler share this list, so both read the same CourseCateBean
     * objects.
     */
    private List<CourseCateBean> lists;
    private CourseCateAdapter courseCateAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        lists = new ArrayList<>();
        // The caller must store a List of CourseCateBean under "lists"; the cast checks only that
        // it is a List, and each element's type is checked only when it is read as CourseCateBean.
        lists = (List<CourseCateBean>) getArguments().getSerializable("lists");
        courseCateAdapter = new CourseCateAdapter(context, lists);
        // HORIZONTAL with reverse set to false lays the sections out left to right in list order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        courseInfoRecyclerview.setAdapter(courseCateAdapter);
        courseInfoRecyclerview.setLayoutManager(linearLayoutManager);
        courseCateAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Looks up the section at position + 1, so a click on item 0 reads lists.get(1);
                // only section_type 1 and 2 have a case, and any other type makes the click do
                // nothing.
                switch (lists.get(position + 1).getSection_type()) {
                    case 1://普通章节
                        if (AccountManager.getInstance(context).checkLogin()) {
                            // The player takes the course id first and the section id second, each
                            // turned into text, e.g. course 42 and section 7 give "42" and "7".
                            CoursePlayerActivity.show(context, lists.get(position + 1).getCourse_id() + "", lists.get(position + 1).getId() + "");
                        } else {
                            LoginActivity.show(context);
                        }
                        break;
                    case 2://直播课
                        if (AccountManager.getInstance(context).checkLogin()) {
                            // Live sections branch on section_status: 2 opens the live room, 4
                            // opens the player like an ordinary section, 1, 3 and 5 only show the
                            // not-started toast, and any other status does nothing.
                            if (lists.get(position + 1).getSection_status() == 1) {
                                ToastView.toast(context, "直播未开始");
                            } else if (lists.get(position + 1).getSection_status() == 2) {
                                // Argument order here is section id, course id, chapter id,
                                // chatroom, pull code, which differs from the player's
                                // course-first order.
                                CourseLivingActivity.show(context, lists.get(position + 1).getId() + "", lists.get(position + 1).getCourse_id() + "", lists.get(position + 1).getChapter_id() + "", lists.get(position + 1).getSection_chatroom(), lists.get(position + 1).getSection_pull_code() + "");
                            } else if (lists.get(position + 1).getSection_status() == 3) {
                                ToastView.toast(context, "直播未开始");
                            } else if (lists.get(position + 1).getSection_status() == 4) {
                                CoursePlayerActivity.show(context, lists.get(position + 1).getCourse_id() + "", lists.get(position + 1).getId() + "");
                            } else if (lists.get(position + 1).getSection_status() == 5) {
                                ToastView.toast(context, "直播未开始");
                            }
                        } else {
                            LoginActivity.show(context);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        // This layout must contain course_info_recyclerview, because the binding class requires
        // that view.
        return R.layout.fragment_course_info;
    }

    @Override
    public Object newP() {
        // Returns null, so this fragment supplies no object through this hook.
        return null;
    }
}
