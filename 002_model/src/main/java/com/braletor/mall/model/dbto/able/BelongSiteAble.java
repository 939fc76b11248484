/*
 * Lets an object report the site id it belongs to and compare it with a given site. The int and
 * Optional matchers both compare against showSiteId, and the permission validators build on the
 * int matcher to throw when it fails. Static helpers pull the site ids out of a collection as a
 * stream or a list, optionally dropping nulls and duplicates.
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

public interface BelongSiteAble {

    Integer showSiteId();

    default boolean matchSiteOf(int matchSiteId) {
        // A null site id never matches. The Integer is unboxed for ==, so the comparison is by
        // value, not by object identity.
        Integer ownerId = this.showSiteId();
        return ownerId != null && ownerId == matchSiteId;
    }

    static <O extends BelongSiteAble> Stream<Integer> showSiteIdsStream(Collection<O> os) {
        return os.stream().map(BelongSiteAble::showSiteId);
    }

    static <O extends BelongSiteAble> List<Integer> showSiteIds(Collection<O> os) {
        return showSiteIdsStream(os).collect(Collectors.toList());
    }

    static <O extends BelongSiteAble> List<Integer> showSiteIds(Collection<O> os, boolean nonNull, boolean distinct) {
        Stream<Integer> stream = showSiteIdsStream(os)
                .filter(PredicateSpread.of(!nonNull).or(Objects::nonNull));
        // Duplicates are removed only when distinct is true. On an ordered collection the first
        // occurrence of each id keeps its place.
        if (distinct) {
            stream = stream.distinct();
        }
        return stream.collect(Collectors.toList());
    }

    static <O extends BelongSiteAble> List<Integer> showSiteIdsNonNull(Collection<O> os) {
        return os.stream().map(BelongSiteAble::showSiteId).filter(Objects::nonNull).collect(Collectors.toList());
    }

    default boolean matchSiteOf(Optional<Integer> matchSiteIdOptional) {
        AssertUtil.assertMethodRequire(matchSiteIdOptional, "matchSiteIdOptional");
        // An empty Optional never matches. The Optional itself goes through the assertion before
        // isPresent is called.
        return matchSiteIdOptional.isPresent() ? this.matchSiteOf(matchSiteIdOptional.get()) : false;
    }

    /**
     * 校验是否属于指定站点，不属于则抛出权限异常
     */
    default void validateSitePermission(int matchSiteId, String message, Object... msgParams) {
        // The exception is created only when the check fails, carrying the noOwner status, the
        // message and its parameters.
        this.validateSitePermission(matchSiteId, () -> new PermissionException(Status.Permission.noOwner, message, msgParams));
    }

    default <E extends PermissionException> void validateSitePermission(int matchSiteId, Supplier<? extends E> exceptionSupplier) throws E {
        // A null or different site id throws the supplied exception; a match returns normally.
        boolean validate = this.matchSiteOf(matchSiteId);
        if (!validate) {
            throw exceptionSupplier.get();
        }
    }

}
