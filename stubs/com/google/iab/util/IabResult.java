/*
 * Stand-in for the in-app billing helper's result: a billing response code and its message.
 */
package com.google.iab.util;

public class IabResult {

    private final int m_Response;
    private final String m_Message;

    public IabResult(int response, String message) {
        m_Response = response;
        m_Message = message;
    }

    public boolean isSuccess() {
        return m_Response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        // Prints the raw code, where the sample helper prints its description.
        return "IabResult: " + m_Message + " (response: " + m_Response + ")";
    }
}
