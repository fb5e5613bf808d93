/*
 * Holds a set of CSV option values that Jackson maps to and from a JSON object. Six keys are
 * declared as fields, each with a getter, a setter and a chaining with-method. Any other key in
 * the input is kept in a side map and written back out at the top level, so a read followed by a
 * write keeps keys this class does not declare. Equality and hashing cover every field, the side
 * map included.
 */
package com.taltara.common.libs.aws.stepfunctions.machines.dto;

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
 * Null fields are left out of the output, but an empty list is not null; an object with only
 * separator ';' set writes {"separator":";","forceNull":[]}.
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
    // The JSON key is the Java keyword null, so the field takes a leading underscore, and the
    // accessors below bind it back to "null" through their annotations.
    @JsonProperty("null")
    private String _null;
    // Starts as an empty list. Setting it to null drops the key from output. @Valid makes bean
    // validation cascade into the list's elements.
    @JsonProperty("forceNull")
    @Valid
    private List<String> forceNull = new ArrayList<>();
    // @JsonIgnore stops the map itself from appearing as a key; its entries are written flat
    // through the any-getter instead.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonProperty("header")
    public Boolean getHeader() {
        return header;
    }

    @JsonProperty("header")
    public void setHeader(Boolean header) {
        this.header = header;
    }

    // Each with-method sets the same field as its setter and returns this, so calls can be
    // chained.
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

    // Returns the stored list itself rather than a copy, so changes a caller makes to it change
    // this object.
    @JsonProperty("forceNull")
    public List<String> getForceNull() {
        return forceNull;
    }

    @JsonProperty("forceNull")
    public void setForceNull(List<String> forceNull) {
        this.forceNull = forceNull;
    }

    public CsvOptions withForceNull(List<String> forceNull) {
        this.forceNull = forceNull;
        return this;
    }

    @Override
    public String toString() {
        // Prints every field through reflection, including the map of unknown keys.
        return ToStringBuilder.reflectionToString(this);
    }

    // Jackson writes each entry here as a top-level key next to the declared ones; the live map is
    // returned, not a copy.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for every input key that matches no declared property. A repeated name
    // overwrites the earlier value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public CsvOptions withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

    // Includes the side map, so two objects that differ only in unknown keys hash differently, in
    // line with equals below.
    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .append(header)
                .append(separator)
                .append(quote)
                .append(escape)
                .append(_null)
                .append(forceNull)
                .append(additionalProperties)
                .toHashCode();
    }

    // The instanceof test also accepts subclasses, and a null argument returns false.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CsvOptions)) {
            return false;
        }
        CsvOptions rhs = ((CsvOptions) other);
        return new EqualsBuilder()
                .append(header, rhs.header)
                .append(separator, rhs.separator)
                .append(quote, rhs.quote)
                .append(escape, rhs.escape)
                .append(_null, rhs._null)
                .append(forceNull, rhs.forceNull)
                .append(additionalProperties, rhs.additionalProperties)
                .isEquals();
    }
}
