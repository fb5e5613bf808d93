/*
 * Holds CSV settings for JSON binding through Jackson: a header flag, separator, quote and escape
 * characters, a marker string for null values, and a list under the key forceNull. JSON keys it
 * does not declare are gathered into a side map and written back flat, so reading and then writing
 * keeps them. Each with-method changes this object and returns it for chaining, and equality
 * covers every field plus the extra keys.
 */
package com.taltara.common.stepfunctions.machines.dto;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * NON_NULL drops only null fields. Because forceNull starts as an empty list, it is still written
 * as [] unless it is set to null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "header",
    "separator",
    "quote",
    "escape",
    "null",
    "forceNull"
})
public class CsvOptions {

    @JsonProperty("header")
    private Boolean header;
    @JsonProperty("separator")
    private Character separator;
    @JsonProperty("quote")
    private Character quote;
    @JsonProperty("escape")
    private Character escape;
    // The Java field cannot be named null because that word is a literal, so the underscore name
    // is bound to the JSON key "null" here.
    @JsonProperty("null")
    private String _null;
    // Valid makes bean validation of this object cascade into the list.
    @JsonProperty("forceNull")
    @Valid
    private List<String> forceNull = new ArrayList<String>();
    // Ignored as a property in its own right; its entries reach JSON through the any-getter and
    // any-setter pair.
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

    public CsvOptions withHeader(Boolean header) {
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

    public CsvOptions withSeparator(Character separator) {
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

    public CsvOptions withQuote(Character quote) {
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

    public CsvOptions withEscape(Character escape) {
        this.escape = escape;
        return this;
    }

    // Gives back the marker string held under the JSON key "null", or null when none was given.
    @JsonProperty("null")
    public String getNull() {
        return _null;
    }

    @JsonProperty("null")
    public void setNull(String _null) {
        this._null = _null;
    }

    public CsvOptions withNull(String _null) {
        this._null = _null;
        return this;
    }

    @JsonProperty("forceNull")
    public List<String> getForceNull() {
        // Returns the stored list itself, so adding to it changes this object.
        return forceNull;
    }

    @JsonProperty("forceNull")
    public void setForceNull(List<String> forceNull) {
        // Keeps the caller's list reference. Passing null removes the key from the written JSON.
        this.forceNull = forceNull;
    }

    public CsvOptions withForceNull(List<String> forceNull) {
        this.forceNull = forceNull;
        return this;
    }

    @Override
    public String toString() {
        // Reflection includes the side map and the forceNull list in the output.
        return ToStringBuilder.reflectionToString(this);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated name replaces its earlier value.
        this.additionalProperties.put(name, value);
    }

    public CsvOptions withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals, so equal objects hash alike.
        return new HashCodeBuilder().append(header).append(separator).append(quote).append(escape).append(_null).append(forceNull).append(additionalProperties).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CsvOptions)) {
            return false;
        }
        CsvOptions rhs = ((CsvOptions) other);
        // The lists are compared element by element in order, so the same names in a different
        // order are not equal.
        return new EqualsBuilder().append(header, rhs.header).append(separator, rhs.separator).append(quote, rhs.quote).append(escape, rhs.escape).append(_null, rhs._null).append(forceNull, rhs.forceNull).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

}
