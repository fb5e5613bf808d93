package com.taltara.common.libs.threadcontext.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

/**
 * The input JSON of a state machine execution: the caller's context and the machine's own request.
 */
public class ExecutionInput {
    /**
     * No NON_NULL here, so an empty input is written as {"context":null,"request":null}.
     */
    @JsonProperty("context")
    private JsonNode context;
    @JsonProperty("request")
    private Object request;

    public ExecutionInput withContext(JsonNode context) {
        this.context = context;
        return this;
    }

    public ExecutionInput withRequest(Object request) {
        this.request = request;
        return this;
    }
}
