/*
 * Unit tests for behaviour that lives in model classes: the express fee total, reading push
 * responses as a status, backups of page records, hiding of pay secrets, JSON round trips of page
 * content, and the refund auto-switch rule. Each test builds its objects directly, with no service
 * or database, and asserts on return values or on the type and status of the exception thrown. The
 * push test serializes its scheme and runs every assertion on the restored copy, so it also checks
 * that the JSON form keeps the matchers.
 */
package com.braletor.mall.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import com.braletor.framework.core.exception.BadDataException;
import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;
import com.braletor.mall.model.dbto.paas.SiteWxpayAccessDbto;
import com.braletor.mall.model.dbto.site.MallIndexPageDbto;
import com.braletor.mall.model.dbto.site.MallSaleProductNormDbto;
import com.braletor.mall.model.dbto.site.MultiJsonContentDbto;
import com.braletor.mall.model.dbto.site.MultiPageModuleDbto;
import com.braletor.mall.model.dbto.site.TradeNormOrderDbto;
import com.braletor.mall.model.dbto.site.TradeNormRefundOrderDbto;
import com.braletor.mall.model.dto.OrderExpressFeeDto;
import com.braletor.mall.model.dto.multi.MultiFactory;
import com.braletor.mall.model.dto.robot.push.response.MatchStrategy;
import com.braletor.mall.model.dto.robot.push.response.Matcher;
import com.braletor.mall.model.dto.robot.push.response.PushTouchStatus;
import com.braletor.mall.model.dto.robot.push.response.ResponseScope;
import com.braletor.mall.model.dto.robot.push.response.StatusMatcher;
import com.braletor.mall.model.dto.robot.push.response.StatusMatcherScheme;
import com.braletor.mall.model.type.TradeNormRefundOrderStatusType;
import com.braletor.mall.model.type.TradeOrderStatusType;
import com.braletor.mall.model.type.robot.RobotHttpPushTouchStatusType;

/** The jobs that live in the model: shipping fee (6), push response status (25), page content (37), and the rules others rest on. */
class ModelJobsTest {

    @Test
    void shippingFeeOfABasket() {
        // the first line is main: 10 + 10 * (1 / 1); the second pays 5 * (3 / 2)
        OrderExpressFeeDto fee = new OrderExpressFeeDto(2, 10, 0, 3, 5, 1);
        assertEquals(25, fee.getTotal());
        // The constructor that takes two numbers must refuse its input with BadReqException.
        assertThrows(BadReqException.class, () -> new OrderExpressFeeDto(1, 2));
    }

    @Test
    void pushResponseIsReadAsAStatus() {
        StatusMatcherScheme scheme = StatusMatcherScheme.createEmptyScheme("t", "m");
        // Each network connect failure matcher becomes its own StatusMatcher that maps to
        // communicationFail.
        Matcher.createNetworkConnectFailureMatchers()
                .forEach(failure -> scheme.addStatusMatcher(StatusMatcher.create(PushTouchStatus.communicationFail, failure)));
        // A data.code value of 0 gives success, while any body that merely has the data.code key
        // gives handleFail.
        scheme.addStatusMatcher(StatusMatcher.create(PushTouchStatus.success,
                        Arrays.asList(Matcher.createFoundValueMatcher(ResponseScope.body, "data.code", 0))))
                .addStatusMatcher(StatusMatcher.create(PushTouchStatus.handleFail,
                        Arrays.asList(Matcher.createFoundKeyMatcher(ResponseScope.body, "data.code"))));
        // The scheme goes to JSON and back, and reFillRoleSummary runs on the copy, so all later
        // checks use the restored scheme.
        StatusMatcherScheme stored = StatusMatcherScheme.fromJson(scheme.toJson()).reFillRoleSummary();
        Map<String, String> ok = Collections.singletonMap("status", "200");
        // A body with code 0 fits both the success and the handleFail matchers, and success is the
        // answer.
        assertEquals(Optional.of(PushTouchStatus.success),
                PushTouchStatus.resolveFromJson(stored, ok, Optional.of("{\"data\":{\"code\":0}}")));
        // With code 7 the value matcher fails, but the key matcher still finds data.code, so the
        // answer is handleFail.
        assertEquals(Optional.of(PushTouchStatus.handleFail),
                PushTouchStatus.resolveFromJson(stored, ok, Optional.of("{\"data\":{\"code\":7}}")));
        // A 502 header with no body is read as a communication failure.
        assertEquals(Optional.of(PushTouchStatus.communicationFail),
                PushTouchStatus.resolveFromJson(stored, Collections.singletonMap("status", "502"), Optional.empty()));
        // An empty JSON object fits no matcher, so no status is resolved.
        assertEquals(Optional.empty(), PushTouchStatus.resolveFromJson(stored, ok, Optional.of("{}")));
        // A value matcher with a null key path is refused when it is created.
        assertThrows(RuntimeException.class, () -> Matcher.createFoundValueMatcher(ResponseScope.body, null, "x"));
        // A none matcher on the body matches when there is no body.
        assertTrue(Matcher.createNoneMatcher(ResponseScope.body).matchOneScope(Optional.empty()));
        // A header status matcher using the missValue strategy for 200 does not match a response
        // whose status is 200.
        assertFalse(ResponseScope.createHeaderStatus(MatchStrategy.missValue, 200).match(ok, Optional.empty()));
        // A StatusMatcher built with no matchers matches any response.
        assertTrue(new StatusMatcher().match(ok, Optional.empty()));
        assertEquals(Optional.empty(), RobotHttpPushTouchStatusType.resolveFromJson(RobotHttpPushTouchStatusType.StatusMatcher.oneTODO(), ok, Optional.of("{}")));
        // foundValue with a value present passes, while none with a null value throws the
        // exception built by the given function.
        RobotHttpPushTouchStatusType.MatchStrategy.foundValue.validateRequireStatus("k", "v", error -> new BadReqException(error));
        assertThrows(BadReqException.class, () -> RobotHttpPushTouchStatusType.MatchStrategy.none.validateRequireStatus("k", null, error -> new BadReqException(error)));
    }

    @Test
    void copiedPagesKeepTheirLoginAndHiddenRecordsTheirSecretsOut() {
        MultiPageModuleDbto module = new MultiPageModuleDbto();
        module.setRequireLogin(true);
        module.setAuthCoverParent(true);
        // The backup must keep requireLogin and authCoverParent from the module.
        MultiPageModuleDbto moduleCopy = module.createBackup();
        assertTrue(moduleCopy.getRequireLogin() && moduleCopy.ifAuthCoverParent());
        MallIndexPageDbto page = new MallIndexPageDbto();
        page.setRequireLogin(true);
        MallIndexPageDbto pageCopy = page.createBackup();
        // createBackup leaves the source page's useStatus null but sets it to true on the copy.
        assertNull(page.getUseStatus());
        assertTrue(pageCopy.getUseStatus() && pageCopy.getRequireLogin());

        SiteWxpayAccessDbto access = new SiteWxpayAccessDbto();
        access.setAppidSecret("secret");
        access.setCertBytesString("cert");
        // hideSecret clears both the appid secret and the certificate string.
        access.hideSecret();
        assertNull(access.getAppidSecret());
        assertNull(access.getCertBytesString());
        MallSaleProductNormDbto norm = new MallSaleProductNormDbto();
        // A norm that is not deleted counts as useful.
        norm.setNormDelete(false);
        assertTrue(norm.ifNormUseful());
    }

    @Test
    void pageContentRoundTripsThroughJson() {
        // A words item and a photo item; the photo links to subject 1 and has a resource URL.
        String words = "{\"words\":\"w\",\"title\":\"t\",\"style\":\"general\",\"linkTarget\":{\"type\":\"none\"},\"triggerAction\":{\"type\":\"none\"},\"type\":\"words\"}";
        String photo = "{\"resourse\":\"http://r.example/1.jpg\",\"title\":\"p\",\"linkTarget\":{\"subjectId\":1,\"type\":\"subject\"},"
                + "\"triggerAction\":{\"type\":\"none\"},\"type\":\"photo\"}";
        String json = "{\"version\":\"v4\",\"contents\":[" + words + "," + photo + "]}";
        MultiJsonContentDbto stored = MultiJsonContentDbto.createByContentJson(json);
        assertEquals(2, stored.toMultiBean().length());
        // Parsing, storing and parsing again must give the same JSON as parsing the text once.
        assertEquals(MultiFactory.fromJson(json).toJson(), MultiJsonContentDbto.createByContent(stored.toMultiBean()).toMultiBean().toJson());
        assertTrue(stored.toMultiBean().toJson().contains("{\"subjectId\":1,\"type\":\"subject\"}"));
        // The full content passes the completeness check without throwing.
        stored.multiCompleteTest();

        // Content without the photo resource still parses, but the completeness check then throws
        // with illMulti.
        BadReqException incomplete = assertThrows(BadReqException.class,
                () -> MultiJsonContentDbto.createByContentJson(json.replace("\"resourse\":\"http://r.example/1.jpg\",", "")).multiCompleteTest());
        assertTrue(incomplete.matchStatus(Status.BadReq.illMulti));
        // An unknown content type is refused while parsing, also with illMulti.
        BadReqException unknown = assertThrows(BadReqException.class,
                () -> MultiFactory.fromJson("{\"version\":\"v4\",\"contents\":[{\"type\":\"nothing\"}]}"));
        assertTrue(unknown.matchStatus(Status.BadReq.illMulti));
        // A version other than v4 is refused when the stored content is created.
        assertThrows(BadReqException.class, () -> MultiJsonContentDbto.createByContentJson("{\"version\":\"v3\",\"contents\":[]}"));
    }

    @Test
    void refundStatusNeedsAnAutoSwitchDateWhereItSwitchesByItself() {
        TradeNormRefundOrderDbto refund = new TradeNormRefundOrderDbto();
        refund.setStatus(TradeNormRefundOrderStatusType.toAudit);
        // toAudit switches by itself, so it needs an autoSwitchStatusDate, and with none set the
        // check throws BadDataException.
        assertThrows(BadDataException.class, refund::validateAutoSwitch);
        refund.setAutoSwitchStatusDate(new Date());
        refund.validateAutoSwitch();
        // complete does not switch by itself, so a null date passes.
        refund.setStatus(TradeNormRefundOrderStatusType.complete);
        refund.setAutoSwitchStatusDate(null);
        refund.validateAutoSwitch();
        assertTrue(TradeNormRefundOrderStatusType.toAudit.canSwitchTo(TradeNormRefundOrderStatusType.revocation));
        // finish may not go back to create.
        assertThrows(BadReqException.class, () -> TradeOrderStatusType.finish.validateNext(TradeOrderStatusType.create));
    }
}
