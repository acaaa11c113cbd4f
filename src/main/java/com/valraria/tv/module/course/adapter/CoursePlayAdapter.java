/*
 * Binds course sections in a player's section list with the same rules as CourseCateAdapter for
 * title, type label, icon, description and trial badge, and adds a playing indicator driven by the
 * item's is_playing flag. Every row uses one layout, and each bind makes the row view focusable.
 * Descriptions come from this class's own static formatters, which give the same results as those
 * in CourseCateAdapter. Each bind also writes the row position to the log at error level.
 */
package com.valraria.tv.module.course.adapter;

import android.content.Context;
import android.util.Log;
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

public class CoursePlayAdapter extends SuperBaseAdapter<CourseCateBean> {

    private Context context;
    private List<CourseCateBean> data;

    private boolean isfirts;
    public CoursePlayAdapter(Context context, List<CourseCateBean> data) {
        super(context, data);
        this.context = context;
        this.data=data;
    }

    @Override
    protected int getItemViewLayoutId(int position, CourseCateBean item) {
        // One layout serves every section type; besides the section views, convert also looks up
        // course_cate_playing in it.
        return R.layout.item_course_player;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CourseCateBean item, int position) {
        TextView course_cate_title = viewHolder.getView(R.id.course_cate_title);
        TextView course_cate_type_tv = viewHolder.getView(R.id.course_cate_type_tv);
        ImageView course_cate_type_icon = viewHolder.getView(R.id.course_cate_type_icon);
        TextView course_cate_desc = viewHolder.getView(R.id.course_cate_desc);
        ImageView course_cate_try = viewHolder.getView(R.id.course_cate_try);
        course_cate_title.setText(item.getSection_name());
        // Cleared as on a new row, because types 4 to 7 set neither and rows are reused.
        course_cate_desc.setText("");
        course_cate_try.setVisibility(View.GONE);
        // Writes to the log at error level with the position on every bind, so it fires once for
        // each row bound while scrolling.
        Log.e("cccccccccc", "convert: "+position);
        // Types 1 to 3 show their own description only for an item that is neither off shelf nor
        // expired; off-shelf is tested first, so an item that is both shows the off-shelf label.
        switch (item.getSection_type()) {
            case 1:
                //视频
                course_cate_type_tv.setText("视频");
                course_cate_type_icon.setImageResource(R.drawable.course_type_video);
                if(item.getIs_shelf()==0){
                    if(item.getIs_expire()==0){
                        // Durations of 3600 seconds or more read as hours, minutes and seconds,
                        // such as 3725 as 1小时2分5秒; values from 60 to 3599 read as minutes and
                        // seconds, such as 125 as 2分5秒; anything below 60 reads as plain seconds.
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

                // The trial badge appears only for a section outside the study plan whose audition
                // flag is 1.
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
                        // Start shows date and time and end only hour and minute, both read from
                        // epoch seconds turned to strings.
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
                        // The handout size is read as bytes, so 1048576 shows as 1.00MB.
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
            default:
                break;
        }
        // The playing indicator is set after the switch for every type, including types 4 to 7 and
        // unknown types, which change nothing else.
        ImageView course_cate_playing = viewHolder.getView(R.id.course_cate_playing);
        // Focusable is set on each bind, so whichever row is recycled into this position can take
        // focus.
        viewHolder.itemView.setFocusable(true);

        // Only is_playing equal to 1 shows the indicator; any other value hides it, which also
        // clears what a recycled row carried.
        if(item.getIs_playing()==1){
            course_cate_playing.setVisibility(View.VISIBLE);
        }else {
            course_cate_playing.setVisibility(View.GONE);
        }
    }

    public  void setIsfirts(boolean isfirts) {
        this.isfirts = isfirts;
    }

    /**
     * Prints hours, minutes and seconds on both branches, the same as
     * CourseCateAdapter.getStrHourime: 7260 gives hour 2, remainder 60, min 1, sec 0, so 2小时1分0秒,
     * and 59 gives 0小时0分59秒.
     */
    public static  String getStrHourime(int time){
        String str="";
        int remainder=time%3600;
        int hour=0;
        int min;
        int sec;
        if(time>=3600){  //满一小时
            hour=time/3600;
            if(remainder!=0){//有零头
                if(remainder>=60){ // 零头不少于一分钟
                    min=remainder/60;
                    sec=remainder % 60;
                    if(sec==0){
                        sec=0;
                    }
                }else{//几秒钟
                    min=0;
                    sec=remainder;
                }
            }else{//整数小时
                hour=time/3600;
                min=0;
                sec=0;
            }
            str=hour+"小时"+min+"分"+sec+"秒";
        }else{  //小于一小时
            min=time/60;
            sec=time % 60;
            if(sec==0){
                sec=0;
            }
            str=hour+"小时"+min+"分"+sec+"秒";
        }
        return str;
    }

    /**
     * Prints minutes and seconds only. Up to 3600 the whole value is split, so 3599 gives 59分59秒;
     * above 3600 the hours are dropped and only the part within the hour is split, so 3725 gives
     * 2分5秒.
     */
    public static  String getStrSSTime(int time){
        String str="";
        int remainder=time%3600;
        int hour;
        int min;
        int sec;
        if(time>3600){
            hour=time/3600;
            if(remainder!=0){
                if(remainder>60){
                    min=remainder/60;
                    sec=remainder % 60;
                    if(sec==0){
                        sec=0;
                    }
                }else{
                    min=0;
                    sec=remainder;
                }
            }else{
                min=0;
                sec=0;
            }
            str=min+"分"+sec+"秒";
        }else{
            min=time/60;
            sec=time % 60;
            if(sec==0){
                sec=0;
            }
            str=min+"分"+sec+"秒";
        }
        return str;
    }

    /**
     * 获取日程时间
     */
    public static String getStrTime(String time) {
        // Parses decimal epoch seconds, multiplies by 1000 for the Date and formats in the default
        // time zone; a non-numeric string throws NumberFormatException from Long.valueOf.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        long seconds = Long.valueOf(time);
        return sd.format(new Date(seconds * 1000L));
    }
    public static String getStrEndTime(String time) {
        // Same parsing as getStrTime but keeps only hour and minute, for the end of a live
        // session.
        SimpleDateFormat sd = new SimpleDateFormat("HH:mm");
        long seconds = Long.valueOf(time);
        return sd.format(new Date(seconds * 1000L));
    }
    /**
     * Scales by 1024 per step and rounds half-up to two places in the first unit below 1024:
     * 1048576 is 1024 KB, so it becomes 1.0 MB and prints 1.00MB, while 1023 stays raw as
     * 1023.0Byte.
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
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
        // From 1024 GB up the value is always shown in TB; unlike the steps above, the BigDecimal
        // is built from the double's exact binary value, not from its Double.toString form.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";

    }
}
