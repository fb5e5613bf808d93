/*
 * Checks the JSON form of two machine requests. An export request read twice must write back
 * exactly its source, extra keys included, and the two copies must be equal with the same hash.
 * The format value is matched case-sensitively. An import request with only a source project set
 * must still write every flag, each as false.
 */
package com.taltara.common.libs.aws.stepfunctions.machines.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

import org.junit.jupiter.api.Test;

class MachineRequestJsonTest {
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void exportRequestSurvivesReadAndWrite() throws Exception {
        // "owner" and the query keys are not typed fields; the round trip proves they are kept and
        // written back.
        String json = "{\"filename\":\"out.csv\",\"format\":\"csv\",\"query\":{\"type\":\"dwh\",\"limit\":10},"
                + "\"csvOptions\":{\"header\":true,\"separator\":\";\"},\"owner\":\"me\"}";

        ExportRequest first = mapper.readValue(json, ExportRequest.class);
        ExportRequest second = mapper.readValue(json, ExportRequest.class);
        // Comparing trees ignores key order, which matters because untyped keys sit in hash maps.
        assertEquals(mapper.readTree(json), mapper.valueToTree(first));
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());

        // "csv" reads as Format.CSV, but "CSV" is rejected.
        assertThrows(JsonMappingException.class,
                () -> mapper.readValue(json.replace("\"csv\"", "\"CSV\""), ExportRequest.class));
    }

    @Test
    void importProjectRequestWritesEveryFlagAndLeavesOutNulls() {
        JsonNode json = mapper.valueToTree(new ImportProjectRequest().withSourceProjectId("p"));

        // 15 is sourceProjectId plus 14 flags. The flags default to false rather than null, so
        // NON_NULL keeps them.
        assertEquals(15, json.size());
        for (Map.Entry<String, JsonNode> field : json.properties()) {
            if (field.getKey().equals("sourceProjectId")) {
                assertEquals("p", field.getValue().asText());
            } else {
                assertTrue(field.getValue().isBoolean(), field.getKey());
                assertFalse(field.getValue().asBoolean(), field.getKey());
            }
        }
    }
}
