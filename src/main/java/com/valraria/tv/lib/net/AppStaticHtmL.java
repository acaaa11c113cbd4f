/*
 * Holds fixed web page addresses as public string constants for other code to open, covering
 * agreements, help pages, points, gift cards and a banner.
 */
package com.valraria.tv.lib.net;

/**
 * Each field is a compile-time constant, so Java copies its value into every class that reads it;
 * after changing one, recompile those classes as well.
 */
public class AppStaticHtmL {

    public final static String html_help_friend="https://web.tvlearn.example/html/agreement/activity.html"; //帮助好友助力
    public final static String html_use_coupon="https://web.tvlearn.example/html/agreement/coupon.html"; //如何使用优惠券
    public final static String html_invite_friend="https://web.tvlearn.example/html/agreement/invitefriend.html"; //邀请好友介绍

    public final static String html_agreement_info="https://web.tvlearn.example/agreement/regist?client=0";//用户协议
    public final static String html_crteate_room="https://web.tvlearn.example/index/agreement/roomCreateRuless";//房间创建规则
    public final static String html_privacy_info="https://web.tvlearn.example/agreement/privacy?client=0";//隐私协议
    public final static String html_room_Detail="https://web.tvlearn.example/index/agreement/vipStudyroomRules";//会员和自习室规则详情
    public final static String html_pay_agreement="https://web.tvlearn.example//index/Agreement/vipAgreement";//付费协议

    public final static String html_vip_question="https://web.tvlearn.example//index/Agreement/vipCommonProblem";//vip常见问题
    public final static String html_pay_question="https://web.tvlearn.example//index/Agreement/payCommonProblem";//支付常见问题
    public final static String html_about_me="https://web.tvlearn.example//index/Agreement/about";//关于我们

    /**
     * The first two points pages share one path prefix, but the rules page sits under a separate
     * html path.
     */
    public final static String html_myIntegral="https://web.tvlearn.example/index/points/myIntegral";//我的积分
    public final static String html_Integral_Detail="https://web.tvlearn.example/index/points/integralDetail";//积分详情
    public final static String html_integral_rule="https://web.tvlearn.example/html/about/about.html";//积分规则


    /**
     * The gift card list, sharing and detail pages share a path prefix, while the draw page uses a
     * prize path.
     */
    public final static String html_Gift="https://web.tvlearn.example/index/gift/giftCardList";//礼品卡列表
    public final static String html_give_Gift="https://web.tvlearn.example/index/gift/giftShare";//赠送
    public final static String html_Gift_Detail="https://web.tvlearn.example/index/prize/doDraw";//抽奖
    public final static String html_Gift_cate="https://web.tvlearn.example/index/gift/giftCardDetail";//礼品卡详情

    /**
     * Unlike the other constants, this one points to a different host.
     */
    public final static String html_my_banner="https://promo.example/receive";//我的Banner
}
