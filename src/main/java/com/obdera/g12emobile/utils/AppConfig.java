/*
 * Loads three JSON files from the app's assets on first request, parses them with Gson and keeps
 * each result in a static field. Later calls return the same object without reading again. All
 * three getters go through parseFile, which reads the file through the application context from
 * AppConfig2.
 */
package com.obdera.g12emobile.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.g12emobile.app.model.Destination;
import com.obdera.g12emobile.model.BottomBar;
import com.obdera.g12emobile.model.HomeTopTab;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * 页面配置：底部导航的页面、底部栏和首页顶部tab，读取自assets下的json文件，首次读取后缓存
 */
public class AppConfig {

    private static HashMap<String, Destination> sDestConfig;
    private static BottomBar sBottomBar;
    private static HomeTopTab sHomeTopTab;

    public static Context getApplicationContext() {
        return AppConfig2.getApplicationContext();
    }

    /**
     * 页面配置，key为页面的pageUrl
     */
    public static HashMap<String, Destination> getDestConfig() {
        // A null parse result leaves the cache empty, so the next call reads and parses the file
        // again.
        if (sDestConfig == null) {
            String content = parseFile("destination.json");
            // The anonymous TypeToken subclass keeps the HashMap<String, Destination> type that
            // erasure would otherwise drop, so the values become Destination objects rather than
            // maps.
            sDestConfig = new Gson().fromJson(content, new TypeToken<HashMap<String, Destination>>() {
            }.getType());
        }
        return sDestConfig;
    }

    /**
     * 底部栏配置
     */
    public static BottomBar getBottomBarConfig() {
        if (sBottomBar == null) {
            String content = parseFile("main_tabs_config.json");
            sBottomBar = new Gson().fromJson(content, BottomBar.class);
        }
        return sBottomBar;
    }

    /**
     * 首页顶部tab配置
     */
    public static HomeTopTab getsHomeTopTabConfig() {
        if (sHomeTopTab == null) {
            String content = parseFile("home_top_tabs_config.json");
            sHomeTopTab = new Gson().fromJson(content, HomeTopTab.class);
        }
        return sHomeTopTab;
    }

    private static String parseFile(String fileName) {
        AssetManager assets = getApplicationContext().getAssets();
        StringBuilder builder = new StringBuilder();
        try (InputStream stream = assets.open(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line endings, so the lines are joined with nothing between them;
                // JSON does not need them.
                builder.append(line);
            }
        } catch (IOException e) {
            // On a read failure, the text read so far is returned and handed to the parser.
            e.printStackTrace();
        }
        return builder.toString();
    }
}
