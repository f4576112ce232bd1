/*
 * Holds a user principal's name, DN, session ID, session spec and directory ID, plus two response
 * maps, and serializes them through Externalizable. Externalizable creates the object with the
 * public no-arg constructor, then readExternal fills the fields through the protected setters.
 * Subclasses extend the stream by calling these methods first and appending their own fields.
 */
package com.talbevel.siteminder.weblogic.sspi.auth;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.security.Principal;
import java.util.HashMap;

public class SmUser
		implements Principal, Externalizable {
	protected String name;
	protected String userDN;
	protected String sessionSpec;
	protected String sessionID;
	protected String authDirID;
	protected HashMap authResponses;
	protected HashMap azResponses;

	public SmUser() {
	}

	public SmUser(String name, String userDN, String sessionID, String sessionSpec, String authDirID) {
		this.name = name;
		this.userDN = userDN;
		this.sessionID = sessionID;
		this.sessionSpec = sessionSpec;
		this.authDirID = authDirID;
	}

	public String getName() {
		return name;
	}

	public String getUserDN() {
		return userDN;
	}

	public String getSessionSpec() {
		return sessionSpec;
	}

	public String getSessionID() {
		return sessionID;
	}

	protected void setName(String name1) {
		this.name = name1;
	}

	protected void setUserDN(String userDN1) {
		this.userDN = userDN1;
	}

	protected void setSessionSpec(String sessionSpec1) {
		this.sessionSpec = sessionSpec1;
	}

	protected void setSessionID(String sessionID1) {
		this.sessionID = sessionID1;
	}

	/**
	 * The fields are written in a fixed order that readExternal reads back one for one. writeUTF
	 * throws NullPointerException on null, so all five strings must be set before serializing. The
	 * maps may be null.
	 */
	public void writeExternal(ObjectOutput out)
			throws IOException {
		out.writeUTF(name);
		out.writeUTF(userDN);
		out.writeUTF(sessionID);
		out.writeUTF(sessionSpec);
		out.writeUTF(authDirID);
		out.writeObject(authResponses);
		out.writeObject(azResponses);
		out.flush();
	}

	public void readExternal(ObjectInput in)
			throws IOException, ClassNotFoundException {
		setName(in.readUTF());
		setUserDN(in.readUTF());
		setSessionID(in.readUTF());
		setSessionSpec(in.readUTF());
		setAuthDirID(in.readUTF());
		// A null map written by writeExternal comes back as null. Anything other than a HashMap in
		// the stream makes the cast throw ClassCastException.
		setAuthResponses((HashMap) in.readObject());
		setAzResponses((HashMap) in.readObject());
	}

	protected void setAuthDirID(String authDirID1) {
		this.authDirID = authDirID1;
	}

	public String getAuthDirID() {
		return authDirID;
	}

	/**
	 * This returns the DN alone, while SmWLSUser overrides it with the full information string.
	 */
	public String toString() {
		return userDN;
	}

	public void setAuthResponses(HashMap authResponses) {
		this.authResponses = authResponses;
	}

	public HashMap getAuthResponses() {
		return authResponses;
	}

	public void setAzResponses(HashMap azResponses) {
		this.azResponses = azResponses;
	}

	public HashMap getAzResponses() {
		return azResponses;
	}
}
