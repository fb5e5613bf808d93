/*
 * Describes an export as a JSON-mapped object holding a file name, an output format, a query and
 * optional option objects for CSV and for XLSX. Bean validation annotations mark the name, format
 * and query as required and cascade into the nested objects. Input keys that are not declared are
 * collected in a side map and written back out. The nested Format enum converts between its
 * constants and lower-case strings in both directions.
 */
package com.taltara.common.libs.aws.stepfunctions.machines.dto;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Null fields are omitted when writing, so unset option objects do not appear in the output at
 * all.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "filename",
        "format",
        "query",
        "csvOptions",
        "xlsxOptions"
})
public class ExportRequest {
    // @NotNull rejects a missing name and @Size(min = 1) rejects "", while a single space, of
    // length 1, passes both checks.
    @JsonProperty("filename")
    @Size(min = 1)
    @NotNull
    private String filename;
    @JsonProperty("format")
    @NotNull
    private Format format;
    // @NotNull rejects an absent query, and @Valid applies the Query type's own constraints during
    // validation.
    @JsonProperty("query")
    @Valid
    @NotNull
    private Query query;
    // Both option objects are optional, and nothing in this class ties either one to the chosen
    // format; both may be set at once.
    @JsonProperty("csvOptions")
    @Valid
    private CsvOptions_ csvOptions;
    @JsonProperty("xlsxOptions")
    @Valid
    private XlsxOptions xlsxOptions;
    // Unknown keys land here through the any-setter and are written at the top level through the
    // any-getter.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonProperty("filename")
    public String getFilename() {
        return filename;
    }

    @JsonProperty("filename")
    public void setFilename(String filename) {
        this.filename = filename;
    }

    public ExportRequest withFilename(String filename) {
        this.filename = filename;
        return this;
    }

    @JsonProperty("format")
    public Format getFormat() {
        return format;
    }

    @JsonProperty("format")
    public void setFormat(Format format) {
        this.format = format;
    }

    public ExportRequest withFormat(Format format) {
        this.format = format;
        return this;
    }

    @JsonProperty("query")
    public Query getQuery() {
        return query;
    }

    @JsonProperty("query")
    public void setQuery(Query query) {
        this.query = query;
    }

    public ExportRequest withQuery(Query query) {
        this.query = query;
        return this;
    }

    @JsonProperty("csvOptions")
    public CsvOptions_ getCsvOptions() {
        return csvOptions;
    }

    @JsonProperty("csvOptions")
    public void setCsvOptions(CsvOptions_ csvOptions) {
        this.csvOptions = csvOptions;
    }

    public ExportRequest withCsvOptions(CsvOptions_ csvOptions) {
        this.csvOptions = csvOptions;
        return this;
    }

    @JsonProperty("xlsxOptions")
    public XlsxOptions getXlsxOptions() {
        return xlsxOptions;
    }

    @JsonProperty("xlsxOptions")
    public void setXlsxOptions(XlsxOptions xlsxOptions) {
        this.xlsxOptions = xlsxOptions;
    }

    public ExportRequest withXlsxOptions(XlsxOptions xlsxOptions) {
        this.xlsxOptions = xlsxOptions;
        return this;
    }

    // Prints every field through reflection; nested objects appear through their own toString.
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public ExportRequest withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

    // Covers the side map too, matching the fields that equals compares.
    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .append(filename)
                .append(format)
                .append(query)
                .append(csvOptions)
                .append(xlsxOptions)
                .append(additionalProperties)
                .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ExportRequest)) {
            return false;
        }
        ExportRequest rhs = ((ExportRequest) other);
        return new EqualsBuilder()
                .append(filename, rhs.filename)
                .append(format, rhs.format)
                .append(query, rhs.query)
                .append(csvOptions, rhs.csvOptions)
                .append(xlsxOptions, rhs.xlsxOptions)
                .append(additionalProperties, rhs.additionalProperties)
                .isEquals();
    }
    // Each constant carries the exact string used in JSON: CSV is written as "csv" and XLSX as
    // "xlsx".
    public enum Format {
        CSV("csv"),
        XLSX("xlsx");
        private final String value;
        /**
         * Lookup from JSON string to constant; the static block below fills it once, after all
         * constants exist.
         */
        private static Map<String, Format> constants = new HashMap<>();

        static {
            for (Format c: values()) {
                constants.put(c.value, c);
            }
        }

        Format(String value) {
            this.value = value;
        }

        /**
         * Returns the wire string rather than the constant name, so XLSX prints as "xlsx" in logs
         * as well as in JSON.
         */
        @Override
        @JsonValue
        public String toString() {
            return this.value;
        }

        /**
         * Matching is exact and case-sensitive: "csv" gives CSV, but "CSV" finds nothing and
         * throws IllegalArgumentException with "CSV" as its message; a null argument also finds
         * nothing and throws.
         */
        @JsonCreator
        public static Format fromValue(String value) {
            Format constant = constants.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            }
            else {
                return constant;
            }
        }
    }
}
