/*
 * Plain data holder for one page's configuration; its fields are public and mutable, with no
 * validation and only Java's defaults.
 */
package com.obdera.g12emobile.app.model;

/**
 * 页面基本配置
 */

public class Destination {


    /**
     * 页面id
     */
   public int id;
   public  String className;
    /**
     * 页面url
     */
    public String pageUrl;
    /**
     * 是否是fragment
     */
    public boolean isFragment;
    /**
     * 是否是首页
     */
    public boolean asStarter;
    /**
     * 是否需要登录
     */
    public boolean needLogin;

}
