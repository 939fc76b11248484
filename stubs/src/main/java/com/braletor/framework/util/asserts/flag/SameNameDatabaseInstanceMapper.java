/* Stand-in for the maker's framework: a row that names its own key in messages. */
package com.braletor.framework.util.asserts.flag;

import java.util.Optional;

public interface SameNameDatabaseInstanceMapper {

    Optional<Object> showDatabaseInstanceKey();
}
