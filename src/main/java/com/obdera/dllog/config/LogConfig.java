/*
 * Lazily created singleton holding one debug flag, false until setDebug; getInstance is
 * synchronized so concurrent first calls share one instance.
 */
package com.obdera.dllog.config;

/**
 * 日志配置
 */
public class LogConfig {

    private static LogConfig instance;
    // 调试模式下输出全部级别，否则只输出warn和error
    private boolean debug;

    private LogConfig() {
    }

    public static synchronized LogConfig getInstance() {
        if (instance == null) {
            instance = new LogConfig();
        }
        return instance;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }
}
