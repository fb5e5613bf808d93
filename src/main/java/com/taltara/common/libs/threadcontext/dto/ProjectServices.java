/*
 * Holds the DWH cluster id, written as projectServices.dwhClusterId; it is left out while null.
 */
package com.taltara.common.libs.threadcontext.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProjectServices {
    @JsonProperty("dwhClusterId")
    private String dwhClusterId;

    public ProjectServices withDwhClusterId(String dwhClusterId) {
        this.dwhClusterId = dwhClusterId;
        return this;
    }
}
