/*
 * Marks a partner as a non-leading party member; both constructors only forward their arguments to
 * Partner.
 */
package org.syretix.tyroparty.party;

import java.util.UUID;

public class Member extends Partner {

    public Member(UUID partnerUUID) {
        super(partnerUUID);
    }

    public Member(String partnerName, UUID partnerUUID) {
        super(partnerName, partnerUUID);
    }

}
