/*
 * Declares the contract shared by the user and group principals: a name, the root principal's name
 * and DN, session and directory IDs, a settable signature, and a delimited information string.
 */
package com.talbevel.siteminder.weblogic.sspi.auth;

import java.io.Externalizable;
import java.security.Principal;

public interface SmPrincipal
		extends Principal, Externalizable {
	/**
	 * The delimiter and the two type tags are used to build the getSmPrincipalInformation string.
	 */
	public static final String DELIMITER = "|";
	public static final String UserPrincipal = "user";
	public static final String GroupPrincipal = "group";

	public String getName();

	public String getRootPrincipalName();

	public String getRootPrincipalDN();

	public String getSessionID();

	public String getSessionSpec();

	public String getAuthDirID();

	public String getSignature();

	public void setSignature(String signature);

	public String getSmPrincipalInformation();
}
