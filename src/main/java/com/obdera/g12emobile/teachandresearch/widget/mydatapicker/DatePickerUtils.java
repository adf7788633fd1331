package com.obdera.g12emobile.teachandresearch.widget.mydatapicker;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date helpers of the date picker.
 */
public class DatePickerUtils {

    /** "2024-03-07" gives [2024, 3, 7]; an empty or malformed date gives an empty list. */
    public static List<Integer> splitToParts(String date) {
        List<Integer> parts = new ArrayList<>();
        if (TextUtils.isEmpty(date)) {
            return parts;
        }
        String[] fields = date.split("-");
        if (fields.length != 3) {
            return parts;
        }
        try {
            for (String field : fields) {
                parts.add(Integer.parseInt(field.trim()));
            }
        } catch (NumberFormatException e) {
            parts.clear();
        }
        return parts;
    }

    /** The date in the pattern, or null when it does not parse. */
    public static Date parseDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** This year. */
    public static int getDefaultYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
