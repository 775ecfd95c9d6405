/*
 * Receives the result of a license check: allow, dontAllow, or applicationError with one of the
 * codes in the nested enum.
 */
package com.dorredex.farmfrenzy.idreamsky.tnb;

public interface LicenseCheckerCallback {
    public static enum ApplicationErrorCode {
        INVALID_PACKAGE_NAME, NON_MATCHING_UID, NOT_MARKET_MANAGED, CHECK_IN_PROGRESS, INVALID_PUBLIC_KEY, MISSING_PERMISSION, CANT_CONTACTING_SERVER
    }

    public void allow();

    public void applicationError(ApplicationErrorCode errorCode);

    public void dontAllow();
}
