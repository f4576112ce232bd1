/*
 * Tests fix how the user and group principals build their information string, which fields count
 * in equals and hashCode, and what Java serialization keeps. The helpers build principals with
 * fixed fields, varying only the DN, auth directory ID or signature. roundTrip writes an object to
 * memory and reads it back as a new instance.
 */
package com.talbevel.siteminder.weblogic.sspi.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.Test;

public class SmPrincipalTest {
	private static SmWLSUser user(String dn, String signature) {
		SmWLSUser u = new SmWLSUser("u1", dn, "s1", "spec", "dir");
		u.setSignature(signature);
		return u;
	}

	private static SmWLSGroup group(String authDirID, String signature) {
		SmWLSGroup g = new SmWLSGroup("admins", "u1", "uid=u1", "s1", "spec", authDirID);
		g.setSignature(signature);
		return g;
	}

	/**
	 * Any exception thrown while writing reaches the caller; the unsigned-user case relies on
	 * this.
	 */
	private static Object roundTrip(Object o)
			throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(o);
		out.close();
		return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	}

	@Test
	public void userIsItsOwnRootAndBuildsUserInformation() {
		SmWLSUser u = user("uid=u1", null);
		assertEquals("u1", u.getRootPrincipalName());
		assertEquals("uid=u1", u.getRootPrincipalDN());
		// Fields are joined with '|', and the name appears twice because a user is its own root.
		assertEquals("user|u1|u1|uid=u1|s1|spec|dir", u.getSmPrincipalInformation());
		assertEquals(u.getSmPrincipalInformation(), u.toString());
	}

	@Test
	public void groupIsRootedAtItsUserAndLeavesOutAuthDirID() {
		SmWLSGroup g = group("dir", null);
		assertEquals("u1", g.getRootPrincipalName());
		assertEquals("uid=u1", g.getRootPrincipalDN());
		// Unlike the user string, this one ends at the session spec and has no auth directory ID.
		assertEquals("group|admins|u1|uid=u1|s1|spec", g.getSmPrincipalInformation());
		assertEquals(g.getSmPrincipalInformation(), g.toString());
	}

	@Test
	public void signedUserRoundTripsWithMapsAndUnsignedUserCannotBeWritten()
			throws Exception {
		SmWLSUser u = user("uid=u1", "sig");
		HashMap auth = new HashMap();
		auth.put("a", "1");
		HashMap az = new HashMap();
		az.put("z", "2");
		u.setAuthResponses(auth);
		u.setAzResponses(az);
		SmWLSUser back = (SmWLSUser) roundTrip(u);
		assertEquals(u, back);
		assertEquals("uid=u1", back.getUserDN());
		assertEquals("sig", back.getSignature());
		assertEquals(auth, back.getAuthResponses());
		assertEquals(az, back.getAzResponses());
		// Writing a user whose signature is null must throw NullPointerException; finishing
		// normally fails the test.
		try {
			roundTrip(user("uid=u1", null));
			fail("an unsigned user was written");
		} catch (NullPointerException expected) {
		}
	}

	@Test
	public void signedGroupRoundTrips()
			throws Exception {
		SmWLSGroup back = (SmWLSGroup) roundTrip(group("dir", "sig"));
		// The expected group is unsigned, so this also shows that equals ignores the signature,
		// while the auth directory ID still survives the round trip.
		assertEquals(group("dir", null), back);
		assertEquals("sig", back.getSignature());
		assertEquals("dir", back.getAuthDirID());
	}

	@Test
	public void baseUserShowsItsDNAndRoundTripsWithNullMaps()
			throws Exception {
		SmUser u = new SmUser("u1", "uid=u1", "s1", "spec", "dir");
		// The base user's toString is its DN alone.
		assertEquals("uid=u1", u.toString());
		SmUser back = (SmUser) roundTrip(u);
		assertEquals("u1", back.getName());
		assertEquals("uid=u1", back.getUserDN());
		assertEquals("s1", back.getSessionID());
		assertEquals("spec", back.getSessionSpec());
		assertEquals("dir", back.getAuthDirID());
		// Maps that were never set stay null after reading back.
		assertNull(back.getAuthResponses());
		assertNull(back.getAzResponses());
	}

	@Test
	public void signatureIsNotComparedButDNIsAndGroupHashLeavesOutAuthDirID() {
		HashSet set = new HashSet();
		set.add(user("uid=u1", "a"));
		set.add(user("uid=u1", "b"));
		// Users differing only in signature are equal and hash alike, so the set keeps one.
		assertEquals(1, set.size());
		assertEquals(user("uid=u1", "a").hashCode(), user("uid=u1", "b").hashCode());
		assertFalse(user("uid=u1,ou=a", null).equals(user("uid=u1,ou=b", null)));
		assertEquals(group("dir", "a"), group("dir", "b"));
		// Groups differing only in auth directory ID are unequal but share a hash, because the
		// group hash leaves that ID out.
		assertFalse(group("d1", null).equals(group("d2", null)));
		assertEquals(group("d1", null).hashCode(), group("d2", null).hashCode());
	}
}
