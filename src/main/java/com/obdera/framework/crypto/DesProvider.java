/*
 * Named security provider, version 1.0, whose constructor registers no algorithms of its own.
 */
package com.obdera.framework.crypto;

import java.security.Provider;

/**
 * DesCipher注册的安全提供者，DES算法本身由系统提供者实现
 */
public class DesProvider extends Provider {

    public DesProvider() {
        super("DesProvider", 1.0, "DES cipher provider");
    }
}
