/*
 * Lets an object report its owner id and compare it with a given owner. The int and Optional
 * matchers compare against showOwnerId, and the permission validators build on the int matcher to
 * throw on mismatch. Static helpers pull the owner ids out of a collection as a stream or a list,
 * optionally without nulls and duplicates.
 */
package com.braletor.mall.model.dbto.able;

import com.braletor.framework.core.exception.PermissionException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.function.PredicateSpread;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public interface HaveOwnerAble {

    Integer showOwnerId();

    default boolean matchOwnerOf(int matchOwnerId) {
        // A null owner id never matches. The Integer is unboxed, so == compares values, not
        // references.
        Integer ownerId = this.showOwnerId();
        return ownerId != null && ownerId == matchOwnerId;
    }

    static <O extends HaveOwnerAble> Stream<Integer> showOwnerIdsStream(Collection<O> os) {
        return os.stream().map(HaveOwnerAble::showOwnerId);
    }

    static <O extends HaveOwnerAble> List<Integer> showOwnerIds(Collection<O> os) {
        return showOwnerIdsStream(os).collect(Collectors.toList());
    }

    static <O extends HaveOwnerAble> List<Integer> showOwnerIds(Collection<O> os, boolean nonNull, boolean distinct) {
        Stream<Integer> stream = showOwnerIdsStream(os)
                .filter(PredicateSpread.of(!nonNull).or(Objects::nonNull));
        // Deduplication happens only on request and keeps the first occurrence when the source
        // collection is ordered.
        if (distinct) {
            stream = stream.distinct();
        }
        return stream.collect(Collectors.toList());
    }

    static <O extends HaveOwnerAble> List<Integer> showOwnerIdsNonNull(Collection<O> os) {
        return os.stream().map(HaveOwnerAble::showOwnerId).filter(Objects::nonNull).collect(Collectors.toList());
    }

    default boolean matchOwnerOf(Optional<Integer> matchOwnerIdOptional) {
        AssertUtil.assertMethodRequire(matchOwnerIdOptional, "matchOwnerIdOptional");
        // An empty Optional gives false without comparing. The Optional is asserted before use.
        return matchOwnerIdOptional.isPresent() ? this.matchOwnerOf(matchOwnerIdOptional.get()) : false;
    }

    /**
     * 校验是否属于指定所有者，不属于则抛出权限异常
     */
    default void validateOwnerPermission(int matchOwnerId, String message, Object... msgParams) {
        // The PermissionException with the noOwner status is built lazily, only if the owner check
        // fails.
        this.validateOwnerPermission(matchOwnerId, () -> new PermissionException(Status.Permission.noOwner, message, msgParams));
    }

    default <E extends PermissionException> void validateOwnerPermission(int matchOwnerId, Supplier<? extends E> exceptionSupplier) throws E {
        // A null or different owner id throws whatever the supplier returns; a match returns
        // normally.
        boolean validate = this.matchOwnerOf(matchOwnerId);
        if (!validate) {
            throw exceptionSupplier.get();
        }
    }

}
