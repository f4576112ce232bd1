// Stand-in for WebLogic Server's interface of this name, which the server supplies at run time.
package weblogic.security.spi;

import java.security.Principal;

public interface WLSGroup
		extends Principal {
}
