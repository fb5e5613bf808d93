/*
 * Wraps an AWS Step Functions client bound to one region and account. Starting an execution writes
 * the input object to JSON, sends it to the state machine whose ARN is built from the machine
 * name, and returns only the last segment of the execution ARN. The detail and failure lookups
 * then rebuild the full execution ARN from that id plus the machine name, so region and accountId
 * must stay as they were at start. buildContext fills a Context object for callers to place in
 * their inputs.
 */
package com.taltara.common.stepfunctions.service;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.services.stepfunctions.AWSStepFunctions;
import com.amazonaws.services.stepfunctions.AWSStepFunctionsClientBuilder;
import com.amazonaws.services.stepfunctions.model.AWSStepFunctionsException;
import com.amazonaws.services.stepfunctions.model.DescribeExecutionRequest;
import com.amazonaws.services.stepfunctions.model.DescribeExecutionResult;
import com.amazonaws.services.stepfunctions.model.ExecutionDoesNotExistException;
import com.amazonaws.services.stepfunctions.model.GetExecutionHistoryRequest;
import com.amazonaws.services.stepfunctions.model.GetExecutionHistoryResult;
import com.amazonaws.services.stepfunctions.model.HistoryEvent;
import com.amazonaws.services.stepfunctions.model.StartExecutionRequest;
import com.amazonaws.services.stepfunctions.model.StartExecutionResult;
import com.taltara.common.exception.CleverMapsException;
import com.taltara.common.stepfunctions.dto.Context;
import com.taltara.common.stepfunctions.dto.IExecutionInput;
import com.taltara.common.stepfunctions.dto.ProjectServices;
import com.taltara.common.stepfunctions.service.exception.MachineException;
import com.taltara.service.authn.rest.dto.AccountIdentity;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;

public class AwsMachineClient {

    final static Logger logger = LoggerFactory.getLogger(AwsMachineClient.class);

    protected AWSStepFunctions client;

    protected String region;

    protected String accountId;

    private ObjectMapper mapper = new ObjectMapper();

    /**
     * The socket timeout is 65000 ms, that is 65 seconds per socket read.
     */
    public AwsMachineClient(final AWSCredentialsProvider awsCredentialsProvider,
                            final String region,
                            final String accountId) {
        this.region = region;
        this.accountId = accountId;
        this.client = AWSStepFunctionsClientBuilder
                .standard()
                .withCredentials(awsCredentialsProvider)
                .withRegion(region)
                .withClientConfiguration(new ClientConfiguration()
                        .withSocketTimeout(65000))
                .build();
    }


    /**
     * The input is written to JSON before the ARN is built or any remote call is made, so input
     * that cannot be written fails here with a MachineException.
     */
    public String startExecution(final IExecutionInput input, final String machineName) throws CleverMapsException {

        StartExecutionRequest startExecutionRequest = new StartExecutionRequest();

        try {
            startExecutionRequest.withInput(this.mapper.writeValueAsString(input));
        } catch (JsonProcessingException e) {
            throw new MachineException("Internal error processing the request.", e);
        }

        // A blank machine name makes Spring's Assert throw IllegalArgumentException rather than a
        // MachineException.
        String machineArn = buildMachineArn(machineName);
        logger.debug("executing task for machine={}", machineArn);

        startExecutionRequest.withStateMachineArn(machineArn);
        try {
            StartExecutionResult executionResult = client.startExecution(startExecutionRequest);
            // For the ARN arn:aws:states:r:a:execution:m:x this gives x, the id that
            // buildExecutionArn expects to append after m.
            String executionId = StringUtils.substringAfterLast(executionResult.getExecutionArn(), ":");

            logger.debug("action=start_new_job status=end response={}", executionResult);
            return executionId;
        } catch (AWSStepFunctionsException e) {
            throw new MachineException("Internal error when submitting a new job.", e);
        }

    }


    public DescribeExecutionResult getExecutionDetail(final String machineName,
                                                      final String executionId) {
        // The not-found catch must stand before its parent AWSStepFunctionsException catch, since
        // the reverse order would not compile.
        try {
            String executionArn = buildExecutionArn(machineName, executionId);

            return client.describeExecution(new DescribeExecutionRequest()
                    .withExecutionArn(executionArn));
        } catch (ExecutionDoesNotExistException e) {
            throw new MachineException("Not found execution with id=" + executionId, e);
        } catch (AWSStepFunctionsException e) {
            throw new MachineException("Internal error when getting detail of execution=" + executionId, e);
        }
    }


    /**
     * Only the newest ten events are read, newest first. It returns null when none of them carries
     * failure details, which includes a failure lying further back. AWS exceptions are not wrapped
     * here.
     */
    public String getExecutionFailureDetail(final String machineName, final String executionId) {
        String executionArn = buildExecutionArn(machineName, executionId);

        GetExecutionHistoryResult executionHistory = client.getExecutionHistory(new GetExecutionHistoryRequest()
                .withExecutionArn(executionArn)
                .withReverseOrder(Boolean.TRUE)
                .withMaxResults(10));

        // Because the events come newest first, findFirst picks the most recent failure event.
        Optional<HistoryEvent> failedEvent = executionHistory.getEvents().stream()
                .filter(event -> event.getExecutionFailedEventDetails() != null).findFirst();
        if (failedEvent.isPresent()) {
            return failedEvent.get().getExecutionFailedEventDetails().getCause();
        }

        return null;
    }


    /**
     * The values are stored as given, with no checks. dwhClusterId goes into a new ProjectServices
     * object that is attached to the context.
     */
    public Context buildContext(AccountIdentity accountIdentity, String bearerToken, String projectId, String orgId, String requestId,
                                String remoteHost, String dwhClusterId) {
        Context context = new Context();
        context.setAccountIdentity(accountIdentity);
        context.setBearerToken(bearerToken);
        context.setProjectId(projectId);
        context.setOrganizationId(orgId);
        context.setRequestId(requestId);
        context.setRemoteHost(remoteHost);

        ProjectServices services = new ProjectServices();
        services.setDwhClusterId(dwhClusterId);
        context.setProjectServices(services);
        return context;
    }

    protected String buildMachineArn(final String machineName) {
        Assert.hasText(machineName, "machineName cannot be empty");
        // For region r, account a and machine m this gives arn:aws:states:r:a:stateMachine:m.
        return String.join(":", "arn:aws:states", this.region, this.accountId, "stateMachine", machineName);
    }

    protected String buildExecutionArn(final String machineName, final String executionId) {
        Assert.hasText(machineName, "machineName cannot be empty");
        // hasText rejects null, empty and whitespace-only ids with IllegalArgumentException.
        Assert.hasText(executionId, "executionId cannot be empty");

        return String.join(":", "arn:aws:states", this.region, this.accountId, "execution", machineName, executionId);
    }
}
