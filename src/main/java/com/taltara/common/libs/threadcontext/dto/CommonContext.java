/*
 * The request id and remote host of the calling request. NON_NULL drops an unset field, so a null
 * remote host leaves no remoteHost key, which the client test checks.
 */
package com.taltara.common.libs.threadcontext.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class CommonContext {
    @JsonProperty("requestId")
    private String requestId;
    @JsonProperty("remoteHost")
    private String remoteHost;

    public CommonContext withRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public CommonContext withRemoteHost(String remoteHost) {
        this.remoteHost = remoteHost;
        return this;
    }
}
