/*
 * Represents a group principal tied to the root user it was resolved for, carrying that user's
 * name and DN, the session and directory IDs, and a signature. getSmPrincipalInformation builds a
 * pipe-delimited string that also serves as toString and as the hash source, while equals compares
 * the fields directly. Externalizable writes and reads the seven strings in one fixed order.
 */
package com.talbevel.siteminder.weblogic.sspi.auth;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import weblogic.security.spi.WLSGroup;

public class SmWLSGroup
		implements WLSGroup, SmPrincipal, Externalizable {
	/**
	 * The signature is not compared by equals and is not part of the information string. It stays
	 * null until setSignature is called.
	 */
	private String signature = null;
	private String groupName = null;
	private String rootName = null;
	private String rootDNName = null;
	private String sessionSpec = null;
	private String sessionID = null;
	private String authDirID = null;

	public SmWLSGroup() {
	}

	public SmWLSGroup(String groupName, String rootName, String rootDNName, String sessionID, String sessionSpec,
			String authDirID) {
		this.groupName = groupName;
		this.rootName = rootName;
		this.rootDNName = rootDNName;
		this.sessionID = sessionID;
		this.sessionSpec = sessionSpec;
		this.authDirID = authDirID;
	}

	public void setSignature(String newSignature) {
		signature = newSignature;
	}

	public String getSignature() {
		return signature;
	}

	/**
	 * writeUTF rejects null, so every field, including the signature, must be set before
	 * serializing. The order must match readExternal.
	 */
	public void writeExternal(ObjectOutput out)
			throws IOException {
		out.writeUTF(groupName);
		out.writeUTF(rootName);
		out.writeUTF(rootDNName);
		out.writeUTF(sessionID);
		out.writeUTF(sessionSpec);
		out.writeUTF(authDirID);
		out.writeUTF(signature);
		out.flush();
	}

	public void readExternal(ObjectInput in)
			throws IOException, ClassNotFoundException {
		groupName = in.readUTF();
		rootName = in.readUTF();
		rootDNName = in.readUTF();
		sessionID = in.readUTF();
		sessionSpec = in.readUTF();
		authDirID = in.readUTF();
		signature = in.readUTF();
	}

	public String getName() {
		return groupName;
	}

	public String getRootPrincipalName() {
		return rootName;
	}

	public String getRootPrincipalDN() {
		return rootDNName;
	}

	public String getSmPrincipalInformation() {
		// Builds the type tag, group name, root name, root DN, session ID and session spec, e.g.
		// "group|g1|u1|cn=u1|s1|spec". authDirID and the signature are left out, and a null field
		// is appended as "null".
		StringBuffer tmp = new StringBuffer();
		tmp.append(GroupPrincipal);
		tmp.append(DELIMITER);
		tmp.append(groupName);
		tmp.append(DELIMITER);
		tmp.append(rootName);
		tmp.append(DELIMITER);
		tmp.append(rootDNName);
		tmp.append(DELIMITER);
		tmp.append(sessionID);
		tmp.append(DELIMITER);
		tmp.append(sessionSpec);
		return tmp.toString();
	}

	public String getAuthDirID() {
		return authDirID;
	}

	public String getSessionSpec() {
		return sessionSpec;
	}

	public String getSessionID() {
		return sessionID;
	}

	public String toString() {
		return getSmPrincipalInformation();
	}

	/**
	 * Equal groups give equal hashes even though authDirID is not hashed, because equals checks
	 * every field the string contains.
	 */
	public int hashCode() {
		return getSmPrincipalInformation().hashCode();
	}

	public boolean equals(Object obj) {
		SmWLSGroup test = null;
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof SmWLSGroup)) {
			return false;
		}
		test = (SmWLSGroup) obj;
		// A null field in the other object throws NullPointerException here, while a null field in
		// this object only makes the comparison false.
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
}
