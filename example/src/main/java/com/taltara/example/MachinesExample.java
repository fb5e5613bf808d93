/*
 * Builds a Spring context around one caller-supplied AWSStepFunctions instance and drives
 * AwsMachineClient through a whole execution: start, describe, fail, then read the cause. Order
 * matters: getExecutionDetail needs the id that startExecution returned, and fail needs the
 * execution ARN from that detail. main keeps its own reference to the stub so it can end the run,
 * because the stub never finishes a run by itself. AwsMachineClientTest reuses start(..) so that
 * it builds the same context.
 */
package com.taltara.example;

import com.amazonaws.services.stepfunctions.AWSStepFunctions;
import com.amazonaws.services.stepfunctions.model.DescribeExecutionResult;
import com.taltara.common.libs.aws.stepfunctions.machines.AwsMachineClient;
import com.taltara.common.libs.aws.stepfunctions.machines.dto.CsvOptions_;
import com.taltara.common.libs.aws.stepfunctions.machines.dto.ExportRequest;
import com.taltara.common.libs.aws.stepfunctions.machines.dto.Query;
import com.taltara.common.libs.threadcontext.dto.ExecutionInput;
import com.taltara.service.authn.rest.dto.AccountIdentity;
import com.taltara.stubs.LocalStepFunctions;

import java.util.Map;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.env.MapPropertySource;

/**
 * Starts the library as a Spring service does, with the in-memory LocalStepFunctions in place of
 * AWS, then starts an "export" execution, reads it back, fails it and reads the failure's cause.
 */
public class MachinesExample {

	/**
	 * The host's part: the profiles, the two properties (-D system properties override them), the
	 * AWSStepFunctions bean and the client registered by its class.
	 */
	public static AnnotationConfigApplicationContext start(AWSStepFunctions stepFunctions, String... profiles) {
		// A fresh context with no configuration yet, so that profiles, properties and beans can
		// all be added before refresh.
		AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
		// Must come before refresh. With no profile the client bean is not created at all, as the
		// last client test shows.
		context.getEnvironment().setActiveProfiles(profiles);
		// addLast gives this map the lowest precedence. The client builds ARNs from these two
		// values: for machine "export" the test expects executions under
		// arn:aws:states:eu-west-1:123456789012:execution:export:ID.
		context.getEnvironment().getPropertySources().addLast(new MapPropertySource("example", Map.of(
				"can.service.aws.region", "eu-west-1",
				"can.service.aws.accountId", "123456789012")));
		// The supplier hands back the very instance passed in, so the caller can still reach the
		// stub afterwards.
		context.registerBean(AWSStepFunctions.class, () -> stepFunctions);
		context.register(AwsMachineClient.class);
		// Creates the beans; nothing can be registered after this point.
		context.refresh();
		return context;
	}

	public static void main(String[] args) {
		LocalStepFunctions stepFunctions = new LocalStepFunctions();
		try (AnnotationConfigApplicationContext context = start(stepFunctions, "aws-step-functions-machines")) {
			AwsMachineClient machines = context.getBean(AwsMachineClient.class);

			// Per the client test, the last path segment of the URI ("c-1") becomes dwhClusterId,
			// and "p-1" goes into both the project context and the auth context.
			ExecutionInput input = new ExecutionInput()
					.withContext(machines.buildContext(new AccountIdentity().withAccountId("a-1"), "token", "p-1",
							"o-1", "r-1", "127.0.0.1", "/rest/clusters/c-1"))
					.withRequest(new ExportRequest()
							.withFilename("out.csv")
							.withFormat(ExportRequest.Format.CSV)
							.withQuery(new Query().withAdditionalProperty("type", "dwh"))
							.withCsvOptions(new CsvOptions_().withHeader(true).withSeparator(';')));
			String executionId = machines.startExecution(input, "export");
			System.out.println("execution id: " + executionId);

			// Stays RUNNING, because only fail(..) moves a stub execution on.
			DescribeExecutionResult detail = machines.getExecutionDetail("export", executionId);
			System.out.println("status: " + detail.getStatus());
			System.out.println("input: " + detail.getInput());

			// Takes the full execution ARN, not the short id; before this call the failure cause
			// reads as null.
			stepFunctions.fail(detail.getExecutionArn(), "ExportFailed", "The query returned no rows.");
			System.out.println("failure cause: " + machines.getExecutionFailureDetail("export", executionId));
		}
	}
}
