/*
 * Stand-in for the maker's framework: the base of every Dbto (a row of one table). It holds the id and
 * the two dates, checks the @Insertable / @Updatable rules of the fields and maps a Java property to
 * its column ("f_" + snake_case).
 */
package com.braletor.framework.model.dbto.style2;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.exception.HandleReflectException;
import com.braletor.framework.core.exception.standard.CustomExceptionSupplier;
import com.braletor.framework.core.exception.standard.UnsupportedException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;

public abstract class AbstractDbtoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    private Date createDate;

    private Date updateDate;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    /** Fills defaults before the insert rules are checked. */
    public void beforeValiInsert() {
    }

    /** Require fields must be set, forbid fields must be empty, lengths must hold. */
    public void valiInsert() {
        beforeValiInsert();
        for (Field field : persistentFields(getClass())) {
            Insertable rule = field.getAnnotation(Insertable.class);
            if (rule != null) {
                Object value = read(field);
                assertRule(rule.require().isEmpty() || value != null, Status.BadReq.noReq, "[%s]不能为空", rule.require());
                assertRule(rule.forbid().isEmpty() || value == null, Status.BadReq.violateOp, "[%s]不允许设置", rule.forbid());
                checkLength(value, rule.minLength(), rule.maxLength(), label(field, rule.value(), rule.require(), rule.suffice(), rule.forbid()));
            }
        }
    }

    /** An update carries only the fields that change: forbid fields must be empty, lengths must hold. */
    public void valiUpdate() {
        for (Field field : persistentFields(getClass())) {
            Updatable rule = field.getAnnotation(Updatable.class);
            if (rule != null) {
                Object value = read(field);
                assertRule(rule.forbid().isEmpty() || value == null, Status.BadReq.violateOp, "[%s]不允许修改", rule.forbid());
                checkLength(value, rule.minLength(), rule.maxLength(), label(field, rule.value(), rule.require(), rule.suffice(), rule.forbid()));
            }
        }
    }

    public AbstractDbtoEntity validateIfPresent(CustomExceptionSupplier exceptionSupplier) {
        return this;
    }

    public Optional<String> javaToDbAttr(String javaField) {
        return persistentFields(getClass()).stream().map(Field::getName).filter(name -> name.equals(javaField)).findFirst()
                .map(AbstractDbtoEntity::columnOf);
    }

    public Set<String> javaToDbAttrs(Set<String> javaFields) {
        Set<String> columns = new LinkedHashSet<>();
        for (String javaField : javaFields) {
            columns.add(javaToDbAttr(javaField).orElseThrow(() -> new UnsupportedException("不存属性:[%s]对应的db列名", javaField)));
        }
        return columns;
    }

    /** Clears the id and dates so that a loaded row can be inserted again as a copy. */
    public AbstractDbtoEntity clearIdDate() {
        id = null;
        createDate = null;
        updateDate = null;
        return this;
    }

    public static <T extends AbstractDbtoEntity> Comparator<T> sortByCreate(boolean desc) {
        Comparator<Date> dates = desc ? Comparator.reverseOrder() : Comparator.naturalOrder();
        return Comparator.comparing(AbstractDbtoEntity::getCreateDate, Comparator.nullsLast(dates));
    }

    /** "payMoney" gives "f_pay_money". */
    public static String columnOf(String javaField) {
        return "f_" + javaField.replaceAll("([A-Z])", "_$1").toLowerCase();
    }

    /** The instance fields of the class and its supers that are stored, base fields first. */
    public static List<Field> persistentFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> current = type; current != null && current != Object.class; current = current.getSuperclass()) {
            List<Field> own = new ArrayList<>();
            for (Field field : current.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    own.add(field);
                }
            }
            fields.addAll(0, own);
        }
        return fields;
    }

    private Object read(Field field) {
        try {
            field.setAccessible(true);
            return field.get(this);
        } catch (IllegalAccessException e) {
            throw new HandleReflectException(e, "读取属性失败:[%s]", field.getName());
        }
    }

    private static String label(Field field, String... labels) {
        for (String label : labels) {
            if (!label.isEmpty()) {
                return label;
            }
        }
        return field.getName();
    }

    private static void checkLength(Object value, int minLength, int maxLength, String label) {
        if (value instanceof String) {
            int length = ((String) value).length();
            assertRule(minLength < 0 || length >= minLength, Status.BadReq.illParam, "[%s]长度不能小于%s", label, minLength);
            assertRule(maxLength < 0 || length <= maxLength, Status.BadReq.illParam, "[%s]长度不能大于%s", label, maxLength);
        }
    }

    private static void assertRule(boolean ok, Status.BadReq status, String fmt, Object... args) {
        if (!ok) {
            throw new BadReqException(status, fmt, args);
        }
    }
}
