/*
 * Jackson stores every member of a JSON object in one map on read and writes the same entries back
 * as top-level keys, so a query of any shape survives a round trip. Equality and hash use only
 * that map.
 */
package com.taltara.common.libs.aws.stepfunctions.machines.dto;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * No key is typed here: every JSON key is kept in additionalProperties and written back out.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Query {

    /**
     * JsonIgnore stops the map from being written as a field named additionalProperties; the
     * any-getter writes its entries instead. Being a HashMap, it keeps no key order.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public String toString() {
        // Reflection picks up the map field, so the output shows every stored entry.
        return ToStringBuilder.reflectionToString(this);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, so a change made through it changes this query.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Jackson calls this once for each key it reads; a repeated key replaces the earlier
        // value.
        this.additionalProperties.put(name, value);
    }

    public Query withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(additionalProperties).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // A null argument fails this test and gives false; a subclass instance can still compare
        // equal.
        if (!(other instanceof Query)) {
            return false;
        }
        Query rhs = ((Query) other);
        // Two queries read from the same JSON hold equal maps and so compare equal.
        return new EqualsBuilder().append(additionalProperties, rhs.additionalProperties).isEquals();
    }

}
