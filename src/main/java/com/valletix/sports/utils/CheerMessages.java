/*
 * Holds fixed invite, support and vote texts, and each random method returns one entry of its
 * array, chosen with a fresh Random.
 */
package com.valletix.sports.utils;

import java.util.Random;

public class CheerMessages {
    public static String slogan = "就差你一个了，赶紧加入我的队伍，一起来操场Battle！";
    public static String[] inviteMessages = {
            "有人@你去操场。",
            "放学别走，操场等你。"
    };
    public static String[] supportMessages = {
            "我正在向第一名发起冲击，快来助我一臂之力~",
            "离冠军就差你这宝贵的1票，快来助力我吧！",
            "TA的表现太精彩了，快来围观，投票支持TA！"
    };
    public static String[] voteMessages = {
            "帮助TA实现冠军梦，就差你这宝贵的1票！",
            "TA的表现真的不错呦，快来支持TA吧",
            "动动你的小手，给TA投1票吧！"
    };
    public static String pkSlogan = "操场活动火热PK中，戳>";

    /**
     * nextInt(length) gives 0 to length-1, e.g. 0 or 1 for the two invites, and an empty array
     * would make nextInt throw.
     */
    public static String randomInvite() {
        Random random = new Random();
        return inviteMessages[random.nextInt(inviteMessages.length)];
    }

    public static String randomSupport() {
        Random random = new Random();
        return supportMessages[random.nextInt(supportMessages.length)];
    }

    public static String randomVote() {
        Random random = new Random();
        return voteMessages[random.nextInt(voteMessages.length)];
    }
}
