/*
 * Marks a partner as a party's leader; both constructors only forward their arguments to Partner.
 */
package org.syretix.tyroparty.party;

import java.util.UUID;

public class Leader extends Partner {

    public Leader(UUID leaderUUID) {
        super(leaderUUID);
    }

    public Leader(String leaderName, UUID leaderUUID) {
        super(leaderName, leaderUUID);
    }

}
