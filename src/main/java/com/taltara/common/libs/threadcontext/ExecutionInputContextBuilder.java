/*
 * Collects up to three context parts under the fixed keys commonContext, projectContext and
 * authContext of a single ObjectNode. build() returns that same node, so a setter called
 * afterwards still changes it. Calling a setter twice replaces its key.
 */
package com.taltara.common.libs.threadcontext;

import com.taltara.common.libs.threadcontext.dto.AuthContext;
import com.taltara.common.libs.threadcontext.dto.CommonContext;
import com.taltara.common.libs.threadcontext.dto.ProjectContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Composes the context of an execution input; a part that is not given is left out.
 */
public class ExecutionInputContextBuilder {
	/**
	 * One static mapper is shared by every builder.
	 */
	private static final ObjectMapper mapper = new ObjectMapper();

	private final ObjectNode context = mapper.createObjectNode();

	public ExecutionInputContextBuilder commonContext(CommonContext commonContext) {
		return part("commonContext", commonContext);
	}

	public ExecutionInputContextBuilder projectContext(ProjectContext projectContext) {
		return part("projectContext", projectContext);
	}

	public ExecutionInputContextBuilder authContext(AuthContext authContext) {
		return part("authContext", authContext);
	}

	public JsonNode build() {
		return context;
	}

	private ExecutionInputContextBuilder part(String name, Object value) {
		if (value != null) {
			// The DTO is converted now, so later changes to it do not reach the tree.
			context.set(name, mapper.valueToTree(value));
		}
		return this;
	}
}
