package com.obdera.dlnet.doorman;

import com.obdera.net.http.usual.RequestClientBuilder;

import java.util.WeakHashMap;

/**
 * Entry to a doorman gateway request: the gateway address, the doorman path, the host name sent
 * as "domain" and the resource path of the operation, then the callbacks and post().
 */
public class DoormanClient extends DoormanRequestBuilder {

    public static DoormanClient builder() {
        return new DoormanClient();
    }

    /**
     * The host name, sent as the "domain" param.
     */
    public DoormanClient setHost(String host) {
        setDomain(host);
        return this;
    }

    /**
     * The gateway address the request goes to.
     */
    public DoormanClient setVersion(String gatewayUrl) {
        setBaseUrl(gatewayUrl);
        return this;
    }

    /**
     * The doorman path on the gateway.
     */
    public DoormanClient setBusiness(String business) {
        setUrl(business);
        return this;
    }

    @Override
    public DoormanClient baseUrl(String baseUrl) {
        setBaseUrl(baseUrl);
        return this;
    }

    @Override
    public DoormanClient url(String url) {
        setUrl(url);
        return this;
    }

    /**
     * The resource path the gateway forwards to, with the common params.
     */
    public DoormanClient operation(String resourcePath) {
        putCommonParams(resourcePath);
        return this;
    }

    @Override
    public DoormanClient params(WeakHashMap params) {
        putEncryptedParams(params);
        return this;
    }

    public RequestClientBuilder callbacks() {
        return toRequestBuilder();
    }
}
