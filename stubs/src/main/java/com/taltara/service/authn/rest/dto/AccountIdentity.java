/*
 * Stand-in for the sign-in service's AccountIdentity DTO, which can't be had here. It holds only
 * the account's id, so that an identity is written into an execution's auth context.
 */
package com.taltara.service.authn.rest.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AccountIdentity {
    @JsonProperty("accountId")
    private String accountId;

    public AccountIdentity withAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }
}
