/*
 * Checked exception for analysis failures whose getMessage returns the message passed at
 * construction.
 */
package com.jalravia.app.utils.tracker.analysis;

public class AnalysisException extends Exception {
    String message;

    public AnalysisException(String message) {
        super(message);
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
