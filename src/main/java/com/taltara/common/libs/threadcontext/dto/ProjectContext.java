/*
 * The project part of an execution context, with the project, organization and nested services,
 * all under these JSON names. NON_NULL leaves out any field that was not set.
 */
package com.taltara.common.libs.threadcontext.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProjectContext {
    @JsonProperty("projectId")
    private String projectId;
    @JsonProperty("organizationId")
    private String organizationId;
    /**
     * Written as a nested object; buildContext fills its dwhClusterId from the cluster URI.
     */
    @JsonProperty("projectServices")
    private ProjectServices projectServices;

    public ProjectContext withProjectId(String projectId) {
        this.projectId = projectId;
        return this;
    }

    public ProjectContext withOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public ProjectContext withProjectServices(ProjectServices projectServices) {
        this.projectServices = projectServices;
        return this;
    }
}
