/*
 * Persists a fetched paper to the request's directory and reads it back later. saveResponse must
 * run first: it records the request whose directory, file name and key the save methods then use,
 * and routes the paper text and time list entries of the response map to their writers, ignoring
 * other keys. The load methods take directory and key as arguments instead, read fixed file names,
 * and report failures as PaperException with code 6 for the text and 7 for time points.
 */
package com.obdera.dlpaperlibrary.paper;

import com.pritaren.commonlib.utils.FileUtils2;
import com.obdera.dlconfig.common.util.StreamUtil;
import com.obdera.dlconfig.util.StringUtil;
import com.obdera.dlconfig.dlutil.crypto.ContentCipher;
import com.obdera.dlpaperlibrary.paper.bean.PaperRequest;
import com.obdera.dlpaperlibrary.paper.bean.TimePoint;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * 描述： 本地讲义存储
 */
public class LocalPaperStore {
    /**
     * Set only by saveResponse; saveHtml and saveTimePoints dereference it, so calling them before
     * saveResponse throws NullPointerException.
     */
    private PaperRequest request;

    public void saveResponse(Map<String, Object> dataMap, PaperRequest request) throws PaperException {
        this.request = request;
        for (Map.Entry<String,Object> entry : dataMap.entrySet()) {
            String key = entry.getKey();
            saveField(key, dataMap.get(key));
        }
    }

    private void saveField(String key, Object value) throws PaperException {
        // Values are cast unchecked, so a paper entry that isn't a String or a timelist that isn't
        // a List fails with ClassCastException rather than PaperException.
        switch (key) {
            case "paper":
                saveHtml((String) value);
                break;
            case "timelist":
                saveTimePoints((List<TimePoint>) value);
                break;
            default:
                break;
        }
    }

    /**
     * 保存讲义文本到本地
     *
     * @param paperText 讲义文本
     */
    protected void saveHtml(String paperText) throws PaperException {
        // The path is the request directory plus the request file name, and the request key is
        // passed to the writer along with the text.
        PaperFileUtil.writeHtml(request.getDirPath() + File.separator
                + request.getFileName(), paperText, request.getKey());
    }

    /**
     * 读取并解密本地讲义文本信息
     *
     */
    protected String loadHtml(String dirPath, String fileKey) throws PaperException {
        // A blank directory or key gives an empty string, which PaperManager treats as no paper.
        if (StringUtil.isBlank(dirPath) || StringUtil.isBlank(fileKey)) {
            return "";
        }
        // Always reads paper.xml, whatever file name the request used when saving.
        String fileName = "paper.xml";
        File file = new File(dirPath + File.separator +fileName);
        if (!file.exists()) {
            throw new PaperException(6, "getHtml is fail,because : " + dirPath + File.separator
                    + fileName + " Non-exists", "获取本地讲义文本信息失败");
        }
        try (InputStream is = new FileInputStream(file)) {
            String result = StreamUtil.readString(is);
            // The stored text is decrypted with the key; any read or decrypt failure is rethrown
            // as error 6.
            result = ContentCipher.decrypt(fileKey, result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            throw new PaperException(6, "getHtml is fail,because : " + e.toString(),
                    "获取本地讲义文本信息失败");
        }
    }

    /**
     * 保存讲义时间点信息到本地
     *
     * @param times 时间点集合
     */
    protected void saveTimePoints(List<TimePoint> times) throws PaperException {
        FileUtils2.createDir(request.getDirPath());
        String filePath = request.getDirPath() + File.separator + "timepoint.xml";
        File file = new File(filePath);
        // An existing timepoint.xml is kept, so time points are written only the first time a
        // paper is saved to a directory.
        if (!file.exists()) {
            PaperFileUtil.writeTimePoints(times, file);
        }
    }

    /**
     * 读取本地时间点文件，文件不存在时返回null
     *
     */
    protected List<TimePoint> loadTimePoints(String dirPath, String fileKey) throws PaperException {
        // Returns null both for blank arguments and for a missing file; only read or parse
        // failures throw.
        if (StringUtil.isBlank(dirPath) || StringUtil.isBlank(fileKey)) {
            return null;
        }
        String fileName = "timepoint.xml";
        List<TimePoint> timeList;
        try {
            File file = new File(dirPath + File.separator, fileName);
            if (!file.exists()) {
               return null;
            }
            try (InputStream is = new FileInputStream(file)) {
                timeList = PaperFileUtil.readTimePoints(StreamUtil.toInputStream(StreamUtil.readString(is)));
            }
            return timeList;
        } catch (Exception e) {
            e.printStackTrace();
            throw new PaperException(7, "getTimeList is fail,because is " + e.toString(),
                    "获取本地讲义时间点失败");
        }
    }


}
