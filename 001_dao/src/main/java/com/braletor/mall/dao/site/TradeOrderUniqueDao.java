/*
 * Inserts order uniqueness rows and turns a MySQL duplicate-key failure into a
 * MybatisDuplicateKeyException that names the conflicting key and its value. If the cause is not
 * the MySQL constraint exception, or its message does not fit the expected pattern, the original
 * DuplicateKeyException is logged at debug level and rethrown.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.model.dao.mybatis.MybatisDuplicateKeyException;
import com.braletor.framework.util.string.RegexUtil;
import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.TradeOrderUniqueDbto;
import com.mysql.jdbc.exceptions.jdbc4.MySQLIntegrityConstraintViolationException;
import lombok.val;

import org.springframework.dao.DuplicateKeyException;

public interface TradeOrderUniqueDao
        extends SiteDefaultBaseDao<TradeOrderUniqueDbto> {

    @Override
    default TradeOrderUniqueDbto createEmptyInstance() {
        return new TradeOrderUniqueDbto();
    }

    @Override
    default TradeOrderUniqueDbto insertSuccessThenResult(TradeOrderUniqueDbto order)
            throws MybatisDuplicateKeyException {
        try {
            return SiteDefaultBaseDao.super.insertSuccessThenResult(order);
        } catch (DuplicateKeyException e) {
            // Only the MySQL driver's constraint exception carries the message that is parsed
            // below.
            if (e.getCause() != null && e.getCause() instanceof MySQLIntegrityConstraintViolationException) {
                final MySQLIntegrityConstraintViolationException sqlException
                        = (MySQLIntegrityConstraintViolationException) e.getCause();
                val message = sqlException.getMessage();
                // extract the conflicting key name (group 2) and value (group 1) from the MySQL message
                val keyValue = RegexUtil.getMatch("Duplicate entry '(.*)' for key '(.*)'", message, 2, 1);
                // A null result means the message did not match, so control falls through to the
                // rethrow. For "Duplicate entry 'A100' for key 'uk_no'", key is uk_no and value is
                // A100.
                if (keyValue != null) {
                    val key = keyValue[0];
                    val value = keyValue[1];
                    throw new MybatisDuplicateKeyException(e, key, value, "发现主键:[%s]冲突,值:[%s]", key, value);
                }
            }
            logger.debug("出现DuplicateKeyException:[{}]异常,但是没有解析出冲突信息", e.getMessage());
            // The Spring exception is rethrown unchanged, so callers still receive
            // DuplicateKeyException when no key could be extracted.
            throw e;
        }
    }
}
