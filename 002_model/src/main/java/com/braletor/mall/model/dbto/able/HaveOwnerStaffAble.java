/*
 * Exposes an optional staff owner id, using an empty Optional rather than null to mark its
 * absence.
 */
package com.braletor.mall.model.dbto.able;

import java.util.Optional;

public interface HaveOwnerStaffAble {

    Optional<Integer> showOwnerStaffId();

}
