package com.taltara.common.libs.aws.stepfunctions.machines;

import com.amazonaws.arn.Arn;
import com.amazonaws.services.stepfunctions.AWSStepFunctions;
import com.amazonaws.services.stepfunctions.model.AWSStepFunctionsException;
import com.amazonaws.services.stepfunctions.model.DescribeExecutionRequest;
import com.amazonaws.services.stepfunctions.model.DescribeExecutionResult;
import com.amazonaws.services.stepfunctions.model.ExecutionDoesNotExistException;
import com.amazonaws.services.stepfunctions.model.GetExecutionHistoryRequest;
import com.amazonaws.services.stepfunctions.model.HistoryEvent;
import com.amazonaws.services.stepfunctions.model.StartExecutionRequest;
import com.amazonaws.services.stepfunctions.model.StartExecutionResult;
import com.taltara.common.exception.CleverMapsException;
import com.taltara.common.libs.aws.stepfunctions.machines.exception.MachineException;
import com.taltara.common.libs.threadcontext.ExecutionInputContextBuilder;
import com.taltara.common.libs.threadcontext.dto.AuthContext;
import com.taltara.common.libs.threadcontext.dto.CommonContext;
import com.taltara.common.libs.threadcontext.dto.ExecutionInput;
import com.taltara.common.libs.threadcontext.dto.ProjectContext;
import com.taltara.common.libs.threadcontext.dto.ProjectServices;
import com.taltara.common.util.UriTool;
import com.taltara.service.authn.rest.dto.AccountIdentity;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Profile;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

/**
 * Spring creates this client only when the "aws-step-functions-machines" profile is active, so
 * callers must run under that profile or the bean is missing.
 */
@Component
@Profile("aws-step-functions-machines")
public class AwsMachineClient {
	private static final Logger logger = LoggerFactory.getLogger(AwsMachineClient.class);

	/**
	 * Region and account id are injected after construction, so the ARN builders must not be
	 * called from the constructor, where both are still null.
	 */
	@Value("${can.service.aws.region}")
	private String region;

	@Value("${can.service.aws.accountId}")
	private String accountId;

	private final AWSStepFunctions client;
	private final ObjectMapper mapper = new ObjectMapper();

	public AwsMachineClient(AWSStepFunctions client) {
		this.client = client;
	}

	/**
	 * Start a new execution.
	 *
	 * @param executionInput The execution input.
	 * @param machineName    The name of the state machine.
	 * @return The ID of a running job.
	 * @throws CleverMapsException When the input cannot be serialized or the job cannot be submitted.
	 */
	public String startExecution(ExecutionInput executionInput, String machineName) throws CleverMapsException {
		StartExecutionRequest startExecutionRequest = new StartExecutionRequest();

		try {
			// The whole input object goes to Step Functions as one JSON string, so any field
			// Jackson cannot serialize fails the start before a request is sent.
			startExecutionRequest.setInput(mapper.writeValueAsString(executionInput));
		} catch (JsonProcessingException ex) {
			throw new MachineException("Internal error processing the request.", ex);
		}

		String machineArn = buildMachineArn(machineName);
		logger.debug("executing task for machine={}", machineArn);
		startExecutionRequest.withStateMachineArn(machineArn);

		try {
			StartExecutionResult executionResult = client.startExecution(startExecutionRequest);
			// The returned execution ARN ends in ":<executionId>", so the text after the last
			// colon is the id; buildExecutionArn rebuilds the same ARN from the machine name and
			// this id.
			String executionId = StringUtils.substringAfterLast(executionResult.getExecutionArn(), ":");
			logger.debug("action=start_new_job status=end response={}", executionResult);

			return executionId;
		} catch (AWSStepFunctionsException ex) {
			throw new MachineException("Internal error when submitting a new job.", ex);
		}
	}

	/**
	 * A detail of execution.
	 *
	 * @param machineName The name of the state machine.
	 * @param executionId ID of required execution.
	 * @return Execution detail.
	 */
	public DescribeExecutionResult getExecutionDetail(String machineName, String executionId) {
		DescribeExecutionResult executionDetail;

		try {
			// The ARN is built inside the try, but an empty name or id throws
			// IllegalArgumentException from Assert, which these catch clauses do not wrap.
			String executionArn = buildExecutionArn(machineName, executionId);
			executionDetail = client.describeExecution(new DescribeExecutionRequest()
					.withExecutionArn(executionArn));
		} catch (ExecutionDoesNotExistException ex) {
			throw new MachineException("Not found execution with id=" + executionId, ex);
		} catch (AWSStepFunctionsException ex) {
			throw new MachineException("Internal error when getting detail of execution=" + executionId, ex);
		}

		return executionDetail;
	}

	/**
	 * Retrieve a failure detail of job from its event history.
	 *
	 * @param machineName The name of the state machine.
	 * @param executionId ID of required execution.
	 * @return Failure cause.
	 */
	public String getExecutionFailureDetail(String machineName, String executionId) {
		String executionArn = buildExecutionArn(machineName, executionId);
		// Only the newest ten events are read, newest first, so a failure event older than those
		// ten is not found and the method returns null.
		Optional<HistoryEvent> failedEvent = client.getExecutionHistory(new GetExecutionHistoryRequest()
				.withExecutionArn(executionArn)
				.withReverseOrder(Boolean.TRUE)
				.withMaxResults(10))
				.getEvents().stream()
				.filter(event -> event.getExecutionFailedEventDetails() != null)
				.findFirst();

		// Returns null both when the execution has not failed and when no failure event is among
		// the events read.
		return failedEvent.map(historyEvent -> historyEvent.getExecutionFailedEventDetails().getCause()).orElse(null);
	}

	/**
	 * @param accountIdentity    Account identity.
	 * @param bearerToken        Bearer token.
	 * @param projectId          ID of project.
	 * @param orgId              ID of organization.
	 * @param requestId          ID of request.
	 * @param remoteHost         Remote address.
	 * @param dwhClusterId       URI of cluster.
	 * @return Composed context.
	 */
	public JsonNode buildContext(AccountIdentity accountIdentity, String bearerToken, String projectId,
								 String orgId, String requestId, String remoteHost, String dwhClusterId) {
		// The project id goes into both the project context and the auth context, so the two
		// always carry the same value.
		return new ExecutionInputContextBuilder()
				.commonContext(new CommonContext()
						.withRequestId(requestId)
						.withRemoteHost(remoteHost))
				.projectContext(new ProjectContext()
						.withProjectId(projectId)
						.withOrganizationId(orgId)
						.withProjectServices(new ProjectServices()
								.withDwhClusterId(UriTool.uri2id(dwhClusterId))))
				.authContext(new AuthContext()
						.withAccountIdentity(accountIdentity)
						.withBearerToken(bearerToken)
						.withProjectId(projectId))
				.build();
	}

	/**
	 * Build full ARN path until the machine.
	 *
	 * @param machineName The name of the state machine.
	 * @return Full ARN path until the machine.
	 */
	protected String buildMachineArn(String machineName) {
		// Rejects null, empty and whitespace-only names before they reach the ARN.
		Assert.hasText(machineName, "machineName cannot be empty");
		// Example: region eu-west-1, account 123456789012, machine "export" gives
		// arn:aws:states:eu-west-1:123456789012:stateMachine:export.
		return Arn.builder()
				.withPartition("aws")
				.withService("states")
				.withRegion(region)
				.withAccountId(accountId)
				.withResource("stateMachine:" + machineName)
				.build().toString();
	}

	/**
	 * Build full ARN path until the execution.
	 *
	 * @param machineName The name of the state machine.
	 * @param executionId ID of the execution.
	 * @return Full ARN path until the execution.
	 */
	protected String buildExecutionArn(String machineName, String executionId) {
		Assert.hasText(machineName, "machineName cannot be empty");
		Assert.hasText(executionId, "executionId cannot be empty");
		// Example: the same machine with id "abc" gives
		// arn:aws:states:eu-west-1:123456789012:execution:export:abc.
		return Arn.builder()
				.withPartition("aws")
				.withService("states")
				.withRegion(region)
				.withAccountId(accountId)
				.withResource("execution:" + machineName + ":" + executionId)
				.build().toString();
	}
}
