package com.obdera.dljpush.util;

/** 推送配置 */
public class PushConfig {
}
