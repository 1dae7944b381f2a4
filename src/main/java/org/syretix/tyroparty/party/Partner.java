package org.syretix.tyroparty.party;

import java.util.Objects;
import java.util.UUID;

import org.syretix.tyroparty.helper.NameUUIDHelper;

/**
 * A player in a party. Equal by UUID alone, so a Partner, Leader and Member of one player are
 * equal as map keys and in Party.contains.
 */
public class Partner {

    private final String name;
    private final UUID uuid;

    /**
     * The name is looked up in NameUUIDHelper, so it must be filled first.
     */
    public Partner(UUID uuid) {
        this(NameUUIDHelper.getName(uuid), uuid);
    }

    public Partner(String name, UUID uuid) {
        this.name = name;
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public UUID getUuid() {
        return uuid;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Partner && Objects.equals(uuid, ((Partner) o).uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(uuid);
    }
}
