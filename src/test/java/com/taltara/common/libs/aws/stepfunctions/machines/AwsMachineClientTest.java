/*
 * Tests AwsMachineClient against an in-memory stub that counts its starts. Each test gets a fresh
 * context from MachinesExample.start around that stub. Each test acts through the client, then
 * checks the result by reading the stub directly: the stored input, the status and the failure
 * event. JUnit's default of one instance per test method gives every test a new stub and a zero
 * counter.
 */
package com.taltara.common.libs.aws.stepfunctions.machines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.amazonaws.services.stepfunctions.model.DescribeExecutionRequest;
import com.amazonaws.services.stepfunctions.model.DescribeExecutionResult;
import com.amazonaws.services.stepfunctions.model.StartExecutionRequest;
import com.amazonaws.services.stepfunctions.model.StartExecutionResult;
import com.taltara.common.libs.aws.stepfunctions.machines.dto.ImportProjectRequest;
import com.taltara.common.libs.aws.stepfunctions.machines.exception.MachineException;
import com.taltara.common.libs.threadcontext.dto.ExecutionInput;
import com.taltara.example.MachinesExample;
import com.taltara.service.authn.rest.dto.AccountIdentity;
import com.taltara.stubs.LocalStepFunctions;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class AwsMachineClientTest {
	private final ObjectMapper mapper = new ObjectMapper();
	/**
	 * Counts only the calls that reach the service, so a check that fails earlier leaves it
	 * unchanged.
	 */
	private int starts;
	private final LocalStepFunctions stepFunctions = new LocalStepFunctions() {
		@Override
		public StartExecutionResult startExecution(StartExecutionRequest request) {
			starts++;
			// Delegates after counting, so the execution is still stored and can be described.
			return super.startExecution(request);
		}
	};
	private AnnotationConfigApplicationContext context;
	private AwsMachineClient machines;

	@BeforeEach
	void startContext() {
		context = MachinesExample.start(stepFunctions, "aws-step-functions-machines");
		machines = context.getBean(AwsMachineClient.class);
	}

	@AfterEach
	void closeContext() {
		context.close();
	}

	@Test
	void startExecutionSendsContextAndRequestToTheMachine() throws Exception {
		String id = machines.startExecution(new ExecutionInput()
				.withContext(mapper.createObjectNode().put("requestId", "r-1"))
				.withRequest(new ImportProjectRequest().withSourceProjectId("p")), "export");

		// The ARN is rebuilt by hand from the configured region and account, the machine name and
		// the returned id, which shows that the id is the last segment of the execution ARN.
		DescribeExecutionResult started = stepFunctions.describeExecution(new DescribeExecutionRequest()
				.withExecutionArn("arn:aws:states:eu-west-1:123456789012:execution:export:" + id));
		JsonNode input = mapper.readTree(started.getInput());
		// The client writes the context and the request as the top-level "context" and "request"
		// keys of the input JSON.
		assertEquals("r-1", input.at("/context/requestId").asText());
		assertEquals("p", input.at("/request/sourceProjectId").asText());
	}

	@Test
	void startExecutionRejectsAnEmptyMachineAndAnUnwritableRequest() {
		assertThrows(IllegalArgumentException.class, () -> machines.startExecution(new ExecutionInput(), ""));
		// A bare Object carries no properties, and the test expects the error from writing it to
		// surface as MachineException.
		assertThrows(MachineException.class,
				() -> machines.startExecution(new ExecutionInput().withRequest(new Object()), "export"));
		// Zero proves that both checks ran before any call to the service.
		assertEquals(0, starts);
	}

	@Test
	void executionDetailOfStartedAndUnknownExecution() {
		String id = machines.startExecution(new ExecutionInput(), "export");

		DescribeExecutionResult detail = machines.getExecutionDetail("export", id);
		assertEquals("RUNNING", detail.getStatus());
		// ExecutionInput has no NON_NULL rule, so its empty fields are written as explicit nulls.
		assertEquals("{\"context\":null,\"request\":null}", detail.getInput());

		MachineException notFound = assertThrows(MachineException.class,
				() -> machines.getExecutionDetail("export", "missing"));
		// The stub's ExecutionDoesNotExistException comes back as MachineException with this
		// message.
		assertEquals("Not found execution with id=missing", notFound.getMessage());
	}

	@Test
	void failureCauseOnlyAfterTheExecutionFailed() {
		String id = machines.startExecution(new ExecutionInput(), "export");
		// No ExecutionFailed event exists yet, so the cause reads as null.
		assertNull(machines.getExecutionFailureDetail("export", id));

		stepFunctions.fail(machines.getExecutionDetail("export", id).getExecutionArn(), "ExportFailed", "no rows");
		// The client returns the cause text, not the error name "ExportFailed".
		assertEquals("no rows", machines.getExecutionFailureDetail("export", id));
	}

	@Test
	void buildContextTakesTheClusterIdAndSharesTheProjectId() {
		JsonNode built = machines.buildContext(new AccountIdentity().withAccountId("a-1"), "token", "p-1", "o-1",
				"r-1", null, "https://host/rest/clusters/c-1");

		assertEquals("c-1", built.at("/projectContext/projectServices/dwhClusterId").asText());
		assertEquals("p-1", built.at("/projectContext/projectId").asText());
		assertEquals("p-1", built.at("/authContext/projectId").asText());
		assertEquals("a-1", built.at("/authContext/accountIdentity/accountId").asText());
		// commonContext is still written, with its requestId; only the null remote host is
		// dropped.
		assertFalse(built.get("commonContext").has("remoteHost"));
	}

	@Test
	void noClientWithoutTheProfile() {
		// With no profiles the context still starts, but without the client bean.
		try (AnnotationConfigApplicationContext plain = MachinesExample.start(stepFunctions)) {
			assertEquals(0, plain.getBeanNamesForType(AwsMachineClient.class).length);
		}
	}
}
