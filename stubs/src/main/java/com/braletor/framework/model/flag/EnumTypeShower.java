/* Stand-in for the maker's framework: an enum that describes each of its constants as a map. */
package com.braletor.framework.model.flag;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface EnumTypeShower<E extends Enum<E>> {

    void fillFieldToMap(Map<String, Object> map);

    default List<Map<String, Object>> showFieldMaps() {
        List<Map<String, Object>> maps = new ArrayList<>();
        for (Object constant : ((Enum<?>) this).getDeclaringClass().getEnumConstants()) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("name", ((Enum<?>) constant).name());
            ((EnumTypeShower<?>) constant).fillFieldToMap(map);
            maps.add(map);
        }
        return maps;
    }
}
