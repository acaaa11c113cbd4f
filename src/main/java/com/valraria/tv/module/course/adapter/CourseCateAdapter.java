/*
 * Binds course sections to rows of a SuperBaseAdapter list, using one layout for every row.
 * convert fills the title, type label, icon, description and trial badge from a CourseCateBean,
 * branching on its section type. The description comes from this class's static helpers:
 * getStrHourime or getStrSSTime for video durations, getStrTime and getStrEndTime for live start
 * and end, and getFormatSize for handout sizes. The helpers are public static and keep no state,
 * so they can be called without an adapter instance. Rows are recycled, so convert resets the
 * description and badge before the switch and then writes only what the section type needs.
 */
package com.valraria.tv.module.course.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valraria.tv.R;
import com.valraria.tv.module.course.model.CourseCateBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CourseCateAdapter extends SuperBaseAdapter<CourseCateBean> {

    private Context context;

    public CourseCateAdapter(Context context, List<CourseCateBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, CourseCateBean item) {
        // A single layout serves every section type, so each view id that convert looks up exists
        // in every row, whatever the item.
        return R.layout.item_course_cate;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CourseCateBean item, int position) {
        // Views are fetched from the holder on each bind, and every branch below writes only to
        // these five views.
        TextView course_cate_title = viewHolder.getView(R.id.course_cate_title);
        TextView course_cate_type_tv = viewHolder.getView(R.id.course_cate_type_tv);
        ImageView course_cate_type_icon = viewHolder.getView(R.id.course_cate_type_icon);
        TextView course_cate_desc = viewHolder.getView(R.id.course_cate_desc);
        ImageView course_cate_try = viewHolder.getView(R.id.course_cate_try);
        course_cate_title.setText(item.getSection_name());
        // Cleared as on a new row, because types 4 to 7 set neither and rows are reused.
        course_cate_desc.setText("");
        course_cate_try.setVisibility(View.GONE);
        // Types 1 to 3 share one gate: an item whose is_shelf is not 0 shows the off-shelf label,
        // else an item whose is_expire is not 0 shows the expired label, and only an active item
        // gets its own description; off-shelf is tested first, so an item that is both shows the
        // off-shelf label.
        switch (item.getSection_type()) {
            case 1:
                //视频
                course_cate_type_tv.setText("视频");
                course_cate_type_icon.setImageResource(R.drawable.course_type_video);
                if(item.getIs_shelf()==0){
                    if(item.getIs_expire()==0){
                        if(item.getSection_duration()>=3600){
                            course_cate_desc.setText(getStrHourime(item.getSection_duration()));
                        }else if(item.getSection_duration()>=60){
                            course_cate_desc.setText(getStrSSTime(item.getSection_duration()));
                        }else {
                            course_cate_desc.setText(item.getSection_duration()+"秒");
                        }

                    }else {
                        course_cate_desc.setText("已过期");
                    }
                }else {
                    course_cate_desc.setText("已下架");
                }

                // The trial badge shows only when the section is outside the study plan and its
                // audition flag is 1; inside the plan it stays hidden whatever the audition flag.
                if(item.getIn_study_plan()==1){
                    course_cate_try.setVisibility(View.GONE);
                }else {
                    if(item.getSection_audition()==1){//试听
                        course_cate_try.setVisibility(View.VISIBLE);
                    }else {
                        course_cate_try.setVisibility(View.GONE);
                    }
                }
                break;
            case 2:
                //直播
                if(item.getSection_status()==1){
                    course_cate_type_tv.setText("直播");
                }else if(item.getSection_status()==2){
                    course_cate_type_tv.setText("直播中");
                }else if(item.getSection_status()==3){
                    course_cate_type_tv.setText("直播结束");
                }else if(item.getSection_status()==4){
                    course_cate_type_tv.setText("直播回放");
                }else if(item.getSection_status()==5){
                    course_cate_type_tv.setText("直播结束");
                }
                course_cate_type_icon.setImageResource(R.drawable.course_type_live);
                if(item.getIs_shelf()==0){
                    if(item.getIs_expire()==0){
                        // Start and end are epoch seconds turned to strings; the start shows date
                        // and time, the end only hour and minute, joined by a dash.
                        course_cate_desc.setText(getStrTime(item.getSection_start_time()+"")+"-"+getStrEndTime(item.getSection_end_time()+""));
                    }else {
                        course_cate_desc.setText("已过期");
                    }
                }else {
                    course_cate_desc.setText("已下架");
                }
                if(item.getIn_study_plan()==1){
                    course_cate_try.setVisibility(View.GONE);
                }else {
                    if(item.getSection_audition()==1){//试听
                        course_cate_try.setVisibility(View.VISIBLE);
                    }else {
                        course_cate_try.setVisibility(View.GONE);
                    }
                }
                break;
            case 3:
                course_cate_type_tv.setText("讲义");
                course_cate_type_icon.setImageResource(R.drawable.course_type_pdf);
                if(item.getIs_shelf()==0){
                    if(item.getIs_expire()==0){
                        // The handout size is treated as bytes, so 2048 shows as 2.00KB.
                        course_cate_desc.setText(getFormatSize(item.getSection_handout_size()));
                    }else {
                        course_cate_desc.setText("已过期");
                    }
                }else {
                    course_cate_desc.setText("已下架");
                }
                if(item.getIn_study_plan()==1){
                    course_cate_try.setVisibility(View.GONE);
                }else {
                    if(item.getSection_audition()==1){//试听
                        course_cate_try.setVisibility(View.VISIBLE);
                    }else {
                        course_cate_try.setVisibility(View.GONE);
                    }
                }
                break;
            // Types 4 to 7 set only the label and icon, so the description stays empty and the
            // trial badge hidden.
            case 4:
                //qq
                course_cate_type_tv.setText("QQ");
                course_cate_type_icon.setImageResource(R.drawable.course_type_video);
                break;
            case 5:
                course_cate_type_tv.setText("微信");
                course_cate_type_icon.setImageResource(R.drawable.course_type_qrcode);
                break;
            case 6:
                course_cate_type_tv.setText("练习");
                course_cate_type_icon.setImageResource(R.drawable.course_type_test);
                break;
            case 7:
                course_cate_type_tv.setText("作业");
                course_cate_type_icon.setImageResource(R.drawable.course_type_homework);
                break;
            // Unknown types change nothing more than the title, description and badge above.
            default:
                break;
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds and prints all three units on both branches.
     * For 3725: hour 1, remainder 125, min 2, sec 5, giving 1小时2分5秒; for 7200 the remainder is 0,
     * giving 2小时0分0秒. Below 3600 the hour stays 0, so 125 gives 0小时2分5秒, but convert calls it only
     * from 3600 up.
     */
    public static String getStrHourime(int time) {
        String str = "";
        int remainder = time % 3600;
        int hour = 0;
        int min;
        int sec;
        if (time >= 3600) {
            hour = time / 3600;
            if (remainder != 0) {
                if (remainder >= 60) {
                    min = remainder / 60;
                    sec = remainder % 60;
                    if (sec == 0) {
                        sec = 0;
                    }
                } else {
                    min = 0;
                    sec = remainder;
                }
            } else {
                min = 0;
                sec = 0;
            }
            str = hour + "小时" + min + "分" + sec + "秒";
        } else {
            min = time / 60;
            sec = time % 60;
            if (sec == 0) {
                sec = 0;
            }
            str = hour + "小时" + min + "分" + sec + "秒";
        }
        return str;
    }
    /**
     * Prints minutes and seconds only. Up to 3600 the whole value is split, so 125 gives 2分5秒 and
     * 3600 gives 60分0秒; above 3600 the hours are dropped and only the part within the hour is
     * split, so 3725 gives 2分5秒. convert passes only values from 60 to 3599.
     */
    public static String getStrSSTime(int time) {
        String str = "";
        int remainder = time % 3600;
        int min;
        int sec;
        if (time > 3600) {
            int hour = time / 3600;
            if (remainder != 0) {
                if (remainder > 60) {
                    min = remainder / 60;
                    sec = remainder % 60;
                    if (sec == 0) {
                        sec = 0;
                    }
                } else {
                    min = 0;
                    sec = remainder;
                }
            } else {
                min = 0;
                sec = 0;
            }
            str = min + "分" + sec + "秒";
        } else {
            min = time / 60;
            sec = time % 60;
            if (sec == 0) {
                sec = 0;
            }
            str = min + "分" + sec + "秒";
        }
        return str;
    }

    /**
     * 获取日程时间
     */
    public static String getStrTime(String time) {
        // Parses the string as decimal epoch seconds, multiplies by 1000 for the millisecond Date
        // and formats it in the default time zone and locale; a non-numeric string makes
        // Long.valueOf throw NumberFormatException. A new formatter is built on each call, so no
        // SimpleDateFormat instance is shared between calls.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        long lcc = Long.valueOf(time);
        return sd.format(new Date(lcc * 1000L));
    }
    public static String getStrEndTime(String time) {
        // Same parsing as getStrTime but keeps only hour and minute; convert uses it for the end
        // of a live session.
        SimpleDateFormat sd = new SimpleDateFormat("HH:mm");
        long lcc = Long.valueOf(time);
        return sd.format(new Date(lcc * 1000L));
    }

    /**
     * Divides by 1024 until the value falls below one of the next unit, then prints the current
     * unit rounded half-up to two decimals. Under 1024 the raw double is printed, so 500 gives
     * 500.0Byte; 1536000 is 1500 KB and then 1.46484375 MB, printed as 1.46MB.
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Passing through Double.toString makes BigDecimal round the shortest decimal form of
            // the double, not its exact binary value.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // From 1024 GB up the value is always shown in TB, however large; this step builds the
        // BigDecimal straight from the double's exact binary value.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";

    }

}
