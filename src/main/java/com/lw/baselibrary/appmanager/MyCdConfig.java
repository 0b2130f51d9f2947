package com.lw.baselibrary.appmanager;

/**
 * 运行时配置
 */
public class MyCdConfig {

    /**
     * 图片地址前缀：服务器返回的相对路径拼接在后面（启动时由阿里云配置设置，以 "/" 结尾）
     */
    public static String IMG_URL = "";
}
