/*
 * Holds the JSON body of a project import request: two required values (force and
 * sourceProjectId), two optional strings, fourteen boolean flags that default to false, and a map
 * that catches any JSON keys the class does not declare. Jackson reads and writes it through the
 * annotated getters and setters; unknown keys go into additionalProperties through the any-setter
 * and come back out as top-level keys through the any-getter. The with* methods change this same
 * instance and return it, so calls can be chained while building a request. equals and hashCode
 * cover all nineteen fields, including the extra-key map.
 */
package com.taltara.common.libs.aws.stepfunctions.machines.dto;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * NON_NULL drops only null values on output, so unset force, sourceProjectId, cascadeFrom and
 * prefix are omitted. The primitive flags can never be null, so they are always written, even when
 * false. The order list fixes the key order of the declared properties in the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "force",
        "sourceProjectId",
        "cascadeFrom",
        "prefix",
        "attributeStyles",
        "dashboard",
        "dataPermissions",
        "datasets",
        "exports",
        "indicators",
        "indicatorDrills",
        "maps",
        "markers",
        "markerSelectors",
        "metrics",
        "projectSettings",
        "views",
        "skipData"
})
public class ImportProjectRequest {

    // Boxed Boolean so a missing value stays null and can be told apart from false. @NotNull only
    // takes effect when a Bean Validation validator is run on the object; Jackson itself accepts a
    // body without this key.
    @JsonProperty("force")
    @NotNull
    private Boolean force;
    // @NotNull rejects only null, so an empty string still passes validation.
    @JsonProperty("sourceProjectId")
    @NotNull
    private String sourceProjectId;
    // Optional; stays null and is left out of the JSON when the input does not supply it.
    @JsonProperty("cascadeFrom")
    private String cascadeFrom;
    // Optional like cascadeFrom; nothing in this class checks its content or length.
    @JsonProperty("prefix")
    private String prefix;
    // Each flag is a primitive initialised to false, so a JSON body that omits the key leaves the
    // flag false rather than null.
    @JsonProperty("attributeStyles")
    private boolean attributeStyles = false;
    @JsonProperty("dashboard")
    private boolean dashboard = false;
    @JsonProperty("dataPermissions")
    private boolean dataPermissions = false;
    @JsonProperty("datasets")
    private boolean datasets = false;
    @JsonProperty("exports")
    private boolean exports = false;
    @JsonProperty("indicators")
    private boolean indicators = false;
    @JsonProperty("indicatorDrills")
    private boolean indicatorDrills = false;
    @JsonProperty("maps")
    private boolean maps = false;
    @JsonProperty("markers")
    private boolean markers = false;
    @JsonProperty("markerSelectors")
    private boolean markerSelectors = false;
    @JsonProperty("metrics")
    private boolean metrics = false;
    @JsonProperty("projectSettings")
    private boolean projectSettings = false;
    @JsonProperty("views")
    private boolean views = false;
    // Declared last in the property order, so it is the final declared key written in the JSON.
    @JsonProperty("skipData")
    private boolean skipData = false;
    // @JsonIgnore keeps the map itself from being written as a key named "additionalProperties";
    // its entries still travel through the any-getter and any-setter below. @Valid makes a
    // validator check the map's values as well. LinkedHashMap keeps the keys in the order they
    // were added.
    @JsonIgnore
    @Valid
    private Map<String, Object> additionalProperties = new LinkedHashMap<>();

    // Reading and writing share the "force" name through the paired @JsonProperty on the getter
    // and the setter.
    @JsonProperty("force")
    public Boolean getForce() {
        return force;
    }

    @JsonProperty("force")
    public void setForce(Boolean force) {
        this.force = force;
    }

    // Sets the field on this instance and returns it, so the receiver is changed rather than
    // copied. For example, new ImportProjectRequest().withForce(true).withSourceProjectId(id)
    // builds one object step by step.
    public ImportProjectRequest withForce(Boolean force) {
        this.force = force;
        return this;
    }

    @JsonProperty("sourceProjectId")
    public String getSourceProjectId() {
        return sourceProjectId;
    }

    @JsonProperty("sourceProjectId")
    public void setSourceProjectId(String sourceProjectId) {
        this.sourceProjectId = sourceProjectId;
    }

    public ImportProjectRequest withSourceProjectId(String sourceProjectId) {
        this.sourceProjectId = sourceProjectId;
        return this;
    }

    @JsonProperty("cascadeFrom")
    public String getCascadeFrom() {
        return cascadeFrom;
    }

    @JsonProperty("cascadeFrom")
    public void setCascadeFrom(String cascadeFrom) {
        this.cascadeFrom = cascadeFrom;
    }

    public ImportProjectRequest withCascadeFrom(String cascadeFrom) {
        this.cascadeFrom = cascadeFrom;
        return this;
    }

    @JsonProperty("prefix")
    public String getPrefix() {
        return prefix;
    }

    @JsonProperty("prefix")
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public ImportProjectRequest withPrefix(String prefix) {
        this.prefix = prefix;
        return this;
    }

    // Boolean flags use the is prefix; the explicit @JsonProperty keeps the JSON key as
    // "attributeStyles" rather than leaving it to Jackson's naming rules.
    @JsonProperty("attributeStyles")
    public boolean isAttributeStyles() {
        return attributeStyles;
    }

    @JsonProperty("attributeStyles")
    public void setAttributeStyles(boolean attributeStyles) {
        this.attributeStyles = attributeStyles;
    }

    public ImportProjectRequest withAttributeStyles(boolean attributeStyles) {
        this.attributeStyles = attributeStyles;
        return this;
    }

    @JsonProperty("dashboard")
    public boolean isDashboard() {
        return dashboard;
    }

    @JsonProperty("dashboard")
    public void setDashboard(boolean dashboard) {
        this.dashboard = dashboard;
    }

    public ImportProjectRequest withDashboard(boolean dashboard) {
        this.dashboard = dashboard;
        return this;
    }

    @JsonProperty("dataPermissions")
    public boolean isDataPermissions() {
        return dataPermissions;
    }

    @JsonProperty("dataPermissions")
    public void setDataPermissions(boolean dataPermissions) {
        this.dataPermissions = dataPermissions;
    }

    public ImportProjectRequest withDataPermissions(boolean dataPermissions) {
        this.dataPermissions = dataPermissions;
        return this;
    }

    @JsonProperty("datasets")
    public boolean isDatasets() {
        return datasets;
    }

    @JsonProperty("datasets")
    public void setDatasets(boolean datasets) {
        this.datasets = datasets;
    }

    public ImportProjectRequest withDatasets(boolean datasets) {
        this.datasets = datasets;
        return this;
    }

    @JsonProperty("exports")
    public boolean isExports() {
        return exports;
    }

    @JsonProperty("exports")
    public void setExports(boolean exports) {
        this.exports = exports;
    }

    public ImportProjectRequest withExports(boolean exports) {
        this.exports = exports;
        return this;
    }

    @JsonProperty("indicators")
    public boolean isIndicators() {
        return indicators;
    }

    @JsonProperty("indicators")
    public void setIndicators(boolean indicators) {
        this.indicators = indicators;
    }

    public ImportProjectRequest withIndicators(boolean indicators) {
        this.indicators = indicators;
        return this;
    }

    @JsonProperty("indicatorDrills")
    public boolean isIndicatorDrills() {
        return indicatorDrills;
    }

    @JsonProperty("indicatorDrills")
    public void setIndicatorDrills(boolean indicatorDrills) {
        this.indicatorDrills = indicatorDrills;
    }

    public ImportProjectRequest withIndicatorDrills(boolean indicatorDrills) {
        this.indicatorDrills = indicatorDrills;
        return this;
    }

    @JsonProperty("maps")
    public boolean isMaps() {
        return maps;
    }

    @JsonProperty("maps")
    public void setMaps(boolean maps) {
        this.maps = maps;
    }

    public ImportProjectRequest withMaps(boolean maps) {
        this.maps = maps;
        return this;
    }

    @JsonProperty("markers")
    public boolean isMarkers() {
        return markers;
    }

    @JsonProperty("markers")
    public void setMarkers(boolean markers) {
        this.markers = markers;
    }

    public ImportProjectRequest withMarkers(boolean markers) {
        this.markers = markers;
        return this;
    }

    @JsonProperty("markerSelectors")
    public boolean isMarkerSelectors() {
        return markerSelectors;
    }

    @JsonProperty("markerSelectors")
    public void setMarkerSelectors(boolean markerSelectors) {
        this.markerSelectors = markerSelectors;
    }

    public ImportProjectRequest withMarkerSelectors(boolean markerSelectors) {
        this.markerSelectors = markerSelectors;
        return this;
    }

    @JsonProperty("metrics")
    public boolean isMetrics() {
        return metrics;
    }

    @JsonProperty("metrics")
    public void setMetrics(boolean metrics) {
        this.metrics = metrics;
    }

    public ImportProjectRequest withMetrics(boolean metrics) {
        this.metrics = metrics;
        return this;
    }

    @JsonProperty("projectSettings")
    public boolean isProjectSettings() {
        return projectSettings;
    }

    @JsonProperty("projectSettings")
    public void setProjectSettings(boolean projectSettings) {
        this.projectSettings = projectSettings;
    }

    public ImportProjectRequest withProjectSettings(boolean projectSettings) {
        this.projectSettings = projectSettings;
        return this;
    }

    @JsonProperty("views")
    public boolean isViews() {
        return views;
    }

    @JsonProperty("views")
    public void setViews(boolean views) {
        this.views = views;
    }

    public ImportProjectRequest withViews(boolean views) {
        this.views = views;
        return this;
    }

    // skipData is the last declared flag and closes the fixed key order.
    @JsonProperty("skipData")
    public boolean isSkipData() {
        return skipData;
    }

    @JsonProperty("skipData")
    public void setSkipData(boolean skipData) {
        this.skipData = skipData;
    }

    public ImportProjectRequest withSkipData(boolean skipData) {
        this.skipData = skipData;
        return this;
    }

    // Returns the live map, not a copy, so a caller's changes to it also change this request and
    // its equals and hashCode. Jackson writes each entry as a top-level key next to the declared
    // properties.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for each incoming key that matches no declared property. A repeated name
    // overwrites the earlier value, because Map.put replaces it.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Fluent form of the any-setter; it changes this instance, so a later call with the same name
    // replaces the value.
    public ImportProjectRequest withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

    // Output has the form fully.qualified.ClassName@<identity hash in
    // hex>[force=<null>,sourceProjectId=...,skipData=false,additionalProperties={}]. Null
    // reference fields print as <null>. Two requests that are equal still print different identity
    // hashes.
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // System.identityHashCode ignores the field values, unlike hashCode below.
        sb.append(ImportProjectRequest.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        sb.append("force");
        sb.append('=');
        sb.append(((this.force == null) ? "<null>" : this.force));
        sb.append(',');
        sb.append("sourceProjectId");
        sb.append('=');
        sb.append(((this.sourceProjectId == null) ? "<null>" : this.sourceProjectId));
        sb.append(',');
        sb.append("cascadeFrom");
        sb.append('=');
        sb.append(((this.cascadeFrom == null) ? "<null>" : this.cascadeFrom));
        sb.append(',');
        sb.append("prefix");
        sb.append('=');
        sb.append(((this.prefix == null) ? "<null>" : this.prefix));
        sb.append(',');
        sb.append("attributeStyles");
        sb.append('=');
        sb.append(this.attributeStyles);
        sb.append(',');
        sb.append("dashboard");
        sb.append('=');
        sb.append(this.dashboard);
        sb.append(',');
        sb.append("dataPermissions");
        sb.append('=');
        sb.append(this.dataPermissions);
        sb.append(',');
        sb.append("datasets");
        sb.append('=');
        sb.append(this.datasets);
        sb.append(',');
        sb.append("exports");
        sb.append('=');
        sb.append(this.exports);
        sb.append(',');
        sb.append("indicators");
        sb.append('=');
        sb.append(this.indicators);
        sb.append(',');
        sb.append("indicatorDrills");
        sb.append('=');
        sb.append(this.indicatorDrills);
        sb.append(',');
        sb.append("maps");
        sb.append('=');
        sb.append(this.maps);
        sb.append(',');
        sb.append("markers");
        sb.append('=');
        sb.append(this.markers);
        sb.append(',');
        sb.append("markerSelectors");
        sb.append('=');
        sb.append(this.markerSelectors);
        sb.append(',');
        sb.append("metrics");
        sb.append('=');
        sb.append(this.metrics);
        sb.append(',');
        sb.append("projectSettings");
        sb.append('=');
        sb.append(this.projectSettings);
        sb.append(',');
        sb.append("views");
        sb.append('=');
        sb.append(this.views);
        sb.append(',');
        sb.append("skipData");
        sb.append('=');
        sb.append(this.skipData);
        sb.append(',');
        sb.append("additionalProperties");
        sb.append('=');
        // The map prints through its own toString, for example {extra=1} for one unknown key.
        sb.append(((this.additionalProperties == null) ? "<null>" : this.additionalProperties));
        sb.append(',');
        // A comma is appended after every field, so the closing step swaps that last comma for ']'
        // instead of leaving ",]".
        if (sb.charAt((sb.length() - 1)) == ',') {
            sb.setCharAt((sb.length() - 1), ']');
        } else {
            sb.append(']');
        }
        return sb.toString();
    }

    // Folds all nineteen fields with the usual multiply-by-31 pattern. Flags add 1 or 0, and a
    // null reference adds 0. Example: a fresh instance with force null and an empty map adds 0 at
    // every step, so the result is 31 raised to the 19th power, wrapped by int overflow. The
    // fields are visited in a different order than they are declared; only consistency with equals
    // matters. A new field must be added here and in equals together.
    @Override
    public int hashCode() {
        int result = 1;
        result = ((result * 31) + (this.maps ? 1 : 0));
        result = ((result * 31) + ((this.sourceProjectId == null) ? 0 : this.sourceProjectId.hashCode()));
        result = ((result * 31) + ((this.prefix == null) ? 0 : this.prefix.hashCode()));
        result = ((result * 31) + (this.exports ? 1 : 0));
        result = ((result * 31) + (this.datasets ? 1 : 0));
        result = ((result * 31) + (this.indicators ? 1 : 0));
        result = ((result * 31) + (this.indicatorDrills ? 1 : 0));
        result = ((result * 31) + (this.dataPermissions ? 1 : 0));
        result = ((result * 31) + (this.skipData ? 1 : 0));
        result = ((result * 31) + (this.markerSelectors ? 1 : 0));
        result = ((result * 31) + ((this.cascadeFrom == null) ? 0 : this.cascadeFrom.hashCode()));
        result = ((result * 31) + (this.attributeStyles ? 1 : 0));
        result = ((result * 31) + ((this.force == null) ? 0 : this.force.hashCode()));
        result = ((result * 31) + (this.metrics ? 1 : 0));
        // An empty map and a null map both add 0 here, because an empty map's hashCode is 0.
        result = ((result * 31) + ((this.additionalProperties == null) ? 0 : this.additionalProperties.hashCode()));
        result = ((result * 31) + (this.markers ? 1 : 0));
        result = ((result * 31) + (this.projectSettings ? 1 : 0));
        result = ((result * 31) + (this.dashboard ? 1 : 0));
        result = ((result * 31) + (this.views ? 1 : 0));
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut that skips the field comparison when both references are the same
        // object.
        if (other == this) {
            return true;
        }
        // The pattern match binds rhs and also returns false for null, since null is never an
        // instance. An object of a subclass can still pass this test.
        if (!(other instanceof ImportProjectRequest rhs)) {
            return false;
        }
        // Reference fields are equal when both are null, or when the left one is non-null and
        // equals the right one. force is compared with Boolean.equals, so two distinct Boolean
        // objects holding true match. The extra-key maps compare by entries, so insertion order
        // does not affect the result. The fields are checked in the same order as in hashCode.
        return ((((((((((((((((((((this.maps == rhs.maps)
                && ((this.sourceProjectId == rhs.sourceProjectId) || ((this.sourceProjectId != null) && this.sourceProjectId.equals(rhs.sourceProjectId))))
                && ((this.prefix == rhs.prefix) || ((this.prefix != null) && this.prefix.equals(rhs.prefix))))
                && (this.exports == rhs.exports))
                && (this.datasets == rhs.datasets))
                && (this.indicators == rhs.indicators))
                && (this.indicatorDrills == rhs.indicatorDrills))
                && (this.dataPermissions == rhs.dataPermissions))
                && (this.skipData == rhs.skipData))
                && (this.markerSelectors == rhs.markerSelectors))
                && ((this.cascadeFrom == rhs.cascadeFrom) || ((this.cascadeFrom != null) && this.cascadeFrom.equals(rhs.cascadeFrom))))
                && (this.attributeStyles == rhs.attributeStyles))
                && ((this.force == rhs.force) || ((this.force != null) && this.force.equals(rhs.force))))
                && (this.metrics == rhs.metrics))
                && ((this.additionalProperties == rhs.additionalProperties) || ((this.additionalProperties != null) && this.additionalProperties.equals(rhs.additionalProperties))))
                && (this.markers == rhs.markers))
                && (this.projectSettings == rhs.projectSettings))
                && (this.dashboard == rhs.dashboard))
                && (this.views == rhs.views)));
    }

}
