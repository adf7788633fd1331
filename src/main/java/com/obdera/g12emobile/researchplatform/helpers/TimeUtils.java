/*
 * Converts media play times between "mm:ss" text and seconds, and formats seconds as zero-padded
 * "hh:mm:ss".
 */
package com.obdera.g12emobile.researchplatform.helpers;

public class TimeUtils {


    /**
     * @param mediaPlayTimeStr 类似 "34:08"格式String
     * @return 秒
     */
    public static int parseDuration(String mediaPlayTimeStr) {

        int times = 0;
        // Only exactly two parts are read: "34:08" gives 34 * 60 + 8 = 2048, while "1:02:03" has
        // three parts and returns 0; a non-numeric part throws NumberFormatException.
        String[] split = mediaPlayTimeStr.split(":");
        if (split.length == 2) {
            int minute = Integer.parseInt(split[0]);
            int seconds = Integer.parseInt(split[1]);
            times = minute * 60 + seconds;
        }
        return times;
    }


    /**
     * @param mediaPlayTime 单位秒
     * @return 类似 "00:34:08"
     */
    public static String formatDuration(int mediaPlayTime) {
        // Negative input returns zeros. Under 60 seconds, the hour and minute fields both reuse
        // the padded zero, so 7 gives "00:00:07".
        if (mediaPlayTime < 0) return "00:00:00";
        String hourStr = padTwoDigits(0);
        if (mediaPlayTime < 60) {
            String secondStr = padTwoDigits(mediaPlayTime);
            return hourStr + ":" + hourStr + ":" + secondStr;
        }
        if (mediaPlayTime < 60 * 60) {
            int minute = (int) mediaPlayTime / 60;
            String minuteStr = padTwoDigits(minute);
            int second = (int) mediaPlayTime % 60;
            String secondStr = padTwoDigits(second);
            return hourStr + ":" + minuteStr + ":" + secondStr;
        } else {
            // 3725 seconds gives 62 minutes, so hour 62 / 60 = 1, minute 62 % 60 = 2 and second 5,
            // returning "01:02:05"; 100 hours or more prints three digits, as in "100:00:00".
            int minutes = (int) mediaPlayTime / 60;
            String hour = padTwoDigits(minutes / 60);
            String minuteStr = padTwoDigits(minutes % 60);
            int second = (int) mediaPlayTime % 60;
            String secondStr = padTwoDigits(second);
            return hour + ":" + minuteStr + ":" + secondStr;
        }
    }


    private static String padTwoDigits(int number) {
        String str;
        // Pads only single-character values, so 5 becomes "05" while 12 and 100 are returned as
        // they are.
        if (String.valueOf(number).length() < 2) {
            str = "0" + number;
        } else {

            str = String.valueOf(number);
        }
        return str;
    }
}
