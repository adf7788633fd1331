/*
 * Static helpers: writeHtml encrypts text via ContentCipher with the caller's key and saves it,
 * writeTimePoints saves points as a JSON array of {time, position}, and readTimePoints parses that
 * same shape back. Both writers go through writeText and wrap any failure in PaperException, code
 * 6 for text and 7 for time points.
 */
package com.obdera.dlpaperlibrary.paper;

import com.obdera.dlconfig.common.util.StreamUtil;
import com.obdera.dlconfig.dlutil.crypto.ContentCipher;
import com.obdera.dlpaperlibrary.paper.bean.TimePoint;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 讲义文件的读写：讲义文本加密保存，时间点以JSON数组保存
 */
public class PaperFileUtil {

    public static void writeHtml(String filePath, String text, String key) throws PaperException {
        try {
            writeText(new File(filePath), ContentCipher.encrypt(key, text));
        } catch (Exception e) {
            throw new PaperException(6, "writeHtml is fail,because : " + e.toString(), "保存讲义文本失败");
        }
    }

    public static void writeTimePoints(List<TimePoint> times, File file) throws PaperException {
        try {
            JSONArray array = new JSONArray();
            // A null list still writes "[]", so a later read yields an empty list rather than
            // failing.
            if (times != null) {
                for (TimePoint point : times) {
                    JSONObject object = new JSONObject();
                    object.put("time", point.getTime());
                    object.put("position", point.getPosition());
                    array.put(object);
                }
            }
            writeText(file, array.toString());
        } catch (Exception e) {
            throw new PaperException(7, "writeTimePoints is fail,because : " + e.toString(), "保存讲义时间点失败");
        }
    }

    public static List<TimePoint> readTimePoints(InputStream is) throws Exception {
        // The whole stream must be one JSON array; a missing time or position reads as 0 via
        // optInt, but a non-object entry throws.
        JSONArray array = new JSONArray(StreamUtil.readString(is));
        List<TimePoint> times = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            times.add(new TimePoint(object.optInt("time"), object.optInt("position")));
        }
        return times;
    }

    private static void writeText(File file, String text) throws Exception {
        File dir = file.getParentFile();
        // Creates missing parent folders first; FileOutputStream then replaces any existing file
        // content.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        OutputStream os = new FileOutputStream(file);
        try {
            os.write(text.getBytes("UTF-8"));
        } finally {
            os.close();
        }
    }
}
