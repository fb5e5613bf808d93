/*
 * The auth part of an execution context: the caller's identity, bearer token and project id under
 * these JSON names. NON_NULL drops any field left unset. buildContext writes the same project id
 * here and in ProjectContext. The token ends up in the execution input that describeExecution
 * returns.
 */
package com.taltara.common.libs.threadcontext.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.taltara.service.authn.rest.dto.AccountIdentity;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class AuthContext {
    @JsonProperty("accountIdentity")
    private AccountIdentity accountIdentity;
    @JsonProperty("bearerToken")
    private String bearerToken;
    @JsonProperty("projectId")
    private String projectId;

    public AuthContext withAccountIdentity(AccountIdentity accountIdentity) {
        this.accountIdentity = accountIdentity;
        return this;
    }

    public AuthContext withBearerToken(String bearerToken) {
        this.bearerToken = bearerToken;
        return this;
    }

    public AuthContext withProjectId(String projectId) {
        this.projectId = projectId;
        return this;
    }
}
