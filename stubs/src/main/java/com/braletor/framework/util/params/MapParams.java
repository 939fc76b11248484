/*
 * Stand-in for the maker's framework: the query builder handed to MyBatis. A plain entry is an equality
 * on a Java property or on a column (rendered by each namespace's generated mapper); IN, ranges,
 * before, null checks, keyword LIKE, order, limit, set-null and atomic add live under reserved keys that
 * the shared statement fragments render (BaseStatementSupport). Values are always bound as parameters;
 * only column names taken from code are spliced.
 */
package com.braletor.framework.util.params;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import com.braletor.framework.core.exception.HandleReflectException;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;

public class MapParams extends LinkedHashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    public static final String WHERE = "_where";

    public static final String ORDER_BY = "_orderBy";

    public static final String LIMIT = "_limit";

    public static final String LIKE = "_like";

    public static final String SET_NULL = "_setNull";

    public static final String ATOM_ADD = "_atomAdd";


    public static MapParams build() {
        return new MapParams();
    }

    public static MapParams build(String key, Object value) {
        return build().param(key, value);
    }

    public static MapParams buildId(int id) {
        return build("id", id);
    }

    public static MapParams buildUserId(int userId) {
        return build("userId", userId);
    }

    public MapParams param(String key, Object value) {
        put(key, value);
        return this;
    }

    public MapParams paramIfPresent(String key, Optional<?> value) {
        value.ifPresent(v -> put(key, v));
        return this;
    }

    public MapParams paramIfPresent(String key, Object value) {
        if (value != null) {
            put(key, value);
        }
        return this;
    }

    /** Added only when present, as paramIfPresent. */
    public MapParams paramIfAbsent(String key, Optional<?> value) {
        return paramIfPresent(key, value);
    }

    public MapParams paramIfAbsent(String key, Object value) {
        return paramIfPresent(key, value);
    }

    public MapParams params(Map<String, ?> map) {
        if (map != null) {
            putAll(map);
        }
        return this;
    }

    /** The bean's fields that are not null, by Java name. */
    public MapParams paramsFromBean(Object bean) {
        try {
            for (Field field : AbstractDbtoEntity.persistentFields(bean.getClass())) {
                field.setAccessible(true);
                paramIfPresent(field.getName(), field.get(bean));
            }
        } catch (IllegalAccessException e) {
            throw new HandleReflectException(e, "读取bean:[%s]的属性失败", bean);
        }
        return this;
    }

    /** An empty collection matches nothing. */
    public MapParams addInField(String column, Collection<?> values) {
        return where(column, "in", null, new ArrayList<>(values));
    }

    public MapParams addInFieldIfPresent(String column, Optional<? extends Collection<?>> values) {
        values.ifPresent(v -> addInField(column, v));
        return this;
    }

    public MapParams addInFieldIfPresent(String column, Collection<?> values) {
        return values == null ? this : addInField(column, values);
    }

    public MapParams numberBetweenIfPresent(String column, Optional<? extends Number> from, Optional<? extends Number> to) {
        return numberBetweenIfPresent(column, from.orElse(null), to.orElse(null));
    }

    /** Both bounds are inclusive; a null bound is open. */
    public MapParams numberBetweenIfPresent(String column, Number from, Number to) {
        if (from != null) {
            where(column, ">=", from, null);
        }
        if (to != null) {
            where(column, "<=", to, null);
        }
        return this;
    }

    public MapParams dateRangeIfPresent(String column, Optional<Date> from, Optional<Date> to) {
        from.ifPresent(date -> where(column, ">=", date, null));
        to.ifPresent(date -> where(column, "<=", date, null));
        return this;
    }

    public MapParams dateBefore(String column, Date point) {
        return where(column, "<", point, null);
    }

    public MapParams andAttrNull(String column) {
        return where(column, "isNull", null, null);
    }

    public MapParams ascBy(String column) {
        return orderBy(column, "ASC");
    }

    public MapParams descBy(String column) {
        return orderBy(column, "DESC");
    }

    public MapParams limit(int offset, int size) {
        put(LIMIT, new Limit(offset, size));
        return this;
    }

    public MapParams multiFilterNumeric(String... columns) {
        like().numericColumns.addAll(Arrays.asList(columns));
        return this;
    }

    public MapParams multiFilterString(String... columns) {
        like().stringColumns.addAll(Arrays.asList(columns));
        return this;
    }

    /** Every keyword must match one of the filter's columns. */
    public MapParams multiFilterMatch(String[] keywords) {
        Like like = like();
        for (String keyword : keywords) {
            if (keyword != null && !keyword.trim().isEmpty()) {
                like.keywords.add(new Keyword(keyword.trim()));
            }
        }
        return this;
    }

    public MapParams addSetAttrNull(Collection<String> columns) {
        this.<String>list(SET_NULL).addAll(columns);
        return this;
    }

    /** column = IFNULL(column, 0) + delta. */
    public MapParams atomAdd(String column, int delta, int extra) {
        this.<AtomAdd>list(ATOM_ADD).add(new AtomAdd(column, delta));
        return this;
    }

    /** The plain entries, as text, for placeholders. */
    public Map<String, String> toStringMap() {
        Map<String, String> map = new LinkedHashMap<>();
        forEach((key, value) -> {
            if (!key.startsWith("_")) {
                map.put(key, value == null ? null : String.valueOf(value));
            }
        });
        return map;
    }

    public <R> R apply(Function<? super MapParams, R> function) {
        return function.apply(this);
    }

    private MapParams where(String column, String op, Object value, List<?> values) {
        this.<Condition>list(WHERE).add(new Condition(column, op, value, values));
        return this;
    }

    private MapParams orderBy(String column, String direction) {
        this.<Order>list(ORDER_BY).add(new Order(column, direction));
        return this;
    }

    private Like like() {
        return (Like) computeIfAbsent(LIKE, key -> new Like());
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> list(String key) {
        return (List<T>) computeIfAbsent(key, k -> new ArrayList<T>());
    }

    public static class Condition {

        private final String column;

        private final String op;

        private final Object value;

        private final List<?> values;

        Condition(String column, String op, Object value, List<?> values) {
            this.column = column;
            this.op = op;
            this.value = value;
            this.values = values;
        }

        public String getColumn() {
            return column;
        }

        public String getOp() {
            return op;
        }

        public Object getValue() {
            return value;
        }

        public List<?> getValues() {
            return values;
        }
    }

    public static class Order {

        private final String column;

        private final String direction;

        Order(String column, String direction) {
            this.column = column;
            this.direction = direction;
        }

        public String getColumn() {
            return column;
        }

        public String getDirection() {
            return direction;
        }
    }

    public static class Limit {

        private final int offset;

        private final int size;

        public Limit(int offset, int size) {
            this.offset = offset;
            this.size = size;
        }

        public int getOffset() {
            return offset;
        }

        public int getSize() {
            return size;
        }
    }

    public static class Like {

        private final List<String> numericColumns = new ArrayList<>();

        private final List<String> stringColumns = new ArrayList<>();

        private final List<Keyword> keywords = new ArrayList<>();

        public List<String> getNumericColumns() {
            return numericColumns;
        }

        public List<String> getStringColumns() {
            return stringColumns;
        }

        public List<Keyword> getKeywords() {
            return keywords;
        }
    }

    public static class Keyword {

        private final String text;

        Keyword(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public boolean isNumeric() {
            return text.matches("-?\\d{1,18}");
        }
    }

    public static class AtomAdd {

        private final String column;

        private final int delta;

        AtomAdd(String column, int delta) {
            this.column = column;
            this.delta = delta;
        }

        public String getColumn() {
            return column;
        }

        public int getDelta() {
            return delta;
        }
    }
}
