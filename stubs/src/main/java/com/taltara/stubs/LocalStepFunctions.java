/*
 * Stand-in for the AWS Step Functions service, which runs state machines that command other
 * machines and can't be had here. It keeps executions in memory and does what the client calls:
 * start one, describe it and read its history. A machine's failing task is played by fail(..).
 */
package com.taltara.stubs;

import com.amazonaws.services.stepfunctions.AbstractAWSStepFunctions;
import com.amazonaws.services.stepfunctions.model.DescribeExecutionRequest;
import com.amazonaws.services.stepfunctions.model.DescribeExecutionResult;
import com.amazonaws.services.stepfunctions.model.ExecutionDoesNotExistException;
import com.amazonaws.services.stepfunctions.model.ExecutionFailedEventDetails;
import com.amazonaws.services.stepfunctions.model.ExecutionStartedEventDetails;
import com.amazonaws.services.stepfunctions.model.ExecutionStatus;
import com.amazonaws.services.stepfunctions.model.GetExecutionHistoryRequest;
import com.amazonaws.services.stepfunctions.model.GetExecutionHistoryResult;
import com.amazonaws.services.stepfunctions.model.HistoryEvent;
import com.amazonaws.services.stepfunctions.model.HistoryEventType;
import com.amazonaws.services.stepfunctions.model.StartExecutionRequest;
import com.amazonaws.services.stepfunctions.model.StartExecutionResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LocalStepFunctions extends AbstractAWSStepFunctions {

	private record Execution(DescribeExecutionResult detail, List<HistoryEvent> events) {
	}

	private final Map<String, Execution> executions = new ConcurrentHashMap<>();

	/**
	 * Any state machine ARN and any input text start a run here; Step Functions instead throws
	 * StateMachineDoesNotExistException or InvalidExecutionInputException.
	 */
	@Override
	public StartExecutionResult startExecution(StartExecutionRequest request) {
		String name = request.getName() != null ? request.getName() : UUID.randomUUID().toString();
		String machineArn = request.getStateMachineArn();
		// arn:aws:states:REGION:ACCOUNT:stateMachine:NAME -> arn:aws:states:REGION:ACCOUNT:execution:NAME:ID
		String executionArn = machineArn.replace(":stateMachine:", ":execution:") + ":" + name;
		Date startDate = new Date();

		DescribeExecutionResult detail = new DescribeExecutionResult()
				.withExecutionArn(executionArn)
				.withStateMachineArn(machineArn)
				.withName(name)
				.withStatus(ExecutionStatus.RUNNING)
				.withInput(request.getInput())
				.withStartDate(startDate);
		List<HistoryEvent> events = new ArrayList<>();
		events.add(new HistoryEvent()
				.withId(1L)
				.withTimestamp(startDate)
				.withType(HistoryEventType.ExecutionStarted)
				.withExecutionStartedEventDetails(new ExecutionStartedEventDetails().withInput(request.getInput())));
		// Reusing a name silently replaces the stored execution, where Step Functions rejects a
		// reused name that comes with a different input.
		executions.put(executionArn, new Execution(detail, events));

		return new StartExecutionResult().withExecutionArn(executionArn).withStartDate(startDate);
	}

	@Override
	public DescribeExecutionResult describeExecution(DescribeExecutionRequest request) {
		return find(request.getExecutionArn()).detail().clone();
	}

	@Override
	public GetExecutionHistoryResult getExecutionHistory(GetExecutionHistoryRequest request) {
		List<HistoryEvent> events = new ArrayList<>(find(request.getExecutionArn()).events());
		if (Boolean.TRUE.equals(request.getReverseOrder())) {
			Collections.reverse(events);
		}
		// No nextToken is ever set, so events cut off by maxResults cannot be paged to, unlike
		// Step Functions.
		if (request.getMaxResults() != null && request.getMaxResults() > 0 && events.size() > request.getMaxResults()) {
			events = events.subList(0, request.getMaxResults());
		}
		return new GetExecutionHistoryResult().withEvents(events);
	}

	/**
	 * Ends a running execution as failed, as a machine's failing task does.
	 */
	public void fail(String executionArn, String error, String cause) {
		Execution execution = find(executionArn);
		Date stopDate = new Date();
		execution.detail().withStatus(ExecutionStatus.FAILED).withStopDate(stopDate);
		long previousId = execution.events().size();
		execution.events().add(new HistoryEvent()
				.withId(previousId + 1)
				.withPreviousEventId(previousId)
				.withTimestamp(stopDate)
				.withType(HistoryEventType.ExecutionFailed)
				.withExecutionFailedEventDetails(new ExecutionFailedEventDetails().withError(error).withCause(cause)));
	}

	private Execution find(String executionArn) {
		Execution execution = executions.get(executionArn);
		if (execution == null) {
			throw new ExecutionDoesNotExistException("Execution Does Not Exist: '" + executionArn + "'");
		}
		return execution;
	}
}
