/*
 * Holds CSV parsing settings (a header flag plus separator, quote and escape characters) in a form
 * that Jackson reads from and writes to JSON. Any JSON key it does not declare is kept in a side
 * map, so reading and then writing the object keeps such keys. Each with-method changes this same
 * object and returns it, so settings can be chained.
 */
package com.taltara.common.libs.aws.stepfunctions.machines.dto;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * NON_NULL leaves any unset field out of the written JSON entirely, and the declared keys are
 * written in the order listed.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "header",
    "separator",
    "quote",
    "escape"
})
public class CsvOptions_ {

    @JsonProperty("header")
    private Boolean header;
    @JsonProperty("separator")
    private Character separator;
    @JsonProperty("quote")
    private Character quote;
    @JsonProperty("escape")
    private Character escape;
    // JsonIgnore keeps the map from showing up as a key called additionalProperties; the
    // any-getter and any-setter below handle its entries instead. It starts empty, so put never
    // hits null.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("header")
    public Boolean getHeader() {
        return header;
    }

    @JsonProperty("header")
    public void setHeader(Boolean header) {
        this.header = header;
    }

    // Changes this instance rather than a copy, so new
    // CsvOptions_().withHeader(true).withSeparator(';') sets both fields on one object.
    public CsvOptions_ withHeader(Boolean header) {
        this.header = header;
        return this;
    }

    @JsonProperty("separator")
    public Character getSeparator() {
        return separator;
    }

    @JsonProperty("separator")
    public void setSeparator(Character separator) {
        this.separator = separator;
    }

    public CsvOptions_ withSeparator(Character separator) {
        this.separator = separator;
        return this;
    }

    @JsonProperty("quote")
    public Character getQuote() {
        return quote;
    }

    @JsonProperty("quote")
    public void setQuote(Character quote) {
        this.quote = quote;
    }

    public CsvOptions_ withQuote(Character quote) {
        this.quote = quote;
        return this;
    }

    @JsonProperty("escape")
    public Character getEscape() {
        return escape;
    }

    @JsonProperty("escape")
    public void setEscape(Character escape) {
        this.escape = escape;
    }

    public CsvOptions_ withEscape(Character escape) {
        this.escape = escape;
        return this;
    }

    @Override
    public String toString() {
        // Reads the fields by reflection, so the extra-keys map is printed as well.
        return ToStringBuilder.reflectionToString(this);
    }

    // Returns the live map, so a caller's changes alter this object and its equality.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated name replaces the earlier value, as HashMap put does.
        this.additionalProperties.put(name, value);
    }

    public CsvOptions_ withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal objects get equal hash codes.
        return new HashCodeBuilder().append(header).append(separator).append(quote).append(escape).append(additionalProperties).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // A null argument also fails this test and returns false.
        if (!(other instanceof CsvOptions_)) {
            return false;
        }
        CsvOptions_ rhs = ((CsvOptions_) other);
        return new EqualsBuilder().append(header, rhs.header).append(separator, rhs.separator).append(quote, rhs.quote).append(escape, rhs.escape).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

}
