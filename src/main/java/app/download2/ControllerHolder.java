/*
 * Carries one ComplianceChecker in a final field for passing along.
 */
package app.download2;

public final class ControllerHolder {
    public final ComplianceChecker controller;

    public ControllerHolder(ComplianceChecker complianceChecker) {
        this.controller = complianceChecker;
    }
}
