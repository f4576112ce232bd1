/*
 * Builds one user principal and one group principal per extra argument, all sharing the user's
 * name, DN, session ID, session spec and auth directory ID. It then stamps each with a signature,
 * adds it to a Subject and serializes it into one in-memory stream. Finally it reads back as many
 * objects as were written and prints each with its signature and whether it equals the principal
 * at the same list position.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.security.auth.Subject;

import com.talbevel.siteminder.weblogic.sspi.auth.SmPrincipal;
import com.talbevel.siteminder.weblogic.sspi.auth.SmWLSGroup;
import com.talbevel.siteminder.weblogic.sspi.auth.SmWLSUser;

/**
 * Does the host's part: builds a user and its groups into a Subject, signs them, writes them to
 * Object streams and reads them back.
 */
public class PrincipalExample {
	public static void main(String[] args)
			throws Exception {
		// Five user fields plus at least one group name are required; with fewer it exits with
		// status 2.
		if (args.length < 6) {
			System.err.println("usage: PrincipalExample userName userDN sessionID sessionSpec authDirID group...");
			System.exit(2);
		}
		Subject subject = new Subject();
		List<SmPrincipal> principals = new ArrayList<SmPrincipal>();
		SmWLSUser user = new SmWLSUser(args[0], args[1], args[2], args[3], args[4]);
		principals.add(user);
		// Group names start at args[5], so seven arguments give two groups, each rooted at the
		// user's name and DN.
		for (int i = 5; i < args.length; i++) {
			principals.add(new SmWLSGroup(args[i], user.getRootPrincipalName(), user.getRootPrincipalDN(),
					user.getSessionID(), user.getSessionSpec(), user.getAuthDirID()));
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		for (int i = 0; i < principals.size(); i++) {
			SmPrincipal p = principals.get(i);
			// The server's principal validator signs each principal before it is used.
			p.setSignature(Integer.toHexString(p.getSmPrincipalInformation().hashCode()));
			subject.getPrincipals().add(p);
			out.writeObject(p);
		}
		out.close();
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		for (int i = 0; i < principals.size(); i++) {
			// Objects come back in write order, so index i pairs each restored principal with its
			// original.
			SmPrincipal restored = (SmPrincipal) in.readObject();
			System.out.println(restored + " signature=" + restored.getSignature() + " equals original: "
					+ restored.equals(principals.get(i)));
		}
	}
}
