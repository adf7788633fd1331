/*
 * Turns stored event rows into upload text and re-indents JSON strings. toTrackEventsBean strips
 * the trailing character each stored row carries and joins the rows into one JSON array, paired
 * with the id of the last row. formatJson adds line breaks and tab indentation by scanning
 * characters and tracking whether it is inside a string, without parsing or validating the input.
 */
package com.obdera.analytics.util;

import android.text.TextUtils;

import com.obdera.analytics.bean.TrackEventBean;
import com.obdera.analytics.bean.TrackEventsBean;

import java.util.List;

public class JsonFormatter {
    /**
     * 单位缩进字符串。
     */
    private static String SPACE = "\t";

    /**
     * 返回格式化JSON字符串。
     *
     * @param json 未格式化的JSON字符串。
     * @return 格式化的JSON字符串。
     */
    public static String formatJson(String json) {
        try {
            if (json == null || "".equals(json)) {
                return "";
            }
            StringBuilder result = new StringBuilder();
            // number is the current nesting depth. Unbalanced closing brackets can drive it
            // negative, and indent then returns an empty string.
            int number = 0;
            char last = 0;
            // 当前是否位于字符串引号内
            boolean inString = false;
            // 遍历输入字符串。
            for (int i = 0; i < json.length(); i++) {
                // 1、获取当前字符。
                char key = json.charAt(i);
                if (key == '"') {
                    // 2、未转义的引号切换字符串内外状态。
                    if (last != '\\') {
                        // Example: in "x\"y" the quote after the backslash does not toggle, while
                        // in "x\\" the doubled backslash resets last to 0, so the final quote
                        // still closes the string.
                        inString = !inString;
                    }
                    result.append(key);
                } else if (key == ',') {
                    // 3、字符串外的逗号后面换行，并缩进，不改变缩进次数。
                    result.append(key);
                    if (last != '\\' && !inString) {
                        result.append('\n');
                        result.append(indent(number));
                    }
                } else if ((key == '[') || (key == '{')) {
                    // 4、前方括号、前花括号：字符串外时后面换行，缩进次数增加一次。
                    result.append(key);
                    if (!inString) {
                        result.append('\n');
                        number++;
                        result.append(indent(number));
                    }
                } else if ((key == ']') || (key == '}')) {
                    // 5、后方括号、后花括号：字符串外时前面换行，缩进次数减少一次。
                    if (!inString) {
                        result.append('\n');
                        number--;
                        result.append(indent(number));
                    }
                    result.append(key);
                } else {
                    // 6、打印：当前字符。
                    result.append(key);
                }
                // 转义的反斜杠不再转义后面的字符。
                last = (key == '\\' && last == '\\') ? 0 : key;
            }
            // Example: {"a":[1,2]} becomes six lines: {, then one tab and "a":[, then two tabs and
            // 1, then two tabs and 2, then one tab and ], then }.
            return result.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 返回指定次数的缩进字符串。每一次缩进一个SPACE。
     *
     * @param number 缩进次数。
     * @return 指定缩进次数的字符串。
     */
    private static String indent(int number) {
        StringBuilder result = new StringBuilder();
        try {
            for (int i = 0; i < number; i++) {
                result.append(SPACE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result.toString();
    }

    public static TrackEventsBean toTrackEventsBean(List<TrackEventBean> trackEventBeans) {
        if (trackEventBeans==null)
            return null;
        // oldId stays 0 unless the last list element is non-null, and a zero id makes the method
        // return null; an empty list therefore gives null, as does a list whose last element is
        // null.
        long oldId=0;
        StringBuilder stringBuilder=new StringBuilder();

        stringBuilder.append("[");
        String str=",";
        for (int i = 0; i <trackEventBeans.size() ; i++) {
            TrackEventBean trackEventBean=trackEventBeans.get(i);
            if(trackEventBean==null){
                continue;
            }
            // The last element closes the array, or the array is closed after the loop if its data
            // is empty. Every earlier one is followed by a comma.
            if (i==trackEventBeans.size()-1){
                oldId=trackEventBean.getId();
                str="]";
            }
            try {
                String json=trackEventBean.getData();
                if (!TextUtils.isEmpty(json)){
                    // 去掉存储时追加的结尾字符
                    json=json.substring(0,json.length()-1);
                    stringBuilder.append(json).append(str);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Example: rows "{a}" and "{b}", each with its tab, give [{a},{b}] with no fix-up. If the
        // last row's data is empty the text ends in a comma, which becomes ]. If no row added
        // data, the lone [ gets ] appended.
        char end=stringBuilder.charAt(stringBuilder.length()-1);
        if (end==','){
            stringBuilder.setCharAt(stringBuilder.length()-1,']');
        }else if (end=='['){
            stringBuilder.append(']');
        }
        String events=stringBuilder.toString();
        if (oldId==0){
            return null;
        }
        return new TrackEventsBean(oldId,events);

    }
}
