/*
 * Defines a user principal that adds a signature to SmUser and acts as its own root principal, so
 * the root name and DN are the user's own name and DN. The delimited information string feeds
 * toString and hashCode, while equals compares the fields directly. Serialization appends the
 * signature after the superclass fields.
 */
package com.talbevel.siteminder.weblogic.sspi.auth;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import weblogic.security.spi.WLSUser;

public class SmWLSUser extends SmUser
		implements SmPrincipal, WLSUser, Externalizable {
	private String signature = null;

	public SmWLSUser() {
	}

	public SmWLSUser(String name, String userDN, String sessionID, String sessionSpec, String authDirID) {
		super(name, userDN, sessionID, sessionSpec, authDirID);
	}

	public void setSignature(String newSignature) {
		signature = newSignature;
	}

	public String getSignature() {
		return signature;
	}

	/**
	 * A user is its own root, matching the group form, where the root fields name the user the
	 * group was resolved for.
	 */
	public String getRootPrincipalName() {
		return getName();
	}

	public String getRootPrincipalDN() {
		return getUserDN();
	}

	public String getSmPrincipalInformation() {
		// Uses the group layout with authDirID added at the end and the name repeated as the root
		// name, e.g. "user|u1|u1|cn=u1|s1|spec|dir".
		StringBuffer tmp = new StringBuffer();
		tmp.append(UserPrincipal);
		tmp.append(DELIMITER);
		tmp.append(name);
		tmp.append(DELIMITER);
		tmp.append(name);
		tmp.append(DELIMITER);
		tmp.append(userDN);
		tmp.append(DELIMITER);
		tmp.append(sessionID);
		tmp.append(DELIMITER);
		tmp.append(sessionSpec);
		tmp.append(DELIMITER);
		tmp.append(authDirID);
		return tmp.toString();
	}

	public String toString() {
		return getSmPrincipalInformation();
	}

	public int hashCode() {
		return getSmPrincipalInformation().hashCode();
	}

	/**
	 * Compares name, root name and DN, session and directory ID, but not the signature. All
	 * compared fields must be non-null.
	 */
	public boolean equals(Object obj) {
		SmWLSUser test = null;
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof SmWLSUser)) {
			return false;
		}
		test = (SmWLSUser) obj;
		if (!test.getName().equals(getName())) {
			return false;
		}
		if (!test.getRootPrincipalName().equals(getRootPrincipalName())) {
			return false;
		}
		if (!test.getRootPrincipalDN().equals(getRootPrincipalDN())) {
			return false;
		}
		if (!test.getSessionID().equals(getSessionID())) {
			return false;
		}
		if (!test.getSessionSpec().equals(getSessionSpec())) {
			return false;
		}
		if (!test.getAuthDirID().equals(getAuthDirID())) {
			return false;
		}
		return true;
	}

	public void writeExternal(ObjectOutput out)
			throws IOException {
		// Superclass fields go first and the signature last, which readExternal mirrors. The
		// signature must be non-null for writeUTF.
		super.writeExternal(out);
		out.writeUTF(signature);
		out.flush();
	}

	public void readExternal(ObjectInput in)
			throws IOException, ClassNotFoundException {
		super.readExternal(in);
		setSignature(in.readUTF());
	}

}
